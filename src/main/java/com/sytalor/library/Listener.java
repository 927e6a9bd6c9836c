package com.sytalor.library;

/**
 * Receives the state changes of a profiling session. The strings are the session's result or error
 * details, and may be null.
 */
public interface Listener {
    void onBegin(String string);

    void onCancel();

    void onSuccess(String string);

    void onError(String string, String string2);
}
