/*
 * Declares canteen operations: order-type dictionaries, tenant lists, listing dishes, adding,
 * editing and deleting them, and switching them on or off sale. It also covers meal order listing
 * and deletion, a user's own orders, saving a cart and deleting users. Each method returns nothing
 * and reports through its BaseHttpObserver, whose next receives the data and a total.
 */
package com.daldalia.digital.A25175Http.model;

import com.daldalia.digital.A25175Bean.Meal.DishBean;
import com.daldalia.digital.A25175Bean.Meal.LocalTenantBean;
import com.daldalia.digital.A25175Bean.Meal.MealOrderBean;
import com.daldalia.digital.A25175Bean.Meal.TenantBean;
import com.daldalia.digital.A25175Bean.System.DictBean;
import com.daldalia.digital.A25175Http.BaseHttpObserver;

import java.util.List;

public interface MealModel {
    //食堂
    void getOrderType(String sort, BaseHttpObserver<List<DictBean>> baseHttpObserver);

    void tenantList(String tenantId, BaseHttpObserver<List<TenantBean>> baseHttpObserver);

    void dishList(String tenantId, String foodName, String foodClassifyId, String deptId, String isSell, String foodBusinessHoursId, BaseHttpObserver<List<DishBean>> baseHttpObserver);

    void deleteDish(String foodId, String deptId, BaseHttpObserver<String> baseHttpObserver);

    void changeDishStatus(String foodId, String isSell, BaseHttpObserver<String> baseHttpObserver);

    void mealOrderList(String deptId, String foodName, String isEvaluate, String foodBusinessHoursId, String isSell, String shopType, BaseHttpObserver<List<MealOrderBean>> baseHttpObserver);

    void myMealOrder(String status, String payStatus, String deptId, String businessClassId, String pageNum, String pageSize, BaseHttpObserver<List<MealOrderBean>> baseHttpObserver);

    /**
     * Sends a single food with its quantity and also a list of products in the same call.
     */
    void saveCart(String foodId, String userId, String quantity, List<LocalTenantBean> products, BaseHttpObserver<String> baseHttpObserver);

    void userDelete(String userId, List<String> userIdArray, BaseHttpObserver<String> baseHttpObserver);

    /**
     * Attributes, specs and feeds travel as lists of DishBean nested types. Here
     * foodBusinessHoursId is one of those lists, whereas dishList and mealOrderList take it as a
     * String.
     */
    void addDish(String tenantId, String deptId, String foodName, String foodClassifyId, String price, String status, List<DishBean.AttributesBean> orderTypeFeeIds, List<DishBean.SpecsListBean> foodEvaluateIds,List<DishBean.FeedsBean> foodBusinessHoursId, BaseHttpObserver<String> baseHttpObserver);

    /**
     * Differs from addDish only in taking businessClassId and userCount where addDish takes
     * deptId.
     */
    void editDish(String tenantId, String businessClassId, String userCount, String foodName, String foodClassifyId, String price, String status, List<DishBean.AttributesBean> orderTypeFeeIds, List<DishBean.SpecsListBean> foodEvaluateIds,List<DishBean.FeedsBean> foodBusinessHoursId, BaseHttpObserver<String> baseHttpObserver);

    void deleteMealOrder(String mealOrderId, String userId, BaseHttpObserver<String> baseHttpObserver);

}
