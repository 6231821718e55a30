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

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.syvotra.android.unfraudable.DealDetailActivity;

import java.util.Iterator;
import java.util.List;

/**
 * Home tab list. Its rows live in the adapter that ViewStateRegistry holds under
 * DealStatus.Home.code, and it shows four status counts.
 */
public class HomeFragment
  extends BaseListFragment
{
  public TextView confirmCount;
  public TextView expireCount;
  public StatusListener listener;
  public TextView meCount;
  public TextView otherCount;
  public SignSearchRepo proxyManager;
  
  public HomeFragment() {}
  
  @Override
  public void onItemClick(int paramInt, ListItem paramListItem)
  {
    // Only sign rows open the detail screen. Any other item type is ignored.
    if ((paramListItem instanceof SignItem))
    {
      Intent intent = new Intent();
      intent.setClass(requireContext(), DealDetailActivity.class);
      intent.putExtra("signId", ((SignItem)paramListItem).signId);
      startActivity(intent);
    }
  }
  
  @Override
  public View createListView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup)
  {
    View localView = paramLayoutInflater.inflate(com.syvotra.android.unfraudable.R.layout.fragment_home, paramViewGroup, false);
    Object localObject = localView.findViewById(com.syvotra.android.unfraudable.R.id.refresh_view);
    this.refreshLayout = ((SwipeRefreshLayout)localObject);
    localObject = localView.findViewById(com.syvotra.android.unfraudable.R.id.list);
    this.listView = ((RecyclerView)localObject);
    localObject = localView.findViewById(com.syvotra.android.unfraudable.R.id.me_count);
    this.meCount = ((TextView)localObject);
    localObject = localView.findViewById(com.syvotra.android.unfraudable.R.id.confirm_count);
    this.confirmCount = ((TextView)localObject);
    localObject = localView.findViewById(com.syvotra.android.unfraudable.R.id.other_count);
    this.otherCount = ((TextView)localObject);
    localObject = localView.findViewById(com.syvotra.android.unfraudable.R.id.expire_count);
    this.expireCount = ((TextView)localObject);
    // One listener serves every name and count view. It switches on the view id, so each id wired
    // here needs a case there.
    localObject = new CountClickListener(this);
    localView.findViewById(com.syvotra.android.unfraudable.R.id.search).setOnClickListener((View.OnClickListener)localObject);
    localView.findViewById(com.syvotra.android.unfraudable.R.id.me_name).setOnClickListener((View.OnClickListener)localObject);
    localView.findViewById(com.syvotra.android.unfraudable.R.id.other_name).setOnClickListener((View.OnClickListener)localObject);
    localView.findViewById(com.syvotra.android.unfraudable.R.id.confirm_name).setOnClickListener((View.OnClickListener)localObject);
    localView.findViewById(com.syvotra.android.unfraudable.R.id.expire_name).setOnClickListener((View.OnClickListener)localObject);
    this.meCount.setOnClickListener((View.OnClickListener)localObject);
    this.confirmCount.setOnClickListener((View.OnClickListener)localObject);
    this.otherCount.setOnClickListener((View.OnClickListener)localObject);
    this.expireCount.setOnClickListener((View.OnClickListener)localObject);
    return localView;
  }
  
  @Override
  public void clearList() {}
  
  @Override
  public String getCacheKey()
  {
    // This must be the same key that loadData uses to fetch the adapter from ViewStateRegistry.
    return DealStatus.Home.code;
  }
  
  @Override
  public void loadData()
  {
    if (canLoadMore())
    {
      Context context = requireContext();
      final MessageListAdapter localMessageListAdapter = ViewStateRegistry.getAdapter(context, DealStatus.Home.code);
      int i;
      int j;
      // the next page index follows from the items already loaded
      if (localMessageListAdapter.pageSize > 0)
      {
        // With pageSize 10 and 25 rows loaded, the request asks for page 2. Before any response
        // has set pageSize, page 0 is requested with size 10.
        i = localMessageListAdapter.pageSize;
        j = localMessageListAdapter.getItemCount() / i;
      }
      else
      {
        j = 0;
        i = 10;
      }
      SignSearchRepo localSignSearchRepo = this.proxyManager;
      PagedListView localPagedListView = new PagedListView()
      {
        @Override
        public void showPage(int paramAnonymousInt1, int paramAnonymousInt2, List<? extends ListItem> paramAnonymousList, SignSearchRepo.DealCounts paramAnonymousDealCounts)
        {
          // total and pageSize come from the response, and the next loadData computes its
          // page index from them.
          localMessageListAdapter.total = paramAnonymousInt1;
          localMessageListAdapter.pageSize = paramAnonymousInt2;
          // A null list leaves the rows untouched. An empty one switches the adapter to its
          // no-data state.
          if (paramAnonymousList != null) {
            if (!paramAnonymousList.isEmpty())
            {
              Iterator<? extends ListItem> localIterator = paramAnonymousList.iterator();
              while (localIterator.hasNext()) {
                // The row layout is set before adding, so the adapter draws these items as deal
                // rows.
                localIterator.next().position = com.syvotra.android.unfraudable.R.layout.item_deal_list;
              }
              localMessageListAdapter.appendItems(paramAnonymousList);
            }
            else
            {
              localMessageListAdapter.showNoData();
            }
          }
          // Without counts, the four labels keep their previous text.
          if (paramAnonymousDealCounts != null)
          {
            HomeFragment.this.meCount.setText(String.valueOf(paramAnonymousDealCounts.meCount));
            HomeFragment.this.confirmCount.setText(String.valueOf(paramAnonymousDealCounts.confirmCount));
            HomeFragment.this.otherCount.setText(String.valueOf(paramAnonymousDealCounts.otherCount));
            HomeFragment.this.expireCount.setText(String.valueOf(paramAnonymousDealCounts.expireCount));
          }
        }
        
        @Override
        public void showLoading()
        {
          localMessageListAdapter.setLoadingVisible(true);
        }
        
        @Override
        public void hideLoading()
        {
          localMessageListAdapter.setLoadingVisible(false);
        }
      };
      localPagedListView.showLoading();
      RequestRunner localRequestRunner = localSignSearchRepo.signApi;
      SignPageLoader localSignPageLoader = new SignPageLoader(localSignSearchRepo, i, j, localPagedListView);
      RequestBuilder localRequestBuilder = new RequestBuilder();
      localRequestBuilder.apiName = "/api/v1/sign/manage/app/index/list";
      localRequestBuilder.contentType = "application/json";
      localRequestBuilder.params = null;
      localRequestBuilder.uiOperator = localSignPageLoader;
      localRequestBuilder.responseClass = SignRecordResponse.class;
      localRequestRunner.execute(localRequestBuilder);
    }
  }
  
  @Override
  public void onCreate(Bundle paramBundle)
  {
    super.onCreate(paramBundle);
    // loadData reads this repo, so it must exist before the first load.
    this.proxyManager = new SignSearchRepo();
  }
  
  @Override
  public void onDestroyView()
  {
    super.onDestroyView();
  }
  
  /**
   * Receives the status picked by tapping a count or its label. HomeFragment.listener may be null,
   * and then those taps do nothing.
   */
  public static abstract interface StatusListener
  {
    public abstract void onStatusSelected(DealStatus paramDealStatus);
  }
}
