/*
 * Shows a one-button alert from alert_part_a that the user cannot close with back or an outside
 * touch. onCreateView inflates the layout. onViewCreated binds the button so it notifies the
 * listener and dismisses the dialog. onResume turns off cancelation and sets the dialog window to
 * 90% of the display width, with the height wrapping the content.
 */
package app.deal.ui

import android.graphics.Point
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import app.ui.dialog.DialogActionListener
import com.syvotra.android.unfraudable.R
import context.AppContext

class AlertPartADialog : DialogFragment() {
    var listener : DialogActionListener? = null
    var rootView : View? = null
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                   savedInstanceState: Bundle?): View? {
        // rootView is cleared first, so the check below is always true and every call inflates a
        // new view.
        this.rootView = null
        if (this.rootView == null) {
            this.rootView = inflater.inflate(R.layout.alert_part_a, container, false)
        }
        return this.rootView
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The single button reports onCancel, never onConfirm. dismiss() runs after it even
        // when listener is null.
        view.findViewById<View>(R.id.alert_button)!!.setOnClickListener { v -> listener?.onCancel()
            dismiss() }
    }
    override fun onDestroyView() {
        super.onDestroyView()
    }
    override fun onResume() {
        super.onResume()
        // Back presses and outside touches no longer close the dialog, which leaves the button to
        // close it.
        isCancelable = false
        val wm = AppContext.instance.getContext().getSystemService(android.content.Context.WINDOW_SERVICE) as WindowManager
        val display = wm.defaultDisplay
        val size = Point()
        display.getSize(size)
        val dialog = this.dialog
        if (dialog != null) {
            val window = dialog.window
            if (window != null) {
                // The window exists once the dialog is showing, so sizing happens here. A 1080 px
                // wide display gives (1080 * 0.9).toInt() = 972 px.
                window.setLayout((size.x.toDouble() * 0.9).toInt(), android.view.ViewGroup.LayoutParams.WRAP_CONTENT)
            }
        }
    }
}
