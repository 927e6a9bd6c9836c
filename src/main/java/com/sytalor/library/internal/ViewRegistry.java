package com.sytalor.library.internal;

import android.widget.TextView;

import com.sytalor.library.RegisterMode;
import com.sytalor.library.RegisterType;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The TextViews registered for profiling, held weakly so that a registered view can still be freed.
 * Registering a view again replaces its mode and type.
 */
public class ViewRegistry {
    static final class Entry {
        final WeakReference<TextView> view;
        final RegisterMode mode;
        final RegisterType type;

        Entry(TextView view, RegisterMode mode, RegisterType type) {
            this.view = new WeakReference<>(view);
            this.mode = mode;
            this.type = type;
        }
    }

    final List<Entry> entries = new ArrayList<>();

    public void register(TextView textView, RegisterMode mode, RegisterType type) {
        for (Iterator<Entry> it = entries.iterator(); it.hasNext(); ) {
            TextView registered = it.next().view.get();
            if (registered == null || registered == textView) {
                it.remove();
            }
        }
        entries.add(new Entry(textView, mode, type));
    }
}
