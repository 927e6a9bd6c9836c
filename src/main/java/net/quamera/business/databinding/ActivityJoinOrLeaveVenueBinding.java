/*
 * Exposes the twelve named views of the join-or-leave-venue layout as public final fields and
 * supplies static factories for the binding. The inflate overloads without a component pass
 * DataBindingUtil's default component to the deprecated overloads, which inflate
 * R.layout.activity_join_or_leave_venue through inflateInternal. bind instead wraps an existing
 * tree. The protected constructor is the only place the fields are assigned, so a subclass must
 * locate every view before calling it.
 */
package net.quamera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;
import net.quamera.business.lib.views.ProximaView;
import net.quamera.business.views.ActionButton;
import net.quamera.business.views.CoverImageView;
import net.quamera.business.views.InputWithLabelView;
import net.quamera.business.views.header.OnBoardingHeaderView;
import net.quamera.business.views.header.SimpleTextHeaderView;

public abstract class ActivityJoinOrLeaveVenueBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatTextView addVenue;
    @NonNull
    public final ProximaView address;
    @NonNull
    public final InputWithLabelView address3;
    @NonNull
    public final CoverImageView cover;
    @NonNull
    public final RelativeLayout coverLayout;
    @NonNull
    public final AppCompatTextView editVenue;
    @NonNull
    public final SimpleTextHeaderView header;
    @NonNull
    public final AppCompatTextView headerDescription;
    @NonNull
    public final AppCompatTextView leaveVenue;
    @NonNull
    public final AppCompatTextView name;
    @NonNull
    public final OnBoardingHeaderView onboardingHeader;
    @NonNull
    public final ActionButton save;
    /**
     * Parameters follow the alphabetical field order, not the layout order. The subclass must pass
     * each located view in exactly this position, since adjacent AppCompatTextView parameters
     * would accept a swapped view without any cast error.
     */
    protected ActivityJoinOrLeaveVenueBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatTextView addVenue
        , ProximaView address
        , InputWithLabelView address3
        , CoverImageView cover
        , RelativeLayout coverLayout
        , AppCompatTextView editVenue
        , SimpleTextHeaderView header
        , AppCompatTextView headerDescription
        , AppCompatTextView leaveVenue
        , AppCompatTextView name
        , OnBoardingHeaderView onboardingHeader
        , ActionButton save
    ) {
        // The base class receives the root view and the count of observable fields to track.
        super(_bindingComponent, _root, _localFieldCount);
        this.addVenue = addVenue;
        this.address = address;
        this.address3 = address3;
        this.cover = cover;
        this.coverLayout = coverLayout;
        this.editVenue = editVenue;
        this.header = header;
        this.headerDescription = headerDescription;
        this.leaveVenue = leaveVenue;
        this.name = name;
        this.onboardingHeader = onboardingHeader;
        this.save = save;
    }

    @NonNull
    public static ActivityJoinOrLeaveVenueBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // getDefaultComponent may return null when no default was set, which the @Nullable
        // parameter allows.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityJoinOrLeaveVenueBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the new tree is added to root; otherwise root only supplies
        // layout parameters.
        return ViewDataBinding.<ActivityJoinOrLeaveVenueBinding>inflateInternal(inflater, R.layout.activity_join_or_leave_venue, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityJoinOrLeaveVenueBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityJoinOrLeaveVenueBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent with attachToRoot false returns a tree with no parent, for the caller to
        // attach.
        return ViewDataBinding.<ActivityJoinOrLeaveVenueBinding>inflateInternal(inflater, R.layout.activity_join_or_leave_venue, null, false, component);
    }
    public static ActivityJoinOrLeaveVenueBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityJoinOrLeaveVenueBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes view is the root of an inflated activity_join_or_leave_venue layout.
        return (ActivityJoinOrLeaveVenueBinding)bind(component, view, R.layout.activity_join_or_leave_venue);
    }
}
