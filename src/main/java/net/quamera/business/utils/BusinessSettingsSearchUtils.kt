/*
 * Builds a searchable index of business-settings entries for one activity and opens the matching
 * screen when a result is tapped. The constructor decides once which entries exist, using access
 * checks, the cached config and flags, a feature flag and the staffer count. It stores each entry
 * under its localized title with a search level, an analytics category and a click handler.
 * Callers filter titles with getSearchedBusinessSettingsSubItems, then pass a chosen title back to
 * handleClickOnBusinessSettingsSubItem, getSearchLevel or getCategoryName, so every lookup depends
 * on that title matching a stored key exactly. Most handlers navigate at once, while the
 * POS-backed entries first fetch POS settings through requestPosSettings and choose a screen from
 * the reply.
 */
package net.quamera.business.utils

import net.quamera.business.QuameraApplication
import net.quamera.business.R
import net.quamera.business.activities.base.BaseActivity
import net.quamera.business.activities.payments.RestrictedAccessActivity
import net.quamera.business.data.SettingsSearchLevel
import net.quamera.business.data.SettingsSearchLevel.FIRST
import net.quamera.business.data.SettingsSearchLevel.SECOND_AND_HIGHER
import net.quamera.business.data.SettingsSearchLevel.SECOND_WITH_DESCRIPTION
import net.quamera.business.lib.connection.request.business.pos.PosSettingsRequest
import net.quamera.business.lib.connection.response.business.pos.PosSettingsResponse
import net.quamera.business.lib.data.business.pos.PosPayByAppStatus
import net.quamera.business.lib.data.business.pos.PosSettings
import net.quamera.business.mvvm.base.resolvers.CacheResolver
import net.quamera.business.mvvm.base.resolvers.ExternalToolsResolver
import net.quamera.business.activities.webview.WebViewActivity
import net.quamera.business.mvvm.accountdeletion.AccountDeletionViewModel
import net.quamera.business.mvvm.bookingsettings.BookingSettingsViewModel
import net.quamera.business.mvvm.details.AmenitiesViewModel
import net.quamera.business.mvvm.details.PoliciesAndSafetyViewModel
import net.quamera.business.mvvm.calendar.CalendarColorSchemeViewModel
import net.quamera.business.mvvm.calendarimport.CalendarImportViewModel
import net.quamera.business.mvvm.onlinebooking.OnlineBookingViewModel
import net.quamera.business.mvvm.personalsettings.LanguageViewModel
import net.quamera.business.mvvm.personalsettings.PersonalSettingsViewModel
import net.quamera.business.mvvm.privacy.PrivacySettingsViewModel
import net.quamera.business.mvvm.privacy.PrivacyViewModel
import net.quamera.business.mvvm.subscription.SubscriptionViewModel
import net.quamera.business.utils.analytics.AnalyticsConstants
import net.quamera.business.mvvm.payments.PaymentsAndCheckoutViewModel
import net.quamera.business.mvvm.pos.PosSettingsReceiptFooterViewModel
import net.quamera.business.mvvm.pos.checkout.PosSettingsTaxRatesViewModel
import net.quamera.business.mvvm.pos.checkout.PosSettingsTipsViewModel
import net.quamera.business.utils.AccessLevelUtils.Feature
import net.quamera.business.utils.analytics.features.bizsettings.BizSettingsCategoryName
import net.quamera.business.utils.analytics.features.bizsettings.BizSettingsCategoryName.*
import net.quamera.business.utils.featuremanagement.FeatureFlags
import net.quamera.business.utils.pos.PosAvailabilityUtils

/**
 * No constructor parameter is kept as a property. The activity and resolvers live on only inside
 * the handlers captured in the map, and showBusinessSelection is read once in init. Because the
 * gating runs once here, later changes in access or config do not alter an existing instance's
 * entries; a new instance is needed to see them.
 */
