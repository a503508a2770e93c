/*
 * Builds and sends the course-selection requests: enrolments, approvals, withdrawals, selection
 * records and the lookup lists behind them. Each public method turns its arguments into either a
 * string map or a JSON object serialised into a text/plain request body. It then passes the call
 * made by the shared SelectionCourseTask, together with the caller's observer, to
 * HttpManager.commonBindObserver. The only state is the lazily created singleton and the task
 * proxy it holds. Apart from getInstance, no method needs to be called before another.
 */
package com.daldalia.digital.A25175Http.model.impl;

import com.daldalia.digital.A25175Bean.Curriculum.CurriculumBean;
import com.daldalia.digital.A25175Bean.SelectionCourse.ClassBean;
import com.daldalia.digital.A25175Bean.SelectionCourse.ClassroomBean;
import com.daldalia.digital.A25175Bean.SelectionCourse.CourseBean;
import com.daldalia.digital.A25175Bean.SelectionCourse.CourseListForEnrollBean;
import com.daldalia.digital.A25175Bean.SelectionCourse.EnrollListBean;
import com.daldalia.digital.A25175Bean.SelectionCourse.PreAddBean;
import com.daldalia.digital.A25175Bean.SelectionCourse.SelectCourseDetailBean;
import com.daldalia.digital.A25175Bean.SelectionCourse.SelectionCourseBean;
import com.daldalia.digital.A25175Bean.SelectionCourse.StudentForEnrollBean;
import com.daldalia.digital.A25175Bean.SelectionCourse.TeacherBean;
import com.daldalia.digital.A25175Bean.SelectionCourse.TermBean;
import com.daldalia.digital.A25175Bean.SelectionCourse.YearBean;
import com.daldalia.digital.A25175Http.BaseHttpObserver;
import com.daldalia.digital.A25175Http.HttpManager;
import com.daldalia.digital.A25175Http.model.SelectionCourseModel;
import com.daldalia.digital.A25175Http.task.SelectionCourseTask;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 选课相关
 *
 */
public class SelectionCourseManagerModel implements SelectionCourseModel {

   /**
    * Holds the single instance. Being volatile, a thread that reads a non-null value also sees the
    * fully constructed object, including its task field.
    */
   private static volatile SelectionCourseManagerModel instance;
   /**
    * Obtained once, in the constructor, from HttpManager.getService. Every request method below
    * builds its call through this proxy, so it must be set before any of them runs.
    */
   private SelectionCourseTask task;

   /**
    * Private, so getInstance is the only way to obtain an object, and HttpManager.getService runs
    * once per instance.
    */
   private SelectionCourseManagerModel() {
      task = HttpManager.getService(SelectionCourseTask.class);
   }

   /**
    * Uses double-checked locking. Once the instance exists, calls return without taking the lock.
    */
   public static final SelectionCourseManagerModel getInstance() {
      // This check is unsynchronized, which keeps the common path cheap once the instance has been
      // created.
      if (instance == null) {
         synchronized (SelectionCourseManagerModel.class) {
            // Checked again under the lock. Two threads can both pass the outer check, and only
            // the first to enter may construct; the second then finds the instance already set.
            if (instance == null) {
               instance = new SelectionCourseManagerModel();
            }
         }
      }
      return instance;
   }

   /**
    * 批量生成报名记录
    */
   @Override
   public void addEnroll (
         String token,
         JSONArray courseIds,
         JSONArray studentList,
         BaseHttpObserver<String> observer) {
      try {
         // The body has the form {"courseIds":[...],"studentList":[...]}, carrying both arrays as
         // supplied, so one request enrols every listed student in every listed course. If either
         // argument is null, org.json drops that key.
         JSONObject params = new JSONObject();
         params.put("courseIds", courseIds);
         params.put("studentList", studentList);
         // The JSON text is sent with a text/plain media type. The server receives exactly the
         // string that params.toString() produced.
         RequestBody requestBody = RequestBody
               .create(MediaType.parse("text/plain"), params.toString());
         // The returned call and the observer are handed to HttpManager.commonBindObserver. The
         // observer is typed String, matching what the task call is declared to return.
         HttpManager.commonBindObserver(task.addEnroll(token, requestBody), observer);
      } catch (JSONException e) {
         // When building the JSON throws, the message is only printed. No call is bound, so the
         // observer hears nothing from this method.
         System.out.println(e.toString());
      }
   }

