/*
 * Holds nine typed view handles for the second customer-merge step layout and the static factories
 * that produce them. Each factory without a component resolves DataBindingUtil's default component
 * and delegates to a deprecated overload. That overload inflates or binds
 * activity_customers_merge_step2 and casts the result to this type. A concrete subclass fills the
 * final fields once through the protected constructor.
 */
package net.quamera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;

public abstract class ActivityCustomersMergeStep2Binding extends ViewDataBinding {
    @NonNull
    public final net.quamera.business.views.customersmerge.CustomerMergeAddressView address;
    @NonNull
    public final net.quamera.business.views.customersmerge.CustomerMergeBirthdayView birthday;
    @NonNull
    public final net.quamera.business.views.customersmerge.CustomerMergeDiscountSelectorView discount;
    @NonNull
    public final net.quamera.business.views.header.SimpleTextHeaderView header;
    /**
     * lineBelowAddress and lineBelowTaxId are plain View handles that expose only View methods.
     */
    @NonNull
    public final View lineBelowAddress;
    @NonNull
    public final View lineBelowTaxId;
    @NonNull
    public final net.quamera.business.views.ActionButton merge;
    @NonNull
    public final net.quamera.business.views.customersmerge.CustomerMergeInputSelectorView taxId;
    @NonNull
    public final net.quamera.business.views.CustomSwitchWithShortDescriptionView trusted;
    /**
     * Parameters follow field-name order, not the order of views in the layout. lineBelowAddress
     * and lineBelowTaxId are both View, so swapping them would still compile and the subclass must
     * keep the order exact.
     */
    protected ActivityCustomersMergeStep2Binding(Object _bindingComponent, View _root, int _localFieldCount, net.quamera.business.views.customersmerge.CustomerMergeAddressView address, net.quamera.business.views.customersmerge.CustomerMergeBirthdayView birthday, net.quamera.business.views.customersmerge.CustomerMergeDiscountSelectorView discount, net.quamera.business.views.header.SimpleTextHeaderView header, View lineBelowAddress, View lineBelowTaxId, net.quamera.business.views.ActionButton merge, net.quamera.business.views.customersmerge.CustomerMergeInputSelectorView taxId, net.quamera.business.views.CustomSwitchWithShortDescriptionView trusted) {
        super(_bindingComponent, _root, _localFieldCount);
        this.address = address;
        this.birthday = birthday;
        this.discount = discount;
        this.header = header;
        this.lineBelowAddress = lineBelowAddress;
        this.lineBelowTaxId = lineBelowTaxId;
        this.merge = merge;
        this.taxId = taxId;
        this.trusted = trusted;
    }

    @NonNull
    public static ActivityCustomersMergeStep2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityCustomersMergeStep2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast is needed because inflateInternal returns the base ViewDataBinding.
        return (ActivityCustomersMergeStep2Binding)inflateInternal(inflater, R.layout.activity_customers_merge_step2, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityCustomersMergeStep2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityCustomersMergeStep2Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ActivityCustomersMergeStep2Binding)inflateInternal(inflater, R.layout.activity_customers_merge_step2, null, false, component);
    }
    /**
     * Wraps a view tree already inflated from activity_customers_merge_step2, using the default
     * component.
     */
    public static ActivityCustomersMergeStep2Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityCustomersMergeStep2Binding bind(@NonNull View view, @Nullable Object component) {
        // Narrows the base binding returned by bind(component, view, layoutId) to this type.
        return (ActivityCustomersMergeStep2Binding)bind(component, view, R.layout.activity_customers_merge_step2);
    }
}
