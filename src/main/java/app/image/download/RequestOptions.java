package app.image.download;

import android.graphics.Point;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class RequestOptions{
    public boolean useCache;
    public int placeholderRes;
    public int errorRes;
    public final Point size = new Point();
    public float sizeMultiplier = 1f;
    public RequestOptions(DefaultConstructorMarker marker){

    }

}
