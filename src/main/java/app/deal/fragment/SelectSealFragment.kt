/*
 * Shows a seal-picking page inside a flipper dialog. populateFlipper inflates and sizes the page
 * and builds a SealListForm over its RecyclerView. onResume then asks that form to load the seals
 * for the signId argument. The pendingLoad flag ties the two together, so loading runs on the
 * first resume after a page is built rather than on every resume. When request code 202 comes back
 * with success, the list is emptied, the add entry is put back, and the seals load again.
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
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import context.AppContext
import app.ui.base.ViewIds
import app.dialog.confirm.FlipperDialogFragment
import app.deal.pages.SealListForm
import app.seal.watch.SignCallback
import com.syvotra.android.unfraudable.R

class SelectSealFragment : FlipperDialogFragment() {

    private lateinit var recyclerView: RecyclerView
    /**
     * This is assigned in populateFlipper, and both onActivityResult and onResume read it. Both
     * therefore need populateFlipper to have run first; otherwise the access throws
     * UninitializedPropertyAccessException.
     */
    lateinit var listForm: SealListForm
    var signCallback: SignCallback? = null
    private var pendingLoad = true

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

        if (requestCode == 202 && resultCode == Activity.RESULT_OK) {
            val adapter = listForm.adapter
            adapter.items.clear()
            adapter.notifyDataSetChanged()
            listForm.addAddItem()
            listForm.loadSeals(arguments?.getString("signId"))
        }
    }

    override fun populateFlipper(inflater: LayoutInflater, parent: ViewFlipper) {

        val sealDialog = inflater.inflate(R.layout.fragment_select_seal, parent, false)

        sealDialog.setBackgroundResource(R.drawable.bg_second_title)
        val wm = AppContext.instance.getContext().getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display = wm.defaultDisplay
        val outSize = Point()
        display.getSize(outSize)
        sealDialog.layoutParams.width = outSize.x
        // The page spans the full display width and 60% of its height; for example, a 1080 by 2400
        // display gives a 1080 by 1440 page.
        sealDialog.layoutParams.height = (outSize.y * 0.6).toInt()
        recyclerView = sealDialog.findViewById<RecyclerView>(R.id.list)!!

        parent.addView(sealDialog)
        val title = getString(R.string.seal_select)
        val listener = View.OnClickListener { dismiss() }

        val titleView = sealDialog.findViewById<TextView>(ViewIds.title)!!
        titleView.text = title
        sealDialog.findViewById<View>(ViewIds.close)!!.setOnClickListener(listener)
        listForm = SealListForm(context as AppCompatActivity,
            recyclerView, 3, SealListCallback(this))
        pendingLoad = true
    }

    override fun onResume() {
        super.onResume()

        if (pendingLoad) {
            listForm.loadSeals(arguments?.getString("signId"))
        }
        pendingLoad = false
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
