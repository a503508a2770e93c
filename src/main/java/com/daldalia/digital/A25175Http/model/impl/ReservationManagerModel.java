/*
 * Builds and sends the reservation module's requests: venue bookings and their approval,
 * instrument bookings, equipment, instruments, venues, the institution tree and two dictionary
 * lookups. One shared instance, created lazily by getInstance, holds a ReservationTask obtained
 * from HttpManager. Each request method makes exactly one task call and passes its result,
 * together with the caller's observer, to HttpManager.commonBindObserver. List queries pass their
 * filters as a string map. Create, edit and approve calls serialize their arguments into a
 * JSONObject and send its text as a text/plain RequestBody. Results reach callers only through the
 * observer, since every request method is void.
 */
package com.daldalia.digital.A25175Http.model.impl;

import com.daldalia.digital.A25175Bean.Reservation.AppointmentListBean;
import com.daldalia.digital.A25175Bean.Reservation.ChildrenBean;
import com.daldalia.digital.A25175Bean.Reservation.InstrumentAppointmentBean;
import com.daldalia.digital.A25175Bean.Reservation.InstrumentsBean;
import com.daldalia.digital.A25175Bean.Reservation.RoomListBean;
import com.daldalia.digital.A25175Bean.System.DictBean;
import com.daldalia.digital.A25175Http.BaseHttpObserver;
import com.daldalia.digital.A25175Http.HttpManager;
import com.daldalia.digital.A25175Http.model.ReservationModel;
import com.daldalia.digital.A25175Http.task.ReservationTask;

import okhttp3.RequestBody;
import okhttp3.MediaType;

import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * ReservationManagerModel
 * <p>
 * 场地预约管理
 */
public class ReservationManagerModel implements ReservationModel {

    /**
     * Set once in the constructor and only read afterwards. Every request method goes through this
     * one task, so it lives as long as the shared instance.
     */
    private ReservationTask task;
    /**
     * This is volatile so that a thread that sees a non-null reference in the unlocked first check
     * of getInstance also sees the task field that the constructor set.
     */
    private static volatile ReservationManagerModel mInstance;

    /**
     * The constructor is private, so getInstance is the only way to get an instance. The task is
     * fetched here once, not on each request.
     */
    private ReservationManagerModel() {
        this.task = HttpManager.getService(ReservationTask.class);
    }

    /**
     * Double-checked locking. The first null test skips the lock once the instance exists. The
     * second test, inside the lock, stops two threads that both passed the first test from each
     * building an instance.
     */
    public final static ReservationManagerModel getInstance() {
        if (null == mInstance) {
            synchronized (ReservationManagerModel.class) {
                if (null == mInstance) {
                    mInstance = new ReservationManagerModel();
                }
            }
        }
        // Every call after the first returns the same object.
        return mInstance;
    }

    /**
     * 获取场地预约列表（分页）
     *
     * @param token
     * @param pageNo
     * @param pageSize
     * @param roomNo
     * @param roomName
     * @param phone
     * @param startTime
     * @param endTime
     * @param checkStat
     * @param observer
     */
    @Override
    public void getAppointmentList(String token, String pageNo, String pageSize, String roomNo, String roomName, String phone,
                                   String startTime, String endTime, String checkStat, BaseHttpObserver<List<AppointmentListBean>> observer) {
        // Filters go in under the server's parameter names, which differ from the argument names:
        // pageNo becomes pageNum, startTime becomes starttime, and roomNo becomes
        // reservationRoom.no. HashMap accepts null values, so an unset filter is still stored as a
        // key with null, and the task decides how such entries are sent.
        HashMap<String, String> map = new HashMap<>();
        // pageNo and pageSize are strings passed as given, such as "1" and "20". Nothing here
        // checks that they are numeric or positive.
        map.put("pageNum", pageNo);
        map.put("pageSize", pageSize);
        map.put("reservationRoom.no", roomNo);
        map.put("reservationRoom.name", roomName);
        map.put("phone", phone);
        map.put("starttime", startTime);
        map.put("endtime", endTime);
        map.put("checkStat", checkStat);

        // The token and map go to the task unchanged, and the resulting list reaches the caller
        // through the observer.
        HttpManager.commonBindObserver(this.task.getAppointmentList(token, map), observer);
    }

