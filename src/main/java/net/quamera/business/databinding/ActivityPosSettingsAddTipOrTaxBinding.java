/*
 * Holds typed references to the views of the POS add-tip-or-tax settings layout: a
 * SimpleTextHeaderView, a DecimalInputView and an ActionButton. An instance comes either from one
 * of four inflate overloads or from bind on an existing view. Both paths go through
 * ViewDataBinding and are cast back to this type. The overloads without a component parameter use
 * DataBindingUtil's default component. Those that take one are deprecated.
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
import net.quamera.business.views.ActionButton;
import net.quamera.business.views.DecimalInputView;
import net.quamera.business.views.header.SimpleTextHeaderView;

public abstract class ActivityPosSettingsAddTipOrTaxBinding extends ViewDataBinding {
    @NonNull
    public final SimpleTextHeaderView header;
    @NonNull
    public final DecimalInputView input;
    @NonNull
    public final ActionButton save;
    protected ActivityPosSettingsAddTipOrTaxBinding(Object _bindingComponent, View _root, int _localFieldCount
        , SimpleTextHeaderView header
        , DecimalInputView input
        , ActionButton save
    ) {
        // _localFieldCount is how many observable fields the subclass watches. The concrete
        // subclass passes 0, so nothing is ever observed.
        super(_bindingComponent, _root, _localFieldCount);
        this.header = header;
        this.input = input;
        this.save = save;
    }

    /**
     * Inflates activity_pos_settings_add_tip_or_tax with the default component. When attachToRoot
     * is false, root only supplies layout params and the new view is not added to it.
     */
    @NonNull
    public static ActivityPosSettingsAddTipOrTaxBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityPosSettingsAddTipOrTaxBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates through DataBindingUtil and casts the result to this type.
        // component is an Object here and is checked and cast back to a DataBindingComponent
        // inside ViewDataBinding.
        return ViewDataBinding.<ActivityPosSettingsAddTipOrTaxBinding>inflateInternal(inflater, R.layout.activity_pos_settings_add_tip_or_tax, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityPosSettingsAddTipOrTaxBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the returned root carries no parent layout params until it
        // is attached somewhere.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityPosSettingsAddTipOrTaxBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityPosSettingsAddTipOrTaxBinding>inflateInternal(inflater, R.layout.activity_pos_settings_add_tip_or_tax, null, false, component);
    }
    /**
     * Wraps a view that was already inflated; view must be the root of
     * activity_pos_settings_add_tip_or_tax.
     */
    public static ActivityPosSettingsAddTipOrTaxBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityPosSettingsAddTipOrTaxBinding bind(@NonNull View view, @Nullable Object component) {
        // The binding mapper is keyed on this layout id. It builds the concrete binding, which is
        // then cast down to this type.
        return (ActivityPosSettingsAddTipOrTaxBinding)bind(component, view, R.layout.activity_pos_settings_add_tip_or_tax);
    }
}
