/*
 * Gives typed access to the seven views of the onboarding password layout: an email input with
 * label, a header, a password input, three rule text views and a save ActionButton. A caller
 * builds the binding with an inflate overload, which inflates
 * R.layout.activity_onboarding_password, or wraps an existing tree with bind. The short overloads
 * fill in DataBindingUtil.getDefaultComponent() and forward to the deprecated ones, so only those
 * two call into ViewDataBinding. The fields are final and set once in the constructor.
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
import net.quamera.business.views.InputWithLabelView;
import net.quamera.business.views.PasswordInputView;
import net.quamera.business.views.header.SimpleTextHeaderView;

public abstract class ActivityOnboardingPasswordBinding extends ViewDataBinding {
    @NonNull
    public final InputWithLabelView email;
    @NonNull
    public final SimpleTextHeaderView header;
    @NonNull
    public final PasswordInputView password;
    @NonNull
    public final AppCompatTextView rule1;
    @NonNull
    public final AppCompatTextView rule2;
    @NonNull
    public final AppCompatTextView rule3;
    @NonNull
    public final ActionButton save;
    /**
     * Seven views arrive in alphabetical order by field name; rule1, rule2 and rule3 share one
     * type, so swapping two of them in a subclass would compile and bind the wrong text views.
     */
    protected ActivityOnboardingPasswordBinding(Object _bindingComponent, View _root, int _localFieldCount
        , InputWithLabelView email
        , SimpleTextHeaderView header
        , PasswordInputView password
        , AppCompatTextView rule1
        , AppCompatTextView rule2
        , AppCompatTextView rule3
        , ActionButton save
    ) {
        // The base class must be set up before the fields, since super must be the first
        // statement.
        super(_bindingComponent, _root, _localFieldCount);
        this.email = email;
        this.header = header;
        this.password = password;
        this.rule1 = rule1;
        this.rule2 = rule2;
        this.rule3 = rule3;
        this.save = save;
    }

    @NonNull
    public static ActivityOnboardingPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Adds the default component and delegates, so the four-argument overload does the
        // inflation.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityOnboardingPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates the password layout into root, attaching it only when attachToRoot is true.
        return ViewDataBinding.<ActivityOnboardingPasswordBinding>inflateInternal(inflater, R.layout.activity_onboarding_password, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityOnboardingPasswordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityOnboardingPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent and false, so the caller attaches the returned root.
        return ViewDataBinding.<ActivityOnboardingPasswordBinding>inflateInternal(inflater, R.layout.activity_onboarding_password, null, false, component);
    }
    public static ActivityOnboardingPasswordBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityOnboardingPasswordBinding bind(@NonNull View view, @Nullable Object component) {
        // Looks up the binding for a view from the password layout by layout id; a view from any
        // other layout fails the cast.
        return (ActivityOnboardingPasswordBinding)bind(component, view, R.layout.activity_onboarding_password);
    }
}