   /**
    * 报名审批
    * @param token
    * @param enrollId
    * @param approvalStatus		审批状态 1-审核通过 2-审核拒绝
    * @param approvalComment		审批意见
    * @param observer
    */
   @Override
   public void approveRegisition(
         String token,
         String enrollId,
         String approvalStatus,
         String approvalComment,
         BaseHttpObserver<String> observer){
      try {
         JSONObject params = new JSONObject();
         // Keyed by enrollId. approveSelectionCourse sends the same status and comment pair but
         // keys its record as "id".
         params.put("enrollId", enrollId);
         // The status travels as a JSON string, not a number. For example, "1" gives
         // "approvalStatus":"1".
         params.put("approvalStatus", approvalStatus);
         params.put("approvalComment", approvalComment);
         RequestBody requestBody = RequestBody
               .create(MediaType.parse("text/plain"), params.toString());
         HttpManager.commonBindObserver(task.approveRegisition(token, requestBody), observer);
      } catch (JSONException e) {
         System.out.println(e.toString());
      }
   }

   /**
    * 审批
    * @param token
    * @param id		选课记录ID
    * @param approvalStatus		审批状态 1-审核通过 2-审核拒绝
    * @param approvalComment		审批意见
    * @param observer
    */
   @Override
   public void approveSelectionCourse(
         String token,
         String id,
         String approvalStatus,
         String approvalComment,
         BaseHttpObserver<String> observer) {
      try {
         JSONObject params = new JSONObject();
         // Here the selection record is sent under the key "id", while the enrolment approvals use
         // "enrollId" or "enrollIds".
         params.put("id", id);
         params.put("approvalStatus", approvalStatus);
         params.put("approvalComment", approvalComment);
         RequestBody requestBody = RequestBody
               .create(MediaType.parse("text/plain"), params.toString());
         HttpManager.commonBindObserver(task.approveSelectionCourse(token, requestBody), observer);
      } catch (JSONException e) {
         System.out.println(e.toString());
      }
   }

   /**
    * 批量审批
    * @param token
    * @param enrollIds		报名记录ID
    * @param approvalStatus		审批状态 1-审核通过 2-审核拒绝
    * @param approvalComment		审批意见
    * @param observer
    */
   @Override
   public void batchApproveEnroll(
         String token,
         JSONArray enrollIds,
         String approvalStatus,
         String approvalComment,
         BaseHttpObserver<String> observer){
      try {
         JSONObject params = new JSONObject();
         // One status and one comment apply to every ID in the array. For example, enrollIds
         // ["a","b"] with status "2" rejects both in a single request.
         params.put("enrollIds", enrollIds);
         params.put("approvalStatus", approvalStatus);
         params.put("approvalComment", approvalComment);
         RequestBody requestBody = RequestBody
               .create(MediaType.parse("text/plain"), params.toString());
         HttpManager.commonBindObserver(task.batchApproveEnroll(token, requestBody), observer);
      } catch (JSONException e) {
         System.out.println(e.toString());
      }
   }

   /**
    * 退选
    * @param token
    * @param enrollId
    * @param observer
    */
   @Override
   public void cancleRegisition(String token,
                                String enrollId,
                                BaseHttpObserver<String> observer){
      try {
         JSONObject params = new JSONObject();
         // The body holds only {"enrollId":...}. Withdrawal needs no status or comment.
         params.put("enrollId", enrollId);
         RequestBody requestBody = RequestBody
               .create(MediaType.parse("text/plain"), params.toString());
         HttpManager.commonBindObserver(task.cancleRegisition(token, requestBody), observer);
      } catch (JSONException e) {
         System.out.println(e.toString());
      }
   }

