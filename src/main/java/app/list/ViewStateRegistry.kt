/*
 * Caches one MessageListAdapter per context and key, creating it on the first request. release
 * drops every adapter for a context.
 */
package app.list

import android.content.Context

object ViewStateRegistry {

    val adapters = HashMap<Context, MutableMap<String, MessageListAdapter>>()

    @JvmStatic
    fun getAdapter(context: Context, key: String): MessageListAdapter {
        val map = adapters.getOrPut(context) { HashMap() }
        return map.getOrPut(key) { MessageListAdapter(context) }
    }

    @JvmStatic
    fun release(context: Context) {
        adapters.remove(context)
    }

}