    /**
     * 新增场地预约
     *
     * @param token
     * @param room
     * @param instruments
     * @param phone
     * @param selectDate
     * @param startTime
     * @param endTime
     * @param observer
     */
    @Override
    public void addAppointment(String token, String room, List<InstrumentsBean> instruments, String phone, String selectDate,
                               String startTime, String endTime, BaseHttpObserver<String> observer) {
        // Everything that can throw JSONException sits in this try. A failure is only printed to
        // standard output, so no request is made and this method never calls the observer.
        try {
            // Keys are the server's field names. With org.json, putting a null value removes the
            // key instead of writing null, so a null phone or date is left out of the body rather
            // than sent as null.
            JSONObject object = new JSONObject();
            object.put("room", room);
            JSONArray jsonArray = new JSONArray();
            // Each bean becomes one object with instrId and number, in list order. An empty list
            // gives an empty instruments array. A null list throws NullPointerException, which the
            // catch below does not take because it only handles JSONException.
            for (InstrumentsBean bean : instruments) {
                JSONObject object2 = new JSONObject();
                object2.put("instrId", bean.getInstrId());
                object2.put("number", bean.getNumber());
                jsonArray.put(object2);
            }
            // For example, room "A1", one bean with instrId 7 and number 2, and phone "123" give a
            // body holding room A1, an instruments array with the single entry instrId 7 / number
            // 2, and phone 123, plus the date and both times.
            object.put("instruments", jsonArray);
            object.put("phone", phone);
            object.put("selectDate", selectDate);
            object.put("starttime", startTime);
            object.put("endtime", endTime);

            // The JSON string is sent as-is with a text/plain media type. Every JSON-body method
            // in this class builds its body the same way.
            RequestBody body = RequestBody.create(MediaType.parse("text/plain"), object.toString());
            HttpManager.commonBindObserver(this.task.addAppointment(token, body), observer);
        } catch (JSONException e) {
            System.out.println(e.toString());
        }
    }

    /**
     * 根据Id删除场地预约信息
     *
     * @param token
     * @param id
     * @param observer
     */
    @Override
    public void deleteAppointment(String token, String id, BaseHttpObserver<String> observer) {
        // The id goes straight to the task; no map or body is built here.
        HttpManager.commonBindObserver(this.task.deleteAppointment(token, id), observer);
    }

    /**
     * 场地预约审批
     *
     * @param token
     * @param id
     * @param checkStat
     * @param observer
     */
    @Override
    public void check(String token, String id, String checkStat, BaseHttpObserver<String> observer) {
        // Failure handling is the same as in addAppointment: a JSONException skips the request,
        // and the observer hears nothing from this method.
        try {
            JSONObject object = new JSONObject();
            // Approval sends only the id and the new checkStat; no other booking fields are part
            // of this body.
            object.put("id", id);
            object.put("checkStat", checkStat);

            RequestBody body = RequestBody.create(MediaType.parse("text/plain"), object.toString());
            HttpManager.commonBindObserver(this.task.check(token, body), observer);
        } catch (JSONException e) {
            System.out.println(e.toString());
        }
    }

    /**
     * 获取场地列表
     *
     * @param token
     * @param observer
     */
    @Override
    public void getAvaliableRoomlist(String token, BaseHttpObserver<List<RoomListBean>> observer) {
        // Needs only the token, with no paging or filter arguments.
        HttpManager.commonBindObserver(this.task.getAvaliableRoomlist(token), observer);
    }