   /**
    * 选课表-周-列表
    * @param token
    * @param day		日期(yyyy-mm-dd)
    * @param observer
    */
   @Override
   public void curriculumList(String token,
                              String day,
                              BaseHttpObserver<List<CurriculumBean>> observer){
      // Unlike the body-based methods, this one sends its arguments as a string map. The single
      // key "day" carries a yyyy-mm-dd date.
      Map<String, String> params = new HashMap<>();
      params.put("day", day);
      HttpManager.commonBindObserver(task.curriculumList(token, params), observer);
   }

   /**
    * 删除：选课记录
    * @param token
    * @param id		选课记录ID
    * @param observer
    */
   @Override
   public void deleteSelectionCourse(String token,
                                     String id,
                                     BaseHttpObserver<String> observer){
      // The ID is passed straight to the task method, with no map or body built here.
      HttpManager.commonBindObserver(task.deleteSelectionCourse(token, id), observer);
   }

   /**
    * 选课表:修改-表单提交
    * @param token
    * @param id		选课记录ID
    * @param courseNature		课程性质 1-学位课 2-必修课 3-选修课
    * @param classGroupId		班级ID
    * @param courseId		课程ID
    * @param classHour		课时
    * @param bookMaterialId		教材方案ID
    * @param teacherId		教师ID
    * @param classPlaceId		教室安排ID
    * @param campusCodeId		教务校区ID
    * @param departmentIds		教务机构ID
    * @param schoolYearId		学校年份ID
    * @param periodList		上课周期列表 [[1, 2]] [1,2]-周一第一节、第二节
    * @param resume		上课时间
    * @param enrollMode		报名方式 1-无限制 2-限制名额 3-限制性别
    * @param enrollStartTime		报名开始时间
    * @param enrollEndTime		报名结束时间
    * @param examTime		考试时间
    * @param admissionMode		录取方式 1-全部录取 2-分数排列录取 3-末位淘汰
    * @param scoringMethod		计分方式 1-等级制 2-百分制
    * @param limitedPeople		限制人数
    * @param restrictedGender		限制性别 1-男 2-女
    * @param observer
    */
   @Override
   public void editSelectionCourseRecord(String token,
                                         String id,
                                         String courseNature,
                                         String classGroupId,
                                         String courseId,
                                         String classHour,
                                         String bookMaterialId,
                                         String teacherId,
                                         String classPlaceId,
                                         String campusCodeId,
                                         List<String> departmentIds,
                                         String schoolYearId,
                                         List<List<String>> periodList,
                                         String resume,
                                         String enrollMode,
                                         String enrollStartTime,
                                         String enrollEndTime,
                                         String examTime,
                                         String admissionMode,
                                         String scoringMethod,
                                         String limitedPeople,
                                         String restrictedGender,
                                         BaseHttpObserver<String> observer){
      try {
         // Builds the same body as selectionCourseRecord, plus the record's "id". Any change to
         // one field list should be mirrored in the other.
         JSONObject params = new JSONObject();
         params.put("id", id);
         params.put("courseNature", courseNature);
         params.put("classGroupId", classGroupId);
         params.put("courseId", courseId);
         params.put("classHour", classHour);
         params.put("bookMaterialId", bookMaterialId);
         params.put("teacherId", teacherId);
         params.put("classPlaceId", classPlaceId);
         params.put("campusCodeId", campusCodeId);
         // Copies the department IDs into a JSON array of strings; an empty list gives []. A null
         // list throws NullPointerException at the loop, and that exception is not caught by the
         // JSONException handler.
         JSONArray jsonDeparts = new JSONArray();
         for (String ids: departmentIds) {
            jsonDeparts.put(ids);
         }
         params.put("departmentIds", jsonDeparts);
         params.put("schoolYearId", schoolYearId);
         // Converts each inner list to its own JSON array, keeping order and string values. For
         // example, [["1","2"]] becomes "periodList":[["1","2"]], meaning Monday, periods one and
         // two. A null outer list or null inner list throws NullPointerException here.
         JSONArray jsonPeriod = new JSONArray();
         for (List<String> periods: periodList) {
            JSONArray jsonPeriods = new JSONArray();
            for (String period: periods) {
               jsonPeriods.put(period);
            }
            jsonPeriod.put(jsonPeriods);
         }
         params.put("periodList", jsonPeriod);
         params.put("resume", resume);
         params.put("enrollMode", enrollMode);
         params.put("enrollStartTime", enrollStartTime);
         params.put("enrollEndTime", enrollEndTime);
         params.put("examTime", examTime);
         params.put("admissionMode", admissionMode);
         params.put("scoringMethod", scoringMethod);
         params.put("limitedPeople", limitedPeople);
         params.put("restrictedGender", restrictedGender);
         // Every scalar field goes in as a string. A null argument removes that key, because
         // org.json's put with a null value drops the mapping.
         RequestBody requestBody = RequestBody
               .create(MediaType.parse("text/plain"), params.toString());

         // Sends the edit through editSelectionCourseRecord. The creation path uses
         // selectionCourseRecord with an identically shaped body minus "id".
         HttpManager.commonBindObserver(task.editSelectionCourseRecord(token, requestBody), observer);
      } catch (JSONException e) {
         System.out.println(e.toString());
      }
   }

