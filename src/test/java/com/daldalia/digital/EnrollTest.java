/*
 * Drives the new-student enrolment screens under Robolectric against the stub server: the paged
 * and filtered list, the add form with its validation toasts, guardian dialog and region pickers,
 * and the detail screen's reject, edit, approve and delete actions. Tests act through the
 * AppTestSupport helpers and then compare what the screens show with the enrollNewStudent and
 * enrollGuardian rows in the server's store. The detail test keeps one list and one detail
 * activity alive across its steps, so each step depends on the state the previous one left.
 */
package com.daldalia.digital;

import static com.daldalia.digital.AppTestSupport.click;
import static com.daldalia.digital.AppTestSupport.count;
import static com.daldalia.digital.AppTestSupport.dialog;
import static com.daldalia.digital.AppTestSupport.laidOut;
import static com.daldalia.digital.AppTestSupport.pick;
import static com.daldalia.digital.AppTestSupport.row;
import static com.daldalia.digital.AppTestSupport.text;
import static com.daldalia.digital.AppTestSupport.type;
import static com.daldalia.digital.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.PopupWindow;


import com.daldalia.digital.A25175Activity.Enroll.EnrollAddActivity;
import com.daldalia.digital.A25175Activity.Enroll.EnrollDetailActivity;
import com.daldalia.digital.A25175Activity.Enroll.EnrollListActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import stubserver.StubServer;

/** New-student enrolment: the list with its filters, adding, and the detail with review, edit and delete. */
@RunWith(RobolectricTestRunner.class)
public class EnrollTest {
    /**
     * Stub server whose store the assertions read to check what each screen saved.
     */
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

    /** Confirms the address picker the tap opened, at the region it shows. */
    private static void confirmRegion() {
        // Takes the most recent PopupWindow, so it must be called right after the tap that opened
        // the picker.
        PopupWindow region = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        region.getContentView().findViewById(R.id.tv_confirm).performClick();
    }

    private List<Map<String, Object>> table(String name) {
        return server.store().table(name);
    }

    /**
     * Looks up one enrolment row by id; null once that row has been deleted, which the last test
     * relies on.
     */
    private Map<String, Object> student(Object id) {
        return server.store().find("enrollNewStudent", "id", id);
    }

    @Test
    public void listPagesAndFiltersByStatusYearEthnicGroupAndName() {
        EnrollListActivity a = Robolectric.buildActivity(EnrollListActivity.class).setup().get();
        View root = a.getWindow().getDecorView();
        // The first page holds ten rows.
        waitFor(() -> count(root.findViewById(R.id.list)) == 10);
        ((SmartRefreshLayout) root.findViewById(R.id.reflash)).autoLoadMore();
        // Loading more adds the next page; the total of 12 means the second page held two rows.
        waitFor(() -> count(root.findViewById(R.id.list)) == 12);

        click(root, R.id.stat);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // laidOut makes the popup list create its child views; child 1 is the second status
        // option, whose label then shows in the status field.
        laidOut(popup.getContentView().findViewById(R.id.sort_list)).getChildAt(1).performClick();
        waitFor(() -> count(root.findViewById(R.id.list)) == 6);
        assertEquals("待审核", text(root, R.id.stat));

        click(root, R.id.tv_academicYear);
        // pick(3) chooses the fourth year entry, "2024"; status and year together narrow the list
        // from 6 rows to 5.
        pick(3);
        assertEquals("2024", text(root, R.id.tv_academicYear));
        waitFor(() -> count(root.findViewById(R.id.list)) == 5);

        click(root, R.id.sort);
        View panel = dialog(R.id.tv_ethnicGroup).getWindow().getDecorView();
        click(panel, R.id.tv_ethnicGroup);
        // pick(2) chooses the third ethnic group; the filter is applied only when search is
        // tapped.
        pick(2);
        click(panel, R.id.search);
        waitFor(() -> count(root.findViewById(R.id.list)) == 1);
        assertEquals("周梓萱", text(row(root.findViewById(R.id.list), 0), R.id.tv_name));
        assertEquals("2024年", text(row(root.findViewById(R.id.list), 0), R.id.academicYear));

        click(root, R.id.sort);
        // The panel view from the first opening is reused; reset clears the ethnic group choice
        // before the name is typed.
        click(panel, R.id.reset);
        type(panel, R.id.et_name, "徐");
        click(panel, R.id.search);
        // Both count and name are checked because the row left by the previous filter already
        // makes the count 1.
        waitFor(() -> count(root.findViewById(R.id.list)) == 1 && text(row(root.findViewById(R.id.list), 0), R.id.tv_name).equals("徐可馨"));
        assertEquals("待审核", text(row(root.findViewById(R.id.list), 0), R.id.tv_approvalStatus));
    }

