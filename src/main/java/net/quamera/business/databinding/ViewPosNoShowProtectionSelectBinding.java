/*
 * Holds typed references to the views of the view_pos_no_show_protection_select layout: a
 * CustomRadioButton, a NumberChangeWithDescriptionView, a description text and the outer
 * LinearLayout. Callers obtain an instance only through the static inflate and bind overloads, and
 * each of them passes this layout's resource id to ViewDataBinding. The returned object is the
 * library's concrete subclass, which fills these final fields once through the protected
 * constructor.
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
import net.quamera.business.views.NumberChangeWithDescriptionView;

public abstract class ViewPosNoShowProtectionSelectBinding extends ViewDataBinding {
    /**
     * Unlike the row roots in the other bindings, the outer LinearLayout is exposed publicly here.
     * It is declared first but arrives as the constructor's last argument.
     */
    @NonNull
    public final android.widget.LinearLayout root;
    @NonNull
    public final AppCompatTextView description;
    @NonNull
    public final NumberChangeWithDescriptionView numberChange;
    @NonNull
    public final CustomRadioButton radio;
    /**
     * The argument order differs from the field order, with root last. A subclass must follow this
     * signature exactly, because description is the only text view and a wrong position fails only
     * at the cast.
     */
    protected ViewPosNoShowProtectionSelectBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatTextView description
        , NumberChangeWithDescriptionView numberChange
        , CustomRadioButton radio
    , android.widget.LinearLayout root) {
        super(_bindingComponent, _root, _localFieldCount);
        this.root = root;
        this.description = description;
        this.numberChange = numberChange;
        this.radio = radio;
    }

    /**
     * Routes to the four-argument overload with DataBindingUtil's default component. attachToRoot
     * decides whether the inflated tree is added to root or only takes its layout parameters.
     */
    @NonNull
    public static ViewPosNoShowProtectionSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewPosNoShowProtectionSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ViewPosNoShowProtectionSelectBinding>inflateInternal(inflater, R.layout.view_pos_no_show_protection_select, root, attachToRoot, component);
    }
    /**
     * Inflates detached, with a null parent and attachToRoot false, through the default component.
     */
    @NonNull
    public static ViewPosNoShowProtectionSelectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewPosNoShowProtectionSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ViewPosNoShowProtectionSelectBinding>inflateInternal(inflater, R.layout.view_pos_no_show_protection_select, null, false, component);
    }
    /**
     * Wraps a view already inflated from this layout. The cast to this type relies on the library
     * resolving the binding by this layout's id.
     */
    public static ViewPosNoShowProtectionSelectBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewPosNoShowProtectionSelectBinding bind(@NonNull View view, @Nullable Object component) {
        return (ViewPosNoShowProtectionSelectBinding)bind(component, view, R.layout.view_pos_no_show_protection_select);
    }
}
