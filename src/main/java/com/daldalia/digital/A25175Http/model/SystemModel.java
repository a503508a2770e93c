/*
 * Declares system-level remote operations: dictionary and nationality lookups, roles, the current
 * user's profile and its editing, password change, feedback, notices, time periods, the
 * about-setting and uploads. Each method returns void and reports its result through the
 * BaseHttpObserver passed last, typed to the expected payload. dictList is the only method that
 * takes no token, and every other method takes it as the first argument.
 */
package com.daldalia.digital.A25175Http.model;

import com.daldalia.digital.A25175Bean.Personal.AboutSettingBean;
import com.daldalia.digital.A25175Bean.Reward.RewardsBean;
import com.daldalia.digital.A25175Bean.System.DictBean;
import com.daldalia.digital.A25175Bean.System.FileBean;
import com.daldalia.digital.A25175Bean.System.NationalBean;
import com.daldalia.digital.A25175Bean.System.NoticeBean;
import com.daldalia.digital.A25175Bean.System.PeriodBean;
import com.daldalia.digital.A25175Bean.System.RoleBean;
import com.daldalia.digital.A25175Bean.User.UserListBean;
import com.daldalia.digital.A25175Http.BaseHttpObserver;

import java.util.List;

/**
 * The two dictionary queries differ in shape: dictList filters by type and mark without a token,
 * while getDictList takes a token and one keyword. The uploads also differ: upload takes a list of
 * strings and delivers a list of FileBean, whereas uploadFile takes one string and delivers a
 * RewardsBean.AnnexesBean. noticeList pages with pageNum and pageSize passed as Strings.
 */
public interface SystemModel {
    /**
     * 查询字典信息 --- 单个条件
     */
    void dictList(String type, String mark, BaseHttpObserver<List<DictBean>> observer);

    /**
     * 获取角色列表
     */
    void getRoleList(String token, BaseHttpObserver<List<RoleBean>> observer);

    /**
     * 获取用户个人信息
     */
    void getUserInfo(String token, BaseHttpObserver<UserListBean> observer);

    /**
     * 查询字典信息
     */
    void getDictList(String token, String keyword, BaseHttpObserver<List<DictBean>> observer);


    /**
     * 编辑用户信息
     */
    void editUserInfo(String token, String fullname, String phone, String avatar, String email, BaseHttpObserver<String> observer);

    /**
     * 获取民族列表
     */
    void nationality(String token, BaseHttpObserver<List<NationalBean>> observer);


    /**
     * 关于我们
     */
    void aboutSetting(String token, String flag, BaseHttpObserver<AboutSettingBean> observer);


    /**
     * 上传头像
     */
    void avatar(String token, List<String> img, BaseHttpObserver<String> observer);

    /**
     * 上传文件
     */
    void upload(String token, List<String> selectedFileList, BaseHttpObserver<List<FileBean>> observer);

    /**
     * 上传附件
     */
    void uploadFile(String token, String filePath, BaseHttpObserver<RewardsBean.AnnexesBean> observer);

    /**
     * 意见反馈
     */
    void feedback(String token, String content, String file, List<String> vbs, BaseHttpObserver<String> observer);

    /**
     * 修改密码
     */
    void updatePwd(String token, String oldpassword, String newpassword, BaseHttpObserver<String> observer);


    /**
     * 公告列表
     */
    void noticeList(String token, String pageNum, String pageSize, String title, String summary,String releasetime, String createtime,String orderASC, BaseHttpObserver<List<NoticeBean>> observer);


    /**
     * 公告详情
     */
    void noticeDetail(String token, String id, BaseHttpObserver<NoticeBean> observer);


    /**
     * 获取时段列表
     */
    void periodList(String token,BaseHttpObserver<List<PeriodBean>> observer);
}
