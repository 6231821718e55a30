/*
 * Shows a two-button confirmation dialog whose title, message and button texts are set on its
 * public fields before it is shown. onCreateView inflates the layout, binds the four text views
 * and sets the content width. onStart then fills in the texts, picks the title style and colors
 * the primary and secondary buttons. strInfo, strLeft, strRight and listener are lateinit, so they
 * must be set before onStart or the first click.
 */
package app.dialog.confirm

import android.content.Context
import android.graphics.Color
import android.graphics.Point
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.syvotra.android.unfraudable.R
import app.ui.dialog.DialogActionListener
import context.AppContext

class ConfirmDialogFragment: DialogFragment() {

    private var mView: View? = null
    private lateinit var title: TextView
    private lateinit var info: TextView
    private lateinit var left: TextView
    private lateinit var right: TextView
    lateinit var listener: DialogActionListener
    @JvmField
    var isWarning = false
    var strTitle: String? = null
    lateinit var strInfo: String
    lateinit var strLeft:String
    lateinit var strRight:String
    @JvmField
    var leftIsPrimary = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mView = inflater.inflate(R.layout.dlg_confirm, container, false)
        title = mView!!.findViewById<TextView>(R.id.title)!!
        info = mView!!.findViewById<TextView>(R.id.confirm_text)!!
        left = mView!!.findViewById<TextView>(R.id.confirm_left)!!
        right = mView!!.findViewById<TextView>(R.id.confirm_right)!!
        left.setOnClickListener(clickListener)
        right.setOnClickListener(clickListener)

        // 设置宽度
        val layout = mView!!.findViewById<View>(R.id.config_layout)!!
        val wm = AppContext.instance.context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display = wm.defaultDisplay
        val size = Point()
        display.getSize(size)
        val lp = layout.layoutParams
        // The width is 90% of the display width in pixels, truncated to an Int. For example, 1080
        // px gives 972. The value is written into config_layout's existing layout params object.
        lp.width = (size.x * 0.9).toInt()

        return mView
    }

    override fun onStart() {
        super.onStart()
        // A missing title of a plain dialog is replaced here; a warning falls back to its own text
        // below.
        if (!isWarning) strTitle = strTitle ?: getString(R.string.hint)
        // The title is cleared first, so a plain dialog given an empty string shows no title. A
        // null title has already become the hint text above.
        title.text = null
        if (isWarning) {
            // For a warning, only a null title falls back to the warning text. An empty string is
            // shown as it is, still in red.
            title.text = strTitle ?: getString(R.string.warning)
            title.setTextColor(Color.RED)
        } else {
            if (!strTitle.isNullOrEmpty()) {
                title.text = strTitle
                title.setTextColor(Color.parseColor("#1D2023"))
            }
        }
        info.text = strInfo
        left.text = strLeft
        right.text = strRight

        val firstBtn: TextView
        val secondBtn: TextView
        // leftIsPrimary picks which button gets the filled style (white text on BgFirstBtn). By
        // default the right button is primary and the left one gets white with BgSecondBtn text.
        if(leftIsPrimary){
            firstBtn = left
            secondBtn = right
        } else {
            secondBtn = left
            firstBtn = right
        }
        firstBtn.setTextColor(Color.WHITE)
        firstBtn.setBackgroundColor(resources.getColor(R.color.BgFirstBtn))
        secondBtn.setTextColor(resources.getColor(R.color.BgSecondBtn))
        secondBtn.setBackgroundColor(Color.WHITE)
    }

    /**
     * Both buttons call dismiss first. Then left reports onCancel and right reports onConfirm. The
     * listener is lateinit and must be set before any click.
     */
    private val clickListener: View.OnClickListener = View.OnClickListener { v ->
        dismiss()
        val id = v.id
        if(id == R.id.confirm_left){
            listener.onCancel()
        } else if(id == R.id.confirm_right){
            listener.onConfirm()
        }
    }
}
