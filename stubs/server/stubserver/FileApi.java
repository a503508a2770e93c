// Stand-in for the app's REST server: file uploads (kept in memory and served back) and the
// update statics (apkInfo.txt from the seed table "appVersion", and an apk made in code).
package stubserver;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class FileApi {
    private static final byte[] APK = apk();

    public void register(Router r) {
        Store s = r.store;
        r.post("file/upload", q -> {
            List<Req.Part> files = q.files();
            if (files.isEmpty()) throw new Refused("未选择文件");
            return s.saveFile(q, files.get(0));
        });
        r.post("file/multiupload", q -> q.files().stream().map(p -> s.saveFile(q, p)).toList());
        r.open("GET", "files/{id}/{name}", q -> {
            Req.Part p = s.files.get(q.path("id"));
            if (p == null) throw new Refused("404", "文件不存在");
            return new Router.Raw(p.type(), p.bytes());
        });
        r.open("GET", "file/statics/app/apkInfo.txt", q -> {
            Map<String, Object> info = new LinkedHashMap<>(s.table("appVersion").get(0));
            info.put("fileSize", APK.length);
            return new Router.Raw("text/plain;charset=UTF-8", Store.GSON.toJson(info).getBytes(StandardCharsets.UTF_8));
        });
        r.open("GET", "file/statics/app/digital.apk", q -> new Router.Raw("application/vnd.android.package-archive", APK));
    }

    private static byte[] apk() {
        byte[] b = new byte[4096];
        for (int i = 0; i < b.length; i++) b[i] = (byte) (i * 31 + 7);
        return b;
    }
}
