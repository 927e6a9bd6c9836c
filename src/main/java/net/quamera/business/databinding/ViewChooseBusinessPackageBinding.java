/*
 * Gives typed access to the description text, image, learn-more ActionButton and CustomRadioButton
 * of the choose-business-package layout. The inflate overloads build the layout through
 * inflateInternal with R.layout.view_choose_business_package, with or without a parent; the bind
 * overloads wrap a view already inflated from it. Overloads lacking a component fill in
 * DataBindingUtil.getDefaultComponent() and forward to the deprecated form that takes one.
 */
package net.quamera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;
import net.quamera.business.views.ActionButton;
import net.quamera.business.views.CustomRadioButton;

public abstract class ViewChooseBusinessPackageBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatTextView description;
    @NonNull
    public final ImageView image;
    @NonNull
    public final ActionButton learnMore;
    @NonNull
    public final CustomRadioButton radio;
    /**
     * Fields are set once here and never change; _localFieldCount, the count of observed fields,
     * arrives as 0 from the Impl subclass.
     */
    protected ViewChooseBusinessPackageBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatTextView description
        , ImageView image
        , ActionButton learnMore
        , CustomRadioButton radio
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.description = description;
        this.image = image;
        this.learnMore = learnMore;
        this.radio = radio;
    }

    @NonNull
    public static ViewChooseBusinessPackageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Forwards with the default component so the deprecated overload does the work.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewChooseBusinessPackageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot true places the view inside root; false uses root, if any, only for layout
        // params.
        return ViewDataBinding.<ViewChooseBusinessPackageBinding>inflateInternal(inflater, R.layout.view_choose_business_package, root, attachToRoot, component);
    }
    @NonNull
    public static ViewChooseBusinessPackageBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience form with no parent, resolved through the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewChooseBusinessPackageBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent with attach false inflates a detached view with no parent layout params.
        return ViewDataBinding.<ViewChooseBusinessPackageBinding>inflateInternal(inflater, R.layout.view_choose_business_package, null, false, component);
    }
    public static ViewChooseBusinessPackageBinding bind(@NonNull View view) {
        // Wraps an existing view, forwarding with the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewChooseBusinessPackageBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id tells the base bind which binding class to construct; if the view is
        // already bound, that existing binding is returned.
        return (ViewChooseBusinessPackageBinding)bind(component, view, R.layout.view_choose_business_package);
    }
}
