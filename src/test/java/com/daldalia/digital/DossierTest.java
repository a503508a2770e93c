/*
 * Drives the company, student and teacher dossier screens and the dossier search under Robolectric
 * against a stub server, then checks both what the screens show and what the server's store holds
 * afterwards. Each test builds an activity and uses waitFor until asynchronous loads have filled
 * the list or fields. It acts through the click, pick and dialog helpers and asserts on view text
 * or on rows read through table. A screen reached by a tap is built from the Intent the previous
 * activity started, so each flow follows the app's own navigation.
 */
package com.daldalia.digital;

import static com.daldalia.digital.AppTestSupport.click;
import static com.daldalia.digital.AppTestSupport.count;
import static com.daldalia.digital.AppTestSupport.dialog;
import static com.daldalia.digital.AppTestSupport.image;
import static com.daldalia.digital.AppTestSupport.pick;
import static com.daldalia.digital.AppTestSupport.pickImages;
import static com.daldalia.digital.AppTestSupport.row;
import static com.daldalia.digital.AppTestSupport.text;
import static com.daldalia.digital.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.PopupWindow;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.daldalia.digital.A25175Activity.Dossier.Company.DCAddActivity;
import com.daldalia.digital.A25175Activity.Dossier.Company.DCDetailActivity;
import com.daldalia.digital.A25175Activity.Dossier.Company.DCListActivity;
import com.daldalia.digital.A25175Activity.Dossier.Student.DSAddActivity;
import com.daldalia.digital.A25175Activity.Dossier.Student.DSDetailActivity;
import com.daldalia.digital.A25175Activity.Dossier.Student.DSListActivity;
import com.daldalia.digital.A25175Activity.Dossier.Teacher.DTAddActivity;
import com.daldalia.digital.A25175Activity.Dossier.Teacher.DTDetailActivity;
import com.daldalia.digital.A25175Activity.Dossier.Teacher.DTListActivity;
import com.daldalia.digital.A25175Activity.Search.SearchActivity;
import com.yyp.editor.RichEditor;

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

/** Company, student and teacher dossiers and the dossier search, through their screens. */
@RunWith(RobolectricTestRunner.class)
public class DossierTest {
    /**
     * Stub server obtained before each test; table and the store's find calls read its data to
     * confirm what a screen saved or deleted.
     */
    private StubServer server;

    @Before
    public void setUp() {
        server = AppTestSupport.server();
        // Every test runs as the admin account, and each activity under test is built only after
        // this login.
        AppTestSupport.login("admin", "admin123");
    }

    @After
    public void tearDown() {
        AppTestSupport.settle();
    }

    /**
     * Returns a store table's rows in store order: get(0) is the first seeded row, and get(2) is
     * the row an add test expects to be new once the table grows from two rows to three.
     */
    private List<Map<String, Object>> table(String name) {
        return server.store().table(name);
    }

    // ---- companies ----

    @Test
    public void companyListFiltersByNatureAndSidePanel() {
        DCListActivity a = Robolectric.buildActivity(DCListActivity.class).setup().get();
        View root = a.getWindow().getDecorView();
        // The unfiltered company list shows two rows; waiting for that count lets the asynchronous
        // fetch finish before a filter is applied, so the later count of 1 comes from the filter.
        waitFor(() -> count(root.findViewById(R.id.list)) == 2);
        click(root, R.id.tv_companyNature);
        // pick(1) chooses the second entry of the nature picker, which leaves one company whose
        // row shows nature and scale joined by " | ".
        pick(1);
        waitFor(() -> count(root.findViewById(R.id.list)) == 1);
        assertEquals("星海建设集团", text(row(root.findViewById(R.id.list), 0), R.id.tv_name));
        assertEquals("国有企业 | 大型", text(row(root.findViewById(R.id.list), 0), R.id.tv_companyNature));
        click(root, R.id.sort);
        // The side panel is found among the shown dialogs by a view it contains, here the phone
        // field.
        Dialog panel = dialog(R.id.et_phone);
        ((EditText) panel.findViewById(R.id.et_name)).setText("海韵");
        click(panel.getWindow().getDecorView(), R.id.search);
        // A name matching no company is shown by tv_empty becoming visible, not by waiting on a
        // zero count.
        waitFor(() -> root.findViewById(R.id.tv_empty).getVisibility() == View.VISIBLE);
    }

