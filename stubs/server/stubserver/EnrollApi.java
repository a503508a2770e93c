// Stand-in for the app's REST server: new-student enrolment (enroll/newStudent: list with its
// filters, detail with guardians, add, edit with deleteIds, approve, delete). Rows keep the codes
// the app sends; reads add the names it shows (year, credentials category, region names from
// assets/area.json). Guardians live in their own table, tied to the student by newStudentId.
// The lookups the screens also read (academic years, nations, roles, tenant dictionaries) are
// served by DossierApi.
package stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class EnrollApi {
    private static final String STUDENTS = "enrollNewStudent", GUARDIANS = "enrollGuardian";
    /** Codes kept as numbers, so that list filters compare them whole. */
    private static final List<String> NUMBERS = List.of("academicYearId", "nation", "credentialsCategory");
    private final Map<String, String> regions = Store.regions();
    private Store s;

    public void register(Router r) {
        s = r.store;
        r.get("enroll/newStudent/list", q -> show(s.list(q, STUDENTS)));
        r.get("enroll/newStudent/{id}", q -> {
            Map<String, Object> row = s.get(q, STUDENTS, "id", q.path("id"));
            Map<String, Object> detail = new LinkedHashMap<>();
            detail.put("enrollNewStudent", show(row));
            List<Map<String, Object>> guardians = new ArrayList<>();
            for (Map<String, Object> g : s.where(GUARDIANS, "newStudentId", row.get("id"))) {
                Map<String, Object> v = new LinkedHashMap<>(g);
                v.put("credentialsCategoryName", category(g.get("credentialsCategory")));
                guardians.add(v);
            }
            detail.put("guardianList", guardians);
            return detail;
        });
        r.post("enroll/newStudent", q -> {
            Map<String, Object> row = fields(q);
            row.put("id", s.nextId(STUDENTS, "id"));
            row.put("tenantId", q.tenantId());
            row.put("createBy", q.user().get("userName"));
            row.put("createTime", Store.now());
            row.put("loginUserName", "");
            row.put("approvalStatus", "0");
            s.table(STUDENTS).add(row);
            saveGuardians(q, row.get("id"));
            return null;
        });
        r.put("enroll/newStudent", q -> {
            Map<String, Object> row = s.get(q, STUDENTS, "id", q.param("id"));
            Map<String, Object> fields = fields(q);
            fields.remove("id");
            row.putAll(fields);
            for (Object id : (List<?>) q.json().getOrDefault("deleteIds", List.of()))
                if (id != null) s.table(GUARDIANS).removeIf(g -> Store.str(g.get("id")).equals(Store.str(id)) && Store.str(g.get("newStudentId")).equals(Store.str(row.get("id"))));
            saveGuardians(q, row.get("id"));
            return null;
        });
        r.put("enroll/newStudent/approve", q -> {
            String status = q.param("approvalStatus");
            if (!List.of("0", "1", "9").contains(status)) throw new Refused("审核状态不正确");
            for (Object id : (List<?>) q.json().getOrDefault("ids", List.of())) {
                Map<String, Object> row = s.get(q, STUDENTS, "id", id);
                row.put("approvalStatus", status);
                row.put("approvalComment", Store.str(q.param("approvalComment")));
                row.put("approvalName", q.user().get("nickName"));
                row.put("approvalTime", Store.now());
            }
            return null;
        });
        r.delete("enroll/newStudent/{ids}", q -> {
            for (String id : q.path("ids").split(",")) s.table(GUARDIANS).removeIf(g -> Store.str(g.get("newStudentId")).equals(id));
            return s.delete(STUDENTS, "id", q.path("ids"));
        });
    }

    /** The body's student fields (without the guardian lists), codes as numbers; refused without a name. */
    private static Map<String, Object> fields(Req q) {
        Map<String, Object> m = new LinkedHashMap<>(q.json());
        m.remove("guardianList");
        m.remove("deleteIds");
        if (Store.str(m.get("studentName")).isEmpty()) throw new Refused("姓名不能为空");
        for (String k : NUMBERS)
            if (Store.str(m.get(k)).matches("-?\\d{1,18}")) m.put(k, Long.parseLong(Store.str(m.get(k))));
        return m;
    }

    /** Adds the body's guardians without an id to the student, overwrites those with one. */
    @SuppressWarnings("unchecked")
    private void saveGuardians(Req q, Object studentId) {
        for (Object o : (List<?>) q.json().getOrDefault("guardianList", List.of())) {
            Map<String, Object> g = new LinkedHashMap<>((Map<String, Object>) o);
            Map<String, Object> old = g.get("id") == null ? null : s.find(GUARDIANS, "id", g.get("id"), "newStudentId", studentId);
            if (old != null) {
                old.putAll(g);
                continue;
            }
            g.put("id", s.nextId(GUARDIANS, "id"));
            g.put("newStudentId", studentId);
            s.table(GUARDIANS).add(g);
        }
    }

    private List<Map<String, Object>> show(List<Map<String, Object>> rows) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> row : rows) out.add(show(row));
        return out;
    }

    /** A copy of the row with the names the screens show. */
    private Map<String, Object> show(Map<String, Object> row) {
        Map<String, Object> v = new LinkedHashMap<>(row);
        Map<String, Object> year = s.find("academicYear", "id", row.get("academicYearId"));
        v.put("academicYear", year == null ? "" : year.get("name"));
        v.put("credentialsCategoryName", category(row.get("credentialsCategory")));
        for (String place : List.of("nativePlace", "registeredResidence", "residence")) {
            List<String> names = new ArrayList<>();
            for (String part : List.of("Province", "City", "Area")) {
                String name = Store.str(regions.get(Store.str(row.get(place + part))));
                v.put(place + part + "Name", name);
                if (!name.isEmpty()) names.add(name);
            }
            v.put(place, String.join(place.equals("nativePlace") ? "," : "", names));
        }
        return v;
    }

    private String category(Object id) {
        Map<String, Object> d = s.find("tenantDict", "dictType", "5", "dictId", id);
        return d == null ? "" : Store.str(d.get("dictValue"));
    }
}
