/*
 * Gives typed access to two views of the view_custom_switch_with_label layout: an
 * AppCompatTextView named label and a CustomSwitchView named switchView. The inflate overloads all
 * reach ViewDataBinding.inflateInternal with this layout, and the bind overloads reach
 * ViewDataBinding.bind with the same id. The overloads without a component argument substitute
 * DataBindingUtil.getDefaultComponent(). The fields are final and set once by the constructor.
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
import net.quamera.business.views.CustomSwitchView;

public abstract class ViewCustomSwitchWithLabelBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatTextView label;
    @NonNull
    public final CustomSwitchView switchView;
    /**
     * Views come in as label then switchView, which the subclass takes from slots 1 and 2 of its
     * view array.
     */
    protected ViewCustomSwitchWithLabelBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatTextView label
        , CustomSwitchView switchView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.label = label;
        this.switchView = switchView;
    }

    /**
     * Inflates under a parent; if attachToRoot is false the parent only shapes layout parameters
     * and the caller attaches the returned root.
     */
    @NonNull
    public static ViewCustomSwitchWithLabelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Takes an explicit binding component; the overload above routes here with the default one.
     */
    @NonNull
    @Deprecated
    public static ViewCustomSwitchWithLabelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ViewCustomSwitchWithLabelBinding>inflateInternal(inflater, R.layout.view_custom_switch_with_label, root, attachToRoot, component);
    }
    /**
     * Inflates with no parent and unattached, so the XML root's layout parameters are not resolved
     * against a container.
     */
    @NonNull
    public static ViewCustomSwitchWithLabelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewCustomSwitchWithLabelBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ViewCustomSwitchWithLabelBinding>inflateInternal(inflater, R.layout.view_custom_switch_with_label, null, false, component);
    }
    /**
     * Wraps a view already inflated from this layout; the cast in the overload below relies on the
     * binding the library returns for view_custom_switch_with_label.
     */
    public static ViewCustomSwitchWithLabelBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewCustomSwitchWithLabelBinding bind(@NonNull View view, @Nullable Object component) {
        return (ViewCustomSwitchWithLabelBinding)bind(component, view, R.layout.view_custom_switch_with_label);
    }
}
