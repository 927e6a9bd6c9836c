/*
 * Declares the typed handle for the view_calendar_item_list layout. It holds nine public final
 * views, mostly text views, plus a plain View named color, an AvatarView, an InputWithLabelView
 * and a LinearLayout. The constructor sets each field once from arguments given in a fixed order.
 * The static inflate overloads without a component fetch DataBindingUtil's default component and
 * forward to the deprecated overloads, which call inflateInternal with this layout id. The bind
 * overloads wrap a view that is already inflated instead of inflating a new one.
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
import net.quamera.business.views.AvatarView;
import net.quamera.business.views.InputWithLabelView;

public abstract class ViewCalendarItemListBinding extends ViewDataBinding {
    /**
     * color is typed as a plain View, so only View methods are available on it without a cast.
     */
    @NonNull
    public final View color;
    @NonNull
    public final AppCompatTextView customer;
    @NonNull
    public final InputWithLabelView duration;
    @NonNull
    public final AppCompatTextView hour;
    @NonNull
    public final AppCompatTextView hourAMPM;
    @NonNull
    public final AppCompatTextView note;
    @NonNull
    public final AvatarView photo;
    @NonNull
    public final AppCompatTextView service;
    @NonNull
    public final LinearLayout unconfirmed;
    /**
     * A subclass must pass views in exactly this order. Two adjacent parameters of the same type,
     * such as hour and hourAMPM, could be swapped without any compile or runtime error.
     */
    protected ViewCalendarItemListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , View color
        , AppCompatTextView customer
        , InputWithLabelView duration
        , AppCompatTextView hour
        , AppCompatTextView hourAMPM
        , AppCompatTextView note
        , AvatarView photo
        , AppCompatTextView service
        , LinearLayout unconfirmed
    ) {
        // The parent must be set up before the fields are assigned. _localFieldCount sizes its
        // table of observed objects.
        super(_bindingComponent, _root, _localFieldCount);
        this.color = color;
        this.customer = customer;
        this.duration = duration;
        this.hour = hour;
        this.hourAMPM = hourAMPM;
        this.note = note;
        this.photo = photo;
        this.service = service;
        this.unconfirmed = unconfirmed;
    }

    @NonNull
    public static ViewCalendarItemListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The default component is null unless one was registered with DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewCalendarItemListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot decides whether the inflated tree is added to root or only takes layout
        // params from it.
        return ViewDataBinding.<ViewCalendarItemListBinding>inflateInternal(inflater, R.layout.view_calendar_item_list, root, attachToRoot, component);
    }
    @NonNull
    public static ViewCalendarItemListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewCalendarItemListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and leaves the tree detached.
        return ViewDataBinding.<ViewCalendarItemListBinding>inflateInternal(inflater, R.layout.view_calendar_item_list, null, false, component);
    }
    public static ViewCalendarItemListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewCalendarItemListBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes view is the root of a view_calendar_item_list layout.
        return (ViewCalendarItemListBinding)bind(component, view, R.layout.view_calendar_item_list);
    }
}
