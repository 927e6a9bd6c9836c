/*
 * Exposes three view handles for the debug panel layout (a TextView, a header and a RecyclerView)
 * and static factories that inflate activity_debug_panel or bind an existing view. Overloads
 * without a component fetch DataBindingUtil's default component and forward to deprecated
 * overloads, which call inflateInternal or bind and cast the result.
 */
package net.quamera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;

public abstract class ActivityDebugPanelBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView appVersion;
    @NonNull
    public final net.quamera.business.views.header.SimpleTextHeaderView header;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    /**
     * Parameters come in field-name order; the concrete subclass passes each view, and it is
     * stored without checks.
     */
    protected ActivityDebugPanelBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView appVersion, net.quamera.business.views.header.SimpleTextHeaderView header, androidx.recyclerview.widget.RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appVersion = appVersion;
        this.header = header;
        this.recyclerView = recyclerView;
    }

    @NonNull
    public static ActivityDebugPanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityDebugPanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ActivityDebugPanelBinding)inflateInternal(inflater, R.layout.activity_debug_panel, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityDebugPanelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityDebugPanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ActivityDebugPanelBinding)inflateInternal(inflater, R.layout.activity_debug_panel, null, false, component);
    }
    /**
     * For a view already inflated from activity_debug_panel.
     */
    public static ActivityDebugPanelBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityDebugPanelBinding bind(@NonNull View view, @Nullable Object component) {
        // Narrows the base binding returned for the debug panel layout to this type.
        return (ActivityDebugPanelBinding)bind(component, view, R.layout.activity_debug_panel);
    }
}
