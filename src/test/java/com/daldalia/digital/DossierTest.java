package com.daldalia.digital;

import static com.daldalia.digital.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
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
import com.daldalia.digital.A25175Common.CommonPicker.CommonPickerView;
import com.yyp.editor.RichEditor;
import com.yyp.editor.widget.EditorOpMenuView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.Map;

import stubserver.StubServer;

/** Company, student and teacher dossiers and the dossier search, through their screens. */
@RunWith(RobolectricTestRunner.class)
public class DossierTest {
    private StubServer server;

    @Before
    public void setUp() {
        server = AppTestSupport.server();
        AppTestSupport.login("admin", "admin123");
    }

    private static RecyclerView laidOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 4000);
        return list;
    }

    private static int count(View root) {
        RecyclerView list = root.findViewById(R.id.list);
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    private static View row(View root, int i) {
        return laidOut(root.findViewById(R.id.list)).getChildAt(i);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static void click(View root, int id) {
        ShadowLooper.idleMainLooper();
        root.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** The last shown dialog that holds the view id. */
    private static Dialog dialog(int id) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) if (shown.get(i).isShowing() && shown.get(i).findViewById(id) != null) return shown.get(i);
        throw new AssertionError("no dialog with that view");
    }

    /** Picks entry i of the open CommonPickerDialog and confirms. */
    private static void pick(int i) {
        Dialog d = dialog(R.id.account);
        CommonPickerView wheel = d.findViewById(R.id.account);
        wheel.setSelected(i);
        long t = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 5, 5, 0));
        d.findViewById(R.id.tv_confirm).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Answers the image pick the screen started with a real file. */
    private static void answerPick(Activity activity) throws Exception {
        File file = File.createTempFile("photo", ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3});
        }
        Intent pickIntent = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(pickIntent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }

    private List<Map<String, Object>> table(String name) {
        return server.store().table(name);
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    // ---- companies ----

    @Test
    public void companyListFiltersByNatureAndSidePanel() {
        DCListActivity a = Robolectric.buildActivity(DCListActivity.class).setup().get();
        View root = a.getWindow().getDecorView();
        waitFor(() -> count(root) == 2);
        click(root, R.id.tv_companyNature);
        pick(1);
        waitFor(() -> count(root) == 1);
        assertEquals("星海建设集团", text(row(root, 0), R.id.tv_name));
        assertEquals("国有企业 | 大型", text(row(root, 0), R.id.tv_companyNature));
        click(root, R.id.sort);
        Dialog panel = dialog(R.id.et_phone);
        ((EditText) panel.findViewById(R.id.et_name)).setText("海韵");
        click(panel.getWindow().getDecorView(), R.id.search);
        waitFor(() -> root.findViewById(R.id.tv_empty).getVisibility() == View.VISIBLE);
    }

    @Test
    public void companyRowOpensDetail() {
        DCListActivity a = Robolectric.buildActivity(DCListActivity.class).setup().get();
        View root = a.getWindow().getDecorView();
        waitFor(() -> count(root) == 2);
        row(root, 0).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        DCDetailActivity d = Robolectric.buildActivity(DCDetailActivity.class, next).setup().get();
        assertEquals("大连海韵科技有限公司", text(d.getWindow().getDecorView(), R.id.tv_name));
        assertEquals("浙江省宁波市海曙区中山东路18号", text(d.getWindow().getDecorView(), R.id.tv_address));
    }

    @Test
    public void companyAddWithRegionAndRemarkImage() throws Exception {
        DCAddActivity a = Robolectric.buildActivity(DCAddActivity.class).setup().get();
        View root = a.getWindow().getDecorView();
        waitFor(() -> text(root, R.id.tv_companyScale).length() > 0);
        ((EditText) root.findViewById(R.id.et_companyName)).setText("渤海印务有限公司");
        click(root, R.id.tv_district);
        PopupWindow region = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        region.getContentView().findViewById(R.id.tv_confirm).performClick();
        assertEquals("浙江省-宁波市-慈溪市", text(root, R.id.tv_district));
        ((ViewGroup) root.findViewById(R.id.editor_op_menu_view)).getChildAt(0).performClick();
        answerPick(a);
        RichEditor editor = root.findViewById(R.id.editor);
        waitFor(() -> editor.getHtml().contains("<img"));
        click(root, R.id.tv_save);
        waitFor(() -> table("companyDossier").size() == 3);
        Map<String, Object> row = table("companyDossier").get(2);
        assertEquals("渤海印务有限公司", row.get("companyName"));
        assertEquals("330282", row.get("companyCountry"));
        assertTrue(String.valueOf(row.get("companyRemark")).contains("/files/"));
    }
}
