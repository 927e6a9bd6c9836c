/*
 * Gives typed access to the small number change layout: a label text and a NumberChangeView.
 * Callers obtain it through an inflate overload, each of which reaches inflateInternal with
 * view_small_number_change, or through bind for a view already built from that layout.
 * ViewSmallNumberChangeBindingImpl looks up the two views and passes them to the constructor.
 */
package net.quamera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;
import net.quamera.business.views.NumberChangeView;

public abstract class ViewSmallNumberChangeBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatTextView label;
    @NonNull
    public final NumberChangeView numberChange;
    /**
     * label is slot 1 and numberChange is slot 2 in the subclass, which here matches the parameter
     * order.
     */
    protected ViewSmallNumberChangeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatTextView label
        , NumberChangeView numberChange
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.label = label;
        this.numberChange = numberChange;
    }

    @NonNull
    public static ViewSmallNumberChangeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewSmallNumberChangeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // component is passed through to the base class unchanged; the non-deprecated overload
        // supplies the default one.
        return ViewDataBinding.<ViewSmallNumberChangeBinding>inflateInternal(inflater, R.layout.view_small_number_change, root, attachToRoot, component);
    }
    @NonNull
    public static ViewSmallNumberChangeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewSmallNumberChangeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Same as the overload above, but detached: null parent and attachToRoot false.
        return ViewDataBinding.<ViewSmallNumberChangeBinding>inflateInternal(inflater, R.layout.view_small_number_change, null, false, component);
    }
    /**
     * Attaches to an existing view instead of inflating, using the default component.
     */
    public static ViewSmallNumberChangeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewSmallNumberChangeBinding bind(@NonNull View view, @Nullable Object component) {
        return (ViewSmallNumberChangeBinding)bind(component, view, R.layout.view_small_number_change);
    }
}
