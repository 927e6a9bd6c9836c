/*
 * Gives typed access to the two views of the registers layout, a header with a hint and a
 * scrolling list. The inflate overloads create the tree from that layout, and the bind overloads
 * wrap an existing tree. Overloads without a component argument pass the default component to
 * their deprecated forms. Each path ends in a ViewDataBinding helper that returns the layout's
 * concrete subclass, which sets both final fields through the protected constructor.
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
import net.quamera.business.views.header.HeaderWithHintView;

/**
 * Callers hold this abstract type, and the subclass for the layout supplies the views.
 */
public abstract class ActivityPosRegistersBinding extends ViewDataBinding {
    @NonNull
    public final HeaderWithHintView header;
    @NonNull
    public final SimpleUpdateOnScrollRecyclerView registers;
    /**
     * Both views must already have been found in the tree, and the fields are final once set.
     */
    protected ActivityPosRegistersBinding(Object _bindingComponent, View _root, int _localFieldCount
        , HeaderWithHintView header
        , SimpleUpdateOnScrollRecyclerView registers
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.header = header;
        this.registers = registers;
    }

    @NonNull
    public static ActivityPosRegistersBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityPosRegistersBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot decides whether the new root is added to root.
        return ViewDataBinding.<ActivityPosRegistersBinding>inflateInternal(inflater, R.layout.activity_pos_registers, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityPosRegistersBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityPosRegistersBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, leaving placement of the root to the
        // caller.
        return ViewDataBinding.<ActivityPosRegistersBinding>inflateInternal(inflater, R.layout.activity_pos_registers, null, false, component);
    }
    public static ActivityPosRegistersBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityPosRegistersBinding bind(@NonNull View view, @Nullable Object component) {
        // Narrows the base binding from the helper to this type.
        return (ActivityPosRegistersBinding)bind(component, view, R.layout.activity_pos_registers);
    }
}
