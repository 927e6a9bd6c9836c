/*
 * Gives typed access to the two views of the layout, a header and an ok button, along with ways to
 * obtain it. The inflate overloads create the tree from that layout, and the bind overloads wrap a
 * tree already in place. Each overload without a component argument passes the default component
 * to its deprecated form. All paths end in ViewDataBinding helpers that return the concrete
 * subclass, which fills both final fields through the protected constructor.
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
import net.quamera.business.views.ActionButton;
import net.quamera.business.views.header.SimpleTextHeaderView;

/**
 * Callers use this abstract type, and the subclass picks the found view for each field.
 */
public abstract class ActivityPosEnableSquareBinding extends ViewDataBinding {
    @NonNull
    public final SimpleTextHeaderView header;
    @NonNull
    public final ActionButton ok;
    /**
     * Both views must be present in the tree, and the final fields keep them for the life of the
     * binding.
     */
    protected ActivityPosEnableSquareBinding(Object _bindingComponent, View _root, int _localFieldCount
        , SimpleTextHeaderView header
        , ActionButton ok
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.header = header;
        this.ok = ok;
    }

    @NonNull
    public static ActivityPosEnableSquareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityPosEnableSquareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The layout id ties this binding to its single layout, and attachToRoot decides whether
        // the new root joins the parent.
        return ViewDataBinding.<ActivityPosEnableSquareBinding>inflateInternal(inflater, R.layout.activity_pos_enable_square, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityPosEnableSquareBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityPosEnableSquareBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates detached with no parent, so the caller must add the root to a container.
        return ViewDataBinding.<ActivityPosEnableSquareBinding>inflateInternal(inflater, R.layout.activity_pos_enable_square, null, false, component);
    }
    public static ActivityPosEnableSquareBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityPosEnableSquareBinding bind(@NonNull View view, @Nullable Object component) {
        // Narrows the base binding from the helper to this type.
        return (ActivityPosEnableSquareBinding)bind(component, view, R.layout.activity_pos_enable_square);
    }
}
