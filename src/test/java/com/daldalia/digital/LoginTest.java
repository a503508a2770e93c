/*
 * Exercises LoginActivity against the stub server. It covers when the login button is enabled,
 * tenant choice for users with one or two tenants, failed logins, the demo login, the agreement
 * pages, the update check and the forced logout after an unauthorised answer. Each test builds a
 * new LoginActivity and reads results from toasts, from started intents and from the values
 * SpUtils stores under digital_* keys. started only peeks at the application's next intent without
 * taking it, so waitFor can poll it repeatedly and later asserts still see it.
 */
package com.daldalia.digital;

import static com.daldalia.digital.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cretin.www.cretinautoupdatelibrary.utils.AppUtils;
import com.daldalia.a25175utils.SpUtils;
import com.daldalia.digital.A25175Activity.Login.LoginActivity;
import com.daldalia.digital.A25175Activity.MainActivity;
import com.daldalia.digital.A25175Activity.Webview.WebviewActivity;
import com.daldalia.digital.A25175Http.ApiException;
import com.daldalia.digital.A25175Http.BaseHttpObserver;
import com.daldalia.digital.A25175Http.model.impl.UserManagerModel;
import com.daldalia.digital.permission.LocalPermissionCache;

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

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import stubserver.StubServer;

/** Start, login, agreement links, update check and forced logout, through LoginActivity. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    private StubServer server;
    private LoginActivity activity;

    @Before
    public void setUp() {
        server = AppTestSupport.server();
        activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        AppTestSupport.settle();
    }

    private void type(String user, String password) {
        ((EditText) activity.findViewById(R.id.et_username)).setText(user);
        ((EditText) activity.findViewById(R.id.et_password)).setText(password);
    }

    private String pref(String key) {
        // Reads a stored string, or null when the key is absent, so assertNull checks that nothing
        // was saved.
        return SpUtils.getInstance(activity).getString(key, null);
    }

    private Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
    }

    /**
     * The tenant dialog is the shown dialog that has a search box; this returns null while no such
     * dialog is shown.
     */
    private Dialog companyDialog() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.findViewById(R.id.et_search) != null) {
                return dialog;
            }
        }
        return null;
    }

    private void waitForMain() {
        // Login counts as done once the next started intent targets MainActivity.
        waitFor(() -> started() != null && MainActivity.class.getName().equals(started().getComponent().getClassName()));
    }

    @Test
    public void loginStaysDisabledUntilBothFieldsAreFilled() {
        View login = activity.findViewById(R.id.lv_login);
        // The button stays disabled when both fields are empty and when only the user name is
        // typed; adding the password enables it.
        assertFalse(login.isEnabled());
        type("teacher01", "");
        assertFalse(login.isEnabled());
        type("teacher01", "123456");
        assertTrue(login.isEnabled());
    }

    @Test
    public void twoTenantUserPicksTenantFromSearchableDialog() {
        type("teacher01", "123456");
        ((CheckBox) activity.findViewById(R.id.bottom)).setChecked(true);
        activity.findViewById(R.id.lv_login).performClick();
        waitFor(() -> companyDialog() != null);
        Dialog dialog = companyDialog();
        RecyclerView list = dialog.findViewById(R.id.list);
        // Both tenants are listed; typing 实验 filters the list down to one.
        assertEquals(2, list.getAdapter().getItemCount());
        ((EditText) dialog.findViewById(R.id.et_search)).setText("实验");
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        // The list is measured and laid out by hand at 1000×1000 so that its first child view
        // exists to be read and clicked.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 1000);
        assertEquals("实验中学", ((TextView) list.getChildAt(0).findViewById(R.id.name)).getText().toString());
        list.getChildAt(0).performClick();
        waitForMain();
        // The picked tenant's id "2" and name are saved along with a token, and the permission
        // cache is filled.
        assertEquals("2", pref("digital_cmp"));
        assertEquals("实验中学", pref("digital_cmpname"));
        assertNotNull(pref("digital_token"));
        assertFalse(LocalPermissionCache.getInstance().getAll().isEmpty());
    }

    @Test
    public void oneTenantUserLogsInWithoutDialog() {
        AppTestSupport.login("student01", "123456");
        // A single tenant is taken without the dialog, and the saved password differs from the
        // typed one.
        assertNull(companyDialog());
        assertEquals("1", pref("digital_cmp"));
        assertFalse("123456".equals(pref("digital_password")));
    }

    @Test
    public void wrongPasswordOrUntickedAgreementLogsNobodyIn() {
        type("student01", "123456");
        activity.findViewById(R.id.lv_login).performClick();
        // The first attempt leaves the box unticked, so only the agreement toast appears.
        assertEquals("请先阅读并同意《用户协议》和《隐私政策》！", ShadowToast.getTextOfLatestToast());

        ShadowLooper.idleMainLooper(); // ButterKnife lets the next click through after a frame
        type("student01", "wrong");
        ((CheckBox) activity.findViewById(R.id.bottom)).setChecked(true);
        activity.findViewById(R.id.lv_login).performClick();
        // Only the toast's prefix is compared; no activity starts and no token is saved.
        waitFor(() -> ShadowToast.getTextOfLatestToast().startsWith("用户名或密码错误"));
        assertNull(started());
        assertNull(pref("digital_token"));

        // With user 3's userRole rows removed, a correct password ends at the 未查询到企业信息！ toast and
        // opens nothing.
        server.store().table("userRole").removeAll(server.store().where("userRole", "userId", 3));
        ShadowLooper.idleMainLooper();
        type("student01", "123456");
        activity.findViewById(R.id.lv_login).performClick();
        waitFor(() -> "未查询到企业信息！".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(started());
    }

    @Test
    public void demoLoginOpensMain() {
        // The regist button runs the demo login, which saves the demo user name.
        activity.findViewById(R.id.regist).performClick();
        waitForMain();
        assertEquals("13800000000", pref("digital_username"));
    }

    @Test
    public void demoLoginWithTwoSchoolsLogsTheDemoUserInAtThePickedOne() {
        // A copy of user 4's role row under tenant 2 adds a second school, so the tenant dialog
        // appears; picking row 1 saves tenant "2".
        Map<String, Object> second = new HashMap<>(server.store().find("userRole", "userId", 4));
        second.put("tenantId", "2");
        server.store().table("userRole").add(second);
        activity.findViewById(R.id.regist).performClick();
        waitFor(() -> companyDialog() != null);
        AppTestSupport.row(companyDialog().findViewById(R.id.list), 1).performClick();
        waitForMain();
        assertEquals("13800000000", pref("digital_username"));
        assertEquals("2", pref("digital_cmp"));
    }

    @Test
    public void agreementLinksShowServerTexts() {
        Spanned text = (Spanned) ((TextView) activity.findViewById(R.id.bottom)).getText();
        ClickableSpan[] spans = text.getSpans(0, text.length(), ClickableSpan.class);
        // The two clickable spans are, in order, the user agreement and the privacy link; each one
        // starts WebviewActivity with its key.
        String[] keys = {"useritem", "privacy"};
        for (int i = 0; i < 2; i++) {
            spans[i].onClick(activity.findViewById(R.id.bottom));
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(keys[i], intent.getStringExtra("key"));
            WebviewActivity web = Robolectric.buildActivity(WebviewActivity.class, intent).setup().get();
            WebView webView = web.findViewById(R.id.webview);
            // The page body must equal the detail of the aboutSetting row with the same type, and
            // the toolbar shows the intent's title.
            String expected = (String) server.store().find("aboutSetting", "type", keys[i]).get("detail");
            waitFor(() -> shadowOf(webView).getLastLoadDataWithBaseURL() != null);
            assertEquals(expected, shadowOf(webView).getLastLoadDataWithBaseURL().data);
            assertEquals(intent.getStringExtra("title"), ((TextView) web.findViewById(R.id.toolbar)).getText().toString());
        }
    }

    @Test
    public void updateCheckSaysLatestOrDownloadsNewerApk() {
        activity.findViewById(R.id.appInfo).performClick();
        // With the seeded appVersion the check toasts 已是最新版本！; raising versionCode to "2" makes
        // the next check download the APK.
        waitFor(() -> "已是最新版本！".equals(ShadowToast.getTextOfLatestToast()));

        server.store().table("appVersion").get(0).put("versionCode", "2");
        activity.findViewById(R.id.appInfo).performClick();
        File apk = new File(AppUtils.getAppRootPath() + "/update/digital.apk");
        // Passes once the file under the app root's update folder has any bytes.
        waitFor(() -> apk.length() > 0);
    }

    @Test
    public void unauthorizedAnswerForcesLogout() {
        AppTestSupport.login("student01", "123456");
        // Clearing the server's sessions makes the saved token unknown to the server.
        server.store().sessions.clear();
        // The observer ignores every callback, so the return to LoginActivity, the cleared token
        // and the emptied permission cache come from the request layer.
        UserManagerModel.getInstance().getPermissionsByUser(pref("digital_token"), new BaseHttpObserver<List<String>>() {
            public void next(List<String> data, int total) {
            }

            public void complete() {
            }

            public void error(ApiException e) {
            }
        });
        waitFor(() -> started() != null);
        assertEquals(LoginActivity.class.getName(), started().getComponent().getClassName());
        assertNull(pref("digital_token"));
        assertTrue(LocalPermissionCache.getInstance().getAll().isEmpty());
    }
}