    @Test
    public void companyRowOpensDetail() {
        DCListActivity a = Robolectric.buildActivity(DCListActivity.class).setup().get();
        View root = a.getWindow().getDecorView();
        waitFor(() -> count(root.findViewById(R.id.list)) == 2);
        row(root.findViewById(R.id.list), 0).performClick();
        // The row tap only records an Intent; building DCDetailActivity from it opens the detail
        // with whatever extras the list put in, and the detail shows the first company.
        Intent next = shadowOf(a).getNextStartedActivity();
        DCDetailActivity d = Robolectric.buildActivity(DCDetailActivity.class, next).setup().get();
        assertEquals("大连海韵科技有限公司", text(d.getWindow().getDecorView(), R.id.tv_name));
        assertEquals("浙江省宁波市海曙区中山东路18号", text(d.getWindow().getDecorView(), R.id.tv_address));
    }

    @Test
    public void companyAddWithRegionAndRemarkImage() throws Exception {
        DCAddActivity a = Robolectric.buildActivity(DCAddActivity.class).setup().get();
        View root = a.getWindow().getDecorView();
        // Text in the scale field marks the form's asynchronous setup as done, so typing starts
        // only after that.
        waitFor(() -> text(root, R.id.tv_companyScale).length() > 0);
        ((EditText) root.findViewById(R.id.et_companyName)).setText("渤海印务有限公司");
        click(root, R.id.tv_district);
        // The district tap shows a region picker as a PopupWindow; confirming without scrolling
        // accepts the region it opens at, and the field shows province, city and district joined
        // by hyphens.
        PopupWindow region = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        region.getContentView().findViewById(R.id.tv_confirm).performClick();
        assertEquals("浙江省-宁波市-慈溪市", text(root, R.id.tv_district));
        ((ViewGroup) root.findViewById(R.id.editor_op_menu_view)).getChildAt(0).performClick();
        // The first button of the editor's operation menu starts the image picker; pickImages
        // answers it with a test image, and the wait on "<img" confirms the uploaded image reached
        // the editor HTML.
        pickImages(a, image("photo.jpg"));
        RichEditor editor = root.findViewById(R.id.editor);
        waitFor(() -> editor.getHtml().contains("<img"));
        click(root, R.id.tv_save);
        waitFor(() -> table("companyDossier").size() == 3);
        Map<String, Object> row = table("companyDossier").get(2);
        assertEquals("渤海印务有限公司", row.get("companyName"));
        // The district is stored as an area code, not the hyphenated text the field shows.
        assertEquals("330282", row.get("companyCountry"));
        // The saved remark is the editor HTML, so it carries the uploaded image's server path.
        assertTrue(String.valueOf(row.get("companyRemark")).contains("/files/"));
    }

