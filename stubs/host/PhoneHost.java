// The host that starts the app here, as a phone would (Robolectric plays the phone): it starts the
// stand-in server, points ConfigAll's three addresses at it, launches the manifest's launcher
// activity and prints each view that its first screen shows. It logs in and taps nothing.
// Run: mvn -q test -Dtest=PhoneHost -Dsurefire.failIfNoSpecifiedTests=false
package host;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.elredex.popul.zk.ConfigAll;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import backend.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class PhoneHost {

    @Test
    public void start() throws Exception {
        StandInServer server = StandInServer.start(0);
        ConfigAll.getInstance().setIP(server.url() + "/zsrdsev");
        ConfigAll.getInstance().IPGG = server.url() + "/nodesev";
        ConfigAll.getInstance().HOST = server.url() + "/server/xcdbwarehouse";

        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launcher, 0).get(0);
        Class<? extends Activity> main = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(main, launcher).setup().get();
        ShadowLooper.idleMainLooper();

        System.out.println("Started " + main.getName() + " against the stand-in at " + server.url());
        print(activity.findViewById(android.R.id.content), "");
        server.stop();
    }

    private static void print(View view, String indent) {
        if (!view.isShown()) {
            return;
        }
        String id = view.getId() == View.NO_ID ? "" : " #" + view.getResources().getResourceEntryName(view.getId());
        String text = "";
        if (view instanceof TextView) {
            text = " \"" + ((TextView) view).getText() + "\"";
            if (view instanceof EditText) {
                text += " (hint \"" + ((EditText) view).getHint() + "\")";
            }
        }
        System.out.println(indent + view.getClass().getSimpleName() + id + text);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
