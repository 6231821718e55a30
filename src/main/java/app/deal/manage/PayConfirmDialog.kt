/*
 * Shows a payment confirmation dialog and reports which of its two buttons the user pressed.
 * onCreateView inflates the layout, sizes confirm_layout to 80% of the display width, stores the
 * text views in the lateinit fields and gives both buttons one shared click listener. onResume
 * fills every text from isCashPay, so the caller has to set that flag before the dialog resumes. A
 * tap on confirm_left calls listener.onCancel(), a tap on confirm_right calls
 * listener.onConfirm(), and both then dismiss the dialog.
 */
package app.deal.manage

import android.graphics.Point
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import android.widget.TextView
import app.ui.dialog.DialogActionListener
import com.syvotra.android.unfraudable.R
import context.AppContext

class PayConfirmDialog : DialogFragment() {
    var isCashPay = false
    lateinit var type: TextView
    lateinit var value: TextView
    lateinit var count: TextView
    lateinit var price: TextView
    lateinit var left: TextView
    lateinit var right: TextView
    lateinit var info: TextView
    var listener : DialogActionListener? = null
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                   savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_pay_confirm, container, false)
        val layout = view.findViewById<View>(R.id.confirm_layout)!!
        val lp = layout.layoutParams
        val wm = AppContext.instance.getContext().getSystemService(android.content.Context.WINDOW_SERVICE) as WindowManager
        val display = wm.defaultDisplay
        val size = Point()
        display.getSize(size)
        // The width is computed from the display width in pixels, so a 1080 px wide display gives
        // (1080 * 0.8).toInt() = 864. It is written into the params object the inflated layout
        // already holds.
        lp.width = (size.x * 0.8).toInt()

        type = view.findViewById<TextView>(R.id.pay_type_info)!!
        value = view.findViewById<TextView>(R.id.pay_value_info)!!
        count = view.findViewById<TextView>(R.id.pay_count_info)!!
        price = view.findViewById<TextView>(R.id.price)!!
        left = view.findViewById<TextView>(R.id.confirm_left)!!
        right = view.findViewById<TextView>(R.id.confirm_right)!!
        info = view.findViewById<TextView>(R.id.info)!!

        left.setOnClickListener(clickListener)
        right.setOnClickListener(clickListener)
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * The texts are filled here, not in onCreateView, so isCashPay must be set before onResume runs. The
     * lateinit views are assigned only in onCreateView, so reading them earlier throws.
     */
    override fun onResume() {
        super.onResume()
        val typeText = if (isCashPay) R.string.pay_info_type_c else R.string.pay_info_type_p
        type.setText(typeText)

        // The count and value labels always show one unit: "1" is placed before the localized
        // suffix, whatever isCashPay is.
        count.setText("1" + getString(R.string.pay_info_count))
        value.setText("1" + getString(R.string.pay_info_value))

        // This local value hides the value TextView field for the rest of the method. The price is
        // 15 when isCashPay is true and 6 otherwise, so a cash payment shows "15" followed by the
        // pay_info_value suffix.
        val value = if (isCashPay) 15 else 6

        price.text = value.toString() + getString(R.string.pay_info_value)

        val hint = if (isCashPay) R.string.pay_hint_info_c else R.string.pay_hint_info_p
        info.setText(hint)
    }

    private val clickListener = object : View.OnClickListener {
        override fun onClick(v: View?) {
            // v!! throws if the click arrives with a null view. An id other than the two buttons
            // calls no listener method but still reaches dismiss().
            when(v!!.id) {
                R.id.confirm_left -> {
                    listener?.onCancel()
                }
                R.id.confirm_right -> {
                    listener?.onConfirm()
                }
            }
            // dismiss() runs after either button, even when listener is null.
            dismiss()
        }
    }
}
