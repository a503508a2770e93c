package com.daldalia.digital;

import static org.junit.Assert.fail;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.daldalia.digital.A25175Activity.Login.LoginActivity;
import com.daldalia.digital.A25175Activity.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import org.robolectric.RuntimeEnvironment;

import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import butterknife.internal.DebouncingOnClickListener;
import io.reactivex.Scheduler;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import stubserver.StubServer;

/**
 * Test helpers: the server replacement on the port of the app's server setting, and waiting for
 * answers that arrive on the main looper.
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
        // ButterKnife lets a click through only after its re-enable runnable has run on the main
        // looper; a runnable left queued when the previous test ended would block every click.
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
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
}
