/*
 * Gives typed access to the three views of the register details layout: a details item view, a
 * header and a list. The inflate overloads create the tree from that layout, and the bind
 * overloads wrap an existing tree. Each overload without a component argument passes the default
 * component to its deprecated form. All paths end in ViewDataBinding helpers that return the
 * concrete subclass, which sets the final fields through the protected constructor.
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
import net.quamera.business.views.header.SimpleTextHeaderView;
import net.quamera.business.views.pos.PosRegisterItemView;

/**
 * Callers hold this abstract type, and the subclass decides which found view fills each field.
 */
public abstract class ActivityPosRegisterDetailsBinding extends ViewDataBinding {
    @NonNull
    public final PosRegisterItemView details;
    @NonNull
    public final SimpleTextHeaderView header;
    @NonNull
    public final RecyclerView recyclerView;
    /**
     * Arguments follow alphabetical field order (details, header, recyclerView), which the
     * subclass must match.
     */
    protected ActivityPosRegisterDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , PosRegisterItemView details
        , SimpleTextHeaderView header
        , RecyclerView recyclerView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.details = details;
        this.header = header;
        this.recyclerView = recyclerView;
    }

    @NonNull
    public static ActivityPosRegisterDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityPosRegisterDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Uses the register details layout id; attachToRoot decides whether the new root is added
        // to root.
        return ViewDataBinding.<ActivityPosRegisterDetailsBinding>inflateInternal(inflater, R.layout.activity_pos_register_details, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityPosRegisterDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityPosRegisterDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent and no attaching, the caller must place the root view itself.
        return ViewDataBinding.<ActivityPosRegisterDetailsBinding>inflateInternal(inflater, R.layout.activity_pos_register_details, null, false, component);
    }
    public static ActivityPosRegisterDetailsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityPosRegisterDetailsBinding bind(@NonNull View view, @Nullable Object component) {
        // Casts the helper's base binding to this type.
        return (ActivityPosRegisterDetailsBinding)bind(component, view, R.layout.activity_pos_register_details);
    }
}
