// Start command of the program (not a test: surefire runs it only when asked with -Dtest=StartApp).
// Starts the server replacement on the port of the app's server setting, launches the launcher
// activity under Robolectric (the app's host here) and prints the texts on screen.
package stubserver;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.daldalia.digital.A25175Activity.Login.LoginActivity;
import com.daldalia.digital.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() {
        String url = RuntimeEnvironment.getApplication().getString(R.string.server_url);
        StubServer.shared(Uri.parse(url).getPort());
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        System.out.println("server replacement at " + url + ", launching " + launcher.getComponent().getClassName());
        View root = Robolectric.buildActivity(LoginActivity.class, launcher).setup().get().getWindow().getDecorView();
        print(root);
    }

    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            String shown = text.getText().length() > 0 ? text.getText().toString() : "[" + text.getHint() + "]";
            if (!shown.equals("[null]")) {
                System.out.println("  " + shown);
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
