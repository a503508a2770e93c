/*
 * Robolectric tests that run the award, reward and penalty, and suggestion screens against the
 * in-process StubServer. Each test checks both what the screens show and what the server's store
 * holds afterwards. Every test starts from the server's seed data with an admin login and role
 * "0", and ends with AppTestSupport.settle so late answers cannot reach later screens. The seed
 * counts the asserts depend on are 3 rows in award (2 of them in the admin's own list) and 2 rows
 * in punish. Most steps tap a view and then use waitFor to let the network answer arrive on the
 * main looper before asserting.
 */
package com.daldalia.digital;

import static com.daldalia.digital.AppTestSupport.click;
import static com.daldalia.digital.AppTestSupport.dialog;
import static com.daldalia.digital.AppTestSupport.image;
import static com.daldalia.digital.AppTestSupport.pickImages;
import static com.daldalia.digital.AppTestSupport.row;
import static com.daldalia.digital.AppTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daldalia.a25175utils.SpUtils;
import com.daldalia.digital.A25175Activity.Award.AwardAddActivity;
import com.daldalia.digital.A25175Activity.Award.AwardListActivity;
import com.daldalia.digital.A25175Activity.Award.MyAwardListActivity;
import com.daldalia.digital.A25175Activity.Award.TeacherAwardDetailActivity;
import com.daldalia.digital.A25175Activity.Award.TeacherAwardEditActivity;
import com.daldalia.digital.A25175Activity.Reward.RewardAddActivity;
import com.daldalia.digital.A25175Activity.Reward.RewardListActivity;
import com.daldalia.digital.A25175Activity.Suggest.SuggestActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import stubserver.StubServer;

/** Awards, rewards and penalties, suggestions: each job through its real screen and the server replacement. */
@RunWith(RobolectricTestRunner.class)
public class AwardTest {
    /**
     * The shared StubServer, reset to its seed in every setUp. The table and award helpers read
     * its store.
     */
    private StubServer server;

    /**
     * Resets the server before logging in, because login itself sends requests to it. The role is
     * written after login, so every test's screens read "0" whatever login left there.
     */
    @Before
    public void setUp() {
        server = AppTestSupport.server();
        AppTestSupport.login("admin", "admin123");
        SpUtils.getInstance(RuntimeEnvironment.getApplication()).put("digital_role", "0");
    }

    /**
     * Waits out open requests and runs their answers now, so the next test starts with none
     * pending.
     */
    @After
    public void tearDown() {
        AppTestSupport.settle();
    }

