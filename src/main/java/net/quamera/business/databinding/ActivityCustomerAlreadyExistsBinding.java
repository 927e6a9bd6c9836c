/*
 * Gives typed access to the eight views of R.layout.activity_customer_already_exists: text views,
 * a header, an avatar and two action buttons. The inflate overloads create a fresh tree, while the
 * bind overloads attach to a tree already inflated from that layout. Both resolve through
 * ViewDataBinding using that layout id. A subclass such as
 * ActivityCustomerAlreadyExistsBindingImpl supplies the views to the protected constructor, which
 * fixes them in final fields.
 */
package net.quamera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;
import net.quamera.business.views.ActionButton;
import net.quamera.business.views.AvatarView;
import net.quamera.business.views.header.SimpleTextHeaderView;

public abstract class ActivityCustomerAlreadyExistsBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatTextView email;
    @NonNull
    public final SimpleTextHeaderView header;
    @NonNull
    public final ActionButton mainAction;
    @NonNull
    public final AppCompatTextView name;
    @NonNull
    public final AppCompatTextView phone;
    @NonNull
    public final AvatarView photo;
    @NonNull
    public final ActionButton secondAction;
    @NonNull
    public final AppCompatTextView subHeader;
    protected ActivityCustomerAlreadyExistsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatTextView email
        , SimpleTextHeaderView header
        , ActionButton mainAction
        , AppCompatTextView name
        , AppCompatTextView phone
        , AvatarView photo
        , ActionButton secondAction
        , AppCompatTextView subHeader
    ) {
        // Arguments follow field-name order, from email through subHeader, which differs from the
        // slot order used when the views are looked up. A subclass must therefore match positions
        // exactly, since a swap of two same-typed text views would compile but bind the wrong
        // view.
        super(_bindingComponent, _root, _localFieldCount);
        this.email = email;
        this.header = header;
        this.mainAction = mainAction;
        this.name = name;
        this.phone = phone;
        this.photo = photo;
        this.secondAction = secondAction;
        this.subHeader = subHeader;
    }

    @NonNull
    public static ActivityCustomerAlreadyExistsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with DataBindingUtil's default component. When attachToRoot is true the
        // inflated tree is added to root; otherwise root only provides layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityCustomerAlreadyExistsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityCustomerAlreadyExistsBinding>inflateInternal(inflater, R.layout.activity_customer_already_exists, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityCustomerAlreadyExistsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityCustomerAlreadyExistsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null root and attachToRoot false, so the caller must add the returned root view
        // to a parent itself.
        return ViewDataBinding.<ActivityCustomerAlreadyExistsBinding>inflateInternal(inflater, R.layout.activity_customer_already_exists, null, false, component);
    }
    public static ActivityCustomerAlreadyExistsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityCustomerAlreadyExistsBinding bind(@NonNull View view, @Nullable Object component) {
        // Looks up the binding for a root view of this layout under that layout id and casts it to
        // this type.
        return (ActivityCustomerAlreadyExistsBinding)bind(component, view, R.layout.activity_customer_already_exists);
    }
}