    @Test
    public void addStudentWithTwoGuardiansAndThreeAddresses() {
        EnrollAddActivity a = Robolectric.buildActivity(EnrollAddActivity.class).setup().get();
        View root = a.getWindow().getDecorView();
        // The default credential category and year show that the form's dictionaries have loaded.
        waitFor(() -> text(root, R.id.tv_credentialsCategory).equals("居民身份证") && text(root, R.id.tv_academicYear).equals("2024"));
        // Save checks fields in order: the name first, then the birth date, each stopping with a
        // toast before anything is sent.
        click(root, R.id.tv_save);
        assertEquals("姓名不能为空！", ShadowToast.getTextOfLatestToast());
        type(root, R.id.et_name, "林若曦");
        type(root, R.id.et_credentialsNumber, "330282201203150021");
        click(root, R.id.tv_save);
        assertEquals("请选择出生日期！", ShadowToast.getTextOfLatestToast());
        click(root, R.id.tv_birthdate);
        // The date dialog is confirmed at its default date, and the field shows it as yyyy-MM-dd.
        click(dialog(R.id.tv_confirm).getWindow().getDecorView(), R.id.tv_confirm);
        assertTrue(text(root, R.id.tv_birthdate).matches("\\d{4}-\\d{2}-\\d{2}"));

        click(root, R.id.tv_nativePlace);
        confirmRegion();
        click(root, R.id.iv_close);
        click(root, R.id.tv_district);
        confirmRegion();
        assertEquals("北京市-北京市-东城区", text(root, R.id.tv_district));
        type(root, R.id.et_address, "学院路5号");
        click(root, R.id.tv_district2);
        confirmRegion();
        type(root, R.id.et_address2, "青少年宫路12号");
        click(root, R.id.tv_save);
        assertEquals("至少输入一名监护人信息！", ShadowToast.getTextOfLatestToast());

        click(root, R.id.lv_addGuardian);
        View g = dialog(R.id.et_guardianName).getWindow().getDecorView();
        type(g, R.id.et_guardianName, "林海");
        type(g, R.id.et_relationship, "父亲");
        // A five-digit mobile is rejected with a toast and the guardian is not added.
        type(g, R.id.et_mobile, "12345");
        click(g, R.id.confirm);
        assertEquals("请输入正确的手机号！", ShadowToast.getTextOfLatestToast());
        type(g, R.id.et_mobile, "13812345678");
        click(g, R.id.confirm);
        // The guardian dialog view g is reused on the second opening for the second guardian.
        click(root, R.id.lv_addGuardian);
        type(g, R.id.et_guardianName, "周敏");
        type(g, R.id.et_relationship, "母亲");
        type(g, R.id.et_mobile, "13987654321");
        click(g, R.id.confirm);
        assertEquals(2, count(root.findViewById(R.id.guardianList)));
        assertEquals("关系：母亲", text(row(root.findViewById(R.id.guardianList), 1), R.id.tv_relationship));

        click(root, R.id.tv_save);
        // Twelve seeded enrolments plus this one makes 13, so the new row has id 13.
        waitFor(() -> table("enrollNewStudent").size() == 13);
        Map<String, Object> s = student(13);
        assertEquals("林若曦", s.get("studentName"));
        // A new enrolment is stored with approvalStatus "0".
        assertEquals("0", s.get("approvalStatus"));
        assertEquals("330282", s.get("nativePlaceArea"));
        assertEquals("110101", s.get("registeredResidenceArea"));
        assertEquals("学院路5号", s.get("registeredResidenceAddress"));
        assertEquals("330282", s.get("residenceArea"));
        assertEquals("青少年宫路12号", s.get("residenceAddress"));
        // Guardians are linked by newStudentId and come back in entry order, so row 0 is the first
        // guardian.
        List<Map<String, Object>> guardians = server.store().where("enrollGuardian", "newStudentId", 13);
        assertEquals(2, guardians.size());
        assertEquals("13812345678", guardians.get(0).get("mobile"));
        // The success toast arrives after the save, and the form is then emptied, with its name
        // and guardian list cleared for the next entry.
        waitFor(() -> "添加成功！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", text(root, R.id.et_name));
        assertEquals(0, count(root.findViewById(R.id.guardianList)));
    }

