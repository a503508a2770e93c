// Stand-in for the app's REST server: personal centre (edit the own profile, upload the avatar,
// change the password). Reading the profile and the about texts are in LoginApi.
package stubserver;

import java.util.List;
import java.util.Map;

public class PersonalApi {
    public void register(Router r) {
        Store s = r.store;
        r.put("system/user/profile", q -> {
            Map<String, Object> user = q.user();
            for (String key : List.of("phonenumber", "email")) {
                String v = q.param(key);
                if (v != null && !v.isEmpty() && s.where("user", key, v).stream().anyMatch(u -> u != user))
                    throw new Refused("修改用户'" + user.get("userName") + "'失败，" + (key.equals("email") ? "邮箱账号" : "手机号码") + "已存在");
            }
            // A field sent empty is left as it is.
            for (String key : List.of("nickName", "phonenumber", "email"))
                if (q.param(key) != null && !q.param(key).isEmpty()) user.put(key, q.param(key));
            return null;
        });
        r.post("system/user/profile/avatar", q -> {
            Req.Part file = q.files().stream().filter(p -> "avatarfile".equals(p.name())).findFirst()
                    .orElseThrow(() -> new Refused("上传图片异常，请联系管理员"));
            String url = (String) s.saveFile(q, file).get("url");
            q.user().put("avatar", url);
            return url;
        });
        r.put("system/user/profile/updatePwd", q -> {
            Map<String, Object> user = q.user();
            if (!Store.str(user.get("password")).equals(q.param("oldPassword"))) throw new Refused("修改密码失败，旧密码错误");
            if (user.get("password").equals(q.param("newPassword"))) throw new Refused("新密码不能与旧密码相同");
            user.put("password", q.param("newPassword"));
            return null;
        });
    }
}
