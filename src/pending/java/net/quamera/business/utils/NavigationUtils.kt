package net.quamera.business.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import net.quamera.business.NavigationActivity
import net.quamera.business.activities.base.BaseActivity
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.kmp.common.logic.navigation.CommonEntryDataObject
import net.quamera.kmp.common.logic.navigation.CommonExitDataObject
import net.quamera.kmp.common.logic.navigation.Navigation
import android.net.Uri
import kotlin.jvm.JvmStatic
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
import net.quamera.kmp.common.logic.navigation.external.ImportAndInviteEntryDataObject
import androidx.core.app.ActivityOptionsCompat
import androidx.core.util.Pair
import net.quamera.common.base.navigation.ViewModelContainerStartParams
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
import net.quamera.business.activities.base.BaseControllerActivity
import net.quamera.business.activities.base.BaseViewModelFragment
import net.quamera.business.fragments.CalendarFragment
import net.quamera.business.fragments.CustomersFragment
import net.quamera.business.fragments.MarketingFragment
import net.quamera.business.fragments.MarketingGroupedFragment
import net.quamera.business.fragments.ProfileFragment
import net.quamera.business.fragments.ProfileRedesignFragment
import net.quamera.business.views.menus.TabBarView

/**
 * Utils to help handle exchanging data between activities and fragments.
 */
object NavigationUtils {
    /**
     * Entry and exit keys must match on the writing and reading sides.
     */
    private const val ENTRY_DATA_OBJECT_BUNDLE_KEY = "entry_data_object"
    private const val EXIT_DATA_OBJECT_BUNDLE_KEY = "exit_data_object"

    @JvmStatic
    @JvmOverloads
    fun start(currentActivity: BaseActivity, entryDataObject: CommonEntryDataObject,
              sharedViews: List<View>? = null, skipBlockTouchOnCallingActivity: Boolean = false) {
        // A start from a destroyed activity is dropped silently.
        if (!currentActivity.isDestroyed) {
            if (entryDataObject is BaseEntryDataObject) {
                if (entryDataObject.startParams is FragmentStartParams) {
                    if (currentActivity is NavigationActivity) {
                        currentActivity.moveToFragment(
                            getFragmentFromEntryDataObject(entryDataObject),
                            (entryDataObject.startParams as FragmentStartParams).menuItem)
                    } else { // If activity is not NavigationActivity, we need to open it and then pass the entry data object
                        NavigationUtilsOld.RequestMainActivity.startActivityWithEntryDataObject(currentActivity, entryDataObject)
                    }
                } else {
                    startActivity(currentActivity, entryDataObject, sharedViews, skipBlockTouchOnCallingActivity)
                }
            } else {
                // Entry objects that are not BaseEntryDataObject go through the shared Navigation,
                // and the lambda lets canStartNewActivity decide whether the start may proceed.
                Navigation.start(currentActivity, entryDataObject) {
                    currentActivity.canStartNewActivity(skipBlockTouchOnCallingActivity)
                }
            }
        }
    }

    @JvmStatic
    fun finishWithResult(activity: Activity, exitDataObject: CommonExitDataObject) = activity.runOnUiThread {
        ViewUtils.hideSoftKeyboard(activity)
        activity.setResult(
            (exitDataObject as? BaseExitDataObject)?.resultCode ?: Activity.RESULT_CANCELED,
            Intent().apply {
                putExtra(EXIT_DATA_OBJECT_BUNDLE_KEY, exitDataObject)
            }
        )
        // Lets a shared-element return transition play before closing.
        activity.finishAfterTransition()
    }

    @JvmStatic
    fun getActivityIntent(context: Context, entryDataObject: BaseEntryDataObject): Intent =
        getActivityIntent(
            context,
            entryDataObject,
            (entryDataObject.startParams as ActivityStartParams).activityClassName,
            entryDataObject.extraIntentFlags
        )

    private fun getActivityIntent(context: Context, entryDataObject: CommonEntryDataObject,
                                  activityClassName: Class<*>, extraIntentFlags: Int? = null): Intent =
        Intent(context, activityClassName).apply {
            putExtra(ENTRY_DATA_OBJECT_BUNDLE_KEY, entryDataObject)
            if (extraIntentFlags != null) {
                addFlags(extraIntentFlags)
            }
        }

    @JvmStatic
    fun getFragmentFromEntryDataObject(entryDataObject: BaseEntryDataObject): Fragment =
        (entryDataObject.startParams as FragmentStartParams).fragmentClassName.newInstance().apply {
            arguments = Bundle().apply {
                putSerializable(ENTRY_DATA_OBJECT_BUNDLE_KEY, entryDataObject)
            }
        }

    /**
     * Private, so start is the only way in. The flag is passed through to BaseActivity unchanged
     * on every path.
     */
    private fun startActivity(currentActivity: BaseActivity, entryDataObject: BaseEntryDataObject,
                              sharedViews: List<View>? = null, skipBlockTouchOnCallingActivity: Boolean = false) {
        // The cast runs outside the try, so entry data whose startParams are not
        // ActivityStartParams throws ClassCastException to the caller instead of reaching the
        // fallback.
        val params = entryDataObject.startParams as ActivityStartParams
        // The intent is built once, before the try, so the fallback start reuses this same intent
        // and request code.
        val intent = getActivityIntent(currentActivity as Context, entryDataObject)

        // Any Exception thrown inside, whether from building the transition options or from either
        // start call, leads to one more plain start in the catch block. If that start also throws,
        // the exception propagates and the stack trace is never printed.
        try {
            // Shared-element options are built only for entries flagged for the transition API.
            // Any other entry ignores sharedViews.
            if (params.isTransitionApiAnimationActivity) {
                // Each shared view is paired with its own transitionName, so the target screen has
                // to use the same names for the transition to match. With null or empty
                // sharedViews, the spread array is empty and the bundle carries a scene transition
                // with no shared elements.
                val options = ActivityOptionsCompat.makeSceneTransitionAnimation(
                    currentActivity,
                    *(sharedViews?.map { Pair(it, it.transitionName) } ?: listOf()).toTypedArray()
                ).toBundle()
                // Passes the options bundle positionally, so the argument order must match the
                // BaseActivity overload that takes options before skipBlockTouchOnCallingActivity.
                currentActivity.startActivityForResult(
                    intent, params.requestCode, options, skipBlockTouchOnCallingActivity
                )

            } else {
                // Names the skipBlockTouchOnCallingActivity argument because the options argument
                // is left out on this path.
                currentActivity.startActivityForResult(
                    intent, params.requestCode, skipBlockTouchOnCallingActivity = skipBlockTouchOnCallingActivity
                )
            }

        } catch (e: Exception) {
            // Falls back to a start without transition options
            currentActivity.startActivityForResult(
                intent, params.requestCode, skipBlockTouchOnCallingActivity = skipBlockTouchOnCallingActivity
            )
            // Printing comes after the fallback start so a failure here still leaves the user on
            // the new screen.
            e.printStackTrace()
        }
    }

    /**
     * Maps a server-sent target type, plus its id and extra data, to the screen that should open.
     */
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