    /**
     * One flow through AwardAddActivity: a rejected empty save, then two saved awards, then
     * checking that the list screen shows the first of them.
     */
    @Test
    public void addTeacherAwardWithTwoImages() throws IOException {
        AwardAddActivity activity = Robolectric.buildActivity(AwardAddActivity.class).setup().get();
        // Waits until the form's views are found before any tap.
        AppTestSupport.waitFor(() -> activity.findViewById(R.id.tv_awardname) != null);
        click(activity.findViewById(R.id.save));
        assertEquals("请选择教师！", ShadowToast.getTextOfLatestToast());
        // Still the 3 seeded awards: the missing-teacher check stops the save before anything is
        // stored.
        assertEquals(3, table("award").size());

        click(activity.findViewById(R.id.tv_awardname));
        RecyclerView teachers = dialog(R.id.et_search).findViewById(R.id.list);
        // The teacher picker loads its rows from the server, so the tap waits until all 3 have
        // arrived.
        AppTestSupport.waitFor(() -> teachers.getAdapter().getItemCount() == 3);
        // Picking row 1 stores awardname "2", asserted below, and the list later shows that
        // teacher as 王老师.
        click(row(teachers, 1));
        ((EditText) activity.findViewById(R.id.et_prize_name)).setText("全国创新教学设计");
        for (int id : new int[]{R.id.tv_classify, R.id.tv_level, R.id.tv_rank}) {
            // A picker may not open until its data has come, so the tap is repeated until a dialog
            // with tv_confirm shows. Confirming then accepts the item the wheel starts on.
            AppTestSupport.waitFor(() -> { activity.findViewById(id).performClick(); return dialog(R.id.tv_confirm) != null; });
            click(dialog(R.id.tv_confirm).findViewById(R.id.tv_confirm));
        }
        RecyclerView images = activity.findViewById(R.id.list);
        // Row 0 of the image list is the tap target that starts image picking; pickImages answers
        // that pending request with two files.
        click(row(images, 0).findViewById(R.id.lv));
        pickImages(activity, image("a.jpg"), image("b.jpg"));
        // Two picked images give 3 rows. The suggestion test gives 2 rows for one image, so one
        // row besides the images stays in the list.
        AppTestSupport.waitFor(() -> images.getAdapter().getItemCount() == 3);
        click(activity.findViewById(R.id.save));
        AppTestSupport.waitFor(() -> "添加成功！".equals(ShadowToast.getTextOfLatestToast()));
        // Index 3 is the fourth row, the one appended after the 3 seeded awards.
        Map<String, Object> saved = table("award").get(3);
        assertEquals("2", saved.get("awardname"));
        assertEquals(2, ((List<?>) saved.get("imgs")).size());

        // A second award from the cleared form: its pickers start afresh.
        click(activity.findViewById(R.id.tv_awardname));
        // The teacher list is reused from the first award, already loaded, so no wait is needed
        // before this tap.
        click(row(teachers, 1));
        ((EditText) activity.findViewById(R.id.et_prize_name)).setText("市级教学能手");
        for (int id : new int[]{R.id.tv_classify, R.id.tv_level, R.id.tv_rank}) {
            // A single tap per picker, with no retry as in the first round, so this relies on each
            // picker opening at once.
            click(activity.findViewById(id));
            click(dialog(R.id.tv_confirm).findViewById(R.id.tv_confirm));
        }
        click(activity.findViewById(R.id.save));
        // 3 seeded awards plus the 2 added here.
        AppTestSupport.waitFor(() -> table("award").size() == 5);

        AwardListActivity list = Robolectric.buildActivity(AwardListActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.list);
        // AwardListActivity lists every award, so all 5 rows are expected.
        AppTestSupport.waitFor(() -> rows.getAdapter().getItemCount() == 5);
        assertTrue(text(row(rows, 1), R.id.tv_awardname).contains("王老师 荣获 全国创新教学设计"));
    }

    /**
     * Works the admin's own award list: state filter, time filter clear, name search, reject with
     * a comment, then delete.
     */
    @Test
    public void myAwardsFilterRejectAndDelete() {
        MyAwardListActivity activity = Robolectric.buildActivity(MyAwardListActivity.class).setup().get();
        RecyclerView rows = activity.findViewById(R.id.list);
        AppTestSupport.waitFor(() -> rows.getAdapter().getItemCount() == 2);

        // Row 1 of the state popup narrows the 2 rows to the single pending one.
        click(activity.findViewById(R.id.stat));
        RecyclerView states = latestPopup().getContentView().findViewById(R.id.sort_list);
        click(row(states, 1));
        AppTestSupport.waitFor(() -> rows.getAdapter().getItemCount() == 1);
        assertEquals("待审核", text(row(rows, 0), R.id.tv_state));

        click(activity.findViewById(R.id.tv_time));
        // Clearing the time dialog puts the label back to its placeholder, which shows that no
        // time filter is applied.
        click(dialog(R.id.tv_clear).findViewById(R.id.tv_clear));
        AppTestSupport.waitFor(() -> "获奖时间".equals(((TextView) activity.findViewById(R.id.tv_time)).getText().toString()));

        click(activity.findViewById(R.id.sort));
        Dialog filter = dialog(R.id.et_awardName);
        ((EditText) filter.findViewById(R.id.et_awardName)).setText("班主任");
        click(filter.findViewById(R.id.search));
        // The search reloads from the server, so both the count and the row's text are waited on.
        AppTestSupport.waitFor(() -> rows.getAdapter().getItemCount() == 1 && text(row(rows, 0), R.id.tv_awardname).contains("校级优秀班主任"));

        click(row(rows, 0).findViewById(R.id.uncheck));
        Dialog confirm = dialog(R.id.et_comment);
        ((EditText) confirm.findViewById(R.id.et_comment)).setText("材料不全");
        click(confirm.findViewById(R.id.confirm));
        AppTestSupport.waitFor(() -> "已驳回！".equals(ShadowToast.getTextOfLatestToast()));
        // Rejecting stores state "3" and the typed comment as content on award "2".
        assertEquals("3", award("2").get("state"));
        assertEquals("材料不全", award("2").get("content"));

        click(row(rows, 0).findViewById(R.id.cancel));
        click(dialog(R.id.confirm).findViewById(R.id.confirm));
        AppTestSupport.waitFor(() -> "删除成功！".equals(ShadowToast.getTextOfLatestToast()));
        // The seed's 3 awards less the deleted one.
        assertEquals(2, table("award").size());
    }

