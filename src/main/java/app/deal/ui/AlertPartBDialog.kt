/*
 * Shows a two-button alert from alert_part_b that cannot be canceled with back or an outside
 * touch. onCreateView inflates the layout, and onViewCreated gives each button its own
 * ButtonListener holding an index and this dialog. The left button calls onCancel and the right
 * button calls onConfirm on the listener, and the dialog is dismissed in both cases. onResume
 * turns off cancelation and sets the window to 90% of the display width, with the height wrapping
 * the content.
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

class AlertPartBDialog : DialogFragment() {
    var listener : DialogActionListener? = null
    var rootView : View? = null
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                   savedInstanceState: Bundle?): View? {
        // rootView is cleared first, so the check below is always true and every call inflates a
        // new view.
        this.rootView = null
        if (this.rootView == null) {
            this.rootView = inflater.inflate(R.layout.alert_part_b, container, false)
        }
        return this.rootView
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Index 0 marks the cancel button and index 1 the confirm button, and ButtonListener
        // dispatches on these values.
        view.findViewById<View>(R.id.confirm_left)!!.setOnClickListener(ButtonListener(0, this))
        view.findViewById<View>(R.id.confirm_right)!!.setOnClickListener(ButtonListener(1, this))
    }
    override fun onDestroyView() {
        super.onDestroyView()
    }
    override fun onResume() {
        super.onResume()
        // Back presses and outside touches no longer close the dialog, so only the two buttons
        // close it for the user.
        isCancelable = false
        val wm = AppContext.instance.getContext().getSystemService(android.content.Context.WINDOW_SERVICE) as WindowManager
        val display = wm.defaultDisplay
        val size = Point()
        display.getSize(size)
        val dialog = this.dialog
        if (dialog != null) {
            val window = dialog.window
            if (window != null) {
                // A 1080 px wide display gives a window (1080 * 0.9).toInt() = 972 px wide.
                window.setLayout((size.x.toDouble() * 0.9).toInt(), android.view.ViewGroup.LayoutParams.WRAP_CONTENT)
            }
        }
    }
    /**
     * Handles both buttons: which is 0 for confirm_left (onCancel) and 1 for confirm_right
     * (onConfirm), as bound in onViewCreated. Any other value does nothing.
     */
    class ButtonListener : View.OnClickListener {
        val which : Int
        /**
         * The listener keeps a reference to the dialog, so it reads the dialog's current listener
         * and can dismiss it.
         */
        val dialog : AlertPartBDialog
        constructor ( which : Int, dialog : AlertPartBDialog) {
            this.which = which
            this.dialog = dialog
        }
        override fun onClick(v: View) {
            when (which) {
                0 -> {
                    // The listener is read at click time, so one assigned after onViewCreated still gets the
                    // call. When it is null, only dismiss() runs.
                    val listener : DialogActionListener? = dialog.listener
                    listener?.onCancel()
                    dialog.dismiss()
                }
                1 -> {
                    val listener : DialogActionListener? = dialog.listener
                    // Like the cancel branch, confirm is reported before dismiss(), and only
                    // dismiss() runs when the listener is null.
                    listener?.onConfirm()
                    dialog.dismiss()
                }
            }
        }
    }
}
