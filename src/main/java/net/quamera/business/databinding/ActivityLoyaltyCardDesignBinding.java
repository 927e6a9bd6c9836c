/*
 * Binds the loyalty card design layout, exposing its header, a scroll-aware recycler view and two
 * action buttons. The static factories inflate activity_loyalty_card_design or wrap an existing
 * view, and each path ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind. A subclass
 * passes the four views to the protected constructor, which stores them in final fields for direct
 * access.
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
import net.quamera.business.views.SimpleUpdateOnScrollRecyclerView;
import net.quamera.business.views.header.SimpleTextHeaderView;

public abstract class ActivityLoyaltyCardDesignBinding extends ViewDataBinding {
    @NonNull
    public final SimpleTextHeaderView header;
    @NonNull
    public final SimpleUpdateOnScrollRecyclerView recyclerView;
    @NonNull
    public final ActionButton selectButton;
    @NonNull
    public final ActionButton uploadCustomButton;

    /**
     * The parameters follow alphabetical field order, and selectButton and uploadCustomButton
     * share a type. Swapping them would compile but attach each field to the other button.
     */
    protected ActivityLoyaltyCardDesignBinding(Object _bindingComponent, View _root, int _localFieldCount,
        SimpleTextHeaderView header,
        SimpleUpdateOnScrollRecyclerView recyclerView, ActionButton selectButton,
        ActionButton uploadCustomButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.header = header;
        this.recyclerView = recyclerView;
        this.selectButton = selectButton;
        this.uploadCustomButton = uploadCustomButton;
    }

    /**
     * Passing the default component keeps this overload in step with the deprecated four-argument
     * one. attachToRoot decides whether the new tree is added to root.
     */
    @NonNull
    public static ActivityLoyaltyCardDesignBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityLoyaltyCardDesignBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityLoyaltyCardDesignBinding>inflateInternal(inflater, R.layout.activity_loyalty_card_design, root, attachToRoot, component);
    }

    /**
     * Inflates detached: root null and attachToRoot false.
     */
    @NonNull
    public static ActivityLoyaltyCardDesignBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityLoyaltyCardDesignBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<ActivityLoyaltyCardDesignBinding>inflateInternal(inflater, R.layout.activity_loyalty_card_design, null, false, component);
    }

    /**
     * Expects a view inflated from activity_loyalty_card_design. Binding is looked up by that
     * layout id and then cast to this type.
     */
    @NonNull
    public static ActivityLoyaltyCardDesignBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityLoyaltyCardDesignBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityLoyaltyCardDesignBinding)bind(component, view, R.layout.activity_loyalty_card_design);
    }
}
