/*
 * Backs a pager with a fixed list of fragments: page i is the fragment at index i, and the page
 * count is the list size. The list is kept as given rather than copied, so a caller that changes
 * it must then call notifyDataSetChanged.
 */
package cn.dalrizo.live.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * The pages of the live room's classify dialog: one fragment per top classify.
 */
public class LiveClassifyViewPageAdapter extends FragmentPagerAdapter {
    private final List<Fragment> mFragments;

    public LiveClassifyViewPageAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        mFragments = fragments;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }
}