    /**
     * 修改场地预约信息
     *
     * @param token
     * @param id
     * @param room
     * @param instruments
     * @param phone
     * @param selectDate
     * @param starttime
     * @param endtime
     * @param observer
     */
    @Override
    public void editAppointment(String token, String id, String room, List<InstrumentsBean> instruments, String phone, String
            selectDate, String starttime, String endtime, BaseHttpObserver<String> observer) {
        try {
            JSONObject object = new JSONObject();
            // Same layout as addAppointment apart from the leading id field. Changing a key in one
            // method but not the other makes add and edit send different shapes.
            object.put("id", id);
            object.put("room", room);
            JSONArray jsonArray = new JSONArray();
            // Same conversion as in addAppointment: one object per bean, an empty list gives an
            // empty array, and a null list throws NullPointerException outside the catch.
            for (InstrumentsBean bean : instruments) {
                JSONObject object2 = new JSONObject();
                object2.put("instrId", bean.getInstrId());
                object2.put("number", bean.getNumber());
                jsonArray.put(object2);
            }
            object.put("instruments", jsonArray);
            object.put("phone", phone);
            object.put("selectDate", selectDate);
            // The parameters are spelled starttime and endtime here, but they land under the same
            // keys as startTime and endTime in addAppointment.
            object.put("starttime", starttime);
            object.put("endtime", endtime);

            RequestBody body = RequestBody.create(MediaType.parse("text/plain"), object.toString());
            HttpManager.commonBindObserver(this.task.editAppointment(token, body), observer);
        } catch (JSONException e) {
            System.out.println(e.toString());
        }
    }

    /**
     * 获取指定场地详情
     *
     * @param token
     * @param id
     * @param observer
     */
    @Override
    public void roomDetail(String token, String id, BaseHttpObserver<RoomListBean> observer) {
        // The id is passed directly, and the observer receives one RoomListBean rather than a
        // list.
        HttpManager.commonBindObserver(this.task.roomDetail(token, id), observer);
    }

    /**
     * 获取当前可用器材库存
     *
     * @param token
     * @param observer
     */
    @Override
    public void getAvaliableEquipmentlist(String token, BaseHttpObserver<List<RoomListBean.InstrumentListBean>> observer) {
        // Uses a different task call from getAvaliableInstrumentlist, but both observers receive
        // lists of RoomListBean.InstrumentListBean.
        HttpManager.commonBindObserver(this.task.getAvaliableEquipmentlist(token), observer);
    }

    /**
     * 获取当前可用器械库存
     *
     * @param token
     * @param observer
     */
    @Override
    public void getAvaliableInstrumentlist(String token, BaseHttpObserver<List<RoomListBean.InstrumentListBean>> observer) {
        HttpManager.commonBindObserver(this.task.getAvaliableInstrumentlist(token), observer);
    }

    /**
     * 获取器械预约列表（分页）
     *
     * @param token
     * @param pageNo
     * @param pageSize
     * @param appId
     * @param startTime
     * @param endTime
     * @param detail
     * @param num
     * @param remark
     * @param checkStat
     * @param cancelFlag
     * @param observer
     */
    @Override
    public void getInstrumentAppointmentList(String token, String pageNo, String pageSize, String appId, String
            startTime, String endTime, String detail, String num, String remark, String checkStat, String cancelFlag, BaseHttpObserver<List<InstrumentAppointmentBean>> observer) {
        // Ten entries under server names. appId is sent as lowercase appid, and the remaining
        // filters keep their argument names. Null arguments stay in the map as keys with null
        // values.
        HashMap<String, String> map = new HashMap<>();
        map.put("pageNum", pageNo);
        map.put("pageSize", pageSize);
        map.put("appid", appId);
        map.put("starttime", startTime);
        map.put("endtime", endTime);
        map.put("detail", detail);
        map.put("num", num);
        map.put("remark", remark);
        map.put("checkStat", checkStat);
        map.put("cancelFlag", cancelFlag);

        HttpManager.commonBindObserver(this.task.getInstrumentAppointmentList(token, map), observer);
    }

