package com.sytalor.library.internal;

import android.os.Handler;
import android.os.HandlerThread;

import nth.protobuf.common.ConfigurationOuterClass.Configuration;

/**
 * A task that collects data between runs on a thread of its own: listeners registered with
 * getTaskHandler() are called there. Interrupt stops the thread; after that nothing may be
 * registered (check isThreadLooperStopped() under getTaskLooperMonitor()).
 */
public abstract class TaskLooper extends InterruptibleTask {
    private final Object taskLooperMonitor = new Object();
    private final HandlerThread thread;
    private final Handler taskHandler;
    private boolean threadLooperStopped = false;

    protected TaskLooper() {
        thread = new HandlerThread(getClass().getSimpleName());
        thread.start();
        taskHandler = new Handler(thread.getLooper());
    }

    public abstract void setupWithConfig(ProfilerOptionsInternal options, Configuration config);

    public Handler getTaskHandler() {
        return taskHandler;
    }

    public Object getTaskLooperMonitor() {
        return taskLooperMonitor;
    }

    public boolean isThreadLooperStopped() {
        synchronized (taskLooperMonitor) {
            return threadLooperStopped;
        }
    }

    @Override
    public void Interrupt() {
        synchronized (taskLooperMonitor) {
            threadLooperStopped = true;
            thread.quitSafely();
        }
    }

    /**
     * Called when the session ends; stops the thread unless a task does more.
     */
    public void Finish() {
        Interrupt();
    }
}
