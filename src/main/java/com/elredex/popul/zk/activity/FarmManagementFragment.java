/*
 * Builds a tabbed pager with one FarmFragment page per person, using four hard-coded entries. The
 * constructor fills five parallel lists, and initPageList packs entry i of each list into that
 * page's arguments. The same name list supplies the tab titles. A tab listener swaps in a custom
 * view so the selected tab shows larger, bold, highlighted text and the others show plain text.
 */
package com.elredex.popul.zk.activity;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.hywl.popul.R;
import com.elredex.popul.zk.fragment.FragmentAdapterWithTab;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FarmManagementFragment extends Fragment {

    /**
     * The five lists are read by shared index, so they must keep equal length; personName's size
     * drives the page loop.
     */
    private List<String> personName;
    private List<Integer> personImg;
    private List<String> jobRange;
    private List<String> oneNote;
    private List<Integer> QRCodeImg;

    private ViewPager viewPager;
    private TabLayout tabLayout;
    public FarmManagementFragment() {
        personName=Arrays.asList("站长：王小明1","站长：王小明2","站长：王小明3","站长：王小明4");
        personImg = Arrays.asList(R.mipmap.farm_person,R.mipmap.farm_person,R.mipmap.farm_person,R.mipmap.farm_person);
        jobRange=Arrays.asList("职务范围：保障1","职务范围：保障2","职务范围：保障3","职务范围：保障4");
        oneNote=Arrays.asList("一句话","两句话","三句话","四句话");
        QRCodeImg = Arrays.asList(R.mipmap.farm_qrcode,R.mipmap.farm_qrcode,R.mipmap.farm_qrcode,R.mipmap.farm_qrcode);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.farm_management_fragment_layout, container, false);
        viewPager=view.findViewById(R.id.ViewPager);
        tabLayout=view.findViewById(R.id.tabLayout);
        initTabLayout();
        return view;
    }
    private void initTabLayout(){
        List<Fragment> listFragment;

        listFragment=initPageList();
        // The person names double as the tab titles, so tab i matches page i.
        final FragmentAdapterWithTab adapter=new FragmentAdapterWithTab (getFragmentManager(),listFragment,personName);
        adapter.clear(getFragmentManager(),viewPager);
        viewPager.setAdapter(adapter);
        // Builds one tab per page of the adapter; this must follow setAdapter.
        tabLayout.setupWithViewPager(viewPager);

        //设置文字大小
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The custom view is inflated once per tab, on its first selection change, and
                // reused after that. Its text is copied from the tab each time.
                if(tab.getCustomView()==null){
                    tab.setCustomView(R.layout.tab_item);
                }
                TextView text=tab.getCustomView().findViewById(R.id.tab_text);
                text.setTextSize(13);
                text.setTypeface(Typeface.DEFAULT_BOLD);
                text.setTextColor(getResources().getColor(R.color.tab_select));
                text.setText(tab.getText());
            }
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Unselected style is 12sp, regular weight and the normal colour, against 13sp
                // bold for the selected tab.
                if(tab.getCustomView()==null){
                    tab.setCustomView(R.layout.tab_item);
                }
                TextView text=tab.getCustomView().findViewById(R.id.tab_text);
                text.setTextSize(12);
                text.setTypeface(Typeface.DEFAULT);
                text.setTextColor(getResources().getColor(R.color.tab_normal));
                text.setText(tab.getText());
            }
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Tab 0 is already selected when select() is called below, so it is styled here.
                onTabSelected(tab);
            }
        });
        // A limit of 20 covers all four pages, so no page view or banner is destroyed while
        // swiping between them.
        viewPager.setOffscreenPageLimit(20);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }
            @Override
            public void onPageSelected(int position) {
            }
            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Assumes at least one page exists; with none, getTabAt(0) returns null.
        tabLayout.getTabAt(0).select();
    }
    /**
     * For i = 0 the page gets "站长：王小明1", "职务范围：保障1" and "一句话". The keys must match those
     * FarmFragment reads.
     */
    private List<Fragment> initPageList() {
        List<Fragment> listFragments = new ArrayList<Fragment>();
        for (int i = 0; i < personName.size(); i++) {
            Fragment fragment = new FarmFragment();
            Bundle bundle = new Bundle();
            bundle.putString("personName", personName.get(i));
            bundle.putInt("personImg", personImg.get(i));
            bundle.putString("jobRange", jobRange.get(i));
            bundle.putString("oneNote", oneNote.get(i));
            bundle.putInt("QRCodeImg", QRCodeImg.get(i));
            fragment.setArguments(bundle);
            listFragments.add(fragment);
        }
        return listFragments;
    }
}
