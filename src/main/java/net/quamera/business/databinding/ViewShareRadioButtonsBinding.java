/*
 * Gives typed handles on the share radio buttons layout: four ActionButtons, one CustomRadioButton
 * and a LinearLayout named notLayout. The static inflate methods build the tree from the layout
 * resource and bind wraps an existing tree; the overloads without a component argument forward
 * DataBindingUtil's default component, so each one ends in inflateInternal or the inherited bind
 * with that layout id.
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

import net.quamera.business.R;
import net.quamera.business.views.ActionButton;
import net.quamera.business.views.CustomRadioButton;

public abstract class ViewShareRadioButtonsBinding extends ViewDataBinding {
    @NonNull
    public final ActionButton facebookButton;
    @NonNull
    public final CustomRadioButton instagramButton;
    @NonNull
    public final ActionButton messengerButton;
    @NonNull
    public final ActionButton notButton;
    @NonNull
    public final LinearLayout notLayout;
    @NonNull
    public final ActionButton otherButton;
    protected ViewShareRadioButtonsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ActionButton facebookButton
        , CustomRadioButton instagramButton
        , ActionButton messengerButton
        , ActionButton notButton
        , LinearLayout notLayout
        , ActionButton otherButton
    ) {
        // The six references are final and point into the single tree this binding was made for;
        // the superclass keeps its root.
        super(_bindingComponent, _root, _localFieldCount);
        this.facebookButton = facebookButton;
        this.instagramButton = instagramButton;
        this.messengerButton = messengerButton;
        this.notButton = notButton;
        this.notLayout = notLayout;
        this.otherButton = otherButton;
    }

    @NonNull
    public static ViewShareRadioButtonsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Short form of the component overload, using the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewShareRadioButtonsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot true adds the inflated tree to root; false uses root only for layout
        // params, and a null root gives none.
        return ViewDataBinding.<ViewShareRadioButtonsBinding>inflateInternal(inflater, R.layout.view_share_radio_buttons, root, attachToRoot, component);
    }
    @NonNull
    public static ViewShareRadioButtonsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewShareRadioButtonsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent and no attaching: the caller places the returned root itself.
        return ViewDataBinding.<ViewShareRadioButtonsBinding>inflateInternal(inflater, R.layout.view_share_radio_buttons, null, false, component);
    }
    public static ViewShareRadioButtonsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewShareRadioButtonsBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id drives which binding class the inherited lookup builds, and the result is
        // cast to this type.
        return (ViewShareRadioButtonsBinding)bind(component, view, R.layout.view_share_radio_buttons);
    }
}
