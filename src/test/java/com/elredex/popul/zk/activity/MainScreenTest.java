/*
 * Checks the main screen and its pages after logging in as a given account: tab layout and
 * tinting, the token fetch, and what the representative, project, reception and notice pages load
 * from the test server. page finds a view inside a particular fragment of the main screen.
 * textColor reads a tab label's colour, and rows renders every row of a ListView adapter to one
 * string. Most assertions on loaded data first poll with await, because replies arrive on other
 * threads and are applied on the main looper.
 */
package com.elredex.popul.zk.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.donkingliang.imageselector.view.SquareImageView;
import com.elredex.popul.zk.ConfigAll;
import com.hywl.popul.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class MainScreenTest extends AppRun {

    /** The view with this id inside the main screen's page of the given fragment class. */
    @SuppressWarnings("unchecked")
    static <V extends View> V page(MainActivity main, Class<? extends Fragment> page, int id) {
        // Returns a view from the first fragment of the given class; that fragment must already
        // have its view, since findViewById is called on it directly.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (page.isInstance(fragment)) {
                return (V) fragment.getView().findViewById(id);
            }
        }
        // Failing here names the missing page class instead of returning a null view.
        throw new AssertionError("no page " + page);
    }

    static int textColor(View tab) {
        // Each tab's custom view holds its label under tab_textView; the label colour shows
        // whether that tab is selected.
        return ((TextView) tab.findViewById(R.id.tab_textView)).getCurrentTextColor();
    }

    static String rows(ListView list, int id) {
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Each row is built fresh with a null convert view, so the result does not depend on
            // what the list has laid out; texts are joined with a trailing ';', so rows "a" and
            // "b" give "a;b;".
            rows.append(((TextView) list.getAdapter().getView(i, null, list).findViewById(id)).getText()).append(';');
        }
        return rows.toString();
    }

    @Test
    public void mainScreenShowsFourTintedTabsFetchesTheTokenAndOpensTheNotice() throws Exception {
        // Clearing the token first means the await below only succeeds if the main screen fetched
        // a new one.
        ConfigAll.getInstance().setToken2("");
        MainActivity main = login("user_b", "PASSWORD_PLACEHOLDER");
        assertEquals(R.mipmap.popul_layout_9_bg, shadowOf(main.mainContent.getBackground()).getCreatedFromResId());
        assertEquals(4, main.tabLayout.getTabCount());
        assertEquals("实事工程", ((TextView) main.tabLayout.getTabAt(1).getCustomView().findViewById(R.id.tab_textView)).getText());
        // The selected tab, 0 at start, is tinted popul_theme_3 and the others popul_theme_normal;
        // selecting tab 2 below moves the tint.
        assertEquals(main.getResources().getColor(R.color.popul_theme_3), textColor(main.tabLayout.getTabAt(0).getCustomView()));
        assertEquals(main.getResources().getColor(R.color.popul_theme_normal), textColor(main.tabLayout.getTabAt(3).getCustomView()));
        main.tabLayout.getTabAt(2).select();
        assertEquals(main.getResources().getColor(R.color.popul_theme_3), textColor(main.tabLayout.getTabAt(2).getCustomView()));
        assertEquals(main.getResources().getColor(R.color.popul_theme_normal), textColor(main.tabLayout.getTabAt(0).getCustomView()));
        for (int i = 0; i < 4; i++) {
            View tab = (View) main.tabLayout.getTabAt(i).getCustomView().getParent();
            TextView label = tab.findViewById(R.id.tab_textView);
            // Each label must fit its tab: the padded width must be at least text size times
            // character count, counting each character as one em wide, e.g. a 4-character label at
            // 14 px needs 56 px.
            assertTrue(tab.getWidth() - tab.getPaddingLeft() - tab.getPaddingRight() >= label.getTextSize() * label.length());
        }

        await(() -> !ConfigAll.getInstance().getToken2().isEmpty());
        main.gg.performClick();
        // Once the token is present, the notice button starts NoticeActivity.
        assertEquals(NoticeActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void mainScreenWithoutIndexIsBare() {
        ConfigAll.getInstance().setToken2("");
        // Opened without an index extra, the main screen builds no tabs, leaves the notice button
        // inert and fetches no token.
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        assertEquals(0, main.tabLayout.getTabCount());
        main.gg.performClick();
        assertEquals(null, shadowOf(main).getNextStartedActivity());
        assertEquals("", ConfigAll.getInstance().getToken2());
    }

    @Test
    public void representativePageShowsTheUserMonthsQrCodeAndBanner() throws Exception {
        MainActivity main = login("user_a", "PASSWORD_PLACEHOLDER");
        assertEquals("文联民情直通点\n（民情e点)", this.<TextView>page(main, PopulFragmentOne.class, R.id.teTitle).getText().toString());
        assertEquals("点长:陈立新", this.<TextView>page(main, PopulFragmentOne.class, R.id.teName).getText().toString());
        TextView status = page(main, PopulFragmentOne.class, R.id.teJob);
        assertEquals("在岗", status.getText().toString());
        // The status text uses a typeface other than the default.
        assertNotEquals(Typeface.DEFAULT, status.getTypeface());
        assertEquals("联系文联群众，收集社情民意", this.<TextView>page(main, PopulFragmentOne.class, R.id.teJobRange).getText().toString());
        Bitmap icon = ((BitmapDrawable) this.<ImageView>page(main, PopulFragmentOne.class, R.id.imgWj).getDrawable()).getBitmap();
        // The icon's centre pixel must differ from the popul_theme_2 colour.
        assertNotEquals(main.getResources().getColor(R.color.popul_theme_2), icon.getPixel(icon.getWidth() / 2, icon.getHeight() / 2));
        ImageView photo = page(main, PopulFragmentOne.class, R.id.imgPerson);
        // The photo loads asynchronously, so the test waits for a drawable instead of asserting it
        // at once.
        await(() -> photo.getDrawable() != null);

        Spinner months = page(main, PopulFragmentOne.class, R.id.spMonth);
        // 13 entries with "12月" at position 12, so position n holds month n and position 0 holds
        // something else.
        assertEquals(13, months.getCount());
        assertEquals("12月", months.getItemAtPosition(12));
        months.setSelection(5);
        // The selected view is created on a layout pass, so the test polls until it exists and
        // shows the new month.
        await(() -> months.getSelectedView() != null && "5月".equals(((TextView) months.getSelectedView()).getText().toString()));
        assertEquals(main.getResources().getColor(R.color.popul_theme_2), ((TextView) months.getSelectedView()).getCurrentTextColor());

        // The QR button opens a dialog with a fixed image; clicking that image closes the dialog.
        page(main, PopulFragmentOne.class, R.id.imgQRCode).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        SquareImageView qr = dialog.findViewById(R.id.sImg);
        assertEquals(R.mipmap.popul_layout_9_qrcode, shadowOf(qr.getDrawable()).getCreatedFromResId());
        qr.performClick();
        assertFalse(dialog.isShowing());

        page(main, PopulFragmentOne.class, R.id.llQuestion).performClick();
        assertEquals(QuestionTypeActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        BGABanner banner = page(main, PopulFragmentOne.class, R.id.banner_guide_content);
        await(() -> banner.getItemCount() == 2);
        // Clicking a banner child opens MxInfoActivity with the item's title and image URL as
        // extras.
        banner.getChildAt(1).performClick();
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(MxInfoActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("文联民情直通点议事协商", detail.getStringExtra("title"));
        assertEquals(server.url() + "/pictures/banner.png", detail.getStringExtra("img"));
    }

    @Test
    public void activityDetailShowsTitlePictureAtWidthOverOnePointSix() {
        Intent intent = new Intent().putExtra("title", "议事协商").putExtra("img", server.url() + "/pictures/banner.png");
        MxInfoActivity detail = Robolectric.buildActivity(MxInfoActivity.class, intent).setup().get();
        // The header text is fixed, while both the title and the body text come from the title
        // extra.
        assertEquals("活动详情", detail.getTeHead().getText().toString());
        assertEquals("议事协商", detail.teTitle.getText().toString());
        assertEquals("议事协商", detail.teInfo.getText().toString());
        // The height is set only after the picture loads and the width is known, so both
        // conditions are awaited.
        await(() -> detail.imageView.getDrawable() != null && detail.imageView.getLayoutParams().height > 0);
        assertTrue(detail.imageView.getWidth() > 0);
        // Height is the width divided by 1.6 and rounded, e.g. a view 320 px wide is 200 px high.
        assertEquals(Math.round(detail.imageView.getWidth() / 1.6f), detail.imageView.getLayoutParams().height);
    }

    @Test
    public void projectsListTheServersProjectsAndOpenTheirQuarters() throws Exception {
        MainActivity main = login("user_a", "PASSWORD_PLACEHOLDER");
        ListView list = page(main, ProjectFragment.class, R.id.listView);
        // The adapter is attached only when the project reply arrives.
        await(() -> list.getAdapter() != null);
        assertEquals("老旧小区改造;村道提升工程;", rows(list, R.id.textView));

        page(main, ProjectFragment.class, R.id.imgQRCode).performClick();
        SquareImageView qr = ShadowDialog.getLatestDialog().findViewById(R.id.sImg);
        assertEquals(R.mipmap.myd, shadowOf(qr.getDrawable()).getCreatedFromResId());

        // Clicking the second project opens its detail screen, titled with that project's name.
        shadowOf(list).performItemClick(1);
        ProjectInfoActivity info = opened(main);
        assertEquals("村道提升工程", info.teTitle.getText().toString());
        View row = info.listView.getAdapter().getView(0, null, info.listView);
        assertEquals("560万元", ((TextView) row.findViewById(R.id.teMoney)).getText().toString());
        assertEquals("交投公司", ((TextView) row.findViewById(R.id.teJsdw)).getText().toString());
        assertEquals("路面铺设", ((TextView) row.findViewById(R.id.tePro)).getText().toString());
        // The listView_item part of the row is hidden; each quarter appears as a child of
        // llContent holding a title text and a content text.
        assertEquals(View.GONE, row.findViewById(R.id.listView_item).getVisibility());
        ViewGroup quarters = row.findViewById(R.id.llContent);
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < quarters.getChildCount(); i++) {
            View quarter = quarters.getChildAt(i);
            shown.append(((TextView) quarter.findViewById(R.id.teTitle)).getText()).append(((TextView) quarter.findViewById(R.id.teContent)).getText()).append(';');
        }
        assertEquals("第一季度勘测;第二季度路基;第三季度路面;第四季度验收;", shown.toString());
    }

    @Test
    public void receptionWorkListsTheUnitsTimesAndReceptionists() throws Exception {
        MainActivity main = login("user_a", "PASSWORD_PLACEHOLDER");
        ListView times = page(main, WorkFragment.class, R.id.list1);
        ListView people = page(main, WorkFragment.class, R.id.list2);
        // Only the people list's adapter is awaited before both lists are read.
        await(() -> people.getAdapter() != null);
        assertEquals("2026-11-03;2026-12-01;", rows(times, R.id.name));
        assertEquals("陈立新;王平;", rows(people, R.id.name));
        View row = times.getAdapter().getView(0, null, times);
        row.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        // The time list is sized to show every row without scrolling: n rows plus n − 1 dividers,
        // here 2 rows and one divider.
        assertEquals(2 * row.getMeasuredHeight() + times.getDividerHeight(), times.getLayoutParams().height);
    }

    @Test
    public void noticeTabAndScreenShowTheNewestNotice() throws Exception {
        MainActivity main = login("user_a", "PASSWORD_PLACEHOLDER");
        TextView representative = page(main, NoticeFragment.class, R.id.teDB);
        await(() -> representative.getText().length() > 0);
        // The notice page puts the role in parentheses after the name, and the phone in
        // parentheses after the place.
        assertEquals("刘佳(市人大代表)", representative.getText().toString());
        assertEquals("校园会客厅(0574-1000002)", this.<TextView>page(main, NoticeFragment.class, R.id.tePlace).getText().toString());
        assertEquals("2026-12-12 08:30:00", this.<TextView>page(main, NoticeFragment.class, R.id.teFBTime).getText().toString());

        main.gg.performClick();
        // The notice screen loads its own data, so its texts are awaited again; each line carries
        // its own prefix.
        NoticeActivity notice = opened(main);
        await(() -> notice.teDB.getText().length() > 0);
        assertEquals("人大代表接待日通告", notice.getTeHead().getText().toString());
        assertEquals("1、接待代表：刘佳", notice.teDB.getText().toString());
        assertEquals("2、接待时间：2026-12-20 14:00", notice.teTime.getText().toString());
        assertEquals("电话：0574-1000002", notice.tePhone.getText().toString());
        assertEquals("地址：校园会客厅", notice.teAddress.getText().toString());
    }
}
