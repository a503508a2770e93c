/*
 * Drives the exam screens end to end against a stub server, and reads the server's store back to
 * check what the app sent: the exam list, a paper of five question types, hand-in, the records
 * list and the per-question analysis. Each test logs in as admin first. startExam then opens exam
 * "1" and waits until the first question's view exists. answerAll walks the five pages in order:
 * single-choice and true/false taps move on by themselves, while multi-choice, fill-in and short
 * answer need the next button. Assertions check server rows, view texts and the colours of the
 * answer grid's cells.
 */
package com.daldalia.digital;

import static com.daldalia.digital.AppTestSupport.click;
import static com.daldalia.digital.AppTestSupport.dialog;
import static com.daldalia.digital.AppTestSupport.laidOut;
import static com.daldalia.digital.AppTestSupport.text;
import static com.daldalia.digital.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.daldalia.digital.A25175Activity.Exam.ExamAnalysisActivity;
import com.daldalia.digital.A25175Activity.Exam.ExamRecordActivity;
import com.daldalia.digital.A25175Activity.Exam.MyExamActivity;
import com.daldalia.digital.A25175Activity.Exam.TakeExamActivity;
import com.daldalia.digital.A25175Adapter.Exam.ExamFragmentAdapter;
import com.daldalia.digital.A25175Adapter.Exam.ExamRecordFragmentAdapter;
import com.daldalia.digital.permission.LocalPracticeCache;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import stubserver.StubServer;

/** My exams, sitting the seeded paper (one question of each type), hand-in, records and analysis. */
@RunWith(RobolectricTestRunner.class)
public class ExamTest {
    private StubServer server;

    @Before
    public void setUp() {
        server = AppTestSupport.server();
        AppTestSupport.login("admin", "admin123");
    }

    @After
    public void tearDown() {
        AppTestSupport.settle();
    }

    /**
     * Returns the examAnswer rows for one question id. For the multi-choice question 21 each
     * ticked option gets its own row, so the list grows by one per tap.
     */
    private List<Map<String, Object>> answers(Object questionId) {
        return server.store().where("examAnswer", "questionId", questionId);
    }

    /**
     * Returns the single examRecord row of user 1. The time-up test reads the table with where
     * instead, because it needs the last of that user's records.
     */
    private Map<String, Object> record() {
        return server.store().find("examRecord", "userId", 1);
    }

    /** The exam screen for the seeded exam, once its first question shows. */
    private TakeExamActivity startExam() {
        // The exam id is passed as the string extra "id", the same extra the exam list puts on the
        // intent it starts.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TakeExamActivity.class).putExtra("id", "1");
        TakeExamActivity activity = Robolectric.buildActivity(TakeExamActivity.class, intent).setup().get();
        // page stays null until the pager has an adapter and the current fragment has a view, so
        // both conditions must hold before kindName can be read.
        waitFor(() -> page(activity) != null && page(activity).findViewById(R.id.kindName) != null);
        return activity;
    }

    private static ViewPager pager(Activity activity) {
        return activity.findViewById(R.id.view_pager);
    }

    /** The view of the question on screen. */
    private static View page(TakeExamActivity activity) {
        ExamFragmentAdapter adapter = (ExamFragmentAdapter) pager(activity).getAdapter();
        // The adapter is null until the paper has loaded. getItem on the current index gives the
        // fragment whose view is read, and that view can still be null, as the callers' null
        // checks expect.
        return adapter == null ? null : adapter.getItem(pager(activity).getCurrentItem()).getView();
    }

    private static void tapOption(TakeExamActivity activity, int row) {
        // Clicks option row (0-based) in the current question's option list; laidOut runs first so
        // that getChildAt can return the row.
        laidOut(page(activity).findViewById(R.id.list)).getChildAt(row).performClick();
    }

    private void waitForPage(TakeExamActivity activity, int index) {
        // Waits on both the pager index and the 1-based questionOrder label, so index 3 must show
        // "4". Checking the label keeps the next step from running before the header has updated.
        waitFor(() -> pager(activity).getCurrentItem() == index && text(activity.getWindow().getDecorView(), R.id.questionOrder).equals("" + (index + 1)));
    }

