package app.image;

import com.syvotra.android.unfraudable.R;

/**
 * View tag keys of the image loaders.
 */
public final class ImageTags {
    /** Tag holding the url or path an ImageView shows or is loading. */
    public static final int tag_img_url = R.id.tag_img_url;
}
