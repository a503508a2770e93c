/*
 * Exercises the personal-centre screens under Robolectric against the stub server, logged in as
 * admin. Tests build a screen, tap a view, then take the next started activity from the
 * application shadow and build the target screen from that intent. Profile edits go through
 * UpdateActivity and show up on the profile only after a pause and resume makes it reload. QR
 * codes are decoded with ZXing so the encoded URLs can be compared, and other checks read toasts,
 * finish state, shared preferences and the server store.
 */
package com.daldalia.digital;

import static com.daldalia.digital.AppTestSupport.text;
import static com.daldalia.digital.AppTestSupport.type;
import static com.daldalia.digital.AppTestSupport.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.webkit.WebView;
import android.widget.ImageView;

import com.cretin.www.cretinautoupdatelibrary.utils.AppUtils;
import com.daldalia.a25175utils.SpUtils;
import com.daldalia.digital.A25175Activity.Login.LoginActivity;
import com.daldalia.digital.A25175Activity.Personal.AboutActivity;
import com.daldalia.digital.A25175Activity.Personal.AppInfoActivity;
import com.daldalia.digital.A25175Activity.Personal.LXWMActivity;
import com.daldalia.digital.A25175Activity.Personal.PersonalActivity;
import com.daldalia.digital.A25175Activity.Personal.SecurityActivity;
import com.daldalia.digital.A25175Activity.Personal.SetActivity;
import com.daldalia.digital.A25175Activity.Personal.ShareCodeActivity;
import com.daldalia.digital.A25175Activity.Personal.UpdateActivity;
import com.daldalia.digital.A25175Activity.Webview.WebviewActivity;
import com.daldalia.digital.A25175Http.HttpCore;
import com.daldalia.digital.permission.LocalPermissionCache;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.Map;

import stubserver.StubServer;

/** Personal centre: profile, avatar, password, settings, share code, about, contact, app info. */
@RunWith(RobolectricTestRunner.class)
public class PersonalTest {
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
     * Read again after each change, so it reflects what the server actually saved.
     */
    private Map<String, Object> admin() {
        return server.store().find("user", "userName", "admin");
    }

    /**
     * Each call takes one intent off the queue of activities started anywhere in the app, so every
     * tap that starts a screen needs exactly one call.
     */
    private static Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Taps a profile row, edits the field in UpdateActivity and saves it; returns the edit screen. */
    private UpdateActivity edit(PersonalActivity personal, int row, String value) {
        // Queued main-thread tasks are run before the tap; the tests do the same before every
        // repeated tap on a screen.
        ShadowLooper.idleMainLooper();
        personal.findViewById(row).performClick();
        UpdateActivity update = Robolectric.buildActivity(UpdateActivity.class, started()).setup().get();
        type(update, R.id.content, value);
        // Returns without waiting, so the caller decides whether to wait for the screen to finish
        // or to check a rejection toast.
        update.findViewById(R.id.submit).performClick();
        return update;
    }

    @Test
    public void profileShowsUserAndSavesNamePhoneAndEmail() {
        // The controller is kept so the profile can be paused and resumed, which reloads it after
        // each edit.
        ActivityController<PersonalActivity> controller = Robolectric.buildActivity(PersonalActivity.class).setup();
        PersonalActivity personal = controller.get();
        waitFor(() -> text(personal, R.id.nickName).equals("管理员"));
        assertEquals("admin", text(personal, R.id.userName));
        assertEquals("13900000001", text(personal, R.id.phone));
        assertEquals("信息中心", text(personal, R.id.deptName));

        UpdateActivity name = edit(personal, R.id.lv_name, "张主任");
        waitFor(name::isFinishing);
        // The edit screen finishes with result code 11 after saving.
        assertEquals(11, shadowOf(name).getResultCode());
        controller.pause().resume(); // back on the profile, which reloads
        waitFor(() -> text(personal, R.id.nickName).equals("张主任"));
        assertEquals("13900000001", text(personal, R.id.phone));
        assertEquals("admin", text(personal, R.id.userName));

        UpdateActivity phone = edit(personal, R.id.lv_phone, "1390000");
        // A phone number that is too short is refused locally and at once, and the edit screen
        // stays open.
        assertEquals("请输入正确的手机号！", ShadowToast.getTextOfLatestToast());
        assertFalse(phone.isFinishing());
        ShadowLooper.idleMainLooper();
        type(phone, R.id.content, "13900000002");
        phone.findViewById(R.id.submit).performClick();
        // A number that is already in use is refused by the server; contains is used because the
        // toast may carry more text around that message.
        waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("手机号码已存在"));
        ShadowLooper.idleMainLooper();
        type(phone, R.id.content, "13911112222");
        phone.findViewById(R.id.submit).performClick();
        waitFor(phone::isFinishing);
        controller.pause().resume();
        waitFor(() -> text(personal, R.id.phone).equals("13911112222"));