   /**
    * 报名记录-列表
    * @param token
    * @param pageNum
    * @param pageSize
    * @param courseSelectionId		选课记录ID
    * @param studentName		名称
    * @param schoolClassId		班级ID
    * @param approvalStatus		审批状态 1-审核通过 2-审核拒绝
    * @param observer
    */
   @Override
   public void enrollList(String token,
                          String pageNum,
                          String pageSize,
                          String courseSelectionId,
                          String studentName,
                          String schoolClassId,
                          String approvalStatus,
                          BaseHttpObserver<List<EnrollListBean>> observer){
      // Every key is always put, including those whose argument is null. HashMap accepts null
      // values, so the task receives all six keys either way.
      Map<String, String> params = new HashMap<>();
      params.put("pageNum", pageNum);
      params.put("pageSize", pageSize);
      params.put("courseSelectionId", courseSelectionId);
      params.put("studentName", studentName);
      params.put("schoolClassId", schoolClassId);
      params.put("approvalStatus", approvalStatus);
      HttpManager.commonBindObserver(task.enrollList(token, params), observer);
   }

   /**
    * 教室安排-列表
    * @param token
    * @param observer
    */
   @Override
   public void getClassroomList(String token,
                                BaseHttpObserver<List<ClassroomBean>> observer){
      // An empty map is still passed, so the task's map parameter is never null. The same pattern
      // appears in getCourseList, getSchoolClassListForEnroll, getTeacherList, getTermList and
      // getYearList.
      Map<String, String> params = new HashMap<>();
      HttpManager.commonBindObserver(task.getClassroomList(token, params), observer);
   }

   /**
    * 课程-列表
    * @param token
    * @param observer
    */
   @Override
   public void getCourseList(String token,
                             BaseHttpObserver<List<CourseBean>> observer){
      Map<String, String> params = new HashMap<>();
      HttpManager.commonBindObserver(task.getCourseList(token, params), observer);
   }

