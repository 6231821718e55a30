package app.deal.ui

import android.graphics.Point
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import app.ui.dialog.DialogActionListener
import com.syvotra.android.unfraudable.R
import context.AppContext

class AlertPartADialog : c.j.d.c_2() {
    var listener : DialogActionListener? = null
    var rootView : View? = null
    override fun L(inflater: LayoutInflater, container: ViewGroup?,
                   savedInstanceState: Bundle?): View? {
        this.rootView = null
        if (this.rootView == null) {
            this.rootView = inflater.inflate(R.layout.alert_part_a, container, false)
        }
        return this.rootView
    }
    override fun b0(view: View, savedInstanceState: Bundle?) {
        // The single button reports onCancel, never onConfirm. w0(false, false) runs after it even
        // when listener is null.
        view.findViewById<View>(R.id.alert_button).setOnClickListener { v -> listener?.onCancel()
            w0(false, false) }
    }
    override fun N() {
        super.N()
    }
    override fun Z() {
        super.Z()
        y0(false)
        val wm = AppContext.getInstance().getSystemService(android.content.Context.WINDOW_SERVICE) as WindowManager
        val display = wm.defaultDisplay
        val size = Point()
        display.getSize(size)
        val dialog = f0
        if (dialog != null) {
            val window = dialog.window
            if (window != null) {
                // The width is 90% of the default display width, e.g. 1080 px gives 972. The
                // height wraps the content.
                window!!.setLayout((size.x.toDouble() * 0.9).toInt(), android.view.ViewGroup.LayoutParams.WRAP_CONTENT)
            }
        }
    }
}
