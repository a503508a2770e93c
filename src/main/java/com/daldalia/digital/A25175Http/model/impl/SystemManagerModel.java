/*
 * Builds and sends the system-settings requests: about pages, dictionaries, user profile and
 * password, feedback, notices, periods and file uploads. Simple calls pass the token plus an ID or
 * a string map to the SystemTask proxy. Profile edits and feedback serialise a JSON object into a
 * text/plain body. Uploads build a map from multipart part keys to file bodies. Every method hands
 * the resulting call and the observer to HttpManager.commonBindObserver, and the only shared state
 * is the lazily created singleton and its task proxy.
 */
package com.daldalia.digital.A25175Http.model.impl;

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
import com.daldalia.digital.A25175Http.HttpManager;
import com.daldalia.digital.A25175Http.model.SystemModel;
import com.daldalia.digital.A25175Http.task.SystemTask;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 系统设置相关
 *
 */
public class SystemManagerModel implements SystemModel {

   /**
    * Made volatile so the double-checked getInstance publishes a fully built object.
    */
   private static volatile SystemManagerModel instance;
   private SystemTask task;

   private SystemManagerModel() {
      // The only place the task proxy is assigned. Every method in this class relies on it.
      task = HttpManager.getService(SystemTask.class);
   }

   /**
    * Double-checked locking: the lock is taken only while the instance is still null, and the
    * second check inside it stops a second construction.
    */
   public static final SystemManagerModel getInstance() {
      if (instance == null) {
         synchronized (SystemManagerModel.class) {
            if (instance == null) {
               instance = new SystemManagerModel();
            }
         }
      }
      return instance;
   }

   /**
    * 关于设置
    * @param token
    * @param aboutKey		关于字典（app_aboutus_address-总校训 app_aboutus_service-精神 app_aboutus_discription-软件】 app_aboutus_contact-联系我们 app_aboutus_privacy-隐私政策 app_aboutus_user-用户协议）
    * @param observer
    */
   @Override
   public void aboutSetting(String token,
                            String aboutKey,
                            BaseHttpObserver<AboutSettingBean> observer) {
      // The aboutKey goes to the task directly, selecting which about text comes back. For
      // example, app_aboutus_privacy returns the privacy policy.
      HttpManager.commonBindObserver(task.aboutSetting(token, aboutKey), observer);
   }

   /**
    * 修改用户头像
    * @param token
    * @param filePath
    * @param observer
    */
   @Override
   public void avatar(String token,
                      List<String> filePath,
                      BaseHttpObserver<String> observer) {
      //以表单字段名（含文件名）为键存放各文件的请求体
      Map<String, RequestBody> map = new HashMap<>();
      // Each path adds one entry. An empty list sends an empty map, and a null list throws
      // NullPointerException.
      for (String path: filePath) {
         File file = new File(path);
         // Every file is labelled image/jpg, whatever its extension.
         RequestBody fileBody = RequestBody.create(MediaType.parse("image/jpg"), file);
         // The key closes the part name and adds a filename attribute. For photo.jpg, wrapped in a
         // quoted name it reads avatarfile"; filename="photo.jpg. Two paths with the same file
         // name give the same key, so the later file replaces the earlier one.
         map.put("avatarfile\"; filename=\"" + file.getName(), fileBody);
      }
      HttpManager.commonBindObserver(task.avatar(token, map), observer);
   }

   /**
    * 字典-列表
    * @param token
    * @param dictType		样式（例：yes_no）
    * @param observer
    */
   @Override
   public void dictList(String token,
                        String dictType,
                        BaseHttpObserver<List<DictBean>> observer) {
      Map<String, String> params = new HashMap<>();
      // Sends only dictType. getDictList builds an identical map, but sends it through a different
      // task method.
      params.put("dictType", dictType);
      HttpManager.commonBindObserver(task.dictList(token, params), observer);
   }

   /**
    * 修改用户信息
    * @param userId
    * @param userName		昵称
    * @param phonenumber	电话
    * @param email	邮箱
    * @param observer
    */
   @Override
   public void editUserInfo(String token,
                            String userId,
                            String userName,
                            String phonenumber,
                            String email,
                            BaseHttpObserver<String> observer){
      try {
         JSONObject params = new JSONObject();
         params.put("userId", userId);
         // The userName argument is sent under the key "nickName", not "userName".
         params.put("nickName", userName);
         params.put("phonenumber", phonenumber);
         params.put("email", email);
         RequestBody requestBody = RequestBody
               .create(MediaType.parse("text/plain"), params.toString());
         HttpManager.commonBindObserver(task.editUserInfo(token, requestBody), observer);
      } catch (JSONException e) {
         System.out.println(e.toString());
      }
   }

   /**
    * 系统-反馈
    * @param content		内容
    * @param phone		手机号
    * @param observer
    */
   @Override
   public void feedback(String token,
                        String content,
                        String phone,
                        List<String> add,
                        BaseHttpObserver<String> observer){
      try {
         JSONObject params = new JSONObject();
         params.put("content", content);
         params.put("phone", phone);
         // Copies the add strings into a JSON array; an empty list gives []. A null list throws
         // NullPointerException, which the JSONException handler does not catch.
         JSONArray jsonAdd = new JSONArray();
         for (String adds: add) {
            jsonAdd.put(adds);
         }
         params.put("add", jsonAdd);
         RequestBody requestBody = RequestBody
               .create(MediaType.parse("text/plain"), params.toString());
         HttpManager.commonBindObserver(task.feedback(token, requestBody), observer);
      } catch (JSONException e) {
         System.out.println(e.toString());
      }
   }