   /**
    * 选修课-报名-列表
    * @param token
    * @param pageNum
    * @param pageSize
    * @param studentId		学生ID
    * @param teacherId		教师ID
    * @param academicYearId		年份学期ID
    * @param courseNature		课程性质 1-学位课 2-必修课 3-选修课
    * @param enrollMode		报名方式 1-无限制 2-限制名额 3-限制性别
    * @param resume		上课时间
    * @param observer
    */
   @Override
   public void getCourseListForEnroll(String token,
                                      String pageNum,
                                      String pageSize,
                                      String studentId,
                                      String teacherId,
                                      String academicYearId,
                                      String courseNature,
                                      String enrollMode,
                                      String resume,
                                      BaseHttpObserver<List<CourseListForEnrollBean>> observer){
      // Two paging keys plus six filters, each copied unchanged under the parameter's own name.
      Map<String, String> params = new HashMap<>();
      params.put("pageNum", pageNum);
      params.put("pageSize", pageSize);
      params.put("studentId", studentId);
      params.put("teacherId", teacherId);
      params.put("academicYearId", academicYearId);
      params.put("courseNature", courseNature);
      params.put("enrollMode", enrollMode);
      params.put("resume", resume);
      HttpManager.commonBindObserver(task.getCourseListForEnroll(token, params), observer);
   }

   /**
    * 报名审核-列表
    * @param token
    * @param pageNum
    * @param pageSize
    * @param courseId		课程ID
    * @param teacherId		教师ID
    * @param classPlaceId		教室安排ID
    * @param schoolYearId		学年学期ID
    * @param resume		上课时间
    * @param scoringMethod		计分方式 1-等级制 2-百分制
    * @param schoolClassId	班级ID
    * @param observer
    */
   @Override
   public void getRegisitionList(String token,
                                 String pageNum,
                                 String pageSize,
                                 String courseId,
                                 String teacherId,
                                 String classPlaceId,
                                 String schoolYearId,
                                 String resume,
                                 String scoringMethod,
                                 String approvalStatus,
                                 String schoolClassId,
                                 String studentName,
                                 BaseHttpObserver<List<SelectionCourseBean>> observer){
      // Eleven keys: paging, nine filters, and approvalStatus and studentName, which are copied
      // the same way as the rest.
      Map<String, String> params = new HashMap<>();
      params.put("pageNum", pageNum);
      params.put("pageSize", pageSize);
      params.put("courseId", courseId);
      params.put("teacherId", teacherId);
      params.put("classPlaceId", classPlaceId);
      params.put("schoolYearId", schoolYearId);
      params.put("resume", resume);
      params.put("scoringMethod", scoringMethod);
      params.put("approvalStatus", approvalStatus);
      params.put("schoolClassId", schoolClassId);
      params.put("studentName", studentName);
      HttpManager.commonBindObserver(task.getRegisitionList(token, params), observer);
   }

   /**
    * 选修课-报名-班级-列表
    * @param token
    * @param observer
    */
   @Override
   public void getSchoolClassListForEnroll(String token,
                                           BaseHttpObserver<List<ClassBean>> observer){
      Map<String, String> params = new HashMap<>();
      // The map stays empty here as well; only the token distinguishes the call.
      HttpManager.commonBindObserver(task.getSchoolClassListForEnroll(token, params), observer);
   }

   /**
    * 选课记录-详情
    * @param token
    * @param id		选课记录ID
    * @param observer
    */
   @Override
   public void getSelectionCourseDetail(String token,
                                        String id,
                                        BaseHttpObserver<SelectCourseDetailBean> observer){
      // Passes the selection record ID directly to the task, like deleteSelectionCourse.
      HttpManager.commonBindObserver(task.getSelectionCourseDetail(token, id), observer);
   }

   /**
    * 学生-列表
    * @param token
    * @param name		姓名
    * @param classId		班级ID
    * @param academicYearId		年份学期ID
    * @param observer
    */
   @Override
   public void getStudentListForEnroll(String token,
                                       String academicYearId,
                                       String classId,
                                       String name,
                                       BaseHttpObserver<List<StudentForEnrollBean>> observer){
      // Arguments arrive in the order academicYearId, classId, name. Callers must follow that
      // order, since all three are Strings and the compiler cannot catch a swap.
      Map<String, String> params = new HashMap<>();
      params.put("academicYearId", academicYearId);
      params.put("classId", classId);
      params.put("name", name);
      HttpManager.commonBindObserver(task.getStudentListForEnroll(token, params), observer);
   }

