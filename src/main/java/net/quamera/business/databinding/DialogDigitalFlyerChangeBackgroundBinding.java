/*
 * Gives typed access to the views of the digital-flyer background dialog: a collapse ImageView, a
 * MaxHeightLinearLayout content area, a SimpleUpdateOnScrollRecyclerView and the outer
 * RelativeLayout. It either inflates R.layout.dialog_digital_flyer_change_background or attaches
 * to a view already inflated from it. All inflate overloads reach ViewDataBinding.inflateInternal
 * with that layout id, and all bind overloads reach the inherited bind with it. The short forms
 * supply DataBindingUtil's default component. The concrete subclass assigns the four fields once
 * through the protected constructor.
 */
package net.quamera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;
import net.quamera.business.views.MaxHeightLinearLayout;
import net.quamera.business.views.SimpleUpdateOnScrollRecyclerView;

/**
 * The fields are final and non-null, so the list and the collapse control can be configured right
 * after inflation without any id lookups.
 */
public abstract class DialogDigitalFlyerChangeBackgroundBinding extends ViewDataBinding {
    @NonNull
    public final ImageView collapse;
    @NonNull
    public final MaxHeightLinearLayout content;
    @NonNull
    public final SimpleUpdateOnScrollRecyclerView recyclerView;
    @NonNull
    public final RelativeLayout root;

    protected DialogDigitalFlyerChangeBackgroundBinding(Object _bindingComponent, View _root,
            int _localFieldCount, ImageView collapse, MaxHeightLinearLayout content,
            SimpleUpdateOnScrollRecyclerView recyclerView, RelativeLayout root) {
        super(_bindingComponent, _root, _localFieldCount);
        this.collapse = collapse;
        this.content = content;
        this.recyclerView = recyclerView;
        this.root = root;
    }

    @NonNull
    public static DialogDigitalFlyerChangeBackgroundBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, the parent only provides layout parameters, and the caller must
        // add the returned root to a container itself.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
     */
    @NonNull
    @Deprecated
    public static DialogDigitalFlyerChangeBackgroundBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<DialogDigitalFlyerChangeBackgroundBinding>inflateInternal(inflater, R.layout.dialog_digital_flyer_change_background, root, attachToRoot, component);
    }

    @NonNull
    public static DialogDigitalFlyerChangeBackgroundBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflating with no parent leaves the root's layout_ attributes unapplied until the view
        // is placed in a container.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @deprecated use {@link #inflate(LayoutInflater)}
     */
    @NonNull
    @Deprecated
    public static DialogDigitalFlyerChangeBackgroundBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<DialogDigitalFlyerChangeBackgroundBinding>inflateInternal(inflater, R.layout.dialog_digital_flyer_change_background, null, false, component);
    }

    public static DialogDigitalFlyerChangeBackgroundBinding bind(@NonNull View view) {
        // Binds to an existing view tree by looking up the binding registered for this layout id.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @deprecated use {@link #bind(View)}
     */
    @Deprecated
    public static DialogDigitalFlyerChangeBackgroundBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The cast holds only for a view inflated from dialog_digital_flyer_change_background.
        return (DialogDigitalFlyerChangeBackgroundBinding)bind(component, view, R.layout.dialog_digital_flyer_change_background);
    }
}
