/*
 * FragmentPagerAdapter over a caller-supplied fragment list and a parallel list of tab titles,
 * both held by reference. The page count comes only from the fragment list, so titleList needs an
 * entry for each fragment index.
 */
package com.elredex.popul.zk.fragment;

import android.util.SparseArray;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class FragmentAdapterWithTab extends FragmentPagerAdapter {
    private List<Fragment> list;
    private List<String> titleList;

    public FragmentAdapterWithTab(FragmentManager fm, List<Fragment> fragments, List<String> titleList) {
        super(fm);
        this.list = fragments;
        this.titleList = titleList;
    }

    @Override
    public Fragment getItem(int position) {
        return list.get(position);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Throws IndexOutOfBoundsException for any position past the end of titleList.
        return titleList.get(position);
    }

    // Empties the manager's internal added/active fragment collections via reflection
    public void clear(FragmentManager fm, ViewPager vp) {
        // Does nothing unless the pager exists and already has an adapter set.
        if (vp == null || vp.getAdapter() == null) {
            return;
        }

        // Both fields are looked up on the manager's runtime class, so they must be declared on
        // that class itself. Any lookup or cast failure is caught and printed. A failure at the
        // mActive step leaves mAdded already cleared.
        Class<?> cls = fm.getClass();
        try {
            Field f = cls.getDeclaredField("mAdded");
            f.setAccessible(true);
            ArrayList<Object> mAdded = (ArrayList<Object>) f.get(fm);
            mAdded.clear();

            f = cls.getDeclaredField("mActive");
            f.setAccessible(true);
            SparseArray<Fragment> mActive = (SparseArray<Fragment>) f.get(fm);
            mActive.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
