/*
 * Exposes the fifteen id-bearing views of the loyalty card details layout. These include header
 * controls (back, edit, title), the card view, its stamp and reward option rows, a tab layout, and
 * a history list with its empty-state view. Static factories inflate activity_loyalty_card_details
 * through ViewDataBinding.inflateInternal, or wrap an existing view through ViewDataBinding.bind.
 * The overloads without a component pass DataBindingUtil's default component to the deprecated
 * ones that take it. A subclass supplies the views through the protected constructor, which stores
 * each one in a final field. Callers can then use the fields directly after a factory returns.
 */
package net.quamera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;
import net.quamera.business.views.ActionButton;
import net.quamera.business.views.LoyaltyCardView;
import net.quamera.business.views.NoResultsView;
import net.quamera.business.views.OptionWithLabelView;
import net.quamera.business.views.SimpleUpdateOnScrollRecyclerView;
import net.quamera.business.views.TabItemTabLayout;

public abstract class ActivityLoyaltyCardDetailsBinding extends ViewDataBinding {
    @NonNull
    public final ImageView back;
    @NonNull
    public final TextView edit;
    @NonNull
    public final LinearLayout headerRoot;
    @NonNull
    public final SimpleUpdateOnScrollRecyclerView history;
    @NonNull
    public final NoResultsView historyZeroState;
    @NonNull
    public final ActionButton issueRewardButton;
    @NonNull
    public final LoyaltyCardView loyaltyCard;
    @NonNull
    public final LinearLayout loyaltyCardLayout;
    @NonNull
    public final OptionWithLabelView minValueForStamp;
    @NonNull
    public final OptionWithLabelView reward;
    @NonNull
    public final OptionWithLabelView rewardExpiration;
    @NonNull
    public final LinearLayout stampCardDetailsLayout;
    @NonNull
    public final OptionWithLabelView stampDeadline;
    @NonNull
    public final TabItemTabLayout tabLayout;
    @NonNull
    public final TextView title;

    /**
     * The fifteen view parameters follow the alphabetical order of the fields, from back to title,
     * not their order in the layout. Several share a type: four OptionWithLabelView rows, three
     * LinearLayouts and two TextViews. A subclass that swaps two of them still compiles but binds
     * a field to the wrong view, so positions must match exactly.
     */
    protected ActivityLoyaltyCardDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView back, TextView edit, LinearLayout headerRoot,
        SimpleUpdateOnScrollRecyclerView history, NoResultsView historyZeroState,
        ActionButton issueRewardButton, LoyaltyCardView loyaltyCard, LinearLayout loyaltyCardLayout,
        OptionWithLabelView minValueForStamp, OptionWithLabelView reward,
        OptionWithLabelView rewardExpiration, LinearLayout stampCardDetailsLayout,
        OptionWithLabelView stampDeadline, TabItemTabLayout tabLayout, TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.back = back;
        this.edit = edit;
        this.headerRoot = headerRoot;
        this.history = history;
        this.historyZeroState = historyZeroState;
        this.issueRewardButton = issueRewardButton;
        this.loyaltyCard = loyaltyCard;
        this.loyaltyCardLayout = loyaltyCardLayout;
        this.minValueForStamp = minValueForStamp;
        this.reward = reward;
        this.rewardExpiration = rewardExpiration;
        this.stampCardDetailsLayout = stampCardDetailsLayout;
        this.stampDeadline = stampDeadline;
        this.tabLayout = tabLayout;
        this.title = title;
    }

    /**
     * If attachToRoot is true, the inflated tree is added to root and root's layout params apply.
     * If it is false, root only supplies those params, and the caller adds the view later.
     * Delegates with the default component, which is null unless one was registered through
     * DataBindingUtil.setDefaultComponent.
     */
    @NonNull
    public static ActivityLoyaltyCardDetailsBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Passes the layout id, so inflateInternal inflates activity_loyalty_card_details and returns
     * its binding, typed to this class by the explicit type argument.
     */
    @NonNull
    @Deprecated
    public static ActivityLoyaltyCardDetailsBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityLoyaltyCardDetailsBinding>inflateInternal(inflater, R.layout.activity_loyalty_card_details, root, attachToRoot, component);
    }

    /**
     * Same as the three-argument inflate with a null root and attachToRoot false. The returned
     * root therefore has no parent layout params yet.
     */
    @NonNull
    public static ActivityLoyaltyCardDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityLoyaltyCardDetailsBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<ActivityLoyaltyCardDetailsBinding>inflateInternal(inflater, R.layout.activity_loyalty_card_details, null, false, component);
    }

    /**
     * Used when the view tree already exists; the view must have been inflated from
     * activity_loyalty_card_details.
     */
    @NonNull
    public static ActivityLoyaltyCardDetailsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * bind looks up the binding for the layout id, and the cast assumes it belongs to this
     * layout's binding class.
     */
    @NonNull
    @Deprecated
    public static ActivityLoyaltyCardDetailsBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityLoyaltyCardDetailsBinding)bind(component, view, R.layout.activity_loyalty_card_details);
    }
}
