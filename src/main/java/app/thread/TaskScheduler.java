/*
 * Queues tasks onto per-thread-type Handlers with an optional delay. schedule lazily creates one
 * ThreadDispatcher per ThreadType, numbers the task from that dispatcher's counter, stores it in
 * the dispatcher's runnables map under that number, and posts an empty Message carrying the number
 * in arg1. The dispatcher's handler looks the task up again when the message arrives. The static
 * Default helpers use a delay of 0 when the matching bit of defaultsMask is set.
 */
package app.thread;

import android.os.Message;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import java.util.concurrent.ConcurrentHashMap;

public final class TaskScheduler {

    /**
     * 默认helper
     */
    public static final TaskScheduler INSTANCE = new TaskScheduler();

    // 按线程类型缓存的ThreadDispatcher
    public final ConcurrentHashMap<ThreadType, ThreadDispatcher> handlers;

    public TaskScheduler() {
        this.handlers = new ConcurrentHashMap<ThreadType, ThreadDispatcher>();
    }

    /** 添加到任务队列 */
    public final synchronized boolean schedule(ThreadType threadType, int delayMillis, Runnable runnable) {
        ThreadDispatcher dispatcher;

        // The method is synchronized, so the check-then-put and the counter increment happen
        // atomically: two callers cannot create two dispatchers, and so two threads, for one type,
        // or hand out the same task id.
        if (!handlers.containsKey(threadType)) {
            dispatcher = new ThreadDispatcher(threadType);
            handlers.put(threadType, dispatcher);
        } else {
            dispatcher = handlers.get(threadType);
            if (dispatcher == null) {
                Intrinsics.throwNpe();
                throw null;
            }
        }

        boolean sent;

        if (threadType != dispatcher.threadType) {
            sent = false; // handler的类型不正确就不发送这个消息
        } else {
            Message msg = Message.obtain();
            int nextTaskId = dispatcher.nextTaskId;
            dispatcher.nextTaskId = (nextTaskId + 1);
            // Ids start at 0 and rise by one per task for that type; the handler reads the entry
            // but does not remove it.
            msg.arg1 = nextTaskId;
            dispatcher.runnables.put(msg.arg1, runnable);
            dispatcher.handler.sendMessageDelayed(msg, delayMillis);
            sent = true;
        }

        return sent;
    }

    /**
     * 添加新任务，异步执行新任务
     *
     * @param taskType 任务要执行的线程类型
     * @param delayMillis 任务提交后隔多少毫秒才开始执行
     * @param task 任务内容
     */
    public final boolean scheduleTask(ThreadType taskType, int delayMillis, Function0<Unit> task) {
        if (taskType == null) {
            Intrinsics.checkNotNullParameter(taskType, "taskType");
            throw null;
        } else if (task == null) {
            Intrinsics.checkNotNullParameter(task, "task");
            throw null;
        } else {
            return schedule(taskType, delayMillis, new TaskRunnable(task));
        }
    }

    public static boolean scheduleTaskDefault(TaskScheduler taskScheduler, ThreadType threadType, int delayMillis, Function0 task, int defaultsMask) {
        // With the 2 bit of defaultsMask set, the passed delayMillis is ignored and 0 is used:
        // mask 2 with delayMillis 500 schedules with no delay.
        int delay = (defaultsMask & 2) != 0 ? 0 : delayMillis;
        return taskScheduler.scheduleTask(threadType, delay, task);
    }

    public final boolean scheduleOnUi(int delayMillis, Function0<Unit> task) {
        if (task == null) {
            Intrinsics.checkNotNullParameter(task, "task");
            throw null;
        } else {
            return scheduleTask(ThreadType.UI, delayMillis, task);
        }
    }

    public static boolean scheduleOnUiDefault(TaskScheduler taskScheduler, int delayMillis, Function0 task, int defaultsMask) {
        // Same for scheduleOnUi with the 1 bit: mask 1 turns delayMillis 300 into 0.
        int delay = (defaultsMask & 1) != 0 ? 0 : delayMillis;
        return taskScheduler.scheduleOnUi(delay, task);
    }

    public static final TaskScheduler NONE = null;

}
