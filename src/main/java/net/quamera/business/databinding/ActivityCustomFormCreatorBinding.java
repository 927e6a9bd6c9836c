/*
 * Wraps the id-bearing views of activity_custom_form_creator: delete and save buttons, a header, a
 * preview view and a RecyclerView. It supplies static factories to inflate that layout or attach
 * to an existing tree. Factories without a component take DataBindingUtil's default and hand it to
 * the deprecated overloads, which pass R.layout.activity_custom_form_creator to ViewDataBinding.
 * The references are final and assigned only in the protected constructor, which the concrete
 * subclass calls after locating each view.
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
import net.quamera.business.lib.views.ProximaView;
import net.quamera.business.views.ActionButton;
import net.quamera.business.views.ImageActionButton;
import net.quamera.business.views.header.SimpleTextHeaderView;

public abstract class ActivityCustomFormCreatorBinding extends ViewDataBinding {
    @NonNull
    public final ImageActionButton delete;
    @NonNull
    public final SimpleTextHeaderView header;
    @NonNull
    public final ProximaView preview;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final ActionButton save;
    /**
     * Arguments follow the alphabetical order of the fields, not slot order. A subclass must pass
     * each view in the matching position, or a field receives the wrong view or a cast fails.
     */
    protected ActivityCustomFormCreatorBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageActionButton delete
        , SimpleTextHeaderView header
        , ProximaView preview
        , RecyclerView recyclerView
        , ActionButton save
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.delete = delete;
        this.header = header;
        this.preview = preview;
        this.recyclerView = recyclerView;
        this.save = save;
    }

    @NonNull
    public static ActivityCustomFormCreatorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityCustomFormCreatorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityCustomFormCreatorBinding>inflateInternal(inflater, R.layout.activity_custom_form_creator, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityCustomFormCreatorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityCustomFormCreatorBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityCustomFormCreatorBinding>inflateInternal(inflater, R.layout.activity_custom_form_creator, null, false, component);
    }
    /**
     * Meant for the top view of a tree inflated from activity_custom_form_creator; the base bind
     * result is cast here.
     */
    public static ActivityCustomFormCreatorBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityCustomFormCreatorBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityCustomFormCreatorBinding)bind(component, view, R.layout.activity_custom_form_creator);
    }
}
