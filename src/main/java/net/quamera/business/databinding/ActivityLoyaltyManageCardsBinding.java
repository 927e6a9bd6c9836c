/*
 * Exposes four views of the manage-cards layout as non-null public fields: a header, two option
 * rows and a void-all button. It also provides static factories that produce a binding for the
 * layout. Each inflate overload reaches inflateInternal with
 * R.layout.activity_loyalty_manage_cards, and bind wraps a view inflated earlier.
 * ActivityLoyaltyManageCardsBindingImpl fills the fields through the constructor once the views
 * are found by id.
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
import net.quamera.business.views.header.SimpleTextHeaderView;

public abstract class ActivityLoyaltyManageCardsBinding extends ViewDataBinding {
    @NonNull
    public final SimpleTextHeaderView header;
    @NonNull
    public final LinearLayout optionDeleteCompleted;
    @NonNull
    public final LinearLayout optionDeleteExpired;
    @NonNull
    public final ActionButton optionVoidAll;
    /**
     * The subclass passes slots 1, 3, 2, 4 here: optionDeleteCompleted is slot 3 but comes before
     * optionDeleteExpired, slot 2, because the parameter order decides.
     */
    protected ActivityLoyaltyManageCardsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , SimpleTextHeaderView header
        , LinearLayout optionDeleteCompleted
        , LinearLayout optionDeleteExpired
        , ActionButton optionVoidAll
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.header = header;
        this.optionDeleteCompleted = optionDeleteCompleted;
        this.optionDeleteExpired = optionDeleteExpired;
        this.optionVoidAll = optionVoidAll;
    }

    @NonNull
    public static ActivityLoyaltyManageCardsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies DataBindingUtil's default component to the four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityLoyaltyManageCardsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityLoyaltyManageCardsBinding>inflateInternal(inflater, R.layout.activity_loyalty_manage_cards, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityLoyaltyManageCardsBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the returned root is not attached and its XML layout parameters
        // wait for a container.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityLoyaltyManageCardsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityLoyaltyManageCardsBinding>inflateInternal(inflater, R.layout.activity_loyalty_manage_cards, null, false, component);
    }
    public static ActivityLoyaltyManageCardsBinding bind(@NonNull View view) {
        // Expects a view inflated from activity_loyalty_manage_cards; the overload below passes
        // that layout id on.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityLoyaltyManageCardsBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityLoyaltyManageCardsBinding)bind(component, view, R.layout.activity_loyalty_manage_cards);
    }
}
