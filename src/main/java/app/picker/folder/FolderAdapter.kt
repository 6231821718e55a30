/*
 * Feeds a folder list for an image picker, with a first row that stands for all images and one row
 * per Node after it. Positions are shifted by one, so position n shows folders[n - 1]. getView
 * reuses rows through a ViewHolder kept in the view's tag. It fills in name, path, image count and
 * cover, and shows the indicator only on selectedPosition. setData swaps the list and notifies the
 * view, while changing selectedPosition alone does not redraw the rows.
 */
package app.picker.folder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import com.syvotra.android.unfraudable.R
import model.Node
import app.image.download.ImageLoader

class FolderAdapter(val context: Context): BaseAdapter() {

    private val mInflater: LayoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

    private var folders: List<Node> = ArrayList()

    /**
     * Replaces the folder rows; the "all" row stays first.
     */
    fun setData(folders: List<Node>) {
        this.folders = folders
        notifyDataSetChanged()
    }

    private val coverSize: Int = context.resources.getDimensionPixelOffset(R.dimen.mis_folder_cover_size)

    /**
     * This is the highlighted row, counted with the "all" row at 0, and it starts on that row.
     */
    var selectedPosition = 0

    override fun getCount(): Int {
        // There is one extra row for "all", so an empty list still gives a count of 1.
        return folders.size + 1
    }

    override fun getItem(position: Int): Node {
        return (if (position == 0) null else folders[position - 1]) as Node
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, view: View?, viewGroup: ViewGroup): View {
        val holder: ViewHolder?
        var itemView:View
        // A row is inflated only when no recycled view is given. The ViewHolder constructor stores
        // itself in the tag, which the else branch reads back.
        if(view == null){
            itemView = mInflater.inflate(R.layout.list_item_folder, viewGroup, false)
            holder = ViewHolder(itemView)
        } else {
            itemView = view
            holder = view.tag as ViewHolder
        }
        if (position == 0) {
            holder.nameView.setText(R.string.mis_folder_all)
            holder.pathView.text = "/sdcard"
            // The "all" count is the sum of every folder's images, with null counted as 0. For
            // example, folders with 3, null and 5 images give 8.
            var size = 0
            if(folders.size>0){
                for(item in folders){
                    size += item.images?.size?:0
                }
            }

            // The count and the unit are joined with no space between them. For example, 8 is
            // shown directly followed by the mis_photo_unit string.
            holder.sizeView.text = String.format("%d%s", size, context.resources.getString(R.string.mis_photo_unit))
            if (this.folders.size > 0) {
                // The "all" cover comes from the first folder's cover. With no folders, the cover
                // is not updated.
                val folder = this.folders[0]
                ImageLoader.instance.load(folder.cover?.path, holder.coverView, R.drawable.mis_default_error)
            }
        } else {
            val folder = getItem(position)

            holder.nameView.text = folder.name
            holder.pathView.text = folder.path

            if (folder.images != null) {
                holder.sizeView.text = String.format("%d%s", folder.images!!.size, context.resources.getString(R.string.mis_photo_unit))
            } else {
                // When images is null, "*" is shown before the unit instead of a count.
                holder.sizeView.text = "*" + context.resources.getString(R.string.mis_photo_unit)
            }
            ImageLoader.instance.load(folder.cover?.path, holder.coverView, R.drawable.mis_default_error)
        }
        // Both cases set the indicator, because a recycled view keeps the previous row's
        // visibility. INVISIBLE keeps the indicator's space in the layout.
        if (selectedPosition == position) {
            holder.indicatorView.visibility = View.VISIBLE
        } else {
            holder.indicatorView.visibility = View.INVISIBLE
        }
        return itemView
    }

    /**
     * Each of the five child views is looked up once per inflated row. Every lookup is asserted
     * non-null, so list_item_folder must contain all five ids.
     */
    inner class ViewHolder(view: View) {
        val coverView: ImageView = view.findViewById<ImageView>(R.id.cover)!!
        val nameView: TextView = view.findViewById<TextView>(R.id.name)!!
        val pathView: TextView = view.findViewById<TextView>(R.id.path)!!
        val sizeView: TextView = view.findViewById<TextView>(R.id.size)!!
        val indicatorView: ImageView = view.findViewById<ImageView>(R.id.indicator)!!

        init {
            view.tag = this
        }
    }

}
