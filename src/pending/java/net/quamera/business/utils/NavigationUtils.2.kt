package net.quamera.business.utils

import android.net.Uri
import kotlin.jvm.JvmStatic
import net.quamera.business.NavigationActivity
import net.quamera.business.activities.base.BaseActivity
import net.quamera.business.activities.base.BaseWalkthroughEntryDataObject
import net.quamera.business.activities.services.ServicesActivity
import net.quamera.business.activities.webview.WebViewActivity
import net.quamera.business.data.PaymentFeature
import net.quamera.business.lib.data.business.TargetAdditionalData
import net.quamera.business.lib.data.business.TargetType
import net.quamera.business.lib.data.business.pos.PosSettings
import net.quamera.business.mvvm.appointment.AppointmentDetailsViewModel
import net.quamera.business.mvvm.base.data.ProfileSetupFlowType
import net.quamera.business.mvvm.base.data.WalkthroughNavigationObject
import net.quamera.business.mvvm.blast.BlastTemplatesViewModel
import net.quamera.business.mvvm.booksypay.QuameraPayMarketingViewModel
import net.quamera.business.mvvm.calendarimport.CalendarImportViewModel
import net.quamera.business.mvvm.details.BusinessNameAndInfoViewModel
import net.quamera.business.mvvm.digitalflyers.QuameraAwardsIntroViewModel
import net.quamera.business.mvvm.digitalflyers.DigitalFlyersViewModel
import net.quamera.business.mvvm.fakedoor.FakeDoorSheetViewModel
import net.quamera.business.mvvm.giftcards.GiftCardsMenuViewModel
import net.quamera.business.mvvm.giftcards.GiftCardsViewModel
import net.quamera.business.mvvm.googlebusinessprofile.GoogleBusinessProfileStartViewModel
import net.quamera.business.mvvm.importinvite.ImportAndInvitePromptViewModel
import net.quamera.business.mvvm.onlinebooking.OnlineBookingInstagramViewModel
import net.quamera.business.mvvm.onlinebooking.OnlineBookingViewModel
import net.quamera.business.mvvm.payments.PaymentFeatureStatusViewModel
import net.quamera.business.mvvm.payments.PaymentsAndCheckoutViewModel
import net.quamera.business.mvvm.payments.PaymentsBalanceViewModel
import net.quamera.business.mvvm.payments.SubscribeToStartUsingFeatureViewModel
import net.quamera.business.mvvm.portfolio.PortfolioPhotoViewModel
import net.quamera.business.mvvm.portfolio.PortfolioViewModel
import net.quamera.business.mvvm.profilecompleteness.ProfileCompletenessViewModel
import net.quamera.business.mvvm.promotions.FlashSaleViewModel
import net.quamera.business.mvvm.promotions.HappyHoursDaysViewModel
import net.quamera.business.mvvm.promotions.LastMinuteViewModel
import net.quamera.business.mvvm.promotions.PromotionsViewModel
import net.quamera.business.mvvm.referral.ReferralViewModel
import net.quamera.business.mvvm.reviews.ReviewsViewModel
import net.quamera.business.mvvm.schedulemanagement.WorkingHoursViewModel
import net.quamera.business.mvvm.services.ServicesAndAddOnsViewModel
import net.quamera.business.mvvm.shareprofile.BaseShareProfileViewModel
import net.quamera.business.mvvm.shareprofile.ShareProfileViewModel
import net.quamera.business.mvvm.stripe.StripeKycViewModel
import net.quamera.business.mvvm.stripe.accountverification.StripeAddPayoutDetailsViewModel
import net.quamera.business.mvvm.stripe.bcr.StripeDashboardViewModel
import net.quamera.business.mvvm.subscription.SubscriptionViewModel
import net.quamera.business.mvvm.venuephotos.CoverPhotoViewModel
import net.quamera.business.mvvm.venuephotos.VenuePhotosViewModel
import net.quamera.business.utils.analytics.AnalyticsConstants
import net.quamera.business.utils.analytics.features.blast.BusinessMessageBlastsEventSource
import net.quamera.business.utils.featuremanagement.FeatureFlags
import net.quamera.business.utils.pos.PosTransactionUtils
import net.quamera.business.utils.referral.JalnolixUtils
import net.quamera.business.utils.referral.ReferralUtils
import net.quamera.kmp.common.logic.navigation.CommonEntryDataObject
import net.quamera.kmp.common.logic.navigation.external.ImportAndInviteEntryDataObject

