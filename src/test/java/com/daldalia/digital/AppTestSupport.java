package com.daldalia.digital;

import static org.junit.Assert.fail;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daldalia.digital.A25175Activity.Login.LoginActivity;
import com.daldalia.digital.A25175Activity.MainActivity;
import com.daldalia.digital.A25175Common.CommonPicker.CommonPickerView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import io.reactivex.Scheduler;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import stubserver.StubServer;

/**
 * Test helpers: the server replacement on the port of the app's server setting, waiting for
 * answers that arrive on the main looper, and the taps and reads the tests share.
 */
public final class AppTestSupport {
    /** The app's background work (its requests, on RxJava's io scheduler) that has not yet ended. */
    private static final AtomicInteger running = new AtomicInteger();
    private static final ExecutorService pool = Executors.newCachedThreadPool();
    /** RxJava's io scheduler, counted: a disposed task still runs here (as a no-op), so the count comes back to 0. */
    private static final Scheduler io = Schedulers.from(task -> {
        running.incrementAndGet();
        pool.execute(() -> {
            try {
                task.run();
            } finally {
                running.decrementAndGet();
            }
        });
    });

    static {
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> io);
    }

    private AppTestSupport() {
    }

    /**
     * Ends a test: waits for the requests still open and runs their answers now, so that none of
     * them reaches the next test's screens (each test's @After calls it).
     */
    public static void settle() {
        do {
            waitFor(() -> running.get() == 0);
            ShadowLooper.idleMainLooper();
        } while (running.get() > 0);
    }

    /** Starts the server replacement once per JVM and resets its data to the seed. */
    public static StubServer server() {
        Context context = RuntimeEnvironment.getApplication();
        StubServer server = StubServer.shared(Uri.parse(context.getString(R.string.server_url)).getPort());
        server.reset();
        return server;
    }

    /**
     * Logs in through the real LoginActivity (the first school when the user has several) and
     * returns the Intent that it starts MainActivity with; the token is then in the preferences.
     */
    public static Intent login(String user, String password) {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_username)).setText(user);
        ((EditText) activity.findViewById(R.id.et_password)).setText(password);
        ((CheckBox) activity.findViewById(R.id.bottom)).setChecked(true);
        activity.findViewById(R.id.lv_login).performClick();
        waitFor(() -> mainStarted() || companyList() != null);
        RecyclerView list = companyList();
        if (list != null && !mainStarted()) {
            list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1000, 1000);
            list.getChildAt(0).performClick();
            waitFor(AppTestSupport::mainStarted);
        }
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static boolean mainStarted() {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        return next != null && MainActivity.class.getName().equals(next.getComponent().getClassName());
    }

    private static RecyclerView companyList() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.findViewById(R.id.et_search) != null) {
                return dialog.findViewById(R.id.list);
            }
        }
        return null;
    }

    /** Waits until no loading dialog (BaseActivity.showLoading) shows: the screen's request is answered. */
    public static void waitForLoaded() {
        waitFor(() -> {
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                if (dialog instanceof ProgressDialog && dialog.isShowing()) {
                    return false;
                }
            }
            return true;
        });
    }

    /** Runs the main looper until the condition holds (network answers come on other threads). */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        fail("condition not met in time");
    }

    /** Starts the screen and gives the main looper a turn. */
    public static <T extends Activity> T open(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /** Lays the list out tall enough for all its rows, after the main looper's pending work. */
    public static RecyclerView laidOut(RecyclerView list) {
        ShadowLooper.idleMainLooper();
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(40000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 40000);
        return list;
    }

    /** The list's rows; 0 while it has no adapter or is hidden (its empty text shows instead). */
    public static int count(RecyclerView list) {
        return list.getAdapter() == null || list.getVisibility() != View.VISIBLE ? 0 : list.getAdapter().getItemCount();
    }

    public static View row(RecyclerView list, int i) {
        return laidOut(list).getChildAt(i);
    }

    /** The text of the view textId in each row; none while the list is hidden. */
    public static List<String> rows(RecyclerView list, int textId) {
        List<String> out = new ArrayList<>();
        if (list.getVisibility() != View.VISIBLE) return out;
        laidOut(list);
        for (int i = 0; i < list.getChildCount(); i++) out.add(text(list.getChildAt(i), textId));
        return out;
    }

    /** Taps the view in the activity's list row whose view textId shows the text. */
    public static void tapInRow(Activity activity, int textId, String text, int button) {
        RecyclerView list = activity.findViewById(R.id.list);
        list.getChildAt(rows(list, textId).indexOf(text)).findViewById(button).performClick();
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    public static void type(View root, int id, String value) {
        ((TextView) root.findViewById(id)).setText(value);
    }

    public static void type(Activity activity, int id, String value) {
        type(activity.getWindow().getDecorView(), id, value);
    }

    /** Taps the view, then gives the main looper a turn (ButterKnife lets the next click through only after it). */
    public static void click(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Taps the view id under root, found after the main looper's pending work. */
    public static void click(View root, int id) {
        ShadowLooper.idleMainLooper();
        click(root.findViewById(id));
    }

    /** The last shown dialog that holds the view, or null. */
    public static Dialog dialog(int id) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) if (shown.get(i).isShowing() && shown.get(i).findViewById(id) != null) return shown.get(i);
        return null;
    }

    /** Waits for a toast that starts with the text. */
    public static void toast(String start) {
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().startsWith(start));
    }

    /** Confirms the last dialog and waits for the toast. */
    public static void confirm(String toast) {
        click(ShadowDialog.getLatestDialog().findViewById(R.id.confirm));
        toast(toast);
    }

    /** Picks row of the filter popup that the button opens (the popup exists once its dictionary has come). */
    public static void pickFilter(Activity activity, int button, int row) {
        waitFor(() -> {
            PopupWindow shown = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            if (shown != null && shown.isShowing()) return true;
            activity.findViewById(button).performClick();
            return false;
        });
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        row(popup.getContentView().findViewById(R.id.sort_list), row).performClick();
    }

    /** Scrolls the shown CommonPickerDialog's wheel to the item and confirms it. */
    public static void pick(int i) {
        Dialog d = dialog(R.id.account);
        CommonPickerView wheel = d.findViewById(R.id.account);
        wheel.setSelected(i);
        long t = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 5, 5, 0));
        click(d.findViewById(R.id.tv_confirm));
    }

    /** A small JPEG-headed file in the app's cache. */
    public static File image(String name) throws IOException {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3, (byte) 0xFF, (byte) 0xD9});
        }
        return file;
    }

    /** Answers the image pick that the screen (or its fragment) started, with these files. */
    public static void pickImages(Activity activity, File... files) {
        ShadowLooper.idleMainLooper();
        ClipData clip = ClipData.newRawUri("", Uri.fromFile(files[0]));
        for (int i = 1; i < files.length; i++) clip.addItem(new ClipData.Item(Uri.fromFile(files[i])));
        Intent picked = new Intent();
        picked.setClipData(clip);
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_OK, picked);
        ShadowLooper.idleMainLooper();
    }
}
