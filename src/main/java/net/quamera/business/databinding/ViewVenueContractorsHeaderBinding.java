/*
 * Base type for the view_venue_contractors_header layout, exposing eight views: a cover ImageView,
 * name and address text views, four ActionButtons (back, preview, share, edit) and a
 * RelativeLayout named topButtonsLayout. Static inflate overloads call
 * ViewDataBinding.inflateInternal and bind overloads call ViewDataBinding.bind with this layout
 * id. Both fall back to DataBindingUtil.getDefaultComponent() when no component is given.
 * ViewVenueContractorsHeaderBindingImpl supplies the views through the protected constructor.
 */
package net.quamera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;
import net.quamera.business.views.ActionButton;

public abstract class ViewVenueContractorsHeaderBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatTextView addressView;
    @NonNull
    public final ActionButton backButton;
    @NonNull
    public final ImageView coverView;
    @NonNull
    public final ActionButton editButton;
    @NonNull
    public final AppCompatTextView nameView;
    @NonNull
    public final ActionButton previewButton;
    @NonNull
    public final ActionButton shareButton;
    @NonNull
    public final RelativeLayout topButtonsLayout;
    /**
     * Parameters run in alphabetical field order, not slot order. Four of them are ActionButton,
     * so passing backButton, editButton, previewButton and shareButton in the wrong order would
     * compile and fail no cast.
     */
    protected ViewVenueContractorsHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatTextView addressView
        , ActionButton backButton
        , ImageView coverView
        , ActionButton editButton
        , AppCompatTextView nameView
        , ActionButton previewButton
        , ActionButton shareButton
        , RelativeLayout topButtonsLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addressView = addressView;
        this.backButton = backButton;
        this.coverView = coverView;
        this.editButton = editButton;
        this.nameView = nameView;
        this.previewButton = previewButton;
        this.shareButton = shareButton;
        // All eight fields are final and set only here.
        this.topButtonsLayout = topButtonsLayout;
    }

    @NonNull
    public static ViewVenueContractorsHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // root may be null, and the views join it only when attachToRoot is true.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewVenueContractorsHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ViewVenueContractorsHeaderBinding>inflateInternal(inflater, R.layout.view_venue_contractors_header, root, attachToRoot, component);
    }
    @NonNull
    public static ViewVenueContractorsHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attaching, so the caller adds the returned root view itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewVenueContractorsHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Same as the four-argument form, with root null and attachToRoot false.
        return ViewDataBinding.<ViewVenueContractorsHeaderBinding>inflateInternal(inflater, R.layout.view_venue_contractors_header, null, false, component);
    }
    public static ViewVenueContractorsHeaderBinding bind(@NonNull View view) {
        // Wraps an already inflated view instead of creating one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewVenueContractorsHeaderBinding bind(@NonNull View view, @Nullable Object component) {
        return (ViewVenueContractorsHeaderBinding)bind(component, view, R.layout.view_venue_contractors_header);
    }
}
