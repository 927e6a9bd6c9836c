/*
 * Runs the business settings screen: a scrolling list of category tiles whose visibility comes
 * from access levels, feature flags, an experiment assignment and config, with each tile click
 * sending an analytics event and opening its destination screen. A search box swaps that list for
 * a RecyclerView of matching sub-item labels. SubItemsAdapter picks each row's layout from the
 * label's search level and, for top-level entries, copies text, description and image from the
 * matching tile in the binding. Results from child screens set logoChanged and businessChanged,
 * which backPressed hands back in ExitDataObject. initData must run before confViews, and both
 * must run before any search, resume rebind or event report, because those read the lateinit
 * fields they set.
 */
package net.quamera.business.activities.settings

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import net.quamera.business.QuameraApplication
import net.quamera.business.R
import net.quamera.business.activities.base.BaseControllerActivity
import net.quamera.business.data.LocaleSupported
import net.quamera.business.data.SettingsSearchLevel
import net.quamera.business.databinding.ActivitySettingsBinding
import net.quamera.business.lib.connection.request.business.details.BusinessDetailsRequest
import net.quamera.business.lib.connection.request.business.settingsbanner.SettingsBannerRequest
import net.quamera.business.lib.connection.response.business.banner.BannerResponse
import net.quamera.business.lib.connection.response.business.details.BusinessDetailsResponse
import net.quamera.business.lib.data.BusinessDetails
import net.quamera.business.lib.data.business.banner.BannerType
import net.quamera.business.lib.data.config.Config
import net.quamera.business.mvvm.dialogs.ConfirmDialogViewModel
import net.quamera.business.mvvm.giftcards.GiftCardsMenuViewModel
import net.quamera.business.mvvm.loyaltyprogram.LoyaltyProgramNavigatorViewModel
import net.quamera.business.mvvm.onlinebooking.OnlineBookingViewModel
import net.quamera.business.mvvm.payments.PaymentsAndCheckoutViewModel
import net.quamera.business.mvvm.personalsettings.LanguageViewModel
import net.quamera.business.mvvm.personalsettings.PersonalSettingsViewModel
import net.quamera.business.mvvm.privacy.PrivacyViewModel
import net.quamera.business.mvvm.services.ServicesAndAddOnsViewModel
import net.quamera.business.mvvm.services.ServicesSetupViewModel
import net.quamera.business.mvvm.staffers.StaffersViewModel
import net.quamera.business.mvvm.stripe.accountverification.StripePayoutSettingsViewModel
import net.quamera.business.mvvm.subscription.SubscriptionViewModel
import net.quamera.business.utils.AccessLevelUtils
import net.quamera.business.utils.BasicResponsesUtils
import net.quamera.business.utils.BusinessSettingsSearchUtils
import net.quamera.business.utils.BusinessUtils
import net.quamera.business.utils.NavigationUtils
import net.quamera.business.utils.NavigationUtilsOld
import net.quamera.business.utils.OnlineBookingUtils
import net.quamera.business.utils.StaffersAndAppliancesUtils
import net.quamera.business.utils.UiUtils
import net.quamera.business.utils.UrlHelper
import net.quamera.business.utils.WideLinearLayoutManager
import net.quamera.business.utils.analytics.AnalyticsConstants
import net.quamera.business.utils.analytics.features.bizsettings.BizSettingsCategoryName
import net.quamera.business.utils.analytics.features.bizsettings.BizSettingsEventAction
import net.quamera.business.utils.analytics.features.bizsettings.BizSettingsScreenName
import net.quamera.business.utils.extensions.DataBindingUtils
import net.quamera.business.utils.featuremanagement.Experiments
import net.quamera.business.utils.featuremanagement.FeatureFlags
import net.quamera.business.utils.pos.PosAvailabilityUtils
import net.quamera.business.utils.views.createForSettingsTile
import net.quamera.business.utils.views.createSettingsBanner
import net.quamera.business.views.OptionWithDescriptionAndImageView
import net.quamera.business.views.OptionWithDescriptionView
import net.quamera.business.views.OptionWithIconView
import net.quamera.business.views.OptionWithImageDescriptionAndIconView
import net.quamera.business.views.SearchView
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.ui.banners.InfoBanner
import net.quamera.common.ui.banners.InfoBannerParams
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.listings.ListingBasic
import net.quamera.common.ui.listings.ListingBasicParams
import net.quamera.kmp.common.logic.navigation.CommonExitDataObject

/**
 * Screen controller keyed by its own EntryDataObject; the tile list and the search results share
 * binding, searchUtils and searchedSubItems.
 */