    @Test
    public void companyEditSavesAndReturns() {
        DCListActivity list = Robolectric.buildActivity(DCListActivity.class).setup().get();
        View listRoot = list.getWindow().getDecorView();
        waitFor(() -> count(listRoot.findViewById(R.id.list)) == 2);
        row(listRoot.findViewById(R.id.list), 0).findViewById(R.id.edit).performClick();
        // The edit button starts the same add screen, which loads the first company into the form.
        DCAddActivity a = Robolectric.buildActivity(DCAddActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        View root = a.getWindow().getDecorView();
        waitFor(() -> text(root, R.id.tv_companyScale).length() > 0);
        ((EditText) root.findViewById(R.id.et_companyPhone)).setText("041188889999");
        click(root, R.id.tv_save);
        // Saving an edit finishes the form, so isFinishing is the signal that the save came back.
        waitFor(a::isFinishing);
        // The phone changes and the name stays, showing the edit updated row 0 instead of adding a
        // row.
        assertEquals("041188889999", table("companyDossier").get(0).get("companyPhone"));
        assertEquals("大连海韵科技有限公司", table("companyDossier").get(0).get("companyName"));
    }

    @Test
    public void companyDeleteAfterConfirm() {
        DCListActivity a = Robolectric.buildActivity(DCListActivity.class).setup().get();
        View root = a.getWindow().getDecorView();
        waitFor(() -> count(root.findViewById(R.id.list)) == 2);
        // A row's cancel view deletes that company, but only after the confirm dialog is accepted.
        row(root.findViewById(R.id.list), 0).findViewById(R.id.cancel).performClick();
        dialog(R.id.confirm).findViewById(R.id.confirm).performClick();
        waitFor(() -> count(root.findViewById(R.id.list)) == 1);
        assertEquals("星海建设集团", text(row(root.findViewById(R.id.list), 0), R.id.tv_name));
        // The server store shrinks from two rows to one as well as the list.
        assertEquals(1, table("companyDossier").size());
    }

    // ---- students ----

    @Test
    public void studentListFiltersByYearAndSidePanel() {
        DSListActivity a = Robolectric.buildActivity(DSListActivity.class).setup().get();
        View root = a.getWindow().getDecorView();
        waitFor(() -> count(root.findViewById(R.id.list)) == 2);
        click(root, R.id.tv_academicYear);
        // pick(2) chooses the third entry of the year picker, which leaves one student.
        pick(2);
        waitFor(() -> count(root.findViewById(R.id.list)) == 1);
        assertEquals("赵小雨", text(row(root.findViewById(R.id.list), 0), R.id.tv_name));
        assertEquals("2023级", text(row(root.findViewById(R.id.list), 0), R.id.tv_academicYear));
        // The row also shows the student's jump count in brackets beside the year.
        assertEquals("（跳1级）", text(row(root.findViewById(R.id.list), 0), R.id.tv_jump));
        click(root, R.id.sort);
        // This panel is found by its featured-evolution field, which the next line fills.
        Dialog panel = dialog(R.id.et_featuredEvolution);
        ((EditText) panel.findViewById(R.id.et_featuredEvolution)).setText("书法");
        click(panel.getWindow().getDecorView(), R.id.search);
        waitFor(() -> root.findViewById(R.id.tv_empty).getVisibility() == View.VISIBLE);
    }

    /**
     * Builds the detail for a student id passed as the "id" extra and returns only once the name
     * has loaded, so callers get a filled screen.
     */
    private DSDetailActivity studentDetail(String id) {
        DSDetailActivity a = Robolectric.buildActivity(DSDetailActivity.class, new Intent().putExtra("id", id)).setup().get();
        waitFor(() -> text(a.getWindow().getDecorView(), R.id.tv_name).length() > 0);
        return a;
    }

    @Test
    public void studentDetailShowsFieldsAndFiveTabs() {
        View root = studentDetail("1").getWindow().getDecorView();
        assertEquals("李同学", text(root, R.id.tv_name));
        assertEquals("编号：student01", text(root, R.id.tv_userName));
        assertEquals("浙江省杭州市西湖区", text(root, R.id.tv_nativePlace));
        assertEquals("汉族", text(root, R.id.tv_ethnicGroup));
        // The detail's pager holds five pages.
        assertEquals(5, ((ViewPager) root.findViewById(R.id.viewpager)).getAdapter().getCount());
    }

    @Test
    public void studentAddWithRichTextImageCreatesLoginUser() throws Exception {
        DSAddActivity a = Robolectric.buildActivity(DSAddActivity.class).setup().get();
        View root = a.getWindow().getDecorView();
        // The academic year showing "2024" marks the form's dictionary data as loaded.
        waitFor(() -> "2024".equals(text(root, R.id.tv_academicYear)));
        ((EditText) root.findViewById(R.id.et_name)).setText("孙悦");
        ((ViewGroup) root.findViewById(R.id.editor_op_menu_view)).getChildAt(0).performClick();
        // The first editor menu button opens the picker that pickImages answers; the wait on
        // "<img" confirms the image was inserted into the likes HTML.
        pickImages(a, image("photo.jpg"));
        waitFor(() -> ((RichEditor) root.findViewById(R.id.editor)).getHtml().contains("<img"));
        click(root, R.id.tv_save);
        waitFor(() -> table("studentDossier").size() == 3);
        Map<String, Object> row = table("studentDossier").get(2);
        assertEquals("孙悦", row.get("name"));
        // The year shows as "2024" on screen but is stored as 3L, so the form sends the year's
        // stored id, not its label.
        assertEquals(3L, row.get("academicYear"));
        assertTrue(String.valueOf(row.get("likes")).contains("/files/"));
        // Adding a student also creates a user, linked through a userRole row to role "3".
        assertNotNull(server.store().find("userRole", "userId", row.get("userId"), "roleId", "3"));
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // the image pick, already answered
        }
        // The new student can log in with the account and password the save generated.
        assertNotNull(AppTestSupport.login("xs0003", "a25175"));
    }

