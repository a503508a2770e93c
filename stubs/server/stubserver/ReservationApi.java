// Stand-in for the app's REST server: reservations (reservation/*): rooms, equipment (instrument),
// instruments (apparatus), room bookings (appointment) with their review, instrument bookings (AppInst)
// with their review, the institution tree, and the equipment level/type dictionaries (tenantdict 12/11).
// Tables: room (instrumentIds name apparatus rows), instrument, apparatus, appointment, appInst,
// institutions (parentId 0 = top), reservationDict (dictType "11" type, "12" level).
package stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ReservationApi {
    public void register(Router r) {
        Store s = r.store;
        r.get("system/tenantdict/listForSelect/11", q -> dict(s, q, "11"));
        r.get("system/tenantdict/listForSelect/12", q -> dict(s, q, "12"));
        r.get("reservation/institutions/treeselect", q -> tree(s, q, "0", 0));

        // rooms
        r.get("reservation/room/list", q -> rooms(s, q, s.list(q, "room")));
        r.get("reservation/room/getavaliablelist", q -> rooms(s, q, s.where("room", "tenantId", q.tenantId(), "stat", "0")));
        r.get("reservation/room/{id}", q -> room(s, q, s.get(q, "room", "id", q.path("id"))));
        r.post("reservation/room", q -> s.add(q, "room", "id"));
        r.put("reservation/room", q -> s.edit(q, "room", "id"));
        r.delete("reservation/room/{ids}", q -> s.delete("room", "id", q.path("ids")));

        // equipment and instruments
        r.get("reservation/instrument/list", q -> instruments(s, q, s.list(q, "instrument")));
        r.get("reservation/instrument/getavaliablelist", q -> instruments(s, q, s.where("instrument", "tenantId", q.tenantId(), "stat", "0")));
        r.crud("reservation/instrument", "instrument", "id");
        r.get("reservation/apparatus/list", q -> instruments(s, q, s.list(q, "apparatus")));
        r.get("reservation/apparatus/getlist", q -> instruments(s, q, s.where("apparatus", "tenantId", q.tenantId(), "stat", "0")));
        r.crud("reservation/apparatus", "apparatus", "id");

        // room bookings: checkStat "0" waiting, "1" passed, "2" failed
        r.get("reservation/appointment/list", q -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> a : s.where("appointment", "tenantId", q.tenantId())) {
                Map<String, Object> room = s.find("room", "id", a.get("room"));
                if (room == null || !has(q, "reservationRoom.no", room.get("no")) || !has(q, "reservationRoom.name", room.get("name"))
                        || !has(q, "phone", a.get("phone")) || !eq(q, "checkStat", a.get("checkStat"))
                        || !inRange(q, a.get("selectDate") + " " + a.get("starttime"), a.get("selectDate") + " " + a.get("endtime"))) continue;
                rows.add(appointment(s, a, room));
            }
            rows.sort((a, b) -> Long.compare(Long.parseLong(Store.str(b.get("id"))), Long.parseLong(Store.str(a.get("id")))));
            return s.page(q, rows);
        });
        r.post("reservation/appointment", q -> {
            Map<String, Object> body = q.json();
            free(s, q, body, null);
            body.put("userId", q.session().get("userId"));
            body.put("checkStat", "0");
            body.put("cancelFlag", "0");
            return s.add(q, "appointment", "id");
        });
        r.put("reservation/appointment", q -> {
            Map<String, Object> row = s.get(q, "appointment", "id", q.json().get("id"));
            free(s, q, q.json(), row.get("id"));
            row.putAll(q.json());
            row.put("checkStat", "0");
            return null;
        });
        r.post("reservation/appointment/check", q -> {
            Map<String, Object> row = s.get(q, "appointment", "id", q.json().get("id"));
            row.put("checkStat", check(q.json().get("checkStat")));
            row.put("checkUserId", q.session().get("userId"));
            return null;
        });
        r.delete("reservation/appointment/{ids}", q -> s.delete("appointment", "id", q.path("ids")));

        // instrument bookings: the same states
        r.get("reservation/AppInst/list", q -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> a : s.where("appInst", "tenantId", q.tenantId())) {
                if (!eq(q, "appid", a.get("appid")) || !has(q, "detail", a.get("detail")) || !has(q, "remark", a.get("remark"))
                        || !eq(q, "checkStat", a.get("checkStat")) || !eq(q, "cancelFlag", a.get("cancelFlag"))
                        || !inRange(q, a.get("starttime"), a.get("endtime"))) continue;
                Map<String, Object> d = new LinkedHashMap<>(a);
                Map<String, Object> app = s.find("apparatus", "id", a.get("appid"));
                d.put("appName", app == null ? "" : app.get("name"));
                d.put("userName", nick(s, a.get("userid")));
                rows.add(d);
            }
            rows.sort((a, b) -> Long.compare(Long.parseLong(Store.str(b.get("id"))), Long.parseLong(Store.str(a.get("id")))));
            return s.page(q, rows);
        });
        r.post("reservation/AppInst", q -> {
            Map<String, Object> body = instBooking(s, q);
            body.put("userid", q.session().get("userId"));
            body.put("checkStat", "0");
            body.put("cancelFlag", "0");
            return s.add(q, "appInst", "id");
        });
        r.put("reservation/AppInst", q -> {
            Map<String, Object> row = s.get(q, "appInst", "id", q.json().get("id"));
            row.putAll(instBooking(s, q));
            row.put("checkStat", "0");
            return null;
        });
        r.post("reservation/AppInst/check", q -> {
            Map<String, Object> row = s.get(q, "appInst", "id", q.json().get("id"));
            row.put("checkStat", check(q.json().get("stat")));
            row.put("checkUser", q.session().get("userId"));
            return null;
        });
        r.delete("reservation/AppInst/{ids}", q -> s.delete("appInst", "id", q.path("ids")));
    }

    private static List<Map<String, Object>> dict(Store s, Req q, String type) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> d : s.where("reservationDict", "tenantId", q.tenantId(), "dictType", type))
            out.add(Map.of("dictId", type + "-" + d.get("value"), "dictCode", d.get("value"), "dictValue", d.get("label")));
        return out;
    }

    private static String label(Store s, Req q, String type, Object value) {
        Map<String, Object> d = s.find("reservationDict", "tenantId", q.tenantId(), "dictType", type, "value", value);
        return d == null ? "" : Store.str(d.get("label"));
    }

    /** The institutions under parentId, each with its depth and children. */
    private static List<Map<String, Object>> tree(Store s, Req q, String parentId, int level) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> i : s.where("institutions", "tenantId", q.tenantId(), "parentId", parentId)) {
            Map<String, Object> n = new LinkedHashMap<>();
            n.put("id", i.get("id"));
            n.put("label", i.get("label"));
            n.put("level", level);
            n.put("children", tree(s, q, Store.str(i.get("id")), level + 1));
            out.add(n);
        }
        return out;
    }

    private static List<Map<String, Object>> rooms(Store s, Req q, List<Map<String, Object>> rows) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> row : rows) out.add(room(s, q, row));
        return out;
    }

    /** A room with its level/type labels, institution name and instruments. */
    private static Map<String, Object> room(Store s, Req q, Map<String, Object> row) {
        Map<String, Object> d = new LinkedHashMap<>(row);
        d.put("rank", label(s, q, "12", row.get("level")));
        d.put("roomtype", label(s, q, "11", row.get("type")));
        Map<String, Object> inst = s.find("institutions", "id", row.get("institutionsId"));
        d.put("institutionsName", inst == null ? "" : inst.get("label"));
        List<Map<String, Object>> instruments = new ArrayList<>();
        for (Object id : row.get("instrumentIds") instanceof List<?> l ? l : List.of()) {
            Map<String, Object> a = s.find("apparatus", "id", id);
            if (a != null) instruments.add(instrument(s, q, a));
        }
        d.put("instrumentList", instruments);
        d.putIfAbsent("starttime", "08:00");
        d.putIfAbsent("endtime", "22:00");
        return d;
    }

    private static List<Map<String, Object>> instruments(Store s, Req q, List<Map<String, Object>> rows) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> row : rows) out.add(instrument(s, q, row));
        return out;
    }

    private static Map<String, Object> instrument(Store s, Req q, Map<String, Object> row) {
        Map<String, Object> d = new LinkedHashMap<>(row);
        d.put("rank", label(s, q, "12", row.get("level")));
        d.put("instrtype", label(s, q, "11", row.get("type")));
        d.putIfAbsent("urls", new ArrayList<>());
        d.putIfAbsent("unit", "台");
        return d;
    }

    private static Map<String, Object> appointment(Store s, Map<String, Object> a, Map<String, Object> room) {
        Map<String, Object> d = new LinkedHashMap<>(a);
        d.put("reservationRoom", Map.of("id", room.get("id"), "no", Store.str(room.get("no")), "name", Store.str(room.get("name")), "local", Store.str(room.get("local"))));
        d.put("photo", Store.str(room.get("photo")));
        d.put("startdate", a.get("selectDate"));
        d.put("userName", nick(s, a.get("userId")));
        d.put("checkUserName", nick(s, a.get("checkUserId")));
        List<Map<String, Object>> list = new ArrayList<>();
        for (Object o : a.get("instruments") instanceof List<?> l ? l : List.of()) {
            Map<?, ?> i = (Map<?, ?>) o;
            Map<String, Object> app = s.find("apparatus", "id", i.get("instrId"));
            list.add(Map.of("id", Store.str(i.get("instrId")), "name", app == null ? "" : app.get("name"), "realNum", Store.str(i.get("number"))));
        }
        d.put("appointmentInstruments", list);
        return d;
    }

    /** Refuses a booking whose room is taken (not failed) at an overlapping time that day. */
    private static void free(Store s, Req q, Map<String, Object> b, Object selfId) {
        Map<String, Object> room = s.get(q, "room", "id", b.get("room"));
        if (!"0".equals(Store.str(room.get("stat")))) throw new Refused("该会议室已停用");
        for (Map<String, Object> a : s.where("appointment", "room", b.get("room"), "selectDate", b.get("selectDate"))) {
            if (Store.str(a.get("id")).equals(Store.str(selfId)) || "2".equals(Store.str(a.get("checkStat")))) continue;
            if (Store.str(a.get("starttime")).compareTo(Store.str(b.get("endtime"))) < 0
                    && Store.str(b.get("starttime")).compareTo(Store.str(a.get("endtime"))) < 0) throw new Refused("该时间段会议室已被预约");
        }
    }

    /** The instrument booking's body, checked against the instrument's stock. */
    private static Map<String, Object> instBooking(Store s, Req q) {
        Map<String, Object> b = q.json();
        Map<String, Object> app = s.get(q, "apparatus", "id", b.get("appid"));
        int num = toInt(b.get("num")), stock = toInt(app.get("num"));
        if (num < 1) throw new Refused("预约数量必须大于0");
        if (num > stock) throw new Refused("预约数量超过仪器数量（" + stock + "）");
        b.put("remark", b.remove("remarks"));
        return b;
    }

    private static String check(Object stat) {
        String v = Store.str(stat);
        if (!v.equals("1") && !v.equals("2")) throw new Refused("审核状态不正确");
        return v;
    }

    private static String nick(Store s, Object userId) {
        Map<String, Object> u = userId == null ? null : s.find("user", "userId", userId);
        return u == null ? "" : Store.str(u.get("nickName"));
    }

    private static boolean eq(Req q, String key, Object v) {
        String want = q.query.get(key);
        return want == null || want.isEmpty() || want.equals(Store.str(v));
    }

    private static boolean has(Req q, String key, Object v) {
        String want = q.query.get(key);
        return want == null || want.isEmpty() || Store.str(v).contains(want);
    }

    /** The booking [start, end] lies inside the query's starttime..endtime (either may be empty). */
    private static boolean inRange(Req q, Object start, Object end) {
        String from = q.query.getOrDefault("starttime", ""), to = q.query.getOrDefault("endtime", "");
        return (from.isEmpty() || Store.str(start).compareTo(from.substring(0, Math.min(16, from.length()))) >= 0)
                && (to.isEmpty() || Store.str(end).compareTo(to) <= 0);
    }

    private static int toInt(Object v) {
        try {
            return Integer.parseInt(Store.str(v).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
