package app.seal

import app.common.base.util.AppUtils
import app.image.download.ImageDownLoader
import app.view.callback.ListView
import api.model.ListItem
import app.main.auf.data.SealData
import com.syvotra.android.unfraudable.SealCreateActivity

class SealCreateCallback(private val activity: SealCreateActivity) : ListView {

    override fun showMessage(message: String?) {
        AppUtils.showToast(message, 0)
    }

    override fun hideLoading() {

    }

    /**
     * Only the first item is read; a null or empty list leaves imagePath and the image unchanged.
     */
    override fun showList(selectedIndex: Int, pageSize: Int, list: List<ListItem>?) {
        if (!list.isNullOrEmpty()) {
            // Throws ClassCastException if the first item is not a SealData.
            val path = (list[0] as SealData).hint
            activity.imagePath = path
            ImageDownLoader.loadImage(path, activity.fileChooserListener)
        }
    }

}
