// Stand-in for the app's REST server: login area (tenant list, login with token, permissions,
// about texts, the current user's profile). Users belong to tenants with a role through table "userRole".
package stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class LoginApi {
    public void register(Router r) {
        Store s = r.store;
        r.open("POST", "system/tenant/getnamelist", q -> {
            Map<String, Object> user = check(s, q.param("userName"), q.param("password"));
            List<Map<String, Object>> tenants = new ArrayList<>();
            for (Map<String, Object> ur : s.where("userRole", "userId", user.get("userId"))) {
                Map<String, Object> t = s.find("tenant", "id", ur.get("tenantId"));
                Map<String, Object> bean = new LinkedHashMap<>();
                bean.put("id", t.get("id"));
                bean.put("name", t.get("name"));
                if (!tenants.contains(bean)) tenants.add(bean);
            }
            return tenants;
        });
        r.open("POST", "auth/login", q -> {
            Map<String, Object> user = check(s, q.param("username"), q.param("password"));
            if (s.find("userRole", "userId", user.get("userId"), "tenantId", q.param("tenantId")) == null)
                throw new Refused("该用户不属于所选单位");
            String token = UUID.randomUUID().toString().replace("-", "");
            Map<String, Object> session = new LinkedHashMap<>();
            session.put("userId", user.get("userId"));
            session.put("tenantId", q.param("tenantId"));
            s.sessions.put(token, session);
            Map<String, Object> login = new LinkedHashMap<>();
            login.put("access_token", token);
            login.put("expires_in", 720);
            return login;
        });
        r.get("system/menu/getPermissionsByUser", q -> {
            Set<Object> perms = new LinkedHashSet<>();
            for (Map<String, Object> role : roles(s, q)) perms.addAll((List<?>) role.get("permissions"));
            return new ArrayList<>(perms);
        });
        r.open("GET", "system/aboutSetting/{type}", q -> {
            Map<String, Object> about = s.find("aboutSetting", "type", q.path("type"));
            if (about == null) throw new Refused("未找到该内容");
            return about;
        });
        r.get("system/user/profile", q -> {
            Map<String, Object> p = new LinkedHashMap<>(q.user());
            p.remove("password");
            p.put("tenantName", s.find("tenant", "id", q.tenantId()).get("name"));
            List<Map<String, Object>> roles = new ArrayList<>();
            for (Map<String, Object> role : roles(s, q)) {
                Map<String, Object> bean = new LinkedHashMap<>(role);
                bean.remove("permissions");
                roles.add(bean);
            }
            p.put("roles", roles);
            return p;
        });
    }

    /** The user with that name and password, else refused. */
    static Map<String, Object> check(Store s, String userName, String password) {
        Map<String, Object> user = s.find("user", "userName", userName);
        if (user == null || password == null || !password.equals(user.get("password"))) throw new Refused("用户名或密码错误");
        return user;
    }

    /** The logged-in user's roles in the token's tenant. */
    static List<Map<String, Object>> roles(Store s, Req q) {
        List<Map<String, Object>> roles = new ArrayList<>();
        for (Map<String, Object> ur : s.where("userRole", "userId", q.session().get("userId"), "tenantId", q.tenantId()))
            roles.add(s.find("role", "roleId", ur.get("roleId")));
        return roles;
    }
}