        // The email edit goes through the same helper; the earlier name and phone must still be
        // shown after the reload.
        waitFor(edit(personal, R.id.lv_email, "zhang@school.test")::isFinishing);
        controller.pause().resume();
        waitFor(() -> text(personal, R.id.email).equals("zhang@school.test"));
        assertEquals("张主任", text(personal, R.id.nickName));
        assertEquals("13911112222", text(personal, R.id.phone));
    }

    @Test
    public void pickedAvatarIsUploadedAndServed() throws Exception {
        PersonalActivity personal = Robolectric.buildActivity(PersonalActivity.class).setup().get();
        waitFor(() -> text(personal, R.id.nickName).length() > 0);
        // A real 8x8 PNG is written to the cache directory so the upload sends decodable image
        // bytes.
        File picture = new File(personal.getCacheDir(), "me.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        personal.findViewById(R.id.lv_icon).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.choose_from_local).performClick();
        // Choosing a local picture closes the chooser dialog before the picker result arrives.
        assertFalse(dialog.isShowing());
        shadowOf(personal).receiveResult(started(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        waitFor(() -> "修改成功！".equals(ShadowToast.getTextOfLatestToast()));

        // The saved avatar is a URL under the server's files path, and downloading it returns
        // exactly the bytes that were picked.
        String url = (String) admin().get("avatar");
        assertTrue(url.startsWith(HttpCore.getBaseUrl() + "files/"));
        try (InputStream in = new URL(url).openStream()) {
            assertArrayEquals(Files.readAllBytes(picture.toPath()), in.readAllBytes());
        }
    }

    @Test
    public void passwordChangeNeedsTheRightOldPassword() {
        SecurityActivity security = Robolectric.buildActivity(SecurityActivity.class).setup().get();
        assertEquals("admin", text(security, R.id.username));
        type(security, R.id.et_old, "wrong");
        type(security, R.id.new1, "admin456");
        type(security, R.id.new2, "admin456");
        security.findViewById(R.id.save).performClick();
        // The server rejects a wrong old password and the screen stays open.
        waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("修改密码失败，旧密码错误"));
        assertFalse(security.isFinishing());

        ShadowLooper.idleMainLooper();
        // Only the old password is retyped; the new-password fields keep their earlier values.
        type(security, R.id.et_old, "admin123");
        security.findViewById(R.id.save).performClick();
        waitFor(security::isFinishing);
        assertEquals("修改成功！", ShadowToast.getTextOfLatestToast());
        // Logging in with the new password works, so the change reached the server.
        assertNotNull(AppTestSupport.login("admin", "admin456"));
    }

    @Test
    public void passwordFormIsCheckedBeforeSending() {
        SecurityActivity security = Robolectric.buildActivity(SecurityActivity.class).setup().get();
        type(security, R.id.et_old, "admin123");
        type(security, R.id.new1, "admin123");
        type(security, R.id.new2, "admin123");
        security.findViewById(R.id.save).performClick();
        // Both checks run before any request: a new password equal to the old one, then two new
        // passwords that differ.
        assertEquals("新密码不能和旧密码一样！", ShadowToast.getTextOfLatestToast());
        ShadowLooper.idleMainLooper();
        type(security, R.id.new1, "admin456");
        security.findViewById(R.id.save).performClick();
        assertEquals("两次密码不一致！", ShadowToast.getTextOfLatestToast());
        // The stored password is unchanged, so nothing was sent.
        assertEquals("admin123", admin().get("password"));
    }

    @Test
    public void logoutClearsLoginAndFinishesTrackedScreens() {
        PersonalActivity personal = Robolectric.buildActivity(PersonalActivity.class).setup().get();
        // Both screens are created first, so the logout below has two open screens to close.
        SetActivity set = Robolectric.buildActivity(SetActivity.class).setup().get();
        set.findViewById(R.id.security).performClick();
        assertEquals(SecurityActivity.class.getName(), started().getComponent().getClassName());

        ShadowLooper.idleMainLooper();
        // Exit starts the login screen, finishes both open screens, and clears the stored token,
        // user name and cached permissions.
        set.findViewById(R.id.exit).performClick();
        assertEquals(LoginActivity.class.getName(), started().getComponent().getClassName());
        assertTrue(personal.isFinishing() && set.isFinishing());
        assertNull(SpUtils.getInstance(set).getString("digital_token", null));
        assertNull(SpUtils.getInstance(set).getString("digital_username", null));
        assertTrue(LocalPermissionCache.getInstance().getAll().isEmpty());
    }

    /**
     * Copies the ImageView's bitmap into a row-major pixel array, binarizes it and returns the
     * text of the QR code; it throws if the drawable is not a bitmap or holds no readable code.
     */
    private static String decode(ImageView view) throws Exception {
        Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        RGBLuminanceSource source = new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels);
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
    }

    @Test
    public void shareCodesCarryTenantAndApkUrl() throws Exception {
        ShareCodeActivity share = Robolectric.buildActivity(ShareCodeActivity.class).setup().get();
        // The share screen holds two codes: a sign-up link that carries the tenant id and name,
        // and the APK download URL.
        assertEquals("http://host.example/baoming/index.html#/?id=1&name=大连示范学校", decode(share.findViewById(R.id.erCode)));
        assertEquals(HttpCore.getBaseUrl() + "file/statics/app/digital.apk", decode(share.findViewById(R.id.appCode)));
    }

    @Test
    public void aboutShowsVersionChecksUpdateAndOpensLinks() throws Exception {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        // The version label starts with a V followed by a digit.
        assertTrue(text(about, R.id.version).matches("V\\d.*"));
        assertEquals(HttpCore.getBaseUrl() + "file/statics/app/digital.apk", decode(about.findViewById(R.id.erCode)));

        about.findViewById(R.id.lv_update).performClick();
        // With the seeded version record, the update check reports that the app is current.
        waitFor(() -> "已是最新版本！".equals(ShadowToast.getTextOfLatestToast()));
        // After the served versionCode is changed, the next check downloads the APK into the
        // update folder.
        server.store().table("appVersion").get(0).put("versionCode", "2");
        ShadowLooper.idleMainLooper();
        about.findViewById(R.id.lv_update).performClick();
        File apk = new File(AppUtils.getAppRootPath() + "/update/digital.apk");
        waitFor(() -> apk.length() > 0);

        // The two arrays are parallel: each link must open WebviewActivity with the key at the
        // same index.
        int[] links = {R.id.aboutApp, R.id.copyright, R.id.agreement, R.id.privacyPolicy};
        String[] keys = {"aboutproduct", "copyright", "useritem", "privacy"};
        for (int i = 0; i < links.length; i++) {
            ShadowLooper.idleMainLooper();
            about.findViewById(links[i]).performClick();
            Intent intent = started();
            assertEquals(WebviewActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(keys[i], intent.getStringExtra("key"));
        }

        ShadowLooper.idleMainLooper();
        about.findViewById(R.id.appInfo).performClick();
        AppInfoActivity info = Robolectric.buildActivity(AppInfoActivity.class, started()).setup().get();
        // The app-info screen, opened from the about page, includes the same version text.
        assertTrue(text(info, R.id.content).contains(text(about, R.id.version)));
    }

    @Test
    public void contactPageShowsAboutUsAndDialsPhoneRows() {
        LXWMActivity contact = Robolectric.buildActivity(LXWMActivity.class).setup().get();
        WebView webView = contact.findViewById(R.id.webview);
        waitFor(() -> shadowOf(webView).getLastLoadDataWithBaseURL() != null);
        // The contact page loads the stored aboutus detail into its WebView as HTML data.
        assertEquals(server.store().find("aboutSetting", "type", "aboutus").get("detail"), shadowOf(webView).getLastLoadDataWithBaseURL().data);

        contact.findViewById(R.id.p2).performClick();
        Intent dial = started();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // Tapping a phone row opens the dialer with that row's text as a tel: URI.
        assertEquals("tel:" + text(contact, R.id.p2), dial.getDataString());
    }
}
