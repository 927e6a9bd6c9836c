/*
 * Exposes typed handles to the eight views of the referral splash layout: a background image, an
 * action button, an avatar, a content layout and four text views for title, message, date and
 * reward. Static inflate overloads pass R.layout.view_referral_splash to
 * ViewDataBinding.inflateInternal, either under a caller's parent or with none. Static bind
 * overloads wrap a view already inflated from that layout. Fields are assigned once in the
 * constructor from views a subclass has located, in the same alphabetical order as the parameters.
 */
package net.quamera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;
import net.quamera.business.views.ActionButton;
import net.quamera.business.views.AvatarView;

public abstract class ViewReferralSplashBinding extends ViewDataBinding {
    @NonNull
    public final ImageView backgroundImage;
    /**
     * Typed as the app's ActionButton, so a subclass must pass a view of that class.
     */
    @NonNull
    public final ActionButton button;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final AppCompatTextView dateView;
    @NonNull
    public final AppCompatTextView messageView;
    /**
     * Typed as the app's AvatarView rather than a plain ImageView.
     */
    @NonNull
    public final AvatarView photo;
    @NonNull
    public final AppCompatTextView rewardView;
    @NonNull
    public final AppCompatTextView titleView;
    protected ViewReferralSplashBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView backgroundImage
        , ActionButton button
        , LinearLayout contentLayout
        , AppCompatTextView dateView
        , AppCompatTextView messageView
        , AvatarView photo
        , AppCompatTextView rewardView
        , AppCompatTextView titleView
    ) {
        // _localFieldCount is the number of observable fields the base class should watch; the
        // eight views are stored as given.
        super(_bindingComponent, _root, _localFieldCount);
        this.backgroundImage = backgroundImage;
        this.button = button;
        this.contentLayout = contentLayout;
        this.dateView = dateView;
        this.messageView = messageView;
        this.photo = photo;
        this.rewardView = rewardView;
        this.titleView = titleView;
    }

    @NonNull
    public static ViewReferralSplashBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component that DataBindingUtil keeps for the application.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewReferralSplashBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root only sets layout params and the inflated view is not
        // added.
        return ViewDataBinding.<ViewReferralSplashBinding>inflateInternal(inflater, R.layout.view_referral_splash, root, attachToRoot, component);
    }
    @NonNull
    public static ViewReferralSplashBinding inflate(@NonNull LayoutInflater inflater) {
        // Routes through the two-argument overload, so there is no parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewReferralSplashBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflating with a null parent and no attach gives the root no container layout params.
        return ViewDataBinding.<ViewReferralSplashBinding>inflateInternal(inflater, R.layout.view_referral_splash, null, false, component);
    }
    public static ViewReferralSplashBinding bind(@NonNull View view) {
        // Wraps an existing view using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewReferralSplashBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view was inflated from view_referral_splash.
        return (ViewReferralSplashBinding)bind(component, view, R.layout.view_referral_splash);
    }
}
