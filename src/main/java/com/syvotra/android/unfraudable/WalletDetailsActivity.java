/*
 * Shows the signed-in user's money log as a list that loads more rows on scroll. Both onCreate and
 * the scroll listener call loadNextPage, which throttles requests and works out the next page from
 * the adapter's item count and last reported pageSize. The request callback writes total and
 * pageSize back to the adapter and appends the rows, so those adapter fields decide when paging
 * stops. recyclerView must already be set by initParams when onCreate runs, or onCreate throws.
 */
package com.syvotra.android.unfraudable;

import app.account.page.AccountRecordResponse;
import app.user.session.UserManager;
import app.view.callback.ListView;
import app.view.callback.ViewLifecycleBinder;
import api.biz.TransactionListRequest;
import api.biz.MoneyRelatedProxy;
import api.model.ListItem;
import api.core.RequestRunner;
import api.core.RequestBuilder;
import app.list.MessageListAdapter;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;
import java.util.List;

public final class WalletDetailsActivity extends app.ui.base.BaseActivity {
  public RecyclerView recyclerView;
  public MessageListAdapter adapter;
  public MoneyRelatedProxy moneyRelatedProxy;
  /**
   * Milliseconds of the last accepted load; starting at 0 means the first call always clears the
   * one-second check.
   */
  public long lastLoadTime;

