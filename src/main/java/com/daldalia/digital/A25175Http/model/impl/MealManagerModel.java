/*
 * Turns meal operations on dishes, orders, carts and tenants into requests on the MealTask
 * service, passing each call with the caller's observer to HttpManager.commonBindObserver. Listing
 * calls collect their filters in a string map and deletes pass a single id. The write calls build
 * a JSON document that is sent as a text/plain body. addDish and editDish build the same nested
 * attributes/specsList/feeds structure, with editDish adding only dishId. saveCart flattens local
 * cart entries into a details array, while userDelete sends a bare JSON array of ids.
 */
package com.daldalia.digital.A25175Http.model.impl;

import com.daldalia.a25175utils.StringUtils;
import com.daldalia.digital.A25175Bean.Meal.DishBean;
import com.daldalia.digital.A25175Bean.Meal.LocalTenantBean;
import com.daldalia.digital.A25175Bean.Meal.MealOrderBean;
import com.daldalia.digital.A25175Bean.Meal.TenantBean;
import com.daldalia.digital.A25175Bean.System.DictBean;
import com.daldalia.digital.A25175Http.BaseHttpObserver;
import com.daldalia.digital.A25175Http.HttpManager;
import com.daldalia.digital.A25175Http.model.MealModel;
import com.daldalia.digital.A25175Http.task.MealTask;

import okhttp3.RequestBody;
import okhttp3.MediaType;