    @Test
    public void detailRejectEditRemovingAGuardianApproveAndDelete() {
        EnrollListActivity list = Robolectric.buildActivity(EnrollListActivity.class).setup().get();
        View listRoot = list.getWindow().getDecorView();
        waitFor(() -> count(listRoot.findViewById(R.id.list)) == 10);
        row(listRoot.findViewById(R.id.list), 0).performClick();
        EnrollDetailActivity d = Robolectric.buildActivity(EnrollDetailActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        View root = d.getWindow().getDecorView();
        // The first list row is enrolment 1; waiting for both the name and two guardians means the
        // detail has fully loaded.
        waitFor(() -> text(root, R.id.tv_name).equals("张子涵") && count(root.findViewById(R.id.list)) == 2);
        assertEquals("待审核", text(root, R.id.tv_approvalStatus));
        assertEquals("浙江省宁波市慈溪市浒山街道青少年宫路12号", text(root, R.id.tv_domicile));
        assertEquals("李秀英", text(row(root.findViewById(R.id.list), 1), R.id.tv_name));

        click(root, R.id.uncheck);
        View confirm = dialog(R.id.et_comment).getWindow().getDecorView();
        type(confirm, R.id.et_comment, "户籍证明未提交");
        click(confirm, R.id.confirm);
        waitFor(() -> text(root, R.id.tv_approvalStatus).equals("未通过"));
        assertEquals("户籍证明未提交", text(root, R.id.tv_approvalComment));
        // A rejection is stored as approvalStatus "9" together with the typed comment.
        assertEquals("9", student(1).get("approvalStatus"));

        click(root, R.id.edit);
        EnrollAddActivity edit = Robolectric.buildActivity(EnrollAddActivity.class, shadowOf(d).getNextStartedActivity()).setup().get();
        View editRoot = edit.getWindow().getDecorView();
        // The edit form is ready once both guardians and the credential category have loaded.
        waitFor(() -> count(editRoot.findViewById(R.id.guardianList)) == 2 && text(editRoot, R.id.tv_credentialsCategory).length() > 0);
        assertEquals("张子涵", text(editRoot, R.id.et_name));
        assertEquals("浒山街道青少年宫路12号", text(editRoot, R.id.et_address));
        // Removing guardian row 1 before saving leaves only guardian id 1 on the server, so the
        // save keeps the existing row rather than recreating it.
        row(editRoot.findViewById(R.id.guardianList), 1).findViewById(R.id.delete).performClick();
        assertEquals(1, count(editRoot.findViewById(R.id.guardianList)));
        type(editRoot, R.id.et_address2, "新城大道88号");
        click(editRoot, R.id.iv_close2); // the residence district, cleared, is sent empty
        click(editRoot, R.id.tv_save);
        waitFor(edit::isFinishing);
        assertEquals("", student(1).get("residenceArea"));
        List<Map<String, Object>> guardians = server.store().where("enrollGuardian", "newStudentId", 1);
        assertEquals(1, guardians.size());
        assertEquals(1L, guardians.get(0).get("id"));
        assertEquals("新城大道88号", student(1).get("residenceAddress"));
        // The registered address is untouched by the edit; only the residence fields changed.
        assertEquals("浒山街道青少年宫路12号", student(1).get("registeredResidenceAddress"));

        // Approval runs from list row 1, enrolment 2, while the detail is still open, and the list
        // row's status label updates after it.
        row(listRoot.findViewById(R.id.list), 1).findViewById(R.id.check).performClick();
        click(dialog(R.id.et_comment).getWindow().getDecorView(), R.id.confirm);
        waitFor(() -> "1".equals(student(2).get("approvalStatus")) && "审核通过".equals(text(row(listRoot.findViewById(R.id.list), 1), R.id.tv_approvalStatus)));
        // The approver's name is recorded from the logged-in admin.
        assertEquals("管理员", student(2).get("approvalName"));

        click((View) root.findViewById(R.id.edit).getParent(), R.id.delete); // the guardian rows have a delete too
        // Delete confirms through the same comment dialog; it removes the enrolment and all its
        // guardians and finishes the detail.
        click(dialog(R.id.et_comment).getWindow().getDecorView(), R.id.confirm);
        waitFor(d::isFinishing);
        assertNull(student(1));
        assertEquals(0, server.store().where("enrollGuardian", "newStudentId", 1).size());
    }
}
