/*
 * Gives typed access to the two value pickers, hint header and action button of the
 * activity_service_gap_hole layout, and offers static ways to inflate that layout or bind an
 * already inflated view to it. Each factory ends in ViewDataBinding.inflateInternal or bind with
 * this layout's resource id. The library then builds the concrete subclass, which fills these
 * final fields once through the protected constructor. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent().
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
import net.quamera.business.views.ValuePickerView;
import net.quamera.business.views.header.HeaderWithHintView;

public abstract class ActivityServiceGapHoleBinding extends ViewDataBinding {
    @NonNull
    public final ValuePickerView after;
    @NonNull
    public final ValuePickerView duration;
    @NonNull
    public final HeaderWithHintView header;
    @NonNull
    public final ActionButton save;
    /**
     * Arguments follow the fields' alphabetical order. after and duration share a type, so a
     * subclass that swaps them still compiles, and the mistake only shows as wrong views at
     * runtime.
     */
    protected ActivityServiceGapHoleBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ValuePickerView after
        , ValuePickerView duration
        , HeaderWithHintView header
        , ActionButton save
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.after = after;
        this.duration = duration;
        this.header = header;
        this.save = save;
    }

    /**
     * With attachToRoot true the inflated tree is added to root; with false, root only supplies
     * layout parameters for it.
     */
    @NonNull
    public static ActivityServiceGapHoleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityServiceGapHoleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityServiceGapHoleBinding>inflateInternal(inflater, R.layout.activity_service_gap_hole, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityServiceGapHoleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityServiceGapHoleBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityServiceGapHoleBinding>inflateInternal(inflater, R.layout.activity_service_gap_hole, null, false, component);
    }
    /**
     * The view must have been inflated from activity_service_gap_hole, since the returned fields
     * are cast from views found in its tree.
     */
    public static ActivityServiceGapHoleBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityServiceGapHoleBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityServiceGapHoleBinding)bind(component, view, R.layout.activity_service_gap_hole);
    }
}