class SettingsActivity :
    BaseControllerActivity<SettingsActivity.EntryDataObject>() {

    /**
     * Reads the lateinit binding, so it fails if called before onCreateWithData has inflated the
     * layout.
     */
    override fun getScrollViewToShrinkSupportFAB() = binding.scrollView
    override fun shouldShowSupportFAB() = true

    private lateinit var binding: ActivitySettingsBinding
    private lateinit var subItemsAdapter: SubItemsAdapter
    private lateinit var searchUtils: BusinessSettingsSearchUtils
    /**
     * When null, the gift cards tile stays hidden, because `config?.vouchersEnabled == true` is
     * then false.
     */
    private var config: Config? = null
    /**
     * Read for the blocking-status icons on the subscription tile and search rows;
     * requestBusinessDetails replaces it after subscription or staffer changes.
     */
    private var businessDetails: BusinessDetails? = null
    /**
     * Both flags start false and are returned unchanged on back unless a child screen reports a
     * change.
     */
    private var logoChanged = false
    private var businessChanged = false

    /**
     * The labels the adapter shows; every adapter method indexes into it. A non-empty search
     * replaces it, while clearing the query only changes visibility and leaves the old list in
     * place.
     */
    private var searchedSubItems: List<String> = emptyList()
    /**
     * Read once in initData; the two flags together choose which of the two loyalty containers is
     * shown and composed.
     */
    private var isLoyaltyProgramFFEnabled = false
    private var isRelocateLoyaltyProgramTileFFEnabled = false

    /**
     * Only results for request code 26 are handled; any other code is ignored.
     */
    override fun legacyBeBackWithData(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            26 -> {
                if (resultCode == RESULT_OK) {
                    // On RESULT_OK both flags are overwritten from the extras, so a null intent or
                    // a missing extra sets the flag to false, even if an earlier result had set it
                    // to true.
                    logoChanged = data?.getBooleanExtra("logo_changed", false) ?: false
                    businessChanged = data?.getBooleanExtra("business_changed", false) ?: false
                }
            }
        }
    }

    /**
     * Subscription and staffer results trigger a refetch only when the child reported success. A
     * payout settings result reloads the banner, and an online booking result marks the business
     * changed regardless of its result code.
     */
    override fun beBackWithData(data: CommonExitDataObject) {
        when (data) {
            is SubscriptionViewModel.ExitDataObject,
            is StaffersViewModel.ExitDataObject -> {
                // The cast is needed because a branch with two type checks only smart-casts to
                // their shared supertype, which does not expose isResultOk.
                if ((data as BaseExitDataObject).isResultOk()) {
                    businessChanged = true
                    requestBusinessDetails()
                }
            }
            is StripePayoutSettingsViewModel.ExitDataObject -> requestBanners()
            is OnlineBookingViewModel.ExitDataObject -> businessChanged = true
        }
    }

    /**
     * The event is reported before finishing, while binding.search.text still holds the current
     * query.
     */
    override fun backPressed() {
        reportEvent(BizSettingsEventAction.BACK_CLICKED)
        finishWithResult(ExitDataObject(logoChanged, businessChanged))
    }

    /**
     * The consent dot on the About tile is reapplied on every resume, so a consent change made on
     * another screen shows up on return.
     */
    override fun onResume() {
        super.onResume()
        applyConsentsIndicator(binding.about)

        // While search results are shown, rebind them to e.g. update statuses
        if (binding.recyclerView.visibility == View.VISIBLE) {
            // A full rebind reruns onBindViewHolder for every row, which re-reads businessDetails
            // and the consent state for the icon rows.
            subItemsAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Order matters: the binding must exist before initData and confViews, and confViews reads the
     * config, business details, flags and searchUtils that initData sets.
     */
    override fun onCreateWithData(data: EntryDataObject) {
        binding = DataBindingUtils.inflateActivity(this, R.layout.activity_settings)
        setContentView(binding.root)

        initData()
        confViews()

        reportEvent(BizSettingsEventAction.VIEW_OPENED)
        requestBanners()

        if (data.navigateToLoyaltyProgram) {
            // The jump to the loyalty program is deferred through postDelayedAction instead of
            // being called inline during setup.
            postDelayedAction {
                navigateTo(LoyaltyProgramNavigatorViewModel.EntryDataObject())
            }
        }
    }

    private fun initData() {
        config = QuameraApplication.getConfig()
        businessDetails = QuameraApplication.getBusinessDetails(this)

        // Business selection is offered only when more than one business is cached; a missing
        // count reads as 0, so it is hidden.
        searchUtils = BusinessSettingsSearchUtils(
            activity = this,
            showBusinessSelection = cacheResolver.getInt("businesses_count", 0) > 1,
            cacheResolver = cacheResolver,
            externalToolsResolver = externalToolsResolver
        )
        isLoyaltyProgramFFEnabled =
            externalToolsResolver.featureFlagsGet(FeatureFlags.FEATURE_LOYALTY_PROGRAM)
        isRelocateLoyaltyProgramTileFFEnabled =
            externalToolsResolver.featureFlagsGet(FeatureFlags.FEATURE_RELOCATE_LOYALTY_PROGRAM_TILE)
    }

    /**
     * Sets each tile's visibility, then wires the search box, the click handlers and the language
     * row.
     */
    private fun confViews() {
        val isPosAvailable = PosAvailabilityUtils.isPosAvailable(cacheResolver)
        binding.paymentsAndCheckout.isVisible = isPosAvailable
        binding.services.isVisible = AccessLevelUtils.Feature.SERVICES_MANAGEMENT.isAccessible(
            cacheResolver
        )
        binding.scheduleManagement.isVisible =
            AccessLevelUtils.Feature.SCHEDULE_MANAGEMENT.isAccessible(cacheResolver)
        binding.staffManagement.isVisible = AccessLevelUtils.Feature.STAFFERS_MANAGEMENT.isAccessible(
            cacheResolver
        )
        // Needs both the access level and vouchersEnabled; with a null config the tile is hidden.
        binding.giftCards.isVisible = AccessLevelUtils.Feature.GIFT_CARDS.isAccessible(
            cacheResolver
        ) && config?.vouchersEnabled == true
        binding.businessDetails.isVisible = AccessLevelUtils.Feature.BUSINESS_DETAILS.isAccessible(
            cacheResolver
        )
        binding.onlineBooking.isVisible = OnlineBookingUtils.isAvailable(cacheResolver)
        // The two loyalty containers are mutually exclusive. Loyalty on and relocate off shows
        // this one; loyalty on and relocate on shows the first-on-the-list one; loyalty off hides
        // both.
        binding.loyaltyProgram.isVisible = isLoyaltyProgramFFEnabled && !isRelocateLoyaltyProgramTileFFEnabled
        binding.loyaltyProgramFirstOnTheList.isVisible =
            isLoyaltyProgramFFEnabled && isRelocateLoyaltyProgramTileFFEnabled
        binding.subscriptionAndBilling.isVisible =
            AccessLevelUtils.Feature.SUBSCRIPTION.isAccessible(cacheResolver)

        // The description wording depends on whether the business has one staffer or several.
        if (StaffersAndAppliancesUtils.hasOnlyOneStaffer()) {
            binding.scheduleManagement.setDescription(R.string.schedule_management_description)
        } else {
            binding.scheduleManagement.setDescription(R.string.schedule_management_description_multi_staffer)
        }

        // The blocking-status icon is set only when the subscription tile is accessible at all.
        if (AccessLevelUtils.Feature.SUBSCRIPTION.isAccessible(cacheResolver)) {
            binding.subscriptionAndBilling.showIcon(
                BusinessUtils.isBusinessInBlockingStatus(businessDetails)
            )
        }
        binding.header.setListener { onBackPressedAction() }
        binding.recyclerView.layoutManager = WideLinearLayoutManager(this)
        subItemsAdapter = SubItemsAdapter()
        binding.recyclerView.adapter = subItemsAdapter
        // Switches between the tile list and the search results depending on whether the query is
        // empty.
        binding.search.setSearchListener(object : SearchView.SearchListener {
            override fun onSearch(text: String?, onClick: Boolean) {
                // A null or empty query restores the tile list and hides both the results and the
                // no-results view.
                if (!text.isNullOrEmpty()) {
                    binding.scrollView.visibility = View.GONE
                    // The match list is replaced before notifyDataSetChanged, so itemCount below
                    // reflects the new query. For example, three matches give itemCount 3, so the
                    // list is shown and noResults is hidden; zero matches show only noResults.
                    searchedSubItems = searchUtils.getSearchedBusinessSettingsSubItems(text)
                    subItemsAdapter.notifyDataSetChanged()
                    binding.recyclerView.visibility =
                        if (subItemsAdapter.itemCount > 0) View.VISIBLE else View.GONE
                    binding.noResults.visibility =
                        if (subItemsAdapter.itemCount == 0) View.VISIBLE else View.GONE
                    // The onClick argument is not read, so this event fires on every non-empty
                    // search callback, whether it came from typing or from a click.
                    reportEvent(BizSettingsEventAction.SEARCH_USED)
                } else {
                    binding.scrollView.visibility = View.VISIBLE
                    binding.recyclerView.visibility = View.GONE
                    binding.noResults.visibility = View.GONE
                }
            }

            override fun onFocusChanged(hasFocus: Boolean) {}
        })

        binding.paymentsAndCheckout.setOnClickListener {
            reportNextClickedActionEvent(BizSettingsCategoryName.PAYMENTS_CHECKOUT)
            navigateTo(PaymentsAndCheckoutViewModel.EntryDataObject())
        }
        binding.services.setOnClickListener {
            reportNextClickedActionEvent(BizSettingsCategoryName.SERVICE_SETUP)
            // The flag is read on each click rather than cached, so its current value decides
            // between the services-with-add-ons screen and the plain services setup.
            if (externalToolsResolver.featureFlagsGet(FeatureFlags.FEATURE_CONNECT_SERVICES_WITH_ADDONS)) {
                navigateTo(ServicesAndAddOnsViewModel.EntryDataObject(
                    source = "settings"
                ))
            } else {
                navigateTo(ServicesSetupViewModel.EntryDataObject("settings"))
            }
        }
        binding.scheduleManagement.setOnClickListener {
            reportNextClickedActionEvent(BizSettingsCategoryName.SCHEDULE_MANAGEMENT)
            NavigationUtilsOld.ScheduleManagement.startActivity(this)
        }
        binding.staffManagement.setOnClickListener {
            reportNextClickedActionEvent(BizSettingsCategoryName.STAFF_MANAGEMENT)
            navigateTo(StaffersViewModel.EntryDataObject(StaffersViewModel.Mode.BUSINESS))
        }

        //region Memberships
        binding.giftCards.setOnClickListener {
            reportNextClickedActionEvent(BizSettingsCategoryName.GIFT_CARDS)
            navigateTo(GiftCardsMenuViewModel.EntryDataObject())
        }
        // The memberships tile is composed only when the feature is accessible and the experiment
        // assignment is variant_A or variant_B; any other assignment leaves the container empty.
        if (AccessLevelUtils.Feature.PACKAGES_AND_MEMBERSHIPS.isAccessible(cacheResolver)) {
            when (externalToolsResolver.eppoGetAssignment(Experiments.EXPERIMENT_PACKAGES_AND_MEMBERSHIPS_FAKE_DOOR)) {
                "variant_A", "variant_B" -> {
                    binding.packagesAndMembershipsContainer.setContent {
                        Memberships()
                    }
                }
            }
        }
        //endregion

        binding.onlineBooking.setOnClickListener {
            reportNextClickedActionEvent(BizSettingsCategoryName.ONLINE_BOOKING)
            navigateTo(OnlineBookingViewModel.EntryDataObject(AnalyticsConstants.OnlineBookingEntrySource.SETTINGS))
        }

        // The Loyalty Program tile goes first on the list when the relocate flag is on
        (if (isRelocateLoyaltyProgramTileFFEnabled) binding.loyaltyProgramFirstOnTheList else binding.loyaltyProgram).setContent {
            ListingBasic(
                modifier = Modifier.padding(horizontal = 16.dp),
                params = ListingBasicParams.createForSettingsTile(
                    titleId = R.string.business_settings_loyalty_program,
                    descriptionId = R.string.business_settings_loyalty_program_description,
                    iconId = R.drawable.misc_stamps_type_default,
                    showBadgeNew = externalToolsResolver
                        .featureFlagsGet(FeatureFlags.FEATURE_SHOW_BADGE_NEW_ON_LOYALTY_PROGRAM),
                    resourcesResolver = resourcesResolver,
                    onClick = { navigateTo(LoyaltyProgramNavigatorViewModel.EntryDataObject()) }
                )
            )
        }

        binding.businessDetails.setOnClickListener {
            reportNextClickedActionEvent(BizSettingsCategoryName.BUSINESS_DETAILS)
            NavigationUtilsOld.BusinessDetails.startActivity(this)
        }
        binding.advancedOptions.setOnClickListener {
            reportNextClickedActionEvent(BizSettingsCategoryName.ADVANCED_OPTIONS)
            NavigationUtilsOld.AdvancedOptions.startActivity(this)
        }
        binding.personalSettings.setOnClickListener {
            reportNextClickedActionEvent(BizSettingsCategoryName.PERSONAL_SETTINGS)
            navigateTo(PersonalSettingsViewModel.EntryDataObject())
        }
        binding.subscriptionAndBilling.setOnClickListener {
            reportNextClickedActionEvent(BizSettingsCategoryName.SUBSCRIPTION_BILLING)
            // This click reports two analytics events: the shared next-clicked event and a
            // subscription-specific one.
            analyticsResolver.reportSubscriptionClickedOnSettingsList()
            navigateTo(SubscriptionViewModel.EntryDataObject(false))
        }
        binding.about.setOnClickListener {
            reportNextClickedActionEvent(BizSettingsCategoryName.QUAMERA_APP)
            navigateTo(PrivacyViewModel.EntryDataObject())
        }
        binding.languageLayout.setOnClickListener {
            navigateTo(
                LanguageViewModel.EntryDataObject(
                    previousScreen = "settings"
                )
            )
        }
        // The flag icon comes from the locale selection stored in the cache and is set once, when
        // the views are configured.
        binding.languageIcon.setImageResource(LocaleSupported.getSelectedLocaleFlag(cacheResolver))
    }

    /**
     * Used both for the About tile and for its copy in the search results, so both show the same
     * consent dot.
     */
    private fun applyConsentsIndicator(view: OptionWithImageDescriptionAndIconView) {
        val shouldShowNewConsents =
            BusinessUtils.shouldShowNewConsentsIndicatorForUS(cacheResolver, externalToolsResolver)
        if (shouldShowNewConsents) {
            view.setIcon(R.drawable.dot_filled, R.color.contentWarning)
            view.showIcon(true)
        } else {
            view.showIcon(false)
        }
    }

    /**
     * Shows a progress dialog, requests details for the current business id, and handles the reply
     * on the UI thread. A null response only hides the dialog, an exception shows a toast, and
     * anything else becomes the new businessDetails.
     */
    private fun requestBusinessDetails() {
        showProgressDialog()
        val businessDetailsRequest =
            QuameraApplication.getRetrofit().create(BusinessDetailsRequest::class.java)
        QuameraApplication.getConnectionHandlerAsync().addRequest(
            businessDetailsRequest.get(
                QuameraApplication.getBusinessId()
            )
        ) { response ->
            runOnUiThread {
                hideProgressDialog()
                if (response != null) {
                    if (response.hasException()) {
                        hideProgressDialog()
                        UiUtils.showToastFromException(this, response)
                    } else {
                        // The cast assumes that a response without an exception is a
                        // BusinessDetailsResponse.
                        businessDetails = BasicResponsesUtils.handleObtainedBusiness(
                            response as BusinessDetailsResponse
                        )
                    }
                }
            }
        }
    }

    // region RequestBanners
    private fun requestBanners() {
        // Fetches the settings banner for the cached business id. When createSettingsBanner
        // returns null the banner view is hidden; otherwise it is shown, reported and composed
        // with the returned params.
        resolve(
            requestCall = getRequestEndpoint(
                SettingsBannerRequest::class.java
            ).get(cacheResolver.getBusinessId()),
            callback = { response: BannerResponse ->
                val bannerParams = InfoBannerParams.createSettingsBanner(
                    response = response,
                    resourcesResolver = this.resourcesResolver,
                    onClick = { onBannerClicked(response.bannerType) }
                )
                if (bannerParams != null) {
                    binding.banner.isVisible = true

                    // Reported every time a banner is shown, including each reload after returning
                    // from payout settings.
                    onBannerShown(response.bannerType)

                    binding.banner.setContent {
                        InfoBanner(bannerParams)
                    }
                } else binding.banner.isVisible = false
            }
        )
    }

    /**
     * Only PAYOUTS_AMOUNT banners send a view event; a null or other type sends nothing.
     */
    private fun onBannerShown(type: BannerType?) {
        if (type == BannerType.PAYOUTS_AMOUNT) {
            sendMoneyInYourAccountBannerEvent("view_opened", type.name)
        }
    }

    /**
     * Only PAYOUTS_AMOUNT banners react to a click: they report it and open payout settings, whose
     * result makes beBackWithData reload the banner. Other types do nothing here.
     */
    internal fun onBannerClicked(type: BannerType?) {
        if (type == BannerType.PAYOUTS_AMOUNT) {
            sendMoneyInYourAccountBannerEvent("proceed_clicked", type.name)
            navigateTo(StripePayoutSettingsViewModel.EntryDataObject())
        }
    }

    /**
     * The screen name and page source are fixed, so only the action and the banner variant differ
     * between calls.
     */
    private fun sendMoneyInYourAccountBannerEvent(eventAction: String, bannerVariant: String) {
        analyticsResolver.reportMarketingBannerAction(
            screenName = "banner_money_in_account",
            pageSource = "settings",
            eventAction = eventAction,
            bannerVariant = bannerVariant
        )
    }
    // endregion

    @Composable
    internal fun Memberships() {
        // A composable tile whose click reports the memberships category and then opens the
        // fake-door dialog with the memberships strings and URL instead of a feature screen.
        ListingBasic(
            modifier = Modifier.padding(horizontal = 16.dp),
            params = ListingBasicParams.createForSettingsTile(
                titleId = R.string.memberships,
                descriptionId = R.string.business_settings_memberships_description,
                iconId = R.drawable.memberships,
                showBadgeNew = false,
                resourcesResolver = resourcesResolver,
                onClick = {
                    reportNextClickedActionEvent(BizSettingsCategoryName.MEMBERSHIPS)
                    showFakeDoorFeatureDialog(
                        headerId = R.string.memberships_info_title,
                        paragraphId = R.string.memberships_info_description,
                        categoryName = BizSettingsCategoryName.MEMBERSHIPS,
                        url = UrlHelper.getMembershipsUrl()
                    )
                }
            )
        )
    }

    /**
     * Reports that the fake-door view was opened, then shows a two-button confirm dialog. The
     * first button reports proceed, requests an auth token and opens the URL only when the token
     * is obtained, showing an error alert otherwise. The second button only reports cancel.
     */
    fun showFakeDoorFeatureDialog(
        @StringRes headerId: Int,
        @StringRes paragraphId: Int,
        categoryName: BizSettingsCategoryName,
        url: String
    ) {
        reportEvent(BizSettingsEventAction.VIEW_OPENED, BizSettingsScreenName.FAKE_DOOR_FEATURE, categoryName)

        navigateTo(
            ConfirmDialogViewModel.EntryDataObject(
                icon = null,
                header = getString(headerId),
                paragraph = getString(paragraphId),
                firstButton = ConfirmDialogViewModel.ButtonData(
                    text = getString(R.string.open_on_web_browser),
                    onClick = {
                        reportEvent(
                            BizSettingsEventAction.PROCEED_CLICKED,
                            BizSettingsScreenName.FAKE_DOOR_FEATURE,
                            categoryName
                        )
                        UrlHelper.requestAuthTokenAndHandle(
                            this,
                            onTokenObtained = {
                                UrlHelper.openUrl(this, url)
                            },
                            onTokenError = {
                                UiUtils.showSorrySomethingWentWrongAlert(this)
                            },
                        )
                    }
                ),
                secondButton = ConfirmDialogViewModel.ButtonData(
                    text = getString(R.string.maybe_later),
                    type = ActionButtonParams.Type.Secondary(ActionButtonParams.SecondaryColor.White),
                    onClick = {
                        reportEvent(
                            BizSettingsEventAction.CANCEL_CLICKED,
                            BizSettingsScreenName.FAKE_DOOR_FEATURE,
                            categoryName
                        )
                    }
                )
            )
        )
    }

    /**
     * Search rows pass their visible label; searchUtils maps it to the action and, when it knows
     * one, to the analytics category. No event is sent when getCategoryName returns null.
     */
    private fun handleSearchItemClicked(text: String) {
        searchUtils.handleClickOnBusinessSettingsSubItem(text)
        searchUtils.getCategoryName(text)?.let { reportNextClickedActionEvent(it) }
    }

    /**
     * Shows searchedSubItems with one of five row layouts, chosen by getItemViewType from each
     * label's search level and exact text.
     */
    private inner class SubItemsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /**
         * These values link getItemViewType to onCreateViewHolder. The value 1 is not matched
         * there explicitly and falls to the else branch, which builds the description-and-image
         * row.
         */
        private var VIEW_TYPE_TEXT_VIEW = 0
        private val VIEW_TYPE_OPTION_WITH_DESCRIPTION_AND_IMAGE = 1
        private val VIEW_TYPE_OPTION_WITH_IMAGE_DESCRIPTION_AND_ICON = 2
        private val VIEW_TYPE_OPTION_WITH_DESCRIPTION = 3
        private val VIEW_TYPE_OPTION_WITH_ICON = 4
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return when (viewType) {
                VIEW_TYPE_TEXT_VIEW -> {
                    // Inflated with a null parent, and the layout's root must be a TextView for
                    // the cast to succeed.
                    val textView = LayoutInflater.from(this@SettingsActivity)
                        .inflate(R.layout.view_option, null) as TextView
                    // The listener reads the current text at click time, so a recycled holder
                    // reports the label it is bound to now.
                    textView.setOnClickListener { onItemClick(textView.text.toString()) }
                    SubItemViewHolder(textView)
                }
                VIEW_TYPE_OPTION_WITH_IMAGE_DESCRIPTION_AND_ICON -> {
                    val optionWithImageDescriptionAndIconView =
                        OptionWithImageDescriptionAndIconView(this@SettingsActivity)
                    OptionWithImageDescriptionAndIconViewHolder(optionWithImageDescriptionAndIconView)
                }
                VIEW_TYPE_OPTION_WITH_DESCRIPTION -> {
                    val optionWithDescriptionView = OptionWithDescriptionView(this@SettingsActivity)
                    OptionWithDescriptionViewHolder(optionWithDescriptionView)
                }
                VIEW_TYPE_OPTION_WITH_ICON -> {
                    val optionWithIconView = OptionWithIconView(this@SettingsActivity)
                    OptionWithIconViewHolder(optionWithIconView)
                }
                else -> {
                    val optionWithDescriptionAndImageView =
                        OptionWithDescriptionAndImageView(this@SettingsActivity)
                    OptionWithDescriptionAndImageViewHolder(optionWithDescriptionAndImageView)
                }
            }
        }

        /**
         * Dispatches on the holder class created for the row's view type and fills it from
         * searchedSubItems at this position.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            when (holder) {
                is OptionWithImageDescriptionAndIconViewHolder -> {
                    // Any label other than the subscription-and-billing one resolves to the About
                    // tile.
                    val optionWithImageAndIconView = getOptionWithImageDescriptionAndIconViewByText(
                        searchedSubItems[position]
                    )
                    // The row copies text, description and image from the real tile, so the search
                    // result matches what the tile shows.
                    holder.view.assign(
                        optionWithImageAndIconView.text.toString(),
                        optionWithImageAndIconView.description.toString(),
                        optionWithImageAndIconView.imageId
                    )
                    // A reference comparison against the binding's About view: the About row gets
                    // the consent dot, and the subscription row gets the blocking-status icon.
                    if (optionWithImageAndIconView == binding.about) {
                        applyConsentsIndicator(holder.view)
                    } else {
                        holder.view.showIcon(
                            BusinessUtils.isBusinessInBlockingStatus(
                                businessDetails
                            )
                        )
                    }
                    holder.view.setOnClickListener { onItemClick(holder.view.text.toString()) }
                }

                is OptionWithDescriptionViewHolder -> {
                    holder.view.setText(searchedSubItems[position])
                    holder.view.setDescription(getDescription(searchedSubItems[position]))
                    holder.view.setMinHeight(resources.getDimensionPixelOffset(
                        R.dimen.height_80dp
                    ))
                    // The position is captured at bind time. This holds because every change to
                    // searchedSubItems is followed by notifyDataSetChanged, which rebinds all
                    // rows.
                    holder.view.setOnClickListener { onItemClick(searchedSubItems[position]) }
                }

                is OptionWithDescriptionAndImageViewHolder -> {
                    // Any label that matches none of the listed tiles resolves to the personal
                    // settings tile.
                    val optionWithDescriptionAndImageView =
                        getOptionWithDescriptionAndImageViewByText(searchedSubItems[position])
                    holder.view.assign(
                        optionWithDescriptionAndImageView.text.toString(),
                        optionWithDescriptionAndImageView.description.toString(),
                        optionWithDescriptionAndImageView.image
                    )
                    holder.view.setOnClickListener { onItemClick(holder.view.text.toString()) }
                }

                is OptionWithIconViewHolder -> {
                    // The text is always the subscription selection title, because getItemViewType
                    // gives this row type only to that exact label.
                    holder.view.text =
                        getString(R.string.subscription_selection_title)
                    if (BusinessUtils.isBusinessInBlockingStatus(businessDetails)) {
                        holder.view.showIcon(R.drawable.warning)
                    }
                }

                is SubItemViewHolder -> {
                    holder.view.text = searchedSubItems[position]
                    holder.view.setOnClickListener { onItemClick(holder.view.text.toString()) }
                }
            }
        }

        /**
         * Example: a SECOND_AND_HIGHER label equal to subscription_selection_title gives 4, and
         * any other SECOND_AND_HIGHER label gives 0. A FIRST-level label gives 1 unless it is the
         * subscription-and-billing or app label. A SECOND_WITH_DESCRIPTION label gives 3, and
         * everything else, including those two FIRST-level labels, gives 2.
         */
        override fun getItemViewType(position: Int): Int {
            // `===` on an enum constant is an identity check, which behaves the same as `==` for
            // enums.
            return if (searchUtils.getSearchLevel(searchedSubItems[position]) === SettingsSearchLevel.SECOND_AND_HIGHER) {
                if (searchedSubItems[position] == getString(
                        R.string.subscription_selection_title
                    )
                ) {
                    VIEW_TYPE_OPTION_WITH_ICON
                } else {
                    VIEW_TYPE_TEXT_VIEW
                }
            } else if (searchUtils.getSearchLevel(searchedSubItems[position]) === SettingsSearchLevel.FIRST && searchedSubItems[position] != getString(
                    R.string.business_settings_subscription_and_billing
                ) && searchedSubItems[position] != getString(R.string.business_settings_quamera_app)
            ) {
                VIEW_TYPE_OPTION_WITH_DESCRIPTION_AND_IMAGE
            } else if (searchUtils.getSearchLevel(searchedSubItems[position]) === SettingsSearchLevel.SECOND_WITH_DESCRIPTION) {
                VIEW_TYPE_OPTION_WITH_DESCRIPTION
            } else {
                VIEW_TYPE_OPTION_WITH_IMAGE_DESCRIPTION_AND_ICON
            }
        }

        override fun getItemCount(): Int {
            return searchedSubItems.size
        }

        /**
         * Each holder keeps its concrete view type so onBindViewHolder can call view-specific
         * setters without casting.
         */
        private inner class SubItemViewHolder(val view: TextView) : RecyclerView.ViewHolder(
            view
        )

        private inner class OptionWithDescriptionAndImageViewHolder(val view: OptionWithDescriptionAndImageView) :
            RecyclerView.ViewHolder(view)

        private inner class OptionWithImageDescriptionAndIconViewHolder(val view: OptionWithImageDescriptionAndIconView) :
            RecyclerView.ViewHolder(view)

        private inner class OptionWithIconViewHolder(val view: OptionWithIconView) :
            RecyclerView.ViewHolder(view)

        private inner class OptionWithDescriptionViewHolder(val view: OptionWithDescriptionView) :
            RecyclerView.ViewHolder(view)

        private fun onItemClick(text: String) {
            handleSearchItemClicked(text)
        }

        /**
         * Only the four schedule management labels have descriptions; any other label gets an
         * empty string.
         */
        private fun getDescription(text: String): String {
            if (text == getString(R.string.opening_hours_calendar)) {
                return getString(R.string.schedule_management_opening_calendar_description)
            } else if (text == getString(R.string.business_hours)) {
                return getString(R.string.schedule_management_business_hours_description)
            } else if (text == getString(R.string.schedule_management_staff_time_off)) {
                return getString(R.string.schedule_management_staff_time_off_description)
            } else if (text == getString(R.string.schedule_management_staff_working_hours)) {
                return getString(R.string.schedule_management_staff_working_hours_description)
            }
            return ""
        }

        /**
         * Maps a top-level label to the on-screen tile whose content the search row copies, by
         * exact string comparison with the localized titles.
         */
        private fun getOptionWithDescriptionAndImageViewByText(text: String): OptionWithDescriptionAndImageView {
            return if (text == getString(R.string.business_settings_services)) {
                binding.services
            } else if (text == getString(R.string.schedule_management)) {
                binding.scheduleManagement
            } else if (text == getString(R.string.staff_management)) {
                binding.staffManagement
            } else if (text == getString(R.string.gift_cards)) {
                binding.giftCards
            } else if (text == getString(R.string.business_settings_business_details)) {
                binding.businessDetails
            } else if (text == getString(R.string.business_settings_online_booking)) {
                binding.onlineBooking
            } else if (text == getString(R.string.business_settings_payments_and_checkout)) {
                binding.paymentsAndCheckout
            } else if (text == getString(R.string.business_settings_advanced_options)) {
                binding.advancedOptions
            } else {
                binding.personalSettings
            }
        }

        /**
         * Only the subscription-and-billing label is matched; everything else falls back to the
         * About tile.
         */
        private fun getOptionWithImageDescriptionAndIconViewByText(text: String): OptionWithImageDescriptionAndIconView {
            return if (text == getString(R.string.business_settings_subscription_and_billing)) {
                binding.subscriptionAndBilling
            } else {
                binding.about
            }
        }
    }

    /**
     * Every tile click goes through here, sending NEXT_CLICKED on the business settings screen
     * with the tile's category.
     */
    internal fun reportNextClickedActionEvent(
        categoryName: BizSettingsCategoryName
    ) = reportEvent(
        eventAction = BizSettingsEventAction.NEXT_CLICKED,
        categoryName = categoryName
    )

    /**
     * Each event carries the current search text, so it reflects the active query. Because it
     * reads binding, it must not be called before the layout is inflated.
     */
    private fun reportEvent(
        eventAction: BizSettingsEventAction,
        screenName: BizSettingsScreenName = BizSettingsScreenName.BUSINESS_SETTINGS,
        categoryName: BizSettingsCategoryName? = null,
    ) = analyticsResolver.reportBizSettingsAction(screenName, eventAction, categoryName, binding.search.text)

    /**
     * navigateToLoyaltyProgram defaults to false; when true, onCreateWithData opens the loyalty
     * program after setup.
     */
    class EntryDataObject(
        val navigateToLoyaltyProgram: Boolean = false,
    ) : BaseEntryDataObject(NavigationUtils.ActivityStartParams.SETTINGS)

    /**
     * Returned by backPressed; both flags default to false when not passed.
     */
    class ExitDataObject(val logoChanged: Boolean = false, val businessChanged: Boolean = false) :
        BaseExitDataObject()
}
