/*
 * Drives the elective-course screens under Robolectric against the stub server. Before each test
 * it logs in as admin; some tests then log in again or change the stored role. Each test builds an
 * activity, fills forms, and taps rows and dialog buttons, then checks both the screen and the
 * rows the server stored. Screens update only after the server replies, so every step that depends
 * on a reply first uses waitFor on a visible result, such as a row count or a toast. Expected ids
 * and counts rest on the records the stub server starts with, for example two elective courses.
 */
package com.daldalia.digital;

import static com.daldalia.digital.AppTestSupport.click;
import static com.daldalia.digital.AppTestSupport.count;
import static com.daldalia.digital.AppTestSupport.dialog;
import static com.daldalia.digital.AppTestSupport.laidOut;
import static com.daldalia.digital.AppTestSupport.row;
import static com.daldalia.digital.AppTestSupport.text;
import static com.daldalia.digital.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;


import com.daldalia.a25175utils.SpUtils;
import com.daldalia.digital.A25175Activity.SelectionCourse.CourseRegisitionActivity;
import com.daldalia.digital.A25175Activity.SelectionCourse.RegisitionListActivity;
import com.daldalia.digital.A25175Activity.SelectionCourse.SelectionCourseAddActivity;
import com.daldalia.digital.A25175Activity.SelectionCourse.SelectionCourseListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import stubserver.StubServer;

/** Elective course records, their enrolment lists, the applications list and enrolling, through the screens. */
@RunWith(RobolectricTestRunner.class)
public class SelectionCourseTest {
    /**
     * Shared by every test: assertions read its store, and some tests edit the store directly to
     * seed a state, as at 240.
     */
    private StubServer server;

    @Before
    public void setUp() {
        // Logging in here gives every test an admin session; tests that need a student or a
        // teacher role change it themselves after this.
        server = AppTestSupport.server();
        AppTestSupport.login("admin", "admin123");
    }

    @After
    public void tearDown() {
        AppTestSupport.settle();
    }

    private Map<String, Object> stored(String table, Object id) {
        // Tests that check a deletion compare this with null, so they rely on find giving null
        // once the row is gone.
        return server.store().find(table, "id", id);
    }

    /** Waits for a dialog that holds the view. */
    private static Dialog shownDialog(int id) {
        // Polls until a shown dialog contains the view, then looks it up again to return it.
        waitFor(() -> dialog(id) != null);
        return dialog(id);
    }

    /** Taps a field that opens a list dialog (not root's own), waits for the list and taps its row. */
    private static View pick(View root, int field, int index) {
        click(root, field);
        // A one-element array lets the polling lambda hand back the dialog, since a lambda can
        // only capture effectively final locals.
        View[] d = new View[1];
        waitFor(() -> {
            // Root is excluded because it may itself be a dialog that holds a list, as the
            // enrolment dialog does. If several dialogs match, the last one scanned wins.
            for (Dialog shown : ShadowDialog.getShownDialogs())
                if (shown.isShowing() && shown.findViewById(R.id.et_search) != null && shown.getWindow().getDecorView() != root) d[0] = shown.getWindow().getDecorView();
            // Waits until the list has more than index rows, so that row(index) exists; for
            // example, index 3 needs four rows.
            return d[0] != null && count(d[0].findViewById(R.id.list)) > index;
        });
        row(d[0].findViewById(R.id.list), index).performClick();
        // Runs the selection's queued callbacks before returning, so the caller sees the field
        // already filled.
        ShadowLooper.idleMainLooper();
        // The decor view is returned so that a test can tap that list again after reopening the
        // field, as at 207.
        return d[0];
    }

