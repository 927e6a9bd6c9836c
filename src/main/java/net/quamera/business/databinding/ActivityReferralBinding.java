/*
 * Exposes nineteen views of the referral layout as final fields, and offers static factories that
 * inflate activity_referral or attach to an existing view of it. The views include a header with a
 * hint, a bottom section header, the code area, three counter groups, a key points section, the
 * invited list and a share button. The overloads without a component pass DataBindingUtil's
 * default component on to the overloads that take one, which delegate to ViewDataBinding. The Impl
 * subclass resolves every view and hands them in through the protected constructor, once per
 * instance.
 */
package net.quamera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import net.quamera.business.R;
import net.quamera.business.views.ActionButton;
import net.quamera.business.views.ReferralInvitedItemView;
import net.quamera.business.views.ReferralKeyPointsView;
import net.quamera.business.views.header.HeaderWithHintView;
import net.quamera.business.views.header.SimpleTextHeaderView;

public abstract class ActivityReferralBinding extends ViewDataBinding {
    /**
     * Section header of the lower part of the screen, typed as the simple text header, unlike the
     * top header.
     */
    @NonNull
    public final SimpleTextHeaderView bottomSectionHeader;
    /**
     * Container of codeView; the two are separate fields, so the container and the text can be
     * changed on their own.
     */
    @NonNull
    public final LinearLayout codeLayout;
    @NonNull
    public final AppCompatTextView codeView;
    @NonNull
    public final RelativeLayout containerLayout;
    /**
     * The earned, invited and pending counters each come as a LinearLayout group, a text view and
     * an image field, so each counter can be shown or updated separately.
     */
    @NonNull
    public final ImageView counterEarnedImageView;
    @NonNull
    public final LinearLayout counterEarnedLayout;
    @NonNull
    public final AppCompatTextView counterEarnedView;
    /**
     * This field's type is ReferralInvitedItemView, while the earned and pending image fields are
     * plain ImageView, so code that treats the three alike must allow for the difference.
     */
    @NonNull
    public final ReferralInvitedItemView counterInvitedImageView;
    @NonNull
    public final LinearLayout counterInvitedLayout;
    @NonNull
    public final AppCompatTextView counterInvitedView;
    @NonNull
    public final ImageView counterPendingImageView;
    @NonNull
    public final LinearLayout counterPendingLayout;
    @NonNull
    public final AppCompatTextView counterPendingView;
    /**
     * Outer LinearLayout that holds the three counter groups.
     */
    @NonNull
    public final LinearLayout countersLayout;
    /**
     * Top header typed as HeaderWithHintView, which is distinct from the SimpleTextHeaderView used
     * for bottomSectionHeader.
     */
    @NonNull
    public final HeaderWithHintView header;
    /**
     * RecyclerView for the invited list; it needs an adapter and layout manager from the caller,
     * since this binding sets none.
     */
    @NonNull
    public final RecyclerView invitedRecyclerView;
    @NonNull
    public final LinearLayout keyPointsLayout;
    @NonNull
    public final ReferralKeyPointsView keyPointsView;
    @NonNull
    public final ActionButton shareButton;
    /**
     * Parameters follow field order, and the Impl subclass passes its casts in exactly this order.
     * Adding or reordering a view means changing this list, the field list and the Impl casts
     * together.
     */
    protected ActivityReferralBinding(Object _bindingComponent, View _root, int _localFieldCount
        , SimpleTextHeaderView bottomSectionHeader
        , LinearLayout codeLayout
        , AppCompatTextView codeView
        , RelativeLayout containerLayout
        , ImageView counterEarnedImageView
        , LinearLayout counterEarnedLayout
        , AppCompatTextView counterEarnedView
        , ReferralInvitedItemView counterInvitedImageView
        , LinearLayout counterInvitedLayout
        , AppCompatTextView counterInvitedView
        , ImageView counterPendingImageView
        , LinearLayout counterPendingLayout
        , AppCompatTextView counterPendingView
        , LinearLayout countersLayout
        , HeaderWithHintView header
        , RecyclerView invitedRecyclerView
        , LinearLayout keyPointsLayout
        , ReferralKeyPointsView keyPointsView
        , ActionButton shareButton
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomSectionHeader = bottomSectionHeader;
        this.codeLayout = codeLayout;
        this.codeView = codeView;
        this.containerLayout = containerLayout;
        this.counterEarnedImageView = counterEarnedImageView;
        this.counterEarnedLayout = counterEarnedLayout;
        this.counterEarnedView = counterEarnedView;
        this.counterInvitedImageView = counterInvitedImageView;
        this.counterInvitedLayout = counterInvitedLayout;
        this.counterInvitedView = counterInvitedView;
        this.counterPendingImageView = counterPendingImageView;
        this.counterPendingLayout = counterPendingLayout;
        this.counterPendingView = counterPendingView;
        this.countersLayout = countersLayout;
        this.header = header;
        this.invitedRecyclerView = invitedRecyclerView;
        this.keyPointsLayout = keyPointsLayout;
        this.keyPointsView = keyPointsView;
        this.shareButton = shareButton;
    }

    @NonNull
    public static ActivityReferralBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The default component is filled in here before the call is forwarded.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityReferralBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // As with LayoutInflater, a non-null root with attachToRoot false only supplies layout
        // parameters.
        return ViewDataBinding.<ActivityReferralBinding>inflateInternal(inflater, R.layout.activity_referral, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityReferralBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityReferralBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates unattached and without a parent; the caller must attach the returned root view.
        return ViewDataBinding.<ActivityReferralBinding>inflateInternal(inflater, R.layout.activity_referral, null, false, component);
    }
    public static ActivityReferralBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityReferralBinding bind(@NonNull View view, @Nullable Object component) {
        // Casts the binding returned for activity_referral; the view is expected to be that
        // layout's root.
        return (ActivityReferralBinding)bind(component, view, R.layout.activity_referral);
    }
}
