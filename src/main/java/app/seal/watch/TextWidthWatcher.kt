/*
 * Repositions a text input's anchor as its text changes. After each edit it measures the input's
 * new size, passes the owner's last coordinates and that size through clampX and clampY, and
 * writes the result as the anchor's left and top margins.
 */
package app.seal.watch

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.RelativeLayout

class TextWidthWatcher(
        val owner: InputSignItem,
        val anchor: View,
        val input: EditText
) : TextWatcher {

    override fun afterTextChanged(s: Editable?) {
        // Only reposition once the view is placed.
        if (owner.targetView == null) {
            return
        }
        // The anchor must sit in a RelativeLayout, or this cast throws.
        val params = anchor.layoutParams as RelativeLayout.LayoutParams
        input.measure(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
        // The freshly measured size goes into the clamps, so the position accounts for the text
        // just typed.
        val width = input.measuredWidth
        val height = input.measuredHeight
        val x = owner.clampX(owner.lastX, width)
        val y = owner.clampY(owner.lastY, height)
        params.setMargins(x, y, 0, 0)
        anchor.layoutParams = params
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        // ignore
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // ignore
    }
}