    /**
     * 新增器械预约信息
     *
     * @param token
     * @param appId
     * @param startTime
     * @param endTime
     * @param num
     * @param detail
     * @param remarks
     * @param observer
     */
    @Override
    public void addInstrumentAppointment(String token, String appId, String startTime, String endTime, String num, String
            detail, String remarks, BaseHttpObserver<String> observer) {
        try {
            JSONObject object = new JSONObject();
            // The key is lowercase appid, matching the list filter. num is a String, so the JSON
            // holds it as text: num "3" is written as "num":"3". The list query filters by remark,
            // but this body writes remarks.
            object.put("appid", appId);
            object.put("starttime", startTime);
            object.put("endtime", endTime);
            object.put("num", num);
            object.put("detail", detail);
            object.put("remarks", remarks);

            RequestBody body = RequestBody.create(MediaType.parse("text/plain"), object.toString());
            HttpManager.commonBindObserver(this.task.addInstrumentAppointment(token, body), observer);
        } catch (JSONException e) {
            System.out.println(e.toString());
        }
    }

    /**
     * Edits an instrument booking. The body matches addInstrumentAppointment with the id added
     * first, and it goes to the task's editInstrumentAppointment call.
     */
    @Override
    public void editInstrumentAppointment(String token, String id, String appId, String startTime, String endTime, String num,
                                          String detail, String remarks, BaseHttpObserver<String> observer) {
        try {
            JSONObject object = new JSONObject();
            object.put("id", id);
            object.put("appid", appId);
            object.put("starttime", startTime);
            object.put("endtime", endTime);
            object.put("num", num);
            object.put("detail", detail);
            object.put("remarks", remarks);
            RequestBody body = RequestBody.create(MediaType.parse("text/plain"), object.toString());
            HttpManager.commonBindObserver(this.task.editInstrumentAppointment(token, body), observer);
        } catch (JSONException e) {
            System.out.println(e.toString());
        }
    }

    /**
     * 根据Id删除器械预约
     *
     * @param token
     * @param id
     * @param observer
     */
    @Override
    public void deleteInstrumentAppointment(String token, String id, BaseHttpObserver<String> observer) {
        // The id goes straight to the task without a map or body.
        HttpManager.commonBindObserver(this.task.deleteInstrumentAppointment(token, id), observer);
    }

    /**
     * 器械预约审批
     *
     * @param token
     * @param id
     * @param stat
     * @param observer
     */
    @Override
    public void checkInstrumentAppointment(String token, String id, String stat, BaseHttpObserver<String> observer) {
        try {
            JSONObject object = new JSONObject();
            object.put("id", id);
            // Instrument approval writes the status under stat, while venue approval in check
            // writes it under checkStat. Each endpoint has its own key.
            object.put("stat", stat);

            RequestBody body = RequestBody.create(MediaType.parse("text/plain"), object.toString());
            HttpManager.commonBindObserver(this.task.checkInstrumentAppointment(token, body), observer);
        } catch (JSONException e) {
            System.out.println(e.toString());
        }
    }

    /**
     * 获取器材列表（分页）
     *
     * @param token
     * @param pageNo
     * @param pageSize
     * @param no
     * @param name
     * @param price
     * @param stat
     * @param level
     * @param type
     * @param observer
     */
    @Override
    public void getEquipmentlist(String token, String pageNo, String pageSize, String no, String name, String price, String
            stat, String level, String type, BaseHttpObserver<List<RoomListBean.InstrumentListBean>> observer) {
        // Paging plus six filters. price is a String put as given, so no range or format rules are
        // applied here.
        HashMap<String, String> map = new HashMap<>();
        map.put("pageNum", pageNo);
        map.put("pageSize", pageSize);
        map.put("no", no);
        map.put("name", name);
        map.put("price", price);
        map.put("stat", stat);
        map.put("level", level);
        map.put("type", type);

        HttpManager.commonBindObserver(this.task.getEquipmentlist(token, map), observer);
    }

