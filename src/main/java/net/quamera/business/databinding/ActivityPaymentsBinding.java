/*
 * Exposes three views of the payments layout: the header, a LinearLayout named registers and a
 * text view named transactions. Static factories inflate R.layout.activity_payments, or bind a
 * view already inflated from it, and return this abstract type. Each overload that takes no
 * component supplies DataBindingUtil.getDefaultComponent() and forwards to a deprecated overload,
 * which does the work through ViewDataBinding.
 */
package net.quamera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;
import androidx.appcompat.widget.AppCompatTextView;
import net.quamera.business.views.header.SimpleTextHeaderView;

public abstract class ActivityPaymentsBinding extends ViewDataBinding {
    @NonNull
    public final SimpleTextHeaderView header;
    @NonNull
    public final LinearLayout registers;
    @NonNull
    public final AppCompatTextView transactions;
    /**
     * Parameters come in alphabetical order of the field names: header, registers, transactions.
     * The concrete subclass must pass the views in that order.
     */
    protected ActivityPaymentsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , SimpleTextHeaderView header
        , LinearLayout registers
        , AppCompatTextView transactions
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.header = header;
        this.registers = registers;
        this.transactions = transactions;
    }

    @NonNull
    public static ActivityPaymentsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityPaymentsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the payments layout under root and returns the binding for it
        // as this type.
        return ViewDataBinding.<ActivityPaymentsBinding>inflateInternal(inflater, R.layout.activity_payments, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityPaymentsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityPaymentsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given and attachToRoot is false, so the returned root view is detached and
        // has no parent layout parameters.
        return ViewDataBinding.<ActivityPaymentsBinding>inflateInternal(inflater, R.layout.activity_payments, null, false, component);
    }
    public static ActivityPaymentsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityPaymentsBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast requires the view to have come from the payments layout.
        return (ActivityPaymentsBinding)bind(component, view, R.layout.activity_payments);
    }
}
