/*
 * Runs the business settings screen: a scrolling list of entries, each shown or hidden by the
 * user's access level, config or a feature flag, that open sub-screens and report analytics on
 * click. Typing in the search box swaps the list for a RecyclerView. Its rows come from
 * BusinessSettingsSearchUtils, and the adapter chooses a row layout from each result's search
 * level. Results from child screens set the logoChanged and businessChanged flags, which are
 * returned on back press. A subscription result also reloads business details, and a return from
 * payout settings reloads the banner. onCreateWithData must call initData before confViews,
 * because confViews and the search listener read config, businessDetails and searchUtils.
 */
package net.quamera.business.activities

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import android.widget.TextView
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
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
import net.quamera.business.lib.data.business.AccessLevel
import net.quamera.business.lib.data.business.banner.BannerType
import net.quamera.business.lib.data.config.Config
import net.quamera.business.mvvm.giftcards.GiftCardsMenuViewModel
import net.quamera.business.mvvm.loyaltyprogram.LoyaltyProgramViewModel
import net.quamera.business.mvvm.onlinebooking.OnlineBookingViewModel
import net.quamera.business.mvvm.payments.PaymentsAndCheckoutViewModel
import net.quamera.business.mvvm.personalsettings.LanguageViewModel
import net.quamera.business.mvvm.personalsettings.PersonalSettingsViewModel
import net.quamera.business.mvvm.privacy.PrivacyViewModel
import net.quamera.business.mvvm.services.ServicesSetupViewModel
import net.quamera.business.mvvm.stripe.accountverification.StripePayoutSettingsViewModel
import net.quamera.business.mvvm.subscription.SubscriptionViewModel
import net.quamera.business.utils.AccessLevelUtils
import net.quamera.business.utils.BasicResponsesUtils
import net.quamera.business.utils.BusinessSettingsSearchUtils
import net.quamera.business.utils.BusinessUtils
import net.quamera.business.utils.NavigationUtils
import net.quamera.business.utils.NavigationUtilsOld
import net.quamera.business.utils.OnlineBookingUtils
import net.quamera.business.utils.PosAvailabilityUtils
import net.quamera.business.utils.StaffersAndAppliancesUtils
import net.quamera.business.utils.UiUtils
import net.quamera.business.utils.WideLinearLayoutManager
import net.quamera.business.utils.extensions.DataBindingUtils
import net.quamera.business.utils.featuremanagement.FeatureFlags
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

/**
 * The type argument ties this activity to its own EntryDataObject, which onCreateWithData
 * receives.
 */
class SettingsActivity : BaseControllerActivity<SettingsActivity.EntryDataObject>() {

    /**
     * These are assigned in onCreateWithData, initData and confViews; touching them earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: ActivitySettingsBinding
    private lateinit var searchUtils: BusinessSettingsSearchUtils
    private lateinit var subItemsAdapter: SubItemsAdapter

    /**
     * Backing list for SubItemsAdapter; each search replaces the whole list, so the adapter must
     * be notified afterwards.
     */
    private var searchedSubItems = ArrayList<String>()

    /**
     * Collected from child-screen results and handed back to the caller through ExitDataObject
     * when the user leaves.
     */
    private var logoChanged = false
    private var businessChanged = false

    /**
     * Nullable until initData runs; the blocking-status checks for the subscription rows read it,
     * and requestBusinessDetails replaces it.
     */
    private var businessDetails: BusinessDetails? = null
    private var config: Config? = null

