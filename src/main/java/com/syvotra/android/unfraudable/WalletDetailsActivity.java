package com.syvotra.android.unfraudable;

import app.api.pay.response.MoneyLogListResponse;
import app.core.data.account.AccountManager;
import app.core.data.biz.callback.ListCallback;
import app.core.data.biz.callback.UiOperator;
import app.core.data.biz.proxy.MoneyLogRequest;
import api.biz.MoneyRelatedProxy;
import api.model.ListItem;
import app.core.data.net.ApiClient;
import app.core.data.net.ApiProcessor;
import app.core.widget.list.adapter.LoadMoreAdapter;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;
import java.util.List;

public final class WalletDetailsActivity extends app.ui.base.BaseActivity {
  public RecyclerView recyclerView;
  public LoadMoreAdapter adapter;
  public MoneyRelatedProxy moneyRelatedProxy;
  public long lastLoadTime;

  @Override
  public void initView() {
    setContentView(R.layout.activity_wallet_details);
    View view = this.findViewById(R.id.list);
    Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.list)");
    this.recyclerView = (RecyclerView)view;
  }

  @Override
  public void initData() {
  }

  @Override
  public void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    this.setPageTitle(this.getString(R.string.wallet_details));
    AccountManager accountManager = AccountManager.INSTANCE;
    if (AccountManager.current.isLoggedIn()) {
      this.moneyRelatedProxy = new MoneyRelatedProxy(this);
      this.adapter = new LoadMoreAdapter(this);
      final LinearLayoutManager layoutManager = new LinearLayoutManager(1, false);
      RecyclerView recyclerView = this.recyclerView;
      if (recyclerView == null) {
        Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
      }

      recyclerView.setLayoutManager(layoutManager);
      recyclerView = this.recyclerView;
      if (recyclerView == null) {
        Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
      }

      LoadMoreAdapter adapter = this.adapter;
      if (adapter == null) {
        Intrinsics.throwUninitializedPropertyAccessException("adapter");
      }

      recyclerView.setAdapter(adapter);
      recyclerView = this.recyclerView;
      if (recyclerView == null) {
        Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
      }

      recyclerView.f(new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView view, int newState) {
          // Load the next page once the last item is visible and scrolling is not settling.
          if (2 != newState && layoutManager.c1() == WalletDetailsActivity.getAdapter(WalletDetailsActivity.this).a() - 1) {
            WalletDetailsActivity.this.loadNextPage();
          }
        }
      });
      this.loadNextPage();
      this.afterInit();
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
      this.lastLoadTime = System.currentTimeMillis();
      LoadMoreAdapter adapter = this.adapter;
      if (adapter == null) {
        Intrinsics.throwUninitializedPropertyAccessException("adapter");
      }

      if (!adapter.isLoading()) {
        adapter = this.adapter;
        if (adapter == null) {
          Intrinsics.throwUninitializedPropertyAccessException("adapter");
        }

        int total = adapter.total;
        int itemCount = adapter.a();
        if (total < 0 || total > itemCount) {
          shouldLoad = true;
        } else {
          adapter = this.adapter;
          if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
          }

          adapter.showLoadEnd();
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

    LoadMoreAdapter adapter = this.adapter;
    if (adapter == null) {
      Intrinsics.throwUninitializedPropertyAccessException("adapter");
    }

    int pageSize = adapter.pageSize;
    if (pageSize > 0) {
      page = adapter.a() / pageSize;
    } else {
      pageSize = 10;
    }

    MoneyRelatedProxy proxy = this.moneyRelatedProxy;
    if (proxy == null) {
      Intrinsics.throwUninitializedPropertyAccessException("moneyRelatedProxy");
    }

    ListCallback callback = new ListCallback() {
      @Override
      public void onSuccess(int total, int pageSize, List<? extends ListItem> list) {
        WalletDetailsActivity.getAdapter(WalletDetailsActivity.this).setLoading(false);
        WalletDetailsActivity.getAdapter(WalletDetailsActivity.this).total = total;
        WalletDetailsActivity.getAdapter(WalletDetailsActivity.this).pageSize = pageSize;
        if (list != null) {
          Iterator<? extends ListItem> iterator = list.iterator();

          while(iterator.hasNext()) {
            iterator.next().layoutId = R.layout.item_wallet_detail;
          }

          WalletDetailsActivity.getAdapter(WalletDetailsActivity.this).addData(list);
        }

      }

      @Override
      public void onFail(String errMsg) {
        WalletDetailsActivity.getAdapter(WalletDetailsActivity.this).setLoading(false);
      }

      @Override
      public void onStart() {
        WalletDetailsActivity.getAdapter(WalletDetailsActivity.this).setLoading(true);
      }
    };
    ApiClient apiClient = proxy.apiClient;
    MoneyLogRequest request = new MoneyLogRequest("", page, pageSize, callback);
    UiOperator uiOperator = proxy.uiOperator;
    if (apiClient == null) {
      throw null;
    }

    ApiProcessor processor = new ApiProcessor();
    processor.apiName = "/api/v1/pay/money/log/list";
    processor.contentType = "application/json";
    processor.uiOperator = uiOperator;
    processor.request = request;
    Intrinsics.checkNotNullExpressionValue(processor, "processor.setApiName(\"/a\u2026setUiOperator(uiOperator)");
    processor.responseClass = MoneyLogListResponse.class;
    apiClient.execute(processor);
  }

  public static final LoadMoreAdapter getAdapter(WalletDetailsActivity activity) {
    LoadMoreAdapter adapter = activity.adapter;
    if (adapter == null) {
      Intrinsics.throwUninitializedPropertyAccessException("adapter");
    }

    return adapter;
  }
}
