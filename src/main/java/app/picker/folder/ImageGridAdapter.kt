/*
 * Feeds a grid of image tokens to an AdapterView, optionally with a camera cell at position 0 that
 * shifts every item index by one. showCamera drives getCount, getItem, getItemViewType and getView
 * together, so all four must agree on that offset. Selection lives in selectedItems: selectPaths
 * fills it, setItems clears it, and getView reads it to draw checkmarks and masks while selectMode
 * is on. Images load through RequestApplier, and a tag on each ImageView lets a recycled cell skip
 * reloading the same path.
 */
package app.picker.folder

import android.content.Context
import android.graphics.Point
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.BaseAdapter
import android.widget.ImageView
import app.image.ImageTags
import app.image.download.RequestApplier
import app.image.download.RequestOptions
import app.image.download.loadImage
import app.image.download.loadImageRes
import model.Token
import app.ui.base.DrawableRes
import app.ui.base.LayoutIds
import app.ui.base.ViewIds
import context.AppContext

class ImageGridAdapter(val context: Context, private var showCamera: Boolean, columns: Int) : BaseAdapter() {
    private val inflater: LayoutInflater = LayoutInflater.from(context)

    private var items: ArrayList<Token> = ArrayList<Token>()

    //存放已选中的Image
    val selectedItems: ArrayList<Token> = ArrayList<Token>()

    /**
     * When false, getView hides every checkmark and leaves the mask untouched.
     */
    var selectMode: Boolean = true

    init {
        val wm = AppContext.instance.getContext().getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val width = wm.defaultDisplay.let {
            val size = Point()
            it.getSize(size)
            size.x
        }
        // computed but never used
        val itemSize = width / columns
    }

    /**
     * Paths match item paths ignoring case, and paths with no matching item are skipped. The grid
     * refreshes only if the selection ends up non-empty.
     */
    fun selectPaths(resultList: ArrayList<String>) {
        for (path in resultList) {
            val selected = items.firstOrNull { it.path.equals(path, true) }
            selected?.run {
                selectedItems.add(this)
            }
        }
        if (selectedItems.size > 0) {
            notifyDataSetChanged()
        }
    }

    override fun getView(position: Int, convertView: View?, viewGroup: ViewGroup): View {
        // The camera cell is inflated fresh each time and gets no ViewHolder.
        if (showCamera && position == 0) {
            return inflater.inflate(LayoutIds.list_item_camera, viewGroup, false)
        }

        val view: View
        val holder: ViewHolder
        if (convertView == null) {
            view = inflater.inflate(LayoutIds.list_item_image, viewGroup, false)
            holder = ViewHolder(view)
        } else {
            view = convertView
            // Only image cells reach here, so a recycled view always carries the holder set in
            // ViewHolder's init.
            holder = view.tag as ViewHolder
        }
        getItem(position)?.run {
            if (selectMode) {
                holder.checkmark.visibility = View.VISIBLE
                if (selectedItems.contains(this)) {
                    holder.checkmark.setImageResource(DrawableRes.mis_btn_selected)
                    holder.mask.visibility = View.VISIBLE
                } else {
                    holder.checkmark.setImageResource(DrawableRes.mis_btn_unselected)
                    holder.mask.visibility = View.GONE
                }
            } else {
                holder.checkmark.visibility = View.GONE
            }
            var imagePathOrResIdValue=path
            // The tag holds the last path bound to this ImageView, so a recycled cell showing the
            // same path is not reloaded.
            if (imagePathOrResIdValue != holder.image.getTag(ImageTags.tag_img_url)?.toString()) {
                holder.image.setTag(ImageTags.tag_img_url, imagePathOrResIdValue)
                RequestApplier().run {
                    val requestOptions = RequestOptions.placeholderOf(DrawableRes.mis_default_error)
                            .error(DrawableRes.mis_default_error)
                            .sizeMultiplier(0.1f)
                            .crossFade(true)
                    // A String path is loaded as an image path, and any other value is treated as
                    // an Int drawable resource.
                    if (imagePathOrResIdValue is String) {
                        context.loadImage(imagePathOrResIdValue, this, requestOptions)
                    } else {
                        context.loadImageRes(imagePathOrResIdValue as Int, this, requestOptions)
                    }
                    into(holder.image)
                }
            }
        }
        return view
    }

    /**
     * With the camera on, position 3 maps to items[2] and position 0 yields null, which getView
     * treats as nothing to bind.
     */
    override fun getItem(position: Int): Token? {
        return if (showCamera) {
            if (position == 0) {
                null
            } else {
                items[position - 1]
            }
        } else {
            items[position]
        }
    }

    fun setItems(images: ArrayList<Token>) {
        // Any new list drops the old selection, even when the same images come back.
        selectedItems.clear()

        if (images.size > 0) {
            // The caller's list itself is kept, so later changes the caller makes to it show up
            // here.
            items = images
        } else {
            items.clear()
        }
        notifyDataSetChanged()
    }

    fun setShowCamera(show: Boolean) {
        // Skipping an unchanged flag avoids a needless full refresh.
        if (showCamera == show) return

        showCamera = show
        notifyDataSetChanged()
    }

    /**
     * With the camera shown, 5 images give a count of 6.
     */
    override fun getCount(): Int= if (showCamera) {
        items.size + 1
    } else {
        items.size
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Type 0 is the camera cell and type 1 an image cell, matching the two types declared below.
     * This keeps camera views from being recycled as image cells.
     */
    override fun getItemViewType(position: Int): Int {
        return if (showCamera) {
            if (position == 0) 0 else 1
        } else 1
    }

    override fun getViewTypeCount(): Int {
        return 2
    }

    inner class ViewHolder(view: View) {
        var image: ImageView = view.findViewById<View>(ViewIds.image) as ImageView
        var checkmark: ImageView = view.findViewById<View>(ViewIds.checkmark) as ImageView
        var mask: View = view.findViewById<View>(ViewIds.mask)!!

        init {
            // Storing the holder as the view's tag is what lets getView recover it from
            // convertView.
            view.tag = this
        }

    }
}
