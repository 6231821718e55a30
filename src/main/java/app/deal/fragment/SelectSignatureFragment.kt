/*
 * Shows a signature-picking page inside a flipper dialog; its create button opens
 * SignatureActivity with request code 203. When that activity returns success, the stored
 * signature name and the signature-source preference are read from AppPrefs and passed to
 * signCallback, and then the dialog closes. A single click listener serves the page: the create
 * button starts the activity, and the close button falls to the else branch, which dismisses the
 * dialog.
 */
package app.deal.fragment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Point
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import android.widget.ViewFlipper
import context.AppContext
import app.ui.base.ViewIds
import app.dialog.confirm.FlipperDialogFragment
import app.user.session.AppPrefs
import app.seal.watch.SignCallback
import com.syvotra.android.unfraudable.R
import com.syvotra.android.unfraudable.SignatureActivity

class SelectSignatureFragment : FlipperDialogFragment() {

    var signCallback: SignCallback? = null

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

        if (requestCode == 203 && resultCode == Activity.RESULT_OK) {
            val name = AppPrefs.instance.getSignatureName()
            val source = AppPrefs.instance.prefs.getString("signature-source", "")

            // If no callback is set, the result is dropped and the dialog stays open.
            if (signCallback != null) {
                signCallback!!.onSignResult(source, name)
                dismiss()
            }
        }
    }

    override fun populateFlipper(inflater: LayoutInflater, parent: ViewFlipper) {

        val signDialog = inflater.inflate(R.layout.fragment_select_signature, parent, false)

        signDialog.setBackgroundResource(R.drawable.bg_second_title)

        val wm = AppContext.instance.getContext().getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display = wm.defaultDisplay
        val outSize = Point()
        display.getSize(outSize)
        // Only the width is set, to the full display width; the height stays as the inflated
        // layout gives it.
        signDialog.layoutParams.width = outSize.x
        val title = getString(R.string.signature_select)

        val titleView = signDialog.findViewById<TextView>(ViewIds.title)!!
        titleView.text = title
        signDialog.findViewById<View>(ViewIds.close)!!.setOnClickListener(clickListener)
        signDialog.findViewById<View>(R.id.create_signature)!!.setOnClickListener(clickListener)

        parent.addView(signDialog)
    }

    /**
     * This property initializer runs while the fragment is constructed, so the listener already
     * exists when populateFlipper attaches it, even though it is declared further down.
     */
    private val clickListener = View.OnClickListener { v ->
        when(v.id) {
            R.id.create_signature -> {
                val intent = Intent()
                intent.setClass(requireContext(), SignatureActivity::class.java);
                startActivityForResult(intent, 203)
            }

            R.id.add ->  {

            }

            else ->  dismiss()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
