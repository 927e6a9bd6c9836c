/*
 * Declares the typed handle for the customer invite item layout, exposing five views as final
 * fields: an AvatarView, an ActionButton, two AppCompatTextViews and a TextView. The protected
 * constructor stores the views a subclass has already resolved, after the base class is set up
 * with the local field count. The static inflate methods inflate
 * R.layout.view_customer_invite_item through ViewDataBinding, with or without a parent, and bind
 * wraps an existing view. Overloads lacking a component use DataBindingUtil's default one.
 */
package net.quamera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;
import net.quamera.business.views.ActionButton;
import net.quamera.business.views.AvatarView;

public abstract class ViewCustomerInviteItemBinding extends ViewDataBinding {
    @NonNull
    public final AvatarView image;
    @NonNull
    public final ActionButton invite;
    @NonNull
    public final AppCompatTextView inviteStatus;
    @NonNull
    public final TextView isUser;
    @NonNull
    public final AppCompatTextView name;
    /**
     * Fields are assigned from the parameters in order; a subclass must pass the view that matches
     * each parameter, because nothing here checks them.
     */
    protected ViewCustomerInviteItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AvatarView image
        , ActionButton invite
        , AppCompatTextView inviteStatus
        , TextView isUser
        , AppCompatTextView name
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.image = image;
        this.invite = invite;
        this.inviteStatus = inviteStatus;
        this.isUser = isUser;
        this.name = name;
    }

    @NonNull
    public static ViewCustomerInviteItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot is forwarded unchanged; when it is true, the inflated layout becomes a
        // child of root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewCustomerInviteItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ViewCustomerInviteItemBinding>inflateInternal(inflater, R.layout.view_customer_invite_item, root, attachToRoot, component);
    }
    @NonNull
    public static ViewCustomerInviteItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewCustomerInviteItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ViewCustomerInviteItemBinding>inflateInternal(inflater, R.layout.view_customer_invite_item, null, false, component);
    }
    public static ViewCustomerInviteItemBinding bind(@NonNull View view) {
        // Delegates with the default component; the deprecated overload does the lookup by layout
        // id.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewCustomerInviteItemBinding bind(@NonNull View view, @Nullable Object component) {
        return (ViewCustomerInviteItemBinding)bind(component, view, R.layout.view_customer_invite_item);
    }
}