   /**
    * 教务教师-列表
    * @param token
    * @param observer
    */
   @Override
   public void getTeacherList(String token,
                              BaseHttpObserver<List<TeacherBean>> observer){
      Map<String, String> params = new HashMap<>();
      // Sends an empty map; no filter is applied from this side.
      HttpManager.commonBindObserver(task.getTeacherList(token, params), observer);
   }

   /**
    * 学期-列表
    * @param token
    * @param observer
    */
   @Override
   public void getTermList(String token,
                           BaseHttpObserver<List<TermBean>> observer){
      Map<String, String> params = new HashMap<>();
      // Also an empty map, with only the token supplied.
      HttpManager.commonBindObserver(task.getTermList(token, params), observer);
   }

   /**
    * 学年-列表
    * @param token
    * @param observer
    */
   @Override
   public void getYearList(String token,
                           BaseHttpObserver<List<YearBean>> observer){
      Map<String, String> params = new HashMap<>();
      // Same empty-map pattern; the result is the year list.
      HttpManager.commonBindObserver(task.getYearList(token, params), observer);
   }

   /**
    * 管理-选课录入-预设
    * @param token
    * @param observer
    */
   @Override
   public void preAdd(String token,
                      BaseHttpObserver<PreAddBean> observer){
      // Takes no parameters besides the token. It returns a PreAddBean, which the caller can use
      // to fill the entry form before calling selectionCourseRecord.
      HttpManager.commonBindObserver(task.preAdd(token), observer);
   }

   /**
    * 选课表列表
    * @param token
    * @param pageNum
    * @param pageSize
    * @param courseNature		课程性质（1-学位课 2-必修课 3-选修课）
    * @param classGroupId		集合班ID
    * @param courseId		课程ID
    * @param bookMaterialId		教材方案ID
    * @param teacherId		教师ID
    * @param classPlaceId		教室安排ID
    * @param campusCodeId		教务校区ID
    * @param schoolYearId		学年ID
    * @param resume		上课时间
    * @param enrollMode		报名方式（1-无限制 2-限制名额）
    * @param admissionMode		录取方式（1-分数排列录取 2-末位淘汰）
    * @param scoringMethod		计分方式（1-等级制 2-百分制）
    * @param restrictedGender		限制性别（1-男 2-女）
    * @param approvalStatus		审批状态（1-审核通过 2-审核拒绝）
    * @param observer
    */
   @Override
   public void selectionCourseList(String token,
                                   String pageNum,
                                   String pageSize,
                                   String courseNature,
                                   String classGroupId,
                                   String courseId,
                                   String bookMaterialId,
                                   String teacherId,
                                   String classPlaceId,
                                   String campusCodeId,
                                   String schoolYearId,
                                   String resume,
                                   String enrollMode,
                                   String admissionMode,
                                   String scoringMethod,
                                   String restrictedGender,
                                   String approvalStatus,
                                   BaseHttpObserver<List<SelectionCourseBean>> observer){
      // Copies sixteen filter and paging values into the map under their own names. Null filters
      // stay in the map as null values rather than being removed.
      Map<String, String> params = new HashMap<>();
      params.put("pageNum", pageNum);
      params.put("pageSize", pageSize);
      params.put("courseNature", courseNature);
      params.put("classGroupId", classGroupId);
      params.put("courseId", courseId);
      params.put("bookMaterialId", bookMaterialId);
      params.put("teacherId", teacherId);
      params.put("classPlaceId", classPlaceId);
      params.put("campusCodeId", campusCodeId);
      params.put("schoolYearId", schoolYearId);
      params.put("resume", resume);
      params.put("enrollMode", enrollMode);
      params.put("admissionMode", admissionMode);
      params.put("scoringMethod", scoringMethod);
      params.put("restrictedGender", restrictedGender);
      params.put("approvalStatus", approvalStatus);
      HttpManager.commonBindObserver(task.selectionCourseList(token, params), observer);
   }

