package com.daldalia.digital.A25175Http.model;

import com.daldalia.digital.A25175Bean.Repair.RepairListBean;
import com.daldalia.digital.A25175Http.BaseHttpObserver;

import java.util.List;

/**
 * Repair requests: the admin calls (add, edit with verifyStatus, list, delete) and the user's own
 * ones (userEdit, userList, userRemove). pic carries the image URLs joined by commas. Results
 * arrive only through the observer.
 */
public interface RepairModel {
    /**
     * 报修申请
     */
    void addRepair(String token, String title, String content, String priority, String link, String phone, String address, String pic, String longitude, String latitude, BaseHttpObserver<String> observer);

    /**
     * 删除维修
     */
    void deleteRepair(String token, String repairId, BaseHttpObserver<String> observer);

    /**
     * 用户删除待维修记录
     */
    void deleteUserRepair(String token, String repairId, BaseHttpObserver<String> observer);

    /**
     * 审核/编辑维修
     */
    void editRepair(String token, String applyId, String title, String content, String priority, String link, String phone, String address, String pic, String longitude, String latitude, String verifyStatus, BaseHttpObserver<String> observer);

    /**
     * 报修信息列表
     */
    void repairList(String token, String pageNum, String pageSize, String title, String content, String priority, String link, String phone, String address, String dealStatus, String evaluateStatus, String verifyStatus, BaseHttpObserver<List<RepairListBean>> observer);

    /**
     * 用户修改维修信息
     */
    void userEditRepair(String token, String applyId, String title, String content, String priority, String link, String phone, String address, String pic, String longitude, String latitude, BaseHttpObserver<String> observer);

    /**
     * 获取用户专属的报修信息列表
     */
    void userRepairList(String token, String pageNum, String pageSize, String title, String content, String priority, String link, String phone, String address, String dealStatus, String evaluateStatus, String verifyStatus, BaseHttpObserver<List<RepairListBean>> observer);
}
