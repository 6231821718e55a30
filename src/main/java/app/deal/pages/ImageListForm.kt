/*
 * Connects an image grid and an upload button inside a given form view. The constructor puts the
 * adapter on image_list as a 3-column vertical grid and registers this object both as the
 * adapter's item listener and as the upload view's click listener. A tap on the last grid position
 * asks the picker to pick. A tap on any other item opens ImagePreviewActivity for that item, with
 * request code 30002. The upload click passes images to the callback with true.
 */
package app.deal.pages

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import api.model.ListItem
import app.list.ItemAdapter
import app.list.ItemListener
import app.media.picker.GalleryPicker
import com.syvotra.android.unfraudable.ImagePreviewActivity
import com.syvotra.android.unfraudable.R

class ImageListForm : View.OnClickListener, ItemListener {
    private val activity : Activity
    @JvmField
    val adapter = ItemAdapter()
    private val listener : (Boolean, MutableList<String>) -> Unit
    private val picker : GalleryPicker?
    @JvmField
    val images = ArrayList<String>()
    constructor (activity : Activity, form : View, listener : ((Boolean, MutableList<String>) -> Unit), picker : GalleryPicker?) {
        this.activity = activity
        this.listener = listener
        this.picker = picker

        val recyclerView : RecyclerView = form.findViewById<RecyclerView>(R.id.image_list)!!
        form.findViewById<View>(R.id.upload)!!.setOnClickListener(this)
        val layoutManager = GridLayoutManager(activity, 3, LinearLayoutManager.VERTICAL, false)
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = adapter
        adapter.listener = this
    }
    override fun onItemClick(position: Int, item: ListItem?) {
        // The last position works as the pick tile. With itemCount 4, only position 3 calls the
        // picker, and nothing happens there when picker is null.
        if (adapter.itemCount - 1 == position) {
            picker?.pickIfPermitted()
        } else {
            // The cast throws if the item is null or is not an ImageEntity.
            val imageItem = item as ImageEntity
            val intent = Intent()
            intent.setClass(activity, ImagePreviewActivity::class.java)
            // The extra is null when the item has no uri.
            intent.putExtra("image_url", imageItem.uri?.path)
            intent.putExtra("image_position", position)
            activity.startActivityForResult(intent, 30002)
        }
    }
    override fun onItemLongClick(position: Int, item: ListItem?): Boolean {
        return false
    }
    override fun onClick(v: View) {
        // The callback receives the images field itself, so changes it makes to the list show up
        // in this form.
        listener.invoke(true, images)
    }

    inner class ImageEntity : ListItem() {
        @JvmField
        var uri : Uri? = null
    }
}
