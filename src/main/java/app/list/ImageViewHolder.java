/*
 * Shows one image-preview row. bind passes the path of an ImageEntity's uri, together with the
 * preview ImageView, to the shared ImageLoader. A null uri passes a null path, and other item
 * types are ignored.
 */
package app.list;

import kotlin.jvm.internal.Intrinsics;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import com.syvotra.android.unfraudable.R;

import api.model.ListItem;
import app.deal.pages.ImageListForm.ImageEntity;
import app.image.download.ImageLoader;

public final class ImageViewHolder extends BaseViewHolder {

    public final ImageView preview;

    @Override
    public final void bind(ListItem info, int position) {
        if (info instanceof ImageEntity) {
            Uri uri = ((ImageEntity) info).uri;
            ImageLoader.instance.load(uri != null ? uri.getPath() : null, this.preview, 0);
        }
    }

    public ImageViewHolder(View view, BaseViewHolder.ListenerProvider listenerProvider) {
        // Clickable, so taps go to the adapter's listener through the provider.
        super(view, listenerProvider, true);
        View image = view.findViewById(R.id.img_preview);
        Intrinsics.checkNotNullExpressionValue(image, "itemView.findViewById(R.id.img_preview)");
        this.preview = (ImageView) image;
    }
}
