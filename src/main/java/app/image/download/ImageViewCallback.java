/*
 * Download listener bound to one ImageView. On success it shows the file only if the view's URL
 * tag still equals the key, and on error it clears the tag so that the URL can be loaded again.
 * The downloader and default resource given to the constructor are not stored.
 */
package app.image.download;

import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;

import app.image.ImageTags;

import java.io.File;

public final class ImageViewCallback implements ImageDownLoader.LoadListener {
    public final ImageView imageView;
    public ImageViewCallback(ImageDownLoader imageDownLoader, ImageView imageView, int defaultRes){
        this.imageView = imageView;
    }

    @Override
    public void onError(String key) {
        imageView.setTag(ImageTags.tag_img_url, null);
    }
    @Override
    public void onLoaded(String key, File file) {
        if(file == null) throw new NullPointerException("file is null");
        Object o = imageView.getTag(ImageTags.tag_img_url);
        if(TextUtils.equals(key, o == null ? null : o.toString())) {
            imageView.setImageURI(Uri.fromFile(file));
        }
    }
}
