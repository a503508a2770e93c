package com.daldalia.digital;

import static org.junit.Assert.fail;

import android.content.Context;
import android.net.Uri;

import org.robolectric.RuntimeEnvironment;

import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/**
 * Test helpers: the server replacement on the port of the app's server setting, and waiting for
 * answers that arrive on the main looper.
 */
public final class AppTestSupport {
    private AppTestSupport() {
    }

    /** Starts the server replacement once per JVM and resets its data to the seed. */
    public static StubServer server() {
        Context context = RuntimeEnvironment.getApplication();
        StubServer server = StubServer.shared(Uri.parse(context.getString(R.string.server_url)).getPort());
        server.reset();
        return server;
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
