package app.deal.fragment

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.page.event.ResponseModel
import app.view.callback.ListView
import api.biz.FriendPageLoader
import api.biz.MessageReadRequest
import api.model.NoticeItem
import api.model.ListItem
import api.core.RequestBuilder
import app.list.ViewStateRegistry
import com.syvotra.android.unfraudable.R

open class MessageFragment : BaseListFragment() {

    private var type: String? = null
    private var fromId: String? = null

    private lateinit var proxyMessage: MessageReadRequest

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        type = arguments?.getString("type")
        fromId = arguments?.getString("fromId")

        proxyMessage = MessageReadRequest(requireActivity() as AppCompatActivity)
    }

    /**
     * The key uses only type, so instances with the same type but different fromId share cached
     * state.
     */
    override fun getCacheKey() = "$type-message"

    override fun loadData() {
        if (canLoadMore()) {
            val adapter = ViewStateRegistry.getAdapter(requireContext(), getCacheKey())

            val client = proxyMessage
            // The next page number is items held divided by page size, e.g. 40 items at 20 per
            // page gives page 2. A pageSize of 0 before any page has loaded gives page 0 and avoids
            // division by zero.
            val pageNo =
                if(adapter.pageSize > 0)
                adapter.itemCount / adapter.pageSize
                else 0
            // The "fromId" argument must be present; otherwise this throws.
            val id = fromId!!

            val uiLoader = object : ListView {

                override fun showList(total: Int, pageSize: Int, list: List<ListItem>?) {
                    adapter.total = total
                    // The page size from the response is kept in pageSize for the next page-number
                    // calculation.
                    adapter.pageSize = pageSize
                    if (list != null && list.isNotEmpty()) {

                        // layoutId carries the row layout. Read messages use item_talk_sgin_to;
                        // unread ones use item_talk_sign_from.
                        list.forEach { item ->
                            item.layoutId =
                                if ((item as NoticeItem).read)
                                    R.layout.item_talk_sgin_to
                                else
                                    R.layout.item_talk_sign_from
                        }

                        adapter.appendItems(list)
                    } else {
                        adapter.showNoData()
                    }
                }

                // This hides the loading view, and showLoading shows it.
                override fun showMessage(message: String?) {
                    adapter.setLoadingVisible(false)
                }

                override fun showLoading() {
                    adapter.setLoadingVisible(true)
                }
            }

            // Makes the loading view visible before the request is sent.
            uiLoader.showLoading()
            val uiOperator = FriendPageLoader(id, pageNo, uiLoader)
            val processor = RequestBuilder()
            val request = processor.setApiName("/api/v1/miniProgram/message/friend")
                .setContentType("application/json")
                .setParams(null)
                .setUiOperator(uiOperator)
            request.setResponseClass(ResponseModel::class.java)
            client.messageApi.sendRequest(request)
        }

    }

    override fun onItemClick(position: Int, item: ListItem?) {

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun clearList() {

    }
}
