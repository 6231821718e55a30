/*
 * Shows the user's seals in a grid, with an add tile when the user may add seals. The constructor
 * creates the proxy, adds the add tile if allowed and sets a grid with the given span. The list
 * stays empty until loadSeals attaches the adapter and asks the proxy for seals, passing this form
 * as the ListView. showList is the result callback: it tags every item as a seal preview and
 * inserts the items in front of the last adapter entry. Taps and long presses go to SealListener,
 * chosen by each item's layoutId.
 */
package app.deal.pages

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import api.biz.SealBizProxy
import api.model.ListItem
import api.model.HintItem
import app.list.ItemAdapter
import app.list.ItemListener
import app.user.session.UserManager
import app.view.callback.ListView
import com.syvotra.android.unfraudable.R

class SealListForm : ItemListener, ListView {
    @JvmField
    val adapter = ItemAdapter()
    /**
     * loadSeals passes this form to the proxy, and results come back through showList.
     */
    @JvmField
    val sealBizProxy : SealBizProxy
    private val listener : SealListener
    private val recyclerView : RecyclerView
    constructor (activity : AppCompatActivity,
                 list: RecyclerView, span : Int, listener : SealListener) {
        this.sealBizProxy = SealBizProxy(activity)
        this.listener = listener
        this.recyclerView = list
        addAddItem()
        recyclerView.layoutManager = GridLayoutManager(activity,
            span, LinearLayoutManager.VERTICAL, false)
    }
    override fun onItemClick(position: Int, item: ListItem?) {
        // The item's layoutId field holds its row layout. item_seal_add marks the add
        // tile, and any other value counts as a seal.
        if (R.layout.item_seal_add == adapter.items.get(position)!!.layoutId) {
            listener.onAddClick()
        } else{
            this.listener.onSealClick(position)
        }
    }

    override fun onItemLongClick(position: Int, item: ListItem?): Boolean {
        // Only seal previews react to a long press, and the listener's Boolean is returned as the
        // handled flag. The add tile returns false.
        return if (R.layout.item_seal_preview == adapter.items.get(position)!!.layoutId) {
            this.listener.onSealLongClick(position)
        } else{
            false
        }
    }

    /**
     * Loading and message callbacks from the proxy are ignored.
     */
    override fun showLoading() {
    }
    override fun showMessage(message: String?) {
    }

    override fun showList(total: Int, limit: Int, items: List<ListItem>?) {
        if (items != null) {
            for (item in items) {
                // layoutId is overwritten here so that onItemClick and onItemLongClick treat these
                // items as seals and not as the add tile.
                item.layoutId = R.layout.item_seal_preview
            }
            // When the add tile exists, it is kept last. With two seals and the add tile
            // (itemCount 3), new items go in at index 2. An empty adapter inserts at 0.
            val insertion = if (adapter.itemCount > 0) adapter.itemCount - 1 else 0
            adapter.insertItems(items, insertion)
        }
    }

    /**
     * onSealLongClick's result becomes the long-press return value, while onItemClick ignores the
     * results of onSealClick and onAddClick.
     */
    interface SealListener {
        fun onSealClick(position: Int) : Boolean
        fun onSealLongClick(position: Int) : Boolean
        fun onAddClick() : Boolean
    }

    /**
     * The add tile is added only when userInfo.canAddSeal(). The constructor calls this before the
     * adapter is attached to the list.
     */
    fun addAddItem() {
        val canAdd = UserManager.instance.userInfo.canAddSeal()
        if (canAdd) {
            val item = HintItem()
            item.layoutId = R.layout.item_seal_add
            adapter.items.add(item)
            adapter.notifyDataSetChanged()
        }
    }

    fun getSeal(position: Int) : HintItem {
        // The position is an adapter index. The cast throws if the item at that index is not a
        // HintItem.
        return adapter.items!![position] as HintItem
    }

    /**
     *  如果 信并号存在，获取该信并号的列表；否则获取全部列表。
     * */
    fun loadSeals(signId : String?) {
        // The adapter is attached here and not in the constructor, so the grid shows nothing until
        // this runs.
        recyclerView.adapter = adapter
        if (signId == null || signId.isEmpty()) {
            sealBizProxy.getAllSeals(this)
        } else {
            sealBizProxy.getPersonSeals(signId, this)
        }
        // This form becomes the adapter's item listener only here, after the request has been
        // started.
        adapter.listener = this
    }
}
