/*
 * Gives typed access to the thirteen views of the activity_business_blocking_status layout and
 * offers static factories for the binding. The views include three ActionButtons, a header with a
 * right button, a ComposeView and a ContactUsView. The inflate overloads end in
 * ViewDataBinding.inflateInternal with that layout id, and the bind overloads end in the inherited
 * ViewDataBinding.bind; the returned instance is cast to this type. Overloads without a component
 * substitute DataBindingUtil.getDefaultComponent(), so both forms behave alike apart from that
 * argument.
 */
package net.quamera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.views.ActionButton;
import net.quamera.business.views.ClickableSpanTextView;
import net.quamera.business.views.ContactUsView;
import net.quamera.business.views.header.HeaderWithRightButtonView;

/**
 * ActivityBusinessBlockingStatusBindingImpl is the subclass that collects these views from the
 * inflated tree; callers keep this abstract type.
 */
public abstract class ActivityBusinessBlockingStatusBinding extends ViewDataBinding {
    @NonNull
    public final ContactUsView contactUs;
    @NonNull
    public final ClickableSpanTextView description;
    /**
     * Its content would come from a setContent call on the ComposeView; this binding only holds
     * the reference and sets no content on it.
     */
    @NonNull
    public final ComposeView extraAlert;
    @NonNull
    public final AppCompatTextView extraDayCounter;
    @NonNull
    public final AppCompatTextView extraTitle;
    @NonNull
    public final HeaderWithRightButtonView header;
    @NonNull
    public final LinearLayout helpLayout;
    @NonNull
    public final ImageView image;
    /**
     * Three ActionButton fields share one type, so mainButton, remindButton and retryButton are
     * told apart only by the layout ids they were mapped from.
     */
    @NonNull
    public final ActionButton mainButton;
    @NonNull
    public final ActionButton remindButton;
    @NonNull
    public final ActionButton retryButton;
    @NonNull
    public final ScrollView standardSubscriptionLayout;
    @NonNull
    public final AppCompatTextView title;

    /**
     * Every field is final and assigned only here; the subclass passes 0 for _localFieldCount
     * because it observes no fields.
     */
    protected ActivityBusinessBlockingStatusBinding(Object _bindingComponent, View _root,
                                                    int _localFieldCount, ContactUsView contactUs, ClickableSpanTextView description,
                                                    ComposeView extraAlert, AppCompatTextView extraDayCounter, AppCompatTextView extraTitle,
                                                    HeaderWithRightButtonView header, LinearLayout helpLayout, ImageView image,
                                                    ActionButton mainButton, ActionButton remindButton, ActionButton retryButton,
                                                    ScrollView standardSubscriptionLayout, AppCompatTextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contactUs = contactUs;
        this.description = description;
        this.extraAlert = extraAlert;
        this.extraDayCounter = extraDayCounter;
        this.extraTitle = extraTitle;
        this.header = header;
        this.helpLayout = helpLayout;
        this.image = image;
        this.mainButton = mainButton;
        this.remindButton = remindButton;
        this.retryButton = retryButton;
        this.standardSubscriptionLayout = standardSubscriptionLayout;
        this.title = title;
    }

    /**
     * With attachToRoot false, a non-null root only provides layout parameters and the tree comes
     * back unattached, as LayoutInflater does.
     */
    @NonNull
    public static ActivityBusinessBlockingStatusBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup root,
            boolean attachToRoot) {
        return ActivityBusinessBlockingStatusBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityBusinessBlockingStatusBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ActivityBusinessBlockingStatusBinding) ViewDataBinding.inflateInternal(inflater,
                net.quamera.business.R.layout.activity_business_blocking_status, root, attachToRoot, component);
    }

    /**
     * Uses a null root and attachToRoot false through the two-argument overload, so the returned
     * tree has no parent until the caller adds it.
     */
    @NonNull
    public static ActivityBusinessBlockingStatusBinding inflate(@NonNull LayoutInflater inflater) {
        return ActivityBusinessBlockingStatusBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityBusinessBlockingStatusBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ActivityBusinessBlockingStatusBinding) ViewDataBinding.inflateInternal(inflater,
                net.quamera.business.R.layout.activity_business_blocking_status, null, false, component);
    }

    /**
     * The view must be the root of an inflated activity_business_blocking_status layout, since the
     * binding is resolved through that layout id.
     */
    public static ActivityBusinessBlockingStatusBinding bind(@NonNull View view) {
        return ActivityBusinessBlockingStatusBinding.bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityBusinessBlockingStatusBinding bind(@NonNull View view,
                                                             @Nullable Object component) {
        return (ActivityBusinessBlockingStatusBinding) bind(component, view,
                net.quamera.business.R.layout.activity_business_blocking_status);
    }

}
