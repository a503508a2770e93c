// Stand-in for the app's REST server: elective courses (course records with approval, the grades
// and periods they are open to, enrolment lists with batch approval), applications (list, enrol,
// cancel, approve) and the lookups their screens read (courses, terms, classrooms, teachers,
// students, tenant dictionaries 2 class group, 3 campus, 4 book material).
// Rows keep ids and codes; reads add the names the app shows.
package stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class SelectionCourseApi {
    /** Fields kept as numbers, so that list filters compare them whole. */
    private static final List<String> NUMBERS = List.of("id", "classGroupId", "courseId", "bookMaterialId", "classPlaceId",
            "campusCodeId", "schoolYearId", "limitedPeople", "classHour");
    private static final List<String> WEEKDAYS = List.of("1", "2", "3", "4", "5", "6", "0");
    private static final String COURSE = "selectionCourse", ENROLL = "courseEnroll";
    private Store s;

    public void register(Router r) {
        s = r.store;
        r.get("system/tenantdict/list", q -> s.where("tenantDict", "dictType", q.query.getOrDefault("dictType", "")));
        r.get("curriculum/curriculum/listForSelect", q -> s.list(q, "curriculum"));
        r.get("curriculum/term/listForSelect", q -> s.list(q, "term"));
        r.get("classroom/classroom/listForSelect", q -> s.list(q, "classroom"));

        String base = "selectionCourse/selectionCourseRecord";
        r.get(base + "/list", q -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> c : rows(q, COURSE)) {
                Map<String, Object> v = course(c);
                if (Store.matches(v, q.query)) rows.add(v);
            }
            return s.page(q, rows);
        });
        r.get(base + "/preAdd", q -> grid(null));
        r.get(base + "/getTeacherList", q -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> t : s.list(q, "teacherDossier")) out.add(Map.of("userId", person(t), "dossierName", t.get("name")));
            return out;
        });
        r.get(base + "/enrollList", q -> s.list(q, ENROLL));
        r.get(base + "/{id}", q -> grid(s.get(q, COURSE, "id", q.path("id"))));
        r.post(base, q -> {
            Map<String, Object> row = fields(q);
            row.put("id", s.nextId(COURSE, "id"));
            row.put("tenantId", q.tenantId());
            row.put("approvalStatus", "0");
            row.put("createBy", q.user().get("nickName"));
            row.put("createTime", Store.now());
            s.table(COURSE).add(row);
            return null;
        });
        r.put(base, q -> {
            Map<String, Object> row = s.get(q, COURSE, "id", q.param("id"));
            row.putAll(fields(q));
            row.put("approvalStatus", "0");
            return null;
        });
        r.put(base + "/approve", q -> approve(q, s.get(q, COURSE, "id", q.param("id"))));
        r.put(base + "/batchApproveEnroll", q -> {
            List<?> ids = (List<?>) q.json().getOrDefault("enrollIds", List.of());
            if (ids.isEmpty()) throw new Refused("请选择报名记录");
            for (Object id : ids) {
                Map<String, Object> e = s.get(q, ENROLL, "id", id);
                Map<String, Object> c = s.get(q, COURSE, "id", e.get("courseSelectionId"));
                long limit = num(c.get("limitedPeople"));
                if ("1".equals(q.param("approvalStatus")) && !"1".equals(e.get("approvalStatus")) && limit > 0 && approved(c) >= limit)
                    throw new Refused("已达限报人数");
                approve(q, e);
            }
            return null;
        });
        r.delete(base + "/{ids}", q -> {
            for (String id : q.path("ids").split(",")) s.table(ENROLL).removeIf(e -> Store.str(e.get("courseSelectionId")).equals(id));
            return s.delete(COURSE, "id", q.path("ids"));
        });

        String app = "selectionCourse/myApplication";
        r.get(app + "/list", q -> {
            Map<String, Object> own = s.find("studentDossier", "userId", q.session().get("userId"));
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> e : rows(q, ENROLL)) {
                if (own != null && !Store.str(e.get("studentId")).equals(person(own))) continue;
                Map<String, Object> c = s.find(COURSE, "id", e.get("courseSelectionId"));
                if (c == null) continue;
                Map<String, Object> v = course(c);
                v.putAll(e);
                if (Store.matches(v, q.query)) rows.add(v);
            }
            return s.page(q, rows);
        });
        r.get(app + "/getCourseListForEnroll", q -> {
            String student = q.query.getOrDefault("studentId", ""), year = q.query.getOrDefault("academicYearId", "");
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> c : rows(q, COURSE)) {
                if (!"1".equals(Store.str(c.get("approvalStatus")))) continue;
                if (!year.isEmpty() && !strings(c.get("departmentIds")).contains(year)) continue;
                if (!student.isEmpty() && s.find(ENROLL, "courseSelectionId", c.get("id"), "studentId", student) != null) continue;
                Map<String, Object> v = course(c);
                v.put("courseTypeName", v.get("classGroup"));
                if (Store.matches(v, q.query)) rows.add(v);
            }
            return s.page(q, rows);
        });
        r.get(app + "/getStudentListForEnroll", q -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> d : rows(q, "studentDossier")) {
                if (!q.query.getOrDefault("academicYearId", "").isEmpty() && !Store.str(d.get("academicYear")).equals(q.query.get("academicYearId"))) continue;
                if (!q.query.getOrDefault("classId", "").isEmpty() && !Store.str(d.get("classId")).equals(q.query.get("classId"))) continue;
                if (!Store.str(d.get("name")).contains(q.query.getOrDefault("name", ""))) continue;
                out.add(Map.of("userId", person(d), "name", d.get("name"), "className", className(d.get("classId"))));
            }
            return out;
        });
        r.post(app, q -> {
            List<?> courses = (List<?>) q.json().getOrDefault("courseIds", List.of());
            List<?> students = (List<?>) q.json().getOrDefault("studentList", List.of());
            if (courses.isEmpty()) throw new Refused("请选择课程");
            for (Object st : students) {
                Map<?, ?> m = (Map<?, ?>) st;
                if (Store.str(m.get("userId")).isEmpty()) throw new Refused("请选择学生");
                for (Object cid : courses) {
                    Map<String, Object> c = s.get(q, COURSE, "id", cid);
                    if (s.find(ENROLL, "courseSelectionId", c.get("id"), "studentId", m.get("userId")) != null) continue;
                    Map<String, Object> d = student(Store.str(m.get("userId")));
                    Map<String, Object> e = new LinkedHashMap<>();
                    e.put("id", s.nextId(ENROLL, "id"));
                    e.put("tenantId", q.tenantId());
                    e.put("courseSelectionId", c.get("id"));
                    e.put("studentId", Store.str(m.get("userId")));
                    e.put("studentName", m.get("name"));
                    e.put("schoolClassId", d == null ? "" : d.get("classId"));
                    e.put("schoolClassName", Store.str(m.get("className")));
                    e.put("approvalStatus", "0");
                    e.put("createBy", q.user().get("nickName"));
                    e.put("createTime", Store.now());
                    s.table(ENROLL).add(e);
                }
            }
            return null;
        });
        r.put(app, q -> s.delete(ENROLL, "id", Store.str(s.get(q, ENROLL, "id", q.param("enrollId")).get("id"))));
        r.put(app + "/approve", q -> approve(q, s.get(q, ENROLL, "id", q.param("enrollId"))));
    }

    /** Sets approvalStatus (0 pending / 1 passed / 9 rejected), comment, approver and time. */
    private Object approve(Req q, Map<String, Object> row) {
        String status = q.param("approvalStatus");
        if (!List.of("0", "1", "9").contains(Store.str(status))) throw new Refused("审核状态不正确");
        row.put("approvalStatus", status);
        row.put("approvalComment", Store.str(q.param("approvalComment")));
        row.put("approvalName", status.equals("0") ? "" : q.user().get("nickName"));
        row.put("approvalTime", status.equals("0") ? "" : Store.now());
        return null;
    }

    /** The course fields of a POST/PUT body, ids as numbers; course and teacher are required. */
    private Map<String, Object> fields(Req q) {
        Map<String, Object> m = new LinkedHashMap<>(q.json());
        if (Store.str(m.get("courseId")).isEmpty()) throw new Refused("请选择课程");
        if (Store.str(m.get("teacherId")).isEmpty()) throw new Refused("请选择授课教师");
        for (String k : NUMBERS)
            if (Store.str(m.get(k)).matches("-?\\d{1,18}")) m.put(k, Long.parseLong(Store.str(m.get(k))));
        m.put("departmentIds", strings(m.get("departmentIds")));
        return m;
    }

    /** A copy of the course row with the names the screens show. */
    private Map<String, Object> course(Map<String, Object> c) {
        Map<String, Object> v = new LinkedHashMap<>(c);
        v.remove("periodList");
        v.remove("departmentIds");
        v.put("courseName", name("curriculum", "id", c.get("courseId"), "currlcumName"));
        v.put("teacherName", teacherName(Store.str(c.get("teacherId"))));
        v.put("classGroup", dict("2", c.get("classGroupId")));
        v.put("bookMaterial", dict("4", c.get("bookMaterialId")));
        v.put("campusCode", dict("3", c.get("campusCodeId")));
        v.put("classPlace", name("classroom", "classroomId", c.get("classPlaceId"), "classroomName"));
        v.put("schoolYear", name("term", "id", c.get("schoolYearId"), "name"));
        v.put("approvedCount", String.valueOf(approved(c)));
        return v;
    }

    /** preAdd (row null) or a course's detail: grades and the 7-day period grid, checked where the course has them. */
    private Map<String, Object> grid(Map<String, Object> c) {
        List<String> grades = c == null ? List.of() : strings(c.get("departmentIds"));
        List<String> periods = new ArrayList<>();
        if (c != null) for (Object p : (List<?>) c.getOrDefault("periodList", List.of())) periods.add(String.join(",", strings(p)));
        List<Map<String, Object>> years = new ArrayList<>();
        for (Map<String, Object> y : s.table("academicYear")) {
            Map<String, Object> b = new LinkedHashMap<>();
            b.put("value", Store.str(y.get("id")));
            b.put("label", Store.str(y.get("name")) + "级");
            b.put("checked", grades.contains(Store.str(y.get("id"))));
            years.add(b);
        }
        List<Map<String, Object>> days = new ArrayList<>();
        for (String day : WEEKDAYS) {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> p : s.table("section")) {
                Map<String, Object> b = new LinkedHashMap<>();
                b.put("id", Store.str(p.get("id")));
                b.put("periodName", p.get("periodName"));
                b.put("checked", periods.contains(day + "," + p.get("id")));
                list.add(b);
            }
            days.add(Map.of("list", list));
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("academicYearList", years);
        out.put("sectionList", days);
        return out;
    }

    /** The table's rows in the token's tenant, unfiltered. */
    private List<Map<String, Object>> rows(Req q, String table) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> r : s.table(table))
            if (!r.containsKey("tenantId") || Store.str(r.get("tenantId")).equals(q.tenantId())) out.add(r);
        return out;
    }

    private long approved(Map<String, Object> c) {
        return s.where(ENROLL, "courseSelectionId", c.get("id"), "approvalStatus", "1").size();
    }

    /** A person's id as the app sends it: the login user id, or "d" + dossier id for a dossier without a login. */
    private static String person(Map<String, Object> dossier) {
        return dossier.get("userId") != null ? Store.str(dossier.get("userId")) : "d" + dossier.get("id");
    }

    private Map<String, Object> student(String person) {
        for (Map<String, Object> d : s.table("studentDossier")) if (person(d).equals(person)) return d;
        return null;
    }

    private String teacherName(String person) {
        for (Map<String, Object> d : s.table("teacherDossier")) if (person(d).equals(person)) return Store.str(d.get("name"));
        return "";
    }

    private String className(Object id) {
        return name("schoolClass", "id", id, "name");
    }

    private String dict(String type, Object id) {
        Map<String, Object> row = id == null ? null : s.find("tenantDict", "dictType", type, "dictId", id);
        return row == null ? "" : Store.str(row.get("dictValue"));
    }

    private String name(String table, String key, Object id, String field) {
        Map<String, Object> row = id == null || Store.str(id).isEmpty() ? null : s.find(table, key, id);
        return row == null ? "" : Store.str(row.get(field));
    }

    private static List<String> strings(Object list) {
        List<String> out = new ArrayList<>();
        if (list instanceof List<?> l) for (Object o : l) out.add(Store.str(o));
        return out;
    }

    private static long num(Object v) {
        try {
            return Long.parseLong(Store.str(v));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
