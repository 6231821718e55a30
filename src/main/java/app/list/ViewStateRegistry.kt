package app.list

import android.content.Context

object ViewStateRegistry {

    /**
     * Adapters are cached per context and key until release removes the whole context.
     */
    val states = HashMap<Context, MutableMap<String, MessageListAdapter>>()

    @JvmStatic
    fun getState(context: Context, state: String): MessageListAdapter {
        val map = states.getOrPut(context) { HashMap() }
        return map.getOrPut(state) { MessageListAdapter(context) }
    }

    @JvmStatic
    fun release(context: Context) {
        states.remove(context)
    }

}
