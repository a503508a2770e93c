/*
 * Declares the reservation calls for meeting rooms, instruments and equipment. These cover
 * availability lookups by date, paged lists, a treeselect lookup, and create, edit and delete
 * operations for each kind and for their appointments. Check calls take auditInfo. Instruments and
 * equipment share a bean type, so both kinds of list yield RoomListBean.InstrumentListBean. No
 * method returns a value. The BaseHttpObserver passed last receives the data with a total count,
 * or receives an ApiException.
 */
package com.daldalia.digital.A25175Http.model;

import com.daldalia.digital.A25175Bean.Reservation.AppointmentListBean;
import com.daldalia.digital.A25175Bean.Reservation.ChildrenBean;
import com.daldalia.digital.A25175Bean.Reservation.InstrumentAppointmentBean;
import com.daldalia.digital.A25175Bean.Reservation.InstrumentsBean;
import com.daldalia.digital.A25175Bean.Reservation.RoomListBean;
import com.daldalia.digital.A25175Bean.System.DictBean;
import com.daldalia.digital.A25175Http.BaseHttpObserver;

import java.util.List;

public interface ReservationModel {
    /**
     * Availability takes a single date. Rooms come back as RoomListBean, while the two
     * availability calls that follow return the nested InstrumentListBean.
     */
    void getAvaliableRoomlist(String startDate, BaseHttpObserver<List<RoomListBean>> baseHttpObserver);

    void getAvaliableInstrumentlist(String date, BaseHttpObserver<List<RoomListBean.InstrumentListBean>> baseHttpObserver);

    void getAvaliableEquipmentlist(String date, BaseHttpObserver<List<RoomListBean.InstrumentListBean>> baseHttpObserver);


    void treeselect(String sort, BaseHttpObserver<List<ChildrenBean>> baseHttpObserver);

    /**
     * Books a room by meetingId and attaches instruments as InstrumentsBean objects rather than
     * plain ids.
     */
    void addAppointment(String userId, String meetingId, List<InstrumentsBean> instrumentIds, String startDate, String endDate, String theme, String remark, BaseHttpObserver<String> baseHttpObserver);

    /**
     * Takes the same fields as addInstrument plus instrumentLevel and instrumentType. fileUrls
     * carries any number of file URLs.
     */
    void addEquipment(String instrumentName, String categoryId, String instrumentLevel, String instrumentType, String codeSerial, String instrumentStatus, String deviceId, List<String> fileUrls, String remark, BaseHttpObserver<String> baseHttpObserver);

    void addInstrument(String instrumentName, String categoryId, String codeSerial, String instrumentStatus, String deviceId, List<String> fileUrls, String remark, BaseHttpObserver<String> baseHttpObserver);

    void addInstrumentAppointment(String userId, String instrumentId, String startTime, String endTime, String theme, String deptId, String remark, BaseHttpObserver<String> baseHttpObserver);

    void addRoom(String meetingName, String meetingCode, String meetingFloor, String meetingArea, String meetingStatus, String startUsedTime, String meetingUpdateTime, List<String> fileUrls, String remark, String capacity, String equipment, String isOccupied, String theme, BaseHttpObserver<String> baseHttpObserver);

    /**
     * check and checkInstrumentAppointment share one signature, so the method chosen decides which
     * kind of record subscribeId is taken to be.
     */
    void check(String subscribeId, String userId, String auditInfo, BaseHttpObserver<String> baseHttpObserver);

    void checkInstrumentAppointment(String subscribeId, String userId, String auditInfo, BaseHttpObserver<String> baseHttpObserver);

    /**
     * Most deletes pair an id with userId. deleteInstrument instead pairs instrumentId with
     * deptId, and deleteEquipment and deleteRoom both take a subscribeId.
     */
    void deleteAppointment(String subscribeId, String userId, BaseHttpObserver<String> baseHttpObserver);

