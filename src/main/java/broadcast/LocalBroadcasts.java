/*
 * Registers, sends and unregisters receivers through the app-local LocalBroadcastManager, always
 * taking it from the context held by AppContext, which must be set before any call.
 */
package broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import context.AppContext;

import kotlin.jvm.internal.Intrinsics;

/**
 * 功能: 广播接口，包括接收和发送等功能
 */
public final class LocalBroadcasts {
	public static final void register(String action, BroadcastReceiver receiver) {
		if (receiver == null) {
			// Reached only when receiver is null, so this throws instead of registering.
			Intrinsics.checkNotNullParameter(receiver, "receiver");
		}
		Context context = AppContext.instance.getContext();
		IntentFilter intentFilter = new IntentFilter(action);
		// The filter matches only the single given action.
		LocalBroadcastManager.getInstance(context).registerReceiver(receiver, intentFilter);
	}

	/**
	 * 功能: 同步发送本地广播
	 */
	public static final void send(Intent intent) {
		// Receivers matching the intent run on the calling thread before this returns.
		LocalBroadcastManager.getInstance(AppContext.instance.getContext()).sendBroadcastSync(intent);
	}

	public static final void unregister(BroadcastReceiver receiver) {
		if (receiver == null) {
			Intrinsics.checkNotNullParameter(receiver, "receiver");
		}
		LocalBroadcastManager.getInstance(AppContext.instance.getContext()).unregisterReceiver(receiver);
	}
}
