// Stand-in for the app's REST server: repair requests (repair/apply/*: the admin list, review/edit and
// delete, and the user's own list, edit and delete) and the system dictionaries (system/dict/data/list).
package stubserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class RepairApi {
    public void register(Router r) {
        Store s = r.store;
        r.get("system/dict/data/list", q -> s.list(q, "dictData"));
        r.get("repair/apply/list", q -> newestFirst(q, s));
        r.get("repair/apply/userList", q -> {
            q.query.put("userId", Store.str(q.session().get("userId")));
            return newestFirst(q, s);
        });
        r.post("repair/apply/save", q -> {
            Map<String, Object> body = q.json();
            body.put("userId", q.session().get("userId"));
            body.put("verifyStatus", "0");
            body.put("dealStatus", "0");
            body.put("evaluateStatus", "0");
            return s.add(q, "repairApply", "applyId");
        });
        // Review (verifyStatus "1" pass, "2" fail, "0" back to review) and the admin's edit.
        r.put("repair/apply", q -> s.edit(q, "repairApply", "applyId"));
        r.put("repair/apply/userEdit", q -> {
            Map<String, Object> row = own(q, s, Store.str(q.json().get("applyId")));
            q.json().remove("verifyStatus");
            row.putAll(q.json());
            return null;
        });
        r.delete("repair/apply/{ids}", q -> s.delete("repairApply", "applyId", q.path("ids")));
        r.delete("repair/apply/userRemove/{ids}", q -> {
            for (String id : q.path("ids").split(",")) {
                if (!"0".equals(Store.str(own(q, s, id).get("dealStatus")))) throw new Refused("只能删除待处理的报修");
            }
            return s.delete("repairApply", "applyId", q.path("ids"));
        });
    }

    /** The caller's own request with this id; refused for another user's. */
    private static Map<String, Object> own(Req q, Store s, String id) {
        Map<String, Object> row = s.get(q, "repairApply", "applyId", id);
        if (!Store.str(row.get("userId")).equals(Store.str(q.session().get("userId")))) throw new Refused("只能操作本人的报修");
        return row;
    }

    /** The tenant's requests that match the query keys, newest first, paged. */
    private static List<Map<String, Object>> newestFirst(Req q, Store s) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> row : s.table("repairApply")) {
            if (Store.str(row.get("tenantId")).equals(q.tenantId()) && Store.matches(row, q.query)) rows.add(row);
        }
        rows.sort((a, b) -> Long.compare(Long.parseLong(Store.str(b.get("applyId"))), Long.parseLong(Store.str(a.get("applyId")))));
        return s.page(q, rows);
    }
}
