/*
 * Exercises the login screen end to end against the test server configured by AppRun. It covers
 * launcher resolution, the prefilled fields, the index each account gets on the main screen, the
 * toasts for empty fields and wrong credentials, and the update link's browser handling.
 * Successful logins go through AppRun.login, which clicks the button, waits for the asynchronous
 * reply and builds the started activity.
 */
package com.elredex.popul.zk.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.blankj.utilcode.util.SPUtils;
import com.elredex.popul.zk.ConfigAll;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class LoginFlowTest extends AppRun {

    @Test
    public void launcherOpensLoginWithVersionAndLastName() throws Exception {
        // The launcher query is limited to this app's package, so the first match must be the
        // app's own entry activity.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launcher, 0).get(0);
        assertEquals(LoginActivity.class.getName(), info.activityInfo.name);

        // Stored before the activity is built, because the login screen reads the saved name when
        // it is created.
        SPUtils.getInstance().put("name", "user_d");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, launcher).setup().get();
        assertEquals("版本：v1.0", login.teVersion.getText().toString());
        assertEquals("user_d", login.edUser.getText().toString());
        assertEquals("", login.edPsw.getText().toString());
    }

    @Test
    public void goodLoginOpensMainWithTheUsersIndexAndKeepsTheName() throws Exception {
        MainActivity main = login("user_c", "PASSWORD_PLACEHOLDER");
        // The -1 default makes a missing extra fail instead of passing as zero.
        assertEquals(2, main.getIntent().getIntExtra("index", -1));
        assertEquals("稻田民情直通点", ConfigAll.getInstance().getUserInfo().get("unitName"));
        // A successful login saves the user name under the same key the launcher test prefills
        // from.
        assertEquals("user_c", SPUtils.getInstance().getString("name"));
    }

    @Test
    public void lastListedAccountGetsItsIndexAndOneOutsideTheListGetsIndexOne() throws Exception {
        assertEquals(7, login("user_h", "PASSWORD_PLACEHOLDER").getIntent().getIntExtra("index", -1));
        // An account outside the known list falls back to index 1 rather than failing.
        assertEquals(1, login("user_i", "123456").getIntent().getIntExtra("index", -1));
    }

    @Test
    public void missingFieldsAndWrongPasswordAreToldAndOpenNothing() {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        // The empty-field checks are asserted right after the click without waiting, so they
        // happen before any request is sent.
        login.edUser.setText("");
        login.loginBtn.performClick();
        assertEquals("请输入账号", toast());
        login.edUser.setText("user_a");
        login.edPsw.setText("");
        login.loginBtn.performClick();
        assertEquals("请输入密码", toast());

        login.edPsw.setText("wrong");
        login.loginBtn.performClick();
        // The wrong-password toast follows a server reply, so the test polls; the null check
        // guards toast(), which reads the latest toast's view.
        await(() -> "账号密码错误".equals(ShadowToast.getLatestToast() == null ? null : toast()));
        // No activity is started on any of the failed attempts.
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void updateLinkOpensAChooserOrSaysThereIsNoBrowser() {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        // With no activity able to view the link, the screen shows an error toast instead of
        // starting anything.
        login.teGoUpdate.performClick();
        assertEquals("链接错误或无浏览器", ShadowToast.getTextOfLatestToast());

        // Registering an activity with an https VIEW filter in the default category gives the
        // package manager a browser to resolve.
        ComponentName browser = new ComponentName("org.example.browser", "org.example.browser.Main");
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addDataScheme("https");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(login.getPackageManager()).addActivityIfNotPresent(browser);
        shadowOf(login.getPackageManager()).addIntentFilterForActivity(browser, filter);
        LoginActivity.openBrowser(login, "https://example.org/app");
        // openBrowser wraps the VIEW intent in a chooser, so the URL is read from the chooser's
        // EXTRA_INTENT.
        Intent chooser = shadowOf((Activity) login).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent view = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Uri.parse("https://example.org/app"), view.getData());
    }
}
