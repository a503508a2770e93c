/*
 * Collects the reservation service for meeting rooms, equipment, instruments and their bookings as
 * Retrofit calls. Each call returns an RxJava Observable of the server's ApiBean wrapper and sends
 * the token as the Authorization header. The resources share one pattern: a paged list with a
 * query map, a POST to create and a PUT to update with a JSON RequestBody, and a DELETE with a
 * joined id string in the path. Alongside these sit unpaged lookups that take only the token:
 * available rooms, equipment and instruments, the institution tree, two equipment dictionaries and
 * the user list.
 */
package com.daldalia.digital.A25175Http.task;

import com.daldalia.digital.A25175Bean.Reservation.AppointmentListBean;
import com.daldalia.digital.A25175Bean.Reservation.ChildrenBean;
import com.daldalia.digital.A25175Bean.Reservation.InstrumentAppointmentBean;
import com.daldalia.digital.A25175Bean.Reservation.RoomListBean;
import com.daldalia.digital.A25175Bean.System.DictBean;
import com.daldalia.digital.A25175Bean.User.UserListBean;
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
 * Equipment lives under reservation/instrument and instruments under reservation/apparatus, yet
 * both are read as RoomListBean.InstrumentListBean, so that one model is parsed from both
 * payloads. Meeting-room bookings use reservation/appointment and instrument bookings use
 * reservation/AppInst, each with its own check endpoint that takes a JSON body. The user call's
 * relative path ends in a slash, which Retrofit keeps when it resolves the path against the base
 * URL. roomDetail returns one RoomListBean rather than a list.
 */
public interface ReservationTask {


    /**
     * 预约会议室
     **/
    @Headers("content-type: application/json")
    @POST("reservation/appointment")
    Observable<ApiBean<String>> addAppointment(@Header("Authorization") String token, @Body RequestBody body);

    /**
     * 更新会议室预约
     **/
    @Headers("content-type: application/json")
    @PUT("reservation/appointment")
    Observable<ApiBean<String>> editAppointment(@Header("Authorization") String token, @Body RequestBody body);

    /**
     * 会议室预约列表
     **/
    @GET("reservation/appointment/list")
    Observable<ApiBean<List<AppointmentListBean>>> getAppointmentList(@Header("Authorization") String token, @QueryMap Map<String, String> m);


    /**
     * 预约仪器设备列表
     **/
    @GET("reservation/instrument/getavaliablelist")
    Observable<ApiBean<List<RoomListBean.InstrumentListBean>>> getAvaliableEquipmentlist(@Header("Authorization") String token);

    /**
     * 预约仪器列表
     **/
    @GET("reservation/apparatus/getlist")
    Observable<ApiBean<List<RoomListBean.InstrumentListBean>>> getAvaliableInstrumentlist(@Header("Authorization") String token);

    /**
     * 预约会议室列表
     **/
    @GET("reservation/room/getavaliablelist")
    Observable<ApiBean<List<RoomListBean>>> getAvaliableRoomlist(@Header("Authorization") String token);


    /**
     * 会议室列表
     **/
    @GET("reservation/room/list")
    Observable<ApiBean<List<RoomListBean>>> getRoomList(@Header("Authorization") String token, @QueryMap Map<String, String> m);

    /**
     * 仪器预约列表
     **/
    @GET("reservation/AppInst/list")
    Observable<ApiBean<List<InstrumentAppointmentBean>>> getInstrumentAppointmentList(@Header("Authorization") String token, @QueryMap Map<String, String> m);


    /**
     * 会议室详情
     **/
    @GET("reservation/room/{id}")
    Observable<ApiBean<RoomListBean>> roomDetail(@Header("Authorization") String token, @Path("id") String room_id);


    /**
     * 审批会议室预约
     **/
    @Headers("content-type: application/json")
    @POST("reservation/appointment/check")
    Observable<ApiBean<String>> check(@Header("Authorization") String token, @Body RequestBody body);


    /**
     * 审批仪器预约台账
     **/
    @Headers("content-type: application/json")
    @POST("reservation/AppInst/check")
    Observable<ApiBean<String>> checkInstrumentAppointment(@Header("Authorization") String token, @Body RequestBody body);


