/*
 * Hosts a tabbed pager of deal list pages whose tab titles carry per-status counts. Counts travel
 * as local broadcasts: sendDealCount packs a status code and count, and the receiver built in the
 * constructor, registered in onCreate and unregistered in onDestroy, rewrites the matching entry
 * in tabTitles and redraws the tab strip. onResume builds the pager adapter from pages whenever
 * the pager has none, and onDestroyView clears it, so each recreated view gets a fresh adapter on
 * the child fragment manager.
 */
package app.deal.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.syvotra.android.unfraudable.R;
import com.eg.common.ui.bar.PagerSlidingTabStrip;

import app.sign.status.DealStatus;
import app.ui.pager.FragmentListAdapter;
import broadcast.LocalBroadcasts;

import java.util.ArrayList;

public final class DealTabFragment extends Fragment {
    public static final String getActionName() {
        return action_deal_count;
    }
    /**
     * onReceive reads exactly these two extra keys, "deal-status" with a hyphen and "deal_count"
     * with an underscore, so sender and receiver must change together.
     */
    public static final void sendDealCount(String status, int count) {
        Intent intent = new Intent(getActionName());
        intent.putExtra("deal-status", status);
        intent.putExtra("deal_count", count);
        LocalBroadcasts.send(intent);
    }

    /**
     * Tab order. The receiver uses a status's position here as its index into tabTitles, so
     * tabTitles must be filled in this order; counts that arrive before the tabs are set up (another
     * main screen's lists resuming) are ignored, as the lists send them again once the tabs exist.
     */
    public static final DealStatus[] STATUSES = {DealStatus.WaiteMe, DealStatus.WaiteConfirm, DealStatus.WaiteOther,
            DealStatus.Complete, DealStatus.End, DealStatus.WaiteSend, DealStatus.All};
    /**
     * Handed to the adapter only when onResume builds it, so the list must be filled before that;
     * later additions do not reach an existing adapter.
     */
    public final ArrayList<DealListFragment> pages = new ArrayList<>();
    public final ArrayList<String> tabTitles = new ArrayList<>();

    public PagerSlidingTabStrip tabStrip;
    public ViewPager viewPager;
    /**
     * Created once in the constructor so the same instance is registered in onCreate and
     * unregistered in onDestroy.
     */
    public final BroadcastReceiver statusReceiver;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // 返回该Fragment需要显示的View
        View layout = inflater.inflate(R.layout.fragment_deal_tab_list, container, false);
        this.tabStrip = layout.findViewById(R.id.page_tab);
        this.viewPager = layout.findViewById(R.id.list);
        return layout;
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        LocalBroadcasts.unregister(this.statusReceiver);
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewPager.setAdapter(null);
    }
    @Override
    public void onResume() {
        super.onResume();
        // A null adapter means a first display or a view rebuilt after onDestroyView; otherwise
        // the existing adapter and styling are kept.
        if (this.viewPager.getAdapter() == null) {
            FragmentManager childFragmentManager = getChildFragmentManager();
            FragmentListAdapter fragmentListAdapter = new DealPagerAdapter(this, childFragmentManager);
            fragmentListAdapter.addFragments(pages);
            viewPager.setAdapter(fragmentListAdapter);
            tabStrip.setViewPager(viewPager);
            viewPager.setCurrentItem(0);
            // Keeps as many pages on each side as there are tabs, so with 7 titles no page is
            // destroyed when switching.
            this.viewPager.setOffscreenPageLimit(tabTitles.size());
            Resources resources = getResources();
            DisplayMetrics displayMetrics = resources.getDisplayMetrics();

            // Tabs stretch across the strip only when there are at most two.
            tabStrip.setShouldExpand(tabTitles.size() <= 2);
            tabStrip.setDividerColor(0);
            // applyDimension gives pixels and the cast truncates: at a density of 2.5, 1dp is 2.5
            // and becomes 2 px.
            tabStrip.setUnderlineHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1.0f, displayMetrics));
            tabStrip.setIndicatorHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4.0f, displayMetrics));
            tabStrip.setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16.0f, displayMetrics));
            tabStrip.setIndicatorColor(ContextCompat.getColor(requireActivity(), R.color.alivc_longvideo_slide_tab_orange));
            tabStrip.setSelectedTextColor(ContextCompat.getColor(requireActivity(), R.color.alivc_longvideo_font_black));
            tabStrip.setTabBackground(0);
        }
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LocalBroadcasts.register(action_deal_count, this.statusReceiver);
    }
    private static final String action_deal_count = "action_deal_count";
    public DealTabFragment() {
        this.statusReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent == null ? null : intent.getAction();
                String actionName = getActionName();
                // A null intent yields a null action and is ignored, as are counts while tabTitles
                // is still empty.
                if (TextUtils.equals(action, actionName) && !tabTitles.isEmpty()) {
                    String status = intent.getStringExtra("deal-status");
                    int count = intent.getIntExtra("deal_count", 0);
                    int index = 0;
                    int length = STATUSES.length;
                    while (index < length) {
                        DealStatus dealStatus = STATUSES[index];
                        // The matched status's position in STATUSES is the title index, so
                        // tabTitles needs an entry there.
                        if (TextUtils.equals(dealStatus.code, status)) {
                            // Counts of zero or below show as (0); WaiteConfirm with a count of 3
                            // sets tabTitles[1] to its label followed by (3).
                            tabTitles.set(index, count > 0 ? dealStatus.label + "(" + count + ")" : dealStatus.label + "(0)");
                            break;
                        }
                        index++;
                    }

                    tabStrip.updateTabs();
                }
            }
        };
    }
}
