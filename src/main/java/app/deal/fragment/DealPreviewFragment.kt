package app.deal.fragment

import android.content.Context
import android.graphics.Point
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import context.AppContext
import api.biz.SignRepository
import app.deal.pages.PageScrollListener
import com.syvotra.android.unfraudable.R

/**
 * 合约阅读界面
 */
class DealPreviewFragment(private val keyName: String?,
                          private val repository: SignRepository?) : DialogFragment() {

    // The system builds a shown dialog again with this one (a turned screen, a restored process);
    // the document's key comes back from the arguments.
    constructor() : this(null, null)

    init {
        if (keyName != null) arguments = Bundle().apply { putString("dealId", keyName) }
    }

    private var rootElement: View? = null

    private lateinit var list: RecyclerView
    private lateinit var pageScrollListener: PageScrollListener

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        rootElement = null

        rootElement = inflater.inflate(R.layout.form_deal_preview, container, false)
        list = rootElement!!.findViewById<RecyclerView>(R.id.page_list)!!

        val wm = AppContext.instance.getContext().getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display = wm.defaultDisplay
        val outSize = Point()
        display.getSize(outSize)
        val listParams = list.layoutParams
        // The page list takes 80% of the screen in each direction, e.g. 1080x1920 gives 864x1536.
        listParams.width = (outSize.x * 0.8f).toInt()
        listParams.height = (outSize.y * 0.8f).toInt()

        // keyName must be non-null by now; otherwise this throws.
        pageScrollListener = PageScrollListener(list, (keyName ?: arguments?.getString("dealId"))!!)

        return rootElement
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // The loader is set on every resume. pageScrollListener always exists by then because
        // onCreateView runs first.
        pageScrollListener.setLoader(repository ?: SignRepository(requireActivity() as AppCompatActivity), true)
    }
}
