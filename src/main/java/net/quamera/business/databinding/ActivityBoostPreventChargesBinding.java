/*
 * Declares the binding for the activity_boost_prevent_charges layout, holding five final
 * references: a header and four readMore views of different custom types. Static inflate overloads
 * create the views from R.layout.activity_boost_prevent_charges, optionally inside a parent. The
 * bind overloads wrap a view that was already inflated. Overloads without a component use
 * DataBindingUtil.getDefaultComponent and delegate to the deprecated overloads, which call the
 * ViewDataBinding helpers. The concrete subclass supplies each view through the protected
 * constructor.
 */
package net.quamera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;
import net.quamera.business.lib.views.ProximaView;
import net.quamera.business.views.ActionButtonWithImage;
import net.quamera.business.views.InputWithLabelAndImageView;
import net.quamera.business.views.header.SimpleTextHeaderView;
import net.quamera.business.views.pos.PosRegisterSummaryItemView;

public abstract class ActivityBoostPreventChargesBinding extends ViewDataBinding {
    @NonNull
    public final SimpleTextHeaderView header;
    /**
     * Despite the shared readMore prefix, each of these four fields has its own view type, so a
     * caller must use the declared type rather than treat them alike.
     */
    @NonNull
    public final ActionButtonWithImage readMoreFacebook;
    @NonNull
    public final InputWithLabelAndImageView readMoreInstagram;
    @NonNull
    public final ProximaView readMoreQuameraLink;
    @NonNull
    public final PosRegisterSummaryItemView readMoreWalkIn;
    /**
     * Parameters follow the field order (header, readMoreFacebook, readMoreInstagram,
     * readMoreQuameraLink, readMoreWalkIn); a subclass has to pass the matching view in each
     * position.
     */
    protected ActivityBoostPreventChargesBinding(Object _bindingComponent, View _root, int _localFieldCount
        , SimpleTextHeaderView header
        , ActionButtonWithImage readMoreFacebook
        , InputWithLabelAndImageView readMoreInstagram
        , ProximaView readMoreQuameraLink
        , PosRegisterSummaryItemView readMoreWalkIn
    ) {
        // The superclass is set up first with the root and local field count, then the final view
        // fields are assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.header = header;
        this.readMoreFacebook = readMoreFacebook;
        this.readMoreInstagram = readMoreInstagram;
        this.readMoreQuameraLink = readMoreQuameraLink;
        this.readMoreWalkIn = readMoreWalkIn;
    }

    @NonNull
    public static ActivityBoostPreventChargesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Reads the default component at call time, so a later change through DataBindingUtil
        // affects subsequent inflations.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityBoostPreventChargesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates activity_boost_prevent_charges, adds it to root only if attachToRoot is true,
        // and returns the binding cast to this type.
        return ViewDataBinding.<ActivityBoostPreventChargesBinding>inflateInternal(inflater, R.layout.activity_boost_prevent_charges, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityBoostPreventChargesBinding inflate(@NonNull LayoutInflater inflater) {
        // Chains to the two-argument component overload instead of the four-argument one, ending
        // in a parentless inflation.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityBoostPreventChargesBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent and false mean the root view is returned unattached.
        return ViewDataBinding.<ActivityBoostPreventChargesBinding>inflateInternal(inflater, R.layout.activity_boost_prevent_charges, null, false, component);
    }
    public static ActivityBoostPreventChargesBinding bind(@NonNull View view) {
        // Delegates with the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityBoostPreventChargesBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id tells the helper which binding class to build for the view; the cast to
        // this type depends on the view coming from that layout.
        return (ActivityBoostPreventChargesBinding)bind(component, view, R.layout.activity_boost_prevent_charges);
    }
}
