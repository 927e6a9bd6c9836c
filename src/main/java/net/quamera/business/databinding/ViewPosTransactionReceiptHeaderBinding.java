/*
 * Holds typed references to the nine child views of the view_pos_transaction_receipt_header layout
 * and offers static factories that either inflate that layout or attach to a view already inflated
 * from it. Each inflate or bind overload without a component argument fetches
 * DataBindingUtil.getDefaultComponent() and forwards to the overload that takes one, which passes
 * this layout id to ViewDataBinding. The view fields are final and set only in the protected
 * constructor, so a subclass must supply all nine views when it calls super.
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
import net.quamera.business.lib.views.ProximaView;
import net.quamera.business.views.InputWithLabelView;

public abstract class ViewPosTransactionReceiptHeaderBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatTextView amountText;
    @NonNull
    public final ProximaView businessAddress;
    @NonNull
    public final AppCompatTextView businessName;
    @NonNull
    public final AppCompatTextView customer;
    @NonNull
    public final AppCompatTextView date;
    @NonNull
    public final ImageView image;
    @NonNull
    public final AppCompatTextView itemsText;
    @NonNull
    public final InputWithLabelView receiptNumber;
    @NonNull
    public final AppCompatTextView separationDesc;
    /**
     * The views are stored in the order received, which is alphabetical by field name rather than
     * by id, so a subclass must pass them in this parameter order; _localFieldCount goes straight
     * to ViewDataBinding.
     */
    protected ViewPosTransactionReceiptHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatTextView amountText
        , ProximaView businessAddress
        , AppCompatTextView businessName
        , AppCompatTextView customer
        , AppCompatTextView date
        , ImageView image
        , AppCompatTextView itemsText
        , InputWithLabelView receiptNumber
        , AppCompatTextView separationDesc
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.amountText = amountText;
        this.businessAddress = businessAddress;
        this.businessName = businessName;
        this.customer = customer;
        this.date = date;
        this.image = image;
        this.itemsText = itemsText;
        this.receiptNumber = receiptNumber;
        this.separationDesc = separationDesc;
    }

    @NonNull
    public static ViewPosTransactionReceiptHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The default component is whatever was last set on DataBindingUtil and may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewPosTransactionReceiptHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is false the parent only supplies layout parameters for the new root
        // view and the view is not added to it.
        return ViewDataBinding.<ViewPosTransactionReceiptHeaderBinding>inflateInternal(inflater, R.layout.view_pos_transaction_receipt_header, root, attachToRoot, component);
    }
    @NonNull
    public static ViewPosTransactionReceiptHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        // Same default-component lookup as the three-argument form, but with no parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewPosTransactionReceiptHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent with attach set to false returns a detached view, so root-element layout
        // attributes that need a parent are not applied.
        return ViewDataBinding.<ViewPosTransactionReceiptHeaderBinding>inflateInternal(inflater, R.layout.view_pos_transaction_receipt_header, null, false, component);
    }
    public static ViewPosTransactionReceiptHeaderBinding bind(@NonNull View view) {
        // Attaches a binding to an existing view instead of inflating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewPosTransactionReceiptHeaderBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes view was inflated from view_pos_transaction_receipt_header.
        return (ViewPosTransactionReceiptHeaderBinding)bind(component, view, R.layout.view_pos_transaction_receipt_header);
    }
}