    /**
     * Params used when starting a [BaseControllerActivity].
     */
    class ActivityStartParams(
        /**
         * Class of Activity to start.
         */
        val activityClassName: Class<out BaseControllerActivity<*>>,
        /**
         * Whether the Activity is started with a transition API animation.
         */
        val isTransitionApiAnimationActivity: Boolean = false
    ) : ViewModelContainerStartParams {

        /**
         * Unique request code.
         */
        @JvmField
        val requestCode: Int = Navigation.getNextRequestCode()

        /**
         * Each entry is one fixed instance, so its requestCode is read from Navigation once and
         * every start through that entry carries that same code. Two entries naming the same
         * Activity class are still separate instances, each with its own requestCode field. Build
         * a new ActivityStartParams when a start needs its own code instead of reusing one of
         * these.
         */
        companion object {
            @JvmField val PORTFOLIO = ActivityStartParams(PortfolioActivity::class.java)

            /**
             * The second argument is given as true on this entry and on a number of others, and
             * left out everywhere else, where it defaults to false.
             */
            @JvmField val PORTFOLIO_PHOTO = ActivityStartParams(PortfolioPhotoActivity::class.java, true)

            @JvmField val PORTFOLIO_PHOTO_EDIT = ActivityStartParams(PortfolioPhotoEditActivity::class.java)

            @JvmField val IMAGE_CROP = ActivityStartParams(ImageCropActivity::class.java)

            @JvmField val REFERRAL = ActivityStartParams(ReferralActivity::class.java)

            @JvmField val REFERRAL_TERMS = ActivityStartParams(ReferralTermsActivity::class.java)

            @JvmField val REFERRAL_HELP = ActivityStartParams(ReferralHelpDialogActivity::class.java, true)

            @JvmField val VENUE_PHOTOS_AND_LOGO = ActivityStartParams(VenuePhotosAndLogoActivity::class.java)

            @JvmField val LOGO = ActivityStartParams(LogoActivity::class.java)

            @JvmField val COVER_PHOTO = ActivityStartParams(CoverPhotoActivity::class.java)

            @JvmField val VENUE_PHOTOS = ActivityStartParams(VenuePhotosActivity::class.java)

            @JvmField val VENUE_PHOTO = ActivityStartParams(VenuePhotoActivity::class.java, true)

            @JvmField val DIGITAL_FLYERS = ActivityStartParams(DigitalFlyersActivity::class.java)

            @JvmField val DIGITAL_FLYER_GROUPS = ActivityStartParams(DigitalFlyerGroupsActivity::class.java)

            @JvmField val DIGITAL_FLYER_TEXTS = ActivityStartParams(DigitalFlyerTextsActivity::class.java)

            @JvmField val DIGITAL_FLYER_REVIEW_TEXTS = ActivityStartParams(DigitalFlyerReviewTextsActivity::class.java)

            @JvmField val DIGITAL_FLYER_BACKGROUNDS = ActivityStartParams(DigitalFlyerBackgroundsActivity::class.java)

            @JvmField val DIGITAL_FLYER = ActivityStartParams(DigitalFlyerActivity::class.java)

            @JvmField val DIGITAL_FLYER_CROP = ActivityStartParams(DigitalFlyerCropActivity::class.java)

            @JvmField val DIGITAL_FLYER_CHANGE_BACKGROUND = ActivityStartParams(DigitalFlyerChangeBackgroundDialogActivity::class.java, true)

            @JvmField val DIGITAL_FLYER_SHARE = ActivityStartParams(DigitalFlyerShareActivity::class.java)

            @JvmField val PROMOTIONS = ActivityStartParams(PromotionsActivity::class.java)

            @JvmField val FLASH_SALE = ActivityStartParams(FlashSaleActivity::class.java)

            @JvmField val LAST_MINUTE = ActivityStartParams(LastMinuteActivity::class.java)

            @JvmField val HAPPY_HOURS_DAYS = ActivityStartParams(HappyHoursDaysActivity::class.java)

            @JvmField val HAPPY_HOURS = ActivityStartParams(HappyHoursActivity::class.java)

            /**
             * HAPPY_HOURS_DAYS and HAPPY_HOURS_DAYS_SELECTION are two different classes. The same
             * split exists for PEAK_HOURS_DAYS and PEAK_HOURS_DAYS_SELECTION.
             */
            @JvmField val HAPPY_HOURS_DAYS_SELECTION = ActivityStartParams(HappyHoursDaysSelectionActivity::class.java)

            @JvmField val PEAK_HOURS = ActivityStartParams(PeakHoursActivity::class.java)

            @JvmField val PEAK_HOURS_DAYS = ActivityStartParams(PeakHoursDaysActivity::class.java)

            @JvmField val PEAK_HOURS_DAYS_SELECTION = ActivityStartParams(PeakHoursDaysSelectionActivity::class.java)

            @JvmField val BOOST_ENABLE = ActivityStartParams(BoostEnableDialogActivity::class.java, true)

            @JvmField val BOOST_BLOCKED = ActivityStartParams(BoostBlockedActivity::class.java)

            @JvmField val BOOST = ActivityStartParams(BoostActivity::class.java)

            @JvmField val BOOST_DETAILS = ActivityStartParams(BoostDetailsActivity::class.java)

            @JvmField val BOOST_CLAIM = ActivityStartParams(BoostClaimActivity::class.java)

            @JvmField val BOOST_CLAIM_POLL_SELECTION = ActivityStartParams(BoostClaimPollSelectionActivity::class.java, true)

            @JvmField val BOOST_SUSPEND_PENDING = ActivityStartParams(BoostSuspendPendingActivity::class.java)

            @JvmField val BOOST_SUSPEND = ActivityStartParams(BoostSuspendDialogActivity::class.java, true)

            @JvmField val BOOST_SUSPEND_POLL = ActivityStartParams(BoostSuspendPollActivity::class.java)

            @JvmField val VENUE_CONTRACTORS = ActivityStartParams(VenueContractorsActivity::class.java)

            @JvmField val VENUE_EDIT = ActivityStartParams(VenueEditActivity::class.java)

            @JvmField val PROFILE_COMPLETENESS = ActivityStartParams(ProfileCompletenessActivity::class.java)

            @JvmField val PROFILE_COMPLETENESS_TIER = ActivityStartParams(ProfileCompletenessTierActivity::class.java)

            @JvmField val PROFILE_COMPLETENESS_FINISH_STEP = ActivityStartParams(ProfileCompletenessFinishStepDialogActivity::class.java, true)

            @JvmField val SUBSCRIPTION = ActivityStartParams(SubscriptionActivity::class.java)

            @JvmField val SUBSCRIPTION_SELECTION = ActivityStartParams(SubscriptionSelectionActivity::class.java)

            @JvmField val CUSTOMERS_MERGE_STEP_1 = ActivityStartParams(CustomersMergeStep1Activity::class.java)

            @JvmField val CUSTOMERS_MERGE_STEP_2 = ActivityStartParams(CustomersMergeStep2Activity::class.java)

            @JvmField val CUSTOMERS_MERGE_LIST = ActivityStartParams(CustomersMergeListActivity::class.java)

            @JvmField val CONTACT_US = ActivityStartParams(ContactUsDialogActivity::class.java, true)

            /**
             * The key is singular while the class it opens, StafferCommissionsActivity, is plural.
             */
            @JvmField val STAFFER_COMMISSION = ActivityStartParams(StafferCommissionsActivity::class.java)

            @JvmField val AMENITIES = ActivityStartParams(AmenitiesActivity::class.java)

            @JvmField val RESOURCE_TIME_OFFS_LIST = ActivityStartParams(ResourceTimeOffsListActivity::class.java)

            @JvmField val RESOURCE_TIME_OFFS_DETAILS = ActivityStartParams(ResourceTimeOffDetailsActivity::class.java)

            @JvmField val RESOURCE_TIME_OFFS_REASONS_AND_APPROVING = ActivityStartParams(ResourceTimeOffsReasonsAndApprovingActivity::class.java)

            @JvmField val WEBINAR_ATTEND = ActivityStartParams(WebinarAttendActivity::class.java)

            @JvmField val DIGITAL_FLYER_HASH_TAGS = ActivityStartParams(DigitalFlyerHashTagsActivity::class.java)

            @JvmField val TEXT_MESSAGES_PLANS = ActivityStartParams(TextMessagesPlansActivity::class.java)

            @JvmField val SELECT_REPORT_TIME_SPAN = ActivityStartParams(SelectReportTimeSpanActivity::class.java)

            @JvmField val SEND_REPORT = ActivityStartParams(SendReportActivity::class.java)

            @JvmField val POS_CHECKOUT_ADD_ITEM = ActivityStartParams(PosCheckoutAddItemActivity::class.java)

            @JvmField val POS_CHECKOUT_EDIT_ITEM = ActivityStartParams(PosCheckoutEditItemActivity::class.java)

            @JvmField val POS_CHECKOUT_COMMODITIES = ActivityStartParams(PosCheckoutCommoditiesActivity::class.java)

            @JvmField val POS_CHECKOUT_DISCOUNT = ActivityStartParams(PosCheckoutDiscountActivity::class.java)

            @JvmField val POS_CHECKOUT_OPEN_REGISTER = ActivityStartParams(PosCheckoutOpenRegisterActivity::class.java)

            @JvmField val STRIPE_ABOUT = ActivityStartParams(StripeAboutActivity::class.java)

            @JvmField val STRIPE_CONNECT_BLUETOOTH_READER = ActivityStartParams(StripeConnectBluetoothReaderActivity::class.java)

            @JvmField val STRIPE_CONNECT_INTERNET_READER = ActivityStartParams(StripeConnectInternetReaderActivity::class.java)

            @JvmField val STRIPE_CHOOSE_READER = ActivityStartParams(StripeChooseReaderActivity::class.java)

            /**
             * The key says SELECT_DEVICE, but the class it opens is
             * StripeChooseDeviceDialogActivity. It is a different entry and a different class from
             * STRIPE_CHOOSE_READER.
             */
            @JvmField val STRIPE_SELECT_DEVICE = ActivityStartParams(StripeChooseDeviceDialogActivity::class.java, true)

            @JvmField val STRIPE_DASHBOARD = ActivityStartParams(StripeDashboardActivity::class.java)

            /**
             * The key mentions a web view, but the class it opens is StripeKycActivity. That is
             * also a different class from STRIPE_KYC_RESULT and KYC_INTRO.
             */
            @JvmField val STRIPE_KYC_WEB_VIEW = ActivityStartParams(StripeKycActivity::class.java, true)

            @JvmField val STRIPE_ORDERING_WEB_VIEW = ActivityStartParams(StripeOrderingWebViewActivity::class.java)

            @JvmField val STRIPE_BLUETOOTH = ActivityStartParams(StripeBluetoothDialogActivity::class.java, true)

            @JvmField val STRIPE_UPDATE_AVAILABLE = ActivityStartParams(StripeUpdateAvailableActivity::class.java)

            @JvmField val STRIPE_DEBUG = ActivityStartParams(StripeDebugActivity::class.java)

            @JvmField val STRIPE_USE_READER = ActivityStartParams(StripeUseReaderDialogActivity::class.java, true)

            @JvmField val STRIPE_LOCATION = ActivityStartParams(StripeLocationDialogActivity::class.java, true)

            @JvmField val RADIO_BUTTON_PICK = ActivityStartParams(RadioButtonPickDialogActivity::class.java, true)

            @JvmField val DATE_PICKER = ActivityStartParams(DatePickerActivity::class.java)

            @JvmField val ADD_ONS_LIST = ActivityStartParams(AddOnsListActivity::class.java)

            @JvmField val ADD_ON = ActivityStartParams(AddOnActivity::class.java)

            @JvmField val APPOINTMENT_ADD_ONS = ActivityStartParams(AppointmentAddOnsActivity::class.java)

            @JvmField val POS_CHECKOUT_ADD_ON_QUANTITY = ActivityStartParams(PosCheckoutAddOnQuantityDialogActivity::class.java, true)

            @JvmField val TRANSACTION_RECEIPT = ActivityStartParams(TransactionReceiptActivity::class.java)

            @JvmField val BASKET_RECEIPT = ActivityStartParams(BasketReceiptActivity::class.java)

            @JvmField val POS_CHECKOUT_ADD_APPOINTMENT = ActivityStartParams(PosCheckoutAddAppointmentActivity::class.java)

            @JvmField val POS_CHECKOUT_ADD_COMMODITY = ActivityStartParams(PosCheckoutAddCommodityActivity::class.java)

            @JvmField val POS_CHECKOUT_ADD_AMOUNT = ActivityStartParams(PosCheckoutAddAmountActivity::class.java)

            /**
             * BUSINESS_BLOCKING_STATUS and BUSINESS_BLOCKING_STATUS_TRIAL name different classes
             * from the same package.
             */
            @JvmField val BUSINESS_BLOCKING_STATUS = ActivityStartParams(BusinessBlockingStatusActivity::class.java)

            /**
             * Despite the BUSINESS_ prefix, this key opens BoostBillingStatusActivity from the
             * billing package, not a class from businessblockingstatus. Search by class name, not
             * key name, when tracing where that screen is started.
             */
            @JvmField val BUSINESS_BILLING_BLOCKING_STATUS = ActivityStartParams(BoostBillingStatusActivity::class.java)

            @JvmField val FAST_PAYOUT_MAIN_SCREEN = ActivityStartParams(FastPayoutMainScreenActivity::class.java)

            /**
             * FAST_PAYOUTS_PAYOUT_DETAILS and FAST_PAYOUTS_DETAILS look alike but name two
             * different classes: FastPayoutsPayoutDetailsActivity and FastPayoutDetailsActivity.
             */
            @JvmField val FAST_PAYOUTS_PAYOUT_DETAILS = ActivityStartParams(FastPayoutsPayoutDetailsActivity::class.java)

            @JvmField val FAST_PAYOUTS_DETAILS = ActivityStartParams(FastPayoutDetailsActivity::class.java)

            @JvmField val FAST_PAYOUTS_DASHBOARD = ActivityStartParams(FastPayoutsDashboardActivity::class.java)

            @JvmField val FAST_PAYOUTS_ACCOUNT_DETAILS = ActivityStartParams(FastPayoutsAccountDetailsActivity::class.java)

            @JvmField val FAST_PAYOUTS_SETTINGS = ActivityStartParams(FastPayoutsSettingsActivity::class.java)

            @JvmField val PAYMENTS = ActivityStartParams(PaymentsActivity::class.java)

            /**
             * The singular key opens PaymentsTransactionsActivity. PAYMENTS_TRANSACTIONS_LIST, the
             * next entry, opens the separate PaymentsTransactionsListActivity.
             */
            @JvmField val PAYMENTS_TRANSACTION = ActivityStartParams(PaymentsTransactionsActivity::class.java)

            @JvmField val PAYMENTS_TRANSACTIONS_LIST = ActivityStartParams(PaymentsTransactionsListActivity::class.java)

            @JvmField val PAYMENTS_FISCAL_RECEIPTS = ActivityStartParams(PaymentsFiscalReceiptsActivity::class.java)

            @JvmField val STATS_AND_REPORTS = ActivityStartParams(StatsAndReportsActivity::class.java)

            @JvmField val STATS_AND_REPORTS_STAFFER = ActivityStartParams(StatsAndReportsStafferActivity::class.java)

            @JvmField val FISCAL_RECEIPT = ActivityStartParams(FiscalReceiptActivity::class.java)

            @JvmField val FISCAL_RECEIPT_SEND_OR_PRINT = ActivityStartParams(FiscalReceiptSendOrPrintActivity::class.java, true)

            @JvmField val FISCAL_RECEIPT_MORE = ActivityStartParams(FiscalReceiptMoreActivity::class.java, true)

            @JvmField val FRENCH_CERTIFICATION_TAX_INFO = ActivityStartParams(FrenchCertificationTaxInfoActivity::class.java, true)

            @JvmField val FRENCH_CERTIFICATION_SELECT_COUNTRY = ActivityStartParams(FrenchCertificationSelectCountryActivity::class.java, true)

            @JvmField val FISCAL_RECEIPT_CANCEL = ActivityStartParams(FiscalReceiptCancelActivity::class.java, true)

            @JvmField val PAYMENTS_AND_CHECKOUT = ActivityStartParams(PaymentsAndCheckoutActivity::class.java)

            @JvmField val POS_SETTINGS_TIPS = ActivityStartParams(PosSettingsTipsActivity::class.java)

            @JvmField val CHECKOUT_SETTINGS = ActivityStartParams(CheckoutSettingsActivity::class.java)

            @JvmField val POS_SETTINGS_TAX_RATES = ActivityStartParams(PosSettingsTaxRatesActivity::class.java)

            @JvmField val PAYMENT_METHODS = ActivityStartParams(PaymentMethodsActivity::class.java)

            /**
             * RESTRICTED_ACCESS and PAYMENTS_RESTRICTED_ACCESS are two separate classes that sit
             * side by side in the payments package.
             */
            @JvmField val RESTRICTED_ACCESS = ActivityStartParams(RestrictedAccessActivity::class.java)

            @JvmField val PAYMENTS_RESTRICTED_ACCESS = ActivityStartParams(PaymentsRestrictedAccessActivity::class.java)

            @JvmField val PAYMENTS_BALANCE = ActivityStartParams(PaymentsBalanceActivity::class.java)

            @JvmField val POS_REGISTERS = ActivityStartParams(PosRegistersActivity::class.java)

            @JvmField val POS_REGISTER_DETAILS = ActivityStartParams(PosRegisterDetailsActivity::class.java)

            @JvmField val PORTFOLIO_SELECT_PHOTO_CATEGORIES = ActivityStartParams(PortfolioSelectPhotoCategoriesActivity::class.java)

            /**
             * The multiple-photo and single-photo add flows are separate classes with separate
             * entries.
             */
            @JvmField val PORTFOLIO_NEW_PHOTO_MULTIPLE = ActivityStartParams(PortfolioMultiplePhotoAddActivity::class.java)

            @JvmField val PORTFOLIO_NEW_PHOTO_SINGLE = ActivityStartParams(PortfolioSinglePhotoAddActivity::class.java)

            @JvmField val COUNTRY_WAITLIST_STATUS = ActivityStartParams(CountryWaitlistStatusActivity::class.java)

            @JvmField val READER_NOT_FOUND = ActivityStartParams(ReaderNotFoundActivity::class.java)

            @JvmField val STRIPE_HINT_DIALOG = ActivityStartParams(StripeHintDialogActivity::class.java)

            @JvmField val SUBSCRIBE_TO_START_USING_FEATURE = ActivityStartParams(SubscribeToStartUsingFeatureActivity::class.java, true)

            @JvmField val QUAMERA_GIFT_CARDS_ABOUT = ActivityStartParams(QuameraGiftCardsAboutActivity::class.java)

            @JvmField val QUAMERA_GIFT_CARDS_WALKTHROUGH_DIALOG = ActivityStartParams(QuameraGiftCardsWalkthroughDialogActivity::class.java, true)

            @JvmField val QUAMERA_WALLET = ActivityStartParams(QuameraWalletActivity::class.java)

            @JvmField val QUAMERA_WALLET_BALANCE_SUMMARY = ActivityStartParams(QuameraWalletBalanceSummaryActivity::class.java, true)

            @JvmField val QUAMERA_WALLET_SETTINGS = ActivityStartParams(QuameraWalletSettingsActivity::class.java, true)

            @JvmField val QUAMERA_WALLET_DATE_SELECTOR = ActivityStartParams(QuameraWalletDateSelectorActivity::class.java, true)

            @JvmField val QUAMERA_WALLET_AMOUNT_SELECTOR = ActivityStartParams(QuameraWalletAmountSelectorActivity::class.java, true)

            @JvmField val STAFFER_PAYOUTS_INTRODUCTION = ActivityStartParams(StafferPayoutsIntroductionActivity::class.java)

            @JvmField val STAFFER_PAYOUTS_COMPLETE_VERIFICATION = ActivityStartParams(StafferPayoutsCompleteVerificationActivity::class.java)

            @JvmField val STAFFER_PAYOUTS_LEARN_MORE = ActivityStartParams(StafferPayoutsLearnMoreActivity::class.java)

            @JvmField val PAYMENT_FEATURE_STATUS = ActivityStartParams(PaymentFeatureStatusActivity::class.java)

            @JvmField val SELECTOR = ActivityStartParams(SelectorActivity::class.java)

            @JvmField val MULTI_CHOICE_SELECTOR = ActivityStartParams(MultiChoiceSelectorActivity::class.java, true)

            @JvmField val SELECT_OPTION_SHEET = ActivityStartParams(SelectOptionSheetActivity::class.java, true)

            @JvmField val SELECT_CUSTOMER = ActivityStartParams(SelectCustomerActivity::class.java)

            @JvmField val POS_TRANSACTION_STATUS = ActivityStartParams(PosTransactionStatusActivity::class.java)

            @JvmField val PAYMENT_REFUND = ActivityStartParams(PaymentRefundActivity::class.java)

            @JvmField val FORGOT_PASSWORD_STATUS = ActivityStartParams(ForgotPasswordStatusActivity::class.java)

            @JvmField val READERS_LIST = ActivityStartParams(ReadersListActivity::class.java)

            @JvmField val HELP_CENTER_COMMON = ActivityStartParams(HelpCenterCommonActivity::class.java)

            @JvmField val HELP_CENTER_ARTICLE_DETAILS = ActivityStartParams(HelpCenterArticleDetailsActivity::class.java)

            @JvmField val COMBO_SERVICE = ActivityStartParams(ComboServiceActivity::class.java)

            /**
             * The key is EDIT_VARIANT_FOR_COMBO, but the class it opens is
             * ComboServiceEditSelectedVariantActivity.
             */
            @JvmField val EDIT_VARIANT_FOR_COMBO = ActivityStartParams(ComboServiceEditSelectedVariantActivity::class.java)

            @JvmField val COMBOS_WITH_GIVEN_SERVICE = ActivityStartParams(CombosWithGivenServiceActivity::class.java)

            @JvmField val NO_SHOW_PROTECTION = ActivityStartParams(PosNoShowProtectionActivity::class.java)

            @JvmField val POS_CANCELLATION_POLICY = ActivityStartParams(PosCancellationPolicyActivity::class.java)

            @JvmField val POS_TRUSTED_CLIENT_SETTINGS = ActivityStartParams(PosTrustedClientsSettingsActivity::class.java)

            @JvmField val SERVICES_SETUP = ActivityStartParams(ServicesSetupActivity::class.java)

            @JvmField val SERVICE_NOTE_AND_QUESTIONS = ActivityStartParams(ServiceNoteAndQuestionsActivity::class.java)

            @JvmField val WEB_VIEW = ActivityStartParams(WebViewActivity::class.java)

            @JvmField val TWO_OPTIONS_PICKER = ActivityStartParams(TwoOptionsPickerActivity::class.java)

            @JvmField val APPOINTMENT_DISCOUNT_DETAILS = ActivityStartParams(AppointmentDiscountDetailsActivity::class.java)

            @JvmField val APPOINTMENT_SERVICE_DETAILS = ActivityStartParams(AppointmentServiceDetailsActivity::class.java)

            @JvmField val SERVICE_CATEGORY = ActivityStartParams(ServiceCategoryActivity::class.java)

            @JvmField val IMPORT_AND_INVITE = ActivityStartParams(ImportAndInviteCustomersActivity::class.java)

            @JvmField val IMPORT_AND_INVITE_PROMPT = ActivityStartParams(ImportAndInvitePromptActivity::class.java)

            @JvmField val SELECT_START_DATE = ActivityStartParams(SelectStartDateActivity::class.java)

            @JvmField val SELECT_END_DATE = ActivityStartParams(SelectEndDateActivity::class.java)

            @JvmField val SELECT_RESOURCE = ActivityStartParams(SelectResourceActivity::class.java)

            @JvmField val SELECT_SERVICE = ActivityStartParams(SelectServiceActivity::class.java)

            @JvmField val QUAMERA_AWARDS_INTRO = ActivityStartParams(QuameraAwardsIntroActivity::class.java)

            @JvmField val APPOINTMENT_EXISTING_CUSTOMER = ActivityStartParams(AppointmentExistingCustomerActivity::class.java)

            @JvmField val APPOINTMENT_NOTES_AND_QUESTIONS = ActivityStartParams(AppointmentNotesAndQuestionsActivity::class.java)

            @JvmField val CUSTOMER_ALREADY_EXISTS = ActivityStartParams(CustomerAlreadyExistsActivity::class.java)

            @JvmField val ONLINE_BOOKING = ActivityStartParams(OnlineBookingActivity::class.java)

            @JvmField val ONLINE_BOOKING_VISIBILITY_ERROR = ActivityStartParams(OnlineBookingVisibilityErrorDialogActivity::class.java, true)

            @JvmField val ONLINE_BOOKING_DISABLE_WARNING = ActivityStartParams(OnlineBookingDisableWarningDialogActivity::class.java, true)

            @JvmField val CONFIRM_WITH_SWITCH_DIALOG = ActivityStartParams(ConfirmWithSwitchDialogActivity::class.java, true)

            @JvmField val CUSTOMER_DETAILS = ActivityStartParams(CustomerDetailsActivity::class.java)

            @JvmField val SEARCH_CUSTOMER_BY_BOOKING = ActivityStartParams(SearchCustomerByBookingActivity::class.java)

            @JvmField val SELECT_CUSTOMERS_FOR_MESSAGE_BLAST = ActivityStartParams(SelectCustomersForMessageBlastActivity::class.java)

            @JvmField val CONFIRM_REMOVE_SERVICE = ActivityStartParams(ConfirmRemoveServiceDialogActivity::class.java, true)

            @JvmField val SERVICES = ActivityStartParams(ServicesActivity::class.java)

            @JvmField val CHOOSE_OPTION_DIALOG = ActivityStartParams(ChooseOptionDialogActivity::class.java, true)

            @JvmField val HINT_DIALOG = ActivityStartParams(HintDialogActivity::class.java, true)

            @JvmField val ADDRESS = ActivityStartParams(AddressActivity::class.java)

            @JvmField val PRIVACY_AGREEMENTS = ActivityStartParams(PrivacyAgreementsActivity::class.java)

            @JvmField val PRIVACY_SETTINGS = ActivityStartParams(PrivacySettingsActivity::class.java)

            @JvmField val BUSINESS_NAME_AND_INFO = ActivityStartParams(BusinessNameAndInfoActivity::class.java)

            @JvmField val JUMPSTART_CHALLENGE = ActivityStartParams(JumpstartChallengeActivity::class.java)

            @JvmField val JUMPSTART_MORE_DETAILS = ActivityStartParams(JumpstartMoreDetailsActivity::class.java, true)

            @JvmField val SUBSCRIPTION_OFFLINE_MIGRATION_DIALOG = ActivityStartParams(SubscriptionOfflineMigrationDialogActivity::class.java, true)

            @JvmField val SUBSCRIPTION_HARD_SWITCH_OFFLINE_MIGRATION = ActivityStartParams(SubscriptionHardSwitchOfflineMigrationActivity::class.java, true)

            @JvmField val WALKTHROUGH_INTRO = ActivityStartParams(WalkthroughIntroActivity::class.java, true)

            @JvmField val WALKTHROUGH_CONFIRM_DIALOG = ActivityStartParams(WalkthroughConfirmDialogActivity::class.java, true)

            @JvmField val WALKTHROUGH_CATEGORIES = ActivityStartParams(WalkthroughCategoriesActivity::class.java)

            @JvmField val WALKTHROUGH_SIMPLE_STEP_SUCCESS = ActivityStartParams(WalkthroughSimpleStepSuccessActivity::class.java)

            @JvmField val WALKTHROUGH_COMPLETED = ActivityStartParams(WalkthroughCompletedActivity::class.java)

            @JvmField val WALKTHROUGH_PROFILE_PREVIEW_SUCCESS = ActivityStartParams(WalkthroughProfilePreviewSuccessActivity::class.java)

            @JvmField val VARIANTS_PER_STAFFER = ActivityStartParams(VariantsPerStafferActivity::class.java)

            @JvmField val ACTIVATION_BCR_SPLASH_DIALOG = ActivityStartParams(ActivationAndVersionBCRSplashDialogActivity::class.java, true)

            @JvmField val TRY_BCR_SPLASH_DIALOG = ActivityStartParams(TryBCRSplashDialogActivity::class.java, true)

            @JvmField val LANGUAGE = ActivityStartParams(LanguageActivity::class.java)

            @JvmField val SETTINGS = ActivityStartParams(SettingsActivity::class.java)

            @JvmField val GIFT_CARDS = ActivityStartParams(GiftCardsActivity::class.java)

            @JvmField val GIFT_CARDS_MENU = ActivityStartParams(GiftCardsMenuActivity::class.java)

            @JvmField val GIFT_CARD_EDIT = ActivityStartParams(GiftCardEditActivity::class.java)

            @JvmField val GIFT_CARD_TEMPLATE = ActivityStartParams(GiftCardTemplateActivity::class.java)

            @JvmField val GIFT_CARDS_ORDERS = ActivityStartParams(GiftCardsOrdersActivity::class.java)

            @JvmField val GIFT_CARD_BACKGROUND_SELECTION = ActivityStartParams(GiftCardBackgroundSelectionActivity::class.java, true)

            @JvmField val GIFT_CARDS_PURCHASE_METHODS = ActivityStartParams(GiftCardsPurchaseMethodsActivity::class.java)

            @JvmField val GIFT_CARDS_PURCHASE_METHODS_PROMO = ActivityStartParams(GiftCardsPurchaseMethodsPromoActivity::class.java, true)

            @JvmField val CONFIRM_DIALOG = ActivityStartParams(ConfirmDialogActivity::class.java, true)

            @JvmField val CONSENT_DIALOG = ActivityStartParams(ConsentDialogActivity::class.java, true)

            @JvmField val QUAMERA_PAY_ABOUT = ActivityStartParams(QuameraPayAboutActivity::class.java)

            @JvmField val MARKETING_QUAMERA_PAY = ActivityStartParams(QuameraPayMarketingActivity::class.java, true)

            /**
             * ENABLE_QUAMERA_PAY and ENABLE_QUAMERA_PAY_SIMPLE open two distinct activities. Neither
             * entry passes the second argument.
             */
            @JvmField val ENABLE_QUAMERA_PAY = ActivityStartParams(EnableQuameraPayActivity::class.java)

            @JvmField val ENABLE_QUAMERA_PAY_SIMPLE = ActivityStartParams(EnableQuameraPaySimpleActivity::class.java)

            @JvmField val PRILEDEX = ActivityStartParams(PriledexActivity::class.java)

            @JvmField val POLICY_SETUP = ActivityStartParams(PolicySetupActivity::class.java)

            @JvmField val POLICIES_AND_SAFETY = ActivityStartParams(PoliciesAndSafetyActivity::class.java)

            @JvmField val ONE_OF_TWO_SELECTION = ActivityStartParams(OneOfTwoSelectionActivity::class.java)

            @JvmField val EDIT_EXPIRATION_DATE = ActivityStartParams(EditExpirationDateActivity::class.java)

            @JvmField val LOYALTY_PROGRAM_NAVIGATOR = ActivityStartParams(LoyaltyProgramNavigatorActivity::class.java)

            @JvmField val LOYALTY_PROGRAM = ActivityStartParams(LoyaltyProgramActivity::class.java)

            @JvmField val LOYALTY_PROGRAM_INITIAL = ActivityStartParams(LoyaltyProgramInitialActivity::class.java)

            @JvmField val LOYALTY_PROGRAM_SETTINGS = ActivityStartParams(LoyaltyProgramSettingsActivity::class.java)

            @JvmField val LOYALTY_CARD_DEADLINE = ActivityStartParams(LoyaltyCardDeadlineActivity::class.java)

            @JvmField val LOYALTY_CARD_DESIGN = ActivityStartParams(LoyaltyCardDesignActivity::class.java)

            @JvmField val LOYALTY_CARDS = ActivityStartParams(LoyaltyCardsActivity::class.java)

            @JvmField val LOYALTY_MANAGE_CARDS = ActivityStartParams(LoyaltyManageCardsActivity::class.java)

            @JvmField val LOYALTY_CARD_DETAILS = ActivityStartParams(LoyaltyCardDetailsActivity::class.java)

            @JvmField val LOYALTY_CARD_ADD_EDIT = ActivityStartParams(LoyaltyCardAddEditActivity::class.java)

            @JvmField val LOYALTY_CARD_EXPIRATION = ActivityStartParams(LoyaltyCardExpirationActivity::class.java)

            @JvmField val SERVICE_TYPES = ActivityStartParams(ServiceTypesActivity::class.java, true)

            @JvmField val SERVICE_TYPE_ASSIGNMENT = ActivityStartParams(ServiceTypeAssignmentActivity::class.java)

            @JvmField val SHARE_PROFILE = ActivityStartParams(ShareProfileActivity::class.java)

            @JvmField val CUSTOM_TIP_SELECTION = ActivityStartParams(CustomTipSelectionActivity::class.java)

            @JvmField val REVIEWS = ActivityStartParams(ReviewsActivity::class.java)

            @JvmField val DEBUG_FEATURE_FLAGS = ActivityStartParams(DebugFeatureFlagsActivity::class.java)

            /**
             * The key is singular while the class it opens, DebugAnalyticsEventsActivity, is
             * plural.
             */
            @JvmField val DEBUG_ANALYTICS_EVENT = ActivityStartParams(DebugAnalyticsEventsActivity::class.java)

            @JvmField val DEBUG_EXPERIMENTS = ActivityStartParams(DebugExperimentsActivity::class.java)

            @JvmField val APPOINTMENT_GROUP_BOOKING = ActivityStartParams(AppointmentGroupBookingActivity::class.java)

            @JvmField val APPOINTMENT_DETAILS = ActivityStartParams(AppointmentDetailsActivity::class.java)

            @JvmField val APPOINTMENT_EDIT = ActivityStartParams(AppointmentEditActivity::class.java)

            @JvmField val ONLINE_BOOKING_INSTAGRAM = ActivityStartParams(OnlineBookingInstagramActivity::class.java)

            @JvmField val STRIPE_ACCOUNT_DETAILS = ActivityStartParams(StripeAccountDetailsActivity::class.java)

            @JvmField val STRIPE_ADD_PAYOUT_CARD = ActivityStartParams(StripeAddPayoutCardActivity::class.java, true)

            @JvmField val STRIPE_ADD_PAYOUT_BANK_ACCOUNT = ActivityStartParams(StripeAddPayoutBankAccountActivity::class.java, true)

            @JvmField val KYC_INTRO = ActivityStartParams(KycIntroActivity::class.java)

            @JvmField val STRIPE_PAYOUT_SETTINGS = ActivityStartParams(StripePayoutSettingsActivity::class.java)

            @JvmField val STRIPE_ADD_PAYOUT_METHOD = ActivityStartParams(StripeAddPayoutMethodActivity::class.java, true)

            @JvmField val STRIPE_KYC_RESULT = ActivityStartParams(StripeKycResultActivity::class.java)

            @JvmField val STRIPE_PAYOUT_METHOD_DETAILS = ActivityStartParams(StripePayoutMethodDetailsActivity::class.java, true)

            @JvmField val STRIPE_ACCOUNT_VERIFICATION = ActivityStartParams(StripeAccountVerificationActivity::class.java)

            @JvmField val STRIPE_ADD_PAYOUT_DETAILS = ActivityStartParams(StripeAddPayoutDetailsActivity::class.java, true)

            @JvmField val MARKDOWN_EDITOR_DIALOG = ActivityStartParams(MarkdownEditorDialogActivity::class.java, true)

            @JvmField val PORTFOLIO_INSTAGRAM_NAVIGATOR = ActivityStartParams(PortfolioInstagramNavigatorActivity::class.java)

            @JvmField val PORTFOLIO_INSTAGRAM_LOGIN = ActivityStartParams(PortfolioInstagramLoginActivity::class.java, true)

            @JvmField val PORTFOLIO_INSTAGRAM_PICKER = ActivityStartParams(PortfolioInstagramPickerActivity::class.java, true)

            @JvmField val PORTFOLIO_INSTAGRAM_UPLOAD = ActivityStartParams(PortfolioInstagramUploadActivity::class.java, true)

            @JvmField val BLAST_TEMPLATES = ActivityStartParams(BlastTemplatesActivity::class.java)

            @JvmField val CONSENT = ActivityStartParams(ConsentActivity::class.java, true)

            @JvmField val CALENDAR_IMPORT = ActivityStartParams(CalendarImportActivity::class.java)

            @JvmField val CALENDAR_IMPORT_EVENTS = ActivityStartParams(CalendarImportEventsActivity::class.java, true)

            @JvmField val CALENDAR_IMPORT_NEED_HELP_DIALOG = ActivityStartParams(CalendarImportNeedHelpDialogActivity::class.java, true)

            @JvmField val CALENDAR_COLOR_SCHEME = ActivityStartParams(CalendarColorSchemeActivity::class.java)

            @JvmField val CALENDAR_FILTER = ActivityStartParams(CalendarFilterActivity::class.java, true)

            @JvmField val CALENDAR_SETTINGS = ActivityStartParams(CalendarSettingsActivity::class.java, true)

            @JvmField val POLL = ActivityStartParams(PollActivity::class.java)

            @JvmField val ONBOARDING_OTHERS_APPS_POLL = ActivityStartParams(OnBoardingOtherAppsPollActivity::class.java)

            @JvmField val POS_CHECKOUT_SELECT_PAYMENT_METHOD = ActivityStartParams(PosCheckoutSelectPaymentMethodActivity::class.java)

            @JvmField val POS_SPLIT_PAYMENT_CHECKOUT = ActivityStartParams(SplitPaymentCheckoutActivity::class.java)

            @JvmField val VOUCHER_REDEEM = ActivityStartParams(VoucherRedeemActivity::class.java)

            @JvmField val VOUCHER_DETAILS = ActivityStartParams(VoucherDetailsActivity::class.java)

            @JvmField val CONFIRM_MESSAGE_BLAST_SENDING_DIALOG = ActivityStartParams(ConfirmMessageBlastSendingDialogActivity::class.java, true)

            @JvmField val STRIPE_TAP_TO_PAY_DASHBOARD = ActivityStartParams(StripeTapToPayDashboardActivity::class.java)

            @JvmField val STRIPE_TAP_TO_PAY_CELEBRATE_DIALOG = ActivityStartParams(StripeTapToPayCelebrateDialogActivity::class.java, true)

            @JvmField val PAYMENTS_SPLASH = ActivityStartParams(PaymentsSplashActivity::class.java, true)

            /**
             * PRIVACY_ACCOUNT_DELETION opens PrivacyAccountDeletionActivity from the privacy
             * package. ACCOUNT_DELETION further down opens a different class,
             * AccountDeletionActivity from the accountdeletion package.
             */
            @JvmField val PRIVACY_ACCOUNT_DELETION = ActivityStartParams(PrivacyAccountDeletionActivity::class.java)

            @JvmField val PRIVACY = ActivityStartParams(PrivacyActivity::class.java)

            @JvmField val WEB_VIEW_CONSENT = ActivityStartParams(WebViewConsentActivity::class.java, true)

            @JvmField val SELECT_COUNTRY = ActivityStartParams(SelectCountryActivity::class.java)

            @JvmField val POS_SETTINGS_EDIT_RATES = ActivityStartParams(PosSettingsEditRatesActivity::class.java)

            @JvmField val REFERRAL_SPLASH = ActivityStartParams(ReferralSplashActivity::class.java)

            @JvmField val STAFFERS = ActivityStartParams(StaffersActivity::class.java)

            @JvmField val STAFFER = ActivityStartParams(StafferActivity::class.java)

            @JvmField val ECOMMERCE_HINT = ActivityStartParams(EcommerceHintActivity::class.java, true)

            @JvmField val CREATE_PASSWORD = ActivityStartParams(CreatePasswordActivity::class.java)

            @JvmField val ON_BOARDING_SELECT_CATEGORY = ActivityStartParams(OnBoardingSelectCategoryActivity::class.java)

            @JvmField val CREATE_ACCOUNT_AND_BUSINESS = ActivityStartParams(CreateAccountAndBusinessActivity::class.java)

            @JvmField val PERSONAL_SETTINGS = ActivityStartParams(PersonalSettingsActivity::class.java)

            @JvmField val SIGN_IN_METHODS = ActivityStartParams(SignInMethodsActivity::class.java)

            /**
             * The BLIK code input has one class for checkout and another,
             * BlikCodeInputAppointmentDepositActivity, for appointment deposits.
             */
            @JvmField val BLIK_CODE_CHECKOUT = ActivityStartParams(BlikCodeInputCheckoutActivity::class.java)

            @JvmField val BLIK_CODE_APPOINTMENT_DEPOSIT = ActivityStartParams(BlikCodeInputAppointmentDepositActivity::class.java)

            @JvmField val BLIK_PAYMENT_STATUS = ActivityStartParams(BlikPaymentStatusActivity::class.java)

            @JvmField val BOOKING_SETTINGS = ActivityStartParams(BookingSettingsActivity::class.java)

            @JvmField val ONBOARDING_SERVICE = ActivityStartParams(OnboardingServiceActivity::class.java)

            @JvmField val BUSINESS_BLOCKING_STATUS_TRIAL = ActivityStartParams(BusinessBlockingStatusTrialActivity::class.java)

            @JvmField val ACCOUNT_DELETION = ActivityStartParams(AccountDeletionActivity::class.java)

            @JvmField val PROMOTE_AUTO_BOOKING_MODE_DIALOG = ActivityStartParams(PromoteAutoBookingModeDialogActivity::class.java, true)

            @JvmField val KYC_INTRO_NAVIGATOR = ActivityStartParams(KycIntroNavigatorActivity::class.java)

            @JvmField val BUSINESS_TYPE_SELECTION = ActivityStartParams(BusinessTypeSelectionActivity::class.java)

            @JvmField val PROMOTE_NO_SHOW_PROTECTION_SPLASH = ActivityStartParams(PromoteNoShowProtectionSplashActivity::class.java)

            @JvmField val TWO_FACTOR_AUTHORIZATION = ActivityStartParams(TwoFactorAuthorizationActivity::class.java, true)

            @JvmField val TWO_FACTOR_AUTHORIZATION_VERIFICATION = ActivityStartParams(TwoFactorAuthorizationVerificationActivity::class.java, true)

            @JvmField val ON_BOARDING_SHARE_PROFILE = ActivityStartParams(OnBoardingShareProfileActivity::class.java)

            @JvmField val TRIAL_EXTENSION_SURVEY = ActivityStartParams(TrialExtensionSurveyActivity::class.java)

            @JvmField val CUSTOMER_ADD = ActivityStartParams(CustomerAddActivity::class.java)

            @JvmField val FAKE_DOOR_SHEET = ActivityStartParams(FakeDoorSheetActivity::class.java, true)

            @JvmField val ON_BOARDING_SERVICES = ActivityStartParams(OnBoardingServicesActivity::class.java)

            @JvmField val ECOMMERCE = ActivityStartParams(EcommerceActivity::class.java)

            @JvmField val ONLINE_BOOKING_FACEBOOK = ActivityStartParams(OnlineBookingFacebookActivity::class.java)

            @JvmField val ONLINE_BOOKING_WEBSITE = ActivityStartParams(OnlineBookingWebsiteActivity::class.java)

            @JvmField val LOGGED_IN_USER_NAVIGATOR = ActivityStartParams(LoggedInUserNavigatorActivity::class.java)

            @JvmField val INPUT_SHEET = ActivityStartParams(InputSheetActivity::class.java, true)

            @JvmField val BLAST_TEMPLATE_DETAILS_EDIT = ActivityStartParams(BlastTemplateDetailsEditActivity::class.java)

            @JvmField val ONLINE_BOOKING_GOOGLE = ActivityStartParams(OnlineBookingGoogleActivity::class.java)

            @JvmField val MAINTENANCE_MODE = ActivityStartParams(MaintenanceModeActivity::class.java)

            @JvmField val WELCOME = ActivityStartParams(WelcomeActivity::class.java)

            @JvmField val FORGOT_PASSWORD = ActivityStartParams(ForgotPasswordActivity::class.java)

            @JvmField val KEYED_IN_PAYMENT = ActivityStartParams(KeyedInPaymentActivity::class.java)

            @JvmField val KEYED_IN_PAYMENT_STATUS = ActivityStartParams(KeyedInPaymentStatusActivity::class.java, true)

            @JvmField val COLLECT_DEPOSIT_AMOUNT = ActivityStartParams(CollectDepositAmountActivity::class.java)

            @JvmField val APPOINTMENT_DEPOSIT_STATUS = ActivityStartParams(AppointmentDepositStatusActivity::class.java, true)

            @JvmField val NOTIFICATIONS = ActivityStartParams(NotificationsActivity::class.java)

            @JvmField val NOTIFICATIONS_FILTER = ActivityStartParams(NotificationsFilterActivity::class.java, true)

            @JvmField val SERVICES_HINTS = ActivityStartParams(ServicesHintsActivity::class.java, true)

            @JvmField val ACTIVATE_BUSINESS_NAVIGATOR = ActivityStartParams(ActivateBusinessNavigatorActivity::class.java)

            @JvmField val NO_SHOW_PROTECTION_RULES = ActivityStartParams(NoShowProtectionRulesActivity::class.java)

            @JvmField val NO_SHOW_PROTECTION_SERVICES = ActivityStartParams(NoShowProtectionServicesActivity::class.java)

            @JvmField val NO_SHOW_PROTECTION_RULE_EDITOR = ActivityStartParams(NoShowProtectionRuleEditorActivity::class.java)

            @JvmField val GOOGLE_BUSINESS_PROFILE_START = ActivityStartParams(GoogleBusinessProfileStartActivity::class.java)

            @JvmField val GOOGLE_BUSINESS_PROFILE_ACCOUNTS = ActivityStartParams(GoogleBusinessProfileAccountsActivity::class.java)

            @JvmField val GOOGLE_BUSINESS_PROFILE_NO_LOCATION = ActivityStartParams(GoogleBusinessProfileNoLocationActivity::class.java)

            @JvmField val GOOGLE_BUSINESS_PROFILE_LOCATIONS = ActivityStartParams(GoogleBusinessProfileLocationsActivity::class.java)

            @JvmField val GOOGLE_BUSINESS_PROFILE_LOCATION_ADD = ActivityStartParams(GoogleBusinessProfileLocationAddActivity::class.java)

            @JvmField val GOOGLE_BUSINESS_PROFILE_LOCATION_UPDATE = ActivityStartParams(GoogleBusinessProfileLocationUpdateActivity::class.java)

            @JvmField val GOOGLE_BUSINESS_PROFILE_LOCATION_STATUS = ActivityStartParams(GoogleBusinessProfileLocationStatusActivity::class.java)

            @JvmField val GOOGLE_BUSINESS_PROFILE_MANUAL_VERIFICATION = ActivityStartParams(GoogleBusinessProfileManualVerificationActivity::class.java)

            @JvmField val GOOGLE_BUSINESS_PROFILE_MANUAL_VERIFICATION_CODE = ActivityStartParams(GoogleBusinessProfileManualVerificationCodeActivity::class.java)

            @JvmField val BUSINESS_LOCATION_TYPE = ActivityStartParams(BusinessLocationTypeActivity::class.java)

            @JvmField val ONBOARDING_MAP_SPLASH = ActivityStartParams(OnBoardingMapSplashActivity::class.java)

            @JvmField val ADDRESS_HINTS = ActivityStartParams(AddressHintsActivity::class.java)

            @JvmField val CUSTOMER_ADDRESS_HINTS = ActivityStartParams(CustomerAddressHintsActivity::class.java)

            @JvmField val SERVICE_NO_SHOW_PROTECTION = ActivityStartParams(ServiceNoShowProtectionActivity::class.java)

            @JvmField val JOIN_OR_LEAVE_VENUE = ActivityStartParams(JoinOrLeaveVenueActivity::class.java)

            @JvmField val POS_SETTINGS_RECEIPT_FOOTER = ActivityStartParams(PosSettingsReceiptFooterActivity::class.java)

            @JvmField val STAFFER_DELETE_WITH_SERVICES_DIALOG = ActivityStartParams(StafferDeleteWithServicesDialogActivity::class.java, true)

            @JvmField val CONFIRM_ADDRESS = ActivityStartParams(ConfirmAddressActivity::class.java)

            @JvmField val STAFFER_APPOINTMENTS_REASSIGNMENT = ActivityStartParams(StafferAppointmentsReassignmentActivity::class.java)

            @JvmField val STAFFER_ACCESS_LEVEL = ActivityStartParams(StafferAccessLevelActivity::class.java)

            @JvmField val BUSINESS_LOCATION = ActivityStartParams(BusinessLocationActivity::class.java)

            @JvmField val PROFILE_PREVIEW = ActivityStartParams(ProfilePreviewActivity::class.java)

            @JvmField val TRAVELING_FEE = ActivityStartParams(TravelingFeeActivity::class.java)

            @JvmField val PLATFORM_FEE_SETTINGS = ActivityStartParams(PlatformFeeSettingsActivity::class.java)

            @JvmField val LOGIN_OR_SIGN_UP = ActivityStartParams(LoginOrSignUpActivity::class.java)

            @JvmField val WORKING_HOURS_COPY = ActivityStartParams(WorkingHoursCopyActivity::class.java, true)

            @JvmField val STAFFER_PERMISSIONS_OVERRIDE = ActivityStartParams(StafferPermissionsOverrideActivity::class.java)

            @JvmField val DURATION = ActivityStartParams(DurationActivity::class.java)

            @JvmField val WORKING_HOURS = ActivityStartParams(WorkingHoursActivity::class.java)

            @JvmField val PROFILE_EDIT = ActivityStartParams(ProfileEditActivity::class.java)

            /**
             * The key name and the class do not match. This entry opens
             * NoShowProtectionSplashActivity. PROMOTE_NO_SHOW_PROTECTION_SPLASH is a separate
             * entry for PromoteNoShowProtectionSplashActivity, so editing one leaves the other
             * untouched.
             */
            @JvmField val DEPOSIT_VALUE_SPLASH = ActivityStartParams(NoShowProtectionSplashActivity::class.java)

            /**
             * CALENDAR_WAITLIST_OLD and CALENDAR_WAITLIST below name two different classes. They
             * also differ in the second argument, which is true only here. A change to one of them
             * does not carry over to the other.
             */
            @JvmField val CALENDAR_WAITLIST_OLD = ActivityStartParams(CalendarWaitlistActivityOld::class.java, true)

            @JvmField val CALENDAR_WAITLIST = ActivityStartParams(CalendarWaitlistActivity::class.java)

            @JvmField val PLATFORM_FEE_SPLASH = ActivityStartParams(PlatformFeeSplashActivity::class.java, true)

            @JvmField val STAFFER_WORK_SCHEDULE = ActivityStartParams(StafferWorkScheduleActivity::class.java)

            @JvmField val SERVICES_AND_ADD_ONS = ActivityStartParams(ServicesAndAddOnsActivity::class.java)

            @JvmField val SMS_CODE_VERIFICATION = ActivityStartParams(SmsCodeVerificationActivity::class.java)

            /**
             * This key and the next one end in _ACTIVITY, unlike every other key in the table.
             * Callers must use these full names.
             */
            @JvmField val SELECT_START_AND_END_TIME_ACTIVITY = ActivityStartParams(SelectStartAndEndTimeActivity::class.java)

            @JvmField val SELECT_BREAK_START_AND_END_TIME_ACTIVITY = ActivityStartParams(SelectBreakStartAndEndTimeActivity::class.java)

            @JvmField val IMPORT_OR_SUGGEST_SERVICES = ActivityStartParams(ImportOrSuggestServicesActivity::class.java, true)

            @JvmField val COPILOT = ActivityStartParams(CopilotActivity::class.java, true)

            @JvmField val CANCELLATION_WINDOW_UPDATE_SPLASH = ActivityStartParams(CancellationWindowUpdateSplashActivity::class.java)
        }
    }

