/*
 * Exposes the two id-bearing views of the activity_connection_logs layout as final fields and
 * offers static factories that either inflate that layout or wrap a view tree already built from
 * it. The overloads without a component fetch DataBindingUtil's default component and delegate to
 * the deprecated overloads that take one. Those call into ViewDataBinding with
 * R.layout.activity_connection_logs. A concrete subclass fills the fields through the protected
 * constructor.
 */
package net.quamera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import net.quamera.business.R;
import net.quamera.business.views.header.HeaderWithRightButtonView;

public abstract class ActivityConnectionLogsBinding extends ViewDataBinding {
    @NonNull
    public final HeaderWithRightButtonView header;
    @NonNull
    public final RecyclerView recyclerView;
    /**
     * The caller supplies views it has already located in the inflated tree. _localFieldCount
     * tells the base class how many observable fields to track; ActivityConnectionLogsBindingImpl
     * passes 0.
     */
    protected ActivityConnectionLogsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , HeaderWithRightButtonView header
        , RecyclerView recyclerView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.header = header;
        this.recyclerView = recyclerView;
    }

    /**
     * With attachToRoot true the inflated tree is added to root. With false, root only lends
     * layout parameters and the caller must add the returned root view itself.
     */
    @NonNull
    public static ActivityConnectionLogsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityConnectionLogsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityConnectionLogsBinding>inflateInternal(inflater, R.layout.activity_connection_logs, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityConnectionLogsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityConnectionLogsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityConnectionLogsBinding>inflateInternal(inflater, R.layout.activity_connection_logs, null, false, component);
    }
    /**
     * Pass the top view of a hierarchy inflated from activity_connection_logs; the base result is
     * cast to this type.
     */
    public static ActivityConnectionLogsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityConnectionLogsBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityConnectionLogsBinding)bind(component, view, R.layout.activity_connection_logs);
    }
}
