package app.thread;

import e.i;
import e.m.a.a_2;

/**
 * 适配器(将无参数的lambda类型的适配为Runnable)
 *
 */
public final class TaskRunnable implements Runnable {

    public final a_2<i> task;

    public TaskRunnable(a_2<i> task) {
        this.task = task;
    }

    @Override
    public final void run() {
        // Runs on the looper thread of the dispatcher that received the task.
        task.b();
    }

}
