/*
 * Declares the typed handle for the customer item layout, exposing seven views as final fields: a
 * CustomerBadgesView, an ImageView, a LockableCustomerDataTextView, a LinearLayout, a TextView, an
 * AppCompatTextView and an AvatarView. The protected constructor stores only the views given to
 * it, after the base class is initialized. The static inflate methods create
 * R.layout.view_customer_item through ViewDataBinding, optionally under a parent, and bind wraps a
 * view already inflated from that layout. The overloads without a component argument supply
 * DataBindingUtil's default component.
 */
package net.quamera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;
import net.quamera.business.views.AvatarView;
import net.quamera.business.views.CustomerBadgesView;
import net.quamera.business.views.LockableCustomerDataTextView;

public abstract class ViewCustomerItemBinding extends ViewDataBinding {
    @NonNull
    public final CustomerBadgesView badges;
    @NonNull
    public final ImageView cardTypeImage;
    @NonNull
    public final LockableCustomerDataTextView contact;
    @NonNull
    public final LinearLayout customer;
    @NonNull
    public final TextView header;
    @NonNull
    public final AppCompatTextView name;
    @NonNull
    public final AvatarView photo;
    /**
     * _localFieldCount is passed straight to ViewDataBinding, which sizes its tracking of
     * observable fields by it.
     */
    protected ViewCustomerItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CustomerBadgesView badges
        , ImageView cardTypeImage
        , LockableCustomerDataTextView contact
        , LinearLayout customer
        , TextView header
        , AppCompatTextView name
        , AvatarView photo
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.badges = badges;
        this.cardTypeImage = cardTypeImage;
        this.contact = contact;
        this.customer = customer;
        this.header = header;
        this.name = name;
        this.photo = photo;
    }

    @NonNull
    public static ViewCustomerItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewCustomerItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout id with the given parent and attach flag, then
        // returns the binding created for it, cast to this type.
        return ViewDataBinding.<ViewCustomerItemBinding>inflateInternal(inflater, R.layout.view_customer_item, root, attachToRoot, component);
    }
    @NonNull
    public static ViewCustomerItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewCustomerItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent with no attach leaves the root detached, so the root layout params from
        // the XML are not applied until the view is added to a container.
        return ViewDataBinding.<ViewCustomerItemBinding>inflateInternal(inflater, R.layout.view_customer_item, null, false, component);
    }
    public static ViewCustomerItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewCustomerItemBinding bind(@NonNull View view, @Nullable Object component) {
        return (ViewCustomerItemBinding)bind(component, view, R.layout.view_customer_item);
    }
}
