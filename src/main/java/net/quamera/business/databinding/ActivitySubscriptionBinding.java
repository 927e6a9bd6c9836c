/*
 * Typed holder for the subscription screen layout, exposing sixteen views as final fields that are
 * set once in the constructor. The fields cover the current plan box, payment-overdue and
 * update-payment actions, the text-messages counters and settings, a contact button, a description
 * text and the scrolling root containers. The static inflate overloads all route to
 * ViewDataBinding.inflateInternal with the subscription layout resource, using the default
 * component from DataBindingUtil or one the caller passes. The bind overloads attach to a view
 * that is already inflated, and a concrete subclass supplies all sixteen views.
 */
package net.quamera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;
import net.quamera.business.views.ActionButton;
import net.quamera.business.views.SectionView;
import net.quamera.business.views.SubscriptionBoxView;
import net.quamera.business.views.header.HeaderWithHintView;

public abstract class ActivitySubscriptionBinding extends ViewDataBinding {
    @NonNull
    public final ActionButton contactUsButton;
    @NonNull
    public final SubscriptionBoxView currentPlanBoxView;
    @NonNull
    public final HeaderWithHintView header;
    @NonNull
    public final AppCompatTextView iTunesDescriptionView;
    @NonNull
    public final ActionButton paymentOverdueBlockedButton;
    @NonNull
    public final LinearLayout paymentOverdueBlockedLayout;
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final ScrollView scrollView;
    @NonNull
    public final ActionButton textMessagesFirstCounterAddMoreButton;
    @NonNull
    public final AppCompatTextView textMessagesFirstCounterTitleView;
    @NonNull
    public final AppCompatTextView textMessagesFirstCounterView;
    @NonNull
    public final LinearLayout textMessagesLayout;
    @NonNull
    public final LinearLayout textMessagesNotificationLayout;
    @NonNull
    public final SectionView textMessagesSection;
    @NonNull
    public final ActionButton textMessagesSettingsButton;
    @NonNull
    public final ActionButton updatePaymentButton;
    /**
     * The sixteen parameters come in alphabetical field order, contactUsButton first and
     * updatePaymentButton last. Several share a type, such as the five ActionButton, four
     * LinearLayout and three AppCompatTextView parameters, so a caller that passes two of them in
     * the wrong places still compiles but binds the wrong views.
     */
    protected ActivitySubscriptionBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ActionButton contactUsButton
        , SubscriptionBoxView currentPlanBoxView
        , HeaderWithHintView header
        , AppCompatTextView iTunesDescriptionView
        , ActionButton paymentOverdueBlockedButton
        , LinearLayout paymentOverdueBlockedLayout
        , LinearLayout rootLayout
        , ScrollView scrollView
        , ActionButton textMessagesFirstCounterAddMoreButton
        , AppCompatTextView textMessagesFirstCounterTitleView
        , AppCompatTextView textMessagesFirstCounterView
        , LinearLayout textMessagesLayout
        , LinearLayout textMessagesNotificationLayout
        , SectionView textMessagesSection
        , ActionButton textMessagesSettingsButton
        , ActionButton updatePaymentButton
    ) {
        // The base class receives the component, root and observed field count before any field is
        // assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.contactUsButton = contactUsButton;
        this.currentPlanBoxView = currentPlanBoxView;
        this.header = header;
        this.iTunesDescriptionView = iTunesDescriptionView;
        this.paymentOverdueBlockedButton = paymentOverdueBlockedButton;
        this.paymentOverdueBlockedLayout = paymentOverdueBlockedLayout;
        this.rootLayout = rootLayout;
        this.scrollView = scrollView;
        this.textMessagesFirstCounterAddMoreButton = textMessagesFirstCounterAddMoreButton;
        this.textMessagesFirstCounterTitleView = textMessagesFirstCounterTitleView;
        this.textMessagesFirstCounterView = textMessagesFirstCounterView;
        this.textMessagesLayout = textMessagesLayout;
        this.textMessagesNotificationLayout = textMessagesNotificationLayout;
        this.textMessagesSection = textMessagesSection;
        this.textMessagesSettingsButton = textMessagesSettingsButton;
        this.updatePaymentButton = updatePaymentButton;
    }

    @NonNull
    public static ActivitySubscriptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Fills in the default component and forwards, so most callers use this form.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivitySubscriptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is false, root only supplies layout parameters and the result is not
        // added to it.
        return ViewDataBinding.<ActivitySubscriptionBinding>inflateInternal(inflater, R.layout.activity_subscription, root, attachToRoot, component);
    }
    @NonNull
    public static ActivitySubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivitySubscriptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent, leaving the returned root for the caller to place.
        return ViewDataBinding.<ActivitySubscriptionBinding>inflateInternal(inflater, R.layout.activity_subscription, null, false, component);
    }
    public static ActivitySubscriptionBinding bind(@NonNull View view) {
        // Uses the default component from DataBindingUtil.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivitySubscriptionBinding bind(@NonNull View view, @Nullable Object component) {
        // The base bind looks the view up against the subscription layout id and returns an
        // untyped binding, which this cast narrows.
        return (ActivitySubscriptionBinding)bind(component, view, R.layout.activity_subscription);
    }
}