    void deleteEquipment(String subscribeId, String userId, BaseHttpObserver<String> baseHttpObserver);

    void deleteInstrument(String instrumentId, String deptId, BaseHttpObserver<String> baseHttpObserver);

    void deleteInstrumentAppointment(String subscribeInstrumentId, String userId, BaseHttpObserver<String> baseHttpObserver);

    void deleteRoom(String subscribeId, String userId, BaseHttpObserver<String> baseHttpObserver);

    /**
     * Argument order differs from addAppointment: meetingId comes before userId here, so a call
     * copied positionally from the add call would swap them.
     */
    void editAppointment(String subscribeId, String meetingId, String userId, List<InstrumentsBean> instrumentIds, String startDate, String endDate, String theme, String remark, BaseHttpObserver<String> baseHttpObserver);

    void editEquipment(String equipmentId, String instrumentName, String categoryId, String instrumentLevel, String instrumentType, String codeSerial, String instrumentStatus, String deviceId, List<String> fileUrls, String remark, BaseHttpObserver<String> baseHttpObserver);

    /**
     * The leading id is deviceId, and deptId sits where addInstrument takes deviceId.
     */
    void editInstrument(String deviceId, String instrumentName, String categoryId, String codeSerial, String instrumentStatus, String deptId, List<String> fileUrls, String remark, BaseHttpObserver<String> baseHttpObserver);

    /**
     * instrumentId precedes userId here, the reverse of addInstrumentAppointment, and the times
     * are named startDate and endDate.
     */
    void editInstrumentAppointment(String subscribeInstrumentId, String instrumentId, String userId, String startDate, String endDate, String theme, String deptId, String remark, BaseHttpObserver<String> baseHttpObserver);

    void editRoom(String meetingId, String meetingName, String meetingCode, String meetingFloor, String meetingArea, String status, String startUsedTime, String meetingUpdateTime, List<String> fileUrls, String remark, String capacity, String equipment, String isOccupied, String theme, BaseHttpObserver<String> baseHttpObserver);

    /**
     * startTime3 is passed in addition to startTime and endTime. All values, including pageNum and
     * pageSize, are Strings.
     */
    void getAppointmentList(String status, String tenantId, String startTime3, String username, String startTime, String endTime, String pageNum, String pageSize, String sort, BaseHttpObserver<List<AppointmentListBean>> baseHttpObserver);

    void getEquipmentLevel(String sort, BaseHttpObserver<List<DictBean>> baseHttpObserver);

    void getEquipmentType(String sort, BaseHttpObserver<List<DictBean>> baseHttpObserver);

    void getEquipmentlist(String instrumentName, String instrumentIds, String categoryId, String instrumentLevel, String instrumentType, String status, String sort, String pageNum,
                          String pageSize, BaseHttpObserver<List<RoomListBean.InstrumentListBean>> baseHttpObserver);

    void getInstrumentAppointmentList(String startDate, String endDate, String instrumentName, String sort, String isChecked, String instrumentId, String subscribeInstrumentIds, String pageNum,
                                      String pageSize, String status, String deptId, BaseHttpObserver<List<InstrumentAppointmentBean>> baseHttpObserver);

    /**
     * Unlike getEquipmentlist, this takes pageNum but no pageSize.
     */
    void getInstrumentlist(String instrumentName, String instrumentIds, String categoryId, String instrumentStatus, String sort, String pageNum,
                           BaseHttpObserver<List<RoomListBean.InstrumentListBean>> baseHttpObserver);

    void getRoomList(String meetingIds, String meetingName, String meetingCode, String meetingArea, String meetingStatus, String equipment, String capacity, String pageNum,
                     String pageSize, String sort, BaseHttpObserver<List<RoomListBean>> baseHttpObserver);

    /**
     * Returns a single RoomListBean rather than a list.
     */
    void roomDetail(String meetingId, String sort, BaseHttpObserver<RoomListBean> baseHttpObserver);
}
