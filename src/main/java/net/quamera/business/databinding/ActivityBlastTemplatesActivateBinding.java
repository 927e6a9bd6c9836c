/*
 * Holds the header, a RecyclerView, a cancel ActionButton and a template-activation view from the
 * blast templates activate layout. Instances come only from the static factories, which either
 * inflate that layout or bind to its existing root. The factories without a component pass
 * DataBindingUtil's default one on to their deprecated counterparts. Views come into the protected
 * constructor already located and typed by a subclass.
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
import net.quamera.business.views.ActionButton;
import net.quamera.business.views.BlastTemplateToActivateView;
import net.quamera.business.views.header.SimpleTextHeaderView;

public abstract class ActivityBlastTemplatesActivateBinding extends ViewDataBinding {
    @NonNull
    public final BlastTemplateToActivateView activate;
    @NonNull
    public final ActionButton cancel;
    @NonNull
    public final SimpleTextHeaderView header;
    @NonNull
    public final RecyclerView recyclerView;
    /**
     * Arguments follow the alphabetical order of the fields: activate, cancel, header,
     * recyclerView. Any subclass must pass them in this order.
     */
    protected ActivityBlastTemplatesActivateBinding(Object _bindingComponent, View _root, int _localFieldCount
        , BlastTemplateToActivateView activate
        , ActionButton cancel
        , SimpleTextHeaderView header
        , RecyclerView recyclerView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.activate = activate;
        this.cancel = cancel;
        this.header = header;
        this.recyclerView = recyclerView;
    }

    @NonNull
    public static ActivityBlastTemplatesActivateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is false, root only provides layout parameters; when it is true, the
        // inflated tree is also added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityBlastTemplatesActivateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityBlastTemplatesActivateBinding>inflateInternal(inflater, R.layout.activity_blast_templates_activate, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityBlastTemplatesActivateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityBlastTemplatesActivateBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates detached, with no parent, so the caller owns placing the returned tree.
        return ViewDataBinding.<ActivityBlastTemplatesActivateBinding>inflateInternal(inflater, R.layout.activity_blast_templates_activate, null, false, component);
    }
    public static ActivityBlastTemplatesActivateBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityBlastTemplatesActivateBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only if the view is the root of the activate layout.
        return (ActivityBlastTemplatesActivateBinding)bind(component, view, R.layout.activity_blast_templates_activate);
    }
}
