/*
 * Holds final references to the header and the scrolling list of the select-image layout, and
 * offers static factories that produce this holder. A holder comes either from inflating the
 * layout or from binding to a root view that is already inflated. Every factory resolves to the
 * same layout resource. The overloads without a component argument forward to the deprecated ones,
 * passing DataBindingUtil's default component. A concrete subclass locates the views and passes
 * them in through the protected constructor.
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
import net.quamera.business.views.SimpleUpdateOnScrollRecyclerView;
import net.quamera.business.views.header.SimpleTextHeaderView;

public abstract class ActivityBlastSelectImageBinding extends ViewDataBinding {
    @NonNull
    public final SimpleTextHeaderView header;
    @NonNull
    public final SimpleUpdateOnScrollRecyclerView recyclerView;
    /**
     * Each view reference is assigned once here. The local field count goes straight to
     * ViewDataBinding, which uses it to size its tracking of observable fields.
     */
    protected ActivityBlastSelectImageBinding(Object _bindingComponent, View _root, int _localFieldCount
        , SimpleTextHeaderView header
        , SimpleUpdateOnScrollRecyclerView recyclerView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.header = header;
        this.recyclerView = recyclerView;
    }

    @NonNull
    public static ActivityBlastSelectImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityBlastSelectImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityBlastSelectImageBinding>inflateInternal(inflater, R.layout.activity_blast_select_image, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityBlastSelectImageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityBlastSelectImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent and attach set to false, the inflated root comes back detached, so
        // the caller must add it to a container or window itself.
        return ViewDataBinding.<ActivityBlastSelectImageBinding>inflateInternal(inflater, R.layout.activity_blast_select_image, null, false, component);
    }
    public static ActivityBlastSelectImageBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityBlastSelectImageBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view is the root of the select-image layout.
        return (ActivityBlastSelectImageBinding)bind(component, view, R.layout.activity_blast_select_image);
    }
}
