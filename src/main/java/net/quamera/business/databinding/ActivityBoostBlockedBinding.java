/*
 * Gives typed access to the boost-blocked layout: two action buttons, a header and an
 * image-with-two-texts view, each set once by the constructor. The inflate overloads that take a
 * parent forward to the four-argument form. Those without a parent forward to the two-argument
 * form, which passes a null parent. Both end in ViewDataBinding.inflateInternal with
 * R.layout.activity_boost_blocked, and bind checks an existing view against the same layout id.
 * Overloads without a component argument use DataBindingUtil.getDefaultComponent().
 */
package net.quamera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;

public abstract class ActivityBoostBlockedBinding extends ViewDataBinding {
    @NonNull
    public final net.quamera.business.views.ActionButton firstButton;
    @NonNull
    public final net.quamera.business.views.header.SimpleTextHeaderView header;
    @NonNull
    public final net.quamera.business.views.ImageWithTwoTextsView imageWithTwoTextsView;
    @NonNull
    public final net.quamera.business.views.ActionButton secondButton;
    /**
     * _localFieldCount is forwarded to ViewDataBinding; the implementing class passes 0 because it
     * observes no fields.
     */
    protected ActivityBoostBlockedBinding(Object _bindingComponent, View _root, int _localFieldCount
        , net.quamera.business.views.ActionButton firstButton
        , net.quamera.business.views.header.SimpleTextHeaderView header
        , net.quamera.business.views.ImageWithTwoTextsView imageWithTwoTextsView
        , net.quamera.business.views.ActionButton secondButton
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstButton = firstButton;
        this.header = header;
        this.imageWithTwoTextsView = imageWithTwoTextsView;
        this.secondButton = secondButton;
    }

    @NonNull
    public static ActivityBoostBlockedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Same as the four-argument overload, with the default component filled in.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityBoostBlockedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The result of inflateInternal is cast to this type, so the layout id here must be the
        // one this binding class describes.
        return (ActivityBoostBlockedBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_boost_blocked, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityBoostBlockedBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityBoostBlockedBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Null parent and attachToRoot false, so the caller must add the returned root to a parent
        // itself.
        return (ActivityBoostBlockedBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_boost_blocked, null, false, bindingComponent);
    }
    @NonNull
    public static ActivityBoostBlockedBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityBoostBlockedBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Wraps a view already inflated from this layout instead of inflating a new one.
        return (ActivityBoostBlockedBinding)bind(bindingComponent, view, R.layout.activity_boost_blocked);
    }
}