   /**
    * 字典-列表
    * @param token
    * @param dictType 字典类型
    * @param observer
    */
   @Override
   public void getDictList(String token,
                           String dictType,
                           BaseHttpObserver<List<DictBean>> observer){
      Map<String, String> params = new HashMap<>();
      // Same single-key map as dictList, but routed through task.getDictList.
      params.put("dictType", dictType);
      HttpManager.commonBindObserver(task.getDictList(token, params), observer);
   }

   /**
    * 系统-后台角色-列表
    * @param token
    * @param observer
    */
   @Override
   public void getRoleList(String token,
                           BaseHttpObserver<List<RoleBean>> observer){
      // Needs only the token, with no parameters.
      HttpManager.commonBindObserver(task.getRoleList(token), observer);
   }

   /**
    * 用户信息
    * @param observer
    */
   @Override
   public void getUserInfo(String token,
                           BaseHttpObserver<UserListBean> observer){
      // Needs only the token; the result is the current user's profile.
      HttpManager.commonBindObserver(task.getUserInfo(token), observer);
   }

   /**
    * 国籍列表
    * @param observer
    */
   @Override
   public void nationality(String token,
                           BaseHttpObserver<List<NationalBean>> observer){
      HttpManager.commonBindObserver(task.nationality(token), observer);
   }

   /**
    * 公告-详情
    * @param noticeId		公告ID
    * @param observer
    */
   @Override
   public void noticeDetail(String token,
                            String noticeId,
                            BaseHttpObserver<NoticeBean> observer){
      // Passes the notice ID directly, with no map.
      HttpManager.commonBindObserver(task.noticeDetail(token, noticeId), observer);
   }

   /**
    * 公告-列表
    * @param pageNum
    * @param pageSize
    * @param noticeTitle		公告标题
    * @param noticeContent		公告内容
    * @param orderBy		用于排序时间升降序，为空则默认使用升序，非空使用降序
    * @param noticeType		公告类型 0-老公告 1-新公告
    * @param status		状态（指公告的状态 0草稿 1发布 2取消）
    * @param observer
    */
   @Override
   public void noticeList(String token,
                          String pageNum,
                          String pageSize,
                          String noticeTitle,
                          String noticeContent,
                          String orderBy,
                          String noticeType,
                          String status,
                          BaseHttpObserver<List<NoticeBean>> observer){
      Map<String, String> params = new HashMap<>();
      params.put("pageNum", pageNum);
      params.put("pageSize", pageSize);
      params.put("noticeTitle", noticeTitle);
      params.put("noticeContent", noticeContent);
      // Per the method's javadoc, an empty orderBy means ascending time order and any non-empty
      // value means descending. Whatever the caller gives is copied unchanged.
      params.put("orderBy", orderBy);
      params.put("noticeType", noticeType);
      params.put("status", status);
      HttpManager.commonBindObserver(task.noticeList(token, params), observer);
   }

   /**
    * 节次列表
    * @param observer
    */
   @Override
   public void periodList(String token,
                          BaseHttpObserver<List<PeriodBean>> observer){
      HttpManager.commonBindObserver(task.periodList(token), observer);
   }

   /**
    * 修改密码-表单提交
    * @param oldPassword		旧密码
    * @param newPassword		新密码
    * @param observer
    */
   @Override
   public void updatePwd(String token,
                         String oldPassword,
                         String newPassword,
                         BaseHttpObserver<String> observer){
      // Both passwords are put into a plain string map rather than a JSON body.
      Map<String, String> params = new HashMap<>();
      params.put("oldPassword", oldPassword);
      params.put("newPassword", newPassword);
      HttpManager.commonBindObserver(task.updatePwd(token, params), observer);
   }

   /**
    * 文件上传
    * @param filePaths
    * @param observer
    */
   @Override
   public void upload(String token,
                      List<String> filePaths,
                      BaseHttpObserver<List<FileBean>> observer) {
      //以表单字段名（含文件名）为键存放各文件的请求体
      Map<String, RequestBody> map = new HashMap<>();
      // Follows the same pattern as avatar, but each part's name is "files". Files with equal
      // names collide on the same key, and only the last one is kept.
      for (String path: filePaths) {
         File file = new File(path);
         // Each file is labelled image/jpg here too.
         RequestBody fileBody = RequestBody.create(MediaType.parse("image/jpg"), file);
         map.put("files\"; filename=\"" + file.getName(), fileBody);
      }
      HttpManager.commonBindObserver(task.upload(token, map), observer);
   }

   /**
    * 单文件上传
    * @param filePath
    * @param observer
    */
   @Override
   public void uploadFile(String token,
                          String filePath,
                          BaseHttpObserver<RewardsBean.AnnexesBean> observer) {
      //以表单字段名（含文件名）为键存放文件的请求体
      Map<String, RequestBody> map = new HashMap<>();
      // Handles exactly one file, so no collision between entries is possible.
      File file = new File(filePath);
      // Unlike avatar and upload, this part uses the multipart/form-data media type rather than
      // image/jpg.
      RequestBody fileBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
      // Produces the key file"; filename="<name>". For report.pdf that is file";
      // filename="report.pdf.
      map.put("file\"; filename=\"" + file.getName(), fileBody);

      HttpManager.commonBindObserver(task.uploadFile(token, map), observer);
   }
}