    /**
     * 新增器材信息
     *
     * @param token
     * @param no
     * @param name
     * @param stat
     * @param level
     * @param type
     * @param price
     * @param urls
     * @param remarks
     * @param observer
     */
    @Override
    public void addEquipment(String token, String no, String name, String stat, String level, String type, String
            price, List<String> urls, String remarks, BaseHttpObserver<String> observer) {
        try {
            JSONObject object = new JSONObject();
            object.put("no", no);
            object.put("name", name);
            object.put("stat", stat);
            object.put("level", level);
            object.put("type", type);
            object.put("price", price);
            // The URLs are copied into a JSON array of strings in list order, so ["a.jpg","b.jpg"]
            // stays two entries. An empty list gives an empty array. A null list throws
            // NullPointerException, which the JSONException catch does not take.
            JSONArray jsonArray = new JSONArray();
            for (String bean : urls) {
                jsonArray.put(bean);
            }
            object.put("urls", jsonArray);
            object.put("remarks", remarks);

            RequestBody body = RequestBody.create(MediaType.parse("text/plain"), object.toString());
            HttpManager.commonBindObserver(this.task.addEquipment(token, body), observer);
        } catch (JSONException e) {
            System.out.println(e.toString());
        }
    }

    /**
     * 根据Id删除器材信息
     *
     * @param token
     * @param id
     * @param observer
     */
    @Override
    public void deleteEquipment(String token, String id, BaseHttpObserver<String> observer) {
        // The id goes straight to the task.
        HttpManager.commonBindObserver(this.task.deleteEquipment(token, id), observer);
    }

    /**
     * 修改器材信息
     *
     * @param token
     * @param id
     * @param no
     * @param name
     * @param stat
     * @param level
     * @param type
     * @param price
     * @param urls
     * @param remarks
     * @param observer
     */
    @Override
    public void editEquipment(String token, String id, String no, String name, String stat, String level, String type, String
            price, List<String> urls, String remarks, BaseHttpObserver<String> observer) {
        try {
            JSONObject object = new JSONObject();
            // Same fields as addEquipment, with the id first. Every field is rewritten from the
            // arguments, and any null argument is dropped from the body by put rather than sent as
            // null.
            object.put("id", id);
            object.put("no", no);
            object.put("name", name);
            object.put("stat", stat);
            object.put("level", level);
            object.put("type", type);
            object.put("price", price);
            JSONArray jsonArray = new JSONArray();
            for (String bean : urls) {
                jsonArray.put(bean);
            }
            object.put("urls", jsonArray);
            object.put("remarks", remarks);

            RequestBody body = RequestBody.create(MediaType.parse("text/plain"), object.toString());
            HttpManager.commonBindObserver(this.task.editEquipment(token, body), observer);
        } catch (JSONException e) {
            System.out.println(e.toString());
        }
    }

    /**
     * 获取器械列表（分页）
     *
     * @param token
     * @param pageNo
     * @param pageSize
     * @param no
     * @param name
     * @param stat
     * @param observer
     */
    @Override
    public void getInstrumentlist(String token, String pageNo, String pageSize, String no, String name,
                                  String stat, BaseHttpObserver<List<RoomListBean.InstrumentListBean>> observer) {
        // Only no, name and stat filter this list, fewer filters than getEquipmentlist, though
        // both deliver RoomListBean.InstrumentListBean lists.
        HashMap<String, String> map = new HashMap<>();
        map.put("pageNum", pageNo);
        map.put("pageSize", pageSize);
        map.put("no", no);
        map.put("name", name);
        map.put("stat", stat);

        HttpManager.commonBindObserver(this.task.getInstrumentlist(token, map), observer);
    }