    /** Answers all five: A; A and C; 错误; "-2" and "5"; a short text, then taps 交卷 on the last. */
    private void answerAll(TakeExamActivity activity) {
        // Single choice: one tap on A both answers the question and moves to page 1, so no next
        // click follows.
        assertEquals("单选题", text(page(activity), R.id.kindName));
        tapOption(activity, 0);
        waitForPage(activity, 1);
        assertEquals("多选题", text(page(activity), R.id.kindName));
        tapOption(activity, 0);
        // Each multi-choice tap is sent on its own. Waiting for the first row before the second
        // tap keeps the rows in the order 211 then 213, which the answer test reads back.
        waitFor(() -> answers(21).size() == 1);
        tapOption(activity, 2);
        waitFor(() -> answers(21).size() == 2);
        click(activity.findViewById(R.id.next));
        waitForPage(activity, 2);
        assertEquals("判断题", text(page(activity), R.id.kindName));
        // Row 1 is the second true/false option; as with single choice, the tap moves on without
        // next.
        tapOption(activity, 1);
        waitForPage(activity, 3);
        assertEquals("填空题", text(page(activity), R.id.kindName));
        // Fill-in takes one EditText per blank, the first set to "-2" and the second to "5"; next
        // then sends them.
        RecyclerView blanks = laidOut(page(activity).findViewById(R.id.list2));
        ((EditText) blanks.getChildAt(0).findViewById(R.id.answerLable)).setText("-2");
        ((EditText) blanks.getChildAt(1).findViewById(R.id.answerLable)).setText("5");
        click(activity.findViewById(R.id.next));
        waitForPage(activity, 4);
        assertEquals("简答题", text(page(activity), R.id.kindName));
        // On the last page the next button reads 交卷, and clicking it opens the hand-in dialog
        // instead of moving on.
        assertEquals("交卷", text(activity.getWindow().getDecorView(), R.id.next));
        ((EditText) page(activity).findViewById(R.id.et_answer)).setText("气温零下5摄氏度记作-5℃");
        click(activity.findViewById(R.id.next));
        // The hand-in dialog is found by its show_content view.
        waitFor(() -> dialog(R.id.show_content) != null);
    }

