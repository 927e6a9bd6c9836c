/*
 * Holds typed references to the login-password layout's header, its password input and two
 * LinearLayout rows named login and forgotPassword, plus static factories. The component-free
 * inflate overloads pass DataBindingUtil's default component to deprecated overloads that inflate
 * R.layout.activity_login_password via inflateInternal, and bind wraps an existing tree. Fields
 * are set only in the protected constructor, which a subclass calls once it has located each view.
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
import net.quamera.business.views.PasswordInputView;
import net.quamera.business.views.header.SimpleTextHeaderView;

public abstract class ActivityLoginPasswordBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout forgotPassword;
    @NonNull
    public final SimpleTextHeaderView header;
    @NonNull
    public final LinearLayout login;
    @NonNull
    public final PasswordInputView password;
    /**
     * Parameters run in alphabetical field order. forgotPassword and login share the LinearLayout
     * type, so swapping them would compile and silently cross the two fields.
     */
    protected ActivityLoginPasswordBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout forgotPassword
        , SimpleTextHeaderView header
        , LinearLayout login
        , PasswordInputView password
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.forgotPassword = forgotPassword;
        this.header = header;
        this.login = login;
        this.password = password;
    }

    @NonNull
    public static ActivityLoginPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityLoginPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the tree is added to root; otherwise root only supplies layout
        // parameters.
        return ViewDataBinding.<ActivityLoginPasswordBinding>inflateInternal(inflater, R.layout.activity_login_password, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityLoginPasswordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityLoginPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent and attachToRoot false yield a detached tree.
        return ViewDataBinding.<ActivityLoginPasswordBinding>inflateInternal(inflater, R.layout.activity_login_password, null, false, component);
    }
    public static ActivityLoginPasswordBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityLoginPasswordBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes view is the root of an inflated activity_login_password layout.
        return (ActivityLoginPasswordBinding)bind(component, view, R.layout.activity_login_password);
    }
}
