/*
 * Gives typed access to nine views of the activity_business_details layout: a
 * SimpleTextHeaderView, a ScrollView and seven AppCompatTextViews. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with that layout id, and every bind overload ends in the
 * inherited ViewDataBinding.bind; the result is cast to this type. Overloads without a component
 * use DataBindingUtil.getDefaultComponent().
 */
package net.quamera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * ActivityBusinessDetailsBindingImpl supplies the views to the constructor; callers work with this
 * abstract type.
 */
public abstract class ActivityBusinessDetailsBinding extends ViewDataBinding {
    /**
     * Seven of the nine fields share the AppCompatTextView type, so only the mapped layout id
     * decides which text view lands in which field.
     */
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView amenities;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView category;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView customForms;
    @NonNull
    public final net.quamera.business.views.header.SimpleTextHeaderView header;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView location;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView name;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView safetyRules;
    @NonNull
    public final android.widget.ScrollView scrollView;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView venuePhotosAndLogo;

    /**
     * All fields are final and set only here; the subclass passes 0 for _localFieldCount because
     * it observes no fields.
     */
    protected ActivityBusinessDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount
            , androidx.appcompat.widget.AppCompatTextView amenities
            , androidx.appcompat.widget.AppCompatTextView category
            , androidx.appcompat.widget.AppCompatTextView customForms
            , net.quamera.business.views.header.SimpleTextHeaderView header
            , androidx.appcompat.widget.AppCompatTextView location
            , androidx.appcompat.widget.AppCompatTextView name
            , androidx.appcompat.widget.AppCompatTextView safetyRules
            , android.widget.ScrollView scrollView
            , androidx.appcompat.widget.AppCompatTextView venuePhotosAndLogo
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.amenities = amenities;
        this.category = category;
        this.customForms = customForms;
        this.header = header;
        this.location = location;
        this.name = name;
        this.safetyRules = safetyRules;
        this.scrollView = scrollView;
        this.venuePhotosAndLogo = venuePhotosAndLogo;
    }

    @NonNull
    public static ActivityBusinessDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // The unqualified inflate resolves to this class's four-argument static overload, not to a
        // ViewDataBinding method.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityBusinessDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ActivityBusinessDetailsBinding) ViewDataBinding.inflateInternal(inflater, net.quamera.business.R.layout.activity_business_details, root, attachToRoot, component);
    }

    /**
     * Passes through to the two-argument overload, which inflates with a null root and
     * attachToRoot false, so the tree has no parent afterwards.
     */
    @NonNull
    public static ActivityBusinessDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityBusinessDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ActivityBusinessDetailsBinding) ViewDataBinding.inflateInternal(inflater, net.quamera.business.R.layout.activity_business_details, null, false, component);
    }

    public static ActivityBusinessDetailsBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityBusinessDetailsBinding bind(@NonNull View view, @Nullable Object component) {
        // This three-argument bind is the inherited ViewDataBinding.bind, distinct from the two
        // bind overloads declared here.
        return (ActivityBusinessDetailsBinding)bind(component, view, net.quamera.business.R.layout.activity_business_details);
    }

}
