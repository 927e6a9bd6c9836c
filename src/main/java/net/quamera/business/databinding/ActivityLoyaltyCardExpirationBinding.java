/*
 * Exposes thirteen views of the loyalty card expiration layout as non-null public fields and
 * provides static ways to obtain a binding for it. The inflate overloads differ only in parent,
 * attachToRoot and component, and all reach inflateInternal with
 * R.layout.activity_loyalty_card_expiration. bind instead wraps a view inflated elsewhere. The
 * constructor stores each view once, and ActivityLoyaltyCardExpirationBindingImpl calls it after
 * locating the views by id.
 */
package net.quamera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;
import net.quamera.business.lib.views.ProximaView;
import net.quamera.business.views.ActionButton;
import net.quamera.business.views.CustomRadioButton;
import net.quamera.business.views.DatePicker;
import net.quamera.business.views.InputWithLabelView;
import net.quamera.business.views.ValuePickerView;
import net.quamera.business.views.header.SimpleTextHeaderView;

public abstract class ActivityLoyaltyCardExpirationBinding extends ViewDataBinding {
    @NonNull
    public final ProximaView dateLine1;
    @NonNull
    public final ProximaView dateLine2;
    @NonNull
    public final DatePicker datePicker;
    @NonNull
    public final SimpleTextHeaderView header;
    @NonNull
    public final ActionButton okButton;
    @NonNull
    public final AppCompatTextView optionDate;
    @NonNull
    public final InputWithLabelView optionPeriod;
    @NonNull
    public final ProximaView periodLine1;
    @NonNull
    public final ProximaView periodLine2;
    @NonNull
    public final ValuePickerView periodPicker;
    @NonNull
    public final CustomRadioButton radioDate;
    @NonNull
    public final CustomRadioButton radioNever;
    @NonNull
    public final CustomRadioButton radioPeriod;
    /**
     * Fields and parameters share one order, so the subclass maps its slots to them as 6, 5, 9, 1,
     * 13, 11, 12, 8, 7, 10, 3, 2, 4; dateLine1 is slot 6 and dateLine2 is slot 5.
     */
    protected ActivityLoyaltyCardExpirationBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ProximaView dateLine1
        , ProximaView dateLine2
        , DatePicker datePicker
        , SimpleTextHeaderView header
        , ActionButton okButton
        , AppCompatTextView optionDate
        , InputWithLabelView optionPeriod
        , ProximaView periodLine1
        , ProximaView periodLine2
        , ValuePickerView periodPicker
        , CustomRadioButton radioDate
        , CustomRadioButton radioNever
        , CustomRadioButton radioPeriod
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dateLine1 = dateLine1;
        this.dateLine2 = dateLine2;
        this.datePicker = datePicker;
        this.header = header;
        this.okButton = okButton;
        this.optionDate = optionDate;
        this.optionPeriod = optionPeriod;
        this.periodLine1 = periodLine1;
        this.periodLine2 = periodLine2;
        this.periodPicker = periodPicker;
        this.radioDate = radioDate;
        this.radioNever = radioNever;
        this.radioPeriod = radioPeriod;
    }

    @NonNull
    public static ActivityLoyaltyCardExpirationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Routes through the default component from DataBindingUtil, so callers need not pass one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityLoyaltyCardExpirationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout through DataBindingUtil and casts the result to this
        // binding type.
        return ViewDataBinding.<ActivityLoyaltyCardExpirationBinding>inflateInternal(inflater, R.layout.activity_loyalty_card_expiration, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityLoyaltyCardExpirationBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and attachToRoot false, so the caller must add the returned root
        // view itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityLoyaltyCardExpirationBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityLoyaltyCardExpirationBinding>inflateInternal(inflater, R.layout.activity_loyalty_card_expiration, null, false, component);
    }
    public static ActivityLoyaltyCardExpirationBinding bind(@NonNull View view) {
        // The view must come from activity_loyalty_card_expiration; the overload below passes that
        // layout id so the lookup can create the matching binding.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityLoyaltyCardExpirationBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityLoyaltyCardExpirationBinding)bind(component, view, R.layout.activity_loyalty_card_expiration);
    }
}
