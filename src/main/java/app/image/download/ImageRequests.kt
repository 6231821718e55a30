/*
 * Both functions start a Glide request from this context and add a cross-fade only when options
 * ask for it. The applier then applies the remaining options and supplies the target.
 */
package app.image.download

import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

/**
 * Builds a Glide request for a local path or url and applies the options to it; the applier's
 * into(view) then starts it.
 */
fun Context.loadImage(path: String, applier: RequestApplier, options: RequestOptions) {
    val request = Glide.with(this).load(path)
    if (options.crossFade) request.transition(DrawableTransitionOptions.withCrossFade())
    applier.apply(request, options)
}

/**
 * Same as loadImage for a drawable resource id.
 */
fun Context.loadImageRes(resId: Int, applier: RequestApplier, options: RequestOptions) {
    val request = Glide.with(this).load(resId)
    if (options.crossFade) request.transition(DrawableTransitionOptions.withCrossFade())
    applier.apply(request, options)
}