class BusinessSettingsSearchUtils(
    activity: BaseActivity,
    showBusinessSelection: Boolean,
    cacheResolver: CacheResolver,
    externalToolsResolver: ExternalToolsResolver
) {

    /**
     * Keyed by the localized title shown to the user. mutableMapOf keeps insertion order, so
     * search results come back in the order the entries are added in init. Putting a title that is
     * already present replaces its data but keeps its original position.
     */
    private val functionsMap = mutableMapOf<String, SearchItemData>()

    init {
        // Almost every entry up to the online-booking check sits behind services-management
        // access. Without it, the index holds only the entries added after this block: the
        // unconditional account, app and legal entries, plus online booking, payments and
        // checkout, business selection, data protection and calendar import when their own checks
        // pass.
        if (Feature.SERVICES_MANAGEMENT.isAccessible(cacheResolver)) {
            addItemToFunctionsMap(
                activity.getString(R.string.business_settings_services),
                SearchItemData(
                    FIRST, SEARCH_SERVICE_SETUP,
                    servicesSetup(externalToolsResolver, activity)
                )
            )
            addItemToFunctionsMap(
                activity.getString(R.string.schedule_management),
                SearchItemData(
                    FIRST, SEARCH_SCHEDULE_MANAGEMENT,
                    scheduleManagement(activity)
                )
            )
            addItemToFunctionsMap(
                activity.getString(R.string.staff_management),
                SearchItemData(
                    FIRST, SEARCH_STAFF_MANAGEMENT,
                    staffManagement(activity)
                )
            )
            addItemToFunctionsMap(
                activity.getString(R.string.business_settings_business_details),
                SearchItemData(
                    FIRST, SEARCH_BUSINESS_DETAILS,
                    businessDetails(activity)
                )
            )
            // No-show protection does not navigate directly; its handler fetches POS settings
            // first. The same resource string is passed as the target, so requestPosSettings can
            // match it against its branches after the reply arrives.
            addItemToFunctionsMap(
                activity.getString(R.string.pos_no_show_protection),
                SearchItemData(
                    FIRST, SEARCH_NO_SHOW_PROTECTION,
                    { requestPosSettings(activity, activity.getString(R.string.pos_no_show_protection)) }
                )
            )
            addItemToFunctionsMap(
                activity.getString(R.string.business_settings_advanced_options),
                SearchItemData(
                    FIRST, SEARCH_ADVANCED_OPTIONS,
                    advancedOptions(activity)
                )
            )
            addItemToFunctionsMap(
                activity.getString(R.string.business_settings_personal_settings),
                SearchItemData(
                    FIRST, SEARCH_PERSONAL_SETTINGS,
                    personalSettings(activity)
                )
            )
            addItemToFunctionsMap(
                activity.getString(R.string.business_settings_quamera_app),
                SearchItemData(
                    FIRST, SEARCH_QUAMERA_APP,
                    quameraApp(activity)
                )
            )
            // Subscription access is checked inside the services-management block, so both
            // subscription entries need both checks to pass.
            if (Feature.SUBSCRIPTION.isAccessible(cacheResolver)) {
                addItemToFunctionsMap(
                    activity.getString(R.string.business_settings_subscription_and_billing),
                    SearchItemData(
                        FIRST, SEARCH_SUBSCRIPTION_BILLING,
                        subscriptionAndBilling(activity)
                    )
                )
                addItemToFunctionsMap(
                    activity.getString(R.string.subscription_selection_title),
                    SearchItemData(
                        SECOND_AND_HIGHER, SEARCH_SUBSCRIPTION,
                        subscription(activity)
                    )
                )
            }
            addItemToFunctionsMap(
                activity.getString(R.string.service_combos_services),
                SearchItemData(
                    SECOND_AND_HIGHER, SEARCH_SERVICES_AND_COMBOS,
                    servicesAndCombos(externalToolsResolver, activity)
                )
            )
            addItemToFunctionsMap(
                activity.getString(R.string.add_ons),
                SearchItemData(
                    SECOND_AND_HIGHER, SEARCH_ADD_ONS,
                    addOns(externalToolsResolver, activity)
                )
            )
            // Opening calendar, business hours and the two staff entries use
            // SECOND_WITH_DESCRIPTION. The level is only stored here and handed back unchanged
            // through getSearchLevel.
            addItemToFunctionsMap(
                activity.getString(R.string.opening_hours_calendar),
                SearchItemData(
                    SECOND_WITH_DESCRIPTION, SEARCH_OPENING_CALENDAR,
                    openingCalendar(activity)
                )
            )
            addItemToFunctionsMap(
                activity.getString(R.string.business_hours),
                SearchItemData(
                    SECOND_WITH_DESCRIPTION, SEARCH_BUSINESS_HOURS,
                    businessHours(activity)
                )
            )
            // Staff time-off and staff working-hours entries are left out when the business has
            // only one staffer.
            if (!StaffersAndAppliancesUtils.hasOnlyOneStaffer()) {
                addItemToFunctionsMap(
                    activity.getString(R.string.schedule_management_staff_time_off),
                    SearchItemData(
                        SECOND_WITH_DESCRIPTION, SEARCH_STAFF_TIME_OFF,
                        staffTimeOff(activity)
                    )
                )
                addItemToFunctionsMap(
                    activity.getString(R.string.schedule_management_staff_working_hours),
                    SearchItemData(
                        SECOND_WITH_DESCRIPTION, SEARCH_STAFF_WORKING_HOURS,
                        staffWorkingHours(activity)
                    )
                )
            }
            // Gift-card entries appear only when the cached config exists and has vouchers
            // enabled. A null config counts as disabled, because the safe call yields null and
            // null == true is false.
            if (cacheResolver.getConfig()?.vouchersEnabled == true) {
                addItemToFunctionsMap(
                    activity.getString(R.string.gift_cards),
                    SearchItemData(
                        FIRST, SEARCH_GIFT_CARDS,
                        giftCards(activity)
                    )
                )
                addItemToFunctionsMap(
                    activity.getString(R.string.gift_cards_available),
                    SearchItemData(
                        SECOND_AND_HIGHER, SEARCH_GIFT_CARDS_MANAGE,
                        giftCardsManage(activity)
                    )
                )
                addItemToFunctionsMap(
                    activity.getString(R.string.gift_cards_orders),
                    SearchItemData(
                        SECOND_AND_HIGHER, SEARCH_GIFT_CARDS_ORDERS,
                        giftCardsOrders(activity)
                    )
                )
                addItemToFunctionsMap(
                    activity.getString(R.string.gift_cards_purchased),
                    SearchItemData(
                        SECOND_AND_HIGHER, SEARCH_GIFT_CARDS_PURCHASED,
                        giftCardsPurchased(activity)
                    )
                )
                addItemToFunctionsMap(
                    activity.getString(R.string.gift_cards_payment_details),
                    SearchItemData(
                        SECOND_AND_HIGHER, SEARCH_GIFT_CARDS_PAYMENT_DETAILS,
                        giftCardsPaymentDetails(activity)
                    )
                )
            }
            addItemToFunctionsMap(
                activity.getString(R.string.company_info),
                SearchItemData(
                    SECOND_AND_HIGHER, SEARCH_BUSINESS_NAME_INFO,
                    businessName(activity)
                )
            )
            addItemToFunctionsMap(
                activity.getString(R.string.company_info_venue_photos_logo),
                SearchItemData(
                    SECOND_AND_HIGHER, SEARCH_PROFILE_IMAGES,
                    profileImages(activity)
                )
            )
            addItemToFunctionsMap(
                activity.getString(R.string.company_info_business_location),
                SearchItemData(
                    SECOND_AND_HIGHER, SEARCH_BUSINESS_LOCATION,
                    businessLocation(activity, externalToolsResolver, cacheResolver)
                )
            )
            addItemToFunctionsMap(
                activity.getString(R.string.business_cration_step1_category_section),
                SearchItemData(
                    SECOND_AND_HIGHER, SEARCH_BUSINESS_CATEGORY,
                    businessCategory(activity)
                )
            )
            addItemToFunctionsMap(
                activity.getString(R.string.logo),
                SearchItemData(
                    SECOND_AND_HIGHER, SEARCH_LOGO,
                    logo(activity)
                )
            )
            addItemToFunctionsMap(
                activity.getString(R.string.cover_photo),
                SearchItemData(
                    SECOND_AND_HIGHER, SEARCH_COVER_PHOTO,
                    coverPhoto(activity)
                )
            )
            addItemToFunctionsMap(
                activity.getString(R.string.venue_photos),
                SearchItemData(
                    SECOND_AND_HIGHER, SEARCH_WORKPLACE_PHOTOS,
                    venuePhotos(activity)
                )
            )
            addItemToFunctionsMap(
                activity.getString(R.string.custom_forms),
                SearchItemData(
                    SECOND_AND_HIGHER, SEARCH_CUSTOM_FORMS,
                    customForms(activity)
                )
            )
            // Exactly one of the two rules entries is added. The flag chooses between the
            // policies-and-safety screen and the safety-rules screen, and each comes with its own
            // title and category, so search shows only the chosen one.
            if(externalToolsResolver.featureFlagsGet(FeatureFlags.FEATURE_RULES_POLICIES_MULTI_CATEGORIES)) {
                addItemToFunctionsMap(
                    activity.getString(R.string.policies_and_safety_rules),
                    SearchItemData(
                        SECOND_AND_HIGHER, SEARCH_POLICIES_AND_SAFETY,
                        policiesAndSafety(activity)
                    )
                )
            } else {
                addItemToFunctionsMap(
                    activity.getString(R.string.health_and_safety_rules),
                    SearchItemData(
                        SECOND_AND_HIGHER, SEARCH_HEALTH_AND_SAFETY_RULES,
                        healthAndSafety(activity)
                    )
                )
            }
            addItemToFunctionsMap(
                activity.getString(R.string.amenities),
                SearchItemData(
                    SECOND_AND_HIGHER, SEARCH_AMENITIES,
                    amenities(activity)
                )
            )
            if (Feature.BOOKING_SETTINGS.isAccessible(cacheResolver)) {
                addItemToFunctionsMap(
                    activity.getString(R.string.business_settings_booking),
                    SearchItemData(
                        SECOND_AND_HIGHER, SEARCH_BOOKING_SETTINGS,
                        bookingSettings(activity)
                    )
                )
            }
            // These POS entries need both services-management access and POS availability. The
            // tips entry is also dropped when the cached french_certification_enabled flag is set,
            // while tax rates and receipt footer stay.
            if (PosAvailabilityUtils.isPosAvailable(cacheResolver)) {
                if (cacheResolver.getFlag("french_certification_enabled").not()) {
                    addItemToFunctionsMap(
                        activity.getString(R.string.pos_settings_staff_tips_settings),
                        SearchItemData(
                            SECOND_AND_HIGHER, SEARCH_TIP_SETTINGS,
                            { requestPosSettings(activity, activity.getString(R.string.pos_settings_staff_tips_settings)) }
                        )
                    )
                }
                addItemToFunctionsMap(
                    activity.getString(R.string.pos_tax_settings_rates),
                    SearchItemData(
                        SECOND_AND_HIGHER, SEARCH_TAX_RATES,
                        { requestPosSettings(activity, activity.getString(R.string.pos_tax_settings_rates)) }
                    )
                )
                addItemToFunctionsMap(
                    activity.getString(R.string.pos_receipt_footer),
                    SearchItemData(
                        SECOND_AND_HIGHER, SEARCH_RECEIPT_FOOTER,
                        { requestPosSettings(activity, activity.getString(R.string.pos_receipt_footer)) }
                    )
                )
            }
        }
        // From here on, entries do not depend on services-management access.
        if (OnlineBookingUtils.isAvailable(cacheResolver)) {
            addItemToFunctionsMap(
                activity.getString(R.string.business_settings_online_booking),
                SearchItemData(
                    FIRST, SEARCH_ONLINE_BOOKING,
                    onlineBooking(activity)
                )
            )
        }
        // Payments and checkout opens its screen directly, without the POS settings fetch that the
        // POS sub-entries above go through.
        if (PosAvailabilityUtils.isPosAvailable(cacheResolver)) {
            addItemToFunctionsMap(
                activity.getString(R.string.business_settings_payments_and_checkout),
                SearchItemData(
                    FIRST, SEARCH_PAYMENTS_CHECKOUT,
                    paymentsAndCheckout(activity)
                )
            )
        }
        // Entries added without a condition are present for every caller, whatever their access.
        addItemToFunctionsMap(
            activity.getString(R.string.push_notifications),
            SearchItemData(
                SECOND_AND_HIGHER, SEARCH_NOTIFICATIONS,
                notifications(activity)
            )
        )
        addItemToFunctionsMap(
            activity.getString(R.string.select_language),
            SearchItemData(
                SECOND_AND_HIGHER, SEARCH_LANGUAGE,
                language(activity)
            )
        )
        // Only the caller's flag decides whether switching business is offered; this class makes
        // no cache check for it.
        if (showBusinessSelection) {
            addItemToFunctionsMap(
                activity.getString(R.string.menu_profile_business),
                SearchItemData(
                    SECOND_AND_HIGHER, SEARCH_SELECT_BUSINESS,
                    selectBusiness(activity)
                )
            )
        }
        addItemToFunctionsMap(
            activity.getString(R.string.profile_menu_logout),
            SearchItemData(
                SECOND_AND_HIGHER, SEARCH_LOGOUT,
                logout(activity)
            )
        )
        if (BusinessUtils.isPrivacySettingsAccessible(cacheResolver, externalToolsResolver)) {
            addItemToFunctionsMap(
                activity.getString(R.string.privacy_settings_registration_title),
                SearchItemData(
                    SECOND_AND_HIGHER, SEARCH_DATA_PROTECTION,
                    dataProtection(activity)
                )
            )
        }
        addItemToFunctionsMap(
            activity.getString(R.string.account_deletion_title),
            SearchItemData(
                SECOND_AND_HIGHER, SEARCH_DELETE_ACCOUNT,
                deleteAccount(activity, cacheResolver, externalToolsResolver)
            )
        )
        addItemToFunctionsMap(
            activity.getString(R.string.business_settings_terms),
            SearchItemData(
                SECOND_AND_HIGHER, SEARCH_TERMS_OF_USE,
                termsOfUse(activity)
            )
        )
        addItemToFunctionsMap(
            activity.getString(R.string.privacy_policy_title),
            SearchItemData(
                SECOND_AND_HIGHER, SEARCH_PRIVACY_POLICY,
                privacyPolicy(activity)
            )
        )
        addItemToFunctionsMap(
            activity.getString(R.string.business_settings_calendar),
            SearchItemData(
                SECOND_AND_HIGHER, SEARCH_CALENDAR_COLOR_SCHEME,
                calendarColorScheme(activity)
            )
        )
        if (Feature.CALENDAR_IMPORT.isAccessible(cacheResolver)) {
            addItemToFunctionsMap(
                activity.getString(R.string.calendar_import),
                SearchItemData(
                    SECOND_AND_HIGHER, SEARCH_CALENDAR_IMPORT,
                    calendarImport(activity)
                )
            )
        }
        addItemToFunctionsMap(
            activity.getString(R.string.business_settings_licenses),
            SearchItemData(
                SECOND_AND_HIGHER, SEARCH_APPLICATION_LICENSES,
                applicationLicenses(activity)
            )
        )
        addItemToFunctionsMap(
            activity.getString(R.string.menu_rate_app),
            SearchItemData(
                SECOND_AND_HIGHER, SEARCH_RATE_APP,
                rateApp(activity)
            )
        )
    }

    /**
     * Runs a case-insensitive substring match over all titles and returns the matches in insertion
     * order. Example: with a title reading Business hours, the queries hours and BUSI both return
     * it, while hour s does not. An empty query matches every title, since any string contains the
     * empty string.
     */
    fun getSearchedBusinessSettingsSubItems(query: String): List<String> {
        return functionsMap.filterKeys { it.contains(query, ignoreCase = true) }.keys.toList()
    }

    /**
     * Looks the title up exactly, with case and whitespace counted. Text that is not a stored key,
     * such as the raw query the user typed, does nothing. The handler runs on the caller's thread;
     * only the POS handlers then hop to a network request.
     */
    fun handleClickOnBusinessSettingsSubItem(text: String) {
        functionsMap[text]?.onClick?.invoke()
    }

    /**
     * Returns null for a title that is not in the map, as getCategoryName below also does.
     */
    fun getSearchLevel(optionText: String): SettingsSearchLevel? = functionsMap[optionText]?.level

    fun getCategoryName(optionText: String): BizSettingsCategoryName? = functionsMap[optionText]?.categoryName

    /**
     * A plain put, so a later entry with the same title overwrites an earlier one.
     */
    private fun addItemToFunctionsMap(key: String, itemData: SearchItemData) {
        functionsMap[key] = itemData
    }

    /**
     * Shows a progress dialog and requests the current business's POS settings asynchronously. On
     * the UI thread it then hides the dialog and picks the next screen by comparing targetActivity
     * with the resource strings below. The target is a display string, so it must come from the
     * same resource as the branch it should hit. A target that matches no branch closes the dialog
     * and opens nothing.
     */
    private fun requestPosSettings(activity: BaseActivity, targetActivity: String) {
        // Holds the fetched settings for the branches below and is written only inside the
        // response callback.
        var posSettings: PosSettings? = null

        activity.showProgressDialog()
        // The business id is read when the request is built, which happens when the entry is
        // tapped, not when the index was created.
        QuameraApplication.getConnectionHandlerAsync().addRequest(
            QuameraApplication.getRetrofit().create(PosSettingsRequest::class.java)
                .get(QuameraApplication.getBusinessId())
        ) {
            // Dialog and navigation calls are made on the UI thread, whatever thread delivers the
            // response.
            activity.runOnUiThread {
                // A null response only closes the dialog; no message is shown and no screen opens.
                if (it == null) {
                    activity.hideProgressDialog()
                    return@runOnUiThread
                }
                // On an error response the dialog closes and a toast built from that response is
                // shown instead of navigating.
                if (it.hasException()) {
                    activity.hideProgressDialog()
                    UiUtils.showToastFromException(activity, it)
                    return@runOnUiThread
                }
                activity.hideProgressDialog()
                // The response is treated as a PosSettingsResponse, and its pos field becomes
                // posSettings, which may still be null.
                posSettings = (it as PosSettingsResponse).pos

                // A payments-and-checkout target opens that screen with no tile preselected and
                // does not use the fetched settings.
                if (targetActivity == activity.getString(R.string.business_settings_payments_and_checkout)) {
                    activity.navigateTo(
                        PaymentsAndCheckoutViewModel.EntryDataObject()
                    )
                    return@runOnUiThread
                }

                if (targetActivity == activity.getString(R.string.pos_no_show_protection)) {
                    // Worked case: a payByAppStatus of BLOCKED_BY_CS opens the restricted-access
                    // screen for mobile payments. Any other status opens payments and checkout
                    // with the no-show protection tile clicked automatically. A null posSettings
                    // takes that second path too, because comparing BLOCKED_BY_CS with null is
                    // false.
                    if (PosPayByAppStatus.BLOCKED_BY_CS == posSettings?.payByAppStatus) {
                        NavigationUtilsOld.RestrictedAccess.startActivity(
                            activity,
                            RestrictedAccessActivity.Feature.MobilePayments
                        )
                    } else {
                        activity.navigateTo(
                            PaymentsAndCheckoutViewModel.EntryDataObject(
                                tileToAutoClick = PaymentsAndCheckoutViewModel.TileToAutoClick.NoShowProtection,
                            )
                        )
                    }
                    return@runOnUiThread
                }

                // Tips, tax rates and receipt footer each hand the fetched settings to their
                // screen. When posSettings is null, the let block is skipped and control falls
                // through to the later checks without navigating.
                if (targetActivity == activity.getString(R.string.pos_settings_staff_tips_settings)) {
                    posSettings?.let {
                        activity.navigateTo(
                            PosSettingsTipsViewModel.EntryDataObject(it)
                        )
                        return@runOnUiThread
                    }
                }

                if (targetActivity == activity.getString(R.string.pos_tax_settings_rates)) {
                    posSettings?.let {
                        activity.navigateTo(
                            PosSettingsTaxRatesViewModel.EntryDataObject(it)
                        )
                        return@runOnUiThread
                    }
                }

                // This is the last check. If no branch has returned by now, the callback ends with
                // the dialog already hidden and the user left on the current screen.
                if (targetActivity == activity.getString(R.string.pos_receipt_footer)) {
                    posSettings?.let {
                        activity.navigateTo(
                            PosSettingsReceiptFooterViewModel.EntryDataObject(it)
                        )
                        return@runOnUiThread
                    }
                }
            }
        }
    }

    /**
     * Per-entry data. The level and categoryName are returned as stored through getSearchLevel and
     * getCategoryName, and onClick runs when the entry is selected.
     */
    // Click handlers of the entries. Each returns the function that opens the entry's screen; the
    // longer ones live in the BusinessSettingsSearchOpen classes.

    private fun servicesSetup(externalToolsResolver: ExternalToolsResolver, activity: BaseActivity): () -> Unit =
        BusinessSettingsSearchOpenServicesSetup(externalToolsResolver, activity)

    /**
     * These helpers are called from init, so the objects they return are created together with the
     * index. What those objects do runs only when their entry is tapped and its onClick is
     * invoked.
     */
    private fun scheduleManagement(activity: BaseActivity): () -> Unit = BusinessSettingsSearchOpenScheduleManagement(activity)

    private fun staffManagement(activity: BaseActivity): () -> Unit = BusinessSettingsSearchOpenStaffManagement(activity)

    private fun businessDetails(activity: BaseActivity): () -> Unit =
        { NavigationUtilsOld.BusinessDetails.startActivity(activity) }

    private fun advancedOptions(activity: BaseActivity): () -> Unit =
        { NavigationUtilsOld.AdvancedOptions.startActivity(activity) }

    private fun personalSettings(activity: BaseActivity): () -> Unit =
        { activity.navigateTo(PersonalSettingsViewModel.EntryDataObject()) }

    private fun quameraApp(activity: BaseActivity): () -> Unit =
        { activity.navigateTo(PrivacyViewModel.EntryDataObject()) }

    private fun subscriptionAndBilling(activity: BaseActivity): () -> Unit =
        { activity.navigateTo(SubscriptionViewModel.EntryDataObject(false)) }

    private fun subscription(activity: BaseActivity): () -> Unit = BusinessSettingsSearchOpenSubscriptionPrices(activity)

    private fun servicesAndCombos(externalToolsResolver: ExternalToolsResolver, activity: BaseActivity): () -> Unit =
        BusinessSettingsSearchOpenServicesAndCombos(externalToolsResolver, activity)

    private fun addOns(externalToolsResolver: ExternalToolsResolver, activity: BaseActivity): () -> Unit =
        BusinessSettingsSearchOpenAddOns(externalToolsResolver, activity)

    private fun openingCalendar(activity: BaseActivity): () -> Unit = BusinessSettingsSearchOpenOpeningCalendar(activity)

    private fun businessHours(activity: BaseActivity): () -> Unit = BusinessSettingsSearchOpenBusinessHours(activity)

    private fun staffTimeOff(activity: BaseActivity): () -> Unit = BusinessSettingsSearchOpenStaffTimeOff(activity)

    private fun staffWorkingHours(activity: BaseActivity): () -> Unit = BusinessSettingsSearchOpenStaffWorkingHours(activity)

    private fun giftCards(activity: BaseActivity): () -> Unit = BusinessSettingsSearchOpenGiftCards(activity)

    private fun giftCardsManage(activity: BaseActivity): () -> Unit = BusinessSettingsSearchOpenGiftCardTemplates(activity)

    private fun giftCardsOrders(activity: BaseActivity): () -> Unit = BusinessSettingsSearchOpenGiftCardsOrders(activity)

    private fun giftCardsPurchased(activity: BaseActivity): () -> Unit = BusinessSettingsSearchOpenPurchasedGiftCards(activity)

    private fun giftCardsPaymentDetails(activity: BaseActivity): () -> Unit = BusinessSettingsSearchOpenGiftCardPaymentDetails(activity)

    private fun businessName(activity: BaseActivity): () -> Unit = BusinessSettingsSearchOpenBusinessName(activity)

    private fun profileImages(activity: BaseActivity): () -> Unit = BusinessSettingsSearchOpenPhotosAndLogo(activity)

    /**
     * Location is the only business-detail sub-entry whose handler also receives both resolvers.
     */
    private fun businessLocation(
        activity: BaseActivity,
        externalToolsResolver: ExternalToolsResolver,
        cacheResolver: CacheResolver,
    ): () -> Unit = BusinessSettingsSearchOpenBusinessLocation(activity, externalToolsResolver, cacheResolver)

    private fun businessCategory(activity: BaseActivity): () -> Unit = BusinessSettingsSearchOpenBusinessCategory(activity)

    private fun logo(activity: BaseActivity): () -> Unit = BusinessSettingsSearchOpenLogo(activity)

    private fun coverPhoto(activity: BaseActivity): () -> Unit = BusinessSettingsSearchOpenCoverPhoto(activity)

    private fun venuePhotos(activity: BaseActivity): () -> Unit = BusinessSettingsSearchOpenVenuePhotos(activity)

    private fun customForms(activity: BaseActivity): () -> Unit = BusinessSettingsSearchOpenCustomForms(activity)

    private fun policiesAndSafety(activity: BaseActivity): () -> Unit =
        { activity.navigateTo(PoliciesAndSafetyViewModel.EntryDataObject()) }

    private fun healthAndSafety(activity: BaseActivity): () -> Unit =
        { NavigationUtilsOld.SafetyRules.startActivity(activity) }

    private fun amenities(activity: BaseActivity): () -> Unit =
        { activity.navigateTo(AmenitiesViewModel.EntryDataObject()) }

    private fun bookingSettings(activity: BaseActivity): () -> Unit =
        { activity.navigateTo(BookingSettingsViewModel.EntryDataObject()) }

    /**
     * The SETTINGS entry source tells the online-booking screen that it was opened from settings.
     */
    private fun onlineBooking(activity: BaseActivity): () -> Unit = {
        activity.navigateTo(OnlineBookingViewModel.EntryDataObject(AnalyticsConstants.OnlineBookingEntrySource.SETTINGS))
    }

    /**
     * Opens the same screen as the no-show branch of requestPosSettings, but with no tile clicked
     * automatically.
     */
    private fun paymentsAndCheckout(activity: BaseActivity): () -> Unit =
        { activity.navigateTo(PaymentsAndCheckoutViewModel.EntryDataObject()) }

    /**
     * Push notifications are switched in the system settings of the app.
     */
    private fun notifications(activity: BaseActivity): () -> Unit =
        { PushNotificationsUtils.openSystemSettings(activity) }

    private fun language(activity: BaseActivity): () -> Unit =
        { activity.navigateTo(LanguageViewModel.EntryDataObject(previousScreen = "settings")) }

    private fun selectBusiness(activity: BaseActivity): () -> Unit =
        { NavigationUtilsOld.SelectBusiness.startActivity(activity) }

    /**
     * Logout starts straight from the result tap as a user request; this class adds no
     * confirmation step.
     */
    private fun logout(activity: BaseActivity): () -> Unit =
        { LogoutUtils.logout(activity, LogoutUtils.Type.UserRequest) }

    private fun dataProtection(activity: BaseActivity): () -> Unit =
        { activity.navigateTo(PrivacySettingsViewModel.EntryDataObject()) }

    /**
     * The account-deletion entry object is chosen by AccountDeletionViewModel from both resolvers
     * when the entry is tapped. A change in cached state between indexing and tapping is therefore
     * taken into account.
     */
    private fun deleteAccount(
        activity: BaseActivity,
        cacheResolver: CacheResolver,
        externalToolsResolver: ExternalToolsResolver,
    ): () -> Unit = {
        activity.navigateTo(
            AccountDeletionViewModel.getEntryDataObjectForSettingsOrFallback(cacheResolver, externalToolsResolver)
        )
    }

    /**
     * Terms, privacy policy and licenses all open the web view screen, each with an entry object
     * from its own factory.
     */
    private fun termsOfUse(activity: BaseActivity): () -> Unit =
        { activity.navigateTo(WebViewActivity.EntryDataObject.createForTerms()) }

    private fun privacyPolicy(activity: BaseActivity): () -> Unit =
        { activity.navigateTo(WebViewActivity.EntryDataObject.createForPrivacyPolicy()) }

    private fun calendarColorScheme(activity: BaseActivity): () -> Unit =
        { activity.navigateTo(CalendarColorSchemeViewModel.EntryDataObject()) }

    private fun calendarImport(activity: BaseActivity): () -> Unit =
        { activity.navigateTo(CalendarImportViewModel.EntryDataObject()) }

    private fun applicationLicenses(activity: BaseActivity): () -> Unit =
        { activity.navigateTo(WebViewActivity.EntryDataObject.createForLicenses()) }

    /**
     * Opens the store listing for this app's own package name.
     */
    private fun rateApp(activity: BaseActivity): () -> Unit =
        { GooglePlayUtils.openStore(activity, activity.packageName) }

    /**
     * Created once per entry in init and never changed afterwards. Since the class is private,
     * outside code can reach onClick only through handleClickOnBusinessSettingsSubItem, by passing
     * an exact title.
     */
    private class SearchItemData(
        val level: SettingsSearchLevel,
        val categoryName: BizSettingsCategoryName,
        val onClick: () -> Unit
    )

}