/**
 * Maps a server-sent target type, plus its id and extra data, to the screen that should open.
 */
object NavigationUtils {

    @JvmStatic
    fun startByTargetType(
        activity: BaseActivity,
        targetType: TargetType?,
        targetId: String?,
        targetAdditionalData: TargetAdditionalData?,
        notificationId: String?,
        walkthroughData: WalkthroughNavigationObject?,
        posSettings: PosSettings?,
        profileSetupFlowType: ProfileSetupFlowType?,
        subdomainType: SubdomainUtils.Type,
        sourceFrom: String
    ) {
        // Null or non-numeric targetId gives null here. APPOINTMENT, BLAST_TEMPLATE, REVIEW and
        // APPOINTMENT_CHECKIN then do nothing at all. PORTFOLIO_PHOTO instead yields no entry
        // object below, so it ends in the app update check.
        val id = targetId?.toIntOrNull()
        when (targetType) {
            // Tab-level targets restart the main activity with a forced view and no extra data.
            TargetType.APPOINTMENT_CALENDAR -> NavigationUtilsOld.RequestMainActivity.startActivity(
                activity,
                NavigationActivity.ViewToShow.FORCE_CALENDAR,
                null
            )

            TargetType.APPOINTMENT_AGENDA -> NavigationUtilsOld.RequestMainActivity.startActivity(
                activity,
                NavigationActivity.ViewToShow.FORCE_AGENDA,
                null
            )

            TargetType.APPOINTMENT -> id?.let {
                activity.navigateTo(AppointmentDetailsViewModel.EntryDataObject.Legacy(it))
            }

            // The blast list ignores targetId. Only BLAST_TEMPLATE needs a numeric id.
            TargetType.BLAST ->
                activity.navigateTo(
                    BlastTemplatesViewModel.EntryDataObject(
                        source = BusinessMessageBlastsEventSource.TARGET_TYPE
                    )
                )

            TargetType.BLAST_TEMPLATE -> id?.let {
                NavigationUtilsOld.MessageBlastTemplateDetails.startActivity(
                    activity,
                    it,
                    null,
                    null,
                    BusinessMessageBlastsEventSource.TARGET_TYPE
                )
            }

            TargetType.GIFT_CARD -> activity.navigateTo(GiftCardsMenuViewModel.EntryDataObject())

            TargetType.GIFT_CARD_CREATION -> NavigationUtilsOld.GiftCardTemplates.startActivity(activity, null, null, 0)

            TargetType.MARKETING_DISCOUNT_CODES_CREATE -> NavigationUtilsOld.RequestMainActivity.startActivity(
                activity,
                NavigationActivity.ViewToShow.MARKETING_GO_TO_BOOST,
                null
            )

            // Both discount code targets open the same boost view as the create target above. The
            // code id in targetId is not used.
            TargetType.MARKETING_DISCOUNT_CODES,
            TargetType.MARKETING_DISCOUNT_CODE -> NavigationUtilsOld.RequestMainActivity.startActivity(
                activity,
                NavigationActivity.ViewToShow.MARKETING_GO_TO_BOOST,
                null
            )

            TargetType.CUSTOMERS -> NavigationUtilsOld.RequestMainActivity.startActivity(
                activity,
                NavigationActivity.ViewToShow.CUSTOMERS,
                null
            )

            TargetType.PROFILE -> NavigationUtilsOld.RequestMainActivity.startActivity(
                activity,
                NavigationActivity.ViewToShow.PROFILE,
                null
            )

            TargetType.PROFILE_STATISTICS -> NavigationUtilsOld.RequestMainActivity.startActivity(
                activity,
                NavigationActivity.ViewToShow.PROFILE_WITH_STATISTICS,
                null
            )

            TargetType.REVIEW -> id?.let {
                NavigationUtilsOld.Review.startActivity(activity, id)
            }

            TargetType.LOYALTY_PROGRAM -> {
                // With the loyalty flag off, this target opens nothing and offers no update.
                if (activity.externalToolsResolver.featureFlagsGet(FeatureFlags.FEATURE_LOYALTY_PROGRAM)) {
                    // Remember where the loyalty program was opened from
                    when (sourceFrom) {
                        "notification" -> {
                            activity.cacheResolver.commitString(
                                "loyalty_program_entry_source_click_source",
                                "push"
                            )
                            activity.cacheResolver.commitString(
                                "loyalty_program_entry_source_push_task_id",
                                targetId ?: "UNKNOWN"
                            )
                        }

                        "iterable_embedded_message" -> {
                            activity.cacheResolver.commitString(
                                "loyalty_program_entry_source_click_source",
                                "iterable_embedded_message"
                            )
                        }
                    }
                    // This runs after the cache writes, so the settings screen can read the entry
                    // source once it opens.
                    NavigationUtilsOld.RequestMainActivity.startActivity(
                        activity,
                        NavigationActivity.ViewToShow.PROFILE_TO_SETTINGS_TO_LOYALTY_PROGRAM,
                        null
                    )
                }
            }

            TargetType.APPOINTMENT_CHECKIN -> id?.let {
                activity.navigateTo(
                    PosTransactionUtils.getReceiptEntryDataObject(
                        appointmentId = it,
                        externalToolsResolver = activity.externalToolsResolver
                    )
                )
            }

            // Business settings mode is flagged as part of profile setup whenever any
            // profileSetupFlowType is present, whatever its value.
            TargetType.OPENING_HOURS -> activity.navigateTo(
                WorkingHoursViewModel.EntryDataObject(
                    type = WorkingHoursViewModel.EntryDataObject.Type.BusinessSettings(profileSetupFlowType != null)
                )
            )

            TargetType.URL,
            TargetType.DEEPLINK -> {
                // Values beginning with "booksybiz" are parsed as in-app deeplinks and never reach
                // Uri parsing or the WebView.
                if (targetId?.startsWith("booksybiz") == true) {
                    DeeplinkUtils.parseQuameraBizDeeplink(activity, targetId)
                } else {
                    Uri.parse(targetId)?.let {
                        when {
                            // Hosts in the excluded set are handed to the splash screen rather
                            // than opened here. The onelink host takes the AppsFlyer path, and
                            // every other excluded host goes through the plain deeplink data path.
                            it.host in DeeplinkUtils.iterableDeeplinkExcludedHost -> {
                                if (it.host == "quamera-subdomain.onelink.me") {
                                    NavigationUtilsOld.RequestSplashActivity.startActivityWithAppsFlyerDeeplink(
                                        activity,
                                        it
                                    )
                                } else {
                                    NavigationUtilsOld.RequestSplashActivity.startActivityFromDeeplinkData(
                                        activity,
                                        it
                                    )
                                }
                            }
                            // This checks whether "https" appears anywhere in the string, not only
                            // as a prefix. Any match opens the whole string in a WebView. Strings
                            // matching neither rule are reported as deeplink errors, and no screen
                            // opens.
                            targetId?.contains("https") == true -> start(
                                activity,
                                WebViewActivity.EntryDataObject.createForUrl(targetId)
                            )
                            else -> activity.analyticsResolver.reportDeeplinkError(targetId)
                        }
                    }
                }
            }

            // A walk-in checkout is started with null as its second argument, and sourceFrom is
            // forwarded for analytics.
            TargetType.POS_CHECKOUT_OPEN_WALKIN -> NavigationUtilsOld.PosCheckout.startActivity(
                activity,
                null,
                sourceFrom
            )

            // The inventory URL is requested with an auth token before anything opens, so this
            // branch does not open a screen synchronously.
            TargetType.ECOMMERCE -> {
                EcommerceUtils.requestEcommerceUrlWithAuthTokenAndOpen(
                    activity,
                    EcommerceUtils.InventoryScreenToOpen.ECOMMERCE,
                    cacheResolver = activity.cacheResolver,
                    externalToolsResolver = activity.externalToolsResolver
                )
            }

            else -> {
                // Screens opened through start(); without a matching screen an app update is offered
                val entryDataObject: CommonEntryDataObject? = when (targetType) {
                    TargetType.KYC_VERIFICATION -> StripeDashboardViewModel.EntryDataObject(null)

                    TargetType.QUAMERA_AWARDS -> QuameraAwardsIntroViewModel.EntryDataObject()

                    TargetType.ONLINE_BOOKING -> OnlineBookingViewModel.EntryDataObject(
                        AnalyticsConstants.OnlineBookingEntrySource.TARGET_TYPE
                    )

                    TargetType.PROFILE_COMPLETENESS -> ProfileCompletenessViewModel.EntryDataObject()

                    TargetType.DIGITAL_FLYERS -> DigitalFlyersViewModel.EntryDataObject.createForTargetTypeOrNotification(
                        targetAdditionalData,
                        notificationId
                    )

                    TargetType.SUBSCRIPTION -> SubscriptionViewModel.EntryDataObject()

                    // The bare import-and-invite target passes no source.
                    // IMPORT_AND_INVITE_CUSTOMERS below passes sourceFrom.
                    TargetType.IMPORT_AND_INVITE -> ImportAndInviteEntryDataObject(false)

                    TargetType.VENUE_PHOTOS,
                    TargetType.BUSINESS_PHOTOS -> VenuePhotosViewModel.EntryDataObject()

                    // Any non-null profileSetupFlowType selects the setup-flow mode. Only its
                    // presence matters here.
                    TargetType.PORTFOLIO -> PortfolioViewModel.EntryDataObject(
                        if (profileSetupFlowType != null) {
                            PortfolioViewModel.Mode.PROFILE_SETUP_FLOW
                        } else {
                            PortfolioViewModel.Mode.NORMAL
                        }
                    )

                    TargetType.REFERRAL -> when (ReferralUtils.type) {
                        ReferralUtils.Type.QUAMERA -> ReferralViewModel.EntryDataObject()
                        // The Jalnolix referral screen is opened by sending a deeplink event, so no
                        // entry object is returned.
                        ReferralUtils.Type.JALNOLIX -> {
                            JalnolixUtils.sendDeeplinkEventToOpenReferralScreen(activity)
                            null
                        }
                        else -> null
                    }

                    TargetType.PROMOTIONS -> PromotionsViewModel.EntryDataObject()

                    TargetType.LAST_MINUTE -> LastMinuteViewModel.EntryDataObject()

                    TargetType.HAPPY_HOURS -> HappyHoursDaysViewModel.EntryDataObject()

                    TargetType.FLASH_SALE -> FlashSaleViewModel.EntryDataObject()

                    TargetType.PORTFOLIO_PHOTO -> id?.let {
                        PortfolioPhotoViewModel.EntryDataObject(it)
                    }

                    // The feature flag picks the screen. The combined services and add-ons screen
                    // takes only the source. The older screen also receives profileSetupFlowType,
                    // which may be null.
                    TargetType.SERVICES -> if (activity.externalToolsResolver.featureFlagsGet(FeatureFlags.FEATURE_CONNECT_SERVICES_WITH_ADDONS)) {
                        ServicesAndAddOnsViewModel.EntryDataObject(source = sourceFrom)
                    } else {
                        ServicesActivity.EntryDataObject(
                            profileSetupFlowType = profileSetupFlowType,
                            source = sourceFrom
                        )
                    }

                    // This flag is true for any non-null profileSetupFlowType, matching the
                    // working hours and portfolio targets.
                    TargetType.COVER_PHOTO -> CoverPhotoViewModel.EntryDataObject(profileSetupFlowType != null)

                    TargetType.IMPORT_AND_INVITE_CUSTOMERS -> ImportAndInviteEntryDataObject(
                        false,
                        source = sourceFrom
                    )

                    TargetType.DIGITAL_FLYERS_WALKTHROUGH -> DigitalFlyersViewModel.EntryDataObject(
                        AnalyticsConstants.DigitalFlyerShareSource.Walkthroughts
                    )

                    TargetType.BUSINESS_DETAILS -> BusinessNameAndInfoViewModel.EntryDataObject()

                    TargetType.REVIEWS -> ReviewsViewModel.EntryDataObject()

                    TargetType.SHARE_PROFILE -> ShareProfileViewModel.EntryDataObject(
                        BaseShareProfileViewModel.Mode.ShareProfile(subdomainType)
                    )

                    // A null posSettings is treated the same as forceStripePba being false.
                    TargetType.STRIPE_KYC -> if (posSettings != null && posSettings.forceStripePba) {
                        StripeKycViewModel.EntryDataObject()
                    } else {
                        null
                    }

                    TargetType.PAYMENTS_ACCOUNT_VERIFICATION -> PaymentsAndCheckoutViewModel.EntryDataObject(
                        PaymentsAndCheckoutViewModel.TileToAutoClick.AccountVerification,
                        sourceFrom
                    )

                    TargetType.SUBSCRIPTION_NEW -> SubscriptionViewModel.EntryDataObject(
                        billingForwardTo = SubscriptionViewModel.BillingForwardTo.NEW_SUBSCRIPTION
                    )

                    TargetType.MOBILE_PAYMENTS -> PaymentsAndCheckoutViewModel.EntryDataObject(
                        PaymentsAndCheckoutViewModel.TileToAutoClick.MobilePayments,
                        sourceFrom
                    )

                    TargetType.NO_SHOW_PROTECTION -> PaymentsAndCheckoutViewModel.EntryDataObject(
                        PaymentsAndCheckoutViewModel.TileToAutoClick.NoShowProtection,
                        sourceFrom
                    )

                    TargetType.PAYMENTS_BALANCE_SUBSCRIBE -> SubscribeToStartUsingFeatureViewModel.EntryDataObject(
                        PaymentFeature.BALANCE,
                        sourceFrom
                    )

                    // Both balance KYC targets open the same status screen, and the target type
                    // selects the status. The last argument is false whenever posSettings is null.
                    TargetType.PAYMENTS_BALANCE_PENDING_KYC,
                    TargetType.PAYMENTS_BALANCE_BEFORE_KYC -> PaymentFeatureStatusViewModel.EntryDataObject(
                        PaymentFeature.BALANCE,
                        if (targetType == TargetType.PAYMENTS_BALANCE_PENDING_KYC) {
                            PaymentFeatureStatusViewModel.Status.STRIPE_VERIFICATION_PENDING
                        } else {
                            PaymentFeatureStatusViewModel.Status.STRIPE_BEFORE_KYC
                        },
                        posSettings != null && posSettings.stripeAccountTokensEnabled
                    )

                    TargetType.STRIPE_PAYOUT_DETAILS -> StripeAddPayoutDetailsViewModel.EntryDataObject()

                    TargetType.PAYMENTS_BALANCE -> PaymentsBalanceViewModel.EntryDataObject()

                    TargetType.GIFT_CARDS -> GiftCardsViewModel.EntryDataObject()

                    TargetType.CALENDAR_IMPORT -> CalendarImportViewModel.EntryDataObject()

                    TargetType.FAKE_DOOR -> FakeDoorSheetViewModel.EntryDataObject()

                    TargetType.GOOGLE_BUSINESS_PROFILE -> GoogleBusinessProfileStartViewModel.EntryDataObject(
                        AnalyticsConstants.GoogleBusinessProfileEntrySource.TARGET_TYPE
                    )

                    TargetType.ONLINE_BOOKING_INSTAGRAM -> OnlineBookingInstagramViewModel.EntryDataObject(
                        AnalyticsConstants.OnlineBookingInstagramEntrySource.TARGET_TYPE
                    )

                    // The entry source is always "iterable_banner", whatever sourceFrom says.
                    TargetType.QUAMERA_PAY -> QuameraPayMarketingViewModel.EntryDataObject("iterable_banner")

                    TargetType.IMPORT_AND_INVITE_PROMPT -> ImportAndInvitePromptViewModel.EntryDataObject()

                    else -> null
                }
                // A null entry object covers more than unknown target types. It also covers
                // PORTFOLIO_PHOTO without a numeric id, STRIPE_KYC without forceStripePba, and
                // REFERRAL when the type is JALNOLIX or any other non-QUAMERA value. Each of these
                // reaches the update check.
                entryDataObject?.also {
                    // Walkthrough entry objects carry the current step and return view onto the
                    // next screen. Both are set to null when walkthroughData is null.
                    if (it is BaseWalkthroughEntryDataObject) {
                        it.walkthroughStepData = walkthroughData?.currentStep
                        it.viewToReturn = walkthroughData?.viewToReturn
                    }
                    // Import-and-invite entry objects don't receive walkthrough fields directly.
                    // The step data and return view are written to the cache under fixed keys
                    // instead. When walkthroughData is null, null is committed to both keys.
                    if (it is ImportAndInviteEntryDataObject) {
                        activity.cacheResolver.commitObjectAsJson(
                            "import_invite_walkthrough_step_data",
                            walkthroughData?.currentStep
                        )
                        activity.cacheResolver.commitObjectAsJson(
                            "import_invite_walkthrough_view_to_return",
                            walkthroughData?.viewToReturn
                        )
                    }
                    // Steps already applied for this object in the branches above, such as the
                    // Jalnolix event, are not undone if start() fails.
                    start(activity, it)
                } ?: run {
                    AppUpdateUtils.checkUpdate(
                        activity = activity,
                        type = AppUpdateUtils.Type.FlexibleAfterNotSupportedAction
                    )
                }
            }
        }
    }

}
