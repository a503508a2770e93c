/*
 * Holds the relative endpoint paths and field keys for reservation features: equipment, rooms,
 * room appointments, instruments and instrument bookings, plus dictionary, user and department
 * lookups. Each nested class pairs a PATH with a Params class whose string values are the wire
 * keys. Several add and edit pairs share one PATH and differ only by an id key, so the path alone
 * does not say which operation is meant. Braced path segments are placeholders that callers must
 * fill in before use.
 */
package com.daldalia.digital.A25175Http.request;

public class ReservationRequest {

    //设备管理
    public static final class getEquipmentlist {
        /**
         * The equipment classes use the reservation/instrument paths. getInstrumentlist and the
         * add, edit and delete Instrument classes further down use reservation/apparatus, so
         * choose by PATH, not by class name.
         */
        public static final String PATH = "reservation/instrument/list";
        /**
         * Paged query. Beside pageNum and pageSize, the filter keys mirror the equipment fields of
         * addEquipment, minus remarks and urls.
         */
        public static final class Params{
            public static final String pageNum = "pageNum";
            public static final String pageSize = "pageSize";
            public static final String type = "type";
            public static final String level = "level";
            public static final String price = "price";
            public static final String no = "no";
            public static final String stat = "stat";
            public static final String name = "name";
        }
    }
    public static final class getAvaliableEquipmentlist {
        /**
         * Params is empty, so no named field keys are defined for this call.
         */
        public static final String PATH = "reservation/instrument/getavaliablelist";
        public static final class Params{
        }
    }
    //设备新增
    public static final class addEquipment {
        /**
         * Same PATH as editEquipment. The two differ only in that the edit Params adds id.
         */
        public static final String PATH = "reservation/instrument";

        public static final class Params {
            public static final String type = "type";
            public static final String level = "level";
            public static final String price = "price";
            public static final String no = "no";
            public static final String stat = "stat";
            public static final String name = "name";
            public static final String remarks = "remarks";
            public static final String urls = "urls";
        }
    }
    //设备编辑
    public static final class editEquipment {
        /**
         * id identifies the record to change. Without it, the request carries exactly the create
         * keys.
         */
        public static final String PATH = "reservation/instrument";

        public static final class Params {
            public static final String id = "id";
            public static final String type = "type";
            public static final String level = "level";
            public static final String price = "price";
            public static final String no = "no";
            public static final String stat = "stat";
            public static final String name = "name";
            public static final String remarks = "remarks";
            public static final String urls = "urls";
        }
    }
    //设备删除
    public static final class deleteEquipment {
        /**
         * The {ids} segment is replaced by the caller. Params.ids holds the placeholder's name,
         * not a value.
         */
        public static final String PATH = "reservation/instrument/{ids}";

        public static final class Params {
            public static final String ids = "ids";
        }
    }
    public static final class getEquipmentType {
        /**
         * Both dictionary lookups use the same listForSelect route and differ only in the trailing
         * numeric segment. That segment is fixed in the path rather than passed as a parameter.
         */
        public static final String PATH = "system/tenantdict/listForSelect/11";
        public static final class Params{
        }
    }
    public static final class getEquipmentLevel {
        public static final String PATH = "system/tenantdict/listForSelect/12";
        public static final class Params{
        }
    }

    //预约管理
    public static final class getAppointmentList {
        /**
         * Paged appointment query that filters by room number and room name through nested keys,
         * plus a starttime/endtime range and checkStat.
         */
        public static final String PATH = "reservation/appointment/list";
        public static final class Params{
            public static final String phone = "phone";
            /**
             * The dot is part of the key string and must be kept. This is the only place in this
             * file where a field name and its value differ: reservationRoomNo sends
             * reservationRoom.no.
             */
            public static final String reservationRoomNo = "reservationRoom.no";
            public static final String reservationRoomName = "reservationRoom.name";
            public static final String starttime = "starttime";
            public static final String endtime = "endtime";
            public static final String checkStat = "checkStat";
            public static final String pageNum = "pageNum";
            public static final String pageSize = "pageSize";
        }
    }

