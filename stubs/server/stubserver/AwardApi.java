// Stand-in for the app's REST server: awards (teacher/*), rewards and penalties (punish/*), their
// dictionaries (system/tenantdict/list1), the user pickers and feedback (system/feedback).
// Tables: tenantDict, award (images in "imgs"), punish, punishAnnex, feedback.
package stubserver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class AwardApi {
    private static final String[] AWARD_STATES = {"", "未审核", "审核通过", "审核未通过", "待处理审核未通过"};

    public void register(Router r) {
        Store s = r.store;
        r.get("system/tenantdict/list1", q -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> d : s.where("tenantDict", "tenantId", q.tenantId(), "dictType", q.param("dictType")))
                out.add(Map.of("value", d.get("value"), "label", d.get("label")));
            return out;
        });
        r.get("teacher/queryuserdatabases", q -> users(s, q, true));
        r.get("punish/queryUserTabls", q -> users(s, q, false));

        r.get("teacher/queryAward", q -> {
            String me = Store.str(q.session().get("userId"));
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> a : s.where("award", "tenantId", q.tenantId())) {
                if ("1".equals(q.param("my")) && !me.equals(Store.str(a.get("awardname"))) && !me.equals(Store.str(a.get("createBy")))) continue;
                if (!eq(q, "state", a.get("state")) || !eq(q, "classify", a.get("classify")) || !eq(q, "levelid", a.get("level"))
                        || !eq(q, "rankid", a.get("rank")) || !has(q, "companyname", a.get("companyname")) || !inRange(q, a.get("awardtime"))) continue;
                String name = q.param("awardname");
                if (name != null && !name.isEmpty() && !Store.str(a.get("prize_name")).contains(name) && !userName(s, a.get("awardname")).contains(name)) continue;
                rows.add(awardRow(s, a));
            }
            rows.sort(Comparator.comparing((Map<String, Object> a) -> Long.parseLong(Store.str(a.get("id")))).reversed());
            return s.page(q, rows);
        });
        r.get("teacher/BackAward", q -> {
            Map<String, Object> a = s.get(q, "award", "id", q.param("id"));
            Map<String, Object> d = awardRow(s, a);
            d.put("awardname", a.get("awardname"));
            d.put("awardPeople", userName(s, a.get("awardname")));
            for (String k : new String[]{"classify", "level", "rank"}) {
                d.put(k, a.get(k));
                d.put(k + "Name", label(s, q, k.equals("level") ? "97" : k.equals("classify") ? "98" : "99", a.get(k)));
            }
            List<Map<String, Object>> imgs = new ArrayList<>();
            for (Object url : list(a.get("imgs"))) imgs.add(Map.of("url", url));
            d.put("backImgs", imgs);
            return List.of(d);
        });
        r.post("teacher/addAward", q -> {
            Map<String, Object> a = new LinkedHashMap<>(q.json());
            a.put("imgs", a.remove("img"));
            a.put("awardtime", a.get("awardtime") + " 00:00:00");
            a.put("state", "1");
            a.put("createBy", q.session().get("userId"));
            a.put("createren", q.user().get("nickName"));
            a.put("createtime", Store.now());
            a.put("id", s.nextId("award", "id"));
            a.put("tenantId", q.tenantId());
            s.table("award").add(a);
            return null;
        });
        r.post("teacher/ModifyAward", q -> {
            Map<String, Object> a = s.get(q, "award", "id", q.param("id"));
            if (q.json().containsKey("state")) {
                review(q, a, q.param("state"), "");
                return null;
            }
            for (String k : new String[]{"awardname", "awardcontent", "classify", "level", "rank", "companyname", "prize_name"}) a.put(k, q.json().get(k));
            a.put("awardtime", q.param("awardtime") + " 00:00:00");
            a.put("imgs", q.json().get("addimg"));
            // An award edited after its review goes back to review ("22"); a refused one waits as 待处理.
            if ("22".equals(q.param("dr"))) a.put("state", "3".equals(a.get("state")) ? "4" : "1");
            a.put("modifytime", Store.now());
            return null;
        });
        r.get("teacher/addRefuse", q -> {
            review(q, s.get(q, "award", "id", q.param("id")), "3", q.param("name"));
            return null;
        });
        r.get("teacher/dropAward", q -> s.delete("award", "id", s.get(q, "award", "id", q.param("id")).get("id").toString()));

        r.get("punish/GetPunishTables", q -> punishList(s, q, null));
        r.get("punish/myPunish", q -> punishList(s, q, Store.str(q.session().get("userId"))));
        r.get("punish/backPunish", q -> {
            Map<String, Object> p = s.get(q, "punish", "id", q.param("id"));
            Map<String, Object> d = new LinkedHashMap<>(p);
            d.put("userName", userName(s, p.get("user_id")));
            d.put("typeName", label(s, q, "198", p.get("type")));
            d.put("projectName", label(s, q, "199", p.get("project")));
            d.put("stateName", "1".equals(p.get("state")) ? "已执行" : "未执行");
            d.put("notice_state", "3".equals(p.get("notice")) ? "1" : "0");
            d.put("time", p.get("time") + " 00:00:00");
            d.put("annexes", s.where("punishAnnex", "punishid", p.get("id")));
            return List.of(d);
        });
        r.post("punish/addpunish", q -> {
            Map<String, Object> p = new LinkedHashMap<>(q.json());
            long id = s.nextId("punish", "id");
            p.put("id", id);
            p.put("tenantId", q.tenantId());
            p.put("createren", q.user().get("nickName"));
            p.put("createtime", Store.now());
            s.table("punish").add(p);
            return String.valueOf(id);
        });
        r.post("punish/modifypunish", q -> {
            Map<String, Object> p = s.get(q, "punish", "id", q.param("id"));
            p.putAll(q.json());
            if (!q.json().containsKey("notice")) p.remove("notice");
            p.put("modifytime", Store.now());
            return null;
        });
        r.get("punish/delete", q -> {
            Object id = s.get(q, "punish", "id", q.param("id")).get("id");
            s.table("punishAnnex").removeIf(a -> Store.str(a.get("punishid")).equals(Store.str(id)));
            return s.delete("punish", "id", Store.str(id));
        });
        r.get("punish/addAnnex", q -> {
            Object id = s.get(q, "punish", "id", q.param("punishid")).get("id");
            String[] names = q.param("name").split(","), urls = q.param("url").split(",");
            for (int i = 0; i < urls.length && !urls[i].isEmpty(); i++) {
                Map<String, Object> a = new LinkedHashMap<>();
                a.put("annexid", s.nextId("punishAnnex", "annexid"));
                a.put("punishid", id);
                a.put("name", i < names.length ? names[i] : "");
                a.put("url", urls[i]);
                a.put("uptime", Store.now());
                a.put("createren", q.user().get("nickName"));
                s.table("punishAnnex").add(a);
            }
            return null;
        });
        r.get("punish/dropAnnex", q -> {
            String id = q.param("id");
            if (id == null || !s.table("punishAnnex").removeIf(a -> Store.str(a.get("annexid")).equals(id)
                    && Store.str(a.get("url")).equals(Store.str(q.param("url"))))) throw new Refused("附件不存在");
            return null;
        });

        r.post("system/feedback", q -> {
            if (Store.str(q.param("content")).isBlank()) throw new Refused("反馈内容不能为空");
            Map<String, Object> f = new LinkedHashMap<>(q.json());
            f.put("id", s.nextId("feedback", "id"));
            f.put("tenantId", q.tenantId());
            f.put("userId", q.session().get("userId"));
            f.put("createtime", Store.now());
            s.table("feedback").add(f);
            return null;
        });
    }

    /** The users of the token's school as {value: userId, label: nickName}; teachersOnly leaves students out. */
    private static List<Map<String, Object>> users(Store s, Req q, boolean teachersOnly) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> ur : s.where("userRole", "tenantId", q.tenantId())) {
            if (teachersOnly && "student".equals(s.find("role", "roleId", ur.get("roleId")).get("roleKey"))) continue;
            Map<String, Object> u = s.find("user", "userId", ur.get("userId"));
            out.add(Map.of("value", Store.str(u.get("userId")), "label", u.get("nickName")));
        }
        return out;
    }

    /** An award as the lists show it: names in place of ids, the first image, the state as text. */
    private static Map<String, Object> awardRow(Store s, Map<String, Object> a) {
        Map<String, Object> row = new LinkedHashMap<>(a);
        row.remove("imgs");
        row.put("awardname", userName(s, a.get("awardname")));
        String tenant = Store.str(a.get("tenantId"));
        row.put("classify", dictLabel(s, tenant, "98", a.get("classify")));
        row.put("level", dictLabel(s, tenant, "97", a.get("level")));
        row.put("rank", dictLabel(s, tenant, "99", a.get("rank")));
        List<?> imgs = list(a.get("imgs"));
        row.put("img", imgs.isEmpty() ? "" : imgs.get(0));
        row.put("state1", AWARD_STATES[Integer.parseInt(Store.str(a.get("state")))]);
        return row;
    }

    private static void review(Req q, Map<String, Object> a, String state, String comment) {
        a.put("state", state);
        a.put("content", comment);
        a.put("examine_people", q.user().get("nickName"));
        a.put("examine_time", Store.now());
    }

    private static List<Map<String, Object>> punishList(Store s, Req q, String userId) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> p : s.where("punish", "tenantId", q.tenantId())) {
            if (userId != null && !userId.equals(Store.str(p.get("user_id")))) continue;
            if (!eq(q, "state", p.get("state")) || !eq(q, "type", p.get("type")) || !eq(q, "project", p.get("project"))
                    || !has(q, "item", p.get("item")) || !has(q, "remarks", p.get("remarks")) || !has(q, "name", userName(s, p.get("user_id")))
                    || !inRange(q, p.get("time") + " 00:00:00")) continue;
            Map<String, Object> row = new LinkedHashMap<>(p);
            row.put("user_name", userName(s, p.get("user_id")));
            row.put("type", label(s, q, "198", p.get("type")));
            row.put("project", label(s, q, "199", p.get("project")));
            row.put("state", "1".equals(p.get("state")) ? "已执行" : "未执行");
            row.put("notice_state", "3".equals(p.get("notice")) ? "已同步" : "未同步");
            rows.add(row);
        }
        rows.sort(Comparator.comparing((Map<String, Object> p) -> Long.parseLong(Store.str(p.get("id")))).reversed());
        return s.page(q, rows);
    }

    /** A query key absent or empty, or equal to the value. */
    private static boolean eq(Req q, String key, Object value) {
        String v = q.param(key);
        return v == null || v.isEmpty() || v.equals(Store.str(value));
    }

    /** A query key absent or empty, or contained in the value. */
    private static boolean has(Req q, String key, Object value) {
        String v = q.param(key);
        return v == null || v.isEmpty() || Store.str(value).contains(v);
    }

    /** "yyyy-MM-dd HH:mm:ss" texts compare as dates. */
    private static boolean inRange(Req q, Object time) {
        String t = Store.str(time), from = Store.str(q.param("begintime")), to = Store.str(q.param("endtime"));
        return (from.isEmpty() || t.compareTo(from) >= 0) && (to.isEmpty() || t.compareTo(to) <= 0);
    }

    private static String userName(Store s, Object userId) {
        Map<String, Object> u = s.find("user", "userId", userId);
        return u == null ? "" : Store.str(u.get("nickName"));
    }

    private static String label(Store s, Req q, String type, Object value) {
        return dictLabel(s, q.tenantId(), type, value);
    }

    private static String dictLabel(Store s, String tenant, String type, Object value) {
        Map<String, Object> d = s.find("tenantDict", "tenantId", tenant, "dictType", type, "value", value);
        return d == null ? "" : Store.str(d.get("label"));
    }

    private static List<?> list(Object v) {
        return v instanceof List<?> l ? l : v == null || Store.str(v).isEmpty() ? List.of() : Arrays.asList(Store.str(v).split(","));
    }
}
