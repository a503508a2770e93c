/*
 * Drives the repair screens (the add form, the admin list and the personal list) under Robolectric
 * against a stub server, checking both what the screens show and what the server's store holds
 * afterwards. Before each test the admin account is logged in, so every screen acts as that user.
 * The helpers read row titles out of the list's RecyclerView, map a title to its status text by
 * position, and poll until the titles match an expected order. Stored records are found by title
 * in the "repairApply" table, so the tests rely on titles being unique.
 */
package com.daldalia.digital;

import static com.daldalia.digital.AppTestSupport.confirm;
import static com.daldalia.digital.AppTestSupport.image;
import static com.daldalia.digital.AppTestSupport.laidOut;
import static com.daldalia.digital.AppTestSupport.open;
import static com.daldalia.digital.AppTestSupport.pickFilter;
import static com.daldalia.digital.AppTestSupport.pickImages;
import static com.daldalia.digital.AppTestSupport.rows;
import static com.daldalia.digital.AppTestSupport.tapInRow;
import static com.daldalia.digital.AppTestSupport.text;
import static com.daldalia.digital.AppTestSupport.type;
import static com.daldalia.digital.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daldalia.digital.A25175Activity.Repair.RepairAddActivity;
import com.daldalia.digital.A25175Activity.Repair.RepairListActivity;
import com.daldalia.digital.A25175Activity.Repair.RepairMyActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import stubserver.StubServer;

/** Repair requests: add (with images), the admin list (filters, review, edit, delete) and "my repairs". */
@RunWith(RobolectricTestRunner.class)
public class RepairTest {
    /**
     * Stub server from setUp; its store is where the tests check what the screens saved, edited or
     * deleted.
     */
    private StubServer server;

    @Before
    public void setUp() {
        server = AppTestSupport.server();
        // Every test in this class runs as the admin account.
        AppTestSupport.login("admin", "admin123");
    }

    @After
    public void tearDown() {
        AppTestSupport.settle();
    }

    /**
     * Looks a repair up by title in the "repairApply" table; the delete check below expects null
     * once the row is gone.
     */
    private Map<String, Object> row(String title) {
        return server.store().find("repairApply", "title", title);
    }

    /** The titles the list shows, top to bottom. */
    private static List<String> titles(Activity activity) {
        return rows(activity.findViewById(R.id.list), R.id.tv_title);
    }

    /**
     * Finds the title's index among the shown titles and reads tv_verifyStatus from the
     * RecyclerView child at that same index, so it relies on every row being a laid-out child in
     * list order; for example, with titles ["A", "B"], state(activity, "B") reads child 1. A
     * missing title gives "".
     */
    private static String state(Activity activity, String title) {
        int i = titles(activity).indexOf(title);
        return i < 0 ? "" : text(((RecyclerView) activity.findViewById(R.id.list)).getChildAt(i), R.id.tv_verifyStatus);
    }

    /**
     * Polls until the titles equal the expected list exactly, order included, since loads arrive
     * asynchronously.
     */
    private static void waitForTitles(Activity activity, List<String> expected) {
        waitFor(() -> titles(activity).equals(expected));
    }

    @Test
    public void addRequestWithTwoImagesShowsInBothListsAndBadPhoneIsRefused() throws IOException {
        RepairAddActivity add = open(RepairAddActivity.class, new Intent());
        waitFor(() -> text(add, R.id.tv_priority).length() > 0); // the priorities have come
        assertEquals("立刻", ((TextView) add.findViewById(R.id.tv_priority)).getText().toString());
        type(add, R.id.et_title, "图书馆门锁坏了");
        type(add, R.id.et_people, "管理员");
        type(add, R.id.et_phone, "12345");
        type(add, R.id.et_address, "图书馆一楼");
        type(add, R.id.et_content, "正门门锁无法锁上");
        add.findViewById(R.id.save).performClick();
        // The first save is refused on the five-digit phone before anything is sent.
        assertEquals("请输入正确的联系电话！", ShadowToast.getTextOfLatestToast());

        // The image list starts with a single tile whose lv view opens the picker; two picked
        // images bring the item count to 3.
        laidOut(add.findViewById(R.id.list)).getChildAt(0).findViewById(R.id.lv).performClick();
        pickImages(add, image("door1.jpg"), image("door2.jpg"));
        waitFor(() -> ((RecyclerView) add.findViewById(R.id.list)).getAdapter().getItemCount() == 3);

        // An eleven-digit number passes the phone check.
        type(add, R.id.et_phone, "13912345678");
        ShadowLooper.idleMainLooper();
        add.findViewById(R.id.save).performClick();
        waitFor(() -> "添加成功！".equals(ShadowToast.getTextOfLatestToast()));
        // A successful save clears the form.
        assertEquals("", ((EditText) add.findViewById(R.id.et_title)).getText().toString());
        Map<String, Object> saved = row("图书馆门锁坏了");
        // The first priority, shown as "立刻", is stored as "0", and the pictures are stored as one
        // comma-joined string with one entry per image.
        assertEquals("0", saved.get("priority"));
        assertEquals("13912345678", saved.get("phone"));
        assertEquals(2, ((String) saved.get("pic")).split(",").length);

        RepairMyActivity my = open(RepairMyActivity.class, new Intent());
        waitFor(() -> !titles(my).isEmpty() && titles(my).get(0).equals("图书馆门锁坏了"));
        RepairListActivity list = open(RepairListActivity.class, new Intent());
        // The admin list has the five seeded requests plus the new one, which shows first.
        waitFor(() -> titles(list).size() == 6 && titles(list).get(0).equals("图书馆门锁坏了"));
    }

