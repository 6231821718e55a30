/*
 * Shows one amount-entry row backed by a PageState. bind marks the selection and shows either the
 * editable field or the chosen amount with its bonus. The amount is committed when the soft
 * keyboard closes, not on each keystroke. At that point the handler parses the field, sets money
 * and giveMoney on the entry from its tiers, switches to the read-only view and reports the entry
 * to the item listener. bind and the keyboard handler write the same views, and the handler works
 * on whatever item the base class last stored.
 */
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
    /**
     * These lookups run during construction, before the init block, and each throws if the layout
     * lacks the id.
     */
    val valueInput: EditText = itemView.findViewById<EditText>(R.id.value_input)!!
    val inputShow: TextView = itemView.findViewById<TextView>(R.id.input_show)!!
    val valueGive: TextView = itemView.findViewById<TextView>(R.id.value_give)!!
    val statusSelected: View = itemView.findViewById<View>(R.id.status_selected)!!
    override fun bind(item: ListItem, position: Int) {
        // Casts to PageState, so other ListItem types throw.
        val entry = item as PageState
        statusSelected.visibility = if (entry.selected) View.VISIBLE else View.GONE
        val resources = valueInput.resources
        // A giveMoney of 0 is still shown, so a row without a bonus reads as a zero bonus.
        valueGive.text = resources.getString(R.string.give) + resources.getString(R.string.rmb) + entry.giveMoney
        // A positive money means a value was already chosen, so show it read-only; tapping it
        // returns to editing.
        if (entry.money > 0) {
            valueInput.visibility = View.GONE
            inputShow.visibility = View.VISIBLE
            inputShow.text = resources.getString(R.string.rmb) + entry.money
        } else {
            valueInput.visibility = View.VISIBLE
            inputShow.visibility = View.GONE
        }
    }

    init {
        // Going back to editing leaves money and giveMoney unchanged. They change only when the
        // keyboard next closes with a number in the field.
        inputShow.setOnClickListener {
            valueInput.visibility = View.VISIBLE
            inputShow.visibility = View.GONE
        }
        // The item view's context must be an Activity or this cast throws, and each holder creates
        // its own watcher.
        val activity = itemView.context as Activity
        val watcher = KeyboardHeightWatcher(activity)
        watcher.listener = object : KeyboardHeightWatcher.KeyboardListener {
            override fun onKeyboardShown(height: Int) {
            }

            override fun onKeyboardHidden(height: Int) {
                // item comes from the base class and may be null or another type until a PageState
                // is bound. In that case nothing happens.
                val entry = item as? PageState
                if (entry != null) {
                    // An empty or non-numeric field commits nothing.
                    val value = valueInput.text.toString().toIntOrNull() ?: return
                    entry.money = value
                    entry.giveMoney = 0
                    // A zero input takes the first tier's minimum; otherwise the tier containing the value gives the bonus
                    entry.tiers?.let { tiers ->
                        for (tier in tiers) {
                            // Tiers 100–499 give 10 and 500–999 give 50: input 600 gives giveMoney 50;
                            // input 0 sets money 100, giveMoney 10; input 50 matches none, giveMoney stays
                            // 0.
                            if (0 == value) {
                                entry.money = tier.min
                            } else if (value < tier.min || value > tier.max) {
                                continue
                            }
                            // Bounds are inclusive, so 499 and 500 each match a tier. break keeps
                            // only the first match, so list order decides if ranges overlap. With
                            // null or empty tiers, money keeps the typed value and giveMoney stays
                            // 0.
                            entry.giveMoney = tier.give_money.toInt()
                            break
                        }
                    }
                    // Refreshes both labels from the updated entry and switches to read-only, even
                    // when money ends up as 0.
                    val resources = valueInput.resources
                    valueGive.text = resources.getString(R.string.give) + resources.getString(R.string.rmb) + entry.giveMoney
                    inputShow.text = resources.getString(R.string.rmb) + entry.money
                    valueInput.visibility = View.GONE
                    inputShow.visibility = View.VISIBLE
                    val inputMethodManager = valueInput.context.getSystemService(
                            Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    inputMethodManager.showSoftInput(valueInput, InputMethodManager.SHOW_FORCED)
                    inputMethodManager.hideSoftInputFromWindow(valueInput.windowToken, 0)

                    // Passes the holder's current position and the updated entry. A null link
                    // among the reference, the provider or the listener skips the notification.
                    listenerRef?.get()?.getListener()?.onItemClick(getPosition(), entry)
                }
            }

        }
    }
}
