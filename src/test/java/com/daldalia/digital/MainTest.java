/*
 * Checks the main screen against the stub server: the icon table built at start; the home page
 * header, notices, icon grid and today's timetable; the function page that edits common icons;
 * drag reordering; and the notice list with paging and detail. setUp clears the icon and
 * permission cache singletons and reruns the application's onCreate before each test. home logs in
 * and waits for the grid and header before tests read them. rowShowing finds a child by the index
 * of its text in rows, so it relies on rows returning texts in child order.
 */
package com.daldalia.digital;

import static com.daldalia.digital.AppTestSupport.rows;
import static com.daldalia.digital.AppTestSupport.text;
import static com.daldalia.digital.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.daldalia.a25175utils.DateUtils;
import com.daldalia.a25175utils.SpUtils;
import com.daldalia.digital.A25175Activity.Function.FunctionActivity;
import com.daldalia.digital.A25175Activity.MainActivity;
import com.daldalia.digital.A25175Activity.Notice.NoticeDetailActivity;
import com.daldalia.digital.A25175Activity.Notice.NoticeListActivity;
import com.daldalia.digital.A25175Bean.LocalIconBean;
import com.daldalia.digital.permission.LocalIconCache;
import com.daldalia.digital.permission.LocalPermissionCache;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

/** Main screen: icon table at start, home, functions, notices, through the real screens. */
@RunWith(RobolectricTestRunner.class)
public class MainTest {
    /** Today's timetable rows of the seed ("1" = Monday): period 1 (class 1, teacher01), period 3 (class 2). */
    private static final String[] FIRST = {"语文", "英语", "化学", "历史", "政治", "书法兴趣", "科技兴趣"};
    /**
     * Indexed like FIRST, so entry 0 is Monday's period-3 subject.
     */
    private static final String[] THIRD = {"数学", "物理", "生物", "地理", "音乐", "篮球兴趣", "阅读自习"};

    @Before
    public void setUp() throws Exception {
        // the caches are process singletons: bind them to this test's database, then start as the app does
        for (Class<?> c : new Class<?>[]{LocalIconCache.class, LocalPermissionCache.class}) {
            // instance is a static field, so set is given a null target object.
            Field f = c.getDeclaredField("instance");
            f.setAccessible(true);
            f.set(null, null);
        }
        RuntimeEnvironment.getApplication().onCreate();
        AppTestSupport.server();
    }

    @After
    public void tearDown() {
        AppTestSupport.settle();
    }

    /** Logs in and opens the main screen on the home page, once its header and grid have loaded. */
    private static MainActivity home(String user, String password) {
        // login returns the intent the main screen is built with.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, AppTestSupport.login(user, password)).setup().get();
        RecyclerView grid = main.findViewById(R.id.icon_list);
        // Both the grid adapter and the header name must be set before tests read them.
        waitFor(() -> grid.getAdapter() != null && text(main, R.id.tv_name2).length() > 0);
        return main;
    }

    private static int today() {
        // Turns today's date into a 0-based index into FIRST and THIRD: a period value of "1"
        // (Monday) gives 0.
        return Integer.parseInt(DateUtils.getPeriodTime(DateUtils.getCurrentDate("-", "-", ""))) - 1;
    }

