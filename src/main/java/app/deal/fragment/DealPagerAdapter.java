/*
 * Builds one DealListFragment for each entry of DealTabFragment.STATUSES and passes the entry's
 * code as the "status" argument. It adds the title and the fragment to the owner's two lists, so a
 * page and its title share an index. getPageTitle reads titles by that index.
 */
package app.deal.fragment;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import app.ui.pager.FragmentListAdapter;

/**
 * 订单的适配器
 */
public final class DealPagerAdapter extends FragmentListAdapter {

    public final DealTabFragment owner;

    public DealPagerAdapter(DealTabFragment owner, FragmentManager fragmentManager) {
        super(fragmentManager);
        this.owner = owner;

        int count = DealTabFragment.STATUSES.length;

        for (int i = 0; i < count; i++) {

            owner.tabTitles.add(DealTabFragment.STATUSES[i].label);
            DealListFragment fragment = new DealListFragment();
            Bundle bundle = new Bundle();
            bundle.putString("status", DealTabFragment.STATUSES[i].code);
            fragment.setArguments(bundle);

            owner.pages.add(fragment);
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return owner.tabTitles.get(position);
    }
}
