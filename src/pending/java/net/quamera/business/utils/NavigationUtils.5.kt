package net.quamera.business.utils

import net.quamera.business.activities.EditExpirationDateActivity
import net.quamera.business.activities.InputSheetActivity
import net.quamera.business.activities.MaintenanceModeActivity
import net.quamera.business.activities.MarkdownEditorDialogActivity
import net.quamera.business.activities.MultiChoiceSelectorActivity
import net.quamera.business.activities.OneOfTwoSelectionActivity
import net.quamera.business.activities.PolicySetupActivity
import net.quamera.business.activities.SelectEndDateActivity
import net.quamera.business.activities.SelectOptionSheetActivity
import net.quamera.business.activities.SelectResourceActivity
import net.quamera.business.activities.SelectStartDateActivity
import net.quamera.business.activities.SelectorActivity
import net.quamera.business.activities.TwoOptionsPickerActivity
import net.quamera.business.activities.PriledexActivity
import net.quamera.business.activities.accountdeletion.AccountDeletionActivity
import net.quamera.business.activities.addons.AddOnActivity
import net.quamera.business.activities.addons.AddOnsListActivity
import net.quamera.business.activities.addons.AppointmentAddOnsActivity
import net.quamera.business.activities.address.AddressActivity
import net.quamera.business.activities.address.AddressHintsActivity
import net.quamera.business.activities.address.BusinessLocationActivity
import net.quamera.business.activities.address.BusinessLocationTypeActivity
import net.quamera.business.activities.address.ConfirmAddressActivity
import net.quamera.business.activities.appointment.AppointmentDetailsActivity
import net.quamera.business.activities.appointment.AppointmentDiscountDetailsActivity
import net.quamera.business.activities.appointment.AppointmentEditActivity
import net.quamera.business.activities.appointment.AppointmentExistingCustomerActivity
import net.quamera.business.activities.appointment.AppointmentGroupBookingActivity
import net.quamera.business.activities.appointment.AppointmentNotesAndQuestionsActivity
import net.quamera.business.activities.appointment.AppointmentServiceDetailsActivity
import net.quamera.business.activities.appointment.SelectServiceActivity
import net.quamera.business.activities.appointment.deposits.AppointmentDepositStatusActivity
import net.quamera.business.activities.appointment.deposits.BlikCodeInputAppointmentDepositActivity
import net.quamera.business.activities.appointment.deposits.CollectDepositAmountActivity
import net.quamera.business.activities.billing.BoostBillingStatusActivity
import net.quamera.business.activities.blast.BlastTemplateDetailsEditActivity
import net.quamera.business.activities.blast.BlastTemplatesActivity
import net.quamera.business.activities.blast.ConfirmMessageBlastSendingDialogActivity
import net.quamera.business.activities.bookingsettings.BookingSettingsActivity
import net.quamera.business.activities.booksygiftcards.QuameraGiftCardsAboutActivity
import net.quamera.business.activities.booksygiftcards.QuameraGiftCardsWalkthroughDialogActivity
import net.quamera.business.activities.booksypay.QuameraPayAboutActivity
import net.quamera.business.activities.booksypay.QuameraPayMarketingActivity
import net.quamera.business.activities.booksypay.EnableQuameraPayActivity
import net.quamera.business.activities.booksypay.EnableQuameraPaySimpleActivity
import net.quamera.business.activities.booksywallet.QuameraWalletActivity
import net.quamera.business.activities.booksywallet.QuameraWalletAmountSelectorActivity
import net.quamera.business.activities.booksywallet.QuameraWalletBalanceSummaryActivity
import net.quamera.business.activities.booksywallet.QuameraWalletDateSelectorActivity
import net.quamera.business.activities.booksywallet.QuameraWalletSettingsActivity
import net.quamera.business.activities.boost.BoostActivity
import net.quamera.business.activities.boost.BoostBlockedActivity
import net.quamera.business.activities.boost.BoostClaimActivity
import net.quamera.business.activities.boost.BoostClaimPollSelectionActivity
import net.quamera.business.activities.boost.BoostDetailsActivity
import net.quamera.business.activities.boost.BoostEnableDialogActivity
import net.quamera.business.activities.boost.BoostSuspendDialogActivity
import net.quamera.business.activities.boost.BoostSuspendPendingActivity
import net.quamera.business.activities.boost.BoostSuspendPollActivity
import net.quamera.business.activities.businessblockingstatus.BusinessBlockingStatusActivity
import net.quamera.business.activities.businessblockingstatus.BusinessBlockingStatusTrialActivity
import net.quamera.business.activities.businessblockingstatus.TrialExtensionSurveyActivity
import net.quamera.business.activities.calendar.CalendarColorSchemeActivity
import net.quamera.business.activities.calendar.CalendarFilterActivity
import net.quamera.business.activities.calendar.CalendarSettingsActivity
import net.quamera.business.activities.calendar.LoggedInUserNavigatorActivity
import net.quamera.business.activities.calendarimport.CalendarImportActivity
import net.quamera.business.activities.calendarimport.CalendarImportEventsActivity
import net.quamera.business.activities.calendarimport.CalendarImportNeedHelpDialogActivity
import net.quamera.business.activities.calendarwaitlist.CalendarWaitlistActivity
import net.quamera.business.activities.calendarwaitlist.CalendarWaitlistActivityOld
import net.quamera.business.activities.combos.ComboServiceActivity
import net.quamera.business.activities.combos.ComboServiceEditSelectedVariantActivity
import net.quamera.business.activities.commissions.StafferCommissionsActivity
import net.quamera.business.activities.consents.ConsentActivity
import net.quamera.business.activities.consents.ConsentDialogActivity
import net.quamera.business.activities.consents.WebViewConsentActivity
import net.quamera.business.activities.copilot.CopilotActivity
import net.quamera.business.activities.customers.CustomerAddActivity
import net.quamera.business.activities.customers.CustomerAddressHintsActivity
import net.quamera.business.activities.customers.CustomerAlreadyExistsActivity
import net.quamera.business.activities.customers.CustomerDetailsActivity
import net.quamera.business.activities.customers.SearchCustomerByBookingActivity
import net.quamera.business.activities.customers.SelectCustomerActivity
import net.quamera.business.activities.customers.SelectCustomersForMessageBlastActivity
import net.quamera.business.activities.customersmerge.CustomersMergeListActivity
import net.quamera.business.activities.customersmerge.CustomersMergeStep1Activity
import net.quamera.business.activities.customersmerge.CustomersMergeStep2Activity
import net.quamera.business.activities.debugpanel.DebugAnalyticsEventsActivity
import net.quamera.business.activities.debugpanel.DebugExperimentsActivity
import net.quamera.business.activities.debugpanel.DebugFeatureFlagsActivity
import net.quamera.business.activities.details.AmenitiesActivity
import net.quamera.business.activities.details.BusinessNameAndInfoActivity
import net.quamera.business.activities.details.PoliciesAndSafetyActivity
import net.quamera.business.activities.dialogs.ChooseOptionDialogActivity
import net.quamera.business.activities.dialogs.ConfirmDialogActivity
import net.quamera.business.activities.dialogs.ConfirmRemoveServiceDialogActivity
import net.quamera.business.activities.dialogs.ConfirmWithSwitchDialogActivity
import net.quamera.business.activities.dialogs.HintDialogActivity
import net.quamera.business.activities.dialogs.PosCheckoutAddOnQuantityDialogActivity
import net.quamera.business.activities.dialogs.RadioButtonPickDialogActivity
import net.quamera.business.activities.digitalflyers.QuameraAwardsIntroActivity
import net.quamera.business.activities.digitalflyers.DigitalFlyerActivity
import net.quamera.business.activities.digitalflyers.DigitalFlyerBackgroundsActivity
import net.quamera.business.activities.digitalflyers.DigitalFlyerChangeBackgroundDialogActivity
import net.quamera.business.activities.digitalflyers.DigitalFlyerCropActivity
import net.quamera.business.activities.digitalflyers.DigitalFlyerGroupsActivity
import net.quamera.business.activities.digitalflyers.DigitalFlyerHashTagsActivity
import net.quamera.business.activities.digitalflyers.DigitalFlyerReviewTextsActivity
import net.quamera.business.activities.digitalflyers.DigitalFlyerShareActivity
import net.quamera.business.activities.digitalflyers.DigitalFlyerTextsActivity
import net.quamera.business.activities.digitalflyers.DigitalFlyersActivity
import net.quamera.business.activities.ecommerce.EcommerceActivity
import net.quamera.business.activities.ecommerce.EcommerceHintActivity
import net.quamera.business.activities.fakedoor.FakeDoorSheetActivity
import net.quamera.business.activities.fastpayouts.FastPayoutDetailsActivity
import net.quamera.business.activities.fastpayouts.FastPayoutMainScreenActivity
import net.quamera.business.activities.fastpayouts.FastPayoutsAccountDetailsActivity
import net.quamera.business.activities.fastpayouts.FastPayoutsDashboardActivity
import net.quamera.business.activities.fastpayouts.FastPayoutsPayoutDetailsActivity
import net.quamera.business.activities.fastpayouts.FastPayoutsSettingsActivity
import net.quamera.business.activities.frenchcertification.FiscalReceiptActivity
import net.quamera.business.activities.frenchcertification.FiscalReceiptCancelActivity
import net.quamera.business.activities.frenchcertification.FiscalReceiptMoreActivity
import net.quamera.business.activities.frenchcertification.FiscalReceiptSendOrPrintActivity
import net.quamera.business.activities.frenchcertification.FrenchCertificationSelectCountryActivity
import net.quamera.business.activities.frenchcertification.FrenchCertificationTaxInfoActivity
import net.quamera.business.activities.frenchcertification.PaymentsFiscalReceiptsActivity
import net.quamera.business.activities.giftcards.GiftCardBackgroundSelectionActivity
import net.quamera.business.activities.giftcards.GiftCardEditActivity
import net.quamera.business.activities.giftcards.GiftCardTemplateActivity
import net.quamera.business.activities.giftcards.GiftCardsActivity
import net.quamera.business.activities.giftcards.GiftCardsMenuActivity
import net.quamera.business.activities.giftcards.GiftCardsOrdersActivity
import net.quamera.business.activities.giftcards.GiftCardsPurchaseMethodsActivity
import net.quamera.business.activities.giftcards.GiftCardsPurchaseMethodsPromoActivity
import net.quamera.business.activities.googlebusinessprofile.GoogleBusinessProfileAccountsActivity
import net.quamera.business.activities.googlebusinessprofile.GoogleBusinessProfileLocationAddActivity
import net.quamera.business.activities.googlebusinessprofile.GoogleBusinessProfileLocationStatusActivity
import net.quamera.business.activities.googlebusinessprofile.GoogleBusinessProfileLocationUpdateActivity
import net.quamera.business.activities.googlebusinessprofile.GoogleBusinessProfileLocationsActivity
import net.quamera.business.activities.googlebusinessprofile.GoogleBusinessProfileManualVerificationActivity
import net.quamera.business.activities.googlebusinessprofile.GoogleBusinessProfileManualVerificationCodeActivity
import net.quamera.business.activities.googlebusinessprofile.GoogleBusinessProfileNoLocationActivity
import net.quamera.business.activities.googlebusinessprofile.GoogleBusinessProfileStartActivity
import net.quamera.business.activities.helpcenter.HelpCenterArticleDetailsActivity
import net.quamera.business.activities.helpcenter.HelpCenterCommonActivity
import net.quamera.business.activities.images.ImageCropActivity
import net.quamera.business.activities.importinvite.ImportAndInviteCustomersActivity
import net.quamera.business.activities.importinvite.ImportAndInvitePromptActivity
import net.quamera.business.activities.jumpstart.JumpstartChallengeActivity
import net.quamera.business.activities.jumpstart.JumpstartMoreDetailsActivity
import net.quamera.business.activities.login.ForgotPasswordActivity
import net.quamera.business.activities.login.ForgotPasswordStatusActivity
import net.quamera.business.activities.login.LoginOrSignUpActivity
import net.quamera.business.activities.loyaltyprogram.LoyaltyCardAddEditActivity
import net.quamera.business.activities.loyaltyprogram.LoyaltyCardDeadlineActivity
import net.quamera.business.activities.loyaltyprogram.LoyaltyCardDesignActivity
import net.quamera.business.activities.loyaltyprogram.LoyaltyCardDetailsActivity
import net.quamera.business.activities.loyaltyprogram.LoyaltyCardExpirationActivity
import net.quamera.business.activities.loyaltyprogram.LoyaltyCardsActivity
import net.quamera.business.activities.loyaltyprogram.LoyaltyManageCardsActivity
import net.quamera.business.activities.loyaltyprogram.LoyaltyProgramActivity
import net.quamera.business.activities.loyaltyprogram.LoyaltyProgramInitialActivity
import net.quamera.business.activities.loyaltyprogram.LoyaltyProgramNavigatorActivity
import net.quamera.business.activities.loyaltyprogram.LoyaltyProgramSettingsActivity
import net.quamera.business.activities.notifications.NotificationsActivity
import net.quamera.business.activities.notifications.NotificationsFilterActivity
import net.quamera.business.activities.onboarding.ActivateBusinessNavigatorActivity
import net.quamera.business.activities.onboarding.BusinessTypeSelectionActivity
import net.quamera.business.activities.onboarding.CountryWaitlistStatusActivity
import net.quamera.business.activities.onboarding.CreateAccountAndBusinessActivity
import net.quamera.business.activities.onboarding.CreatePasswordActivity
import net.quamera.business.activities.onboarding.OnBoardingMapSplashActivity
import net.quamera.business.activities.onboarding.OnBoardingSelectCategoryActivity
import net.quamera.business.activities.onboarding.OnBoardingServicesActivity
import net.quamera.business.activities.onboarding.OnboardingServiceActivity
import net.quamera.business.activities.onboarding.ReferralSplashActivity
import net.quamera.business.activities.onboarding.SelectCountryActivity
import net.quamera.business.activities.onboarding.ServicesHintsActivity
import net.quamera.business.activities.onboarding.SmsCodeVerificationActivity
import net.quamera.business.activities.onboarding.WelcomeActivity
import net.quamera.business.activities.onboarding.WorkingHoursCopyActivity
import net.quamera.business.activities.onlinebooking.OnlineBookingActivity
import net.quamera.business.activities.onlinebooking.OnlineBookingDisableWarningDialogActivity
import net.quamera.business.activities.onlinebooking.OnlineBookingFacebookActivity
import net.quamera.business.activities.onlinebooking.OnlineBookingGoogleActivity
import net.quamera.business.activities.onlinebooking.OnlineBookingInstagramActivity
import net.quamera.business.activities.onlinebooking.OnlineBookingVisibilityErrorDialogActivity
import net.quamera.business.activities.onlinebooking.OnlineBookingWebsiteActivity
import net.quamera.business.activities.payments.CancellationWindowUpdateSplashActivity
import net.quamera.business.activities.payments.KycIntroActivity
import net.quamera.business.activities.payments.KycIntroNavigatorActivity
import net.quamera.business.activities.payments.NoShowProtectionSplashActivity
import net.quamera.business.activities.payments.PaymentFeatureStatusActivity
import net.quamera.business.activities.payments.PaymentRefundActivity
import net.quamera.business.activities.payments.PaymentsActivity
import net.quamera.business.activities.payments.PaymentsAndCheckoutActivity
import net.quamera.business.activities.payments.PaymentsBalanceActivity
import net.quamera.business.activities.payments.PaymentsRestrictedAccessActivity
import net.quamera.business.activities.payments.PlatformFeeSettingsActivity
import net.quamera.business.activities.payments.PlatformFeeSplashActivity
import net.quamera.business.activities.payments.PromoteAutoBookingModeDialogActivity
import net.quamera.business.activities.payments.PromoteNoShowProtectionSplashActivity
import net.quamera.business.activities.payments.RestrictedAccessActivity
import net.quamera.business.activities.payments.SubscribeToStartUsingFeatureActivity
import net.quamera.business.activities.personalsettings.LanguageActivity
import net.quamera.business.activities.personalsettings.PersonalSettingsActivity
import net.quamera.business.activities.personalsettings.SignInMethodsActivity
import net.quamera.business.activities.polls.OnBoardingOtherAppsPollActivity
import net.quamera.business.activities.polls.PollActivity
import net.quamera.business.activities.portfolio.PortfolioActivity
import net.quamera.business.activities.portfolio.PortfolioMultiplePhotoAddActivity
import net.quamera.business.activities.portfolio.PortfolioPhotoActivity
import net.quamera.business.activities.portfolio.PortfolioPhotoEditActivity
import net.quamera.business.activities.portfolio.PortfolioSelectPhotoCategoriesActivity
import net.quamera.business.activities.portfolio.PortfolioSinglePhotoAddActivity
import net.quamera.business.activities.portfolioinstagram.PortfolioInstagramLoginActivity
import net.quamera.business.activities.portfolioinstagram.PortfolioInstagramNavigatorActivity
import net.quamera.business.activities.portfolioinstagram.PortfolioInstagramPickerActivity
import net.quamera.business.activities.portfolioinstagram.PortfolioInstagramUploadActivity
import net.quamera.business.activities.pos.BasketReceiptActivity
import net.quamera.business.activities.pos.PaymentMethodsActivity
import net.quamera.business.activities.pos.PaymentsTransactionsActivity
import net.quamera.business.activities.pos.PaymentsTransactionsListActivity
import net.quamera.business.activities.pos.PosCheckoutSelectPaymentMethodActivity
import net.quamera.business.activities.pos.PosSettingsReceiptFooterActivity
import net.quamera.business.activities.pos.PosTransactionStatusActivity
import net.quamera.business.activities.pos.SplitPaymentCheckoutActivity
import net.quamera.business.activities.pos.TransactionReceiptActivity
import net.quamera.business.activities.pos.VoucherRedeemActivity
import net.quamera.business.activities.pos.blik.BlikCodeInputCheckoutActivity
import net.quamera.business.activities.pos.blik.BlikPaymentStatusActivity
import net.quamera.business.activities.pos.checkout.CheckoutSettingsActivity
import net.quamera.business.activities.pos.checkout.CustomTipSelectionActivity
import net.quamera.business.activities.pos.checkout.PosCheckoutAddAmountActivity
import net.quamera.business.activities.pos.checkout.PosCheckoutAddAppointmentActivity
import net.quamera.business.activities.pos.checkout.PosCheckoutAddCommodityActivity
import net.quamera.business.activities.pos.checkout.PosCheckoutAddItemActivity
import net.quamera.business.activities.pos.checkout.PosCheckoutCommoditiesActivity
import net.quamera.business.activities.pos.checkout.PosCheckoutDiscountActivity
import net.quamera.business.activities.pos.checkout.PosCheckoutEditItemActivity
import net.quamera.business.activities.pos.checkout.PosCheckoutOpenRegisterActivity
import net.quamera.business.activities.pos.checkout.PosSettingsEditRatesActivity
import net.quamera.business.activities.pos.checkout.PosSettingsTaxRatesActivity
import net.quamera.business.activities.pos.checkout.PosSettingsTipsActivity
import net.quamera.business.activities.pos.keyedinpayment.KeyedInPaymentActivity
import net.quamera.business.activities.pos.keyedinpayment.KeyedInPaymentStatusActivity
import net.quamera.business.activities.pos.noshowprotection.NoShowProtectionRuleEditorActivity
import net.quamera.business.activities.pos.noshowprotection.NoShowProtectionRulesActivity
import net.quamera.business.activities.pos.noshowprotection.NoShowProtectionServicesActivity
import net.quamera.business.activities.pos.noshowprotection.PosCancellationPolicyActivity
import net.quamera.business.activities.pos.noshowprotection.PosNoShowProtectionActivity
import net.quamera.business.activities.pos.noshowprotection.PosTrustedClientsSettingsActivity
import net.quamera.business.activities.pos.registers.PosRegisterDetailsActivity
import net.quamera.business.activities.pos.registers.PosRegistersActivity
import net.quamera.business.activities.premiumservices.PeakHoursActivity
import net.quamera.business.activities.premiumservices.PeakHoursDaysActivity
import net.quamera.business.activities.premiumservices.PeakHoursDaysSelectionActivity
import net.quamera.business.activities.privacy.PrivacyAccountDeletionActivity
import net.quamera.business.activities.privacy.PrivacyActivity
import net.quamera.business.activities.privacy.PrivacyAgreementsActivity
import net.quamera.business.activities.privacy.PrivacySettingsActivity
import net.quamera.business.activities.profile.ProfileEditActivity
import net.quamera.business.activities.profile.ProfilePreviewActivity
import net.quamera.business.activities.profile.statistics.StatsAndReportsActivity
import net.quamera.business.activities.profile.statistics.StatsAndReportsStafferActivity
import net.quamera.business.activities.profilecompleteness.ProfileCompletenessActivity
import net.quamera.business.activities.profilecompleteness.ProfileCompletenessFinishStepDialogActivity
import net.quamera.business.activities.profilecompleteness.ProfileCompletenessTierActivity
import net.quamera.business.activities.promotions.FlashSaleActivity
import net.quamera.business.activities.promotions.HappyHoursActivity
import net.quamera.business.activities.promotions.HappyHoursDaysActivity
import net.quamera.business.activities.promotions.HappyHoursDaysSelectionActivity
import net.quamera.business.activities.promotions.LastMinuteActivity
import net.quamera.business.activities.promotions.PromotionsActivity
import net.quamera.business.activities.referral.ReferralActivity
import net.quamera.business.activities.referral.ReferralHelpDialogActivity
import net.quamera.business.activities.referral.ReferralTermsActivity
import net.quamera.business.activities.reviews.ReviewsActivity
import net.quamera.business.activities.schedulemanagement.ResourceTimeOffDetailsActivity
import net.quamera.business.activities.schedulemanagement.ResourceTimeOffsListActivity
import net.quamera.business.activities.schedulemanagement.ResourceTimeOffsReasonsAndApprovingActivity
import net.quamera.business.activities.schedulemanagement.StafferWorkScheduleActivity
import net.quamera.business.activities.schedulemanagement.WorkingHoursActivity
import net.quamera.business.activities.selectstartandendtime.SelectBreakStartAndEndTimeActivity
import net.quamera.business.activities.selectstartandendtime.SelectStartAndEndTimeActivity
import net.quamera.business.activities.services.CombosWithGivenServiceActivity
import net.quamera.business.activities.services.DurationActivity
import net.quamera.business.activities.services.ImportOrSuggestServicesActivity
import net.quamera.business.activities.services.ServiceCategoryActivity
import net.quamera.business.activities.services.ServiceNoShowProtectionActivity
import net.quamera.business.activities.services.ServiceNoteAndQuestionsActivity
import net.quamera.business.activities.services.ServiceTypeAssignmentActivity
import net.quamera.business.activities.services.ServiceTypesActivity
import net.quamera.business.activities.services.ServicesActivity
import net.quamera.business.activities.services.ServicesAndAddOnsActivity
import net.quamera.business.activities.services.ServicesSetupActivity
import net.quamera.business.activities.services.VariantsPerStafferActivity
import net.quamera.business.activities.settings.SettingsActivity
import net.quamera.business.activities.shareprofile.OnBoardingShareProfileActivity
import net.quamera.business.activities.shareprofile.ShareProfileActivity
import net.quamera.business.activities.stafferpayouts.StafferPayoutsCompleteVerificationActivity
import net.quamera.business.activities.stafferpayouts.StafferPayoutsIntroductionActivity
import net.quamera.business.activities.stafferpayouts.StafferPayoutsLearnMoreActivity
import net.quamera.business.activities.staffers.StafferAccessLevelActivity
import net.quamera.business.activities.staffers.StafferActivity
import net.quamera.business.activities.staffers.StafferAppointmentsReassignmentActivity
import net.quamera.business.activities.staffers.StafferDeleteWithServicesDialogActivity
import net.quamera.business.activities.staffers.StafferPermissionsOverrideActivity
import net.quamera.business.activities.staffers.StaffersActivity
import net.quamera.business.activities.stats.DatePickerActivity
import net.quamera.business.activities.stats.SelectReportTimeSpanActivity
import net.quamera.business.activities.stats.SendReportActivity
import net.quamera.business.activities.stripe.StripeKycActivity
import net.quamera.business.activities.stripe.StripeKycResultActivity
import net.quamera.business.activities.stripe.accountverification.StripeAccountDetailsActivity
import net.quamera.business.activities.stripe.accountverification.StripeAccountVerificationActivity
import net.quamera.business.activities.stripe.accountverification.StripeAddPayoutBankAccountActivity
import net.quamera.business.activities.stripe.accountverification.StripeAddPayoutCardActivity
import net.quamera.business.activities.stripe.accountverification.StripeAddPayoutDetailsActivity
import net.quamera.business.activities.stripe.accountverification.StripeAddPayoutMethodActivity
import net.quamera.business.activities.stripe.accountverification.StripePayoutMethodDetailsActivity
import net.quamera.business.activities.stripe.accountverification.StripePayoutSettingsActivity
import net.quamera.business.activities.stripe.bcr.ActivationAndVersionBCRSplashDialogActivity
import net.quamera.business.activities.stripe.bcr.ReaderNotFoundActivity
import net.quamera.business.activities.stripe.bcr.ReadersListActivity
import net.quamera.business.activities.stripe.bcr.StripeAboutActivity
import net.quamera.business.activities.stripe.bcr.StripeBluetoothDialogActivity
import net.quamera.business.activities.stripe.bcr.StripeChooseDeviceDialogActivity
import net.quamera.business.activities.stripe.bcr.StripeChooseReaderActivity
import net.quamera.business.activities.stripe.bcr.StripeConnectBluetoothReaderActivity
import net.quamera.business.activities.stripe.bcr.StripeConnectInternetReaderActivity
import net.quamera.business.activities.stripe.bcr.StripeDashboardActivity
import net.quamera.business.activities.stripe.bcr.StripeDebugActivity
import net.quamera.business.activities.stripe.bcr.StripeHintDialogActivity
import net.quamera.business.activities.stripe.bcr.StripeLocationDialogActivity
import net.quamera.business.activities.stripe.bcr.StripeOrderingWebViewActivity
import net.quamera.business.activities.stripe.bcr.StripeUpdateAvailableActivity
import net.quamera.business.activities.stripe.bcr.StripeUseReaderDialogActivity
import net.quamera.business.activities.stripe.bcr.TryBCRSplashDialogActivity
import net.quamera.business.activities.stripe.taptopay.PaymentsSplashActivity
import net.quamera.business.activities.stripe.taptopay.StripeTapToPayCelebrateDialogActivity
import net.quamera.business.activities.stripe.taptopay.StripeTapToPayDashboardActivity
import net.quamera.business.activities.subscription.ContactUsDialogActivity
import net.quamera.business.activities.subscription.SubscriptionActivity
import net.quamera.business.activities.subscription.SubscriptionHardSwitchOfflineMigrationActivity
import net.quamera.business.activities.subscription.SubscriptionOfflineMigrationDialogActivity
import net.quamera.business.activities.subscription.SubscriptionSelectionActivity
import net.quamera.business.activities.subscription.TextMessagesPlansActivity
import net.quamera.business.activities.traveling.TravelingFeeActivity
import net.quamera.business.activities.twofactorauth.TwoFactorAuthorizationActivity
import net.quamera.business.activities.twofactorauth.TwoFactorAuthorizationVerificationActivity
import net.quamera.business.activities.venue.JoinOrLeaveVenueActivity
import net.quamera.business.activities.venue.VenueContractorsActivity
import net.quamera.business.activities.venue.VenueEditActivity
import net.quamera.business.activities.venuephotos.CoverPhotoActivity
import net.quamera.business.activities.venuephotos.LogoActivity
import net.quamera.business.activities.venuephotos.VenuePhotoActivity
import net.quamera.business.activities.venuephotos.VenuePhotosActivity
import net.quamera.business.activities.venuephotos.VenuePhotosAndLogoActivity
import net.quamera.business.activities.vouchers.VoucherDetailsActivity
import net.quamera.business.activities.walkthroughs.WalkthroughCategoriesActivity
import net.quamera.business.activities.walkthroughs.WalkthroughCompletedActivity
import net.quamera.business.activities.walkthroughs.WalkthroughConfirmDialogActivity
import net.quamera.business.activities.walkthroughs.WalkthroughIntroActivity
import net.quamera.business.activities.walkthroughs.WalkthroughProfilePreviewSuccessActivity
import net.quamera.business.activities.walkthroughs.WalkthroughSimpleStepSuccessActivity
import net.quamera.business.activities.webinar.WebinarAttendActivity
import net.quamera.business.activities.webview.WebViewActivity
import net.quamera.common.base.navigation.ViewModelContainerStartParams

