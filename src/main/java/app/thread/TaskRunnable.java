/*
 * Wraps a Kotlin no-argument function as a Runnable so TaskScheduler can queue it; each run
 * invokes it once.
 */
package app.thread;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * 适配器(将无参数的lambda类型的适配为Runnable)
 *
 */
public final class TaskRunnable implements Runnable {

    public final Function0<Unit> task;

    public TaskRunnable(Function0<Unit> task) {
        this.task = task;
    }

    @Override
    public final void run() {
        task.invoke();
    }

}
