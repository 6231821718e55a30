package app.ui.pager;

import androidx.fragment.app.Fragment;

import c.j.d.r;
import c.j.d.y;

import java.util.LinkedList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Paged adapter backed by a mutable list of fragments; its count always equals the list size.
 */
public class FragmentListAdapter extends y {
    public final LinkedList<Fragment> fragments = new LinkedList<Fragment>();

    private static r requireFragmentManager(r fm) {
        if (fm == null) {
            Intrinsics.throwParameterIsNullNPE("fm");
            throw null;
        }
        return fm;
    }

    @Override
    public int c() {
        return this.fragments.size();
    }

    public FragmentListAdapter(r fragmentManager) {
        // A null manager throws before the superclass constructor runs.
        super(FragmentListAdapter.requireFragmentManager(fragmentManager), 1);
    }

    /**
     * Appends rather than replaces, and keeps duplicates; a null list throws before anything
     * changes.
     */
    public final void addFragments(List<? extends Fragment> list) {
        LinkedList<Fragment> fragments = this.fragments;
        if (list == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        fragments.addAll(list);
        // notify the attached pager first, then the registered observers
        synchronized (this) {
            if (this.b != null) {
                this.b.onChanged();
            }
        }
        this.a_5.notifyChanged();
    }
}
