package com.daldalia.digital.A25175Http.task;

import com.daldalia.digital.A25175Bean.Reservation.AppointmentListBean;
import com.daldalia.digital.A25175Bean.Reservation.ChildrenBean;
import com.daldalia.digital.A25175Bean.Reservation.InstrumentAppointmentBean;
import com.daldalia.digital.A25175Bean.Reservation.RoomListBean;
import com.daldalia.digital.A25175Bean.System.DictBean;
import com.daldalia.digital.A25175Bean.User.UserListBean;
import com.daldalia.digital.A25175Http.ApiBean;

import d.a.b0;

import g.d0;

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
 * Room and instrument booking endpoints. Names and paths cross over: methods named "Equipment" hit
 * reservation/instrument, while methods named "Instrument" hit reservation/apparatus. Both
 * families return RoomListBean.InstrumentListBean, including getAvaliableEquipmentlist and
 * getAvaliableInstrumentlist. Instrument bookings live under reservation/AppInst and room bookings
 * under reservation/appointment, and each has its own check endpoint that takes a JSON body. The
 * available-list calls and treeselect send only the token, with no filters. Every delete fills a
 * single {ids} segment, so several ids must first be joined into one string; Retrofit
 * percent-encodes the value and throws on null. Throughout, adding is POST and updating is PUT on
 * the same path. Equipment levels and types read tenant dictionaries 12 and 11. The user call
 * keeps the trailing slash in system/user/, and dropping it changes the requested URL. Its
 * elements are UserListBean.RolesBean.
 */
public interface ReservationTask {


    /**
     * 预约会议室
     **/
    @Headers("content-type: application/json")
    @POST("reservation/appointment")
    b0<ApiBean<String>> addAppointment(@Header("Authorization") String token, @Body d0 body);

    /**
     * 更新会议室预约
     **/
    @Headers("content-type: application/json")
    @PUT("reservation/appointment")
    b0<ApiBean<String>> editAppointment(@Header("Authorization") String token, @Body d0 body);

    /**
     * 会议室预约列表
     **/
    @GET("reservation/appointment/list")
    b0<ApiBean<List<AppointmentListBean>>> getAppointmentList(@Header("Authorization") String token, @QueryMap Map<String, String> m);


    /**
     * 预约仪器设备列表
     **/
    @GET("reservation/instrument/getavaliablelist")
    b0<ApiBean<List<RoomListBean.InstrumentListBean>>> getAvaliableEquipmentlist(@Header("Authorization") String token);

    /**
     * 预约仪器列表
     **/
    @GET("reservation/apparatus/getlist")
    b0<ApiBean<List<RoomListBean.InstrumentListBean>>> getAvaliableInstrumentlist(@Header("Authorization") String token);

    /**
     * 预约会议室列表
     **/
    @GET("reservation/room/getavaliablelist")
    b0<ApiBean<List<RoomListBean>>> getAvaliableRoomlist(@Header("Authorization") String token);


    /**
     * 会议室列表
     **/
    @GET("reservation/room/list")
    b0<ApiBean<List<RoomListBean>>> getRoomList(@Header("Authorization") String token, @QueryMap Map<String, String> m);

    /**
     * 仪器预约列表
     **/
    @GET("reservation/AppInst/list")
    b0<ApiBean<List<InstrumentAppointmentBean>>> getInstrumentAppointmentList(@Header("Authorization") String token, @QueryMap Map<String, String> m);


    /**
     * 会议室详情
     **/
    @GET("reservation/room/{id}")
    b0<ApiBean<RoomListBean>> roomDetail(@Header("Authorization") String token, @Path("id") String room_id);


    /**
     * 审批会议室预约
     **/
    @Headers("content-type: application/json")
    @POST("reservation/appointment/check")
    b0<ApiBean<String>> check(@Header("Authorization") String token, @Body d0 body);


    /**
     * 审批仪器预约台账
     **/
    @Headers("content-type: application/json")
    @POST("reservation/AppInst/check")
    b0<ApiBean<String>> checkInstrumentAppointment(@Header("Authorization") String token, @Body d0 body);


