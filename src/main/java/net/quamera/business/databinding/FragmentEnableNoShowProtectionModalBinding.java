/*
 * Gives typed, final access to the no-show protection modal's buttons layout and its three
 * actions: cancel, set up my own, and use for all services. The static factories inflate
 * fragment_enable_no_show_protection_modal or attach to an existing root of it. Each short form
 * passes DataBindingUtil's default component to a deprecated overload that casts the base class's
 * result to this type. The concrete subclass fills the fields.
 */
package net.quamera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;
import net.quamera.business.lib.views.ProximaView;

public abstract class FragmentEnableNoShowProtectionModalBinding extends ViewDataBinding {
    public final LinearLayout buttonsLayout;
    public final ProximaView cancelButton;
    public final ProximaView setUpMyOwn;
    public final ProximaView useForAllServices;

    /**
     * The three ProximaView parameters are told apart only by position: cancel, set up my own, use
     * for all services. The subclass passes its slots 4, 3 and 2 in that order.
     */
    protected FragmentEnableNoShowProtectionModalBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout linearLayout, ProximaView proximaView, ProximaView proximaView2, ProximaView proximaView3) {
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonsLayout = linearLayout;
        this.cancelButton = proximaView;
        this.setUpMyOwn = proximaView2;
        this.useForAllServices = proximaView3;
    }

    public static FragmentEnableNoShowProtectionModalBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentEnableNoShowProtectionModalBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (FragmentEnableNoShowProtectionModalBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_enable_no_show_protection_modal, root, attachToRoot, component);
    }

    public static FragmentEnableNoShowProtectionModalBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentEnableNoShowProtectionModalBinding inflate(LayoutInflater inflater, Object component) {
        return (FragmentEnableNoShowProtectionModalBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_enable_no_show_protection_modal, null, false, component);
    }

    /**
     * The view should be the root of an inflated modal layout, since the cast assumes the base
     * class returns a binding for it.
     */
    public static FragmentEnableNoShowProtectionModalBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentEnableNoShowProtectionModalBinding bind(View view, Object component) {
        return (FragmentEnableNoShowProtectionModalBinding) bind(component, view, R.layout.fragment_enable_no_show_protection_modal);
    }
}
