/*
 * Gives typed, final access to the mobile payments screen's back icon, header, info and fee lines,
 * buttons layout, continue button and disclaimer. It also holds one bindable Boolean that decides
 * what is shown. The static factories inflate fragment_enable_mobile_payments or attach to an
 * existing root of it, and each short form supplies DataBindingUtil's default component to its
 * deprecated twin. Callers set the flag through setIsMarketPayEnabled, which the subclass
 * implements by storing it in the protected field and scheduling a rebind.
 */
package net.quamera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;
import net.quamera.business.lib.views.ProximaView;
import net.quamera.business.views.ClickableSpanTextView;

public abstract class FragmentEnableMobilePaymentsBinding extends ViewDataBinding {
    public final ImageView back;
    public final LinearLayout buttonsLayout;
    public final ProximaView continueButton;
    public final ClickableSpanTextView disclaimer;
    public final ProximaView feeLine;
    public final RelativeLayout header;
    public final ProximaView infoLine;
    public final ProximaView infoRates;
    /**
     * Boxed, so it may be null; the subclass treats null the same as false when it binds.
     */
    @Bindable
    protected Boolean mIsMarketPayEnabled;

    public abstract void setIsMarketPayEnabled(Boolean bool);

    /**
     * The four ProximaView parameters (continue button, fee line, info line, info rates) differ
     * only by position, so only the subclass's argument order keeps them apart.
     */
    protected FragmentEnableMobilePaymentsBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView imageView, LinearLayout linearLayout, ProximaView proximaView, ClickableSpanTextView clickableSpanTextView, ProximaView proximaView2, RelativeLayout relativeLayout, ProximaView proximaView3, ProximaView proximaView4) {
        super(_bindingComponent, _root, _localFieldCount);
        this.back = imageView;
        this.buttonsLayout = linearLayout;
        this.continueButton = proximaView;
        this.disclaimer = clickableSpanTextView;
        this.feeLine = proximaView2;
        this.header = relativeLayout;
        this.infoLine = proximaView3;
        this.infoRates = proximaView4;
    }

    /**
     * Returns the last value passed to the setter, or null if none has been set yet.
     */
    public Boolean getIsMarketPayEnabled() {
        return this.mIsMarketPayEnabled;
    }

    /**
     * With attachToRoot false, root only supplies layout parameters.
     */
    public static FragmentEnableMobilePaymentsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentEnableMobilePaymentsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (FragmentEnableMobilePaymentsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_enable_mobile_payments, root, attachToRoot, component);
    }

    public static FragmentEnableMobilePaymentsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentEnableMobilePaymentsBinding inflate(LayoutInflater inflater, Object component) {
        return (FragmentEnableMobilePaymentsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_enable_mobile_payments, null, false, component);
    }

    public static FragmentEnableMobilePaymentsBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentEnableMobilePaymentsBinding bind(View view, Object component) {
        return (FragmentEnableMobilePaymentsBinding) bind(component, view, R.layout.fragment_enable_mobile_payments);
    }
}
