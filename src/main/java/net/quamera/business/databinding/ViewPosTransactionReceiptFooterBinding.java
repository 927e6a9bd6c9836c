/*
 * Holds typed references to the views of the view_pos_transaction_receipt_footer layout: an
 * AppCompatTextView, a LinearLayout container and two ProximaView lines. Each static inflate or
 * bind overload passes this layout's resource id to ViewDataBinding and returns the library's
 * concrete subclass cast to this type. That subclass supplies the located views to the protected
 * constructor, which stores each of them once in a final public field.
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

import net.quamera.business.R;
import net.quamera.business.lib.views.ProximaView;

public abstract class ViewPosTransactionReceiptFooterBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatTextView alreadyPaid;
    /**
     * An inner LinearLayout found by id, separate from the layout's outer root.
     */
    @NonNull
    public final LinearLayout footerLayout;
    @NonNull
    public final ProximaView footerLine1;
    @NonNull
    public final ProximaView footerLine2;
    /**
     * footerLine1 and footerLine2 share the ProximaView type, so passing them swapped compiles but
     * mixes up the two lines.
     */
    protected ViewPosTransactionReceiptFooterBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatTextView alreadyPaid
        , LinearLayout footerLayout
        , ProximaView footerLine1
        , ProximaView footerLine2
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.alreadyPaid = alreadyPaid;
        this.footerLayout = footerLayout;
        this.footerLine1 = footerLine1;
        this.footerLine2 = footerLine2;
    }

    /**
     * Uses DataBindingUtil's default component. With attachToRoot true the footer joins root; with
     * false, root only provides layout parameters.
     */
    @NonNull
    public static ViewPosTransactionReceiptFooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Calls inflateInternal with this layout's resource id and the given component.
     */
    @NonNull
    @Deprecated
    public static ViewPosTransactionReceiptFooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ViewPosTransactionReceiptFooterBinding>inflateInternal(inflater, R.layout.view_pos_transaction_receipt_footer, root, attachToRoot, component);
    }
    /**
     * Inflates with a null parent and no attachment, leaving placement to the caller.
     */
    @NonNull
    public static ViewPosTransactionReceiptFooterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewPosTransactionReceiptFooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ViewPosTransactionReceiptFooterBinding>inflateInternal(inflater, R.layout.view_pos_transaction_receipt_footer, null, false, component);
    }
    /**
     * The view must be the root of this layout, because the binding is looked up by its id and
     * then cast.
     */
    public static ViewPosTransactionReceiptFooterBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewPosTransactionReceiptFooterBinding bind(@NonNull View view, @Nullable Object component) {
        return (ViewPosTransactionReceiptFooterBinding)bind(component, view, R.layout.view_pos_transaction_receipt_footer);
    }
}
