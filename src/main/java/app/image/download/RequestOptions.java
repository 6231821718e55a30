/*
 * Mutable option holder created by placeholderOf and refined by chained setters that return the
 * same object; RequestApplier reads the memory-cache flag, placeholder and error resources, size
 * and size multiplier from it.
 */
package app.image.download;

import android.graphics.Point;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class RequestOptions{
    public boolean skipMemoryCache;
    public int placeholderRes;
    public int errorRes;
    /**
     * Width in x and height in y; 0 in either means RequestApplier adds no size override.
     */
    public final Point size = new Point();
    /**
     * 1 means RequestApplier adds no thumbnail request.
     */
    public float sizeMultiplier = 1f;
    public boolean crossFade;
    public RequestOptions(DefaultConstructorMarker marker){

    }

    public static RequestOptions placeholderOf(int placeholderRes){
        RequestOptions options = new RequestOptions(null);
        options.placeholderRes = placeholderRes;
        return options;
    }

    public RequestOptions error(int errorRes){
        this.errorRes = errorRes;
        return this;
    }

    public RequestOptions sizeMultiplier(float sizeMultiplier){
        this.sizeMultiplier = sizeMultiplier;
        return this;
    }

    public RequestOptions crossFade(boolean crossFade){
        this.crossFade = crossFade;
        return this;
    }

}
