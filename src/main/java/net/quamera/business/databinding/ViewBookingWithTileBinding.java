/*
 * Holds typed references to the seven views of the view_booking_with_tile layout and offers static
 * ways to create such a holder. Every inflate overload ends in inflateInternal with that layout
 * id, and both bind overloads end in the base class's bind with the same id. The overloads without
 * a component argument fetch DataBindingUtil's default component and forward to the deprecated
 * overloads that take one.
 */
package net.quamera.business.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;
import net.quamera.business.views.ActionButton;
import net.quamera.business.views.CustomerBookingServiceView;
import net.quamera.business.views.DateTileView;
import net.quamera.business.views.SmallBookingStatusView;

public abstract class ViewBookingWithTileBinding extends ViewDataBinding {
    /**
     * Each view is assigned once in the constructor and exposed read-only; the subclass chooses
     * which slot of the mapped view array feeds each one.
     */
    @NonNull
    public final ActionButton bookAgain;
    @NonNull
    public final SmallBookingStatusView customerBookingItemStatusView;
    @NonNull
    public final DateTileView date;
    @NonNull
    public final LinearLayout multiBookingServices;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView price;
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final CustomerBookingServiceView service;

    /**
     * The view parameters are listed alphabetically, matching the field declarations rather than
     * the layout order; _localFieldCount goes unchanged to ViewDataBinding.
     */
    protected ViewBookingWithTileBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ActionButton bookAgain
        , SmallBookingStatusView customerBookingItemStatusView
        , DateTileView date
        , LinearLayout multiBookingServices
        , androidx.appcompat.widget.AppCompatTextView price
        , LinearLayout root
        , CustomerBookingServiceView service
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bookAgain = bookAgain;
        this.customerBookingItemStatusView = customerBookingItemStatusView;
        this.date = date;
        this.multiBookingServices = multiBookingServices;
        this.price = price;
        this.root = root;
        this.service = service;
    }

    @NonNull
    public static ViewBookingWithTileBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewBookingWithTileBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<ViewBookingWithTileBinding>inflateInternal(inflater, R.layout.view_booking_with_tile, root, attachToRoot, component);
    }

    @NonNull
    public static ViewBookingWithTileBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewBookingWithTileBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and no attachment, so the view comes back detached and a
        // parent's layout parameters are not applied.
        return androidx.databinding.ViewDataBinding.<ViewBookingWithTileBinding>inflateInternal(inflater, R.layout.view_booking_with_tile, null, false, component);
    }

    /**
     * Wraps a view already inflated from this layout instead of inflating a new one.
     */
    public static ViewBookingWithTileBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewBookingWithTileBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        return (ViewBookingWithTileBinding)bind(component, view, R.layout.view_booking_with_tile);
    }
}