    /**
     * 新增器械信息
     *
     * @param token
     * @param name
     * @param stat
     * @param stall
     * @param inventory
     * @param urls
     * @param remarks
     * @param observer
     */
    @Override
    public void addInstrument(String token, String name, String stat, String stall, String inventory, List<String> urls, String
            remarks, BaseHttpObserver<String> observer) {
        try {
            JSONObject object = new JSONObject();
            object.put("name", name);
            object.put("stat", stat);
            // The argument names differ from the keys sent: stall goes under num and inventory
            // under advance. For stall "4" and inventory "10", the body holds "num":"4" and
            // "advance":"10".
            object.put("num", stall);
            object.put("advance", inventory);
            JSONArray jsonArray = new JSONArray();
            for (String bean : urls) {
                jsonArray.put(bean);
            }
            object.put("urls", jsonArray);
            object.put("remarks", remarks);

            RequestBody body = RequestBody.create(MediaType.parse("text/plain"), object.toString());
            HttpManager.commonBindObserver(this.task.addInstrument(token, body), observer);
        } catch (JSONException e) {
            System.out.println(e.toString());
        }
    }

    /**
     * 根据Id删除器械信息
     *
     * @param token
     * @param id
     * @param observer
     */
    @Override
    public void deleteInstrument(String token, String id, BaseHttpObserver<String> observer) {
        // The id goes straight to the task.
        HttpManager.commonBindObserver(this.task.deleteInstrument(token, id), observer);
    }

    /**
     * 器械修改
     *
     * @param token
     * @param id
     * @param name
     * @param stat
     * @param stall
     * @param inventory
     * @param urls
     * @param remarks
     * @param observer
     */
    @Override
    public void editInstrument(String token, String id, String name, String stat, String stall, String inventory,
                               List<String> urls, String remarks, BaseHttpObserver<String> observer) {
        try {
            JSONObject object = new JSONObject();
            object.put("id", id);
            object.put("name", name);
            object.put("stat", stat);
            // Same renaming as addInstrument: stall goes under num and inventory under advance.
            // Keeping this mapping identical in both methods keeps add and edit consistent.
            object.put("num", stall);
            object.put("advance", inventory);
            JSONArray jsonArray = new JSONArray();
            for (String bean : urls) {
                jsonArray.put(bean);
            }
            object.put("urls", jsonArray);
            object.put("remarks", remarks);

            RequestBody body = RequestBody.create(MediaType.parse("text/plain"), object.toString());
            HttpManager.commonBindObserver(this.task.editInstrument(token, body), observer);
        } catch (JSONException e) {
            System.out.println(e.toString());
        }
    }

    /**
     * 获取场地列表（分页）
     *
     * @param token
     * @param pageNo
     * @param pageSize
     * @param no
     * @param name
     * @param num
     * @param stat
     * @param level
     * @param type
     * @param local
     * @param observer
     */
    @Override
    public void getRoomList(String token, String pageNo, String pageSize, String no, String name,
                            String num, String stat, String level, String type, String local, BaseHttpObserver<List<RoomListBean>> observer) {
        // Nine filters plus paging; local is a filter here and also a body field in addRoom and
        // editRoom.
        HashMap<String, String> map = new HashMap<>();
        map.put("pageNum", pageNo);
        map.put("pageSize", pageSize);
        map.put("no", no);
        map.put("name", name);
        map.put("num", num);
        map.put("stat", stat);
        map.put("level", level);
        map.put("type", type);
        map.put("local", local);

        HttpManager.commonBindObserver(this.task.getRoomList(token, map), observer);
    }