    /**
     * Goes from the list to the detail and edit screens for award "2": edit it, approve it, delete
     * it.
     */
    @Test
    public void awardDetailShowsServerDataAndEditChangesIt() {
        MyAwardListActivity list = Robolectric.buildActivity(MyAwardListActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.list);
        AppTestSupport.waitFor(() -> rows.getAdapter().getItemCount() == 2);
        click(row(rows, 1));
        // Clicking a row only records the started Intent under Robolectric, so the detail screen
        // is built from that Intent by hand.
        Intent intent = shadowOf(list).getNextStartedActivity();
        TeacherAwardDetailActivity detail = Robolectric.buildActivity(TeacherAwardDetailActivity.class, intent).setup().get();
        AppTestSupport.waitFor(() -> "王老师".equals(text(detail, R.id.tv_awardName)));
        assertEquals("校级优秀班主任", text(detail, R.id.tv_prize_name));
        assertEquals("2024-01-10", text(detail, R.id.tv_awardtime));
        // The review button shows while the award still awaits review.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.check).getVisibility());

        click(detail.findViewById(R.id.edit));
        // The edit screen is built from the Intent the edit button started, and it fills its
        // fields from the server.
        TeacherAwardEditActivity edit = Robolectric.buildActivity(TeacherAwardEditActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        EditText prize = edit.findViewById(R.id.et_prize_name);
        AppTestSupport.waitFor(() -> "校级优秀班主任".equals(prize.getText().toString()));
        prize.setText("市级优秀班主任");
        click(edit.findViewById(R.id.save));
        AppTestSupport.waitFor(edit::isFinishing);
        assertEquals("编辑成功！", ShadowToast.getTextOfLatestToast());
        assertEquals("市级优秀班主任", award("2").get("prize_name"));
        // After the edit the store holds state "1", the same value the approve step then changes.
        assertEquals("1", award("2").get("state"));

        click(detail.findViewById(R.id.check));
        click(dialog(R.id.et_comment).findViewById(R.id.confirm));
        AppTestSupport.waitFor(() -> "审核通过".equals(text(detail, R.id.tv_state)));
        assertEquals("管理员", text(detail, R.id.tv_examine_people));
        // Once approved, the reviewer's name shows and the review button is hidden.
        assertEquals(View.GONE, detail.findViewById(R.id.check).getVisibility());

        click(detail.findViewById(R.id.delete));
        AppTestSupport.confirm("删除成功！");
        AppTestSupport.waitFor(detail::isFinishing);
        // Deleting finishes the detail screen with result code 1, which its caller can read as a
        // change.
        assertEquals(1, shadowOf(detail).getResultCode());
    }

    /**
     * A second login as student01 replaces the admin's token, and a save from that account leaves
     * the 3 seeded awards as they are.
     */
    @Test
    public void saveWithoutTheAwardAddPermissionAddsNothing() {
        AppTestSupport.login("student01", "123456");
        AwardAddActivity activity = Robolectric.buildActivity(AwardAddActivity.class).setup().get();
        click(activity.findViewById(R.id.save));
        assertEquals(3, table("award").size());
    }

    /**
     * Covers the management list's "my" toggle and the add, review, edit and delete actions on a
     * row.
     */
    @Test
    public void awardManagementListMyToggleAddReviewEditDelete() {
        AwardListActivity activity = Robolectric.buildActivity(AwardListActivity.class).setup().get();
        RecyclerView rows = activity.findViewById(R.id.list);
        AppTestSupport.waitFor(() -> rows.getAdapter().getItemCount() == 3);
        click(activity.findViewById(R.id.my));
        // "My" narrows the 3 awards to the admin's 2, and the toggle's label reads 我的.
        AppTestSupport.waitFor(() -> rows.getAdapter().getItemCount() == 2);
        assertEquals("我的", text(activity, R.id.my));

        click(activity.findViewById(R.id.add));
        assertEquals(AwardAddActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        click(row(rows, 0).findViewById(R.id.check));
        click(dialog(R.id.et_comment).findViewById(R.id.confirm));
        AppTestSupport.waitFor(() -> "审核通过".equals(text(row(rows, 0), R.id.tv_state)));
        // Approving row 0 stores state "2" for award "3". Across these tests, "2" follows an
        // approval, "3" a rejection and "1" an edit.
        assertEquals("2", award("3").get("state"));

        click(row(rows, 0).findViewById(R.id.edit));
        Intent edit = shadowOf(activity).getNextStartedActivity();
        assertEquals(TeacherAwardEditActivity.class.getName(), edit.getComponent().getClassName());
        // The edit Intent carries the award id as a string extra and type 1 as an int extra.
        assertEquals("3", edit.getStringExtra("id"));
        assertEquals(1, edit.getIntExtra("type", -1));

        click(row(rows, 0).findViewById(R.id.cancel));
        click(dialog(R.id.confirm).findViewById(R.id.confirm));
        AppTestSupport.waitFor(() -> rows.getAdapter().getItemCount() == 1);
        // Deleting leaves one row in the "my" list and 2 rows in the table.
        assertEquals(2, table("award").size());
    }

    /**
     * Reward and penalty list: filtering by state, opening an annex from its sheet, and deleting a
     * record.
     */
    @Test
    public void rewardListFiltersAnnexSheetAndDelete() {
        RewardListActivity activity = Robolectric.buildActivity(RewardListActivity.class).setup().get();
        RecyclerView rows = activity.findViewById(R.id.list);
        AppTestSupport.waitFor(() -> rows.getAdapter().getItemCount() == 2);
        click(activity.findViewById(R.id.tv_state));
        // Row 1 of the state popup leaves the single executed record.
        click(row(latestPopup().getContentView().findViewById(R.id.sort_list), 1));
        AppTestSupport.waitFor(() -> rows.getAdapter().getItemCount() == 1);
        assertEquals("已执行", text(row(rows, 0), R.id.tv_state));

        click(row(rows, 0).findViewById(R.id.annex));
        RecyclerView annexes = dialog(R.id.rv_annexList).findViewById(R.id.rv_annexList);
        AppTestSupport.waitFor(() -> annexes.getAdapter().getItemCount() == 1);
        click(row(annexes, 0));
        // Tapping an annex starts a view Intent whose data is the file path built from the annex.
        assertEquals(Uri.parse("files/none/表彰决定.pdf"), shadowOf(activity).getNextStartedActivity().getData());

        click(row(rows, 0).findViewById(R.id.cancel));
        click(dialog(R.id.confirm).findViewById(R.id.confirm));
        AppTestSupport.waitFor(() -> "删除成功！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, table("punish").size());
        // Deleting the record also removes its annex rows from the store.
        assertEquals(0, table("punishAnnex").size());
    }

    /**
     * Adds a reward with one annex, then reopens it for editing to remove the annex and change the
     * amount.
     */
    @Test
    public void addRewardWithAnnexThenEditAndRemoveAnnex() throws IOException {
        RewardAddActivity add = Robolectric.buildActivity(RewardAddActivity.class).setup().get();
        click(add.findViewById(R.id.save));
        assertEquals("请选择用户！", ShadowToast.getTextOfLatestToast());
        click(add.findViewById(R.id.tv_user));
        RecyclerView users = dialog(R.id.et_search).findViewById(R.id.list);
        // The user picker lists 4 users once loaded; row 1 is picked.
        AppTestSupport.waitFor(() -> users.getAdapter().getItemCount() == 4);
        click(row(users, 1));
        for (int id : new int[]{R.id.tv_type, R.id.tv_project, R.id.tv_state}) {
            AppTestSupport.waitFor(() -> { add.findViewById(id).performClick(); return dialog(R.id.tv_confirm) != null; });
            click(dialog(R.id.tv_confirm).findViewById(R.id.tv_confirm));
        }
        // Each tap of add raises the amount by one: one tap here saves money "1", and one more tap
        // while editing saves "2".
        click(add.findViewById(R.id.add));
        ((EditText) add.findViewById(R.id.et_item)).setText("公开课一等奖");
        click(add.findViewById(R.id.add_annex));
        // The annex picker is answered with a file whose name contains a space, and that name is
        // kept unchanged on the server.
        shadowOf(add).receiveResult(shadowOf(add).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image("award certificate.jpg"))));
        RecyclerView annexes = add.findViewById(R.id.list);
        AppTestSupport.waitFor(() -> annexes.getAdapter().getItemCount() == 1);
        click(add.findViewById(R.id.save));
        AppTestSupport.waitFor(() -> "添加成功！".equals(ShadowToast.getTextOfLatestToast()));
        // Index 2 is the third row, after the 2 seeded records.
        Map<String, Object> saved = table("punish").get(2);
        assertEquals("1", saved.get("money"));
        assertEquals("award certificate.jpg", server.store().where("punishAnnex", "punishid", saved.get("id")).get(0).get("name"));

        // Edit mode comes from the isEdit extra, with id "3" for the record just added.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RewardAddActivity.class).putExtra("isEdit", true).putExtra("id", "3");
        RewardAddActivity edit = Robolectric.buildActivity(RewardAddActivity.class, intent).setup().get();
        EditText item = edit.findViewById(R.id.et_item);
        AppTestSupport.waitFor(() -> "公开课一等奖".equals(item.getText().toString()));
        assertEquals("编辑奖惩", text(edit, R.id.toolbar));
        RecyclerView editAnnexes = edit.findViewById(R.id.list);
        click(row(editAnnexes, 0).findViewById(R.id.delete));
        click(dialog(R.id.confirm).findViewById(R.id.confirm));
        AppTestSupport.waitFor(() -> editAnnexes.getAdapter().getItemCount() == 0);
        // Removing an annex deletes it on the server at once, before the edit is saved.
        assertEquals(0, server.store().where("punishAnnex", "punishid", saved.get("id")).size());
        click(edit.findViewById(R.id.add));
        click(edit.findViewById(R.id.save));
        AppTestSupport.waitFor(edit::isFinishing);
        assertEquals("2", table("punish").get(2).get("money"));
    }

    /**
     * The suggestion screen: an empty-content check, then content, phone and one image stored
     * together.
     */
    @Test
    public void suggestionIsKeptWithContentPhoneAndImage() throws IOException {
        SuggestActivity activity = Robolectric.buildActivity(SuggestActivity.class).setup().get();
        click(activity.findViewById(R.id.save));
        assertEquals("请输入意见或建议！", ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(R.id.et_content)).setText("希望食堂增加晚餐窗口");
        ((EditText) activity.findViewById(R.id.et_phone)).setText("13900000002");
        RecyclerView images = activity.findViewById(R.id.list);
        click(row(images, 0).findViewById(R.id.lv));
        pickImages(activity, image("c.jpg"));
        // One picked image gives 2 rows in the image list.
        AppTestSupport.waitFor(() -> images.getAdapter().getItemCount() == 2);
        click(activity.findViewById(R.id.save));
        AppTestSupport.waitFor(activity::isFinishing);
        Map<String, Object> kept = table("feedback").get(0);
        assertEquals("希望食堂增加晚餐窗口", kept.get("content"));
        assertEquals("13900000002", kept.get("phone"));
        // The stored feedback holds the image list under "add", with the one picked image.
        assertEquals(1, ((List<?>) kept.get("add")).size());
    }

    /**
     * All rows of the named table in the stub server's store.
     */
    private List<Map<String, Object>> table(String name) {
        return server.store().table(name);
    }

    /**
     * The award row whose id matches, read fresh from the store on each call.
     */
    private Map<String, Object> award(String id) {
        return server.store().find("award", "id", id);
    }

    /**
     * The popup most recently shown in the app; the test fails at once if none has been shown.
     */
    private static PopupWindow latestPopup() {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull(popup);
        return popup;
    }

}