    /**
     * 删除会议室
     **/
    @DELETE("reservation/room/{ids}")
    b0<ApiBean<String>> deleteRoom(@Header("Authorization") String token, @Path("ids") String roomIds);


    /**
     * 删除会议室预约台账
     **/
    @DELETE("reservation/appointment/{ids}")
    b0<ApiBean<String>> deleteAppointment(@Header("Authorization") String token, @Path("ids") String join);

    /**
     * 删除类仪器预约台账
     **/
    @DELETE("reservation/AppInst/{ids}")
    b0<ApiBean<String>> deleteInstrumentAppointment(@Header("Authorization") String token, @Path("ids") String join);

    /**
     * 更新会议室
     **/
    @Headers("content-type: application/json")
    @PUT("reservation/room")
    b0<ApiBean<String>> editRoom(@Header("Authorization") String token, @Body d0 body);

    /**
     * 新增仪器设备
     **/
    @Headers("content-type: application/json")
    @POST("reservation/instrument")
    b0<ApiBean<String>> addEquipment(@Header("Authorization") String token, @Body d0 body);

    /**
     * 更新仪器设备
     **/
    @Headers("content-type: application/json")
    @PUT("reservation/instrument")
    b0<ApiBean<String>> editEquipment(@Header("Authorization") String token, @Body d0 body);

    /**
     * 删除仪器设备
     **/
    @DELETE("reservation/instrument/{ids}")
    b0<ApiBean<String>> deleteEquipment(@Header("Authorization") String token, @Path("ids") String join);


    /**
     * 仪器设备列表
     **/
    @GET("reservation/instrument/list")
    b0<ApiBean<List<RoomListBean.InstrumentListBean>>> getEquipmentlist(@Header("Authorization") String token, @QueryMap Map<String, String> m);


    /**
     * 预约仪器台账
     **/
    @Headers("content-type: application/json")
    @POST("reservation/AppInst")
    b0<ApiBean<String>> addInstrumentAppointment(@Header("Authorization") String token, @Body d0 body);


    /**
     * 更新预约仪器台账
     **/
    @Headers("content-type: application/json")
    @PUT("reservation/AppInst")
    b0<ApiBean<String>> editInstrumentAppointment(@Header("Authorization") String token, @Body d0 body);

    /**
     * 所属机构表
     **/
    @GET("reservation/institutions/treeselect")
    b0<ApiBean<List<ChildrenBean>>> treeselect(@Header("Authorization") String token);

    /**
     * 仪器设备等级
     **/
    @GET("system/tenantdict/listForSelect/12")
    b0<ApiBean<List<DictBean>>> getEquipmentLevel(@Header("Authorization") String token);

    /**
     * 仪器设备类别
     **/
    @GET("system/tenantdict/listForSelect/11")
    b0<ApiBean<List<DictBean>>> getEquipmentType(@Header("Authorization") String token);
    /**
     * 用户列表
     **/
    @GET("system/user/")
    b0<ApiBean<List<UserListBean.RolesBean>>> user(@Header("Authorization") String token);

    /**
     * 新增会议室
     **/
    @Headers("content-type: application/json")
    @POST("reservation/room")
    b0<ApiBean<String>> addRoom(@Header("Authorization") String token, @Body d0 body);

    /**
     * 新增仪器
     **/
    @Headers("content-type: application/json")
    @POST("reservation/apparatus")
    b0<ApiBean<String>> addInstrument(@Header("Authorization") String token, @Body d0 body);

    /**
     * 更新仪器
     **/
    @Headers("content-type: application/json")
    @PUT("reservation/apparatus")
    b0<ApiBean<String>> editInstrument(@Header("Authorization") String token, @Body d0 body);

    /**
     * 删除仪器
     **/
    @DELETE("reservation/apparatus/{ids}")
    b0<ApiBean<String>> deleteInstrument(@Header("Authorization") String token, @Path("ids") String join);

    /**
     * 仪器列表
     **/
    @GET("reservation/apparatus/list")
    b0<ApiBean<List<RoomListBean.InstrumentListBean>>> getInstrumentlist(@Header("Authorization") String token, @QueryMap Map<String, String> m);
}
