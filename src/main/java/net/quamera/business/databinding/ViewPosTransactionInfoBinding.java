/*
 * Holds typed references to the views of the view_pos_transaction_info layout: an ImageView, a
 * SmallBookingStatusView and three AppCompatTextViews for the amount, date and type. Every inflate
 * and bind overload passes this layout's resource id to ViewDataBinding and returns the library's
 * concrete subclass cast to this type. That subclass supplies the views to the protected
 * constructor, which stores each one in a final public field.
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
import net.quamera.business.views.SmallBookingStatusView;

public abstract class ViewPosTransactionInfoBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatTextView amount;
    @NonNull
    public final AppCompatTextView date;
    @NonNull
    public final ImageView image;
    @NonNull
    public final SmallBookingStatusView status;
    @NonNull
    public final AppCompatTextView type;
    /**
     * Three of the parameters are AppCompatTextView. Their order (amount, date, type) must be
     * kept, because swapping them compiles but displays the texts in the wrong places.
     */
    protected ViewPosTransactionInfoBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatTextView amount
        , AppCompatTextView date
        , ImageView image
        , SmallBookingStatusView status
        , AppCompatTextView type
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.amount = amount;
        this.date = date;
        this.image = image;
        this.status = status;
        this.type = type;
    }

    /**
     * Resolves the default component from DataBindingUtil. With attachToRoot false, root only
     * contributes layout parameters and the view stays detached.
     */
    @NonNull
    public static ViewPosTransactionInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Delegates to inflateInternal with this layout's resource id and the given component.
     */
    @NonNull
    @Deprecated
    public static ViewPosTransactionInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ViewPosTransactionInfoBinding>inflateInternal(inflater, R.layout.view_pos_transaction_info, root, attachToRoot, component);
    }
    /**
     * Passes a null parent and attachToRoot false, so the caller must add the returned root
     * itself.
     */
    @NonNull
    public static ViewPosTransactionInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewPosTransactionInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ViewPosTransactionInfoBinding>inflateInternal(inflater, R.layout.view_pos_transaction_info, null, false, component);
    }
    /**
     * The given view has to be the root of this layout for the returned binding to match this
     * type.
     */
    public static ViewPosTransactionInfoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewPosTransactionInfoBinding bind(@NonNull View view, @Nullable Object component) {
        return (ViewPosTransactionInfoBinding)bind(component, view, R.layout.view_pos_transaction_info);
    }
}
