package com.sytalor.library.internal;

import android.content.Context;

import com.sytalor.library.Listener;
import com.sytalor.library.ProfilerOptions;
import com.sytalor.library.ProfilerUnsatisfiedLinkException;

/**
 * The profiler's shared state. Session fields are guarded by lock, the view registry by viewLock.
 */
public final class Impl {
    public static final Object lock = new Object();
    public static final Object viewLock = new Object();

    static final String NATIVE_LIBRARY = "sytalor";

    public static Session session;
    public static Context context;
    public static int version;
    public static Listener listener;
    public static EventDispatcher eventDispatcher;
    public static ViewRegistry viewRegistry;
    /** 0 turns the SDK's own logging off; higher values log more. */
    public static volatile int logLevel;

    private Impl() {
    }

    public static Context getImplApplicationContext() {
        synchronized (lock) {
            return context;
        }
    }

    /**
     * Called under lock by Profiler.begin: the new session's events go to a new dispatcher.
     */
    public static ProfilerOptionsInternal toInternalOptions(ProfilerOptions options) {
        eventDispatcher = new EventDispatcher();
        return new ProfilerOptionsInternal(eventDispatcher);
    }

    /**
     * Readies what registering views needs once the context is known.
     */
    public static void applyConfig() {
        synchronized (viewLock) {
            if (viewRegistry == null) {
                viewRegistry = new ViewRegistry();
            }
        }
    }

    public static void initializeNative() throws ProfilerUnsatisfiedLinkException {
        try {
            System.loadLibrary(NATIVE_LIBRARY);
        } catch (UnsatisfiedLinkError e) {
            throw new ProfilerUnsatisfiedLinkException(e);
        }
    }

    public static void applyLogLevel(int level) {
        logLevel = level;
    }
}
