package com.elredex.popul.zk.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.elredex.popul.zk.ConfigAll;
import com.elredex.popul.zk.http.OkHttpClientUtil;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import backend.StandInServer;

/**
 * Runs the app under Robolectric against the stand-in server, which ConfigAll's three addresses
 * point at.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppRun {
    static StandInServer server;

    @Before
    public void pointAtStandIn() throws IOException {
        if (server == null) {
            server = StandInServer.start(0);
        }
        ConfigAll.getInstance().setIP(server.url() + "/zsrdsev");
        ConfigAll.getInstance().IPGG = server.url() + "/nodesev";
        ConfigAll.getInstance().HOST = server.url() + "/server/xcdbwarehouse";
        OkHttpClientUtil.isLoading = false;
    }

    /** Runs the main looper until the condition holds: the replies arrive from other threads. */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Builds the activity that from started last, as the system would. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T opened(Activity from) throws ClassNotFoundException {
        Intent intent = shadowOf(from).getNextStartedActivity();
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Logs in through the login screen and opens the main screen it starts. */
    static MainActivity login(String user, String password) throws ClassNotFoundException {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        login.edUser.setText(user);
        login.edPsw.setText(password);
        login.loginBtn.performClick();
        await(() -> shadowOf(login).peekNextStartedActivity() != null);
        return opened(login);
    }

    /** The text of the latest toast: the centre toasts and utilcode's carry it in their own views. */
    static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        return toast.getView() == null ? ShadowToast.getTextOfLatestToast() : text(toast.getView());
    }

    private static String text(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        String text = "";
        for (int i = 0; view instanceof ViewGroup && text.isEmpty() && i < ((ViewGroup) view).getChildCount(); i++) {
            text = text(((ViewGroup) view).getChildAt(i));
        }
        return text;
    }
}