    /**
     * Plain class, so two instances with the same fragment and tab are still unequal; compare
     * against the constants by reference.
     */
    class FragmentStartParams(val fragmentClassName: Class<out BaseViewModelFragment<*>>, val menuItem: TabBarView.Tab) : ViewModelContainerStartParams {

        companion object {
            val CALENDAR = FragmentStartParams(CalendarFragment::class.java, TabBarView.Tab.Appointments)
            val MARKETING = FragmentStartParams(MarketingFragment::class.java, TabBarView.Tab.Marketing)
            /**
             * Shares the Marketing tab with MARKETING, so the tab alone does not tell which
             * fragment is shown.
             */
            val MARKETING_GROUPED = FragmentStartParams(MarketingGroupedFragment::class.java, TabBarView.Tab.Marketing)
            val CUSTOMERS = FragmentStartParams(CustomersFragment::class.java, TabBarView.Tab.Customers)
            val PROFILE = FragmentStartParams(ProfileFragment::class.java, TabBarView.Tab.Profile)
            /**
             * Shares the Profile tab with PROFILE, so the tab alone does not tell which fragment
             * is shown.
             */
            val PROFILE_REDESIGN = FragmentStartParams(ProfileRedesignFragment::class.java, TabBarView.Tab.Profile)
        }
    }

    /**
     * These codes must stay distinct from each other and from any other request code, or results
     * from the different flows get mixed up.
     */
    object StaticRequestCodes {
        const val GOOGLE_AUTH_HINT = 216
        const val GOOGLE_AUTH_SIGN_IN = 252
        const val GOOGLE_AUTH_BUSINESS_PROFILE = 253
    }
}
