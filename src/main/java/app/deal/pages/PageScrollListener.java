/*
 * Drives paged loading of sign page keys for one keyName. The constructor attaches a new adapter
 * and a vertical LinearLayoutManager to the list and registers itself for scroll events. setLoader
 * starts the first request, and each result from SignRepository is merged into the adapter. On
 * each scroll-state change other than settling, the last visible page without a key triggers
 * another request.
 */
package app.deal.pages;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import api.biz.SignRepository;

import java.util.List;

public final class PageScrollListener extends RecyclerView.OnScrollListener implements SignRepository.SignCallback {
    public final String keyName;

    public final PageAdapter adapter;
    public final LinearLayoutManager layoutManager;

    public SignRepository loader;

    public PageScrollListener(RecyclerView listView, String keyName) {
        this.keyName = keyName;

        adapter = new PageAdapter();

        layoutManager = new LinearLayoutManager(listView
                .getContext());
        listView.setLayoutManager(layoutManager);

        listView.setAdapter(adapter);
        listView.addOnScrollListener(this);
    }

    @Override
    public void onSuccess(int pageCount, int offset, List<String> keys) {
        // Keys fill consecutive indices from offset: offset 4 with three keys sets pages 4, 5 and
        // 6. pageCount is replaced by the reported total.
        for (int n = 0; n <= keys.size() - 1; n++) {
            adapter.putPageKey(offset + n, keys.get(n));
        }

        adapter.pageCount = pageCount;
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onError(String message) {
        // ignore
    }

    public void setLoader(SignRepository loader, boolean isShow) {
        this.loader = loader;

        if (loader != null) {
            loader.downloadSignImage(keyName, 0, 0, this, isShow);
        }
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int state) {
        if (RecyclerView.SCROLL_STATE_SETTLING == state) {
            adapter.showImages = true;
        } else {
            adapter.showImages = true;

            int firstIndex = layoutManager.findFirstVisibleItemPosition();
            int lastIndex = layoutManager.findLastVisibleItemPosition();

            // request keys for a visible page that has none yet
            int missingIndex = adapter.getLastMissingIndex(firstIndex, lastIndex);

            // -1 means every visible page has a key, and only a positive index sends a request.
            if (missingIndex > 0 && loader != null) {
                loader.downloadSignImage(keyName,
                        missingIndex,
                        adapter.pageCount,
                        this,
                        false);
            }
        }
    }
}
