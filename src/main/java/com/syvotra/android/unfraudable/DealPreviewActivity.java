/*
 * Shows a read-only, scrollable view of a deal document's pages. initParams sets the layout and
 * finds the RecyclerView. onCreate then builds a PageScrollListener on it for the keyName extra
 * and hands it a new SignRepository, with no sign manager for placing items.
 */
package com.syvotra.android.unfraudable;

import api.biz.SignRepository;
import app.deal.pages.PageScrollListener;
import app.ui.base.BaseActivity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

/**
 * 合同预览
 */
public final class DealPreviewActivity extends BaseActivity {

    /**
     * 显示合同的recyclerView
     */
    public RecyclerView list;
    /**
     * 合同预览的页面列表
     */
    public PageScrollListener pageList;

    @Override
    public void initViews() {
    }

    @Override
    public void initParams() {
        setContentView(R.layout.activity_deal_preview);
        View listView = findViewById(R.id.page_list);
        Intrinsics.checkExpressionValueIsNotNull(listView, "findViewById(R.id.page_list)");
        this.list = (RecyclerView) listView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbarTitle(getString(R.string.deal_detail));
        // A missing keyName leaves the list empty, and the activity stays open with only its
        // title.
        String key = getIntent().getStringExtra("keyName");
        if (key != null) {
            SignRepository repository = new SignRepository(this);
            RecyclerView recyclerView = this.list;
            // list is assigned in initParams; this throws if that had not run by this point.
            if (recyclerView != null) {
                PageScrollListener pageScrollListener = new PageScrollListener(recyclerView, key);
                this.pageList = pageScrollListener;
                if (pageScrollListener != null) {
                    pageScrollListener.setLoader(repository, true);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("pageList");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("list");
                throw null;
            }
        }
    }
}
