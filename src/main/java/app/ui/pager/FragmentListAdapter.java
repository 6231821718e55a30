/*
 * A pager adapter over a list of fragments that only grows. addFragments appends fragments and
 * notifies the pager, and getCount and getItem read the list by position.
 */
package app.ui.pager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.LinkedList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public class FragmentListAdapter extends FragmentPagerAdapter {
    /**
     * Positions are list indexes in insertion order, so getItem(0) returns the first fragment
     * added.
     */
    public final LinkedList<Fragment> fragments = new LinkedList<Fragment>();

    private static FragmentManager requireFragmentManager(FragmentManager fm) {
        if (fm == null) {
            Intrinsics.checkNotNullParameter(fm, "fm");
            throw null;
        }
        return fm;
    }

    @Override
    public int getCount() {
        return this.fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        // LinkedList.get walks the list, and a position outside 0 to size-1 throws
        // IndexOutOfBoundsException.
        return this.fragments.get(position);
    }

    public FragmentListAdapter(FragmentManager fragmentManager) {
        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT lets only the current page reach the resumed
        // state, while other pages stop at started.
        super(FragmentListAdapter.requireFragmentManager(fragmentManager), BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    /**
     * A null list throws. An empty list adds nothing but still triggers notifyDataSetChanged.
     */
    public final void addFragments(List<? extends Fragment> list) {
        if (list == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        this.fragments.addAll(list);
        // notifies the attached pager first, then the registered observers
        notifyDataSetChanged();
    }
}
