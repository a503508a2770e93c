// Stand-in for the app's REST server: meals. Dishes (table "mealDish", with their specs, feeds and
// attributes) by order type (dictionary 200, table "mealOrderType"); orders (table "mealOrder") saved
// from the cart, with each line's price computed from the dish, its spec and its feeds.
package stubserver;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MealApi {
    public void register(Router r) {
        Store s = r.store;
        r.get("system/tenantdict/listForSelect/200", q -> visible(s, q, "mealOrderType"));

        r.get("meal/dish/list", q -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> d : visible(s, q, "mealDish")) {
                if (Store.str(d.get("dishName")).contains(query(q, "dishName"))
                        && equalsOrEmpty(d.get("dishStatus"), query(q, "dishStatus"))
                        && equalsOrEmpty(d.get("orderType"), query(q, "orderType"))) {
                    rows.add(withTypeName(s, d));
                }
            }
            return s.page(q, rows);
        });
        r.post("meal/dish", q -> {
            Map<String, Object> dish = checkedDish(q);
            dish.put("dishId", s.nextId("mealDish", "dishId"));
            dish.put("tenantId", q.tenantId());
            dish.put("createTime", Store.now());
            giveIds(s, dish);
            s.table("mealDish").add(dish);
            return null;
        });
        r.put("meal/dish", q -> {
            Map<String, Object> dish = s.get(q, "mealDish", "dishId", q.json().get("dishId"));
            Map<String, Object> changed = checkedDish(q);
            changed.remove("typeName");
            dish.putAll(changed);
            giveIds(s, dish);
            return null;
        });
        r.post("meal/dish/change", q -> {
            Map<String, Object> dish = s.get(q, "mealDish", "dishId", q.param("dishId"));
            dish.put("dishStatus", "1".equals(Store.str(dish.get("dishStatus"))) ? "0" : "1");
            return null;
        });
        r.delete("meal/dish/{dishIds}", q -> s.delete("mealDish", "dishId", q.path("dishIds")));
        r.get("meal/dish/tenantList", q -> {
            List<Map<String, Object>> tenants = new ArrayList<>();
            for (Map<String, Object> type : visible(s, q, "mealOrderType")) {
                List<Map<String, Object>> dishes = new ArrayList<>();
                for (Map<String, Object> d : visible(s, q, "mealDish")) {
                    if ("1".equals(Store.str(d.get("dishStatus"))) && Store.str(d.get("orderType")).equals(Store.str(type.get("dictId")))) {
                        dishes.add(withTypeName(s, d));
                    }
                }
                if (dishes.isEmpty()) continue;
                Map<String, Object> tenant = new LinkedHashMap<>();
                tenant.put("typeName", type.get("dictValue"));
                tenant.put("dishes", dishes);
                tenants.add(tenant);
            }
            return tenants;
        });

        r.post("meal/order/saveTime", q -> {
            Map<String, Object> body = q.json();
            if (Store.str(body.get("eatTime")).isEmpty() || Store.str(body.get("eatTimeType")).isEmpty()) throw new Refused("请选择用餐日期和订餐类型");
            List<?> lines = body.get("details") instanceof List<?> l ? l : List.of();
            if (lines.isEmpty()) throw new Refused("请至少选择一件菜品");
            BigDecimal all = BigDecimal.ZERO;
            List<Map<String, Object>> details = new ArrayList<>();
            for (Object o : lines) {
                Map<?, ?> line = (Map<?, ?>) o;
                Map<String, Object> dish = s.get(q, "mealDish", "dishId", line.get("dishId"));
                Map<String, Object> detail = priced(dish, line);
                all = all.add(new BigDecimal(Store.str(detail.get("itemPrice"))));
                details.add(detail);
            }
            Map<String, Object> order = new LinkedHashMap<>();
            long id = s.nextId("mealOrder", "mealOrderId");
            order.put("mealOrderId", id);
            order.put("orderNum", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + id);
            order.put("eatTime", body.get("eatTime"));
            order.put("eatTimeType", body.get("eatTimeType"));
            order.put("allPrice", money(all));
            order.put("userId", q.user().get("userId"));
            order.put("userName", q.user().get("nickName"));
            order.put("tenantId", q.tenantId());
            order.put("createTime", Store.now());
            order.put("details", details);
            s.table("mealOrder").add(order);
            return null;
        });
        r.get("meal/order/list", q -> s.page(q, orders(s, q, false)));
        r.get("meal/order/userList", q -> s.page(q, orders(s, q, true)));
        r.get("meal/order/{mealOrderId}", q -> s.get(q, "mealOrder", "mealOrderId", q.path("mealOrderId")));
        r.delete("meal/order/{mealOrderIds}", q -> s.delete("mealOrder", "mealOrderId", q.path("mealOrderIds")));
        r.post("meal/order/userDelete", q -> {
            List<?> ids = q.body instanceof List<?> l ? l : List.of();
            for (Object id : ids) {
                Map<String, Object> order = s.get(q, "mealOrder", "mealOrderId", id);
                if (!Store.str(order.get("userId")).equals(Store.str(q.user().get("userId")))) throw new Refused("只能删除自己的订单");
            }
            for (Object id : ids) s.delete("mealOrder", "mealOrderId", Store.str(id));
            return null;
        });
    }

    private static String query(Req q, String key) {
        return q.query.getOrDefault(key, "");
    }

    private static boolean equalsOrEmpty(Object value, String filter) {
        return filter.isEmpty() || Store.str(value).equals(filter);
    }

    /** The token's tenant's rows of a table. */
    private static List<Map<String, Object>> visible(Store s, Req q, String table) {
        return s.where(table, "tenantId", q.tenantId());
    }

    private static Map<String, Object> withTypeName(Store s, Map<String, Object> dish) {
        Map<String, Object> out = new LinkedHashMap<>(dish);
        Map<String, Object> type = s.find("mealOrderType", "dictId", dish.get("orderType"));
        out.put("typeName", type == null ? "" : type.get("dictValue"));
        return out;
    }

    /** The dish body; refused without a name or a price. */
    private static Map<String, Object> checkedDish(Req q) {
        Map<String, Object> dish = new LinkedHashMap<>(q.json());
        if (Store.str(dish.get("dishName")).isBlank()) throw new Refused("菜品名称不能为空");
        if (Store.str(dish.get("price")).isBlank()) throw new Refused("菜品价格不能为空");
        new BigDecimal(Store.str(dish.get("price")));
        return dish;
    }

    /** New specs, feeds, attributes and attribute details get ids (unique across all dishes). */
    @SuppressWarnings("unchecked")
    private static void giveIds(Store s, Map<String, Object> dish) {
        for (Object o : list(dish.get("specsList"))) idIfMissing(s, (Map<String, Object>) o, "specsId");
        for (Object o : list(dish.get("feeds"))) idIfMissing(s, (Map<String, Object>) o, "feedId");
        for (Object o : list(dish.get("attributes"))) {
            Map<String, Object> a = (Map<String, Object>) o;
            idIfMissing(s, a, "attributeId");
            if (!a.containsKey("detailList")) a.put("detailList", new ArrayList<>());
            for (Object d : list(a.get("detailList"))) {
                idIfMissing(s, (Map<String, Object>) d, "attributeDetailId");
                ((Map<String, Object>) d).put("attributeId", a.get("attributeId"));
            }
        }
    }

    private static void idIfMissing(Store s, Map<String, Object> item, String key) {
        if (!Store.str(item.get(key)).isEmpty()) return;
        long next = s.nextId("mealIds", "id");
        s.table("mealIds").add(new LinkedHashMap<>(Map.of("id", next)));
        item.put(key, String.valueOf(next));
    }

    private static List<?> list(Object o) {
        return o instanceof List<?> l ? l : List.of();
    }

    /** One order line: unit price = the spec's price (else the dish's) + the chosen feeds'; times the count. */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> priced(Map<String, Object> dish, Map<?, ?> line) {
        BigDecimal unit = new BigDecimal(Store.str(dish.get("price")));
        List<String> names = new ArrayList<>();
        String specsId = Store.str(line.get("specsId"));
        if (!specsId.isEmpty()) {
            Map<String, Object> spec = item(dish.get("specsList"), "specsId", specsId);
            unit = new BigDecimal(Store.str(spec.get("specsPrice")));
            names.add(Store.str(spec.get("specsName")));
        }
        for (Object feedId : list(line.get("feedIds"))) {
            Map<String, Object> feed = item(dish.get("feeds"), "feedId", feedId);
            unit = unit.add(new BigDecimal(Store.str(feed.get("raisePrice"))));
            names.add(Store.str(feed.get("raiseName")));
        }
        List<String> details = new ArrayList<>();
        for (Object detailId : list(line.get("attributeDetailIds"))) {
            for (Object a : list(dish.get("attributes"))) {
                for (Object d : list(((Map<String, Object>) a).get("detailList"))) {
                    if (Store.str(((Map<String, Object>) d).get("attributeDetailId")).equals(Store.str(detailId))) details.add(Store.str(((Map<String, Object>) d).get("detailName")));
                }
            }
        }
        if (!details.isEmpty()) names.add(String.join(",", details));
        int num = Integer.parseInt(Store.str(line.get("dishNum")));
        if (num < 1) throw new Refused("菜品数量至少为1");
        Map<String, Object> detail = new LinkedHashMap<>();
        detail.put("dishId", dish.get("dishId"));
        detail.put("dishName", dish.get("dishName"));
        detail.put("dishPic", dish.get("dishPic"));
        detail.put("specsName", String.join("/", names));
        detail.put("price", money(unit));
        detail.put("dishNum", String.valueOf(num));
        detail.put("itemPrice", money(unit.multiply(BigDecimal.valueOf(num))));
        return detail;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> item(Object items, String key, Object id) {
        for (Object o : list(items)) if (Store.str(((Map<String, Object>) o).get(key)).equals(Store.str(id))) return (Map<String, Object>) o;
        throw new Refused("菜品规格或加料不存在");
    }

    private static String money(BigDecimal v) {
        return v.stripTrailingZeros().toPlainString();
    }

    /** Orders of the tenant (or only the user's own), newest first, filtered by date, meal type and dish name. */
    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> orders(Store s, Req q, boolean own) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> o : visible(s, q, "mealOrder")) {
            if (own && !Store.str(o.get("userId")).equals(Store.str(q.user().get("userId")))) continue;
            if (!Store.str(o.get("eatTime")).startsWith(query(q, "eatTime"))) continue;
            if (!equalsOrEmpty(o.get("eatTimeType"), query(q, "eatTimeType"))) continue;
            boolean dish = query(q, "dishName").isEmpty();
            for (Object d : list(o.get("details"))) dish |= Store.str(((Map<String, Object>) d).get("dishName")).contains(query(q, "dishName"));
            if (dish) rows.add(o);
        }
        Collections.reverse(rows);
        return rows;
    }
}