  @Override
  public void initParams() {
    setContentView(R.layout.activity_wallet_details);
    View view = this.findViewById(R.id.list);
    Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.list)");
    this.recyclerView = (RecyclerView)view;
  }

  @Override
  public void initViews() {
  }

  @Override
  public void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    this.setToolbarTitle(this.getString(R.string.wallet_details));
    // Logged-out users are sent away at once, so the adapter, proxy and logout receiver are only
    // created for a signed-in user.
    if (UserManager.instance.isLoggedIn()) {
      this.moneyRelatedProxy = new MoneyRelatedProxy(this);
      this.adapter = new MessageListAdapter(this);
      final LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
      RecyclerView recyclerView = this.recyclerView;
      if (recyclerView == null) {
        Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
      }

      recyclerView.setLayoutManager(layoutManager);
      recyclerView = this.recyclerView;
      if (recyclerView == null) {
        Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
      }

      MessageListAdapter adapter = this.adapter;
      if (adapter == null) {
        Intrinsics.throwUninitializedPropertyAccessException("adapter");
      }

      recyclerView.setAdapter(adapter);
      recyclerView = this.recyclerView;
      if (recyclerView == null) {
        Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
      }

      recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView view, int newState) {
          // Load the next page once the last item is visible and scrolling is not settling.
          if (RecyclerView.SCROLL_STATE_SETTLING != newState && layoutManager.findLastVisibleItemPosition() == WalletDetailsActivity.getAdapter(WalletDetailsActivity.this).getItemCount() - 1) {
            WalletDetailsActivity.this.loadNextPage();
          }
        }
      });
      // The first page is fetched here because the scroll listener only fires on scroll state
      // changes.
      this.loadNextPage();
      this.registerLogoutReceiver();
    } else {
      this.finish();
    }
  }

  public final void loadNextPage() {
    long elapsed = System.currentTimeMillis() - this.lastLoadTime;
    int page = 0;
    boolean shouldLoad;
    // At most one request per second, none while loading, none once every item is shown.
    if (elapsed >= 1000L) {
      // The timestamp is taken before the adapter checks, so a call refused for loading or for
      // being complete still restarts the one-second window.
      this.lastLoadTime = System.currentTimeMillis();
      MessageListAdapter adapter = this.adapter;
      if (adapter == null) {
        Intrinsics.throwUninitializedPropertyAccessException("adapter");
      }

      if (!adapter.hasLoading()) {
        adapter = this.adapter;
        if (adapter == null) {
          Intrinsics.throwUninitializedPropertyAccessException("adapter");
        }

        int total = adapter.total;
        int itemCount = adapter.getItemCount();
        // A negative total also allows a load; otherwise more is fetched only while fewer items
        // than total are shown. Example: total 25 with 20 items loads, while with 25 items
        // showNoData is called instead.
        if (total < 0 || total > itemCount) {
          shouldLoad = true;
        } else {
          adapter = this.adapter;
          if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
          }

          adapter.showNoData();
          shouldLoad = false;
        }
      } else {
        shouldLoad = false;
      }
    } else {
      shouldLoad = false;
    }

    if (!shouldLoad) {
      return;
    }

    MessageListAdapter adapter = this.adapter;
    if (adapter == null) {
      Intrinsics.throwUninitializedPropertyAccessException("adapter");
    }

    int pageSize = adapter.pageSize;
    // The page index counts pages already shown: pageSize 10 and 20 items give page 2. Without a
    // positive pageSize the request asks for page 0 with 10 rows.
    if (pageSize > 0) {
      page = adapter.getItemCount() / pageSize;
    } else {
      pageSize = 10;
    }

    MoneyRelatedProxy proxy = this.moneyRelatedProxy;
    if (proxy == null) {
      Intrinsics.throwUninitializedPropertyAccessException("moneyRelatedProxy");
    }

    ListView callback = new ListView() {
      @Override
      public void showList(int total, int pageSize, List<? extends ListItem> list) {
        WalletDetailsActivity.getAdapter(WalletDetailsActivity.this).setLoadingVisible(false);
        // Server total and pageSize are stored on the adapter, where the next loadNextPage reads
        // them to decide whether and which page to fetch.
        WalletDetailsActivity.getAdapter(WalletDetailsActivity.this).total = total;
        WalletDetailsActivity.getAdapter(WalletDetailsActivity.this).pageSize = pageSize;
        // A null list still clears the loading row and updates the counts, but appends nothing.
        if (list != null) {
          Iterator<? extends ListItem> iterator = list.iterator();

          while(iterator.hasNext()) {
            // Each row is given the wallet-detail item layout before being appended.
            iterator.next().layoutId = R.layout.item_wallet_detail;
          }

          WalletDetailsActivity.getAdapter(WalletDetailsActivity.this).appendItems(list);
        }

      }

      @Override
      public void showMessage(String errMsg) {
        // On failure only the loading row is hidden; errMsg is dropped and the next scroll to the
        // end can try again.
        WalletDetailsActivity.getAdapter(WalletDetailsActivity.this).setLoadingVisible(false);
      }

      @Override
      public void showLoading() {
        WalletDetailsActivity.getAdapter(WalletDetailsActivity.this).setLoadingVisible(true);
      }
    };
    RequestRunner apiClient = proxy.requestHelper;
    TransactionListRequest request = new TransactionListRequest("", page, pageSize, callback);
    ViewLifecycleBinder binder = proxy.lifecycleBinder;
    if (apiClient == null) {
      throw null;
    }

    // The builder is given the endpoint, JSON content type, the proxy's lifecycle binder as
    // callback, the request as UI operator and AccountRecordResponse as the response type before
    // the proxy's runner executes it.
    RequestBuilder builder = new RequestBuilder();
    builder.apiName = "/api/v1/pay/money/log/list";
    builder.contentType = "application/json";
    builder.callback = binder;
    builder.uiOperator = request;
    Intrinsics.checkNotNullExpressionValue(builder, "processor.setApiName(\"/a\u2026setUiOperator(uiOperator)");
    builder.responseClass = AccountRecordResponse.class;
    apiClient.execute(builder);
  }

  /**
   * Static accessor used by the anonymous callbacks; it throws instead of returning null, and the
   * adapter is only assigned on the logged-in path of onCreate.
   */
  public static final MessageListAdapter getAdapter(WalletDetailsActivity activity) {
    MessageListAdapter adapter = activity.adapter;
    if (adapter == null) {
      Intrinsics.throwUninitializedPropertyAccessException("adapter");
    }

    return adapter;
  }
}
