/*
 * Gives typed access to ten views of the activity_business_location layout and offers static
 * factories for the binding. The views include an OptionWithLabelView, a switch view with label
 * and description, a LinearLayout and several AppCompatTextViews. The inflate overloads end in
 * ViewDataBinding.inflateInternal with that layout id, and the bind overloads end in the inherited
 * ViewDataBinding.bind; the result is cast to this type. Overloads without a component fill in
 * DataBindingUtil.getDefaultComponent().
 */
package net.quamera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.views.CustomSwitchWithLabelAndDescriptionView;
import net.quamera.business.views.OptionWithLabelView;
import net.quamera.business.views.header.SimpleTextHeaderView;

/**
 * ActivityBusinessLocationBindingImpl is the subclass that finds these views and feeds them to the
 * constructor.
 */
public abstract class ActivityBusinessLocationBinding extends ViewDataBinding {
    /**
     * Six fields share the AppCompatTextView type, so only the mapped layout id decides which text
     * view each one holds.
     */
    @NonNull
    public final AppCompatTextView address;
    @NonNull
    public final AppCompatTextView addressLabel;
    @NonNull
    public final LinearLayout addressLayout;
    @NonNull
    public final CustomSwitchWithLabelAndDescriptionView addressVisibility;
    @NonNull
    public final SimpleTextHeaderView header;
    @NonNull
    public final AppCompatTextView map;
    @NonNull
    public final AppCompatTextView travelingFee;
    @NonNull
    public final AppCompatTextView travelingLabel;
    @NonNull
    public final OptionWithLabelView type;
    @NonNull
    public final AppCompatTextView venue;

    /**
     * All fields are final and set once here; the subclass passes 0 for _localFieldCount because
     * it observes no fields.
     */
    protected ActivityBusinessLocationBinding(Object _bindingComponent, View _root,
                                              int _localFieldCount, AppCompatTextView address, AppCompatTextView addressLabel,
                                              LinearLayout addressLayout,
                                              CustomSwitchWithLabelAndDescriptionView addressVisibility,
                                              SimpleTextHeaderView header, AppCompatTextView map, AppCompatTextView travelingFee,
                                              AppCompatTextView travelingLabel, OptionWithLabelView type, AppCompatTextView venue) {
        super(_bindingComponent, _root, _localFieldCount);
        this.address = address;
        this.addressLabel = addressLabel;
        this.addressLayout = addressLayout;
        this.addressVisibility = addressVisibility;
        this.header = header;
        this.map = map;
        this.travelingFee = travelingFee;
        this.travelingLabel = travelingLabel;
        this.type = type;
        this.venue = venue;
    }

    /**
     * With attachToRoot false, a non-null root only contributes layout parameters, as
     * LayoutInflater does, and the tree is returned unattached.
     */
    @NonNull
    public static ActivityBusinessLocationBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup root,
                                                          boolean attachToRoot) {
        return ActivityBusinessLocationBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityBusinessLocationBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ActivityBusinessLocationBinding) ViewDataBinding.inflateInternal(inflater, net.quamera.business.R.layout.activity_business_location,
                root, attachToRoot, component);
    }

    /**
     * Defers to the two-argument overload, which uses a null root and attachToRoot false, leaving
     * the tree without a parent.
     */
    @NonNull
    public static ActivityBusinessLocationBinding inflate(@NonNull LayoutInflater inflater) {
        return ActivityBusinessLocationBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityBusinessLocationBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable Object component) {
        return (ActivityBusinessLocationBinding) ViewDataBinding.inflateInternal(inflater, net.quamera.business.R.layout.activity_business_location,
                null, false, component);
    }

    /**
     * The view should be the root of an inflated activity_business_location layout, since the
     * binding is resolved through that layout id.
     */
    public static ActivityBusinessLocationBinding bind(@NonNull View view) {
        return ActivityBusinessLocationBinding.bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityBusinessLocationBinding bind(@NonNull View view,
                                                       @Nullable Object component) {
        // This three-argument bind is ViewDataBinding's inherited static method, not one of the
        // overloads declared here.
        return (ActivityBusinessLocationBinding) bind(component, view, net.quamera.business.R.layout.activity_business_location);
    }
}
