// Stand-in for the app's REST server: main screen area (notices, list and detail; today's timetable
// of the logged-in user).
package stubserver;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class HomeApi {
    public void register(Router r) {
        Store s = r.store;
        // orderBy empty: oldest first, else newest first (as the app's model documents it)
        r.get("system/notice/list", q -> {
            Comparator<Map<String, Object>> byTime = Comparator.comparing(n -> Store.str(n.get("createTime")));
            s.table("notice").sort(Store.str(q.query.get("orderBy")).isEmpty() ? byTime : byTime.reversed());
            return s.list(q, "notice");
        });
        r.get("system/notice/{noticeId}", q -> s.get(q, "notice", "noticeId", q.path("noticeId")));
        // day "1".."7" (Monday = 1); teachers see the periods they teach, students their class's, others all
        r.get("curriculum/curriculumshow/roomlist", q -> {
            Map<String, Object> user = q.user();
            String roleKey = "";
            for (Map<String, Object> role : LoginApi.roles(s, q)) roleKey = Store.str(role.get("roleKey"));
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> c : s.where("curriculumShow", "tenantId", q.tenantId(), "day", q.param("day"))) {
                if (roleKey.equals("teacher") && !Store.str(c.get("teacherid")).equals(Store.str(user.get("userId")))) continue;
                if (roleKey.equals("student") && !Store.str(c.get("deptName")).equals(Store.str(((Map<?, ?>) user.get("dept")).get("deptName")))) continue;
                rows.add(c);
            }
            rows.sort(Comparator.comparing(c -> Store.str(c.get("beginTime"))));
            return rows;
        });
    }
}
