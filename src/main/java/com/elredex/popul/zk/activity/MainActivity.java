/*
 * Runs a four-page ViewPager with a TabLayout whose look depends on an "index" extra in the
 * starting Intent; without that extra, onCreate stops after binding views and loading animations.
 * The index picks a row from the ConfigAll lists for the background, theme colour and person data,
 * which initPageList packs into fragment arguments. initTabLayout depends on initPageList having
 * filled the title and icon lists first. The tab listeners restyle each tab's custom view using
 * the position stored in its tag. A background token request stores the returned token in
 * ConfigAll, and a floating button opens NoticeActivity.
 */
package com.elredex.popul.zk.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.hywl.popul.R;
import com.elredex.popul.zk.BaseActivity;
import com.elredex.popul.zk.ConfigAll;
import com.elredex.popul.zk.http.JsonManage;
import com.elredex.popul.zk.http.OkHttpClientUtil;
import com.elredex.popul.zk.utils.MyHashMap;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Call;

public class MainActivity extends BaseActivity {
    public static long firstTime = 0;

    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;

    @BindView(R.id.mainContent)
    RelativeLayout mainContent;
    @BindView(R.id.gg)
    FloatingActionButton gg;
    /**
     * Tab titles and icon resources, filled by initPageList and read by position; each list has
     * one entry per page, so index i means the same tab in all three.
     */
    private List<String> titleList;
    private List<Integer> titleImageNormal;
    private List<Integer> titleImageSelect;
    private Animation animationUp, animationDown;
    /**
     * Tracks which tab bar animation finished last: true after animationUp, false after
     * animationDown; the runnable reads it to alternate between the two.
     */
    private boolean isVisible = true;
    /**
     * Row into the ConfigAll per-entry lists, read from the "index" extra; -1 means no extra was
     * given, and any other value must be a valid position in those lists.
     */
    private int fragmentIndex = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .autoDarkModeEnable(true)
                .init();
        // Binding must follow setContentView, because the bound views are looked up in the
        // inflated layout.
        ButterKnife.bind(this);
        initAnimation();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null)
            fragmentIndex = bundle.getInt("index", -1);
        // With no index there is no ConfigAll row to read, so the tabs, the notice button and the
        // token request are all skipped.
        if (fragmentIndex == -1)
            return;
        initTabLayout();
        gg.setOnClickListener(t -> startActivity(new Intent(this, NoticeActivity.class)));
        getToken();
    }

    /**
     * Posts the channel credentials as the request body to the getToken endpoint. On a "200" code
     * the "result" object is parsed and its "token" value is stored in ConfigAll; other codes and
     * failures leave the stored token unchanged.
     */
    private void getToken() {
        MyHashMap<String, String> hashMap = new MyHashMap<>();
        hashMap.put("channelSystemNum", "YOUR_CHANNEL_SYSTEM_NUM");
        hashMap.put("accessKey", "YOUR_ACCESS_KEY");
        try {
            OkHttpClientUtil.getInstance().postJsonAsyncHost(this, "manager/dbwarehouse/channel/getToken", hashMap.toString(),
                    new OkHttpClientUtil.MyNetCall() {
                        @Override
                        public void success(Call call, String response) throws IOException {
                            String code = JsonManage.GetString(response, "code");
                            if (code.equals("200")) {
                                String result = JsonManage.GetString(response, "result");
                                MyHashMap<String, String> map = JsonManage.GetMyMap(result);
                                ConfigAll.getInstance().setToken2(map.get("token"));
                            }
                        }

                        @Override
                        public void failed(Call call, IOException e) {
                        }
                    });
        } catch (IOException e) {
            // Thrown while starting the request; it is only logged.
            e.printStackTrace();
        }
    }

    private Handler handler = new Handler();
    /**
     * Each run plays animationDown if the last finished animation was animationUp, otherwise
     * animationUp, then schedules itself again on the same handler after 2000 ms.
     */
    private Runnable runnable = new Runnable() {
        public void run() {
            if (isVisible) {
                ScrollDown();
            } else {
                ScrollUp();
            }
            //每两秒执行一次runnable.
            handler.postDelayed(this, 2000);
        }
    };

    /**
     * Loads both tab bar animations and hooks their end events so isVisible reflects the one that
     * completed last; a run that starts mid-animation still sees the previous value.
     */
    private void initAnimation() {

        animationUp = AnimationUtils.loadAnimation(this, R.anim.anim_elastic_scaling_up);
        animationDown = AnimationUtils.loadAnimation(this, R.anim.anim_elastic_scaling_down);

        animationUp.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                isVisible = true;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        animationDown.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                isVisible = false;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    public void ScrollUp() {
        tabLayout.startAnimation(animationUp);
    }

    public void ScrollDown() {
        tabLayout.startAnimation(animationDown);
    }


    /**
     * 加载页面
     */
    private void initTabLayout() {
        // Must run first because it also fills titleList and the icon lists used below.
        List<Fragment> pageList = initPageList();

        // Hands out the prebuilt fragments by position, so page i is pageList.get(i) and the count
        // equals the list size.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return pageList.get(position);
            }

            @Override
            public int getCount() {
                return pageList.size();
            }
        });
        // Creates one tab per adapter page, so the loop below finds a tab for each title as long
        // as titleList and pageList have the same length.
        tabLayout.setupWithViewPager(viewPager);
        for (int i = 0, len = titleList.size(); i < len; i++) {

            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                View customView = LayoutInflater.from(this).inflate(R.layout.home_tablayout, null);
                // The tag carries the tab's position so the selection listeners can look up its
                // title and icons.
                customView.setTag(i);

                TextView textView = customView.findViewById(R.id.tab_textView);
                ImageView imageView = customView.findViewById(R.id.tab_imageView);
                textView.setText(titleList.get(i));
                imageView.setImageResource(titleImageNormal.get(i));

                tab.setCustomView(customView);
            }
        }

        //Tab状态监听事件
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Selected style: bold text and the select icon. The icon tint and text colour
                // come from ConfigAll.uiColor for this activity's index and replace the tab_select
                // colour set just before.
                View customView = tab.getCustomView();
                if (customView == null) {
                    tab.setCustomView(R.layout.tab_item);
                }
                int index = (int) customView.getTag();
                TextView textView = tab.getCustomView().findViewById(R.id.tab_textView);
                ImageView imageView = tab.getCustomView().findViewById(R.id.tab_imageView);
                textView.setTypeface(Typeface.DEFAULT_BOLD);
                textView.setTextColor(getResources().getColor(R.color.tab_select));
                textView.setText(titleList.get(index));
                textView.setTextSize(12);
                imageView.setImageResource(titleImageSelect.get(index));
                imageView.setColorFilter(getResources().getColor(ConfigAll.uiColor.get(fragmentIndex)));
                textView.setTextColor(getResources().getColor(ConfigAll.uiColor.get(fragmentIndex)));

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {


                // Unselected style: plain text, the normal icon, and popul_theme_normal for both
                // icon tint and text colour, which replaces tab_normal.
                View customView = tab.getCustomView();
                if (customView == null) {
                    tab.setCustomView(R.layout.tab_item);

                }
                int i = (int) customView.getTag();
                TextView textView = tab.getCustomView().findViewById(R.id.tab_textView);
                ImageView imageView = tab.getCustomView().findViewById(R.id.tab_imageView);
                textView.setTypeface(Typeface.DEFAULT);
                textView.setTextColor(getResources().getColor(R.color.tab_normal));
                textView.setText(titleList.get(i));
                textView.setTextSize(12);
                imageView.setImageResource(titleImageNormal.get(i));
                imageView.setColorFilter(getResources().getColor(R.color.popul_theme_normal));
                textView.setTextColor(getResources().getColor(R.color.popul_theme_normal));

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });


        // A limit of 20 is above the four pages, so every fragment stays alive instead of being
        // destroyed when scrolled away.
        viewPager.setOffscreenPageLimit(20);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });

        // Jumps to the first page with no scroll animation.
        viewPager.setCurrentItem(0, false);

        // Selecting from last to first fires the listeners on every tab. With four tabs, selecting
        // 3 unselects 0, and then 2, 1 and 0 are selected in turn. Tabs 1 to 3 end with the
        // unselected style, and tab 0 ends selected with the themed style.
        for (int i = titleList.size() - 1; i >= 0; i--) {
            tabLayout.getTabAt(i).select();

        }
    }

    private List<Fragment> initPageList() {
        // Titles, normal icons and selected icons share positions with the page list returned
        // below.
        titleList = Arrays.asList("代表扫码亮牌", "实事工程", "接待工作", "通告");
        titleImageNormal = Arrays.asList(R.mipmap.main_main_select, R.mipmap.main_projecr_select, R.mipmap.main_work_select, R.drawable.tongzhi);
        titleImageSelect = Arrays.asList(R.mipmap.main_main_select, R.mipmap.main_projecr_select, R.mipmap.main_work_select, R.drawable.tongzhi);
        mainContent.setBackground(getDrawable(R.mipmap.popul_layout_1_bg));
        // This call replaces the one above, so the visible background is the ConfigAll.uiBg entry
        // for fragmentIndex.
        mainContent.setBackground(getDrawable(ConfigAll.uiBg.get(fragmentIndex)));

        List<Fragment> list = new ArrayList<>();
        CameraFragment cameraFragment = new CameraFragment();
        FarmManagementFragment farmManagementFragment = new FarmManagementFragment();
        WorkFragment workFragment = new WorkFragment();
        // WorkFragment receives only the index.
        Bundle bundle = new Bundle();
        bundle.putInt("index", fragmentIndex);
        workFragment.setArguments(bundle);

        PopulFragmentOne populFragmentOne = new PopulFragmentOne();
        FarmFragment farmFragment = new FarmFragment();
        Bundle farmBundle = new Bundle();
        farmBundle.putString("title", ConfigAll.personTitle.get(fragmentIndex));
        farmBundle.putString("personName", ConfigAll.personName.get(fragmentIndex));
        farmBundle.putString("jobRange", ConfigAll.jobRange.get(fragmentIndex));
        farmBundle.putString("oneNote", ConfigAll.oneNote.get(fragmentIndex));
        farmBundle.putInt("QRCodeImg", ConfigAll.QRCodeImg.get(fragmentIndex));
        farmFragment.setArguments(farmBundle);
        // PopulFragmentOne receives the index, the person fields, the QR image and the wjImg
        // resource, all from the same ConfigAll row.
        Bundle oneBundle = new Bundle();
        oneBundle.putInt("index", fragmentIndex);
        oneBundle.putString("title", ConfigAll.personTitle.get(fragmentIndex));
        oneBundle.putString("personName", ConfigAll.personName.get(fragmentIndex));
        oneBundle.putString("jobRange", ConfigAll.jobRange.get(fragmentIndex));
        oneBundle.putString("oneNote", ConfigAll.oneNote.get(fragmentIndex));
        oneBundle.putInt("QRCodeImg", ConfigAll.QRCodeImg.get(fragmentIndex));
        oneBundle.putInt("wjImg", ConfigAll.wjImg.get(fragmentIndex));
        populFragmentOne.setArguments(oneBundle);
        // The order must match titleList: first page, project, work, notice.
        list.add(populFragmentOne);
        list.add(new ProjectFragment());
        list.add(workFragment);
        list.add(new NoticeFragment());
        return list;
    }

}