    /**
     * Only request code 26 with RESULT_OK is handled. A null intent or a missing extra yields
     * false, and each such result replaces the earlier flag values instead of combining with them.
     */
    override fun legacyBeBackWithData(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            26 -> if (resultCode == Activity.RESULT_OK) {
                logoChanged = data?.getBooleanExtra("logo_changed", false) ?: false
                businessChanged = data?.getBooleanExtra("business_changed", false) ?: false
            }
        }
    }

    /**
     * The two checks are independent; an exit object matching neither type is ignored.
     */
    override fun beBackWithData(data: BaseExitDataObject) {
        if (data is SubscriptionViewModel.ExitDataObject) {
            // businessChanged is set before the reload starts, so it stays true even if the
            // request later fails.
            if (data.isResultOk) {
                businessChanged = true
                // need to update BusinessDetails since we have display statuses in settings
                requestBusinessDetails()
            }
        }
        if (data is StripePayoutSettingsViewModel.ExitDataObject) {
            requestBanners()
        }
    }

    /**
     * The analytics event is sent before finishing so it is recorded while the activity is still
     * active.
     */
    override fun backPressed() {
        sendAnalytics("back_clicked")
        finishWithResult(ExitDataObject(logoChanged = logoChanged, businessChanged = businessChanged))
    }

    /**
     * The banner is requested last, after the binding exists, because its callback writes into
     * binding.banner.
     */
    override fun onCreateWithData(data: EntryDataObject) {
        binding = DataBindingUtils.inflateActivity(this, R.layout.activity_settings)
        setContentView(binding.root)
        initData()
        confViews()
        sendAnalytics("view_opened")
        requestBanners()
    }

    private fun initData() {
        config = QuameraApplication.getConfig()
        businessDetails = QuameraApplication.getBusinessDetails(this)
        // A missing cache entry defaults to 0. For example, a count of 1 gives false and a count
        // of 2 gives true.
        val isMultipleBusinessesAllowed = cacheResolver.getInt("businesses_count", 0) > 1
        searchUtils = BusinessSettingsSearchUtils(this, isMultipleBusinessesAllowed, cacheResolver)
    }

    /**
     * Everything inside apply resolves against the binding first, so a name like businessDetails
     * means the layout view, not the activity field.
     */
    private fun confViews() {
        binding.apply {
            // Each entry is hidden with GONE rather than INVISIBLE, so hidden rows take no space
            // in the list.
            paymentsAndCheckout.visibility = if (PosAvailabilityUtils.isPosEnabledForUser) View.VISIBLE else View.GONE
            services.visibility = if (AccessLevelUtils.isAtLeast(AccessLevel.MANAGER)) View.VISIBLE else View.GONE
            scheduleManagement.visibility =
                if (AccessLevelUtils.Feature.SCHEDULE_MANAGEMENT.isAccessible(cacheResolver)) View.VISIBLE
                else View.GONE
            // Both the manager level and a true vouchersEnabled are required; a null config hides
            // gift cards.
            giftCards.visibility =
                if (AccessLevelUtils.isAtLeast(AccessLevel.MANAGER) && config?.vouchersEnabled == true)
                    View.VISIBLE else View.GONE
            businessDetails.visibility = if (AccessLevelUtils.isAtLeast(AccessLevel.MANAGER)) View.VISIBLE else View.GONE
            onlineBooking.visibility = if (OnlineBookingUtils.isAvailable(cacheResolver)) View.VISIBLE else View.GONE
            loyaltyProgram.visibility =
                if (FeatureFlags.LOYALTY_PROGRAM_AVAILABLE.isEnabled()) View.VISIBLE else View.GONE
            subscriptionAndBilling.visibility =
                if (AccessLevelUtils.Feature.SUBSCRIPTION.isAccessible(cacheResolver)) View.VISIBLE else View.GONE

            // The description wording depends on whether the business has a single staff member or
            // several.
            if (StaffersAndAppliancesUtils.hasOnlyOneStaffer()) {
                scheduleManagement.setDescription(R.string.schedule_management_description)
            } else {
                scheduleManagement.setDescription(R.string.schedule_management_description_multi_staffer)
            }

            // Below manager level showIcon is never called, so the icon keeps whatever state the
            // layout gives it.
            if (AccessLevelUtils.isAtLeast(AccessLevel.MANAGER)) {
                // The qualified this@SettingsActivity is needed because plain businessDetails
                // inside binding.apply would mean the layout view.
                subscriptionAndBilling.showIcon(BusinessUtils.isBusinessInBlockingStatus(this@SettingsActivity.businessDetails))
            }

            header.setListener { onBackPressedAction() }
            // The adapter is created here rather than in initData because it binds its rows
            // against binding views that must already exist.
            recyclerView.layoutManager = WideLinearLayoutManager(this@SettingsActivity)
            subItemsAdapter = SubItemsAdapter()
            recyclerView.adapter = subItemsAdapter
            search.setSearchListener(object : SearchView.SearchListener {
                override fun onFocusChanged(hasFocus: Boolean) {}
                // A null or empty query restores the full list. Any other query hides the scroll
                // view and shows either results or the no-results label. For example, zero matches
                // gives recyclerView GONE and noResults VISIBLE.
                override fun onSearch(text: String?, onClick: Boolean) {
                    if (text != null && text.isNotEmpty()) {
                        scrollView.visibility = View.GONE
                        // The list reference is replaced before notifyDataSetChanged, so itemCount
                        // on the next lines already reflects the new results.
                        searchedSubItems = searchUtils.getSearchedBusinessSettingsSubItems(text)
                        subItemsAdapter.notifyDataSetChanged()
                        recyclerView.visibility = if (subItemsAdapter.itemCount > 0) View.VISIBLE else View.GONE
                        noResults.visibility = if (subItemsAdapter.itemCount == 0) View.VISIBLE else View.GONE
                    } else {
                        scrollView.visibility = View.VISIBLE
                        recyclerView.visibility = View.GONE
                        noResults.visibility = View.GONE
                    }
                }
            })
            // Each handler records a next_clicked event tagged with its category and then
            // navigates. Entries use either navigateTo with an entry object or a
            // NavigationUtilsOld helper that starts the activity directly.
            paymentsAndCheckout.setOnClickListener {
                sendNextClickedActionEvent("payments_checkout")
                navigateTo(PaymentsAndCheckoutViewModel.EntryDataObject())
            }
            services.setOnClickListener {
                sendNextClickedActionEvent("service_setup")
                navigateTo(ServicesSetupViewModel.EntryDataObject("settings"))
            }
            scheduleManagement.setOnClickListener {
                sendNextClickedActionEvent("schedule_management")
                // Started through NavigationUtilsOld, so any result comes back through
                // legacyBeBackWithData rather than beBackWithData.
                NavigationUtilsOld.ScheduleManagement.startActivity(this@SettingsActivity)
            }
            giftCards.setOnClickListener {
                sendNextClickedActionEvent("gift_cards")
                navigateTo(GiftCardsMenuViewModel.EntryDataObject())
            }
            onlineBooking.setOnClickListener {
                sendNextClickedActionEvent("online_booking")
                navigateTo(OnlineBookingViewModel.EntryDataObject())
            }
            loyaltyProgram.setOnClickListener {
                navigateTo(LoyaltyProgramViewModel.EntryDataObject())
            }
            businessDetails.setOnClickListener {
                sendNextClickedActionEvent("business_details")
                NavigationUtilsOld.BusinessDetails.startActivity(this@SettingsActivity)
            }
            advancedOptions.setOnClickListener {
                sendNextClickedActionEvent("advanced_options")
                NavigationUtilsOld.AdvancedOptions.startActivity(this@SettingsActivity)
            }
            personalSettings.setOnClickListener {
                sendNextClickedActionEvent("personal_settings")
                navigateTo(PersonalSettingsViewModel.EntryDataObject())
            }
            // Besides the generic event, a dedicated subscription event is reported. The result
            // returns as SubscriptionViewModel.ExitDataObject in beBackWithData.
            subscriptionAndBilling.setOnClickListener {
                sendNextClickedActionEvent("subscription_billing")
                analyticsResolver.reportSubscriptionClickedOnSettingsList()
                navigateTo(SubscriptionViewModel.EntryDataObject(false))
            }
            this.about.setOnClickListener {
                sendNextClickedActionEvent("quamera_app")
                navigateTo(PrivacyViewModel.EntryDataObject())
            }
            languageLayout.setOnClickListener {
                navigateTo(LanguageViewModel.EntryDataObject("settings"))
            }
            // The flag reflects the locale saved in the cache when the screen is configured; it is
            // not updated while the screen stays open.
            languageIcon.setImageResource(LocaleSupported.getSelectedLocaleFlag(cacheResolver))
        }
    }

    /**
     * Hands the base class the main scroll view so the support button can react to its scrolling;
     * shouldShowSupportFAB below enables the button on this screen.
     */
    override fun getScrollViewToShrinkSupportFAB(): ScrollView? {
        return binding.scrollView
    }

    override fun shouldShowSupportFAB(): Boolean {
        return true
    }

    // region ############################################# REQUESTS #############################################

    private fun requestBusinessDetails() {
        // A progress dialog is shown; then a Retrofit service for BusinessDetailsRequest is built
        // and indexed by the current business id to get the call. The call is queued on the async
        // connection handler.
        showProgressDialog()
        val request = QuameraApplication.getRetrofit().create(BusinessDetailsRequest::class.java)
        val requestStart = request[QuameraApplication.getBusinessId()]
        QuameraApplication.getConnectionHandlerAsync().addRequest(requestStart) { response ->
            runOnUiThread(Runnable {
                hideProgressDialog()
                // A null response only hides the dialog and leaves businessDetails unchanged.
                if (response != null) {
                    // On an exception the user sees a toast and the stored details are kept.
                    if (response.hasException()) {
                        hideProgressDialog()
                        UiUtils.showToastFromException(this@SettingsActivity, response)
                        return@Runnable
                    }
                    // The cast assumes the handler returns a BusinessDetailsResponse for this
                    // call. The new details are picked up the next time a search row reads
                    // businessDetails.
                    businessDetails = BasicResponsesUtils.handleObtainedBusiness(response as BusinessDetailsResponse)
                }
            })
        }
    }

    // endregion

    // region ########################################### ANALYTICS ##############################################

    private fun sendNextClickedActionEvent(categoryName: String? = null) {
        // Clicks on settings entries share the next_clicked action, differing only by category
        // name.
        sendAnalytics("next_clicked", categoryName)
    }

    private fun sendAnalytics(eventAction: String, eventCategoryName: String? = null) {
        // Every event from this screen is reported under the business_settings screen name.
        analyticsResolver.reportBusinessSettingsAction("business_settings", eventAction, eventCategoryName)
    }

    private fun sendMoneyInYourAccountBannerEvent(eventAction: String, eventName: String) {
        // Banner events use a fixed banner name and the settings screen as placement; only the
        // action and event name vary.
        analyticsResolver.reportMarketingBannerAction(
            "banner_money_in_account",
            "settings",
            eventAction,
            eventName
        )
    }

    // endregion

    // region ############################################# Banner ###############################################

    private fun requestBanners() {
        // The endpoint is looked up by the business id from the cache. resolve hands the typed
        // BannerResponse to the callback.
        val request = getRequestEndpoint(SettingsBannerRequest::class.java)
        resolve(request.get(cacheResolver.getBusinessId()), callback = { response: BannerResponse ->
            InfoBannerParams.createSettingsBanner(response, resourcesResolver) {
                onBannerClicked(response.bannerType)
            }?.also {
                binding.banner.visibility = View.VISIBLE
                // The shown event is reported only when a banner is actually displayed, not for
                // every response.
                onBannerShown(response.bannerType)
                // The banner slot hosts Compose content, so padding is applied through a Modifier.
                binding.banner.setContent {
                    InfoBanner(it, modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp))
                }
            } ?: kotlin.run {
                binding.banner.visibility = View.GONE
            }
        })

    }

    /**
     * Only the PAYOUTS_AMOUNT type is reported; the comparison also filters out a null type, which
     * is why type.name needs no null check.
     */
    private fun onBannerShown(type: BannerType?) {
        if (type == BannerType.PAYOUTS_AMOUNT) {
            sendMoneyInYourAccountBannerEvent(
                "view_opened",
                type.name
            )
        }
    }

    /**
     * Only a PAYOUTS_AMOUNT banner reacts to clicks. It opens payout settings, and beBackWithData
     * reloads the banners when that screen returns.
     */
    internal fun onBannerClicked(type: BannerType?) {
        if (type == BannerType.PAYOUTS_AMOUNT) {
            sendMoneyInYourAccountBannerEvent(
                "proceed_clicked",
                type.name
            )
            navigateTo(StripePayoutSettingsViewModel.EntryDataObject())
        }
    }
    // endregion

    private inner class SubItemsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /**
         * These codes link getItemViewType to onCreateViewHolder. Any code not matched there,
         * including 1, gets the description-and-image layout.
         */
        private var VIEW_TYPE_TEXT_VIEW = 0
        private val VIEW_TYPE_OPTION_WITH_DESCRIPTION_AND_IMAGE = 1
        private val VIEW_TYPE_SUBSCRIPTION_AND_BILLING = 2
        private val VIEW_TYPE_OPTION_WITH_DESCRIPTION = 3
        private val VIEW_TYPE_OPTION_WITH_ICON = 4

        /**
         * Views are built in code except the plain text row, which is inflated without a parent.
         * That row's click listener reads the TextView's text at click time, so it follows
         * whatever text is bound later.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            if (viewType == VIEW_TYPE_TEXT_VIEW) {
                val textView = LayoutInflater.from(this@SettingsActivity).inflate(R.layout.view_option, null) as TextView
                textView.setOnClickListener { searchUtils.handleClickOnBusinessSettingsSubItem(textView.text.toString()) }
                return SubItemViewHolder(textView)
            } else if (viewType == VIEW_TYPE_SUBSCRIPTION_AND_BILLING) {
                val view = OptionWithImageDescriptionAndIconView(this@SettingsActivity)
                return SubscriptionAndBillingViewHolder(view)
            } else if (viewType == VIEW_TYPE_OPTION_WITH_DESCRIPTION) {
                val view = OptionWithDescriptionView(this@SettingsActivity)
                return OptionWithDescriptionViewHolder(view)
            } else if (viewType == VIEW_TYPE_OPTION_WITH_ICON) {
                val view = OptionWithIconView(this@SettingsActivity)
                return OptionWithIconViewHolder(view)
            }
            val view = OptionWithDescriptionAndImageView(this@SettingsActivity)
            return OptionWithDescriptionAndImageViewHolder(view)
        }

        /**
         * Dispatch is by holder class. Each branch returns early, so a holder is bound by exactly
         * one branch.
         */
        override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
            // The subscription row shows fixed strings whatever the search text, and its icon
            // follows the current blocking status.
            if (viewHolder is SubscriptionAndBillingViewHolder) {
                viewHolder.view.let {
                    it.assign(
                        getString(R.string.business_settings_subscription_and_billing),
                        getString(R.string.business_settings_subscription_and_billing_description),
                        R.drawable.subscription
                    )
                    it.showIcon(BusinessUtils.isBusinessInBlockingStatus(businessDetails))
                    it.setOnClickListener { onItemClick(getString(R.string.business_settings_subscription_and_billing)) }
                }
                return
            } else if (viewHolder is OptionWithDescriptionViewHolder) {
                // The description is found by matching the row text against known
                // schedule-management strings, so unmatched texts get an empty description.
                viewHolder.view.let {
                    it.setText(searchedSubItems[position])
                    it.setDescription(getDescription(searchedSubItems[position]))
                    it.setMinHeight(resources.getDimensionPixelOffset(R.dimen.height_80dp))
                }
                return
            } else if (viewHolder is OptionWithDescriptionAndImageViewHolder) {
                // Text, description and image are copied from the matching entry on the main
                // settings list, so the search row looks like it.
                val view = getOptionWithDescriptionAndImageViewByText(searchedSubItems[position])
                viewHolder.view.assign(view.text.toString(), view.description.toString(), view.image)
                viewHolder.view.setOnClickListener { onItemClick(viewHolder.view.text.toString()) }
                return
            } else if (viewHolder is OptionWithIconViewHolder) {
                // This row's title is always the subscription-selection string, matching the only
                // text getItemViewType sends to this type.
                viewHolder.view.setText(getString(R.string.subscription_selection_title))
                if (BusinessUtils.isBusinessInBlockingStatus(businessDetails)) {
                    viewHolder.view.showIcon(R.drawable.warning)
                }
                return
            } else if (viewHolder is SubItemViewHolder) {
                // Text is set again on every bind because holders are reused for different
                // results.
                viewHolder.view.text = searchedSubItems[position]
                viewHolder.view.setOnClickListener { onItemClick(viewHolder.view.text.toString()) }
            }
        }

        /**
         * The row type comes from the search level of the result text. For example, a FIRST-level
         * result equal to the subscription-and-billing title skips the second branch and reaches
         * the final return, giving type 2. Any level not matched here also gets type 2.
         */
        override fun getItemViewType(position: Int): Int {
            // At the second level or deeper, only the subscription-selection title gets the icon
            // row; all other texts get the plain text row.
            if (searchUtils.getSearchLevel(searchedSubItems[position]) == SettingsSearchLevel.SECOND_AND_HIGHER) {
                return if (searchedSubItems[position] == getString(R.string.subscription_selection_title))
                    VIEW_TYPE_OPTION_WITH_ICON
                else VIEW_TYPE_TEXT_VIEW
            } else if (searchUtils.getSearchLevel(searchedSubItems[position]) == SettingsSearchLevel.FIRST && searchedSubItems[position] != getString(
                    R.string.business_settings_subscription_and_billing
                )
            ) {
                return VIEW_TYPE_OPTION_WITH_DESCRIPTION_AND_IMAGE
            } else if (searchUtils.getSearchLevel(searchedSubItems[position]) == SettingsSearchLevel.SECOND_WITH_DESCRIPTION) {
                return VIEW_TYPE_OPTION_WITH_DESCRIPTION
            }
            return VIEW_TYPE_SUBSCRIPTION_AND_BILLING
        }

        /**
         * The item count is taken from the current search results, so notifyDataSetChanged after
         * each search is enough to refresh the list.
         */
        override fun getItemCount(): Int {
            return searchedSubItems.size
        }

        /**
         * All row clicks go through the search utilities, which decide from the item text where to
         * navigate.
         */
        private fun onItemClick(item: String) {
            searchUtils.handleClickOnBusinessSettingsSubItem(item)
        }

        /**
         * Matches against localized strings, so the result depends on the active locale's
         * resources.
         */
        private fun getDescription(subItemText: String): String {
            return if (subItemText == getString(R.string.opening_hours_calendar)) {
                getString(R.string.schedule_management_opening_calendar_description)
            } else if (subItemText == getString(R.string.business_hours)) {
                getString(R.string.schedule_management_business_hours_description)
            } else if (subItemText == getString(R.string.schedule_management_staff_time_off)) {
                getString(R.string.schedule_management_staff_time_off_description)
            } else if (subItemText == getString(R.string.schedule_management_staff_working_hours)) {
                getString(R.string.schedule_management_staff_working_hours_description)
            } else {
                ""
            }
        }

        /**
         * Any text not listed falls back to the about entry, so an unmatched FIRST-level result is
         * drawn with that entry's text and image.
         */
        private fun getOptionWithDescriptionAndImageViewByText(subItemText: String): OptionWithDescriptionAndImageView {
            return if (subItemText == getString(R.string.business_settings_services)) {
                binding.services
            } else if (subItemText == getString(R.string.schedule_management)) {
                binding.scheduleManagement
            } else if (subItemText == getString(R.string.gift_cards)) {
                binding.giftCards
            }else if (subItemText == getString(R.string.business_settings_business_details)) {
                binding.businessDetails
            } else if (subItemText == getString(R.string.business_settings_online_booking)) {
                binding.onlineBooking
            } else if (subItemText == getString(R.string.business_settings_payments_and_checkout)) {
                binding.paymentsAndCheckout
            } else if (subItemText == getString(R.string.business_settings_advanced_options)) {
                binding.advancedOptions
            } else if (subItemText == getString(R.string.business_settings_personal_settings)) {
                binding.personalSettings
            } else {
                binding.about
            }
        }

        /**
         * The holders exist so onBindViewHolder can tell row kinds apart with type checks and
         * reach each typed view directly.
         */
        private inner class OptionWithDescriptionAndImageViewHolder(internal val view: OptionWithDescriptionAndImageView) :
            RecyclerView.ViewHolder(
                view
            )

        private inner class SubscriptionAndBillingViewHolder(internal val view: OptionWithImageDescriptionAndIconView) :
            RecyclerView.ViewHolder(
                view
            )

        private inner class OptionWithDescriptionViewHolder(internal val view: OptionWithDescriptionView) :
            RecyclerView.ViewHolder(view)

        private inner class OptionWithIconViewHolder(internal val view: OptionWithIconView) :
            RecyclerView.ViewHolder(view)

        private inner class SubItemViewHolder(internal val view: TextView) : RecyclerView.ViewHolder(view)
    }

    /**
     * Carries no data of its own; it only names the settings screen through its start parameters.
     */
    class EntryDataObject() : BaseEntryDataObject(NavigationUtils.ActivityStartParams.SETTINGS)

    /**
     * Both flags default to false, so a caller that reads them after a plain exit sees no changes.
     */
    class ExitDataObject(
        val logoChanged: Boolean = false,
        val businessChanged: Boolean = false
    ) : BaseExitDataObject()
}
