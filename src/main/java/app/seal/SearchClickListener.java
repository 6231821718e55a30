/*
 * Opens SearchActivity from the deal management screen. It passes a search type and a deal status
 * as extras, chosen from the pages currently showing.
 */
package app.seal;

import android.content.Intent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import app.sign.status.DealStatus;
import app.deal.fragment.DealTabFragment;
import com.syvotra.android.unfraudable.DealManageActivity;
import com.syvotra.android.unfraudable.SearchActivity;

import java.util.Objects;

public final class SearchClickListener implements View.OnClickListener {

    public final DealManageActivity host;

    public final DealTabFragment manageFragment;

    public SearchClickListener(DealManageActivity host, DealTabFragment manageFragment) {
        this.host = host;
        this.manageFragment = manageFragment;
    }

    @Override
    public final void onClick(View view) {
        // Outer page 2 searches messages. Any other page, or a missing pager, searches deals.
        String searchType = host.getFormPager() != null && host.getFormPager().getCurrentItem() == 2
                ? "message_type"
                : "deal_type";
        DealStatus status;
        // On outer page 1 the status comes from the inner tab. A pager index outside STATUSES
        // throws. Otherwise every status is searched.
        if (host.getFormPager() != null && host.getFormPager().getCurrentItem() == 1) {
            ViewPager pager = Objects.requireNonNull(manageFragment.viewPager, "viewPager");
            status = DealTabFragment.STATUSES[pager.getCurrentItem()];
        } else {
            status = DealStatus.All;
        }
        Intent intent = new Intent();
        intent.setClass(host, SearchActivity.class);
        intent.putExtra("search_type", searchType);
        // Example: outer page 1 with inner tab 0 sends deal_type with STATUSES[0], and outer page
        // 2 sends message_type with All.
        intent.putExtra("deal_status", status);
        host.startActivity(intent);
    }
}
