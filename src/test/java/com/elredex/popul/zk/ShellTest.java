/*
 * Robolectric tests that start the app's screens and check what they show. They cover the base
 * activity's tracking, toasts and message dialog, its preferences and date formatting, the
 * application's context and screen size, the farm page's tabs and banner, and two simpler
 * fragments. Each test builds fresh activities, and show hosts a fragment inside MainActivity2 so
 * that it gets a real view.
 */
package com.elredex.popul.zk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.elredex.popul.zk.activity.CameraFragment;
import com.elredex.popul.zk.activity.FarmManagementFragment;
import com.elredex.popul.zk.activity.MainActivity2;
import com.elredex.popul.zk.activity.MxInfoActivity;
import com.elredex.popul.zk.activity.NoticeActivity;
import com.elredex.popul.zk.fragment.EmptyFragment;
import com.elredex.popul.zk.utils.AppManager;
import com.elredex.popul.zk.view.BottomDialogView;
import com.google.android.material.tabs.TabLayout;
import com.hywl.popul.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ShellTest {

    /**
     * commitNow attaches the fragment at once, and idling the main looper runs any work it posted,
     * so the returned view is populated.
     */
    static View show(Fragment fragment) {
        MainActivity2 host = Robolectric.setupActivity(MainActivity2.class);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        ShadowLooper.idleMainLooper();
        return fragment.getView();
    }

    @Test
    public void shellHasItsHeaderBackButtonAndIsTrackedWhileAlive() {
        // setup drives create, start and resume, so AppManager has registered the screen.
        ActivityController<NoticeActivity> controller = Robolectric.buildActivity(NoticeActivity.class).setup();
        NoticeActivity notice = controller.get();
        // activityStack is private, so it is read by reflection; the same list is checked again
        // after destroy.
        List<?> live = ReflectionHelpers.getField(AppManager.getInstance(), "activityStack");
        assertTrue(live.contains(notice));
        assertEquals("人大代表接待日通告", ((TextView) notice.findViewById(R.id.te_head)).getText().toString());
        // A non-null parent shows that the teDB view is attached to the layout.
        assertTrue(((View) notice.findViewById(R.id.teDB)).getParent() != null);
        // Clicking the back area only marks the screen as finishing; destroying it through the
        // controller is what removes it from the stack.
        notice.getLlBack().performClick();
        assertTrue(notice.isFinishing());
        controller.pause().stop().destroy();
        assertFalse(live.contains(notice));
    }

    @Test
    public void centreToastsShowTheirTextAndIcon() {
        BaseActivity screen = Robolectric.setupActivity(NoticeActivity.class);
        // An empty text shows no toast at all.
        screen.ShowCenterToastString("");
        assertEquals(0, ShadowToast.shownToastCount());
        screen.ShowCenterToastString("已保存");
        Toast toast = ShadowToast.getLatestToast();
        assertEquals("已保存", ((TextView) toast.getView().findViewById(R.id.textView)).getText().toString());
        // A text-only toast hides its image view.
        assertEquals(View.GONE, toast.getView().findViewById(R.id.imageView).getVisibility());

        // Flag 1 shows the correct_round icon and 0 the error_round icon, checked by the resource
        // each drawable came from.
        screen.ShowCenterToastWithImage("成功", 1);
        ImageView icon = ShadowToast.getLatestToast().getView().findViewById(R.id.imageView);
        assertEquals(R.mipmap.correct_round, shadowOf(icon.getDrawable()).getCreatedFromResId());
        screen.ShowCenterToastWithImage("失败", 0);
        icon = ShadowToast.getLatestToast().getView().findViewById(R.id.imageView);
        assertEquals(R.mipmap.error_round, shadowOf(icon.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void messageDialogConfirmsOnceDismissed() {
        BaseActivity screen = Robolectric.setupActivity(NoticeActivity.class);
        BottomDialogView[] confirmed = new BottomDialogView[1];
        screen.ShowCenterMessageDialog("提示", "确认提交？", new BaseActivity.MyDialogListener() {
            @Override
            public void cancel(BottomDialogView dialog) {
            }

            @Override
            public void confirm(BottomDialogView dialog) {
                confirmed[0] = dialog;
            }
        });
        // The latest dialog is the one ShowCenterMessageDialog has just opened.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("确认提交？", ((TextView) dialog.findViewById(R.id.te_message)).getText().toString());
        // The cancel button is hidden; clicking btn_do passes this very dialog to confirm and
        // leaves it dismissed.
        assertEquals(View.GONE, dialog.findViewById(R.id.btn_cancel).getVisibility());
        dialog.findViewById(R.id.btn_do).performClick();
        assertSame(dialog, confirmed[0]);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void datePreferencesAndDateFormatting() {
        BaseActivity screen = Robolectric.setupActivity(NoticeActivity.class);
        // Unset keys read as "", 0 and false.
        assertEquals("", screen.SharedPreferencesGetString("user"));
        assertEquals(0L, screen.SharedPreferencesGetLong("last"));
        assertFalse(screen.SharedPreferencesGetBoolean("seen"));
        screen.SharedPreferenceCommitString("user", "user_a");
        screen.SharedPreferenceCommitLong("last", 42L);
        screen.SharedPreferenceCommitBoolean("seen", true);
        // Reading the "date" file directly shows where the commit methods store their values.
        assertEquals("user_a", screen.getSharedPreferences("date", 0).getString("user", null));
        assertEquals(42L, screen.SharedPreferencesGetLong("last"));
        assertTrue(screen.SharedPreferencesGetBoolean("seen"));

        // Input with a T separator and milliseconds is reformatted by the given pattern; the
        // literal "null" and a day-first date both give "".
        assertEquals("2026/12/17 08:05", screen.DateStringformat("2026-12-17T08:05:09.123", "yyyy/MM/dd HH:mm"));
        assertEquals("", screen.DateStringformat("null", "yyyy"));
        assertEquals("", screen.DateStringformat("17/12/2026", "yyyy"));
    }

    @Test
    public void applicationKeepsItsContextAndTheScreenSize() {
        // The context stored by MyApplication is the Robolectric application, and ConfigAll's
        // width matches the display metrics.
        assertSame(RuntimeEnvironment.getApplication(), MyApplication.getContext());
        assertEquals(RuntimeEnvironment.getApplication().getResources().getDisplayMetrics().widthPixels,
                ConfigAll.getInstance().getScreenWidth());
        assertTrue(ConfigAll.getInstance().getScreenHeight() > 0);
    }

    @Test
    public void farmPagesHaveTabsPeopleAndAWrappingBanner() {
        View farm = show(new FarmManagementFragment());
        TabLayout tabs = farm.findViewById(R.id.tabLayout);
        // Four tabs; the second tab's label is checked as text.
        assertEquals(4, tabs.getTabCount());
        assertEquals("站长：王小明2", tabs.getTabAt(1).getText().toString());
        // Selecting a tab turns its custom text view to tab_select and bold, while the other tabs
        // keep tab_normal.
        tabs.getTabAt(1).select();
        TextView selected = tabs.getTabAt(1).getCustomView().findViewById(R.id.tab_text);
        assertEquals(farm.getResources().getColor(R.color.tab_select), selected.getCurrentTextColor());
        assertEquals(Typeface.DEFAULT_BOLD, selected.getTypeface());
        TextView unselected = tabs.getTabAt(0).getCustomView().findViewById(R.id.tab_text);
        assertEquals(farm.getResources().getColor(R.color.tab_normal), unselected.getCurrentTextColor());

        assertEquals("站长：王小明1", ((TextView) farm.findViewById(R.id.personName)).getText().toString());
        BGABanner banner = farm.findViewById(R.id.banner_guide_content);
        // Three banner items: left from item 0 wraps to 2, right from 2 wraps to 0, and right
        // again reaches 1.
        assertEquals(3, banner.getItemCount());
        farm.findViewById(R.id.imgLeft).performClick();
        assertEquals(2, banner.getCurrentItem());
        farm.findViewById(R.id.imgRight).performClick();
        assertEquals(0, banner.getCurrentItem());
        farm.findViewById(R.id.imgRight).performClick();
        assertEquals(1, banner.getCurrentItem());
        // Clicking the banner's child at index 1 starts MxInfoActivity, read from the next started
        // intent.
        banner.getChildAt(1).performClick();
        assertEquals(MxInfoActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void otherScreensOpen() {
        // CameraFragment's whole view is a single TextView.
        assertEquals("摄影协会", ((TextView) show(new CameraFragment())).getText().toString());
        View empty = show(new EmptyFragment());
        assertEquals("暂无数据", ((TextView) empty.findViewById(R.id.te_title)).getText().toString());
        assertEquals("请扫描标签", ((TextView) empty.findViewById(R.id.te_message)).getText().toString());
        // A "message" argument replaces the default message text while the title stays the same.
        EmptyFragment withArguments = new EmptyFragment();
        Bundle arguments = new Bundle();
        arguments.putString("message", "请重新扫描");
        withArguments.setArguments(arguments);
        empty = show(withArguments);
        assertEquals("暂无数据", ((TextView) empty.findViewById(R.id.te_title)).getText().toString());
        assertEquals("请重新扫描", ((TextView) empty.findViewById(R.id.te_message)).getText().toString());

        MainActivity2 second = Robolectric.setupActivity(MainActivity2.class);
        // The first child of the content frame is the inflated layout, whose background resource
        // is checked.
        View layout = ((android.view.ViewGroup) second.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(R.mipmap.popul_layout_1_bg, shadowOf(layout.getBackground()).getCreatedFromResId());
    }
}