   /**
    * 选课录入
    * @param token
    * @param courseNature		课程性质 1-学位课 2-必修课 3-选修课
    * @param classGroupId		班级ID
    * @param courseId		课程ID
    * @param classHour		课时
    * @param bookMaterialId		教材方案ID
    * @param teacherId		教师ID
    * @param classPlaceId		教室安排ID
    * @param campusCodeId		教务校区ID
    * @param departmentIds		教务机构ID
    * @param schoolYearId		学校年份ID
    * @param periodList		上课周期列表 [[1, 2]] [1,2]-周一第一节、第二节
    * @param resume		上课时间
    * @param enrollMode		报名方式 1-无限制 2-限制名额 3-限制性别
    * @param enrollStartTime		报名开始时间
    * @param enrollEndTime		报名结束时间
    * @param examTime		考试时间
    * @param admissionMode		录取方式 1-全部录取 2-分数排列录取 3-末位淘汰
    * @param scoringMethod		计分方式 1-等级制 2-百分制
    * @param limitedPeople		限制人数
    * @param restrictedGender		限制性别 1-男 2-女
    * @param observer
    */
   @Override
   public void selectionCourseRecord(String token,
                                     String courseNature,
                                     String classGroupId,
                                     String courseId,
                                     String classHour,
                                     String bookMaterialId,
                                     String teacherId,
                                     String classPlaceId,
                                     String campusCodeId,
                                     List<String> departmentIds,
                                     String schoolYearId,
                                     List<List<String>> periodList,
                                     String resume,
                                     String enrollMode,
                                     String enrollStartTime,
                                     String enrollEndTime,
                                     String examTime,
                                     String admissionMode,
                                     String scoringMethod,
                                     String limitedPeople,
                                     String restrictedGender,
                                     BaseHttpObserver<String> observer){
      try {
         // Builds the creation body. The field order and keys match editSelectionCourseRecord
         // except that there is no "id", since the record does not exist yet.
         JSONObject params = new JSONObject();
         params.put("courseNature", courseNature);
         params.put("classGroupId", classGroupId);
         params.put("courseId", courseId);
         params.put("classHour", classHour);
         params.put("bookMaterialId", bookMaterialId);
         params.put("teacherId", teacherId);
         params.put("classPlaceId", classPlaceId);
         params.put("campusCodeId", campusCodeId);
         JSONArray jsonDeparts = new JSONArray();
         // Flattens departmentIds into a JSON array. This needs a non-null list, exactly as in the
         // edit method.
         for (String ids: departmentIds) {
            jsonDeparts.put(ids);
         }
         params.put("departmentIds", jsonDeparts);
         params.put("schoolYearId", schoolYearId);
         JSONArray jsonPeriod = new JSONArray();
         // Nests one JSON array per period group. For example, [["1","2"],["3"]] becomes
         // [["1","2"],["3"]] with string elements.
         for (List<String> periods: periodList) {
            JSONArray jsonPeriods = new JSONArray();
            for (String period: periods) {
               jsonPeriods.put(period);
            }
            jsonPeriod.put(jsonPeriods);
         }
         params.put("periodList", jsonPeriod);
         params.put("resume", resume);
         params.put("enrollMode", enrollMode);
         params.put("enrollStartTime", enrollStartTime);
         params.put("enrollEndTime", enrollEndTime);
         params.put("examTime", examTime);
         params.put("admissionMode", admissionMode);
         params.put("scoringMethod", scoringMethod);
         params.put("limitedPeople", limitedPeople);
         params.put("restrictedGender", restrictedGender);
         // The body is the serialised JSON sent as text/plain, like every body-based method in
         // this class.
         RequestBody requestBody = RequestBody
               .create(MediaType.parse("text/plain"), params.toString());
         // Binds the creation call to the observer. A JSONException above skips this line
         // entirely.
         HttpManager.commonBindObserver(task.selectionCourseRecord(token, requestBody), observer);
      } catch (JSONException e) {
         System.out.println(e.toString());
      }
   }
}