    /**
     * 删除会议室
     **/
    @DELETE("reservation/room/{ids}")
    Observable<ApiBean<String>> deleteRoom(@Header("Authorization") String token, @Path("ids") String roomIds);


    /**
     * 删除会议室预约台账
     **/
    @DELETE("reservation/appointment/{ids}")
    Observable<ApiBean<String>> deleteAppointment(@Header("Authorization") String token, @Path("ids") String join);

    /**
     * 删除类仪器预约台账
     **/
    @DELETE("reservation/AppInst/{ids}")
    Observable<ApiBean<String>> deleteInstrumentAppointment(@Header("Authorization") String token, @Path("ids") String join);

    /**
     * 更新会议室
     **/
    @Headers("content-type: application/json")
    @PUT("reservation/room")
    Observable<ApiBean<String>> editRoom(@Header("Authorization") String token, @Body RequestBody body);

    /**
     * 新增仪器设备
     **/
    @Headers("content-type: application/json")
    @POST("reservation/instrument")
    Observable<ApiBean<String>> addEquipment(@Header("Authorization") String token, @Body RequestBody body);

    /**
     * 更新仪器设备
     **/
    @Headers("content-type: application/json")
    @PUT("reservation/instrument")
    Observable<ApiBean<String>> editEquipment(@Header("Authorization") String token, @Body RequestBody body);

    /**
     * 删除仪器设备
     **/
    @DELETE("reservation/instrument/{ids}")
    Observable<ApiBean<String>> deleteEquipment(@Header("Authorization") String token, @Path("ids") String join);


    /**
     * 仪器设备列表
     **/
    @GET("reservation/instrument/list")
    Observable<ApiBean<List<RoomListBean.InstrumentListBean>>> getEquipmentlist(@Header("Authorization") String token, @QueryMap Map<String, String> m);


    /**
     * 预约仪器台账
     **/
    @Headers("content-type: application/json")
    @POST("reservation/AppInst")
    Observable<ApiBean<String>> addInstrumentAppointment(@Header("Authorization") String token, @Body RequestBody body);


    /**
     * 更新预约仪器台账
     **/
    @Headers("content-type: application/json")
    @PUT("reservation/AppInst")
    Observable<ApiBean<String>> editInstrumentAppointment(@Header("Authorization") String token, @Body RequestBody body);

    /**
     * 所属机构表
     **/
    @GET("reservation/institutions/treeselect")
    Observable<ApiBean<List<ChildrenBean>>> treeselect(@Header("Authorization") String token);

    /**
     * 仪器设备等级
     **/
    @GET("system/tenantdict/listForSelect/12")
    Observable<ApiBean<List<DictBean>>> getEquipmentLevel(@Header("Authorization") String token);

    /**
     * 仪器设备类别
     **/
    @GET("system/tenantdict/listForSelect/11")
    Observable<ApiBean<List<DictBean>>> getEquipmentType(@Header("Authorization") String token);
    /**
     * 用户列表
     **/
    @GET("system/user/")
    Observable<ApiBean<List<UserListBean.RolesBean>>> user(@Header("Authorization") String token);

    /**
     * 新增会议室
     **/
    @Headers("content-type: application/json")
    @POST("reservation/room")
    Observable<ApiBean<String>> addRoom(@Header("Authorization") String token, @Body RequestBody body);

    /**
     * 新增仪器
     **/
    @Headers("content-type: application/json")
    @POST("reservation/apparatus")
    Observable<ApiBean<String>> addInstrument(@Header("Authorization") String token, @Body RequestBody body);

    /**
     * 更新仪器
     **/
    @Headers("content-type: application/json")
    @PUT("reservation/apparatus")
    Observable<ApiBean<String>> editInstrument(@Header("Authorization") String token, @Body RequestBody body);

    /**
     * 删除仪器
     **/
    @DELETE("reservation/apparatus/{ids}")
    Observable<ApiBean<String>> deleteInstrument(@Header("Authorization") String token, @Path("ids") String join);

    /**
     * 仪器列表
     **/
    @GET("reservation/apparatus/list")
    Observable<ApiBean<List<RoomListBean.InstrumentListBean>>> getInstrumentlist(@Header("Authorization") String token, @QueryMap Map<String, String> m);
}
