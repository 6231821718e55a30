/*
 * Shows one seal application row. bind fills the title, time and info text, loads the seal icon,
 * and sends the three decision buttons through one click listener to submitApply, which posts the
 * decision to the server with a progress dialog. updateActions uses canOperate and status to
 * decide whether the row shows the buttons or a status line. All eight views are looked up once in
 * init, and bind can run again on the same holder.
 */
package app.list

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import api.core.RequestBuilder
import api.core.RequestRunner
import api.model.ListItem
import api.model.SealApplyItem
import app.api.request.MemberRequest
import app.image.download.ImageDownLoader
import app.image.download.ImageViewCallback
import app.image.ImageTags
import app.seal.permission.SealResponse
import app.ui.dialog.DialogHelperCache
import com.syvotra.android.unfraudable.R

class SealApplyHolder(itemView: View) : BaseViewHolder(itemView, null, false) {
    val titleView: TextView
    val timeView: TextView
    val sealIcon: ImageView
    val infoView: TextView
    val refuseButton: Button
    val singleOkButton: Button
    val longOkButton: Button
    val statusView: TextView
    /**
     * Casts the item to SealApplyItem, so any other ListItem type throws ClassCastException. The
     * title joins company name and seal name with one space.
     */
    override fun bind(item: ListItem, position: Int) {
        val apply = item as SealApplyItem
        titleView.text = apply.companyName + " " + apply.sealName
        timeView.text = apply.time
        infoView.text = apply.info
        val downloader = ImageDownLoader.instance
        val picUrl = apply.iconUrl
        // With a null icon URL the icon view is left untouched, keeping whatever image it already
        // had.
        if (picUrl != null) {
            val oldUrl = sealIcon.getTag(ImageTags.tag_img_url)
            // The URL is kept as a view tag, so a rebind with the same URL skips the placeholder
            // and a second download. The tag is set before loading, so the new URL is the one
            // recorded.
            if (picUrl != oldUrl?.toString()) {
                sealIcon.setTag(ImageTags.tag_img_url, picUrl)
                // The stamp drawable shows while the download runs and is also handed to the
                // callback.
                sealIcon.setImageResource(R.drawable.img_stamp)
                downloader.loadImage(picUrl, ImageViewCallback(downloader, sealIcon, R.drawable.img_stamp))
            }
        }
        val buttonHandler = View.OnClickListener { v ->
            val activity = v.context as AppCompatActivity
            when (v.id) {
                // Refuse sends agree false; the two approvals differ only in once, true for
                // agreeing once and false for agreeing always.
                R.id.btn_refuse -> submitApply(activity, apply.sealId, false, false)
                R.id.btn_single_ok -> submitApply(activity, apply.sealId, true, true)
                R.id.btn_long_ok -> submitApply(activity, apply.sealId, true, false)
            }
        }
        // Setting the listener on every bind replaces the previous one, so clicks always use the
        // sealId of the item bound last.
        refuseButton.setOnClickListener(buttonHandler)
        singleOkButton.setOnClickListener(buttonHandler)
        longOkButton.setOnClickListener(buttonHandler)
        updateActions(apply.canOperate, apply.status, apply.statusText)
    }

    /**
     * Builds a JSON request to the seal apply deal endpoint that expects a SealResponse, then
     * MemberRequest sends it. The progress dialog is wrapped in a CallbackAdapter, and SealRequest
     * gets this holder, the seal id and both flags.
     */
    private fun submitApply(activity: AppCompatActivity, userSealId: Int, agree: Boolean, once: Boolean) {
        val runner: RequestRunner = MemberRequest()
        val dialog = DialogHelperCache.getProgressDialogHelper(activity)
        val callback = CallbackAdapter(dialog)
        val builder = RequestBuilder()
                .setApiName("/api/v1/seal/apply/deal")
                .setContentType("application/json")
                .setCallback(callback)
                .setUiOperator(SealRequest(this, userSealId, agree, once))
                .setResponseClass(SealResponse::class.java)
        runner.sendRequest(builder)
    }

    /**
     * Buttons appear only when status is 0 and canOperate is true. Any other status, or canOperate
     * false, hides all three and shows statusText. For example, status 0 with canOperate false
     * shows the status line.
     */
    fun updateActions(canOperate: Boolean, status: Int, statusText: String?) {
        if (status != 0 || !canOperate) {
            refuseButton.visibility = View.GONE
            singleOkButton.visibility = View.GONE
            longOkButton.visibility = View.GONE
            statusView.visibility = View.VISIBLE
            statusView.text = statusText
        } else {
            refuseButton.visibility = View.VISIBLE
            singleOkButton.visibility = View.VISIBLE
            longOkButton.visibility = View.VISIBLE
            statusView.visibility = View.GONE
        }
    }

    init {
        // Each lookup is asserted non-null, so a layout missing any of these ids fails when the
        // holder is created.
        titleView = itemView.findViewById<TextView>(R.id.title)!!
        timeView = itemView.findViewById<TextView>(R.id.time)!!
        sealIcon = itemView.findViewById<ImageView>(R.id.seal_icon)!!
        infoView = itemView.findViewById<TextView>(R.id.info)!!
        refuseButton = itemView.findViewById<Button>(R.id.btn_refuse)!!
        singleOkButton = itemView.findViewById<Button>(R.id.btn_single_ok)!!
        longOkButton = itemView.findViewById<Button>(R.id.btn_long_ok)!!
        statusView = itemView.findViewById<TextView>(R.id.status)!!
    }
}
