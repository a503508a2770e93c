/*
 * Holds one booking as text fields plus two nested types: the booked room and the list of
 * instruments booked with it. The outer bean keeps a single ReservationRoomBean reference and a
 * list of AppointmentInstrumentsBean, and both are stored and returned by reference, so changing
 * what a getter returns changes this object. All three classes implement Serializable so the
 * nested graph can be serialized together; every scalar is a String and stays null until set.
 */
package com.daldalia.digital.A25175Bean.Reservation;

import java.io.Serializable;
import java.util.List;

/**
 * 会议室预约
 **/
public class AppointmentListBean implements Serializable {

    private String id;
    private String photo;
    private String createTime;
    /**
     * The date and the times are separate strings. Combining startdate with starttime and endtime
     * into an instant, and checking that the end follows the start, is left to the caller because
     * nothing here validates them.
     */
    private String startdate;
    private String selectDate;
    private String starttime;
    private String endtime;
    private String userName;
    private String phone;
    /**
     * cancelFlag and checkStat are independent text codes; no setter checks one against the other,
     * so a booking can carry any pair of them.
     */
    private String cancelFlag;
    private String checkStat;
    private String checkUserName;
    /**
     * Null until set, so code reading the room's name or location must check it first.
     */
    private ReservationRoomBean reservationRoom;
    /**
     * The list the setter receives is kept as is; for serialization to succeed, its runtime
     * implementation must itself be serializable, as ArrayList is.
     */
    private List<AppointmentInstrumentsBean> appointmentInstruments;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getStartdate() {
        return startdate;
    }

    public void setStartdate(String startdate) {
        this.startdate = startdate;
    }

    public String getSelectDate() {
        return selectDate;
    }

    public void setSelectDate(String selectDate) {
        this.selectDate = selectDate;
    }

    public String getStarttime() {
        return starttime;
    }

    public void setStarttime(String starttime) {
        this.starttime = starttime;
    }

    public String getEndtime() {
        return endtime;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getCancelFlag() {
        return cancelFlag;
    }

    public void setCancelFlag(String cancelFlag) {
        this.cancelFlag = cancelFlag;
    }

    public String getCheckStat() {
        return checkStat;
    }

    public void setCheckStat(String checkStat) {
        this.checkStat = checkStat;
    }

    public String getCheckUserName() {
        return checkUserName;
    }

    public void setCheckUserName(String checkUserName) {
        this.checkUserName = checkUserName;
    }

    public ReservationRoomBean getReservationRoom() {
        return reservationRoom;
    }

    public void setReservationRoom(ReservationRoomBean reservationRoom) {
        this.reservationRoom = reservationRoom;
    }

    public List<AppointmentInstrumentsBean> getAppointmentInstruments() {
        return appointmentInstruments;
    }

    public void setAppointmentInstruments(List<AppointmentInstrumentsBean> appointmentInstruments) {
        this.appointmentInstruments = appointmentInstruments;
    }

    /**
     * Static nested, so it needs no outer instance and can be built on its own; id and no are two
     * separate text fields, neither derived from the other.
     */
    public static class ReservationRoomBean implements Serializable {

        private String id;
        private String no;
        private String name;
        private String local;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getNo() {
            return no;
        }

        public void setNo(String no) {
            this.no = no;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getLocal() {
            return local;
        }

        public void setLocal(String local) {
            this.local = local;
        }
    }

    /**
     * Static nested element of appointmentInstruments. realNum is text, so summing quantities
     * across the list means parsing each value and deciding how to handle a null or non-numeric
     * one.
     */
    public static class AppointmentInstrumentsBean implements Serializable {

        private String id;
        private String name;
        private String realNum;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getRealNum() {
            return realNum;
        }

        public void setRealNum(String realNum) {
            this.realNum = realNum;
        }
    }
}
