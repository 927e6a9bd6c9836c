/*
 * Declares the typed handle for the blast-template-group layout: a header view and a RecyclerView,
 * both fixed once by the constructor. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.activity_blast_template_group. Every bind overload
 * ends in ViewDataBinding.bind with the same layout id. The overloads that take no component
 * argument supply DataBindingUtil.getDefaultComponent().
 */
package net.quamera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;

public abstract class ActivityBlastTemplateGroupBinding extends ViewDataBinding {
    @NonNull
    public final net.quamera.business.views.header.SimpleTextHeaderView header;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    /**
     * Subclasses pass the views they took from the inflated hierarchy; both fields are final, so
     * these references cannot be replaced after construction.
     */
    protected ActivityBlastTemplateGroupBinding(Object _bindingComponent, View _root, int _localFieldCount
        , net.quamera.business.views.header.SimpleTextHeaderView header
        , androidx.recyclerview.widget.RecyclerView recyclerView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.header = header;
        this.recyclerView = recyclerView;
    }

    /**
     * With attachToRoot true the new layout is added to root; with false, root, when given, only
     * supplies layout parameters for the inflated root view.
     */
    @NonNull
    public static ActivityBlastTemplateGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityBlastTemplateGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Casts the result of inflateInternal; the layout id here must stay the one this class
        // describes for the cast to match.
        return (ActivityBlastTemplateGroupBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_blast_template_group, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityBlastTemplateGroupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityBlastTemplateGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Passes a null parent and false, so the returned layout is detached and the caller must
        // add it to a parent.
        return (ActivityBlastTemplateGroupBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_blast_template_group, null, false, bindingComponent);
    }
    @NonNull
    public static ActivityBlastTemplateGroupBinding bind(@NonNull View view) {
        // Wraps a view already inflated from this layout instead of inflating a new one.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityBlastTemplateGroupBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The layout id is passed along so the binding that comes back is cast against this
        // layout.
        return (ActivityBlastTemplateGroupBinding)bind(bindingComponent, view, R.layout.activity_blast_template_group);
    }
}
