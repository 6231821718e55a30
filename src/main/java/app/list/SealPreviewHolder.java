package app.list;

import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvotra.android.unfraudable.R;

import api.model.HintItem;
import api.model.ListItem;
import app.image.download.ImageDownLoader;

import java.io.File;

public final class SealPreviewHolder extends BaseViewHolder {
    public final ImageView previewView;
    public final TextView sealNameView;
    @Override
    public void bind(ListItem item, int position) {
        final HintItem data = (HintItem) item;
        sealNameView.setText(data.sealName);
        // The default stamp is set first so a recycled row never shows the previous seal while the
        // download runs.
        previewView.setImageResource(R.drawable.img_stamp);
        // data.imageUrl is the key passed to the downloader. On error the default stamp stays in
        // place.
        ImageDownLoader.instance.loadImage(data.imageUrl, new ImageDownLoader.LoadListener() {
            @Override
            public void onLoaded(String key, File file) {
                // On success the file replaces the stamp, unless the row was bound to another item
                // meanwhile, and its absolute path is stored on the item as imagePath.
                if (getItem() == data) {
                    previewView.setImageURI(Uri.fromFile(file));
                }
                // remember the local path of the downloaded image
                data.imagePath = file.getAbsolutePath();
            }
            @Override
            public void onError(String key) {
            }
        });
    }
    public SealPreviewHolder(View itemView, ListenerProvider provider) {
        super(itemView, provider, true);
        previewView = itemView.findViewById(R.id.img_preview);
        sealNameView = itemView.findViewById(R.id.seal_name);
    }
}
