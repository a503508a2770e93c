// Stand-in for the app's REST server: dossier area (company, student and teacher dossiers, grade
// jumps) and the lookups its screens read (dictionaries, academic years, roles, school classes).
// Rows keep codes; reads add the names the app shows (dictionary labels, region names from
// assets/area.json, year and class names, the login name). Adding a dossier with adduser "true"
// creates its login user with the roles sent.
package stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DossierApi {
    /** Fields kept as numbers, so that list filters compare them whole. */
    private static final List<String> NUMBERS = List.of("academicYear", "classId", "studentId", "jump", "ethnicGroup",
            "politicCountenance", "professionalTitle");
    private final Map<String, String> regions = Store.regions();
    private Store s;

    public void register(Router r) {
        s = r.store;
        for (String type : List.of("company_nature", "scale", "nationality", "dossier_politic_countenance"))
            r.get("system/dict/data/type/" + type, q -> s.where("dictData", "dictType", type));
        r.get("system/tenantdict/listForSelect/{dictType}", q -> s.where("tenantDict", "dictType", q.path("dictType")));
        r.get("curriculum/year/getlist", q -> s.table("academicYear"));
        r.get("selectionCourse/myApplication/getSchoolClassListForEnroll", q -> s.list(q, "schoolClass"));
        r.get("system/role/getlist", q -> {
            List<Map<String, Object>> roles = new ArrayList<>();
            for (Map<String, Object> role : s.table("role")) {
                Map<String, Object> bean = new LinkedHashMap<>(role);
                bean.remove("permissions");
                roles.add(bean);
            }
            return roles;
        });

        r.get("dossier/company/list", q -> show(s.list(q, "companyDossier")));
        r.post("dossier/company", q -> s.add(q, "companyDossier", "id"));
        r.put("dossier/company", q -> s.edit(q, "companyDossier", "id"));
        r.delete("dossier/company/{ids}", q -> s.delete("companyDossier", "id", q.path("ids")));

        for (String kind : List.of("student", "teacher")) {
            String table = kind + "Dossier";
            r.get("dossier/" + kind + "/list", q -> show(s.list(q, table)));
            r.get("dossier/" + kind + "/{id}", q -> show(s.get(q, table, "id", q.path("id"))));
            r.post("dossier/" + kind, q -> save(q, kind, null));
            r.put("dossier/" + kind, q -> save(q, kind, s.get(q, table, "id", numbers(q.json().get(kind)).get("id"))));
            r.delete("dossier/" + kind + "/{ids}", q -> {
                for (String id : q.path("ids").split(",")) {
                    Map<String, Object> row = s.find(table, "id", id);
                    if (row != null && row.get("userId") != null) {
                        s.table("user").removeIf(u -> Store.str(u.get("userId")).equals(Store.str(row.get("userId"))));
                        s.table("userRole").removeIf(u -> Store.str(u.get("userId")).equals(Store.str(row.get("userId"))));
                    }
                }
                return s.delete(table, "id", q.path("ids"));
            });
        }
        r.get("dossier/student/getstudentdossierbytoken", q -> {
            Map<String, Object> row = s.find("studentDossier", "userId", q.session().get("userId"));
            if (row == null) throw new Refused("未找到学生档案");
            return show(row);
        });
        r.put("dossier/student/checkstudentdossier", q -> {
            s.get(q, "studentDossier", "id", q.param("id")).put("stat", q.param("stat"));
            return null;
        });

        r.get("dossier/jump/list", q -> s.list(q, "jump"));
        r.post("dossier/jump", q -> {
            s.get(q, "studentDossier", "id", q.param("studentId"));
            q.body = numbers(q.json());
            return s.add(q, "jump", "id");
        });
        r.delete("dossier/jump/{ids}", q -> s.delete("jump", "id", q.path("ids")));
    }

    /** Adds (row null) or edits a student/teacher dossier from {adduser, password, roleIds, student|teacher}. */
    private Object save(Req q, String kind, Map<String, Object> row) {
        Map<String, Object> fields = numbers(q.json().get(kind));
        if (Store.str(fields.get("name")).isEmpty()) throw new Refused("姓名不能为空");
        if (row != null) {
            row.putAll(fields);
            return null;
        }
        String table = kind + "Dossier";
        row = new LinkedHashMap<>(fields);
        long id = s.nextId(table, "id");
        row.put("id", id);
        row.put("tenantId", q.tenantId());
        row.put("createBy", q.user().get("userName"));
        row.put("createTime", Store.now());
        if ("true".equals(q.param("adduser"))) {
            long userId = s.nextId("user", "userId");
            Map<String, Object> user = new LinkedHashMap<>();
            user.put("userId", userId);
            user.put("userName", String.format(kind.equals("student") ? "xs%04d" : "js%04d", id));
            user.put("password", q.param("password"));
            user.put("nickName", fields.get("name"));
            user.put("phonenumber", Store.str(fields.get("phone")));
            user.put("email", "");
            user.put("avatar", "");
            s.table("user").add(user);
            for (Object roleId : (List<?>) q.json().getOrDefault("roleIds", List.of())) {
                Map<String, Object> ur = new LinkedHashMap<>();
                ur.put("userId", userId);
                ur.put("tenantId", q.tenantId());
                ur.put("roleId", roleId);
                s.table("userRole").add(ur);
            }
            row.put("userId", userId);
        }
        s.table(table).add(row);
        return null;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> numbers(Object fields) {
        Map<String, Object> m = fields instanceof Map ? new LinkedHashMap<>((Map<String, Object>) fields) : new LinkedHashMap<>();
        for (String k : NUMBERS)
            if (Store.str(m.get(k)).matches("-?\\d{1,18}")) m.put(k, Long.parseLong(Store.str(m.get(k))));
        return m;
    }

    private List<Map<String, Object>> show(List<Map<String, Object>> rows) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> row : rows) out.add(show(row));
        return out;
    }

    /** A copy of the row with the names the screens show. */
    private Map<String, Object> show(Map<String, Object> row) {
        Map<String, Object> v = new LinkedHashMap<>(row);
        v.put("companyNatureDesc", label("company_nature", "dictSort", row.get("companyNature")));
        v.put("companyScaleDesc", label("scale", "dictSort", row.get("companyScale")));
        for (String part : List.of("Province", "City", "Country"))
            v.put("company" + part + "Desc", Store.str(regions.get(Store.str(row.get("company" + part)))));
        v.put("ethnic", label("nationality", "dictValue", row.get("ethnicGroup")));
        v.put("politic", label("dossier_politic_countenance", "dictValue", row.get("politicCountenance")));
        Map<String, Object> rank = s.find("tenantDict", "dictType", "122", "dictCode", row.get("professionalTitle"));
        v.put("rank", rank == null ? "" : rank.get("dictValue"));
        for (String place : List.of("native", "domicile", "habitancy")) {
            String p = Store.str(regions.get(Store.str(row.get(place + "Province"))));
            if (!p.isEmpty())
                v.put(place + "Place", p + "," + regions.get(Store.str(row.get(place + "City"))) + "," + regions.get(Store.str(row.get(place + "Country"))));
        }
        Map<String, Object> year = s.find("academicYear", "id", row.get("academicYear"));
        v.put("academicYearName", year == null ? "" : year.get("name"));
        v.put("realYear", Store.str(row.get("academicYear")));
        Map<String, Object> cls = s.find("schoolClass", "id", row.get("classId"));
        v.put("className", cls == null ? "" : cls.get("name"));
        long jumps = 0;
        for (Map<String, Object> j : s.where("jump", "studentId", row.get("id"))) jumps += Long.parseLong(Store.str(j.get("jump")));
        v.put("jumpNum", String.valueOf(jumps));
        Map<String, Object> user = s.find("user", "userId", row.get("userId"));
        v.put("userName", user == null ? "" : user.get("userName"));
        return v;
    }

    private String label(String type, String key, Object code) {
        Map<String, Object> d = s.find("dictData", "dictType", type, key, code);
        return d == null ? "" : Store.str(d.get("dictLabel"));
    }
}