    @Test
    public void myExamsListsTheExamAndOpeningItStartsARecordWithCountdown() {
        // The list must show exactly one exam, with a 60-minute length and unlimited attempts,
        // before its row is tapped.
        MyExamActivity list = Robolectric.buildActivity(MyExamActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.list);
        waitFor(() -> rows.getAdapter().getItemCount() == 1);
        View row = laidOut(rows).getChildAt(0);
        assertEquals("七年级数学第一单元测验", text(row, R.id.tv_name));
        assertEquals("考试时长：60分钟 | 限考次数：不限", text(row, R.id.tv_examLength));
        row.performClick();
        // The tap only records an intent, so startExam builds the exam screen separately from the
        // same "id" extra.
        Intent started = shadowOf(list).getNextStartedActivity();
        assertEquals(TakeExamActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("1", started.getStringExtra("id"));

        TakeExamActivity exam = startExam();
        // After opening, user 1's record has status "0", and the countdown reads one second under
        // the 60-minute length.
        assertEquals("0", record().get("status"));
        View screen = exam.getWindow().getDecorView();
        assertEquals("1", text(screen, R.id.questionOrder));
        assertEquals("/5", text(screen, R.id.quesCount));
        assertEquals("倒计时：00:59:59", text(screen, R.id.time));
        assertEquals("单选题", text(page(exam), R.id.kindName));
        // The practice cache holds five entries, matching the /5 question count; both hand-in and
        // leaving empty it.
        assertEquals(5, LocalPracticeCache.getInstance().getAll().size());
    }

    @Test
    public void eachTypeOfAnswerReachesTheServerAndTheGridMarksAnsweredOnes() {
        TakeExamActivity exam = startExam();
        answerAll(exam);
        // With all five answered, the dialog text reports no questions left.
        assertEquals("您已完成所有题目，是否确认交卷？", text(dialog(R.id.show_content).getWindow().getDecorView(), R.id.show_content));
        // The single-choice row carries the current record's id, group "1", option 111 and
        // selected "1".
        Object recordId = record().get("recordId");
        Map<String, Object> single = answers(11).get(0);
        assertEquals(recordId, single.get("recordId"));
        assertEquals("1", single.get("groupId"));
        assertEquals("111", single.get("optionId"));
        assertEquals("1", single.get("selected"));
        assertEquals("211,213", answers(21).get(0).get("optionId") + "," + answers(21).get(1).get("optionId"));
        // True/false stores an empty option id and the answer "2" for the second option that
        // answerAll tapped.
        assertEquals("", answers(31).get(0).get("optionId"));
        assertEquals("2", answers(31).get(0).get("answer"));
        // Fill-in rows are keyed by the blank's option id, 411 and 412, with one row per blank.
        assertEquals("-2", server.store().find("examAnswer", "optionId", 411).get("answer"));
        assertEquals("5", server.store().find("examAnswer", "optionId", 412).get("answer"));
        assertEquals("气温零下5摄氏度记作-5℃", answers(51).get(0).get("answer"));

        // empty the short answer again and go back: the grid and the hand-in count see it unanswered
        dialog(R.id.show_content).dismiss();
        ((EditText) page(exam).findViewById(R.id.et_answer)).setText("");
        click(exam.findViewById(R.id.last));
        waitForPage(exam, 3);
        // lv_bottom opens the answer grid dialog, which is found by its correct view.
        click(exam.findViewById(R.id.lv_bottom));
        waitFor(() -> dialog(R.id.correct) != null);
        RecyclerView grid = laidOut(dialog(R.id.correct).findViewById(R.id.list));
        assertEquals(5, grid.getChildCount());
        for (int i = 0; i < 5; i++) {
            GradientDrawable cell = (GradientDrawable) grid.getChildAt(i).findViewById(R.id.answerValue).getBackground();
            // Cells 0 to 3 must be 0xFF28B396, and cell 4, the emptied short answer, opaque white;
            // so an emptied text counts as unanswered.
            assertEquals(i < 4 ? 0xFF28B396 : 0xFFFFFFFF, cell.getColor().getDefaultColor());
        }
        dialog(R.id.correct).dismiss();
        click(exam.findViewById(R.id.submit));
        waitFor(() -> dialog(R.id.show_content) != null);
        // The submit button reopens hand-in, which now counts one unanswered question.
        assertEquals("您还有1题未答完，是否确认交卷？", text(dialog(R.id.show_content).getWindow().getDecorView(), R.id.show_content));
    }

    @Test
    public void handInShowsTheUnansweredCountScoresOnTheServerAndClearsTheCache() {
        TakeExamActivity exam = startExam();
        // Only the single-choice question is answered, so a submit from page 1 counts the other
        // four as unanswered.
        tapOption(exam, 0);
        waitForPage(exam, 1);
        click(exam.findViewById(R.id.submit));
        waitFor(() -> dialog(R.id.show_content) != null);
        Dialog confirm = dialog(R.id.show_content);
        assertEquals("您还有4题未答完，是否确认交卷？", text(confirm.getWindow().getDecorView(), R.id.show_content));
        // The exit button of this dialog hands the paper in: the screen finishes and the record's
        // status turns to "1".
        click(confirm.findViewById(R.id.exit));
        waitFor(exam::isFinishing);
        assertEquals("1", record().get("status"));
        // 20 is the single-choice question's mark, the same 20 the analysis shows for each correct
        // answer.
        assertEquals("20", record().get("getScore"));
        assertTrue(LocalPracticeCache.getInstance().getAll().isEmpty());
    }

    @Test
    public void recordsListTheScoredPaperAndTheAnalysisShowsEachAnswer() {
        TakeExamActivity exam = startExam();
        answerAll(exam);
        // Here c_continue in the hand-in dialog hands the paper in.
        click(dialog(R.id.show_content).findViewById(R.id.c_continue));
        waitFor(exam::isFinishing);

        ExamRecordActivity records = Robolectric.buildActivity(ExamRecordActivity.class).setup().get();
        RecyclerView rows = records.findViewById(R.id.list);
        waitFor(() -> rows.getAdapter().getItemCount() == 1);
        View row = laidOut(rows).getChildAt(0);
        assertEquals("七年级数学第一单元测验", text(row, R.id.tv_examName));
        // 60 = 20 each for single, multi and fill-in; true/false (B against A) and the short
        // answer score 0, as the analysis rows below show.
        assertEquals("分数：60分", text(row, R.id.tv_examScore));
        row.performClick();
        Intent started = shadowOf(records).getNextStartedActivity();
        assertEquals(ExamAnalysisActivity.class.getName(), started.getComponent().getClassName());

        // The analysis screen is built from the intent that the record row started.
        ExamAnalysisActivity analysis = Robolectric.buildActivity(ExamAnalysisActivity.class, started).setup().get();
        ViewPager pager = pager(analysis);
        waitFor(() -> pager.getAdapter() != null && page(analysis) != null);
        // The back view's text is the exam name.
        assertEquals("七年级数学第一单元测验", text(analysis.getWindow().getDecorView(), R.id.back));
        // One row per page: type, the user's answer, the correct answer (null where it is not
        // checked) and the score.
        String[][] expected = {
                {"单选题", "你的答案：A", "正确答案：A", "得分：20分"},
                {"多选题", "你的答案：A,C", "正确答案：A,C", "得分：20分"},
                {"判断题", "你的答案：B", "正确答案：A", "得分：0分"},
                {"填空题", "你的答案：-2,5", null, "得分：20分"},
                {"简答题", "你的答案：气温零下5摄氏度记作-5℃", null, "得分：0分"}};
        for (int i = 0; i < expected.length; i++) {
            // The first page shows on opening; each later page is reached with next and awaited by
            // pager index and view.
            if (i > 0) click(analysis.findViewById(R.id.next));
            int index = i;
            waitFor(() -> pager.getCurrentItem() == index && page(analysis) != null);
            View page = page(analysis);
            assertEquals(expected[i][0], text(page, R.id.kindName));
            assertEquals(expected[i][1], text(page, R.id.tv_user_answer));
            if (expected[i][2] != null) assertEquals(expected[i][2], text(page, R.id.tv_correct_answer));
            assertEquals(expected[i][3], text(page, R.id.tv_score));
        }
        // After the loop the short-answer page is on screen, and its review status view is
        // visible.
        assertEquals(View.VISIBLE, page(analysis).findViewById(R.id.tv_reviewStatus).getVisibility());

        click(analysis.findViewById(R.id.lv_bottom));
        waitFor(() -> dialog(R.id.correct) != null);
        RecyclerView grid = laidOut(dialog(R.id.correct).findViewById(R.id.list));
        // 0xFFFF0014 falls on exactly the pages scored 0 (true/false and short answer), and
        // 0xFF28B396 on those scored 20.
        int[] colours = {0xFF28B396, 0xFF28B396, 0xFFFF0014, 0xFF28B396, 0xFFFF0014};
        for (int i = 0; i < 5; i++) {
            GradientDrawable cell = (GradientDrawable) grid.getChildAt(i).findViewById(R.id.answerValue).getBackground();
            assertEquals(colours[i], cell.getColor().getDefaultColor());
        }
    }

    @Test
    public void backLeavesWithoutHandingInAndTimeUpHandsIn() {
        // Setting examLength to "1" before opening makes the paper last one minute, which is later
        // shown as 00:01:00.
        server.store().find("exam", "examId", 1).put("examLength", "1");
        TakeExamActivity exam = startExam();
        tapOption(exam, 0);
        waitForPage(exam, 1);
        // back opens a leave dialog; its exit finishes the screen at once and empties the cache
        // without handing in.
        click(exam.findViewById(R.id.back));
        Dialog leave = dialog(R.id.exit);
        click(leave.findViewById(R.id.exit));
        assertTrue(exam.isFinishing());
        assertTrue(LocalPracticeCache.getInstance().getAll().isEmpty());
        ExamRecordActivity records = Robolectric.buildActivity(ExamRecordActivity.class).setup().get();
        // The records list stays empty and the record keeps status "0", so leaving does not score
        // the paper.
        waitFor(() -> records.findViewById(R.id.tv_empty).getVisibility() == View.VISIBLE);
        assertEquals("0", record().get("status"));

        TakeExamActivity again = startExam();
        // Idling two minutes runs the one-minute countdown past zero; the time then reads 00:00:00
        // and the time-up dialog shows.
        ShadowLooper.idleMainLooper(2, TimeUnit.MINUTES);
        Dialog timeUp = dialog(R.id.show_content);
        assertEquals("倒计时：00:00:00", text(again.getWindow().getDecorView(), R.id.time));
        assertEquals("考试时间已到（时长 00:01:00），请交卷", text(timeUp.getWindow().getDecorView(), R.id.show_content));
        click(timeUp.findViewById(R.id.c_continue));
        waitFor(again::isFinishing);
        // The last of user 1's records must end with status "1", handed in.
        List<Map<String, Object>> mine = server.store().where("examRecord", "userId", 1);
        assertEquals("1", mine.get(mine.size() - 1).get("status"));
    }

    /**
     * Same lookup as for the exam screen, but through the record adapter of the analysis pager.
     */
    private static View page(ExamAnalysisActivity activity) {
        ExamRecordFragmentAdapter adapter = (ExamRecordFragmentAdapter) pager(activity).getAdapter();
        return adapter == null ? null : adapter.getItem(pager(activity).getCurrentItem()).getView();
    }
}