    @Test
    public void studentEditSavesAndReturns() {
        DSListActivity list = Robolectric.buildActivity(DSListActivity.class).setup().get();
        View listRoot = list.getWindow().getDecorView();
        waitFor(() -> count(listRoot.findViewById(R.id.list)) == 2);
        row(listRoot.findViewById(R.id.list), 0).findViewById(R.id.edit).performClick();
        DSAddActivity a = Robolectric.buildActivity(DSAddActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        View root = a.getWindow().getDecorView();
        waitFor(() -> text(root, R.id.tv_academicYear).length() > 0);
        ((EditText) root.findViewById(R.id.et_name)).setText("李明");
        // Clears a place field before saving; the last assertion checks what the server received
        // for it.
        click(root, R.id.iv_close);
        click(root, R.id.tv_save);
        waitFor(a::isFinishing);
        assertEquals("李明", table("studentDossier").get(0).get("name"));
        // The form finishes with result code 1 for the activity that started it.
        assertEquals(1, shadowOf(a).getResultCode());
        // the saved flags are sent back as they were, and the cleared place with no code
        assertEquals("0", table("studentDossier").get(0).get("boarder"));
        // An empty string is stored for the cleared place, not a null or a missing value.
        assertEquals("", table("studentDossier").get(0).get("domicileCountry"));
    }

    @Test
    public void studentDeleteFromDetailRemovesItsUser() {
        DSDetailActivity a = studentDetail("1");
        click(a.getWindow().getDecorView(), R.id.delete);
        dialog(R.id.confirm).findViewById(R.id.confirm).performClick();
        waitFor(a::isFinishing);
        assertEquals(1, table("studentDossier").size());
        // Deleting a dossier also deletes that student's login user.
        assertEquals(null, server.store().find("user", "userName", "student01"));
    }

    @Test
    public void jumpLogRefusesEmptyAndZeroThenAddsAndDeletes() {
        // Student 2 starts with exactly one jump record.
        DSDetailActivity a = studentDetail("2");
        click(a.getWindow().getDecorView(), R.id.jumpList);
        // The jump log dialog is found by its empty-state view.
        Dialog log = dialog(R.id.tv_empty);
        waitFor(() -> count(log.findViewById(R.id.list)) == 1);
        assertEquals("+1（跳1级）", text(row(log.findViewById(R.id.list), 0), R.id.jump));
        click(log.getWindow().getDecorView(), R.id.add);
        Dialog add = dialog(R.id.et_content);
        EditText number = add.findViewById(R.id.et_content);
        // Empty input and zero are each refused with a toast, and no record is added, since the
        // list still holds one row until the later valid add.
        number.setText("");
        add.findViewById(R.id.confirm).performClick();
        assertEquals("请输入数量！", ShadowToast.getTextOfLatestToast());
        number.setText("0");
        add.findViewById(R.id.confirm).performClick();
        assertEquals("数量不能为0！", ShadowToast.getTextOfLatestToast());
        // After jian1 the saved record is negative: with the existing +1 record the jump column
        // sums to 0, so the new one is -1.
        click(add.getWindow().getDecorView(), R.id.jian1);
        add.findViewById(R.id.confirm).performClick();
        waitFor(() -> count(log.findViewById(R.id.list)) == 2);
        assertEquals(0L, table("jump").stream().mapToLong(j -> (Long) j.get("jump")).sum());
        // Removing row 0 and confirming leaves one record in both the dialog list and the jump
        // table.
        row(log.findViewById(R.id.list), 0).findViewById(R.id.close).performClick();
        dialog(R.id.confirm).findViewById(R.id.confirm).performClick();
        waitFor(() -> count(log.findViewById(R.id.list)) == 1);
        assertEquals(1, table("jump").size());
    }

    // ---- teachers ----

    @Test
    public void teacherListFiltersBySidePanel() {
        DTListActivity a = Robolectric.buildActivity(DTListActivity.class).setup().get();
        View root = a.getWindow().getDecorView();
        waitFor(() -> count(root.findViewById(R.id.list)) == 2);
        click(root, R.id.sort);
        Dialog panel = dialog(R.id.tv_politicCountenance);
        // Each pass that finds no picker taps the field again; the loop ends once a shown dialog
        // contains R.id.account, which is the picker.
        waitFor(() -> { // the picker opens once the dictionary has come
            for (Dialog d : ShadowDialog.getShownDialogs()) if (d.isShowing() && d.findViewById(R.id.account) != null) return true;
            click(panel.getWindow().getDecorView(), R.id.tv_politicCountenance);
            return false;
        });
        pick(1);
        click(panel.getWindow().getDecorView(), R.id.search);
        waitFor(() -> count(root.findViewById(R.id.list)) == 1);
        assertEquals("王老师", text(row(root.findViewById(R.id.list), 0), R.id.tv_name));
        // The row shows the work start year and month followed by fixed text.
        assertEquals("2008-09参加工作", text(row(root.findViewById(R.id.list), 0), R.id.tv_workYear));
    }

    @Test
    public void teacherDetailShowsLabels() {
        // The detail is built directly with id "1", without going through the list.
        DTDetailActivity a = Robolectric.buildActivity(DTDetailActivity.class, new Intent().putExtra("id", "1")).setup().get();
        View root = a.getWindow().getDecorView();
        waitFor(() -> text(root, R.id.tv_name).length() > 0);
        assertEquals("中共党员", text(root, R.id.tv_politicCountenance));
        assertEquals("高级教师", text(root, R.id.tv_professionalTitle));
        assertEquals("江苏省南京市玄武区", text(root, R.id.tv_nativePlace));
    }

    @Test
    public void teacherAddWithPhoto() throws Exception {
        DTAddActivity a = Robolectric.buildActivity(DTAddActivity.class).setup().get();
        View root = a.getWindow().getDecorView();
        waitFor(() -> text(root, R.id.tv_ethnicGroup).length() > 0);
        ((EditText) root.findViewById(R.id.et_name)).setText("周老师");
        // img_select starts the image picker; the img view becomes visible once the picked photo
        // is set.
        click(root, R.id.img_select);
        pickImages(a, image("photo.jpg"));
        waitFor(() -> root.findViewById(R.id.img).getVisibility() == View.VISIBLE);
        click(root, R.id.save);
        waitFor(() -> table("teacherDossier").size() == 3);
        Map<String, Object> row = table("teacherDossier").get(2);
        assertTrue(String.valueOf(row.get("photoUrl")).contains("/files/"));
        // Adding a teacher also creates a login user with a generated account name.
        assertNotNull(server.store().find("user", "userName", "js0003"));
    }

    @Test
    public void teacherEditShowsWorkYearAndSaves() {
        DTListActivity list = Robolectric.buildActivity(DTListActivity.class).setup().get();
        View listRoot = list.getWindow().getDecorView();
        waitFor(() -> count(listRoot.findViewById(R.id.list)) == 2);
        row(listRoot.findViewById(R.id.list), 0).findViewById(R.id.edit).performClick();
        DTAddActivity a = Robolectric.buildActivity(DTAddActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        View root = a.getWindow().getDecorView();
        // The work year is checked without waiting, so it is set during setup, unlike the title
        // field awaited next.
        assertEquals("2008-09", text(root, R.id.tv_workYear));
        waitFor(() -> text(root, R.id.tv_professionalTitle).length() > 0);
        ((EditText) root.findViewById(R.id.et_phone)).setText("13911112222");
        click(root, R.id.save);
        waitFor(a::isFinishing);
        assertEquals("13911112222", table("teacherDossier").get(0).get("phone"));
    }

    @Test
    public void teacherDeleteAfterConfirm() {
        DTListActivity a = Robolectric.buildActivity(DTListActivity.class).setup().get();
        View root = a.getWindow().getDecorView();
        waitFor(() -> count(root.findViewById(R.id.list)) == 2);
        // Deletes the second teacher; one row stays in both the list and the store.
        row(root.findViewById(R.id.list), 1).findViewById(R.id.cancel).performClick();
        dialog(R.id.confirm).findViewById(R.id.confirm).performClick();
        waitFor(() -> count(root.findViewById(R.id.list)) == 1);
        assertEquals(1, table("teacherDossier").size());
    }

    // ---- search ----

    @Test
    public void searchFindsByNameAndOpensDetail() {
        SearchActivity a = Robolectric.buildActivity(SearchActivity.class).setup().get();
        View root = a.getWindow().getDecorView();
        EditText search = root.findViewById(R.id.et_search);
        search.setText("李");
        // Sending IME_ACTION_SEARCH runs the search as the keyboard's search key would, and idling
        // the main looper lets the pager's pages be created before they are counted.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ShadowLooper.idleMainLooper();
        ViewPager pager = root.findViewById(R.id.viewpager);
        assertEquals(2, pager.getAdapter().getCount());
        // The first fragment is the student results page, whose list holds one match for the name.
        View students = ((FragmentActivity) a).getSupportFragmentManager().getFragments().get(0).getView();
        waitFor(() -> count(students.findViewById(R.id.list)) == 1);
        row(students.findViewById(R.id.list), 0).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        // A result tap opens the student detail, passing the student's id as a string extra.
        assertEquals(DSDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1", next.getStringExtra("id"));
    }
}
