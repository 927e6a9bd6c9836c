/*
 * Gives typed access to the views of the view_custom_radio_with_description layout: its
 * LinearLayout root, a CustomRadioButton and two AppCompatTextViews, so callers never look them up
 * by id. Every inflate overload ends in ViewDataBinding.inflateInternal with this layout, and
 * every bind overload ends in ViewDataBinding.bind with the same layout id. The object returned is
 * whatever concrete binding the data binding library maps to that layout, such as
 * ViewCustomRadioWithDescriptionBindingImpl. The constructor fills the final fields once and they
 * never change.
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
import net.quamera.business.views.CustomRadioButton;

public abstract class ViewCustomRadioWithDescriptionBinding extends ViewDataBinding {
    /**
     * The top LinearLayout of the layout; the subclass passes it in from slot 0 of its mapped
     * views, so it is the same view the binding is rooted at.
     */
    @NonNull
    public final android.widget.LinearLayout root;
    @NonNull
    public final AppCompatTextView description;
    @NonNull
    public final CustomRadioButton radio;
    @NonNull
    public final AppCompatTextView text;
    /**
     * Parameters arrive as description, radio, text, then the layout root, and each is stored
     * unchanged; _localFieldCount is the number of observed fields, which the subclass passes as
     * zero.
     */
    protected ViewCustomRadioWithDescriptionBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatTextView description
        , CustomRadioButton radio
        , AppCompatTextView text
    , android.widget.LinearLayout root) {
        super(_bindingComponent, _root, _localFieldCount);
        this.root = root;
        this.description = description;
        this.radio = radio;
        this.text = text;
    }

    /**
     * With attachToRoot false the parent only supplies layout parameters, and the caller must add
     * the returned root to a parent itself.
     */
    @NonNull
    public static ViewCustomRadioWithDescriptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewCustomRadioWithDescriptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ViewCustomRadioWithDescriptionBinding>inflateInternal(inflater, R.layout.view_custom_radio_with_description, root, attachToRoot, component);
    }
    /**
     * Inflates with no parent and unattached, so the XML root's layout parameters are not resolved
     * against any container.
     */
    @NonNull
    public static ViewCustomRadioWithDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewCustomRadioWithDescriptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ViewCustomRadioWithDescriptionBinding>inflateInternal(inflater, R.layout.view_custom_radio_with_description, null, false, component);
    }
    /**
     * Wraps a view already inflated from this layout instead of inflating a new one; the cast
     * below relies on the binding the library returns for view_custom_radio_with_description.
     */
    public static ViewCustomRadioWithDescriptionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewCustomRadioWithDescriptionBinding bind(@NonNull View view, @Nullable Object component) {
        return (ViewCustomRadioWithDescriptionBinding)bind(component, view, R.layout.view_custom_radio_with_description);
    }
}