/**
 * This object has no fields or functions of its own. It only namespaces ActivityStartParams and
 * the table of start targets in its companion.
 */
object NavigationUtils {
    /**
     * An ActivityStartParams pairs one activity class with an optional boolean and can be handed
     * wherever a ViewModelContainerStartParams is expected. The companion keeps one shared
     * instance per screen, so callers pass these constants around instead of building new ones.
     */
    class ActivityStartParams : ViewModelContainerStartParams {
        /**
         * The companion's vals are created together the first time any of them, or the companion
         * itself, is touched. The first access builds every instance in this table, and afterwards
         * each val keeps returning that same instance. If any one initializer throws, the whole
         * companion fails to initialize. That access raises ExceptionInInitializerError, and every
         * later access to any entry raises NoClassDefFoundError, not just access to the faulty
         * one. None of these initializers reads another entry, so reordering, inserting or
         * removing lines does not change any value. Taking `X::class.java` resolves the activity's
         * Class object but does not run that activity's static initializer, so building this table
         * starts no screen.
         */
        companion object {
            /**
             * Entries are either public or private, and that choice is the only difference in how
             * they can be reached. A private val in a companion is visible inside
             * ActivityStartParams and its companion only. NavigationUtils and every other file can
             * use only the public ones. Switching an entry between the two changes who may use it,
             * not the value it holds.
             */
            val PORTFOLIO = ActivityStartParams(PortfolioActivity::class.java)

            /**
             * The second argument is given as true on this entry and on a number of others, and
             * left out everywhere else. An entry that leaves it out gets whatever default the
             * constructor declares. Write true explicitly on any entry that must differ from that
             * default, rather than assuming the default is false.
             */
            private val PORTFOLIO_PHOTO = ActivityStartParams(PortfolioPhotoActivity::class.java, true)

            private val PORTFOLIO_PHOTO_EDIT = ActivityStartParams(PortfolioPhotoEditActivity::class.java)

            private val IMAGE_CROP = ActivityStartParams(ImageCropActivity::class.java)

            private val REFERRAL = ActivityStartParams(ReferralActivity::class.java)

            private val REFERRAL_TERMS = ActivityStartParams(ReferralTermsActivity::class.java)

            private val REFERRAL_HELP = ActivityStartParams(ReferralHelpDialogActivity::class.java, true)

            private val VENUE_PHOTOS_AND_LOGO = ActivityStartParams(VenuePhotosAndLogoActivity::class.java)

            private val LOGO = ActivityStartParams(LogoActivity::class.java)

            private val COVER_PHOTO = ActivityStartParams(CoverPhotoActivity::class.java)

            private val VENUE_PHOTOS = ActivityStartParams(VenuePhotosActivity::class.java)

            private val VENUE_PHOTO = ActivityStartParams(VenuePhotoActivity::class.java, true)

            private val DIGITAL_FLYERS = ActivityStartParams(DigitalFlyersActivity::class.java)

            private val DIGITAL_FLYER_GROUPS = ActivityStartParams(DigitalFlyerGroupsActivity::class.java)

            private val DIGITAL_FLYER_TEXTS = ActivityStartParams(DigitalFlyerTextsActivity::class.java)

            private val DIGITAL_FLYER_REVIEW_TEXTS = ActivityStartParams(DigitalFlyerReviewTextsActivity::class.java)

            private val DIGITAL_FLYER_BACKGROUNDS = ActivityStartParams(DigitalFlyerBackgroundsActivity::class.java)

            private val DIGITAL_FLYER = ActivityStartParams(DigitalFlyerActivity::class.java)

            private val DIGITAL_FLYER_CROP = ActivityStartParams(DigitalFlyerCropActivity::class.java)

            private val DIGITAL_FLYER_CHANGE_BACKGROUND = ActivityStartParams(DigitalFlyerChangeBackgroundDialogActivity::class.java, true)

            private val DIGITAL_FLYER_SHARE = ActivityStartParams(DigitalFlyerShareActivity::class.java)

            private val PROMOTIONS = ActivityStartParams(PromotionsActivity::class.java)

            private val FLASH_SALE = ActivityStartParams(FlashSaleActivity::class.java)

            private val LAST_MINUTE = ActivityStartParams(LastMinuteActivity::class.java)

            private val HAPPY_HOURS_DAYS = ActivityStartParams(HappyHoursDaysActivity::class.java)

            private val HAPPY_HOURS = ActivityStartParams(HappyHoursActivity::class.java)

            /**
             * HAPPY_HOURS_DAYS and HAPPY_HOURS_DAYS_SELECTION are two different classes. The same
             * split exists for PEAK_HOURS_DAYS and PEAK_HOURS_DAYS_SELECTION.
             */
            private val HAPPY_HOURS_DAYS_SELECTION = ActivityStartParams(HappyHoursDaysSelectionActivity::class.java)

            private val PEAK_HOURS = ActivityStartParams(PeakHoursActivity::class.java)

            private val PEAK_HOURS_DAYS = ActivityStartParams(PeakHoursDaysActivity::class.java)

            private val PEAK_HOURS_DAYS_SELECTION = ActivityStartParams(PeakHoursDaysSelectionActivity::class.java)

            private val BOOST_ENABLE = ActivityStartParams(BoostEnableDialogActivity::class.java, true)

            private val BOOST_BLOCKED = ActivityStartParams(BoostBlockedActivity::class.java)

            private val BOOST = ActivityStartParams(BoostActivity::class.java)

            private val BOOST_DETAILS = ActivityStartParams(BoostDetailsActivity::class.java)

            private val BOOST_CLAIM = ActivityStartParams(BoostClaimActivity::class.java)

            private val BOOST_CLAIM_POLL_SELECTION = ActivityStartParams(BoostClaimPollSelectionActivity::class.java, true)

            private val BOOST_SUSPEND_PENDING = ActivityStartParams(BoostSuspendPendingActivity::class.java)

            private val BOOST_SUSPEND = ActivityStartParams(BoostSuspendDialogActivity::class.java, true)

            private val BOOST_SUSPEND_POLL = ActivityStartParams(BoostSuspendPollActivity::class.java)

            private val VENUE_CONTRACTORS = ActivityStartParams(VenueContractorsActivity::class.java)

            private val VENUE_EDIT = ActivityStartParams(VenueEditActivity::class.java)

            private val PROFILE_COMPLETENESS = ActivityStartParams(ProfileCompletenessActivity::class.java)

            private val PROFILE_COMPLETENESS_TIER = ActivityStartParams(ProfileCompletenessTierActivity::class.java)

            private val PROFILE_COMPLETENESS_FINISH_STEP = ActivityStartParams(ProfileCompletenessFinishStepDialogActivity::class.java, true)

            private val SUBSCRIPTION = ActivityStartParams(SubscriptionActivity::class.java)

            private val SUBSCRIPTION_SELECTION = ActivityStartParams(SubscriptionSelectionActivity::class.java)

            private val CUSTOMERS_MERGE_STEP_1 = ActivityStartParams(CustomersMergeStep1Activity::class.java)

            private val CUSTOMERS_MERGE_STEP_2 = ActivityStartParams(CustomersMergeStep2Activity::class.java)

            private val CUSTOMERS_MERGE_LIST = ActivityStartParams(CustomersMergeListActivity::class.java)

            private val CONTACT_US = ActivityStartParams(ContactUsDialogActivity::class.java, true)

            /**
             * The key is singular while the class it opens, StafferCommissionsActivity, is plural.
             */
            private val STAFFER_COMMISSION = ActivityStartParams(StafferCommissionsActivity::class.java)

            private val AMENITIES = ActivityStartParams(AmenitiesActivity::class.java)

            private val RESOURCE_TIME_OFFS_LIST = ActivityStartParams(ResourceTimeOffsListActivity::class.java)

            /**
             * Of the three resource time-off entries, only this one is public, so only the details
             * screen is reachable through this table from outside ActivityStartParams.
             */
            val RESOURCE_TIME_OFFS_DETAILS = ActivityStartParams(ResourceTimeOffDetailsActivity::class.java)

            private val RESOURCE_TIME_OFFS_REASONS_AND_APPROVING = ActivityStartParams(ResourceTimeOffsReasonsAndApprovingActivity::class.java)

            private val WEBINAR_ATTEND = ActivityStartParams(WebinarAttendActivity::class.java)

            private val DIGITAL_FLYER_HASH_TAGS = ActivityStartParams(DigitalFlyerHashTagsActivity::class.java)

            private val TEXT_MESSAGES_PLANS = ActivityStartParams(TextMessagesPlansActivity::class.java)

            private val SELECT_REPORT_TIME_SPAN = ActivityStartParams(SelectReportTimeSpanActivity::class.java)

            private val SEND_REPORT = ActivityStartParams(SendReportActivity::class.java)

            private val POS_CHECKOUT_ADD_ITEM = ActivityStartParams(PosCheckoutAddItemActivity::class.java)

            private val POS_CHECKOUT_EDIT_ITEM = ActivityStartParams(PosCheckoutEditItemActivity::class.java)

            private val POS_CHECKOUT_COMMODITIES = ActivityStartParams(PosCheckoutCommoditiesActivity::class.java)

            private val POS_CHECKOUT_DISCOUNT = ActivityStartParams(PosCheckoutDiscountActivity::class.java)

            private val POS_CHECKOUT_OPEN_REGISTER = ActivityStartParams(PosCheckoutOpenRegisterActivity::class.java)

            private val STRIPE_ABOUT = ActivityStartParams(StripeAboutActivity::class.java)

            private val STRIPE_CONNECT_BLUETOOTH_READER = ActivityStartParams(StripeConnectBluetoothReaderActivity::class.java)

            private val STRIPE_CONNECT_INTERNET_READER = ActivityStartParams(StripeConnectInternetReaderActivity::class.java)

            private val STRIPE_CHOOSE_READER = ActivityStartParams(StripeChooseReaderActivity::class.java)

            /**
             * The key says SELECT_DEVICE, but the class it opens is
             * StripeChooseDeviceDialogActivity. It is a different entry and a different class from
             * STRIPE_CHOOSE_READER.
             */
            val STRIPE_SELECT_DEVICE = ActivityStartParams(StripeChooseDeviceDialogActivity::class.java, true)

            val STRIPE_DASHBOARD = ActivityStartParams(StripeDashboardActivity::class.java)

            /**
             * The key mentions a web view, but the class it opens is StripeKycActivity. That is
             * also a different class from STRIPE_KYC_RESULT and KYC_INTRO.
             */
            val STRIPE_KYC_WEB_VIEW = ActivityStartParams(StripeKycActivity::class.java, true)

            private val STRIPE_ORDERING_WEB_VIEW = ActivityStartParams(StripeOrderingWebViewActivity::class.java)

            private val STRIPE_BLUETOOTH = ActivityStartParams(StripeBluetoothDialogActivity::class.java, true)

            val STRIPE_UPDATE_AVAILABLE = ActivityStartParams(StripeUpdateAvailableActivity::class.java)

            private val STRIPE_DEBUG = ActivityStartParams(StripeDebugActivity::class.java)

            val STRIPE_USE_READER = ActivityStartParams(StripeUseReaderDialogActivity::class.java, true)

            val STRIPE_LOCATION = ActivityStartParams(StripeLocationDialogActivity::class.java, true)

            val RADIO_BUTTON_PICK = ActivityStartParams(RadioButtonPickDialogActivity::class.java, true)

            val DATE_PICKER = ActivityStartParams(DatePickerActivity::class.java)

            private val ADD_ONS_LIST = ActivityStartParams(AddOnsListActivity::class.java)

            private val ADD_ON = ActivityStartParams(AddOnActivity::class.java)

            private val APPOINTMENT_ADD_ONS = ActivityStartParams(AppointmentAddOnsActivity::class.java)

            val POS_CHECKOUT_ADD_ON_QUANTITY = ActivityStartParams(PosCheckoutAddOnQuantityDialogActivity::class.java, true)

            private val TRANSACTION_RECEIPT = ActivityStartParams(TransactionReceiptActivity::class.java)

            private val BASKET_RECEIPT = ActivityStartParams(BasketReceiptActivity::class.java)

            val POS_CHECKOUT_ADD_APPOINTMENT = ActivityStartParams(PosCheckoutAddAppointmentActivity::class.java)

            val POS_CHECKOUT_ADD_COMMODITY = ActivityStartParams(PosCheckoutAddCommodityActivity::class.java)

            val POS_CHECKOUT_ADD_AMOUNT = ActivityStartParams(PosCheckoutAddAmountActivity::class.java)

            /**
             * BUSINESS_BLOCKING_STATUS and BUSINESS_BLOCKING_STATUS_TRIAL name different classes
             * from the same package.
             */
            val BUSINESS_BLOCKING_STATUS = ActivityStartParams(BusinessBlockingStatusActivity::class.java)

            /**
             * Despite the BUSINESS_ prefix, this key opens BoostBillingStatusActivity from the
             * billing package, not a class from businessblockingstatus. Search by class name, not
             * key name, when tracing where that screen is started.
             */
            val BUSINESS_BILLING_BLOCKING_STATUS = ActivityStartParams(BoostBillingStatusActivity::class.java)

            val FAST_PAYOUT_MAIN_SCREEN = ActivityStartParams(FastPayoutMainScreenActivity::class.java)

            /**
             * FAST_PAYOUTS_PAYOUT_DETAILS and FAST_PAYOUTS_DETAILS look alike but name two
             * different classes: FastPayoutsPayoutDetailsActivity and FastPayoutDetailsActivity.
             */
            private val FAST_PAYOUTS_PAYOUT_DETAILS = ActivityStartParams(FastPayoutsPayoutDetailsActivity::class.java)

            private val FAST_PAYOUTS_DETAILS = ActivityStartParams(FastPayoutDetailsActivity::class.java)

            private val FAST_PAYOUTS_DASHBOARD = ActivityStartParams(FastPayoutsDashboardActivity::class.java)

            private val FAST_PAYOUTS_ACCOUNT_DETAILS = ActivityStartParams(FastPayoutsAccountDetailsActivity::class.java)

            private val FAST_PAYOUTS_SETTINGS = ActivityStartParams(FastPayoutsSettingsActivity::class.java)

            val PAYMENTS = ActivityStartParams(PaymentsActivity::class.java)

            /**
             * The singular key opens PaymentsTransactionsActivity. PAYMENTS_TRANSACTIONS_LIST, the
             * next entry, opens the separate PaymentsTransactionsListActivity.
             */
            val PAYMENTS_TRANSACTION = ActivityStartParams(PaymentsTransactionsActivity::class.java)

            val PAYMENTS_TRANSACTIONS_LIST = ActivityStartParams(PaymentsTransactionsListActivity::class.java)

            val PAYMENTS_FISCAL_RECEIPTS = ActivityStartParams(PaymentsFiscalReceiptsActivity::class.java)

            private val STATS_AND_REPORTS = ActivityStartParams(StatsAndReportsActivity::class.java)

            private val STATS_AND_REPORTS_STAFFER = ActivityStartParams(StatsAndReportsStafferActivity::class.java)

            private val FISCAL_RECEIPT = ActivityStartParams(FiscalReceiptActivity::class.java)

            val FISCAL_RECEIPT_SEND_OR_PRINT = ActivityStartParams(FiscalReceiptSendOrPrintActivity::class.java, true)

            val FISCAL_RECEIPT_MORE = ActivityStartParams(FiscalReceiptMoreActivity::class.java, true)

            private val FRENCH_CERTIFICATION_TAX_INFO = ActivityStartParams(FrenchCertificationTaxInfoActivity::class.java, true)

            private val FRENCH_CERTIFICATION_SELECT_COUNTRY = ActivityStartParams(FrenchCertificationSelectCountryActivity::class.java, true)

            private val FISCAL_RECEIPT_CANCEL = ActivityStartParams(FiscalReceiptCancelActivity::class.java, true)

            val PAYMENTS_AND_CHECKOUT = ActivityStartParams(PaymentsAndCheckoutActivity::class.java)

            val POS_SETTINGS_TIPS = ActivityStartParams(PosSettingsTipsActivity::class.java)

            val CHECKOUT_SETTINGS = ActivityStartParams(CheckoutSettingsActivity::class.java)

            val POS_SETTINGS_TAX_RATES = ActivityStartParams(PosSettingsTaxRatesActivity::class.java)

            val PAYMENT_METHODS = ActivityStartParams(PaymentMethodsActivity::class.java)

            /**
             * RESTRICTED_ACCESS and PAYMENTS_RESTRICTED_ACCESS are two separate classes that sit
             * side by side in the payments package.
             */
            val RESTRICTED_ACCESS = ActivityStartParams(RestrictedAccessActivity::class.java)

            val PAYMENTS_RESTRICTED_ACCESS = ActivityStartParams(PaymentsRestrictedAccessActivity::class.java)

            val PAYMENTS_BALANCE = ActivityStartParams(PaymentsBalanceActivity::class.java)

            val POS_REGISTERS = ActivityStartParams(PosRegistersActivity::class.java)

            val POS_REGISTER_DETAILS = ActivityStartParams(PosRegisterDetailsActivity::class.java)

            private val PORTFOLIO_SELECT_PHOTO_CATEGORIES = ActivityStartParams(PortfolioSelectPhotoCategoriesActivity::class.java)

            /**
             * The multiple-photo and single-photo add flows are separate classes with separate
             * entries. Both are public, unlike PORTFOLIO_PHOTO and PORTFOLIO_PHOTO_EDIT.
             */
            val PORTFOLIO_NEW_PHOTO_MULTIPLE = ActivityStartParams(PortfolioMultiplePhotoAddActivity::class.java)

            val PORTFOLIO_NEW_PHOTO_SINGLE = ActivityStartParams(PortfolioSinglePhotoAddActivity::class.java)

            private val COUNTRY_WAITLIST_STATUS = ActivityStartParams(CountryWaitlistStatusActivity::class.java)

            val READER_NOT_FOUND = ActivityStartParams(ReaderNotFoundActivity::class.java)

            val STRIPE_HINT_DIALOG = ActivityStartParams(StripeHintDialogActivity::class.java)

            val SUBSCRIBE_TO_START_USING_FEATURE = ActivityStartParams(SubscribeToStartUsingFeatureActivity::class.java, true)

            val QUAMERA_GIFT_CARDS_ABOUT = ActivityStartParams(QuameraGiftCardsAboutActivity::class.java)

            val QUAMERA_GIFT_CARDS_WALKTHROUGH_DIALOG = ActivityStartParams(QuameraGiftCardsWalkthroughDialogActivity::class.java, true)

            private val QUAMERA_WALLET = ActivityStartParams(QuameraWalletActivity::class.java)

            val QUAMERA_WALLET_BALANCE_SUMMARY = ActivityStartParams(QuameraWalletBalanceSummaryActivity::class.java, true)

            val QUAMERA_WALLET_SETTINGS = ActivityStartParams(QuameraWalletSettingsActivity::class.java, true)

            val QUAMERA_WALLET_DATE_SELECTOR = ActivityStartParams(QuameraWalletDateSelectorActivity::class.java, true)

            val QUAMERA_WALLET_AMOUNT_SELECTOR = ActivityStartParams(QuameraWalletAmountSelectorActivity::class.java, true)

            val STAFFER_PAYOUTS_INTRODUCTION = ActivityStartParams(StafferPayoutsIntroductionActivity::class.java)

            val STAFFER_PAYOUTS_COMPLETE_VERIFICATION = ActivityStartParams(StafferPayoutsCompleteVerificationActivity::class.java)

            val STAFFER_PAYOUTS_LEARN_MORE = ActivityStartParams(StafferPayoutsLearnMoreActivity::class.java)

            private val PAYMENT_FEATURE_STATUS = ActivityStartParams(PaymentFeatureStatusActivity::class.java)

            private val SELECTOR = ActivityStartParams(SelectorActivity::class.java)

            private val MULTI_CHOICE_SELECTOR = ActivityStartParams(MultiChoiceSelectorActivity::class.java, true)

            val SELECT_OPTION_SHEET = ActivityStartParams(SelectOptionSheetActivity::class.java, true)

            private val SELECT_CUSTOMER = ActivityStartParams(SelectCustomerActivity::class.java)

            private val POS_TRANSACTION_STATUS = ActivityStartParams(PosTransactionStatusActivity::class.java)

            val PAYMENT_REFUND = ActivityStartParams(PaymentRefundActivity::class.java)

            val FORGOT_PASSWORD_STATUS = ActivityStartParams(ForgotPasswordStatusActivity::class.java)

            val READERS_LIST = ActivityStartParams(ReadersListActivity::class.java)

            private val HELP_CENTER_COMMON = ActivityStartParams(HelpCenterCommonActivity::class.java)

            private val HELP_CENTER_ARTICLE_DETAILS = ActivityStartParams(HelpCenterArticleDetailsActivity::class.java)

            private val COMBO_SERVICE = ActivityStartParams(ComboServiceActivity::class.java)

            /**
             * The key is EDIT_VARIANT_FOR_COMBO, but the class it opens is
             * ComboServiceEditSelectedVariantActivity.
             */
            private val EDIT_VARIANT_FOR_COMBO = ActivityStartParams(ComboServiceEditSelectedVariantActivity::class.java)

            private val COMBOS_WITH_GIVEN_SERVICE = ActivityStartParams(CombosWithGivenServiceActivity::class.java)

            val NO_SHOW_PROTECTION = ActivityStartParams(PosNoShowProtectionActivity::class.java)

            private val POS_CANCELLATION_POLICY = ActivityStartParams(PosCancellationPolicyActivity::class.java)

            private val POS_TRUSTED_CLIENT_SETTINGS = ActivityStartParams(PosTrustedClientsSettingsActivity::class.java)

            val SERVICES_SETUP = ActivityStartParams(ServicesSetupActivity::class.java)

            private val SERVICE_NOTE_AND_QUESTIONS = ActivityStartParams(ServiceNoteAndQuestionsActivity::class.java)

            private val WEB_VIEW = ActivityStartParams(WebViewActivity::class.java)

            val TWO_OPTIONS_PICKER = ActivityStartParams(TwoOptionsPickerActivity::class.java)

            private val APPOINTMENT_DISCOUNT_DETAILS = ActivityStartParams(AppointmentDiscountDetailsActivity::class.java)

            private val APPOINTMENT_SERVICE_DETAILS = ActivityStartParams(AppointmentServiceDetailsActivity::class.java)

            val SERVICE_CATEGORY = ActivityStartParams(ServiceCategoryActivity::class.java)

            private val IMPORT_AND_INVITE = ActivityStartParams(ImportAndInviteCustomersActivity::class.java)

            private val IMPORT_AND_INVITE_PROMPT = ActivityStartParams(ImportAndInvitePromptActivity::class.java)

            val SELECT_START_DATE = ActivityStartParams(SelectStartDateActivity::class.java)

            val SELECT_END_DATE = ActivityStartParams(SelectEndDateActivity::class.java)

            val SELECT_RESOURCE = ActivityStartParams(SelectResourceActivity::class.java)

            val SELECT_SERVICE = ActivityStartParams(SelectServiceActivity::class.java)

            private val QUAMERA_AWARDS_INTRO = ActivityStartParams(QuameraAwardsIntroActivity::class.java)

            private val APPOINTMENT_EXISTING_CUSTOMER = ActivityStartParams(AppointmentExistingCustomerActivity::class.java)

            private val APPOINTMENT_NOTES_AND_QUESTIONS = ActivityStartParams(AppointmentNotesAndQuestionsActivity::class.java)

            val CUSTOMER_ALREADY_EXISTS = ActivityStartParams(CustomerAlreadyExistsActivity::class.java)

            val ONLINE_BOOKING = ActivityStartParams(OnlineBookingActivity::class.java)

            val ONLINE_BOOKING_VISIBILITY_ERROR = ActivityStartParams(OnlineBookingVisibilityErrorDialogActivity::class.java, true)

            private val ONLINE_BOOKING_DISABLE_WARNING = ActivityStartParams(OnlineBookingDisableWarningDialogActivity::class.java, true)

            private val CONFIRM_WITH_SWITCH_DIALOG = ActivityStartParams(ConfirmWithSwitchDialogActivity::class.java, true)

            val CUSTOMER_DETAILS = ActivityStartParams(CustomerDetailsActivity::class.java)

            private val SEARCH_CUSTOMER_BY_BOOKING = ActivityStartParams(SearchCustomerByBookingActivity::class.java)

            private val SELECT_CUSTOMERS_FOR_MESSAGE_BLAST = ActivityStartParams(SelectCustomersForMessageBlastActivity::class.java)

            private val CONFIRM_REMOVE_SERVICE = ActivityStartParams(ConfirmRemoveServiceDialogActivity::class.java, true)

            val SERVICES = ActivityStartParams(ServicesActivity::class.java)

            private val CHOOSE_OPTION_DIALOG = ActivityStartParams(ChooseOptionDialogActivity::class.java, true)

            val HINT_DIALOG = ActivityStartParams(HintDialogActivity::class.java, true)

            val ADDRESS = ActivityStartParams(AddressActivity::class.java)

            private val PRIVACY_AGREEMENTS = ActivityStartParams(PrivacyAgreementsActivity::class.java)

            val PRIVACY_SETTINGS = ActivityStartParams(PrivacySettingsActivity::class.java)

            val BUSINESS_NAME_AND_INFO = ActivityStartParams(BusinessNameAndInfoActivity::class.java)

            private val JUMPSTART_CHALLENGE = ActivityStartParams(JumpstartChallengeActivity::class.java)

            private val JUMPSTART_MORE_DETAILS = ActivityStartParams(JumpstartMoreDetailsActivity::class.java, true)

            private val SUBSCRIPTION_OFFLINE_MIGRATION_DIALOG = ActivityStartParams(SubscriptionOfflineMigrationDialogActivity::class.java, true)

            private val SUBSCRIPTION_HARD_SWITCH_OFFLINE_MIGRATION = ActivityStartParams(SubscriptionHardSwitchOfflineMigrationActivity::class.java, true)

            private val WALKTHROUGH_INTRO = ActivityStartParams(WalkthroughIntroActivity::class.java, true)

            private val WALKTHROUGH_CONFIRM_DIALOG = ActivityStartParams(WalkthroughConfirmDialogActivity::class.java, true)

            private val WALKTHROUGH_CATEGORIES = ActivityStartParams(WalkthroughCategoriesActivity::class.java)

            private val WALKTHROUGH_SIMPLE_STEP_SUCCESS = ActivityStartParams(WalkthroughSimpleStepSuccessActivity::class.java)

            private val WALKTHROUGH_COMPLETED = ActivityStartParams(WalkthroughCompletedActivity::class.java)

            private val WALKTHROUGH_PROFILE_PREVIEW_SUCCESS = ActivityStartParams(WalkthroughProfilePreviewSuccessActivity::class.java)

            private val VARIANTS_PER_STAFFER = ActivityStartParams(VariantsPerStafferActivity::class.java)

            val ACTIVATION_BCR_SPLASH_DIALOG = ActivityStartParams(ActivationAndVersionBCRSplashDialogActivity::class.java, true)

            private val TRY_BCR_SPLASH_DIALOG = ActivityStartParams(TryBCRSplashDialogActivity::class.java, true)

            val LANGUAGE = ActivityStartParams(LanguageActivity::class.java)

            private val SETTINGS = ActivityStartParams(SettingsActivity::class.java)

            val GIFT_CARDS = ActivityStartParams(GiftCardsActivity::class.java)

            private val GIFT_CARDS_MENU = ActivityStartParams(GiftCardsMenuActivity::class.java)

            val GIFT_CARD_EDIT = ActivityStartParams(GiftCardEditActivity::class.java)

            val GIFT_CARD_TEMPLATE = ActivityStartParams(GiftCardTemplateActivity::class.java)

            private val GIFT_CARDS_ORDERS = ActivityStartParams(GiftCardsOrdersActivity::class.java)

            val GIFT_CARD_BACKGROUND_SELECTION = ActivityStartParams(GiftCardBackgroundSelectionActivity::class.java, true)

            private val GIFT_CARDS_PURCHASE_METHODS = ActivityStartParams(GiftCardsPurchaseMethodsActivity::class.java)

            private val GIFT_CARDS_PURCHASE_METHODS_PROMO = ActivityStartParams(GiftCardsPurchaseMethodsPromoActivity::class.java, true)

            val CONFIRM_DIALOG = ActivityStartParams(ConfirmDialogActivity::class.java, true)

            val CONSENT_DIALOG = ActivityStartParams(ConsentDialogActivity::class.java, true)

            val QUAMERA_PAY_ABOUT = ActivityStartParams(QuameraPayAboutActivity::class.java)

            val MARKETING_QUAMERA_PAY = ActivityStartParams(QuameraPayMarketingActivity::class.java, true)

            /**
             * ENABLE_QUAMERA_PAY and ENABLE_QUAMERA_PAY_SIMPLE open two distinct activities. Neither
             * entry passes the second argument.
             */
            private val ENABLE_QUAMERA_PAY = ActivityStartParams(EnableQuameraPayActivity::class.java)

            private val ENABLE_QUAMERA_PAY_SIMPLE = ActivityStartParams(EnableQuameraPaySimpleActivity::class.java)

            private val PRILEDEX = ActivityStartParams(PriledexActivity::class.java)

            val POLICY_SETUP = ActivityStartParams(PolicySetupActivity::class.java)

            val POLICIES_AND_SAFETY = ActivityStartParams(PoliciesAndSafetyActivity::class.java)

            private val ONE_OF_TWO_SELECTION = ActivityStartParams(OneOfTwoSelectionActivity::class.java)

            private val EDIT_EXPIRATION_DATE = ActivityStartParams(EditExpirationDateActivity::class.java)

            val LOYALTY_PROGRAM_NAVIGATOR = ActivityStartParams(LoyaltyProgramNavigatorActivity::class.java)

            private val LOYALTY_PROGRAM = ActivityStartParams(LoyaltyProgramActivity::class.java)

            private val LOYALTY_PROGRAM_INITIAL = ActivityStartParams(LoyaltyProgramInitialActivity::class.java)

            private val LOYALTY_PROGRAM_SETTINGS = ActivityStartParams(LoyaltyProgramSettingsActivity::class.java)

            private val LOYALTY_CARD_DEADLINE = ActivityStartParams(LoyaltyCardDeadlineActivity::class.java)

            private val LOYALTY_CARD_DESIGN = ActivityStartParams(LoyaltyCardDesignActivity::class.java)

            private val LOYALTY_CARDS = ActivityStartParams(LoyaltyCardsActivity::class.java)

            private val LOYALTY_MANAGE_CARDS = ActivityStartParams(LoyaltyManageCardsActivity::class.java)

            private val LOYALTY_CARD_DETAILS = ActivityStartParams(LoyaltyCardDetailsActivity::class.java)

            private val LOYALTY_CARD_ADD_EDIT = ActivityStartParams(LoyaltyCardAddEditActivity::class.java)

            private val LOYALTY_CARD_EXPIRATION = ActivityStartParams(LoyaltyCardExpirationActivity::class.java)

            private val SERVICE_TYPES = ActivityStartParams(ServiceTypesActivity::class.java, true)

            private val SERVICE_TYPE_ASSIGNMENT = ActivityStartParams(ServiceTypeAssignmentActivity::class.java)

            private val SHARE_PROFILE = ActivityStartParams(ShareProfileActivity::class.java)

            private val CUSTOM_TIP_SELECTION = ActivityStartParams(CustomTipSelectionActivity::class.java)

            val REVIEWS = ActivityStartParams(ReviewsActivity::class.java)

            val DEBUG_FEATURE_FLAGS = ActivityStartParams(DebugFeatureFlagsActivity::class.java)

            /**
             * The key is singular while the class it opens, DebugAnalyticsEventsActivity, is
             * plural.
             */
            val DEBUG_ANALYTICS_EVENT = ActivityStartParams(DebugAnalyticsEventsActivity::class.java)

            val DEBUG_EXPERIMENTS = ActivityStartParams(DebugExperimentsActivity::class.java)

            val APPOINTMENT_GROUP_BOOKING = ActivityStartParams(AppointmentGroupBookingActivity::class.java)

            private val APPOINTMENT_DETAILS = ActivityStartParams(AppointmentDetailsActivity::class.java)

            private val APPOINTMENT_EDIT = ActivityStartParams(AppointmentEditActivity::class.java)

            private val ONLINE_BOOKING_INSTAGRAM = ActivityStartParams(OnlineBookingInstagramActivity::class.java)

            val STRIPE_ACCOUNT_DETAILS = ActivityStartParams(StripeAccountDetailsActivity::class.java)

            val STRIPE_ADD_PAYOUT_CARD = ActivityStartParams(StripeAddPayoutCardActivity::class.java, true)

            val STRIPE_ADD_PAYOUT_BANK_ACCOUNT = ActivityStartParams(StripeAddPayoutBankAccountActivity::class.java, true)

            private val KYC_INTRO = ActivityStartParams(KycIntroActivity::class.java)

            private val STRIPE_PAYOUT_SETTINGS = ActivityStartParams(StripePayoutSettingsActivity::class.java)

            val STRIPE_ADD_PAYOUT_METHOD = ActivityStartParams(StripeAddPayoutMethodActivity::class.java, true)

            private val STRIPE_KYC_RESULT = ActivityStartParams(StripeKycResultActivity::class.java)

            val STRIPE_PAYOUT_METHOD_DETAILS = ActivityStartParams(StripePayoutMethodDetailsActivity::class.java, true)

            val STRIPE_ACCOUNT_VERIFICATION = ActivityStartParams(StripeAccountVerificationActivity::class.java)

            val STRIPE_ADD_PAYOUT_DETAILS = ActivityStartParams(StripeAddPayoutDetailsActivity::class.java, true)

            private val MARKDOWN_EDITOR_DIALOG = ActivityStartParams(MarkdownEditorDialogActivity::class.java, true)

            private val PORTFOLIO_INSTAGRAM_NAVIGATOR = ActivityStartParams(PortfolioInstagramNavigatorActivity::class.java)

            private val PORTFOLIO_INSTAGRAM_LOGIN = ActivityStartParams(PortfolioInstagramLoginActivity::class.java, true)

            val PORTFOLIO_INSTAGRAM_PICKER = ActivityStartParams(PortfolioInstagramPickerActivity::class.java, true)

            val PORTFOLIO_INSTAGRAM_UPLOAD = ActivityStartParams(PortfolioInstagramUploadActivity::class.java, true)

            private val BLAST_TEMPLATES = ActivityStartParams(BlastTemplatesActivity::class.java)

            val CONSENT = ActivityStartParams(ConsentActivity::class.java, true)

            private val CALENDAR_IMPORT = ActivityStartParams(CalendarImportActivity::class.java)

            private val CALENDAR_IMPORT_EVENTS = ActivityStartParams(CalendarImportEventsActivity::class.java, true)

            private val CALENDAR_IMPORT_NEED_HELP_DIALOG = ActivityStartParams(CalendarImportNeedHelpDialogActivity::class.java, true)

            val CALENDAR_COLOR_SCHEME = ActivityStartParams(CalendarColorSchemeActivity::class.java)

            private val CALENDAR_FILTER = ActivityStartParams(CalendarFilterActivity::class.java, true)

            private val CALENDAR_SETTINGS = ActivityStartParams(CalendarSettingsActivity::class.java, true)

            private val POLL = ActivityStartParams(PollActivity::class.java)

            private val ONBOARDING_OTHERS_APPS_POLL = ActivityStartParams(OnBoardingOtherAppsPollActivity::class.java)

            private val POS_CHECKOUT_SELECT_PAYMENT_METHOD = ActivityStartParams(PosCheckoutSelectPaymentMethodActivity::class.java)

            val POS_SPLIT_PAYMENT_CHECKOUT = ActivityStartParams(SplitPaymentCheckoutActivity::class.java)

            private val VOUCHER_REDEEM = ActivityStartParams(VoucherRedeemActivity::class.java)

            private val VOUCHER_DETAILS = ActivityStartParams(VoucherDetailsActivity::class.java)

            private val CONFIRM_MESSAGE_BLAST_SENDING_DIALOG = ActivityStartParams(ConfirmMessageBlastSendingDialogActivity::class.java, true)

            private val STRIPE_TAP_TO_PAY_DASHBOARD = ActivityStartParams(StripeTapToPayDashboardActivity::class.java)

            val STRIPE_TAP_TO_PAY_CELEBRATE_DIALOG = ActivityStartParams(StripeTapToPayCelebrateDialogActivity::class.java, true)

            private val PAYMENTS_SPLASH = ActivityStartParams(PaymentsSplashActivity::class.java, true)

            /**
             * PRIVACY_ACCOUNT_DELETION opens PrivacyAccountDeletionActivity from the privacy
             * package. ACCOUNT_DELETION further down opens a different class,
             * AccountDeletionActivity from the accountdeletion package.
             */
            private val PRIVACY_ACCOUNT_DELETION = ActivityStartParams(PrivacyAccountDeletionActivity::class.java)

            private val PRIVACY = ActivityStartParams(PrivacyActivity::class.java)

            val WEB_VIEW_CONSENT = ActivityStartParams(WebViewConsentActivity::class.java, true)

            val SELECT_COUNTRY = ActivityStartParams(SelectCountryActivity::class.java)

            private val POS_SETTINGS_EDIT_RATES = ActivityStartParams(PosSettingsEditRatesActivity::class.java)

            private val REFERRAL_SPLASH = ActivityStartParams(ReferralSplashActivity::class.java)

            val STAFFERS = ActivityStartParams(StaffersActivity::class.java)

            val STAFFER = ActivityStartParams(StafferActivity::class.java)

            val ECOMMERCE_HINT = ActivityStartParams(EcommerceHintActivity::class.java, true)

            val CREATE_PASSWORD = ActivityStartParams(CreatePasswordActivity::class.java)

            val ON_BOARDING_SELECT_CATEGORY = ActivityStartParams(OnBoardingSelectCategoryActivity::class.java)

            val CREATE_ACCOUNT_AND_BUSINESS = ActivityStartParams(CreateAccountAndBusinessActivity::class.java)

            val PERSONAL_SETTINGS = ActivityStartParams(PersonalSettingsActivity::class.java)

            val SIGN_IN_METHODS = ActivityStartParams(SignInMethodsActivity::class.java)

            /**
             * The BLIK code input has one class for checkout and another,
             * BlikCodeInputAppointmentDepositActivity, for appointment deposits. The second one is
             * private.
             */
            val BLIK_CODE_CHECKOUT = ActivityStartParams(BlikCodeInputCheckoutActivity::class.java)

            private val BLIK_CODE_APPOINTMENT_DEPOSIT = ActivityStartParams(BlikCodeInputAppointmentDepositActivity::class.java)

            private val BLIK_PAYMENT_STATUS = ActivityStartParams(BlikPaymentStatusActivity::class.java)

            private val BOOKING_SETTINGS = ActivityStartParams(BookingSettingsActivity::class.java)

            val ONBOARDING_SERVICE = ActivityStartParams(OnboardingServiceActivity::class.java)

            val BUSINESS_BLOCKING_STATUS_TRIAL = ActivityStartParams(BusinessBlockingStatusTrialActivity::class.java)

            val ACCOUNT_DELETION = ActivityStartParams(AccountDeletionActivity::class.java)

            private val PROMOTE_AUTO_BOOKING_MODE_DIALOG = ActivityStartParams(PromoteAutoBookingModeDialogActivity::class.java, true)

            val KYC_INTRO_NAVIGATOR = ActivityStartParams(KycIntroNavigatorActivity::class.java)

            val BUSINESS_TYPE_SELECTION = ActivityStartParams(BusinessTypeSelectionActivity::class.java)

            private val PROMOTE_NO_SHOW_PROTECTION_SPLASH = ActivityStartParams(PromoteNoShowProtectionSplashActivity::class.java)

            private val TWO_FACTOR_AUTHORIZATION = ActivityStartParams(TwoFactorAuthorizationActivity::class.java, true)

            private val TWO_FACTOR_AUTHORIZATION_VERIFICATION = ActivityStartParams(TwoFactorAuthorizationVerificationActivity::class.java, true)

            private val ON_BOARDING_SHARE_PROFILE = ActivityStartParams(OnBoardingShareProfileActivity::class.java)

            val TRIAL_EXTENSION_SURVEY = ActivityStartParams(TrialExtensionSurveyActivity::class.java)

            val CUSTOMER_ADD = ActivityStartParams(CustomerAddActivity::class.java)

            private val FAKE_DOOR_SHEET = ActivityStartParams(FakeDoorSheetActivity::class.java, true)

            val ON_BOARDING_SERVICES = ActivityStartParams(OnBoardingServicesActivity::class.java)

            val ECOMMERCE = ActivityStartParams(EcommerceActivity::class.java)

            val ONLINE_BOOKING_FACEBOOK = ActivityStartParams(OnlineBookingFacebookActivity::class.java)

            val ONLINE_BOOKING_WEBSITE = ActivityStartParams(OnlineBookingWebsiteActivity::class.java)

            val LOGGED_IN_USER_NAVIGATOR = ActivityStartParams(LoggedInUserNavigatorActivity::class.java)

            val INPUT_SHEET = ActivityStartParams(InputSheetActivity::class.java, true)

            private val BLAST_TEMPLATE_DETAILS_EDIT = ActivityStartParams(BlastTemplateDetailsEditActivity::class.java)

            private val ONLINE_BOOKING_GOOGLE = ActivityStartParams(OnlineBookingGoogleActivity::class.java)

            val MAINTENANCE_MODE = ActivityStartParams(MaintenanceModeActivity::class.java)

            val WELCOME = ActivityStartParams(WelcomeActivity::class.java)

            val FORGOT_PASSWORD = ActivityStartParams(ForgotPasswordActivity::class.java)

            val KEYED_IN_PAYMENT = ActivityStartParams(KeyedInPaymentActivity::class.java)

            private val KEYED_IN_PAYMENT_STATUS = ActivityStartParams(KeyedInPaymentStatusActivity::class.java, true)

            private val COLLECT_DEPOSIT_AMOUNT = ActivityStartParams(CollectDepositAmountActivity::class.java)

            private val APPOINTMENT_DEPOSIT_STATUS = ActivityStartParams(AppointmentDepositStatusActivity::class.java, true)

            private val NOTIFICATIONS = ActivityStartParams(NotificationsActivity::class.java)

            val NOTIFICATIONS_FILTER = ActivityStartParams(NotificationsFilterActivity::class.java, true)

            val SERVICES_HINTS = ActivityStartParams(ServicesHintsActivity::class.java, true)

            private val ACTIVATE_BUSINESS_NAVIGATOR = ActivityStartParams(ActivateBusinessNavigatorActivity::class.java)

            private val NO_SHOW_PROTECTION_RULES = ActivityStartParams(NoShowProtectionRulesActivity::class.java)

            val NO_SHOW_PROTECTION_SERVICES = ActivityStartParams(NoShowProtectionServicesActivity::class.java)

            val NO_SHOW_PROTECTION_RULE_EDITOR = ActivityStartParams(NoShowProtectionRuleEditorActivity::class.java)

            val GOOGLE_BUSINESS_PROFILE_START = ActivityStartParams(GoogleBusinessProfileStartActivity::class.java)

            private val GOOGLE_BUSINESS_PROFILE_ACCOUNTS = ActivityStartParams(GoogleBusinessProfileAccountsActivity::class.java)

            private val GOOGLE_BUSINESS_PROFILE_NO_LOCATION = ActivityStartParams(GoogleBusinessProfileNoLocationActivity::class.java)

            private val GOOGLE_BUSINESS_PROFILE_LOCATIONS = ActivityStartParams(GoogleBusinessProfileLocationsActivity::class.java)

            private val GOOGLE_BUSINESS_PROFILE_LOCATION_ADD = ActivityStartParams(GoogleBusinessProfileLocationAddActivity::class.java)

            private val GOOGLE_BUSINESS_PROFILE_LOCATION_UPDATE = ActivityStartParams(GoogleBusinessProfileLocationUpdateActivity::class.java)

            private val GOOGLE_BUSINESS_PROFILE_LOCATION_STATUS = ActivityStartParams(GoogleBusinessProfileLocationStatusActivity::class.java)

            val GOOGLE_BUSINESS_PROFILE_MANUAL_VERIFICATION = ActivityStartParams(GoogleBusinessProfileManualVerificationActivity::class.java)

            private val GOOGLE_BUSINESS_PROFILE_MANUAL_VERIFICATION_CODE = ActivityStartParams(GoogleBusinessProfileManualVerificationCodeActivity::class.java)

            private val BUSINESS_LOCATION_TYPE = ActivityStartParams(BusinessLocationTypeActivity::class.java)

            val ONBOARDING_MAP_SPLASH = ActivityStartParams(OnBoardingMapSplashActivity::class.java)

            val ADDRESS_HINTS = ActivityStartParams(AddressHintsActivity::class.java)

            val CUSTOMER_ADDRESS_HINTS = ActivityStartParams(CustomerAddressHintsActivity::class.java)

            private val SERVICE_NO_SHOW_PROTECTION = ActivityStartParams(ServiceNoShowProtectionActivity::class.java)

            val JOIN_OR_LEAVE_VENUE = ActivityStartParams(JoinOrLeaveVenueActivity::class.java)

            val POS_SETTINGS_RECEIPT_FOOTER = ActivityStartParams(PosSettingsReceiptFooterActivity::class.java)

            val STAFFER_DELETE_WITH_SERVICES_DIALOG = ActivityStartParams(StafferDeleteWithServicesDialogActivity::class.java, true)

            private val CONFIRM_ADDRESS = ActivityStartParams(ConfirmAddressActivity::class.java)

            val STAFFER_APPOINTMENTS_REASSIGNMENT = ActivityStartParams(StafferAppointmentsReassignmentActivity::class.java)

            val STAFFER_ACCESS_LEVEL = ActivityStartParams(StafferAccessLevelActivity::class.java)

            val BUSINESS_LOCATION = ActivityStartParams(BusinessLocationActivity::class.java)

            val PROFILE_PREVIEW = ActivityStartParams(ProfilePreviewActivity::class.java)

            private val TRAVELING_FEE = ActivityStartParams(TravelingFeeActivity::class.java)

            val PLATFORM_FEE_SETTINGS = ActivityStartParams(PlatformFeeSettingsActivity::class.java)

            val LOGIN_OR_SIGN_UP = ActivityStartParams(LoginOrSignUpActivity::class.java)

            private val WORKING_HOURS_COPY = ActivityStartParams(WorkingHoursCopyActivity::class.java, true)

            val STAFFER_PERMISSIONS_OVERRIDE = ActivityStartParams(StafferPermissionsOverrideActivity::class.java)

            val DURATION = ActivityStartParams(DurationActivity::class.java)

            private val WORKING_HOURS = ActivityStartParams(WorkingHoursActivity::class.java)

            private val PROFILE_EDIT = ActivityStartParams(ProfileEditActivity::class.java)

            /**
             * The key name and the class do not match. This entry opens
             * NoShowProtectionSplashActivity. PROMOTE_NO_SHOW_PROTECTION_SPLASH is a separate
             * entry for PromoteNoShowProtectionSplashActivity, so editing one leaves the other
             * untouched.
             */
            val DEPOSIT_VALUE_SPLASH = ActivityStartParams(NoShowProtectionSplashActivity::class.java)

            /**
             * CALENDAR_WAITLIST_OLD and CALENDAR_WAITLIST below name two different classes. They
             * also differ in the second argument, which is true only here. A change to one of them
             * does not carry over to the other.
             */
            private val CALENDAR_WAITLIST_OLD = ActivityStartParams(CalendarWaitlistActivityOld::class.java, true)

            val CALENDAR_WAITLIST = ActivityStartParams(CalendarWaitlistActivity::class.java)

            private val PLATFORM_FEE_SPLASH = ActivityStartParams(PlatformFeeSplashActivity::class.java, true)

            private val STAFFER_WORK_SCHEDULE = ActivityStartParams(StafferWorkScheduleActivity::class.java)

            val SERVICES_AND_ADD_ONS = ActivityStartParams(ServicesAndAddOnsActivity::class.java)

            val SMS_CODE_VERIFICATION = ActivityStartParams(SmsCodeVerificationActivity::class.java)

            /**
             * This key and the next one end in _ACTIVITY, unlike every other key in the table.
             * Callers must use these full names.
             */
            val SELECT_START_AND_END_TIME_ACTIVITY = ActivityStartParams(SelectStartAndEndTimeActivity::class.java)

            val SELECT_BREAK_START_AND_END_TIME_ACTIVITY = ActivityStartParams(SelectBreakStartAndEndTimeActivity::class.java)

            val IMPORT_OR_SUGGEST_SERVICES = ActivityStartParams(ImportOrSuggestServicesActivity::class.java, true)

            val COPILOT = ActivityStartParams(CopilotActivity::class.java, true)

            val CANCELLATION_WINDOW_UPDATE_SPLASH = ActivityStartParams(CancellationWindowUpdateSplashActivity::class.java)
        }
    }
}
