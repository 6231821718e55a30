/*
 * Owns one Handler for one ThreadType plus the table of tasks waiting on it. For UI the handler
 * runs on the main looper; every other type gets its own started HandlerThread named by the type's
 * label. TaskScheduler puts each Runnable into runnables under an id and sends a Message with that
 * id in arg1; ThreadHandler looks the id up and runs the task on the handler's thread, ignoring
 * ids with no entry.
 */
package app.thread;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import kotlin.jvm.internal.Intrinsics;

import java.util.concurrent.ConcurrentHashMap;

/**
 * 任务处理
 *
 */
public final class ThreadDispatcher {

    public final ThreadType threadType;
    public int nextTaskId;

    public final ConcurrentHashMap<Integer, Runnable> runnables;

    public Handler handler;
    public HandlerThread thread;

    public final class ThreadHandler extends Handler {

        /**
         * @see Handler#Handler(Looper)
         */
        public ThreadHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            if (msg == null) {
                Intrinsics.checkNotNullParameter(msg, "msg");
                throw null;
            }
            int taskId = msg.arg1;
            Runnable runnable = runnables.get(taskId);
            if (runnable != null) {
                runnable.run();
            }
            super.handleMessage(msg);
        }
    }

    /**
     * 初始化指定类型的handler
     *
     */
    public ThreadDispatcher(ThreadType threadType) {
        if (threadType == null) {
            Intrinsics.checkNotNullParameter(threadType, "threadType");
            throw null;
        }
        this.threadType = threadType;
        this.runnables = new ConcurrentHashMap<Integer, Runnable>();
        ThreadHandler threadHandler;
        if (threadType != ThreadType.UI) {
            thread = new HandlerThread(threadType.label);
            // start must precede getLooper: on a thread not yet alive getLooper returns null, and
            // after start it waits until the looper is ready.
            thread.start();
            if (thread == null) {
                Intrinsics.throwUninitializedPropertyAccessException("thread");
                throw null;
            }
            Looper looper = thread.getLooper();
            Intrinsics.checkNotNullExpressionValue(looper, "thread.looper");
            threadHandler = new ThreadHandler(looper);
        } else {
            // 特殊处理UI线程，直接初始化
            Looper mainLooper = Looper.getMainLooper();
            Intrinsics.checkNotNullExpressionValue(mainLooper, "Looper.getMainLooper()");
            threadHandler = new ThreadHandler(mainLooper);
        }
        this.handler = threadHandler;
    }

}
