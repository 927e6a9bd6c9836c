/*
 * Gives typed access to the check box and its two text views in the
 * view_custom_checkbox_with_description layout, plus static factories for a binding. Inflate
 * overloads without a component use DataBindingUtil's default and end in
 * ViewDataBinding.inflateInternal. Bind overloads look up a binding for a view already inflated
 * from that layout. A subclass passes the three views to the protected constructor, which also
 * hands the observed-field count to ViewDataBinding.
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
import net.quamera.business.views.CustomCheckBox;

public abstract class ViewCustomCheckboxWithDescriptionBinding extends ViewDataBinding {
    /**
     * checkBox is a CustomCheckBox; subText and text are AppCompatTextView instances.
     */
    @NonNull
    public final CustomCheckBox checkBox;
    @NonNull
    public final AppCompatTextView subText;
    @NonNull
    public final AppCompatTextView text;
    /**
     * Arguments must come in the order checkBox, subText, text, matching how they are stored.
     */
    protected ViewCustomCheckboxWithDescriptionBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CustomCheckBox checkBox
        , AppCompatTextView subText
        , AppCompatTextView text
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkBox = checkBox;
        this.subText = subText;
        this.text = text;
    }

    @NonNull
    public static ViewCustomCheckboxWithDescriptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewCustomCheckboxWithDescriptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ViewCustomCheckboxWithDescriptionBinding>inflateInternal(inflater, R.layout.view_custom_checkbox_with_description, root, attachToRoot, component);
    }
    @NonNull
    public static ViewCustomCheckboxWithDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and attachToRoot false, leaving the caller to place the root.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewCustomCheckboxWithDescriptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ViewCustomCheckboxWithDescriptionBinding>inflateInternal(inflater, R.layout.view_custom_checkbox_with_description, null, false, component);
    }
    public static ViewCustomCheckboxWithDescriptionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewCustomCheckboxWithDescriptionBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only if the binding found for view was created for this layout.
        return (ViewCustomCheckboxWithDescriptionBinding)bind(component, view, R.layout.view_custom_checkbox_with_description);
    }
}
