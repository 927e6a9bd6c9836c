/*
 * Exposes the six views of the view_boost_details_item layout as final typed fields and supplies
 * static inflate and bind factories. Each factory forwards to a deprecated overload that accepts a
 * component. The overloads without a component pass DataBindingUtil's default one. inflateInternal
 * or the base bind is then called with the layout id and returns a binding of this type, whose
 * concrete subclass calls the protected constructor here with the views it found.
 */
package net.quamera.business.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;
import net.quamera.business.views.AvatarView;

public abstract class ViewBoostDetailsItemBinding extends ViewDataBinding {
    @NonNull
    public final ImageView badgeView;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView claimedStatusView;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView details;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView extraDetails;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView name;
    @NonNull
    public final AvatarView photo;

    /**
     * The views arrive in field order, but the subclass decides which mapped slot feeds each one,
     * so reordering these parameters means changing its super call too.
     */
    protected ViewBoostDetailsItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView badgeView
        , androidx.appcompat.widget.AppCompatTextView claimedStatusView
        , androidx.appcompat.widget.AppCompatTextView details
        , androidx.appcompat.widget.AppCompatTextView extraDetails
        , androidx.appcompat.widget.AppCompatTextView name
        , AvatarView photo
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.badgeView = badgeView;
        this.claimedStatusView = claimedStatusView;
        this.details = details;
        this.extraDetails = extraDetails;
        this.name = name;
        this.photo = photo;
    }

    @NonNull
    public static ViewBoostDetailsItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewBoostDetailsItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<ViewBoostDetailsItemBinding>inflateInternal(inflater, R.layout.view_boost_details_item, root, attachToRoot, component);
    }

    @NonNull
    public static ViewBoostDetailsItemBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewBoostDetailsItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent and false, so the view comes back unattached and the caller must
        // add it somewhere itself.
        return androidx.databinding.ViewDataBinding.<ViewBoostDetailsItemBinding>inflateInternal(inflater, R.layout.view_boost_details_item, null, false, component);
    }

    public static ViewBoostDetailsItemBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewBoostDetailsItemBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // The cast assumes that the binding returned for this layout id is a
        // ViewBoostDetailsItemBinding.
        return (ViewBoostDetailsItemBinding)bind(component, view, R.layout.view_boost_details_item);
    }
}
