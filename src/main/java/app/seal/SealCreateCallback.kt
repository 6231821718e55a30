/*
 * Presents the outcome of a seal-creation request on SealCreateActivity. Messages appear as
 * toasts. The first item of a non-empty list supplies the image URL, which is stored on the
 * activity and passed to ImageDownLoader together with the activity's load listener.
 */
package app.seal

import app.thread.TaskScheduler
import app.util.AppUtils
import app.image.download.ImageDownLoader
import app.view.callback.ListView
import api.model.ListItem
import api.model.HintItem
import com.syvotra.android.unfraudable.SealCreateActivity

class SealCreateCallback(private val activity: SealCreateActivity) : ListView {

    override fun showMessage(message: String?) {
        AppUtils.showToast(message, TaskScheduler.INSTANCE, 0, 1)
    }

    override fun showLoading() {

    }

    override fun showList(total: Int, pageSize: Int, list: List<ListItem>?) {
        // A null or empty list leaves the activity's image path unchanged and starts no download.
        if (!list.isNullOrEmpty()) {
            // Throws ClassCastException if the first item is not a HintItem.
            val path = (list[0] as HintItem).imageUrl
            activity.imagePath = path
            ImageDownLoader.instance.loadImage(path, activity.imageLoadListener)
        }
    }

}
