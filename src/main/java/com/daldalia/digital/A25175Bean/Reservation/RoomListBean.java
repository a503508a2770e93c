/*
 * Describes one room and the instruments in it as two Serializable classes. The outer bean keeps
 * the room's text fields and a list of InstrumentListBean, and each instrument keeps its own
 * fields plus a list of image URLs. Getters and setters store and return references unchanged, so
 * lists handed out are the bean's own lists. Every scalar, counts and prices included, is a String
 * and null until set, so arithmetic or sorting needs parsing first.
 */
package com.daldalia.digital.A25175Bean.Reservation;

import java.io.Serializable;
import java.util.List;

/**
 * 会议室（含房间内的仪器设备）
 **/
public class RoomListBean implements Serializable {

    private String id;
    private String no;
    private String name;
    /**
     * num is text; comparing two values as strings orders "10" before "9", so parse before any
     * numeric comparison.
     */
    private String num;
    private String stat;
    /**
     * level and rank are text too, and string ordering of them differs from numeric ordering in
     * the same way as num.
     */
    private String level;
    private String rank;
    /**
     * type and roomtype are two separate fields; nothing here keeps them consistent with each
     * other.
     */
    private String type;
    private String roomtype;
    private String local;
    private String remarks;
    private String photo;
    /**
     * institutionsId and institutionsName are set independently, so a caller updating one must
     * update the other to keep them matched.
     */
    private String institutionsId;
    private String institutionsName;
    /**
     * Stored as given, with no check that endtime follows starttime.
     */
    private String starttime;
    private String endtime;
    /**
     * Null until set; the list is kept by reference and, for serialization, must be a serializable
     * implementation such as ArrayList.
     */
    private List<InstrumentListBean> instrumentList;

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

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getStat() {
        return stat;
    }

    public void setStat(String stat) {
        this.stat = stat;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getRank() {
        return rank;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getRoomtype() {
        return roomtype;
    }

    public void setRoomtype(String roomtype) {
        this.roomtype = roomtype;
    }

    public String getLocal() {
        return local;
    }

    public void setLocal(String local) {
        this.local = local;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getInstitutionsId() {
        return institutionsId;
    }

    public void setInstitutionsId(String institutionsId) {
        this.institutionsId = institutionsId;
    }

    public String getInstitutionsName() {
        return institutionsName;
    }

    public void setInstitutionsName(String institutionsName) {
        this.institutionsName = institutionsName;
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

    public List<InstrumentListBean> getInstrumentList() {
        return instrumentList;
    }

    public void setInstrumentList(List<InstrumentListBean> instrumentList) {
        this.instrumentList = instrumentList;
    }

    /**
     * Static nested, so instruments can be built without a room instance; it is Serializable so
     * the room's list can be written along with the room.
     */
    public static class InstrumentListBean implements Serializable {

        private String id;
        private String no;
        private String name;
        private String stat;
        /**
         * price, num and amount are text, so any total over the list requires parsing each one and
         * deciding how to treat null.
         */
        private String price;
        private String level;
        private String rank;
        private String type;
        private String instrtype;
        private String num;
        private String advance;
        private String unit;
        private String remarks;
        private String amount;
        /**
         * Images here are a list with one URL per element, while the room's photo is a single
         * String; null when none were set.
         */
        private List<String> urls;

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

        public String getStat() {
            return stat;
        }

        public void setStat(String stat) {
            this.stat = stat;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getLevel() {
            return level;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public String getRank() {
            return rank;
        }

        public void setRank(String rank) {
            this.rank = rank;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getInstrtype() {
            return instrtype;
        }

        public void setInstrtype(String instrtype) {
            this.instrtype = instrtype;
        }

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public String getAdvance() {
            return advance;
        }

        public void setAdvance(String advance) {
            this.advance = advance;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public String getRemarks() {
            return remarks;
        }

        public void setRemarks(String remarks) {
            this.remarks = remarks;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public List<String> getUrls() {
            return urls;
        }

        public void setUrls(List<String> urls) {
            this.urls = urls;
        }
    }
}
