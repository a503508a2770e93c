/*
 * Covers the meal service as Retrofit calls returning RxJava Observables of ApiBean, with the
 * token sent as the Authorization header on every request. Calls on the meal/order/user paths act
 * on the caller's own orders. The remaining calls manage dishes, per-branch dish status, the
 * tenant list and branch order lists. Deleting dishes or branch orders puts a joined id string
 * into the path of a DELETE request.
 */
package com.daldalia.digital.A25175Http.task;

import com.daldalia.digital.A25175Bean.Meal.DishBean;
import com.daldalia.digital.A25175Bean.Meal.MealOrderBean;
import com.daldalia.digital.A25175Bean.Meal.TenantBean;
import com.daldalia.digital.A25175Bean.System.DictBean;
import com.daldalia.digital.A25175Http.ApiBean;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

/**
 * Order type options come from the tenant dictionary selector, the same kind of lookup other
 * services use with different numeric keys.
 */
public interface MealTask {

    /**
     * Unlike most dictionary lookups, this one also forwards a query map as URL parameters.
     */
    @GET("system/tenantdict/listForSelect/200")
    Observable<ApiBean<List<DictBean>>> getOrderType(@Header("Authorization") String token, @QueryMap Map<String,String> m);


    /**
     * The Java name speaks of a cart while the endpoint is meal/order/saveTime. The body is sent
     * with the JSON content type from the annotation.
     */
    @Headers("content-type: application/json")
    @POST("meal/order/saveTime")
    Observable<ApiBean<String>> saveCart(@Header("Authorization") String token, @Body RequestBody body);

    /**
     * Reads meal/order/userList, the per-user counterpart of mealOrderList, which reads
     * meal/order/list with the same query map and result type.
     */
    @GET("meal/order/userList")
    Observable<ApiBean<List<MealOrderBean>>> myMealOrder(@Header("Authorization") String token,@QueryMap Map<String, String> m);

    /**
     * Removes the caller's orders by posting a JSON body, unlike deleteMealOrder, which sends ids
     * in the path of a DELETE request.
     */
    @Headers("content-type: application/json")
    @POST("meal/order/userDelete")
    Observable<ApiBean<String>> userDelete(@Header("Authorization") String token, @Body RequestBody body);

    //分页查询菜品数据
    @GET("meal/dish/list")
    Observable<ApiBean<List<DishBean>>> dishList(@Header("Authorization") String token, @QueryMap Map<String, String> m);

    //新增菜品数据
    @Headers("content-type: application/json")
    @POST("meal/dish")
    Observable<ApiBean<String>> addDish(@Header("Authorization") String token, @Body RequestBody body);

    //编辑菜品数据
    @Headers("content-type: application/json")
    @PUT("meal/dish")
    Observable<ApiBean<String>> editDish(@Header("Authorization") String token, @Body RequestBody body);

    //删除菜品数据
    @DELETE("meal/dish/{dishIds}")
    Observable<ApiBean<String>> deleteDish(@Header("Authorization") String token, @Path("dishIds") String dishIds);

    //设置分校菜品上架状态
    @Headers("content-type: application/json")
    @POST("meal/dish/change")
    Observable<ApiBean<String>> changeDishStatus(@Header("Authorization") String token, @Body RequestBody body);

    //获取分校列表
    @GET("meal/dish/tenantList")
    Observable<ApiBean<List<TenantBean>>> tenantList(@Header("Authorization") String token,@QueryMap Map<String,String> m);

    //分校管理员分页查询订餐列表
    @GET("meal/order/list")
    Observable<ApiBean<List<MealOrderBean>>> mealOrderList(@Header("Authorization") String token, @QueryMap Map<String,String> m);

    //删除分校订餐
    @DELETE("meal/order/{mealOrderIds}")
    Observable<ApiBean<String>> deleteMealOrder(@Header("Authorization") String token, @Path ("mealOrderIds") String mealOrderIds);
}
