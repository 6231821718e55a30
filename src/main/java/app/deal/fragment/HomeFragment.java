/*
 * A list screen that pages signing records from "/api/v1/sign/manage/app/index/list" into the
 * shared adapter kept under DealStatus.Home.code, with four status counters above the list.
 * loadData picks the next page from the adapter's page size and item count, shows a loading row
 * and hands a PagedListView to SignPageLoader; each response appends rows, stores the total and
 * page size and refreshes the counters. Counter and label taps go through CountClickListener to
 * listener, and a tapped SignItem opens DealDetailActivity with its signId.
 */
package app.deal.fragment;

import api.biz.SignPageLoader;
import api.biz.SignSearchRepo;
import api.core.RequestBuilder;
import api.core.RequestRunner;
import api.model.ListItem;
import api.model.SignItem;
import app.list.MessageListAdapter;
import app.list.ViewStateRegistry;
import app.sign.status.DealStatus;
import app.view.callback.PagedListView;
import app.data.sign.record.SignRecordResponse;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syvotra.android.unfraudable.DealDetailActivity;

import java.util.Iterator;
import java.util.List;

public class HomeFragment
  extends BaseListFragment
{
  public TextView confirmCount;
  public TextView expireCount;
  /**
   * May stay null, in which case counter taps do nothing.
   */
  public StatusListener listener;
  public TextView meCount;
  public TextView otherCount;
  /**
   * Created in onCreate; loadData takes its request runner from it, so loadData needs onCreate to
   * have run.
   */
  public SignSearchRepo proxyManager;
  
  public HomeFragment() {}
  
  @Override
  public void onItemClick(int position, ListItem item)
  {
    // Taps on any row that is not a SignItem do nothing.
    if ((item instanceof SignItem))
    {
      Intent intent = new Intent();
      intent.setClass(requireContext(), DealDetailActivity.class);
      intent.putExtra("signId", ((SignItem)item).signId);
      startActivity(intent);
    }
  }
  
  @Override
  public View createListView(LayoutInflater inflater, ViewGroup parent)
  {
    View root = inflater.inflate(com.syvotra.android.unfraudable.R.layout.fragment_home, parent, false);
    // refreshLayout and listView are inherited fields assigned here.
    this.refreshLayout = root.findViewById(com.syvotra.android.unfraudable.R.id.refresh_view);
    this.listView = root.findViewById(com.syvotra.android.unfraudable.R.id.list);
    this.meCount = root.findViewById(com.syvotra.android.unfraudable.R.id.me_count);
    this.confirmCount = root.findViewById(com.syvotra.android.unfraudable.R.id.confirm_count);
    this.otherCount = root.findViewById(com.syvotra.android.unfraudable.R.id.other_count);
    this.expireCount = root.findViewById(com.syvotra.android.unfraudable.R.id.expire_count);
    // One listener serves all nine views and tells them apart by view id.
    View.OnClickListener countListener = new CountClickListener(this);
    root.findViewById(com.syvotra.android.unfraudable.R.id.search).setOnClickListener(countListener);
    root.findViewById(com.syvotra.android.unfraudable.R.id.me_name).setOnClickListener(countListener);
    root.findViewById(com.syvotra.android.unfraudable.R.id.other_name).setOnClickListener(countListener);
    root.findViewById(com.syvotra.android.unfraudable.R.id.confirm_name).setOnClickListener(countListener);
    root.findViewById(com.syvotra.android.unfraudable.R.id.expire_name).setOnClickListener(countListener);
    this.meCount.setOnClickListener(countListener);
    this.confirmCount.setOnClickListener(countListener);
    this.otherCount.setOnClickListener(countListener);
    this.expireCount.setOnClickListener(countListener);
    return root;
  }
  
  @Override
  public void clearList() {}
  
  @Override
  public String getCacheKey()
  {
    // The same code is the key loadData passes to ViewStateRegistry.getAdapter.
    return DealStatus.Home.code;
  }
  
  @Override
  public void loadData()
  {
    // When canLoadMore is false no request is made and the list stays as it is.
    if (canLoadMore())
    {
      Context context = requireContext();
      final MessageListAdapter adapter = ViewStateRegistry.getAdapter(context, DealStatus.Home.code);
      int limit;
      int page;
      // the next page index follows from the items already loaded
      if (adapter.pageSize > 0)
      {
        limit = adapter.pageSize;
        // Integer division gives the page index: a page size of 10 with 25 rows loaded requests
        // page 2.
        page = adapter.getItemCount() / limit;
      }
      else
      {
        // Before any response has set a page size, page 0 is requested with 10 rows.
        page = 0;
        limit = 10;
      }
      PagedListView callback = new PagedListView()
      {
        @Override
        public void showPage(int total, int pageSize, List<? extends ListItem> items, SignSearchRepo.DealCounts counts)
        {
          // total and pageSize come from the response, and the next loadData computes its
          // page index from them.
          adapter.total = total;
          adapter.pageSize = pageSize;
          // A null list leaves the rows unchanged, while an empty list shows the no-data state.
          if (items != null) {
            if (!items.isEmpty())
            {
              Iterator<? extends ListItem> iterator = items.iterator();
              while (iterator.hasNext()) {
                // Each row's layout is set before appending so the adapter inflates the deal-list
                // item for it.
                iterator.next().layoutId = com.syvotra.android.unfraudable.R.layout.item_deal_list;
              }
              adapter.appendItems(items);
            }
            else
            {
              adapter.showNoData();
            }
          }
          // Without counts the four counters keep their previous text.
          if (counts != null)
          {
            HomeFragment.this.meCount.setText(String.valueOf(counts.meCount));
            HomeFragment.this.confirmCount.setText(String.valueOf(counts.confirmCount));
            HomeFragment.this.otherCount.setText(String.valueOf(counts.otherCount));
            HomeFragment.this.expireCount.setText(String.valueOf(counts.expireCount));
          }
        }
        
        @Override
        public void showLoading()
        {
          adapter.setLoadingVisible(true);
        }
        
        @Override
        public void hideLoading()
        {
          adapter.setLoadingVisible(false);
        }
      };
      // The loading row is shown before the request is started.
      callback.showLoading();
      RequestRunner runner = this.proxyManager.signApi;
      SignPageLoader loader = new SignPageLoader(this.proxyManager, limit, page, callback);
      RequestBuilder builder = new RequestBuilder();
      builder.apiName = "/api/v1/sign/manage/app/index/list";
      builder.contentType = "application/json";
      // The request carries no parameters; limit and page are given to the loader instead.
      builder.params = null;
      builder.uiOperator = loader;
      builder.responseClass = SignRecordResponse.class;
      runner.execute(builder);
    }
  }
  
  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    this.proxyManager = new SignSearchRepo();
  }
  
  @Override
  public void onDestroyView()
  {
    super.onDestroyView();
  }
  
  /**
   * CountClickListener calls this with WaiteMe, WaiteOther, WaiteConfirm or End.
   */
  public static abstract interface StatusListener
  {
    public abstract void onStatusSelected(DealStatus status);
  }
}
