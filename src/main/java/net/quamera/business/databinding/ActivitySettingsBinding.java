/*
 * Exposes twenty-two views of the activity_settings layout as final typed fields, and provides
 * static methods that inflate that layout or bind an existing view of it. The fields cover option
 * views, four ComposeView hosts, a header, a search view, a RecyclerView, a no-results view, a
 * scroll view, and an ImageView and LinearLayout pair. The concrete subclass the library creates
 * assigns each field once in the protected constructor. Every inflate and bind overload reaches
 * ViewDataBinding.inflateInternal or bind with R.layout.activity_settings. Overloads without a
 * component pass DataBindingUtil.getDefaultComponent().
 */
package net.quamera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import net.quamera.business.R;
import net.quamera.business.views.NoResultsView;
import net.quamera.business.views.OptionWithDescriptionAndImageView;
import net.quamera.business.views.OptionSelectorView;
import net.quamera.business.views.OptionWithIconView;
import net.quamera.business.views.OptionWithImageDescriptionAndIconView;
import net.quamera.business.views.OptionWithLabelView;
import net.quamera.business.views.SearchView;
import net.quamera.business.views.UpdateOnScrollRecyclerView;
import net.quamera.business.views.header.OnBoardingHeaderView;
import net.quamera.business.views.header.SimpleTextHeaderView;

public abstract class ActivitySettingsBinding extends ViewDataBinding {
    /**
     * about and subscriptionAndBilling use OptionWithImageDescriptionAndIconView, while the other
     * option fields use OptionWithDescriptionAndImageView.
     */
    @NonNull
    public final OptionWithImageDescriptionAndIconView about;
    @NonNull
    public final OptionWithDescriptionAndImageView advancedOptions;
    /**
     * A ComposeView hosts Jetpack Compose UI inside this view tree and draws nothing until content
     * is given to it with setContent. The same holds for the other three ComposeView fields.
     */
    @NonNull
    public final ComposeView banner;
    @NonNull
    public final OptionWithDescriptionAndImageView businessDetails;
    @NonNull
    public final OptionWithDescriptionAndImageView giftCards;
    @NonNull
    public final SimpleTextHeaderView header;
    @NonNull
    public final ImageView languageIcon;
    @NonNull
    public final LinearLayout languageLayout;
    @NonNull
    public final ComposeView loyaltyProgram;
    @NonNull
    public final ComposeView loyaltyProgramFirstOnTheList;
    @NonNull
    public final NoResultsView noResults;
    @NonNull
    public final OptionWithDescriptionAndImageView onlineBooking;
    @NonNull
    public final ComposeView packagesAndMembershipsContainer;
    @NonNull
    public final OptionWithDescriptionAndImageView paymentsAndCheckout;
    @NonNull
    public final OptionWithDescriptionAndImageView personalSettings;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final OptionWithDescriptionAndImageView scheduleManagement;
    @NonNull
    public final ScrollView scrollView;
    /**
     * This SearchView is the app's own view type, not the platform or AndroidX widget of the same
     * name.
     */
    @NonNull
    public final SearchView search;
    @NonNull
    public final OptionWithDescriptionAndImageView services;
    @NonNull
    public final OptionWithDescriptionAndImageView staffManagement;
    @NonNull
    public final OptionWithImageDescriptionAndIconView subscriptionAndBilling;
    /**
     * Arguments follow alphabetical field order. Nine of them are
     * OptionWithDescriptionAndImageView, so a subclass that swaps two of those still compiles and
     * only misbinds at runtime.
     */
    protected ActivitySettingsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , OptionWithImageDescriptionAndIconView about
        , OptionWithDescriptionAndImageView advancedOptions
        , ComposeView banner
        , OptionWithDescriptionAndImageView businessDetails
        , OptionWithDescriptionAndImageView giftCards
        , SimpleTextHeaderView header
        , ImageView languageIcon
        , LinearLayout languageLayout
        , ComposeView loyaltyProgram
        , ComposeView loyaltyProgramFirstOnTheList
        , NoResultsView noResults
        , OptionWithDescriptionAndImageView onlineBooking
        , ComposeView packagesAndMembershipsContainer
        , OptionWithDescriptionAndImageView paymentsAndCheckout
        , OptionWithDescriptionAndImageView personalSettings
        , RecyclerView recyclerView
        , OptionWithDescriptionAndImageView scheduleManagement
        , ScrollView scrollView
        , SearchView search
        , OptionWithDescriptionAndImageView services
        , OptionWithDescriptionAndImageView staffManagement
        , OptionWithImageDescriptionAndIconView subscriptionAndBilling
    ) {
        // The base constructor stores the component and root and sizes its observer tracking for
        // _localFieldCount fields before the views are assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.about = about;
        this.advancedOptions = advancedOptions;
        this.banner = banner;
        this.businessDetails = businessDetails;
        this.giftCards = giftCards;
        this.header = header;
        this.languageIcon = languageIcon;
        this.languageLayout = languageLayout;
        this.loyaltyProgram = loyaltyProgram;
        this.loyaltyProgramFirstOnTheList = loyaltyProgramFirstOnTheList;
        this.noResults = noResults;
        this.onlineBooking = onlineBooking;
        this.packagesAndMembershipsContainer = packagesAndMembershipsContainer;
        this.paymentsAndCheckout = paymentsAndCheckout;
        this.personalSettings = personalSettings;
        this.recyclerView = recyclerView;
        this.scheduleManagement = scheduleManagement;
        this.scrollView = scrollView;
        this.search = search;
        this.services = services;
        this.staffManagement = staffManagement;
        this.subscriptionAndBilling = subscriptionAndBilling;
    }

    /**
     * Inflates under root. With attachToRoot true the tree is added to root; otherwise root only
     * lends its layout parameters.
     */
    @NonNull
    public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Hands the given component on with the inflated binding; the three-argument overload supplies
     * the default component.
     */
    @NonNull
    @Deprecated
    public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivitySettingsBinding>inflateInternal(inflater, R.layout.activity_settings, root, attachToRoot, component);
    }
    /**
     * Inflates without a parent: root is null and attachToRoot is false, so the caller attaches
     * the returned root itself.
     */
    @NonNull
    public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivitySettingsBinding>inflateInternal(inflater, R.layout.activity_settings, null, false, component);
    }
    /**
     * Expects a view inflated from activity_settings, whose tree supplies all twenty-two fields.
     */
    public static ActivitySettingsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Casts the library's result to this type and passes the component through as given.
     */
    @Deprecated
    public static ActivitySettingsBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivitySettingsBinding)bind(component, view, R.layout.activity_settings);
    }
}