    //预约新增
    public static final class addAppointment {
        /**
         * Shares its PATH with editAppointment, which adds id. starttime, endtime and selectDate
         * are sent as three separate keys.
         */
        public static final String PATH = "reservation/appointment";
        public static final class Params{
            public static final String room = "room";
            public static final String phone = "phone";
            public static final String starttime = "starttime";
            public static final String endtime = "endtime";
            public static final String instruments = "instruments";
            public static final String selectDate = "selectDate";
        }
    }
    //预约删除
    public static final class deleteAppointment {
        public static final String PATH = "reservation/appointment/{ids}";
        public static final class Params{
            public static final String ids = "ids";
        }
    }
    //房间详情
    public static final class roomDetail {
        /**
         * The PATH carries an {id} placeholder but Params is empty, so there is no constant for
         * the placeholder name. Callers fill the segment directly, for example id 7 gives
         * reservation/room/7.
         */
        public static final String PATH = "reservation/room/{id}";
        public static final class Params{
        }
    }
    //预约编辑
    public static final class editAppointment {
        public static final String PATH = "reservation/appointment";
        public static final class Params{
            public static final String id = "id";
            public static final String room = "room";
            public static final String phone = "phone";
            public static final String starttime = "starttime";
            public static final String endtime = "endtime";
            public static final String selectDate = "selectDate";
            public static final String instruments = "instruments";
        }
    }
    //预约审核
    public static final class check {
        /**
         * The room appointment review sends the status under checkStat, the same key
         * getAppointmentList uses as a filter. The instrument review below uses stat instead.
         */
        public static final String PATH = "reservation/appointment/check";
        public static final class Params{
            public static final String id = "id";
            public static final String checkStat = "checkStat";
        }
    }

    //人员接口
    public static final class user {
        /**
         * The path ends with a slash, so anything appended to it should not start with one, or the
         * URL gets a double slash.
         */
        public static final String PATH = "system/user/";
        public static final class Params{
        }
    }
    //部门接口
    public static final class treeselect {
        public static final String PATH = "reservation/institutions/treeselect";
        public static final class Params{
        }
    }
    //房间编辑
    public static final class editRoom {
        /**
         * Shares its PATH with addRoom. id is the only key that addRoom lacks, and it is declared
         * last here.
         */
        public static final String PATH = "reservation/room";
        public static final class Params{
            public static final String institutionsId = "institutionsId";
            public static final String level = "level";
            public static final String local = "local";
            public static final String num = "num";
            public static final String type = "type";
            public static final String roleId = "roleId";
            public static final String stat = "stat";
            public static final String name = "name";
            public static final String no = "no";
            public static final String remarks = "remarks";
            public static final String photo = "photo";
            /**
             * instrumentIds is a single key. How several ids are packed into it is not fixed by
             * this class.
             */
            public static final String instrumentIds = "instrumentIds";
            public static final String id = "id";
        }
    }
    //房间新增
    public static final class addRoom {
        public static final String PATH = "reservation/room";
        public static final class Params{
            public static final String institutionsId = "institutionsId";
            public static final String level = "level";
            public static final String local = "local";
            public static final String num = "num";
            public static final String type = "type";
            public static final String roleId = "roleId";
            public static final String stat = "stat";
            public static final String name = "name";
            public static final String no = "no";
            public static final String remarks = "remarks";
            public static final String photo = "photo";
            public static final String instrumentIds = "instrumentIds";
        }
    }
    //房间删除
    public static final class deleteRoom {
        /**
         * Uses the same {ids} placeholder as the other delete paths, and Params.ids names it.
         */
        public static final String PATH = "reservation/room/{ids}";
        public static final class Params{
            public static final String ids = "ids";
        }
    }
    public static final class getRoomList {
        /**
         * Paged room query. Every filter key here besides pageNum and pageSize is also a room
         * field in addRoom.
         */
        public static final String PATH = "reservation/room/list";
        public static final class Params{
            public static final String pageNum = "pageNum";
            public static final String pageSize = "pageSize";
            public static final String type = "type";
            public static final String level = "level";
            public static final String num = "num";
            public static final String stat = "stat";
            public static final String local = "local";
            public static final String name = "name";
            public static final String no = "no";
        }
    }
    public static final class getAvaliableRoomlist {
        /**
         * Unpaged lookup with no named keys. getAvaliableEquipmentlist is the equivalent lookup
         * for equipment.
         */
        public static final String PATH = "reservation/room/getavaliablelist";
        public static final class Params{
        }
    }

