package app.list

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import api.model.ListItem
import api.model.PageState
import app.keyboard.KeyboardHeightWatcher
import com.syvotra.android.unfraudable.R

class ValueInputHolder(itemView: View, listenerProvider: BaseViewHolder.ListenerProvider?) : BaseViewHolder(itemView, listenerProvider, true) {
    val valueInput: EditText = itemView.findViewById<EditText>(R.id.value_input)!!
    val inputShow: TextView = itemView.findViewById<TextView>(R.id.input_show)!!
    val valueGive: TextView = itemView.findViewById<TextView>(R.id.value_give)!!
    val statusSelected: View = itemView.findViewById<View>(R.id.status_selected)!!
    override fun bind(item: ListItem, position: Int) {
        val pageState = item as PageState
        statusSelected.visibility = if (pageState.hasMore) View.VISIBLE else View.GONE
        val resources = valueInput.resources
        valueGive.text = resources.getString(R.string.give) + resources.getString(R.string.rmb) + pageState.total
        // A positive page means a value was already chosen, so show it read-only; tapping it
        // returns to editing.
        if (pageState.page > 0) {
            valueInput.visibility = View.GONE
            inputShow.visibility = View.VISIBLE
            inputShow.text = resources.getString(R.string.rmb) + pageState.page
        } else {
            valueInput.visibility = View.VISIBLE
            inputShow.visibility = View.GONE
        }
    }

    init {
        inputShow.setOnClickListener {
            valueInput.visibility = View.VISIBLE
            inputShow.visibility = View.GONE
        }
        val activity = itemView.context as Activity
        val watcher = KeyboardHeightWatcher(activity)
        watcher.listener = object : KeyboardHeightWatcher.KeyboardListener {
            override fun onKeyboardShown(height: Int) {
            }

            override fun onKeyboardHidden(height: Int) {
                // item is read when the keyboard hides, so the value goes to whichever item is
                // bound at that moment.
                val pageState = item as? PageState
                if (pageState != null) {
                    // An empty or non-numeric field commits nothing.
                    val value = valueInput.text.toString().toIntOrNull() ?: return
                    pageState.page = value
                    // Reset first so a value outside every tier shows zero bonus.
                    pageState.total = 0
                    // A zero input takes the first tier's minimum; otherwise the tier containing the value gives the bonus
                    pageState.items?.let { tiers ->
                        for (tier in tiers) {
                            // Tiers 100–499 give 10 and 500–999 give 50: input 600 gives total 50;
                            // input 0 sets page 100, total 10; input 50 matches none, total stays
                            // 0.
                            if (0 == value) {
                                pageState.page = tier.min
                            } else if (value < tier.min || value > tier.max) {
                                continue
                            }
                            pageState.total = tier.give_money.toInt()
                            break
                        }
                    }
                    val resources = valueInput.resources
                    valueGive.text = resources.getString(R.string.give) + resources.getString(R.string.rmb) + pageState.total
                    inputShow.text = resources.getString(R.string.rmb) + pageState.page
                    valueInput.visibility = View.GONE
                    inputShow.visibility = View.VISIBLE
                    val inputMethodManager = valueInput.context.getSystemService(
                            Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    inputMethodManager.showSoftInput(valueInput, InputMethodManager.SHOW_FORCED)
                    inputMethodManager.hideSoftInputFromWindow(valueInput.windowToken, 0)

                    // When no provider remains, the new value is stored but not reported.
                    listenerRef?.get()?.getListener()?.onItemClick(getPosition(), pageState)
                }
            }

        }
    }
}
