/*
 * Gives typed access to the four views of one loyalty card history row: three text views and an
 * icon. Rows are created with the inflate overloads from R.layout.view_loyalty_card_history_item,
 * or wrapped with bind if they are already inflated. The short overloads fetch the default binding
 * component and forward to the deprecated forms, which call into ViewDataBinding. The subclass
 * fills the fields once through the protected constructor.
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

public abstract class ViewLoyaltyCardHistoryItemBinding extends ViewDataBinding {
    /**
     * The text fields are AppCompatTextView rather than plain TextView, so the layout must declare
     * that widget type, or the subclass cast fails.
     */
    @NonNull
    public final AppCompatTextView date;
    @NonNull
    public final AppCompatTextView description;
    @NonNull
    public final AppCompatTextView details;
    @NonNull
    public final ImageView icon;
    protected ViewLoyaltyCardHistoryItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatTextView date
        , AppCompatTextView description
        , AppCompatTextView details
        , ImageView icon
    ) {
        // The base constructor runs first and takes the count of observable fields to track, which
        // the subclass in this package sets to zero.
        super(_bindingComponent, _root, _localFieldCount);
        this.date = date;
        this.description = description;
        this.details = details;
        this.icon = icon;
    }

    @NonNull
    public static ViewLoyaltyCardHistoryItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewLoyaltyCardHistoryItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ViewLoyaltyCardHistoryItemBinding>inflateInternal(inflater, R.layout.view_loyalty_card_history_item, root, attachToRoot, component);
    }
    @NonNull
    public static ViewLoyaltyCardHistoryItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewLoyaltyCardHistoryItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent the row has no container layout params until it is added somewhere.
        return ViewDataBinding.<ViewLoyaltyCardHistoryItemBinding>inflateInternal(inflater, R.layout.view_loyalty_card_history_item, null, false, component);
    }
    public static ViewLoyaltyCardHistoryItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewLoyaltyCardHistoryItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of the history item layout; the cast relies on
        // ViewDataBinding.bind resolving the class from that layout id.
        return (ViewLoyaltyCardHistoryItemBinding)bind(component, view, R.layout.view_loyalty_card_history_item);
    }
}
