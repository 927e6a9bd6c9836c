/*
 * Runs one profiling session at a time, keeping all shared state in static fields of Impl.
 * initialize stores the application context and version, then applies configuration and native
 * setup. begin builds a Session from the options and those stored values, and finish or cancel
 * ends it, destroys it and clears Impl.session so that another begin can run. Session changes and
 * listener changes are serialized on Impl.lock. TextView registration uses the separate
 * Impl.viewLock instead. A listener set while no session exists is kept and attached by the next
 * begin.
 */
package com.sytalor.library;

import android.app.Application;
import android.content.Context;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.TextView;

import com.sytalor.library.internal.EventDispatcher;
import com.sytalor.library.internal.EventType;
import com.sytalor.library.internal.Impl;
import com.sytalor.library.internal.ProfilerOptionsInternal;
import com.sytalor.library.internal.Session;
import com.sytalor.library.internal.ViewRegistry;

/**
 * Profiler class to profile applications.
 * Use ProfilerOptions to configure the profiling session.
 * <p>
 * All is needed is:
 * - Profiler.initialize(int, Context)
 * - Profiler.begin(ProfilerOptions)
 * - Profiler.finish() or Profiler.cancel()
 * <p>
 * If you need to register TextViews, use:
 * - Profiler.registerTextView(TextView, RegisterMode, RegisterType)
 */
public class Profiler {

    /**
     * Null options are rejected before the lock is taken. Inside the lock, a second begin while a
     * session exists throws instead of replacing it. The new Session reads whatever version and
     * context initialize last stored.
     */
    public static void begin(ProfilerOptions options) throws ProfilerException {
        if (options == null) {
            throw new ProfilerException(new IllegalArgumentException("ProfilerOptions cannot be null."));
        }
        synchronized (Impl.lock) {
            if (Impl.session != null) {
                throw new ProfilerException(new IllegalStateException("Profiler session was already initialized."));
            }
            ProfilerOptionsInternal optionsInternal = Impl.toInternalOptions(options);
            Impl.session = new Session(Impl.version, Impl.context, optionsInternal);
            // The begun flag drives the finally block. If setListener or Session.begin throws, the
            // half-built session is detached and destroyed, so a later begin is not refused, and
            // the exception still propagates.
            boolean begun = false;
            try {
                if (Impl.listener != null) {
                    Impl.session.setListener(Impl.listener);
                }
                Impl.session.begin();
                begun = true;
            } finally {
                if (!begun) {
                    Session failed = Impl.session;
                    // The field is cleared before destroy runs, so Impl.session is already null
                    // even if destroy itself throws.
                    Impl.session = null;
                    failed.destroy();
                }
            }
        }
    }

    public static void cancel() throws ProfilerException {
        synchronized (Impl.lock) {
            if (Impl.session == null) {
                throw new ProfilerException(new IllegalStateException("Profiler is not in progress."));
            }
            // If session.cancel() throws, destroy is skipped and the field keeps the session, so a
            // later begin is refused until cancel or finish succeeds.
            Impl.session.cancel();
            Impl.session.destroy();
            Impl.session = null;
        }
    }

    /**
     * The dispatcher is read under the lock but dispatch runs outside it, so handling a touch
     * event does not hold up begin, finish or cancel. When no dispatcher is set, the event is
     * logged and dropped without an exception.
     */
    public static void dispatchTouchEvent(MotionEvent ev) {
        EventDispatcher eventDispatcherLocal;
        synchronized (Impl.lock) {
            eventDispatcherLocal = Impl.eventDispatcher;
            if (eventDispatcherLocal == null) {
                Log.w("dispatchTouchEvent", "MotionEvent dropped. Profiling not in progress.");
                return;
            }
        }
        eventDispatcherLocal.dispatch(EventType.TOUCH, ev);
    }

    public static void finish() throws ProfilerException {
        synchronized (Impl.lock) {
            if (Impl.session == null) {
                throw new ProfilerException(new IllegalStateException("Profiler is not in progress."));
            }
            // The order is the same as cancel, but the session's finish path is used. Destroy and
            // clearing the field run only if finish returns normally.
            Impl.session.finish();
            Impl.session.destroy();
            Impl.session = null;
        }
    }

    /**
     * Only an Application instance is accepted, so passing an Activity fails even though it is a
     * Context. Re-initializing is refused while a session is active. applyConfig and
     * initializeNative run after the lock is released, using the values stored above.
     */
    public static void initialize(int version, Context context) throws ProfilerException {
        if (context == null) {
            throw new ProfilerException(new IllegalArgumentException("Context cannot be null."));
        } else if (!(context instanceof Application)) {
            throw new ProfilerException(new IllegalArgumentException("Context must be an application context."));
        }
        synchronized (Impl.lock) {
            if (Impl.session != null) {
                throw new ProfilerException(new IllegalStateException("Profiler is already in progress."));
            }
            Impl.context = context;
            Impl.version = version;
        }
        Impl.applyConfig();
        Impl.initializeNative();
    }

    /**
     * This holds viewLock rather than lock, so registering views does not contend with session
     * calls. It throws whenever Impl.viewRegistry has not been set.
     */
    public static void registerTextView(TextView textView, RegisterMode mode, RegisterType type) throws ProfilerException {
        synchronized (Impl.viewLock) {
            ViewRegistry viewRegistry = Impl.viewRegistry;
            if (viewRegistry == null) {
                throw new ProfilerException("Profiler is not initialized. Please call Profiler.initialize(...) before registering the TextView.");
            }
            viewRegistry.register(textView, mode, type);
        }
    }

    /**
     * The listener is stored in Impl.listener, so sessions started later receive it in begin. If a
     * session is running, it is also forwarded there immediately. Null is refused; use
     * unsetListener to clear it.
     */
    public static void setListener(Listener listener) throws ProfilerException {
        if (listener == null) {
            throw new ProfilerException(new IllegalArgumentException("Listener cannot be null."));
        }
        synchronized (Impl.lock) {
            Impl.listener = listener;
            if (Impl.session != null) {
                Impl.session.setListener(listener);
            }
        }
    }

    /**
     * The listener is detached from the running session before the stored one is cleared. Calling
     * this with no session or no listener does not throw.
     */
    public static void unsetListener() throws ProfilerException {
        synchronized (Impl.lock) {
            if (Impl.session != null) {
                Impl.session.unsetListener();
            }
            Impl.listener = null;
        }
    }

    /**
     * This delegates directly to Impl without taking either lock.
     */
    public static void setLogLevel(int logLevel) throws ProfilerException {
        Impl.applyLogLevel(logLevel);
    }
}
