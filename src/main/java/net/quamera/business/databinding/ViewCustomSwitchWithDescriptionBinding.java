/*
 * Gives typed access to two views of the view_custom_switch_with_description layout: a
 * CustomSwitchWithLabelView named switchView and an AppCompatTextView named description. The
 * inflate overloads all reach ViewDataBinding.inflateInternal with this layout, and the bind
 * overloads reach ViewDataBinding.bind with the same id. The overloads without a component
 * argument substitute DataBindingUtil.getDefaultComponent(). The fields are final and set once by
 * the constructor.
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
import net.quamera.business.views.CustomSwitchWithLabelView;

public abstract class ViewCustomSwitchWithDescriptionBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatTextView description;
    @NonNull
    public final CustomSwitchWithLabelView switchView;
    /**
     * Parameters come in as description then switchView; the subclass maps them from slots 2 and 1
     * of its view array.
     */
    protected ViewCustomSwitchWithDescriptionBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatTextView description
        , CustomSwitchWithLabelView switchView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.description = description;
        this.switchView = switchView;
    }

    /**
     * Inflates under a parent; if attachToRoot is false, the parent only shapes layout parameters
     * and the caller must attach the returned root.
     */
    @NonNull
    public static ViewCustomSwitchWithDescriptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Accepts an explicit binding component; the three-argument overload above routes here with
     * the default one.
     */
    @NonNull
    @Deprecated
    public static ViewCustomSwitchWithDescriptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ViewCustomSwitchWithDescriptionBinding>inflateInternal(inflater, R.layout.view_custom_switch_with_description, root, attachToRoot, component);
    }
    /**
     * Inflates unattached and without a parent, so the XML root's layout parameters are not
     * resolved against a container.
     */
    @NonNull
    public static ViewCustomSwitchWithDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewCustomSwitchWithDescriptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ViewCustomSwitchWithDescriptionBinding>inflateInternal(inflater, R.layout.view_custom_switch_with_description, null, false, component);
    }
    /**
     * Wraps a view already inflated from this layout; the cast in the overload below relies on the
     * binding the library returns for view_custom_switch_with_description.
     */
    public static ViewCustomSwitchWithDescriptionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewCustomSwitchWithDescriptionBinding bind(@NonNull View view, @Nullable Object component) {
        return (ViewCustomSwitchWithDescriptionBinding)bind(component, view, R.layout.view_custom_switch_with_description);
    }
}
