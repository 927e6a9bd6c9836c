/*
 * Gives typed access to seven views of the loyalty cards list layout, among them a search view, a
 * recycler view and zero-state and no-results containers. It also provides static factories that
 * create a binding for the layout. All inflate overloads call inflateInternal with
 * R.layout.activity_loyalty_cards, while bind wraps an already inflated view.
 * ActivityLoyaltyCardsBindingImpl supplies the views to the constructor after looking them up by
 * id.
 */
package net.quamera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;
import net.quamera.business.views.ActionButton;
import net.quamera.business.views.SearchView;
import net.quamera.business.views.SimpleUpdateOnScrollRecyclerView;
import net.quamera.business.views.header.HeaderWithRightButtonView;

public abstract class ActivityLoyaltyCardsBinding extends ViewDataBinding {
    @NonNull
    public final ActionButton add;
    @NonNull
    public final AppCompatTextView disabledWarning;
    @NonNull
    public final HeaderWithRightButtonView header;
    @NonNull
    public final SimpleUpdateOnScrollRecyclerView loyaltyCards;
    @NonNull
    public final LinearLayout noResultsFound;
    @NonNull
    public final SearchView search;
    @NonNull
    public final ScrollView zeroState;
    /**
     * Parameters follow field order, so the subclass passes slots 5, 4, 1, 6, 3, 7, 2: add is slot
     * 5 and zeroState is slot 2.
     */
    protected ActivityLoyaltyCardsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ActionButton add
        , AppCompatTextView disabledWarning
        , HeaderWithRightButtonView header
        , SimpleUpdateOnScrollRecyclerView loyaltyCards
        , LinearLayout noResultsFound
        , SearchView search
        , ScrollView zeroState
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.add = add;
        this.disabledWarning = disabledWarning;
        this.header = header;
        this.loyaltyCards = loyaltyCards;
        this.noResultsFound = noResultsFound;
        this.search = search;
        this.zeroState = zeroState;
    }

    @NonNull
    public static ActivityLoyaltyCardsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component; with a parent and attachToRoot false, the
        // parent supplies layout parameters but the view is not added to it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityLoyaltyCardsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityLoyaltyCardsBinding>inflateInternal(inflater, R.layout.activity_loyalty_cards, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityLoyaltyCardsBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the caller attaches the returned root view.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityLoyaltyCardsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityLoyaltyCardsBinding>inflateInternal(inflater, R.layout.activity_loyalty_cards, null, false, component);
    }
    public static ActivityLoyaltyCardsBinding bind(@NonNull View view) {
        // Expects a view inflated from activity_loyalty_cards, whose layout id the overload below
        // passes on.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityLoyaltyCardsBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityLoyaltyCardsBinding)bind(component, view, R.layout.activity_loyalty_cards);
    }
}