    /** A long press on row {@code from}, moved onto row {@code to}, released. */
    private static void drag(RecyclerView grid, int from, int to) {
        rows(grid, R.id.name);
        View a = grid.getChildAt(from), b = grid.getChildAt(to);
        // Touches go to the centre of each cell, in grid coordinates.
        float x0 = a.getLeft() + a.getWidth() / 2f, y0 = a.getTop() + a.getHeight() / 2f;
        float x1 = b.getLeft() + b.getWidth() / 2f, y1 = b.getTop() + b.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y0, 0));
        // One idle second between the down and the first move lets the long press start the drag.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        for (int i = 1; i <= 10; i++) {
            // Ten moves at 10 ms steps carry the finger in equal parts from the first cell's
            // centre to the second's; at i = 5 it is halfway.
            grid.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000 + i * 10, MotionEvent.ACTION_MOVE, x0 + (x1 - x0) * i / 10, y0 + (y1 - y0) * i / 10, 0));
        }
        // The finger is released over the target at 1200 ms, then the looper is idled so the
        // pending work runs.
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t + 1200, MotionEvent.ACTION_UP, x1, y1, 0));
        ShadowLooper.idleMainLooper();
    }

    private static View rowShowing(RecyclerView list, int textId, String text) {
        List<String> texts = rows(list, textId);
        // Fails with the list of visible texts when the wanted one is absent; otherwise returns
        // the child at the same index.
        assertTrue(text + " in " + texts, texts.contains(text));
        return list.getChildAt(texts.indexOf(text));
    }

    @Test
    public void startFillsIconTableFromIconJson() {
        List<LocalIconBean> icons = LocalIconCache.getInstance().getAll();
        // 29 icons are loaded at start; the settings icon carries its target activity, mode 8,
        // order 28 and its drawable.
        assertEquals(29, icons.size());
        LocalIconBean set = LocalIconCache.getInstance().getByPermission("system:set:list");
        assertEquals("com.daldalia.digital.A25175Activity.Personal.SetActivity", set.getTargetActivity());
        assertEquals(8, set.getMode());
        assertEquals(28, set.getOrder());
        assertEquals(R.drawable.icon_fun8, set.getIcon());
    }

    @Test
    public void homeShowsHeaderNoticesPermittedIconsAndTimetable() {
        MainActivity main = home("admin", "admin123");
        assertEquals("管理员", text(main, R.id.tv_name2));
        assertEquals("单位：大连示范学校", text(main, R.id.tv_company2));
        assertEquals("管理员", text(main, R.id.tv_roleName));
        // Admin is saved with role "0" and with the tenant's name.
        assertEquals("0", SpUtils.getInstance(main).getString("digital_role", null));
        assertEquals("大连示范学校", SpUtils.getInstance(main).getString("digital_tenant_name", null));
        waitFor(() -> text(main, R.id.n2).length() > 0);
        assertEquals("关于2026年秋季学期开学工作的通知", text(main, R.id.n1));
        assertEquals("新生入学教育安排", text(main, R.id.n2));
        RecyclerView timetable = main.findViewById(R.id.curriculumList);
        // Admin sees two timetable rows today, period 1 and period 3, picked from FIRST and THIRD
        // by weekday.
        waitFor(() -> timetable.getAdapter().getItemCount() == 2);
        assertEquals(Arrays.asList(FIRST[today()], THIRD[today()]), rows(timetable, R.id.currlcumName));

        // 17 common icons: three rows of five until expanded
        RecyclerView grid = main.findViewById(R.id.icon_list);
        assertEquals(View.VISIBLE, main.findViewById(R.id.lv_open).getVisibility());
        // Collapsed, the grid shows 15 of the 17 common icons; open shows all 17 and relabels
        // itself 收起.
        assertEquals(15, rows(grid, R.id.name).size());
        main.findViewById(R.id.open).performClick();
        assertEquals("收起", text(main, R.id.open));
        assertEquals(17, rows(grid, R.id.name).size());
        rowShowing(grid, R.id.name, "个人信息").performClick();
        assertEquals("com.daldalia.digital.A25175Activity.Personal.PersonalActivity", shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // Idling between clicks lets the next click through, as in the login failure test.
        ShadowLooper.idleMainLooper();
        main.findViewById(R.id.open).performClick();
        assertEquals(15, rows(grid, R.id.name).size());
        ShadowLooper.idleMainLooper();
        main.findViewById(R.id.lv_notification).performClick();
        // The notification row opens the notice list.
        assertEquals(NoticeListActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void studentSeesOnlyPermittedIconsAndOwnClass() {
        MainActivity main = home("student01", "123456");
        // Students get role "2" and exactly these seven icons, in this order.
        assertEquals("2", SpUtils.getInstance(main).getString("digital_role", null));
        // no dossier icons; "my orders" comes with the meal order permission
        assertEquals(Arrays.asList("选课申请", "我的考试", "我的评价", "我的报修", "订餐", "我的订单", "个人信息"), rows(main.findViewById(R.id.icon_list), R.id.name));
        // With only seven icons there is nothing to expand, so the open row is gone.
        assertEquals(View.GONE, main.findViewById(R.id.lv_open).getVisibility());
        RecyclerView timetable = main.findViewById(R.id.curriculumList);
        waitFor(() -> timetable.getAdapter().getItemCount() == 1);
        assertEquals(Arrays.asList(FIRST[today()]), rows(timetable, R.id.currlcumName));
        // The student sees a single period, with their own class named.
        assertEquals("班级：初一（1）班", text(timetable.getChildAt(0), R.id.deptName));
    }

    @Test
    public void functionModeAddsAndRemovesCommonFunctions() {
        MainActivity main = home("admin", "admin123");
        main.findViewById(R.id.mode).performClick();
        // The mode button starts FunctionActivity for a result; that same request intent is used
        // to build it.
        Intent request = shadowOf(main).getNextStartedActivityForResult().intent;
        FunctionActivity function = Robolectric.buildActivity(FunctionActivity.class, request).setup().get();
        // Ticking 设置 in the icon_list8 section moves it into the common list; ticking 学生档案 in
        // icon_list moves it out.
        rowShowing(function.findViewById(R.id.icon_list8), R.id.name, "设置").findViewById(R.id.lv_iscommon).performClick();
        assertEquals("移入常用列表！", ShadowToast.getTextOfLatestToast());
        rowShowing(function.findViewById(R.id.icon_list), R.id.name, "学生档案").findViewById(R.id.lv_iscommon).performClick();
        assertEquals("移出常用列表！", ShadowToast.getTextOfLatestToast());
        function.findViewById(R.id.back).performClick();
        // Back ends with result code 11, which is then delivered to the main screen with the
        // result intent.
        assertEquals(11, shadowOf(function).getResultCode());

        shadowOf(main).receiveResult(request, 11, shadowOf(function).getResultIntent());
        main.findViewById(R.id.open).performClick();
        List<String> names = rows(main.findViewById(R.id.icon_list), R.id.name);
        assertTrue(names.contains("设置"));
        assertTrue(!names.contains("学生档案"));
        // One icon went in and one came out, so the expanded grid still has 17 names.
        assertEquals(17, names.size());
    }

    @Test
    public void functionsTabShowsModesAndReorderIsKept() {
        MainActivity main = home("admin", "admin123");
        // Dragging the first cell onto the second swaps the two.
        drag(main.findViewById(R.id.icon_list), 0, 1);
        assertEquals(Arrays.asList("教师档案", "学生档案"), rows(main.findViewById(R.id.icon_list), R.id.name).subList(0, 2));

        // the functions page reloads when shown
        ((BottomNavigationBar) main.findViewById(R.id.act_bottom)).selectTab(1);
        // The second fragment holds the functions page, and admin sees its lv8 section.
        View functions = main.getSupportFragmentManager().getFragments().get(1).getView();
        assertEquals(View.VISIBLE, functions.findViewById(R.id.lv8).getVisibility());
        assertEquals(Arrays.asList("教师档案", "学生档案", "单位档案"), rows(functions.findViewById(R.id.icon_list), R.id.name));
        assertEquals(Arrays.asList("个人信息", "意见反馈", "设置", "关于我们"), rows(functions.findViewById(R.id.icon_list8), R.id.name));

        // a new main screen keeps the order
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A new MainActivity built without the login intent still lists the swapped order, so the
        // order outlives the screen.
        RecyclerView grid = again.findViewById(R.id.icon_list);
        waitFor(() -> grid.getAdapter() != null);
        assertEquals(Arrays.asList("教师档案", "学生档案"), rows(grid, R.id.name).subList(0, 2));
    }

    @Test
    public void noticeListPagesAndOpensDetail() {
        AppTestSupport.login("admin", "admin123");
        NoticeListActivity activity = Robolectric.buildActivity(NoticeListActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.list);
        // The first page holds 10 notices.
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        // oldest first; drafts (status 1) and the other school's notices are not listed
        assertEquals("关于2026年秋季学期开学工作的通知", rows(list, R.id.title).get(0));
        SmartRefreshLayout refresh = activity.findViewById(R.id.reflash);
        // autoLoadMore fetches the next page; each poll idles 500 ms so that delayed steps run,
        // until the list reaches 13 rows.
        refresh.autoLoadMore();
        waitFor(() -> {
            ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
            return list.getAdapter().getItemCount() == 13;
        });
        // finishLoadMore ends the first load so a second can start; that one finds nothing more,
        // toasts 暂无更多！ and leaves 13 rows.
        refresh.finishLoadMore();
        refresh.autoLoadMore();
        waitFor(() -> {
            ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
            return "暂无更多！".equals(ShadowToast.getTextOfLatestToast());
        });
        assertEquals(13, list.getAdapter().getItemCount());

        // a notice without content opens nothing
        rowShowing(list, R.id.title, "家长会安排").performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        // 国庆节放假通知 opens NoticeDetailActivity, which is then built from that intent.
        rowShowing(list, R.id.title, "国庆节放假通知").performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(NoticeDetailActivity.class.getName(), intent.getComponent().getClassName());
        Activity detail = Robolectric.buildActivity(NoticeDetailActivity.class, intent).setup().get();
        TextView title = detail.findViewById(R.id.title);
        // The title fills once the detail arrives; the creator, time and HTML body come from the
        // same notice.
        waitFor(() -> title.getText().length() > 0);
        assertEquals("国庆节放假通知", title.getText().toString());
        assertEquals("教务处", ((TextView) detail.findViewById(R.id.creator)).getText().toString());
        assertEquals("2026-09-25 14:00:00", ((TextView) detail.findViewById(R.id.time)).getText().toString());
        assertTrue(shadowOf((android.webkit.WebView) detail.findViewById(R.id.webview)).getLastLoadDataWithBaseURL().data.contains("10月1日至7日放假"));
    }
}
