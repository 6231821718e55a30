/*
 * Reacts to a status picked in HomeFragment by showing the matching tab in the deal tab fragment
 * and then switching the activity's outer pager to page 1.
 */
package app.seal;

import androidx.viewpager.widget.ViewPager;

import app.sign.status.DealStatus;
import app.deal.fragment.DealTabFragment;
import app.deal.fragment.HomeFragment;
import com.syvotra.android.unfraudable.DealManageActivity;

import java.util.Objects;

public final class DealTabSelector implements HomeFragment.StatusListener {

    public final DealManageActivity host;

    public final DealTabFragment fragment;

    public DealTabSelector(DealManageActivity host, DealTabFragment fragment) {
        this.host = host;
        this.fragment = fragment;
    }

    @Override
    public void onStatusSelected(DealStatus status) {
        // Show the fragment's tab that belongs to the selected status.
        int length = DealTabFragment.STATUSES.length;
        for (int i = 0; i < length; i++) {
            // Matches by identity against STATUSES, and the index found is also the pager
            // position. A status absent from STATUSES changes no tab.
            if (DealTabFragment.STATUSES[i] == status) {
                ViewPager pager = Objects.requireNonNull(fragment.viewPager, "viewPager");
                pager.setCurrentItem(i);
                break;
            }
        }
        // Runs whether or not a tab matched.
        if (host.getFormPager() != null) {
            host.getFormPager().setCurrentItem(1);
        }
    }
}