    /**
     * 新增场地信息
     *
     * @param token
     * @param no
     * @param name
     * @param num
     * @param stat
     * @param level
     * @param type
     * @param instruments
     * @param local
     * @param institutionsid
     * @param roleid
     * @param photo
     * @param history
     * @param observer
     */
    @Override
    public void addRoom(String token, String no, String name, String num, String stat, String level, String type, List<String>
            instruments, String local, String institutionsid, String roleid, String photo, String history, BaseHttpObserver<String> observer) {
        try {
            JSONObject object = new JSONObject();
            object.put("no", no);
            object.put("name", name);
            object.put("num", num);
            object.put("stat", stat);
            object.put("level", level);
            object.put("type", type);
            // The instrument ids are sent as a plain string array under instrumentIds, not as the
            // instrId/number objects used for bookings, so ["1","5"] stays ["1","5"]. A null list
            // throws NullPointerException outside the catch.
            JSONArray jsonArray = new JSONArray();
            for (String bean : instruments) {
                jsonArray.put(bean);
            }
            object.put("instrumentIds", jsonArray);
            object.put("local", local);
            // Key casing differs from the argument names: institutionsid goes under institutionsId
            // and roleid under roleId.
            object.put("institutionsId", institutionsid);
            object.put("roleId", roleid);
            object.put("photo", photo);
            // The history argument is written under remarks; the body has no history key.
            object.put("remarks", history);

            RequestBody body = RequestBody.create(MediaType.parse("text/plain"), object.toString());
            HttpManager.commonBindObserver(this.task.addRoom(token, body), observer);
        } catch (JSONException e) {
            System.out.println(e.toString());
        }
    }

    /**
     * 根据Id删除场地信息
     *
     * @param token
     * @param id
     * @param observer
     */
    @Override
    public void deleteRoom(String token, String id, BaseHttpObserver<String> observer) {
        // The id goes straight to the task.
        HttpManager.commonBindObserver(this.task.deleteRoom(token, id), observer);
    }

    /**
     * 场地修改
     *
     * @param token
     * @param id
     * @param no
     * @param name
     * @param num
     * @param stat
     * @param level
     * @param type
     * @param instruments
     * @param local
     * @param institutionsid
     * @param roleid
     * @param photo
     * @param history
     * @param observer
     */
    @Override
    public void editRoom(String token, String id, String no, String name, String num, String stat, String level, String
            type, List<String> instruments, String local, String institutionsid, String roleid, String photo, String history, BaseHttpObserver<String> observer) {
        try {
            JSONObject object = new JSONObject();
            // Same body as addRoom with the id first, including the instruments-to-instrumentIds
            // and history-to-remarks mappings.
            object.put("id", id);
            object.put("no", no);
            object.put("name", name);
            object.put("num", num);
            object.put("stat", stat);
            object.put("level", level);
            object.put("type", type);
            JSONArray jsonArray = new JSONArray();
            for (String bean : instruments) {
                jsonArray.put(bean);
            }
            object.put("instrumentIds", jsonArray);
            object.put("local", local);
            object.put("institutionsId", institutionsid);
            object.put("roleId", roleid);
            object.put("photo", photo);
            object.put("remarks", history);

            RequestBody body = RequestBody.create(MediaType.parse("text/plain"), object.toString());
            HttpManager.commonBindObserver(this.task.editRoom(token, body), observer);
        } catch (JSONException e) {
            System.out.println(e.toString());
        }
    }

    /**
     * 获取机构列表
     *
     * @param token
     * @param observer
     */
    @Override
    public void treeselect(String token, BaseHttpObserver<List<ChildrenBean>> observer) {
        // Needs only the token. The observer receives the ChildrenBean list exactly as the task
        // delivers it.
        HttpManager.commonBindObserver(this.task.treeselect(token), observer);
    }

    /**
     * 查询器材级别
     *
     * @param token
     * @param observer
     */
    @Override
    public void getEquipmentLevel(String token, BaseHttpObserver<List<DictBean>> observer) {
        // Level and type lookups both deliver DictBean lists and differ only in which task call
        // they make.
        HttpManager.commonBindObserver(this.task.getEquipmentLevel(token), observer);
    }

    /**
     * 查询器材类型
     *
     * @param token
     * @param observer
     */
    @Override
    public void getEquipmentType(String token, BaseHttpObserver<List<DictBean>> observer) {
        HttpManager.commonBindObserver(this.task.getEquipmentType(token), observer);
    }

}
