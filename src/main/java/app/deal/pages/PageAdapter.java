/*
 * Lists pageCount rows of one page layout and keeps a sparse map from page index to image key,
 * filled as keys arrive. Binding passes each row its key, or null when none is known yet, plus
 * showImages and the total for the page label.
 */
package app.deal.pages;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.seal.watch.SignPageHandler;

import com.syvotra.android.unfraudable.R;

import java.util.HashMap;

public final class PageAdapter extends RecyclerView.Adapter {
    public int pageCount;
    public final HashMap<Integer, String> pageKeys = new HashMap<>();
    public boolean showImages = true;
    public SignPageHandler pageTapListener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PageViewHolder pageViewHolder = (PageViewHolder) holder;

        if (this.pageKeys.containsKey(position)) {
            String pageKey = this.pageKeys.get(position);
            pageViewHolder.bindPage(this.showImages, pageKey, position, this.pageCount);
            // The tap handler is handed to the holder only for rows that have a key.
            pageViewHolder.pageTapListener = this.pageTapListener;
        } else {
            pageViewHolder.bindPage(this.showImages, null, position, this.pageCount);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.item_deal_page, parent, false);
        return new PageViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return this.pageCount;
    }

    /**
     * Returns the highest index in the inclusive range that has no key, or -1 if all have one.
     * With keys at 3 and 5, the range 3..6 gives 6.
     */
    final int getLastMissingIndex(int firstIndex, int lastIndex) {
        int emptyIndex = -1;

        for (int i = firstIndex; i <= lastIndex; i++) {
            if (!this.pageKeys.containsKey(i)) {
                emptyIndex = i;
            }

            if (i == lastIndex) {
                break;
            }
        }

        return emptyIndex;
    }

    final void putPageKey(int pageIndex, String pageKey) {
        // Null or empty keys are skipped, which leaves the index missing so it can be requested
        // again.
        if (!TextUtils.isEmpty(pageKey)) {
            this.pageKeys.put(pageIndex, pageKey);
        }
    }

}