    @Test
    public void adminFiltersReviewsEditsAndDeletes() {
        RepairListActivity list = open(RepairListActivity.class, new Intent());
        waitForTitles(list, List.of("会议室空调不制冷", "操场围栏松动", "宿舍水龙头漏水", "走廊灯管损坏", "教室投影仪不亮"));
        // Index 0 of each filter below clears that filter, and the filters combine: pending review
        // plus finished handling matches nothing, while finished handling alone matches one row.
        pickFilter(list, R.id.tv_priority, 3); // 普通
        waitForTitles(list, List.of("走廊灯管损坏"));
        pickFilter(list, R.id.tv_priority, 0);
        pickFilter(list, R.id.tv_verifyStatus, 1); // 待审核
        waitForTitles(list, List.of("会议室空调不制冷", "教室投影仪不亮"));
        pickFilter(list, R.id.tv_dealStatus, 3); // 处理完成
        waitFor(() -> titles(list).isEmpty());
        pickFilter(list, R.id.tv_verifyStatus, 0);
        waitForTitles(list, List.of("宿舍水龙头漏水"));
        pickFilter(list, R.id.tv_dealStatus, 0);
        ShadowLooper.idleMainLooper();
        list.findViewById(R.id.tv_sort).performClick();
        // The search drawer is kept and reused; searching again with an empty title brings back
        // all five rows.
        Dialog drawer = ShadowDialog.getLatestDialog();
        ((EditText) drawer.findViewById(R.id.et_title)).setText("空调");
        drawer.findViewById(R.id.search).performClick();
        waitForTitles(list, List.of("会议室空调不制冷"));
        ((EditText) drawer.findViewById(R.id.et_title)).setText("");
        drawer.findViewById(R.id.search).performClick();
        waitFor(() -> titles(list).size() == 5);

        // check approves (verifyStatus "1"), uncheck with a comment rejects ("2"), and check2
        // sends an approved row back to "0".
        tapInRow(list, R.id.tv_title, "会议室空调不制冷", R.id.check);
        confirm("审核通过！");
        assertEquals("1", row("会议室空调不制冷").get("verifyStatus"));
        tapInRow(list, R.id.tv_title, "教室投影仪不亮", R.id.uncheck);
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_comment)).setText("不属于报修范围");
        confirm("已驳回！");
        assertEquals("2", row("教室投影仪不亮").get("verifyStatus"));
        // Waits for the list to reload before the next tap, so the tap lands on fresh rows.
        waitFor(() -> titles(list).size() == 5);
        tapInRow(list, R.id.tv_title, "会议室空调不制冷", R.id.check2);
        confirm("允许重新审核！");
        assertEquals("0", row("会议室空调不制冷").get("verifyStatus"));

        // the rows show both reviews only once the last reload has come (its list backs the edit tap)
        waitFor(() -> state(list, "会议室空调不制冷").equals("待审核") && state(list, "教室投影仪不亮").equals("未通过"));
        tapInRow(list, R.id.tv_title, "走廊灯管损坏", R.id.edit);
        // The edit tap only records the started intent, so the form is opened by hand with that
        // intent.
        Intent edit = shadowOf(list).getNextStartedActivityForResult().intent;
        RepairAddActivity form = open(RepairAddActivity.class, edit);
        waitFor(() -> text(form, R.id.tv_priority).length() > 0);
        // The form loads the stored priority and address.
        assertEquals("普通", ((TextView) form.findViewById(R.id.tv_priority)).getText().toString());
        assertEquals("教学楼二楼走廊", ((EditText) form.findViewById(R.id.et_address)).getText().toString());
        type(form, R.id.et_title, "走廊灯管全部更换");
        form.findViewById(R.id.save).performClick();
        waitFor(form::isFinishing);
        // The edit keeps the address and leaves the row with verifyStatus "1".
        assertEquals("教学楼二楼走廊", row("走廊灯管全部更换").get("address"));
        assertEquals("1", row("走廊灯管全部更换").get("verifyStatus"));

        tapInRow(list, R.id.tv_title, "操场围栏松动", R.id.cancel);
        confirm("删除成功！");
        // Deleting removes the row from the list and from the store.
        waitFor(() -> titles(list).size() == 4 && !titles(list).contains("操场围栏松动"));
        assertEquals(null, row("操场围栏松动"));
    }

    @Test
    public void myRepairsListEditsThroughUserEndpointAndDeletesOnlyPending() {
        RepairMyActivity my = open(RepairMyActivity.class, new Intent());
        waitForTitles(my, List.of("会议室空调不制冷", "操场围栏松动", "走廊灯管损坏"));
        // The personal list shows three of the seeded rows and hides the review button.
        assertEquals(View.GONE, laidOut(my.findViewById(R.id.list)).getChildAt(0).findViewById(R.id.check).getVisibility());

        tapInRow(my, R.id.tv_title, "会议室空调不制冷", R.id.edit);
        Intent edit = shadowOf(my).getNextStartedActivityForResult().intent;
        // Edits from the personal list carry isUser=true.
        assertTrue(edit.getBooleanExtra("isUser", false));
        RepairAddActivity form = open(RepairAddActivity.class, edit);
        waitFor(() -> text(form, R.id.tv_priority).length() > 0);
        type(form, R.id.et_content, "空调不制冷且有异响");
        form.findViewById(R.id.save).performClick();
        waitFor(form::isFinishing);
        assertEquals("空调不制冷且有异响", row("会议室空调不制冷").get("content"));

        tapInRow(my, R.id.tv_title, "走廊灯管损坏", R.id.cancel);
        // A row that is no longer pending can't be deleted; only the pending one goes.
        confirm("只能删除待处理的报修");
        tapInRow(my, R.id.tv_title, "会议室空调不制冷", R.id.cancel);
        confirm("删除成功！");
        waitForTitles(my, List.of("操场围栏松动", "走廊灯管损坏"));
    }
}
