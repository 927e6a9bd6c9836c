/*
 * Holds typed references to the eight views of the fragment_digital_flyer layout and offers static
 * entry points that create or attach a binding for it. Every inflate and bind path ends in
 * ViewDataBinding with this layout's resource id, taking DataBindingUtil's default component when
 * the caller gives none. The fields are filled once in the protected constructor, which
 * FragmentDigitalFlyerBindingImpl calls with the views it has mapped from the layout.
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

import com.google.android.material.appbar.AppBarLayout;

import net.quamera.business.R;
import net.quamera.business.views.ActionButton;
import net.quamera.business.views.ShareRadioButtonsView;
import net.quamera.business.views.WatermarkedPhotoView;
import net.quamera.business.views.header.TextHeaderView;

/**
 * Abstract, so callers obtain instances through inflate or bind rather than by construction.
 */
public abstract class FragmentDigitalFlyerBinding extends ViewDataBinding {
    @NonNull
    public final AppBarLayout appBarLayout;
    @NonNull
    public final LinearLayout backgroundButton;
    @NonNull
    public final ActionButton continueButton;
    @NonNull
    public final WatermarkedPhotoView digitalFlyerView;
    @NonNull
    public final TextHeaderView header;
    @NonNull
    public final LinearLayout mainLayout;
    @NonNull
    public final ShareRadioButtonsView shareRadioButtonsView;
    @NonNull
    public final ActionButton textButton;
    /**
     * The order of the view parameters after the local field count is fixed. The subclass passes
     * its casts in exactly this order, so reordering them here but not there would put views into
     * the wrong fields.
     */
    protected FragmentDigitalFlyerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppBarLayout appBarLayout
        , LinearLayout backgroundButton
        , ActionButton continueButton
        , WatermarkedPhotoView digitalFlyerView
        , TextHeaderView header
        , LinearLayout mainLayout
        , ShareRadioButtonsView shareRadioButtonsView
        , ActionButton textButton
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        // Each field is final and set only here, so a binding keeps the same view objects for its
        // whole life.
        this.appBarLayout = appBarLayout;
        this.backgroundButton = backgroundButton;
        this.continueButton = continueButton;
        this.digitalFlyerView = digitalFlyerView;
        this.header = header;
        this.mainLayout = mainLayout;
        this.shareRadioButtonsView = shareRadioButtonsView;
        this.textButton = textButton;
    }

    @NonNull
    public static FragmentDigitalFlyerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies the default binding component, so callers need not provide one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentDigitalFlyerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true, the inflated view is added to root. When it is false, root
        // only supplies layout parameters.
        return ViewDataBinding.<FragmentDigitalFlyerBinding>inflateInternal(inflater, R.layout.fragment_digital_flyer, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentDigitalFlyerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentDigitalFlyerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given and nothing is attached, so the caller must add the returned root
        // view to a hierarchy itself.
        return ViewDataBinding.<FragmentDigitalFlyerBinding>inflateInternal(inflater, R.layout.fragment_digital_flyer, null, false, component);
    }
    public static FragmentDigitalFlyerBinding bind(@NonNull View view) {
        // Expects the root view of fragment_digital_flyer and uses the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentDigitalFlyerBinding bind(@NonNull View view, @Nullable Object component) {
        // The base bind result is cast to this type, since the layout id decides which binding it
        // produces.
        return (FragmentDigitalFlyerBinding)bind(component, view, R.layout.fragment_digital_flyer);
    }
}
