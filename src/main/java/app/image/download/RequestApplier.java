/*
 * Turns this package's RequestOptions into Glide request options and applies them to a Glide
 * RequestBuilder, keeping the builder so that into can start the load afterward. apply must
 * therefore run before into.
 */
package app.image.download;

import android.annotation.SuppressLint;
import android.widget.ImageView;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class RequestApplier extends BaseImageRequest{
    public RequestBuilder target;
    public RequestApplier(){

    }

    @SuppressLint("CheckResult")
    public final <R> void apply(RequestBuilder<R> target,RequestOptions options){
        this.target = target;

        com.bumptech.glide.request.RequestOptions baseOptions;
        {
            if(options.skipMemoryCache){
                baseOptions = com.bumptech.glide.request.RequestOptions.skipMemoryCacheOf(true);
            }else {
                baseOptions = com.bumptech.glide.request.RequestOptions.skipMemoryCacheOf(false);
            }
        }
        // A value of -1 skips setting a placeholder, and the same rule holds for errorRes below.
        if(options.placeholderRes != -1){
            baseOptions = baseOptions.placeholder(options.placeholderRes);
        }
        if(options.errorRes != -1){
            baseOptions = baseOptions.error(options.errorRes);
        }
        // DATA caches the original fetched data on disk rather than the transformed result.
        baseOptions = baseOptions.diskCacheStrategy(DiskCacheStrategy.DATA); //磁盘缓存策略

        // A multiplier other than 1 adds a thumbnail request at that fraction of the full size, so
        // 0.25 first loads a quarter-size thumbnail; values outside 0 to 1 throw.
        if(options.sizeMultiplier != 1f){
            if(target == null) throw new NullPointerException("target is null");
            float multiplier = options.sizeMultiplier;
            if (multiplier < 0f || multiplier > 1f) {
                throw new IllegalArgumentException("sizeMultiplier must be between 0 and 1");
            }
            target.thumbnail(multiplier);
        }
        // The size is overridden only when both width and height are non-zero; a size left at 0,0
        // keeps Glide's own sizing.
        if(options.size.x != 0 && options.size.y != 0){
            baseOptions = baseOptions.override(options.size.x,options.size.y);
        }
        {
            target.apply(baseOptions);
        }
    }

    /**
     * Starts the load built by apply into the view.
     */
    public final void into(ImageView view){
        target.into(view);
    }


}
