/*
 * Shows one document page: an "n/total" label, the page image fetched by key through
 * ImageDownLoader, and sign overlays drawn into pageLayout by the SignPageHandler. The image
 * view's tag holds the key last requested. A rebind with the same key uses it to skip a new
 * download, and a late download result is dropped if the holder was rebound meanwhile. Presses on
 * the image are forwarded to the handler's addSign along with the row position.
 */
package app.deal.pages;

import android.net.Uri;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.image.download.ImageDownLoader;
import app.seal.watch.SignPageHandler;

import com.syvotra.android.unfraudable.R;

import java.io.File;

public final class PageViewHolder extends RecyclerView.ViewHolder {
    /**
     * This field is read at each touch and bind rather than captured, so the latest value the
     * adapter assigned is used.
     */
    public SignPageHandler pageTapListener;

    public final ImageView pageImage;
    public final TextView pageNumber;

    public final View loadingView;
    public final ViewGroup pageLayout;

    public PageViewHolder(View itemView) {
        super(itemView);

        pageImage = itemView.findViewById(R.id.page_image);

        loadingView = itemView.findViewById(R.id.page_loading);

        pageNumber = itemView.findViewById(R.id.page_number);

        pageLayout = itemView.findViewById(R.id.page_layout);

        pageImage.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public final boolean onTouch(View view, MotionEvent event) {
                // One sign is added per press, at the press point.
                if (event != null && event.getAction() == MotionEvent.ACTION_DOWN) {
                    SignPageHandler handler = pageTapListener;
                    if (handler != null) {
                        // getAdapterPosition can be RecyclerView.NO_POSITION (-1) while the
                        // adapter is updating.
                        handler.addSign(
                                PageViewHolder.this.getAdapterPosition(),
                                event.getX(),
                                event.getY(),
                                pageLayout);
                    }
                }

                // Returning false leaves the event unconsumed, so other touch handling on the view
                // still runs.
                return false;
            }
        });
    }

    /**
     * pageIndex is zero-based: pageIndex 0 with 12 total pages shows "1/12".
     */
    public final void bindPage(boolean showPage, String imageKey, int pageIndex, int totalPages) {
        String page = String.format(
                "%d/%d",
                pageIndex + 1, totalPages);

        this.pageNumber.setText(page);

        View signView;

        // remove sign views left over from an earlier bind
        while ((signView = this.pageLayout.findViewById(R.id.sign_view_id)) != null) {
            this.pageLayout.removeView(signView);
        }

        if (showPage) {
            if (imageKey != null) {
                Object tag = this.pageImage.getTag();

                String tagStr;
                if (tag != null) {
                    tagStr = tag.toString();
                } else {
                    tagStr = null;
                }

                // A changed key clears the old image and shows the loading view. The same key
                // leaves the current image and any load in progress alone.
                if (!TextUtils.equals(tagStr, imageKey)) {
                    this.pageImage.setImageResource(0);
                    this.loadingView.setVisibility(View.VISIBLE);
                    this.pageImage.setTag(imageKey);

                    ImageDownLoader.instance
                            .loadImage(imageKey, new ImageDownLoader.LoadListener() {
                                @Override
                                public void onError(String imageKey) {
                                    // Clearing the tag makes the next bind with this key request
                                    // it again; the loading view stays visible.
                                    pageImage.setTag(null);
                                }

                                @Override
                                public void onLoaded(String imageKey, File imageFile) {
                                    Object currentTag;
                                    String currentKey;
                                    loadingView.setVisibility(View.GONE);
                                    currentTag = pageImage.getTag();

                                    if (currentTag != null) {
                                        currentKey = currentTag.toString();
                                    } else {
                                        currentKey = null;
                                    }

                                    // the holder may show another page by now
                                    if (TextUtils.equals(imageKey, currentKey)) {
                                        pageImage.setImageURI(Uri.fromFile(imageFile));
                                    }
                                }
                            });
                }
            }

            // Signs are redrawn on every bind that shows the page, even when no image key is known
            // yet.
            SignPageHandler pageHandler = this.pageTapListener;

            if (pageHandler != null) {
                pageHandler.drawPage(pageIndex, this.pageLayout);
            }
        } else {
            // With images off, only the loading view is hidden; the image and its tag keep their
            // last state.
            this.loadingView.setVisibility(View.GONE);
        }
    }

}