import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MealManagerModel implements MealModel {

    /**
     * Fetched once from HttpManager when the singleton is built; every method below issues its
     * request through it.
     */
    private MealTask task;

    private static volatile MealManagerModel instance;

    private MealManagerModel() {
        task = HttpManager.getService(MealTask.class);
    }

    /**
     * Double-checked locking on the class: the outer check avoids locking after creation, the
     * inner check keeps racing threads from building two instances, and the volatile field
     * publishes the finished object.
     */
    public static final MealManagerModel getInstance() {
        if (instance == null) {
            synchronized (MealManagerModel.class) {
                if (instance == null) {
                    instance = new MealManagerModel();
                }
            }
        }
        return instance;
    }

    @Override
    public void addDish(String token, String dishName, String dishPic, String dishStatus, String orderType, String price, List<DishBean.AttributesBean> attributes, List<DishBean.SpecsListBean> specsList, List<DishBean.FeedsBean> feeds, BaseHttpObserver<String> observer) {
        try {
            // Scalar fields go first; JSONObject.put drops a key whose value is null, so a missing
            // argument is absent from the body rather than sent as null.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("dishName", dishName);
            jsonObject.put("dishPic", dishPic);
            jsonObject.put("dishStatus", dishStatus);
            jsonObject.put("orderType", orderType);
            jsonObject.put("price", price);

            JSONArray jsonArray = new JSONArray();
            // Each attribute becomes {attributeId, attributeName, detailList}; a null attributes,
            // specsList or feeds list throws NullPointerException, which the JSONException handler
            // does not catch.
            for (DishBean.AttributesBean a : attributes) {
                JSONObject json = new JSONObject();
                json.put("attributeId", a.getAttributeId());
                json.put("attributeName", a.getAttributeName());

                JSONArray jsonArray2 = new JSONArray();
                for (DishBean.AttributesBean.DetailListBean d : a.getDetailList()) {
                    JSONObject json2 = new JSONObject();
                    json2.put("attributeDetailId", d.getAttributeDetailId());
                    json2.put("attributeId", d.getAttributeId());
                    json2.put("detailName", d.getDetailName());

                    jsonArray2.put(json2);
                    // detailList is put again after each detail, always pointing at the same
                    // growing array, so it ends up holding every detail; an attribute with an
                    // empty detail list gets no detailList key at all.
                    json.put("detailList", jsonArray2);
                }

                jsonArray.put(json);

            }
            jsonObject.put("attributes", jsonArray);


            JSONArray jsonArray3 = new JSONArray();
            // Each spec becomes {specsId, specsName, specsPrice}; an empty list still sends
            // specsList as [].
            for (DishBean.SpecsListBean s : specsList) {
                JSONObject json = new JSONObject();
                json.put("specsId", s.getSpecsId());
                json.put("specsName", s.getSpecsName());
                json.put("specsPrice", s.getSpecsPrice());

                jsonArray3.put(json);

            }
            jsonObject.put("specsList", jsonArray3);

            JSONArray jsonArray4 = new JSONArray();
            // Each feed becomes {feedId, raiseName, raisePrice}; for two feeds the array holds two
            // such objects in list order.
            for (DishBean.FeedsBean f : feeds) {
                JSONObject json = new JSONObject();
                json.put("feedId", f.getFeedId());
                json.put("raiseName", f.getRaiseName());
                json.put("raisePrice", f.getRaisePrice());

                jsonArray4.put(json);

            }
            jsonObject.put("feeds", jsonArray4);

            // The whole document is sent as JSON text under a text/plain media type.
            RequestBody requestBody = RequestBody.create(MediaType.parse("text/plain"), jsonObject.toString());

            HttpManager.commonBindObserver(task.addDish(token, requestBody), observer);

        } catch (JSONException e) {
            System.out.println(e.toString());
        }


    }

    @Override
    public void changeDishStatus(String token, String dishId, BaseHttpObserver<String> observer) {
        try {
            JSONObject jsonObject = new JSONObject();
            // The body is just {"dishId": ...}; nothing else goes in it.
            jsonObject.put("dishId", dishId);
            RequestBody requestBody = RequestBody.create(MediaType.parse("text/plain"), jsonObject.toString());
            HttpManager.commonBindObserver(task.changeDishStatus(token, requestBody), observer);

        } catch (JSONException e) {
            System.out.println(e.toString());
        }

    }

    @Override
    public void deleteDish(String token, String dishId, BaseHttpObserver<String> observer) {
        // Delete calls pass the id straight to the task method, with no body or map.
        HttpManager.commonBindObserver(task.deleteDish(token, dishId), observer);

    }

    @Override
    public void deleteMealOrder(String token, String mealOrderId, BaseHttpObserver<String> observer) {
        HttpManager.commonBindObserver(task.deleteMealOrder(token, mealOrderId), observer);

    }

    @Override
    public void dishList(String token, String pageNum, String pageSize, String dishName, String dishStatus, String orderType, BaseHttpObserver<List<DishBean>> observer) {
        // The map always has these five keys, with null values wherever an argument is null; how
        // those are sent depends on task.dishList.
        HashMap<String, String> map = new HashMap<>();
        map.put("pageNum", pageNum);
        map.put("pageSize", pageSize);
        map.put("dishName", dishName);
        map.put("dishStatus", dishStatus);
        map.put("orderType", orderType);
        HttpManager.commonBindObserver(task.dishList(token, map), observer);

    }

    @Override
    public void editDish(String token, String dishId, String dishName, String dishPic, String dishStatus, String orderType, String price, List<DishBean.AttributesBean> attributes, List<DishBean.SpecsListBean> specsList, List<DishBean.FeedsBean> feeds, BaseHttpObserver<String> observer) {
        try {
            JSONObject jsonObject = new JSONObject();
            // The body matches addDish's except for this leading dishId, which addDish does not
            // send.
            jsonObject.put("dishId", dishId);
            jsonObject.put("dishName", dishName);
            jsonObject.put("dishPic", dishPic);
            jsonObject.put("dishStatus", dishStatus);
            jsonObject.put("orderType", orderType);
            jsonObject.put("price", price);

            JSONArray jsonArray = new JSONArray();
            for (DishBean.AttributesBean a : attributes) {
                JSONObject json = new JSONObject();
                json.put("attributeId", a.getAttributeId());
                json.put("attributeName", a.getAttributeName());

                JSONArray jsonArray2 = new JSONArray();
                // As in addDish, detailList is put again for each detail and is absent for an
                // attribute that has no details.
                for (DishBean.AttributesBean.DetailListBean d : a.getDetailList()) {
                    JSONObject json2 = new JSONObject();
                    json2.put("attributeDetailId", d.getAttributeDetailId());
                    json2.put("attributeId", d.getAttributeId());
                    json2.put("detailName", d.getDetailName());

                    jsonArray2.put(json2);
                    json.put("detailList", jsonArray2);
                }

                jsonArray.put(json);

            }
            jsonObject.put("attributes", jsonArray);


            JSONArray jsonArray3 = new JSONArray();
            for (DishBean.SpecsListBean s : specsList) {
                JSONObject json = new JSONObject();
                json.put("specsId", s.getSpecsId());
                json.put("specsName", s.getSpecsName());
                json.put("specsPrice", s.getSpecsPrice());

                jsonArray3.put(json);

            }
            jsonObject.put("specsList", jsonArray3);

            JSONArray jsonArray4 = new JSONArray();
            for (DishBean.FeedsBean f : feeds) {
                JSONObject json = new JSONObject();
                json.put("feedId", f.getFeedId());
                json.put("raiseName", f.getRaiseName());
                json.put("raisePrice", f.getRaisePrice());

                jsonArray4.put(json);

            }
            jsonObject.put("feeds", jsonArray4);

            RequestBody requestBody = RequestBody.create(MediaType.parse("text/plain"), jsonObject.toString());

            HttpManager.commonBindObserver(task.editDish(token, requestBody), observer);

        } catch (JSONException e) {
            System.out.println(e.toString());
        }


    }

    @Override
    public void getOrderType(String token, BaseHttpObserver<List<DictBean>> observer) {
        // No query parameters: an empty map is passed so the task method still receives a map.
        HashMap<String, String> map = new HashMap<>();
        HttpManager.commonBindObserver(task.getOrderType(token, map), observer);

    }

    @Override
    public void mealOrderList(String token, String pageNum, String pageSize, String eatTime, String eatTimeType, String dishName, BaseHttpObserver<List<MealOrderBean>> observer) {
        // Same five-key map as myMealOrder; only the task method called differs.
        HashMap<String, String> map = new HashMap<>();
        map.put("pageNum", pageNum);
        map.put("pageSize", pageSize);
        map.put("eatTime", eatTime);
        map.put("eatTimeType", eatTimeType);
        map.put("dishName", dishName);
        HttpManager.commonBindObserver(task.mealOrderList(token, map), observer);

    }

    @Override
    public void myMealOrder(String token, String pageNum, String pageSize, String eatTime, String eatTimeType, String dishName, BaseHttpObserver<List<MealOrderBean>> observer) {
        HashMap<String, String> map = new HashMap<>();
        map.put("pageNum", pageNum);
        map.put("pageSize", pageSize);
        map.put("eatTime", eatTime);
        map.put("eatTimeType", eatTimeType);
        map.put("dishName", dishName);
        HttpManager.commonBindObserver(task.myMealOrder(token, map), observer);

    }

    @Override
    public void saveCart(String token, String eatTime, String eatTimeType, List<LocalTenantBean> carts, BaseHttpObserver<String> observer) {

        try {
            JSONObject jsonObject = new JSONObject();
            // eatTime and eatTimeType apply to the whole cart, while per-item data goes in the
            // details array.
            jsonObject.put("eatTime", eatTime);
            jsonObject.put("eatTimeType", eatTimeType);

            JSONArray jsonArray = new JSONArray();
            // Each cart entry becomes one details object in carts order; an empty carts list sends
            // details as [].
            for (LocalTenantBean c : carts) {
                JSONObject json = new JSONObject();
                json.put("dishId", c.getDishId());
                json.put("dishNum", c.getDishNum());
                json.put("itemPrice", c.getItemPrice());
                // specsId is always written: when StringUtils.isEmpty flags the id, an empty
                // string goes in its place, so the key is present even for an entry with no spec.
                json.put("specsId", StringUtils.isEmpty(c.getSpecsId()) ? "" : c.getSpecsId());

                JSONArray array = new JSONArray();
                // A null id list is sent as an empty array rather than left out, so
                // attributeDetailIds and feedIds appear in every detail.
                if (c.getAttributeDetailIds() != null) {
                    for (String s : c.getAttributeDetailIds()) {
                        array.put(s);
                    }
                }
                json.put("attributeDetailIds", array);

                JSONArray array2 = new JSONArray();
                if (c.getFeedIds() != null) {
                    for (String s : c.getFeedIds()) {
                        array2.put(s);
                    }
                }
                json.put("feedIds", array2);

                jsonArray.put(json);
            }

            jsonObject.put("details", jsonArray);
            RequestBody requestBody = RequestBody.create(MediaType.parse("text/plain"), jsonObject.toString());
            HttpManager.commonBindObserver(task.saveCart(token, requestBody), observer);
        } catch (JSONException e) {
            System.out.println(e.toString());
        }


    }

    @Override
    public void tenantList(String token, BaseHttpObserver<List<TenantBean>> observer) {
        // Like getOrderType, this sends an empty map.
        HashMap<String, String> map = new HashMap<>();
        HttpManager.commonBindObserver(task.tenantList(token, map), observer);

    }

    @Override
    public void userDelete(String token, List<String> ids, BaseHttpObserver<String> observer) {
        // The body is a bare JSON array, not an object: ids "3" and "7" give ["3","7"]. No try
        // block is needed because JSONArray.put(Object) declares no checked exception.
        JSONArray jsonArray = new JSONArray();
        for (String s : ids) {
            jsonArray.put(s);
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("text/plain"), jsonArray.toString());
        HttpManager.commonBindObserver(task.userDelete(token, requestBody), observer);


    }
}