    //仪器管理
    public static final class getInstrumentlist {
        /**
         * Paged query filtering on name, no and stat. Instruments have no level or price keys,
         * unlike equipment.
         */
        public static final String PATH = "reservation/apparatus/list";
        public static final class Params{
            public static final String pageNum = "pageNum";
            public static final String pageSize = "pageSize";
            public static final String name = "name";
            public static final String no = "no";
            public static final String stat = "stat";
        }
    }

    //预约管理
    public static final class getAvaliableInstrumentlist {
        /**
         * Ends in getlist rather than the getavaliablelist segment used by the equipment and room
         * lookups, so the three available-list paths do not follow one pattern.
         */
        public static final String PATH = "reservation/apparatus/getlist";
        public static final class Params{
        }
    }
    public static final class addInstrument {
        /**
         * Shares its PATH with editInstrument, which adds id. num and advance are instrument keys
         * that the equipment classes do not have.
         */
        public static final String PATH = "reservation/apparatus";
        public static final class Params{
            public static final String name = "name";
            public static final String num = "num";
            public static final String stat = "stat";
            public static final String remarks = "remarks";
            public static final String urls = "urls";
            public static final String advance = "advance";
        }
    }
    public static final class editInstrument {
        public static final String PATH = "reservation/apparatus";
        public static final class Params{
            public static final String name = "name";
            public static final String num = "num";
            public static final String stat = "stat";
            public static final String remarks = "remarks";
            public static final String id = "id";
            public static final String urls = "urls";
            public static final String advance = "advance";
        }
    }
    public static final class deleteInstrument {
        public static final String PATH = "reservation/apparatus/{ids}";
        public static final class Params{
            public static final String ids = "ids";
        }
    }

    public static final class addInstrumentAppointment {
        /**
         * Shares its PATH with editInstrumentAppointment, which adds id. The mixed-case AppInst
         * segment is part of the path string and must be kept exactly as written, since URL paths
         * are generally case sensitive.
         */
        public static final String PATH = "reservation/AppInst";
        public static final class Params{
            public static final String appid = "appid";
            public static final String num = "num";
            public static final String detail = "detail";
            public static final String remarks = "remarks";
            public static final String starttime = "starttime";
            public static final String endtime = "endtime";
        }
    }
    //自我预约管理
    public static final class getInstrumentAppointmentList {
        /**
         * Paged query whose free-text key is remark, singular, while the add and edit calls send
         * remarks. cancelFlag appears only in this class.
         */
        public static final String PATH = "reservation/AppInst/list";
        public static final class Params{
            public static final String checkStat = "checkStat";
            public static final String cancelFlag = "cancelFlag";
            public static final String remark = "remark";
            public static final String detail = "detail";
            public static final String pageNum = "pageNum";
            public static final String pageSize = "pageSize";
            public static final String appid = "appid";
            public static final String starttime = "starttime";
            public static final String endtime = "endtime";
            public static final String num = "num";
        }
    }
    //删除
    public static final class deleteInstrumentAppointment {
        public static final String PATH = "reservation/AppInst/{ids}";
        public static final class Params{
            public static final String ids = "ids";
        }
    }
    public static final class editInstrumentAppointment {
        public static final String PATH = "reservation/AppInst";
        public static final class Params{
            public static final String id = "id";
            public static final String appid = "appid";
            public static final String num = "num";
            public static final String detail = "detail";
            public static final String remarks = "remarks";
            public static final String starttime = "starttime";
            public static final String endtime = "endtime";
        }
    }

    //审核
    public static final class checkInstrumentAppointment {
        /**
         * The review result is sent under stat, not checkStat as in the room appointment check, so
         * the two review calls cannot share one key constant.
         */
        public static final String PATH = "reservation/AppInst/check";
        public static final class Params{
            public static final String stat = "stat";
            public static final String id = "id";
        }
    }

}