    /** Drags a wheel up by one row (five rows show). */
    private static void swipeUp(View wheel) {
        // Gives the wheel a real size so that the synthetic touch coordinates fall inside it.
        wheel.layout(0, 0, 100, 500);
        // Pressing at y=250 and moving to y=140 drags the content upward, which increases the
        // wheel's scroll offset; the up event then makes it snap and report the item to its
        // listener.
        for (int[] e : new int[][]{{MotionEvent.ACTION_DOWN, 250}, {MotionEvent.ACTION_MOVE, 140}, {MotionEvent.ACTION_UP, 140}})
            wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, e[0], 50, e[1], 0));
    }

    @Test
    public void courseIsAddedThroughTheForm() {
        SelectionCourseAddActivity a = Robolectric.buildActivity(SelectionCourseAddActivity.class).setup().get();
        View root = a.getWindow().getDecorView();
        // the dictionaries load one after another; the terms come last
        waitFor(() -> !text(root, R.id.tv_schoolYear).isEmpty());
        // The stored ids checked at 128 follow from these row positions in the server's starting
        // dictionaries, so changing an index changes the expected ids.
        pick(root, R.id.tv_classGroup, 1);
        pick(root, R.id.tv_course, 2);
        pick(root, R.id.tv_bookMaterial, 0);
        pick(root, R.id.tv_teacher, 1);
        pick(root, R.id.tv_classPlace, 2);
        ((EditText) a.findViewById(R.id.et_classHour)).setText("12");
        ((EditText) a.findViewById(R.id.et_resume)).setText("篮球基本功训练");
        click(root, R.id.tv_departments);
        ((ViewGroup) shownDialog(R.id.instrumentList).findViewById(R.id.instrumentList)).getChildAt(2).performClick();
        click(root, R.id.tv_periodList);
        View tuesday = laidOut(shownDialog(R.id.weekList).findViewById(R.id.weekList)).getChildAt(1);
        ((CheckBox) laidOut(tuesday.findViewById(R.id.list)).getChildAt(0).findViewById(R.id.checkbox)).setChecked(true);
        assertEquals("已选择1", text(root, R.id.tv_periodList));
        // enrolment from now until the same day a year later: end tab, year wheel one row on
        click(root, R.id.tv_time);
        // The date-range dialog is recognised by its end tab.
        Dialog range = shownDialog(R.id.tab_end);
        click(range.getWindow().getDecorView(), R.id.tab_end);
        swipeUp(range.findViewById(R.id.pv_year));
        click(range.getWindow().getDecorView(), R.id.tv_confirm);
        click(root, R.id.tv_examTime);
        // The exam-time picker is confirmed without changes, so it keeps its opening value.
        click(shownDialog(R.id.pv_year).getWindow().getDecorView(), R.id.tv_confirm);

        click(root, R.id.save);
        // The first save, without a limit, is refused with a toast, and the table still holds only
        // its two starting rows.
        assertEquals("请输入限定人数！", ShadowToast.getTextOfLatestToast());
        assertEquals(2, server.store().table("selectionCourse").size());
        ((EditText) a.findViewById(R.id.et_limitedPeople)).setText("20");
        click(root, R.id.save);
        waitFor(() -> "新增成功！".equals(ShadowToast.getTextOfLatestToast()));
        // The new record gets id 3, after the two starting rows.
        Map<String, Object> c = stored("selectionCourse", 3);
        assertEquals("3 202 401 d2 3 20", c.get("courseId") + " " + c.get("classGroupId") + " " + c.get("bookMaterialId") + " "
                + c.get("teacherId") + " " + c.get("classPlaceId") + " " + c.get("limitedPeople"));
        assertEquals(List.of("3"), c.get("departmentIds"));
        assertEquals(List.of(List.of("2", "7")), c.get("periodList"));
        String start = (String) c.get("enrollStartTime"), end = (String) c.get("enrollEndTime");
        // Only the year parts are compared, so the check holds whatever today's month and day are.
        assertEquals(Integer.parseInt(start.substring(0, 4)) + 1, Integer.parseInt(end.substring(0, 4)));
        assertTrue(((String) c.get("examTime")).matches(start.substring(0, 10) + " \\d\\d:\\d\\d:00")); // the picker opens at today

        SelectionCourseListActivity list = Robolectric.buildActivity(SelectionCourseListActivity.class).setup().get();
        View listRoot = list.getWindow().getDecorView();
        // The list now shows three courses, and the new one is the last row.
        waitFor(() -> count(listRoot.findViewById(R.id.list)) == 3);
        assertEquals("篮球", text(row(listRoot.findViewById(R.id.list), 2), R.id.tv_courseName));
        assertTrue(text(row(listRoot.findViewById(R.id.list), 2), R.id.tv_teacher).contains("陈明"));
    }

    @Test
    public void courseRecordsAreRejectedWithdrawnFilteredAndDeleted() {
        SelectionCourseListActivity a = Robolectric.buildActivity(SelectionCourseListActivity.class).setup().get();
        View root = a.getWindow().getDecorView();
        waitFor(() -> count(root.findViewById(R.id.list)) == 2);
        assertEquals("趣味编程", text(row(root.findViewById(R.id.list), 1), R.id.tv_courseName));
        // Rejects the second course (id 2). Confirming the comment dialog stores status "9"
        // together with the typed comment.
        click(row(root.findViewById(R.id.list), 1), R.id.uncheck);
        Dialog d = shownDialog(R.id.et_comment);
        ((EditText) d.findViewById(R.id.et_comment)).setText("教材未定");
        click(d.getWindow().getDecorView(), R.id.confirm);
        waitFor(() -> "9".equals(stored("selectionCourse", 2).get("approvalStatus")));
        assertEquals("教材未定", stored("selectionCourse", 2).get("approvalComment"));
        // After the list reloads, the rejected row shows check2, which the test waits for before
        // tapping it.
        waitFor(() -> count(root.findViewById(R.id.list)) == 2 && row(root.findViewById(R.id.list), 1).findViewById(R.id.check2).getVisibility() == View.VISIBLE);
        click(row(root.findViewById(R.id.list), 1), R.id.check2);
        click(shownDialog(R.id.et_comment).getWindow().getDecorView(), R.id.confirm);
        waitFor(() -> "0".equals(stored("selectionCourse", 2).get("approvalStatus")));
        assertEquals("", stored("selectionCourse", 2).get("approvalComment")); // the hidden box sends nothing

        // filter by the resume typed in the filter panel
        click(root, R.id.tv_sort);
        // The filter panel is recognised by a view only it contains.
        Dialog filter = shownDialog(R.id.clear_bookmaterial);
        ((EditText) filter.findViewById(R.id.et_resume)).setText("书法");
        click(filter.getWindow().getDecorView(), R.id.search);
        // Only the course whose resume matches the typed text remains.
        waitFor(() -> count(root.findViewById(R.id.list)) == 1);
        assertEquals("书法", text(row(root.findViewById(R.id.list), 0), R.id.tv_courseName));

        // Deleting the remaining course (id 1) also removes its enrolment rows, as the count of
        // zero at 172 shows.
        click(row(root.findViewById(R.id.list), 0), R.id.cancel);
        click(shownDialog(R.id.et_comment).getWindow().getDecorView(), R.id.confirm);
        waitFor(() -> stored("selectionCourse", 1) == null);
        assertEquals(0, server.store().where("courseEnroll", "courseSelectionId", 1).size());
    }

    @Test
    public void editKeepsWeekdayCodesAndGrades() {
        SelectionCourseListActivity list = Robolectric.buildActivity(SelectionCourseListActivity.class).setup().get();
        View root = list.getWindow().getDecorView();
        waitFor(() -> count(root.findViewById(R.id.list)) == 2);
        click(row(root.findViewById(R.id.list), 0), R.id.edit);
        // Robolectric does not start the edit screen by itself, so the intent is taken from the
        // shadow and the screen is built with it.
        Intent edit = shadowOf(list).getNextStartedActivity();
        SelectionCourseAddActivity a = Robolectric.buildActivity(SelectionCourseAddActivity.class, edit).setup().get();
        // Waits for the stored record to load, which shows its two periods in the label.
        waitFor(() -> text(a.getWindow().getDecorView(), R.id.tv_periodList).equals("已选择2"));
        ((EditText) a.findViewById(R.id.et_limitedPeople)).setText("25");
        click(a.getWindow().getDecorView(), R.id.save);
        // Waits for the save to reach the store before reading the full record.
        waitFor(() -> "25".equals(String.valueOf(stored("selectionCourse", 1).get("limitedPeople"))));
        Map<String, Object> c = stored("selectionCourse", 1);
        // Only the limit was changed, so the periods, departments and status must come back
        // exactly as they were loaded.
        assertEquals(List.of(List.of("3", "7"), List.of("5", "8")), c.get("periodList"));
        assertEquals(List.of("2", "3"), c.get("departmentIds"));
        assertEquals("0", c.get("approvalStatus"));
    }


    @Test
    public void enrolmentListIsFilteredByClassAndBatchApproved() {
        SelectionCourseListActivity a = Robolectric.buildActivity(SelectionCourseListActivity.class).setup().get();
        View root = a.getWindow().getDecorView();
        waitFor(() -> count(root.findViewById(R.id.list)) == 2);
        click(row(root.findViewById(R.id.list), 0), R.id.enrollList);
        // The enrolment dialog for the first course is recognised by its approved-count view.
        View enroll = shownDialog(R.id.approvedCount).getWindow().getDecorView();
        waitFor(() -> count(enroll.findViewById(R.id.list)) == 2);
        // Choosing class row 3 narrows the enrolments from two to one.
        View classes = pick(enroll, R.id.tv_courseNature, 3);
        waitFor(() -> count(enroll.findViewById(R.id.list)) == 1);
        assertEquals("赵小雨", text(row(enroll.findViewById(R.id.list), 0), R.id.tv_studentName));

        click(enroll, R.id.tv_courseNature);
        // Row 0 of the reopened class list is tapped directly on the view that pick returned.
        row(classes.findViewById(R.id.list), 0).performClick(); // all classes again
        waitFor(() -> count(enroll.findViewById(R.id.list)) == 2);
        ((CheckBox) row(enroll.findViewById(R.id.list), 0).findViewById(R.id.checkbox)).setChecked(true);
        ((CheckBox) row(enroll.findViewById(R.id.list), 1).findViewById(R.id.checkbox)).setChecked(true);
        // Lets the checkbox listeners update the selected-count label before it is read.
        ShadowLooper.idleMainLooper();
        assertEquals("2", text(enroll, R.id.num));
        // One tap approves both selected enrolments.
        click(enroll, R.id.check);
        waitFor(() -> "1".equals(stored("courseEnroll", 2).get("approvalStatus")));
        assertEquals("1", stored("courseEnroll", 1).get("approvalStatus"));
    }

    @Test
    public void applicationsAreFilteredApprovedAndCancelled() {
        // The role is stored before the activity is built, so it is in place when the screen
        // starts.
        SpUtils.getInstance(RuntimeEnvironment.getApplication()).put("digital_role", "1");
        RegisitionListActivity a = Robolectric.buildActivity(RegisitionListActivity.class).setup().get();
        View root = a.getWindow().getDecorView();
        waitFor(() -> count(root.findViewById(R.id.list)) == 2);
        click(root, R.id.tv_sort);
        Dialog filter = shownDialog(R.id.et_studentName);
        ((EditText) filter.findViewById(R.id.et_studentName)).setText("赵");
        click(filter.getWindow().getDecorView(), R.id.search);
        // The name filter leaves a single application, which is enrolment 2.
        waitFor(() -> count(root.findViewById(R.id.list)) == 1);
        click(row(root.findViewById(R.id.list), 0), R.id.check);
        click(shownDialog(R.id.et_comment).getWindow().getDecorView(), R.id.confirm);
        waitFor(() -> "1".equals(stored("courseEnroll", 2).get("approvalStatus")));
        // After approval the reloaded row shows its cancel button, which the test waits for before
        // tapping it.
        waitFor(() -> count(root.findViewById(R.id.list)) == 1 && row(root.findViewById(R.id.list), 0).findViewById(R.id.cancel).getVisibility() == View.VISIBLE);
        click(row(root.findViewById(R.id.list), 0), R.id.cancel);
        click(shownDialog(R.id.et_comment).getWindow().getDecorView(), R.id.confirm);
        // Cancelling removes the enrolment from the store.
        waitFor(() -> stored("courseEnroll", 2) == null);
    }

    @Test
    public void studentEnrolsOwnCoursesAndSeesTheApplication() {
        // Marking course 2 as approved in the store makes it the one course the student is
        // offered.
        server.store().find("selectionCourse", "id", 2).put("approvalStatus", "1");
        AppTestSupport.login("student01", "123456");
        SpUtils.getInstance(RuntimeEnvironment.getApplication()).put("digital_role", "3");
        CourseRegisitionActivity a = Robolectric.buildActivity(CourseRegisitionActivity.class).setup().get();
        View root = a.getWindow().getDecorView();
        waitFor(() -> count(root.findViewById(R.id.list)) == 1);
        // The student's name is filled in from the logged-in account.
        assertEquals("李同学", text(root, R.id.tv_studentName));
        ((CheckBox) row(root.findViewById(R.id.list), 0).findViewById(R.id.checkbox)).setChecked(true);
        click(root, R.id.check);
        waitFor(() -> "报名成功！".equals(ShadowToast.getTextOfLatestToast()));
        // The new enrolment is found by course id and student id "3", and it carries that name.
        assertEquals("李同学", server.store().find("courseEnroll", "courseSelectionId", 2, "studentId", "3").get("studentName"));

        RegisitionListActivity list = Robolectric.buildActivity(RegisitionListActivity.class).setup().get();
        // The student's application list then shows two rows.
        waitFor(() -> count(list.findViewById(R.id.list)) == 2);
    }

    @Test
    public void teacherPicksYearClassAndStudentsThenCourses() {
        server.store().find("selectionCourse", "id", 2).put("approvalStatus", "1");
        SpUtils.getInstance(RuntimeEnvironment.getApplication()).put("digital_role", "1");
        CourseRegisitionActivity a = Robolectric.buildActivity(CourseRegisitionActivity.class).setup().get();
        View root = a.getWindow().getDecorView();
        click(root, R.id.tv_studentSelect);
        View pick = shownDialog(R.id.et_studentName).getWindow().getDecorView();
        click(pick, R.id.tv_academicYear);
        // The academic years open in a searchable list dialog, which must list three years before
        // a row can be tapped.
        View years = shownDialog(R.id.et_search).getWindow().getDecorView();
        waitFor(() -> count(years.findViewById(R.id.list)) == 3);
        row(years.findViewById(R.id.list), 2).performClick();
        // Choosing the third year loads one student into the picker.
        waitFor(() -> count(pick.findViewById(R.id.list)) == 1);
        ((CheckBox) row(pick.findViewById(R.id.list), 0).findViewById(R.id.checkbox)).setChecked(true);
        ShadowLooper.idleMainLooper();
        // Ticking the student updates the count shown on the main screen.
        assertEquals("已选择1", text(root, R.id.tv_studentSelect));
        click(pick, R.id.search);
        // Confirming the picker loads the two courses on offer.
        waitFor(() -> count(root.findViewById(R.id.list)) == 2);
        ((CheckBox) row(root.findViewById(R.id.list), 0).findViewById(R.id.checkbox)).setChecked(true);
        ((CheckBox) row(root.findViewById(R.id.list), 1).findViewById(R.id.checkbox)).setChecked(true);
        assertEquals("2", text(root, R.id.num));
        click(root, R.id.check);
        waitFor(() -> server.store().find("courseEnroll", "courseSelectionId", 2, "studentId", "3") != null);
        // The enrolment table grows to three rows in total.
        assertEquals(3, server.store().table("courseEnroll").size());
    }
}
