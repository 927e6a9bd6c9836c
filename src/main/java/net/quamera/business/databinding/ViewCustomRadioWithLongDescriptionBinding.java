/*
 * Gives typed access to three views of the view_custom_radio_with_long_description layout: a
 * CustomRadioButton and two AppCompatTextViews named description and text. The root LinearLayout
 * is not exposed as a field here; callers reach it through the base class. Every inflate overload
 * reaches ViewDataBinding.inflateInternal with this layout. Every bind overload reaches
 * ViewDataBinding.bind with the same layout id. Overloads without a component argument substitute
 * DataBindingUtil.getDefaultComponent().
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

public abstract class ViewCustomRadioWithLongDescriptionBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatTextView description;
    @NonNull
    public final CustomRadioButton radio;
    @NonNull
    public final AppCompatTextView text;
    /**
     * Called by the subclass once the views are found; the three views are stored in the order
     * description, radio, text and never reassigned.
     */
    protected ViewCustomRadioWithLongDescriptionBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatTextView description
        , CustomRadioButton radio
        , AppCompatTextView text
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.description = description;
        this.radio = radio;
        this.text = text;
    }

    /**
     * Inflates under the given parent; when attachToRoot is false the parent only shapes layout
     * parameters and the caller must add the returned root itself.
     */
    @NonNull
    public static ViewCustomRadioWithLongDescriptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Kept for callers that supply their own binding component; the non-deprecated overload above
     * routes here with the default one.
     */
    @NonNull
    @Deprecated
    public static ViewCustomRadioWithLongDescriptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ViewCustomRadioWithLongDescriptionBinding>inflateInternal(inflater, R.layout.view_custom_radio_with_long_description, root, attachToRoot, component);
    }
    /**
     * Inflates without a parent or attachment, so the XML root's layout parameters are not
     * resolved against any container.
     */
    @NonNull
    public static ViewCustomRadioWithLongDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewCustomRadioWithLongDescriptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ViewCustomRadioWithLongDescriptionBinding>inflateInternal(inflater, R.layout.view_custom_radio_with_long_description, null, false, component);
    }
    /**
     * Wraps a view that was already inflated from this layout; the cast in the overload below
     * relies on the binding the library returns for view_custom_radio_with_long_description.
     */
    public static ViewCustomRadioWithLongDescriptionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewCustomRadioWithLongDescriptionBinding bind(@NonNull View view, @Nullable Object component) {
        return (ViewCustomRadioWithLongDescriptionBinding)bind(component, view, R.layout.view_custom_radio_with_long_description);
    }
}
