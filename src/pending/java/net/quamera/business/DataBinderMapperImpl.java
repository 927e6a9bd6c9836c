package net.quamera.business;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import net.quamera.business.databinding.ActivityAddOnBindingImpl;
import net.quamera.business.databinding.ActivityAddOnsListBindingImpl;
import net.quamera.business.databinding.ActivityAddressBindingImpl;
import net.quamera.business.databinding.ActivityAddressHintsBindingImpl;
import net.quamera.business.databinding.ActivityAddressInputWithHintsBindingImpl;
import net.quamera.business.databinding.ActivityAdvancedOptionsBindingImpl;
import net.quamera.business.databinding.ActivityAmenitiesBindingImpl;
import net.quamera.business.databinding.ActivityApacheLicenceBindingImpl;
import net.quamera.business.databinding.ActivityAppointmentAddOnsBindingImpl;
import net.quamera.business.databinding.ActivityAppointmentDetailsBindingImpl;
import net.quamera.business.databinding.ActivityAppointmentDiscountDetailsBindingImpl;
import net.quamera.business.databinding.ActivityAppointmentEditBindingImpl;
import net.quamera.business.databinding.ActivityAppointmentExistingCustomerBindingImpl;
import net.quamera.business.databinding.ActivityAppointmentNotesAndQuestionsBindingImpl;
import net.quamera.business.databinding.ActivityAppointmentRepeatingSettingsBindingImpl;
import net.quamera.business.databinding.ActivityAppointmentResourceCalendarPreviewBindingImpl;
import net.quamera.business.databinding.ActivityAppointmentServiceDetailsBindingImpl;
import net.quamera.business.databinding.ActivityBlastSelectImageBindingImpl;
import net.quamera.business.databinding.ActivityBlastSelectRecipientsBindingImpl;
import net.quamera.business.databinding.ActivityBlastTemplateDetailsBindingImpl;
import net.quamera.business.databinding.ActivityBlastTemplateGroupBindingImpl;
import net.quamera.business.databinding.ActivityBoostBlockedBindingImpl;
import net.quamera.business.databinding.ActivityBoostDetailsBindingImpl;
import net.quamera.business.databinding.ActivityBoostSuspendPendingBindingImpl;
import net.quamera.business.databinding.ActivityBoostSuspendPollBindingImpl;
import net.quamera.business.databinding.ActivityBusinessBlockingStatusBindingImpl;
import net.quamera.business.databinding.ActivityBusinessDetailsBindingImpl;
import net.quamera.business.databinding.ActivityBusinessLocationBindingImpl;
import net.quamera.business.databinding.ActivityBusinessLocationMapBindingImpl;
import net.quamera.business.databinding.ActivityComboServiceBindingImpl;
import net.quamera.business.databinding.ActivityComboServiceEditSelectedVariantBindingImpl;
import net.quamera.business.databinding.ActivityCombosWithGivenServiceBindingImpl;
import net.quamera.business.databinding.ActivityConfirmWithSwitchDialogBindingImpl;
import net.quamera.business.databinding.ActivityConnectionLogBindingImpl;
import net.quamera.business.databinding.ActivityConnectionLogsBindingImpl;
import net.quamera.business.databinding.ActivityCountryNotAvailableBindingImpl;
import net.quamera.business.databinding.ActivityCustomFormBindingImpl;
import net.quamera.business.databinding.ActivityCustomFormCreatorBindingImpl;
import net.quamera.business.databinding.ActivityCustomFormFieldBindingImpl;
import net.quamera.business.databinding.ActivityCustomFormSignatureBindingImpl;
import net.quamera.business.databinding.ActivityCustomFormsBindingImpl;
import net.quamera.business.databinding.ActivityCustomerAlreadyExistsBindingImpl;
import net.quamera.business.databinding.ActivityCustomerDetailsBindingImpl;
import net.quamera.business.databinding.ActivityCustomerDiscoundAndTrustedBindingImpl;
import net.quamera.business.databinding.ActivityCustomerHashTagsBindingImpl;
import net.quamera.business.databinding.ActivityCustomersMergeListBindingImpl;
import net.quamera.business.databinding.ActivityCustomersMergeStep1BindingImpl;
import net.quamera.business.databinding.ActivityCustomersMergeStep2BindingImpl;
import net.quamera.business.databinding.ActivityDebugPanelBindingImpl;
import net.quamera.business.databinding.ActivityDigitalFlyerBackgroundsBindingImpl;
import net.quamera.business.databinding.ActivityDigitalFlyerBindingImpl;
import net.quamera.business.databinding.ActivityDigitalFlyerCropBindingImpl;
import net.quamera.business.databinding.ActivityDigitalFlyerGroupsBindingImpl;
import net.quamera.business.databinding.ActivityDigitalFlyerHashTagsBindingImpl;
import net.quamera.business.databinding.ActivityDigitalFlyerReviewTextsBindingImpl;
import net.quamera.business.databinding.ActivityDigitalFlyerShareBindingImpl;
import net.quamera.business.databinding.ActivityDigitalFlyerTextsBindingImpl;
import net.quamera.business.databinding.ActivityDurationBindingImpl;
import net.quamera.business.databinding.ActivityEditCustomerBindingImpl;
import net.quamera.business.databinding.ActivityEditExpirationDateBindingImpl;
import net.quamera.business.databinding.ActivityFastPayoutDetailsBindingImpl;
import net.quamera.business.databinding.ActivityFastPayoutsAccountDetailsBindingImpl;
import net.quamera.business.databinding.ActivityFastPayoutsDashboardBindingImpl;
import net.quamera.business.databinding.ActivityFastPayoutsPayoutDetailsBindingImpl;
import net.quamera.business.databinding.ActivityFastPayoutsSettingsBindingImpl;
import net.quamera.business.databinding.ActivityFlashSaleBindingImpl;
import net.quamera.business.databinding.ActivityForgotPasswordBindingImpl;
import net.quamera.business.databinding.ActivityGiftCardBindingImpl;
import net.quamera.business.databinding.ActivityGiftCardOrdersBindingImpl;
import net.quamera.business.databinding.ActivityGiftCardRedeemBindingImpl;
import net.quamera.business.databinding.ActivityGiftCardRedeemMenuBindingImpl;
import net.quamera.business.databinding.ActivityGiftCardScanBindingImpl;
import net.quamera.business.databinding.ActivityGiftCardsBindingImpl;
import net.quamera.business.databinding.ActivityGiftCardsPaymentDetailsBindingImpl;
import net.quamera.business.databinding.ActivityGiftCardsTemplateBindingImpl;
import net.quamera.business.databinding.ActivityGiftCardsTemplatesBindingImpl;
import net.quamera.business.databinding.ActivityHappyHoursBindingImpl;
import net.quamera.business.databinding.ActivityHappyHoursDaysBindingImpl;
import net.quamera.business.databinding.ActivityHappyHoursDaysSelectionBindingImpl;
import net.quamera.business.databinding.ActivityHelpCenterArticleDetailsBindingImpl;
import net.quamera.business.databinding.ActivityHelpCenterCommonBindingImpl;
import net.quamera.business.databinding.ActivityImageCropBindingImpl;
import net.quamera.business.databinding.ActivityImportAndInviteCustomersBindingImpl;
import net.quamera.business.databinding.ActivityInputBindingImpl;
import net.quamera.business.databinding.ActivityJoinOrLeaveVenueBindingImpl;
import net.quamera.business.databinding.ActivityLastMinuteBindingImpl;
import net.quamera.business.databinding.ActivityLoginPasswordBindingImpl;
import net.quamera.business.databinding.ActivityLogoBindingImpl;
import net.quamera.business.databinding.ActivityLoyaltyCardAddEditBindingImpl;
import net.quamera.business.databinding.ActivityLoyaltyCardDeadlineBindingImpl;
import net.quamera.business.databinding.ActivityLoyaltyCardDesignBindingImpl;
import net.quamera.business.databinding.ActivityLoyaltyCardDetailsBindingImpl;
import net.quamera.business.databinding.ActivityLoyaltyCardExpirationBindingImpl;
import net.quamera.business.databinding.ActivityLoyaltyCardsBindingImpl;
import net.quamera.business.databinding.ActivityLoyaltyManageCardsBindingImpl;
import net.quamera.business.databinding.ActivityLoyaltyProgramSettingsBindingImpl;
import net.quamera.business.databinding.ActivityMainBindingImpl;
import net.quamera.business.databinding.ActivityNewPortfolioPhotoBindingImpl;
import net.quamera.business.databinding.ActivityNoConnectionBindingImpl;
import net.quamera.business.databinding.ActivityOnboardingSelectNotAvailableCountryBindingImpl;
import net.quamera.business.databinding.ActivityOneOfTwoSelectionBindingImpl;
import net.quamera.business.databinding.ActivityOpeningCalendarBindingImpl;
import net.quamera.business.databinding.ActivityPatientFilesBindingImpl;
import net.quamera.business.databinding.ActivityPaymentsBindingImpl;
import net.quamera.business.databinding.ActivityPaymentsTransactionsBindingImpl;
import net.quamera.business.databinding.ActivityPaymentsTransactionsListBindingImpl;
import net.quamera.business.databinding.ActivityPhonePrefixBindingImpl;
import net.quamera.business.databinding.ActivityPhotoSwipeBindingImpl;
import net.quamera.business.databinding.ActivityPickerBindingImpl;
import net.quamera.business.databinding.ActivityPolicySetupBindingImpl;
import net.quamera.business.databinding.ActivityPortfolioPhotoBindingImpl;
import net.quamera.business.databinding.ActivityPortfolioPhotoEditBaseBindingImpl;
import net.quamera.business.databinding.ActivityPortfolioSelectPhotoCategoriesBindingImpl;
import net.quamera.business.databinding.ActivityPosCheckoutAddAmountBindingImpl;
import net.quamera.business.databinding.ActivityPosCheckoutAddAppointmentBindingImpl;
import net.quamera.business.databinding.ActivityPosCheckoutAddCommodityBindingImpl;
import net.quamera.business.databinding.ActivityPosCheckoutAddItemBindingImpl;
import net.quamera.business.databinding.ActivityPosCheckoutBindingImpl;
import net.quamera.business.databinding.ActivityPosCheckoutCommoditiesBindingImpl;
import net.quamera.business.databinding.ActivityPosCheckoutDiscountBindingImpl;
import net.quamera.business.databinding.ActivityPosCheckoutEditItemBindingImpl;
import net.quamera.business.databinding.ActivityPosCheckoutOpenRegisterBindingImpl;
import net.quamera.business.databinding.ActivityPosRegisterDetailsBindingImpl;
import net.quamera.business.databinding.ActivityPosRegistersBindingImpl;
import net.quamera.business.databinding.ActivityPosTrustedClientsSettingsBindingImpl;
import net.quamera.business.databinding.ActivityPriledexBindingImpl;
import net.quamera.business.databinding.ActivityPrivacyAgreementsBindingImpl;
import net.quamera.business.databinding.ActivityPrivacyPolicyDetailsBindingImpl;
import net.quamera.business.databinding.ActivityProfileCompletenessBindingImpl;
import net.quamera.business.databinding.ActivityProfileCompletenessTierBindingImpl;
import net.quamera.business.databinding.ActivityReadersListBindingImpl;
import net.quamera.business.databinding.ActivityReferralBindingImpl;
import net.quamera.business.databinding.ActivityReferralTermsBindingImpl;
import net.quamera.business.databinding.ActivityReportDatePickerBindingImpl;
import net.quamera.business.databinding.ActivityReserveTimeBindingImpl;
import net.quamera.business.databinding.ActivityResourceTimeOffDetailsBindingImpl;
import net.quamera.business.databinding.ActivityResourceTimeOffReasonAndApprovingBindingImpl;
import net.quamera.business.databinding.ActivityResourceTimeOffsListBindingImpl;
import net.quamera.business.databinding.ActivityRestrictedAccessBindingImpl;
import net.quamera.business.databinding.ActivityReviewBindingImpl;
import net.quamera.business.databinding.ActivityReviewsBindingImpl;
import net.quamera.business.databinding.ActivitySafetyRulesBindingImpl;
import net.quamera.business.databinding.ActivityScheduleManagementBindingImpl;
import net.quamera.business.databinding.ActivitySearchCustomerByBookingBindingImpl;
import net.quamera.business.databinding.ActivitySelectBirthdayBindingImpl;
import net.quamera.business.databinding.ActivitySelectBookingStatusBindingImpl;
import net.quamera.business.databinding.ActivitySelectBusinessBindingImpl;
import net.quamera.business.databinding.ActivitySelectBusinessCategoryBindingImpl;
import net.quamera.business.databinding.ActivitySelectCustomerBindingImpl;
import net.quamera.business.databinding.ActivitySelectCustomersForMessageBlastBindingImpl;
import net.quamera.business.databinding.ActivitySelectDateBindingImpl;
import net.quamera.business.databinding.ActivitySelectEndDateBindingImpl;
import net.quamera.business.databinding.ActivitySelectMultipleServicesBindingImpl;
import net.quamera.business.databinding.ActivitySelectMultipleStaffersBindingImpl;
import net.quamera.business.databinding.ActivitySelectReportTimeSpanBindingImpl;
import net.quamera.business.databinding.ActivitySelectResourceBindingImpl;
import net.quamera.business.databinding.ActivitySelectServiceBindingImpl;
import net.quamera.business.databinding.ActivitySelectStartAndEndDateBindingImpl;
import net.quamera.business.databinding.ActivitySelectStartAndEndTimeBindingImpl;
import net.quamera.business.databinding.ActivitySelectStartDateBindingImpl;
import net.quamera.business.databinding.ActivitySelectTimeBindingImpl;
import net.quamera.business.databinding.ActivitySendReportBindingImpl;
import net.quamera.business.databinding.ActivityServerModificationBindingImpl;
import net.quamera.business.databinding.ActivityServiceBindingImpl;
import net.quamera.business.databinding.ActivityServiceCategoryBindingImpl;
import net.quamera.business.databinding.ActivityServiceColorBindingImpl;
import net.quamera.business.databinding.ActivityServiceGapHoleBindingImpl;
import net.quamera.business.databinding.ActivityServiceNoteAndQuestionsBindingImpl;
import net.quamera.business.databinding.ActivityServicePaddingTimeBindingImpl;
import net.quamera.business.databinding.ActivityServiceSettingsBindingImpl;
import net.quamera.business.databinding.ActivityServiceVariantBindingImpl;
import net.quamera.business.databinding.ActivityServicesBindingImpl;
import net.quamera.business.databinding.ActivitySettingsBindingImpl;
import net.quamera.business.databinding.ActivityShiftsForGivenDayBindingImpl;
import net.quamera.business.databinding.ActivitySplashBindingImpl;
import net.quamera.business.databinding.ActivityStafferCommissionsBindingImpl;
import net.quamera.business.databinding.ActivityStatusBindingImpl;
import net.quamera.business.databinding.ActivityStripeChooseReaderBindingImpl;
import net.quamera.business.databinding.ActivityStripeConnectBluetoothReaderBindingImpl;
import net.quamera.business.databinding.ActivityStripeConnectInternetReaderBindingImpl;
import net.quamera.business.databinding.ActivityStripeDashboardBindingImpl;
import net.quamera.business.databinding.ActivityStripeDebugBindingImpl;
import net.quamera.business.databinding.ActivityStripeOrderingWebViewBindingImpl;
import net.quamera.business.databinding.ActivityStripeUpdateAvailableBindingImpl;
import net.quamera.business.databinding.ActivitySubscriptionBindingImpl;
import net.quamera.business.databinding.ActivitySubscriptionSelectionBindingImpl;
import net.quamera.business.databinding.ActivityTabletWebViewBindingImpl;
import net.quamera.business.databinding.ActivityTextMessagesBindingImpl;
import net.quamera.business.databinding.ActivityTextMessagesPlansBindingImpl;
import net.quamera.business.databinding.ActivityTravelingFeeInputBindingImpl;
import net.quamera.business.databinding.ActivityTwoOptionsPickerBindingImpl;
import net.quamera.business.databinding.ActivityVariantsPerStafferBindingImpl;
import net.quamera.business.databinding.ActivityVenueContractorsBindingImpl;
import net.quamera.business.databinding.ActivityVenueEditBindingImpl;
import net.quamera.business.databinding.ActivityVenuePhotoBindingImpl;
import net.quamera.business.databinding.ActivityVenuePhotosBindingImpl;
import net.quamera.business.databinding.ActivityWalkthroughCategoriesBindingImpl;
import net.quamera.business.databinding.ActivityWalkthroughCompletedActivityBindingImpl;
import net.quamera.business.databinding.ActivityWalkthroughConfirmDialogBindingImpl;
import net.quamera.business.databinding.ActivityWalkthroughIntroBindingImpl;
import net.quamera.business.databinding.ActivityWalkthroughProfilePreviewSuccessActivityBindingImpl;
import net.quamera.business.databinding.ActivityWalkthroughSimpleStepSuccessActivityBindingImpl;
import net.quamera.business.databinding.ActivityWebViewBindingImpl;
import net.quamera.business.databinding.ActivityWebinarAttendBindingImpl;
import net.quamera.business.databinding.ActivityWorkingHoursDayBindingImpl;
import net.quamera.business.databinding.DialogAppointmentActionOptionsBindingImpl;
import net.quamera.business.databinding.DialogAppointmentAddCustomerDetailsBindingImpl;
import net.quamera.business.databinding.DialogAppointmentCancelOrUpdateBindingImpl;
import net.quamera.business.databinding.DialogAppointmentNoShowConfirmBindingImpl;
import net.quamera.business.databinding.DialogAppointmentRedoLastBindingImpl;
import net.quamera.business.databinding.DialogBListingClaimBindingImpl;
import net.quamera.business.databinding.DialogBaseBindingImpl;
import net.quamera.business.databinding.DialogBoostEnableBindingImpl;
import net.quamera.business.databinding.DialogBoostSuspendBindingImpl;
import net.quamera.business.databinding.DialogChooseOptionBindingImpl;
import net.quamera.business.databinding.DialogChooseOptionOverlayBindingImpl;
import net.quamera.business.databinding.DialogConfirmMessageBlastSendingBindingImpl;
import net.quamera.business.databinding.DialogConfirmRemoveServiceBindingImpl;
import net.quamera.business.databinding.DialogContactUsBindingImpl;
import net.quamera.business.databinding.DialogCustomFormSignatureRequiredBindingImpl;
import net.quamera.business.databinding.DialogDigitalFlyerChangeBackgroundBindingImpl;
import net.quamera.business.databinding.DialogGoToProductionBindingImpl;
import net.quamera.business.databinding.DialogInputBindingImpl;
import net.quamera.business.databinding.DialogLeadTimeWarningBindingImpl;
import net.quamera.business.databinding.DialogMessageBlastSmsLimitBindingImpl;
import net.quamera.business.databinding.DialogMessageBlastTemplateActivatedBindingImpl;
import net.quamera.business.databinding.DialogOnlineBookingDisableWarningBindingImpl;
import net.quamera.business.databinding.DialogOnlineBookingVisibilityErrorBindingImpl;
import net.quamera.business.databinding.DialogPosCheckoutAddOnQuantityBindingImpl;
import net.quamera.business.databinding.DialogProfileCompletenessFinishStepBindingImpl;
import net.quamera.business.databinding.DialogProgressBindingImpl;
import net.quamera.business.databinding.DialogReferralHelpBindingImpl;
import net.quamera.business.databinding.DialogStripeChooseDeviceBindingImpl;
import net.quamera.business.databinding.DialogStripeHintBindingImpl;
import net.quamera.business.databinding.DialogStripeLocationBindingImpl;
import net.quamera.business.databinding.DialogStripeUseReaderBindingImpl;
import net.quamera.business.databinding.FragmentCalendarBindingImpl;
import net.quamera.business.databinding.FragmentCustomersBindingImpl;
import net.quamera.business.databinding.FragmentProfileBindingImpl;
import net.quamera.business.databinding.HeaderWithSwitchBindingImpl;
import net.quamera.business.databinding.IncludeAppointmentServiceDetailsBindingImpl;
import net.quamera.business.databinding.IncludeAppointmentServiceTimeBindingImpl;
import net.quamera.business.databinding.RadioButtonPickDialogBindingImpl;
import net.quamera.business.databinding.ThreeValuesPickerBindingImpl;
import net.quamera.business.databinding.ViewActionButtonWithImageBindingImpl;
import net.quamera.business.databinding.ViewAddOnItemBindingImpl;
import net.quamera.business.databinding.ViewAddOnListItemBindingImpl;
import net.quamera.business.databinding.ViewAddressHintsHeaderBindingImpl;
import net.quamera.business.databinding.ViewAppointmentAddOnItemBindingImpl;
import net.quamera.business.databinding.ViewAppointmentAddOnSummaryBindingImpl;
import net.quamera.business.databinding.ViewAppointmentAddOnsEditBindingImpl;
import net.quamera.business.databinding.ViewAppointmentComboServiceDetailsBindingImpl;
import net.quamera.business.databinding.ViewAppointmentComboServiceEditBindingImpl;
import net.quamera.business.databinding.ViewAppointmentCustomerBindingImpl;
import net.quamera.business.databinding.ViewAppointmentDiscountBindingImpl;
import net.quamera.business.databinding.ViewAppointmentExistingCustomerItemBindingImpl;
import net.quamera.business.databinding.ViewAppointmentNotesAndQuestionsHeaderBindingImpl;
import net.quamera.business.databinding.ViewAppointmentOnlineServiceRedirectBindingImpl;
import net.quamera.business.databinding.ViewAppointmentPaymentsBindingImpl;
import net.quamera.business.databinding.ViewAppointmentReadyBindingImpl;
import net.quamera.business.databinding.ViewAppointmentRepeatingBindingImpl;
import net.quamera.business.databinding.ViewAppointmentResourcesBindingImpl;
import net.quamera.business.databinding.ViewAppointmentServiceDetailsBaseBindingImpl;
import net.quamera.business.databinding.ViewAppointmentServiceDetailsBindingImpl;
import net.quamera.business.databinding.ViewAppointmentServiceEditBindingImpl;
import net.quamera.business.databinding.ViewAppointmentStartAndEndDateBindingImpl;
import net.quamera.business.databinding.ViewAppointmentSubbookingDiscountBindingImpl;
import net.quamera.business.databinding.ViewAppointmentTravelingAddressBindingImpl;
import net.quamera.business.databinding.ViewAppointmentTravelingBindingImpl;
import net.quamera.business.databinding.ViewArticleDetailsHeaderBindingImpl;
import net.quamera.business.databinding.ViewAzListBindingImpl;
import net.quamera.business.databinding.ViewBookingWithTileBindingImpl;
import net.quamera.business.databinding.ViewBoostDetailsItemBindingImpl;
import net.quamera.business.databinding.ViewBoxWithActiveBadgeBindingImpl;
import net.quamera.business.databinding.ViewBreakItemBindingImpl;
import net.quamera.business.databinding.ViewCalendarResourceBindingImpl;
import net.quamera.business.databinding.ViewCalendarTileBindingImpl;
import net.quamera.business.databinding.ViewCloudBindingImpl;
import net.quamera.business.databinding.ViewCloudHeaderBindingImpl;
import net.quamera.business.databinding.ViewCloudViewsListBindingImpl;
import net.quamera.business.databinding.ViewComboGeneralTabBindingImpl;
import net.quamera.business.databinding.ViewComboPricingTabBindingImpl;
import net.quamera.business.databinding.ViewComboPricingTabHeaderBindingImpl;
import net.quamera.business.databinding.ViewComboPricingTabItemBindingImpl;
import net.quamera.business.databinding.ViewComboServicesTabBindingImpl;
import net.quamera.business.databinding.ViewComboServicesTabHeaderBindingImpl;
import net.quamera.business.databinding.ViewComboServicesTabItemBindingImpl;
import net.quamera.business.databinding.ViewCombosWithGivenServiceItemBindingImpl;
import net.quamera.business.databinding.ViewCommissionItemBindingImpl;
import net.quamera.business.databinding.ViewCommodityCategoryItemBindingImpl;
import net.quamera.business.databinding.ViewCommodityItemBindingImpl;
import net.quamera.business.databinding.ViewComplexHeaderBindingImpl;
import net.quamera.business.databinding.ViewComposeBindingImpl;
import net.quamera.business.databinding.ViewComposeLoadingBindingImpl;
import net.quamera.business.databinding.ViewConnectionLogBindingImpl;
import net.quamera.business.databinding.ViewCountryItemBindingImpl;
import net.quamera.business.databinding.ViewCustomCheckboxWithDescriptionBindingImpl;
import net.quamera.business.databinding.ViewCustomCheckboxWithErrorBindingImpl;
import net.quamera.business.databinding.ViewCustomFormFieldItemBindingImpl;
import net.quamera.business.databinding.ViewCustomFormItemBindingImpl;
import net.quamera.business.databinding.ViewCustomFromHeaderBindingImpl;
import net.quamera.business.databinding.ViewCustomRadioCardTypeBindingImpl;
import net.quamera.business.databinding.ViewCustomRadioWithDescriptionBindingImpl;
import net.quamera.business.databinding.ViewCustomRadioWithLongDescriptionBindingImpl;
import net.quamera.business.databinding.ViewCustomSwitchWithLabelAndDescriptionBindingImpl;
import net.quamera.business.databinding.ViewCustomSwitchWithLabelBindingImpl;
import net.quamera.business.databinding.ViewCustomSwitchWithShortDescriptionBindingImpl;
import net.quamera.business.databinding.ViewCustomSwitchWithTextAndLabelBindingImpl;
import net.quamera.business.databinding.ViewCustomerAllergensBindingImpl;
import net.quamera.business.databinding.ViewCustomerAppointmentsBindingImpl;
import net.quamera.business.databinding.ViewCustomerBadgesBindingImpl;
import net.quamera.business.databinding.ViewCustomerBadgesTextBindingImpl;
import net.quamera.business.databinding.ViewCustomerBookingServiceBindingImpl;
import net.quamera.business.databinding.ViewCustomerContactShortcutsBindingImpl;
import net.quamera.business.databinding.ViewCustomerCustomFormItemBindingImpl;
import net.quamera.business.databinding.ViewCustomerDetailsBindingImpl;
import net.quamera.business.databinding.ViewCustomerDocumentsBindingImpl;
import net.quamera.business.databinding.ViewCustomerFamilyAndFriendsBindingImpl;
import net.quamera.business.databinding.ViewCustomerFileBindingImpl;
import net.quamera.business.databinding.ViewCustomerGroupBindingImpl;
import net.quamera.business.databinding.ViewCustomerInviteItemBindingImpl;
import net.quamera.business.databinding.ViewCustomerItemBindingImpl;
import net.quamera.business.databinding.ViewCustomerMergeAddressSelectorBindingImpl;
import net.quamera.business.databinding.ViewCustomerMergeBirthdaySelectorBindingImpl;
import net.quamera.business.databinding.ViewCustomerMergeDiscountSelectorBindingImpl;
import net.quamera.business.databinding.ViewCustomerMergeInputSelectorBindingImpl;
import net.quamera.business.databinding.ViewCustomerPaymentsBindingImpl;
import net.quamera.business.databinding.ViewCustomerPhotosBindingImpl;
import net.quamera.business.databinding.ViewCustomerPhysioBindingImpl;
import net.quamera.business.databinding.ViewCustomerSelectableItemBindingImpl;
import net.quamera.business.databinding.ViewCustomerSelectorBindingImpl;
import net.quamera.business.databinding.ViewCustomerSummaryBindingImpl;
import net.quamera.business.databinding.ViewCustomerVouchersBindingImpl;
import net.quamera.business.databinding.ViewCustomersListBindingImpl;
import net.quamera.business.databinding.ViewDateTileBindingImpl;
import net.quamera.business.databinding.ViewDebugPanelServerListHeaderBindingImpl;
import net.quamera.business.databinding.ViewDecimalInputBindingImpl;
import net.quamera.business.databinding.ViewDigitalFlyerBindingImpl;
import net.quamera.business.databinding.ViewDigitalFlyersItemBindingImpl;
import net.quamera.business.databinding.ViewFeatureEnableRecyclerViewBindingImpl;
import net.quamera.business.databinding.ViewFeatureEnableSwipeBindingImpl;
import net.quamera.business.databinding.ViewGiftCardBindingImpl;
import net.quamera.business.databinding.ViewGiftCardRedeemBindingImpl;
import net.quamera.business.databinding.ViewGiftCardRedeemItemBindingImpl;
import net.quamera.business.databinding.ViewGiftCardRedeemMenuItemBindingImpl;
import net.quamera.business.databinding.ViewGiftCardTemplateItemBindingImpl;
import net.quamera.business.databinding.ViewGiftCardVariantsListBindingImpl;
import net.quamera.business.databinding.ViewGrayLabelWithLoaderBindingImpl;
import net.quamera.business.databinding.ViewHashTagQueryResultBindingImpl;
import net.quamera.business.databinding.ViewHeaderAppointmentBindingImpl;
import net.quamera.business.databinding.ViewHeaderWithHintBindingImpl;
import net.quamera.business.databinding.ViewHeaderWithOnlyRightImageBindingImpl;
import net.quamera.business.databinding.ViewHeaderWithRightButtonBindingImpl;
import net.quamera.business.databinding.ViewIconWithTitleAndDescriptionBindingImpl;
import net.quamera.business.databinding.ViewImageWithTwoTextsBindingImpl;
import net.quamera.business.databinding.ViewInputWithLabelWithImageOnRightBindingImpl;
import net.quamera.business.databinding.ViewLabelWithMoreBindingImpl;
import net.quamera.business.databinding.ViewListBottomLoaderBindingImpl;
import net.quamera.business.databinding.ViewLoaderFooterBindingImpl;
import net.quamera.business.databinding.ViewLoyaltyCardBindingImpl;
import net.quamera.business.databinding.ViewLoyaltyCardDesignBindingImpl;
import net.quamera.business.databinding.ViewLoyaltyCardHistoryItemBindingImpl;
import net.quamera.business.databinding.ViewMessageBlastSelectImagePortfolioSectionBindingImpl;
import net.quamera.business.databinding.ViewMultipleSelectionImageBindingImpl;
import net.quamera.business.databinding.ViewNewPortfolioPhotoBindingImpl;
import net.quamera.business.databinding.ViewNoResultsBindingImpl;
import net.quamera.business.databinding.ViewNotificationPopupBindingImpl;
import net.quamera.business.databinding.ViewNumberChangeBindingImpl;
import net.quamera.business.databinding.ViewNumberChangeWithDescriptionBindingImpl;
import net.quamera.business.databinding.ViewOnboardingHeaderBindingImpl;
import net.quamera.business.databinding.ViewOptionSelectorBindingImpl;
import net.quamera.business.databinding.ViewOptionWithDescriptionAndImageBindingImpl;
import net.quamera.business.databinding.ViewOptionWithDescriptionBindingImpl;
import net.quamera.business.databinding.ViewOptionWithIconBindingImpl;
import net.quamera.business.databinding.ViewOptionWithImageDescriptionAndIconBindingImpl;
import net.quamera.business.databinding.ViewOptionWithLabelBindingImpl;
import net.quamera.business.databinding.ViewOptionWithRoundedImageBindingImpl;
import net.quamera.business.databinding.ViewPaymentsDashboardBindingImpl;
import net.quamera.business.databinding.ViewPayoutRowItemBindingImpl;
import net.quamera.business.databinding.ViewPhonePrefixHeaderBindingImpl;
import net.quamera.business.databinding.ViewPhonePrefixItemBindingImpl;
import net.quamera.business.databinding.ViewPopupBindingImpl;
import net.quamera.business.databinding.ViewPortfolioCommentBindingImpl;
import net.quamera.business.databinding.ViewPortfolioPhotoEditHeaderBindingImpl;
import net.quamera.business.databinding.ViewPortfolioPhotoHeaderBindingImpl;
import net.quamera.business.databinding.ViewPosCheckoutAddItemAndDiscountBindingImpl;
import net.quamera.business.databinding.ViewPosCheckoutAppointmentItemBindingImpl;
import net.quamera.business.databinding.ViewPosCheckoutItemBindingImpl;
import net.quamera.business.databinding.ViewPosRegisterCashSummaryBindingImpl;
import net.quamera.business.databinding.ViewPosRegisterItemBindingImpl;
import net.quamera.business.databinding.ViewPosRegisterSummaryItemBindingImpl;
import net.quamera.business.databinding.ViewPosTransactionInfoBindingImpl;
import net.quamera.business.databinding.ViewPosTransactionReceiptHeaderBindingImpl;
import net.quamera.business.databinding.ViewPosTransactionReceiptItemBindingImpl;
import net.quamera.business.databinding.ViewPosTransactionReceiptTotalBindingImpl;
import net.quamera.business.databinding.ViewPosTransactionsSummaryByDateBindingImpl;
import net.quamera.business.databinding.ViewPrivacySettingsItemBindingImpl;
import net.quamera.business.databinding.ViewProfileCompletenessItemBindingImpl;
import net.quamera.business.databinding.ViewProfileCompletenessStepBindingImpl;
import net.quamera.business.databinding.ViewProfileCompletenessWalkthroughItemBindingImpl;
import net.quamera.business.databinding.ViewProfilePortfolioBindingImpl;
import net.quamera.business.databinding.ViewReferralInvitedItemBindingImpl;
import net.quamera.business.databinding.ViewReferralKeyPointBindingImpl;
import net.quamera.business.databinding.ViewReferralKeyPointsBindingImpl;
import net.quamera.business.databinding.ViewRepeatingExtraBookingBindingImpl;
import net.quamera.business.databinding.ViewResourceItemBindingImpl;
import net.quamera.business.databinding.ViewReviewHeaderBindingImpl;
import net.quamera.business.databinding.ViewReviewMarkBindingImpl;
import net.quamera.business.databinding.ViewReviewNumPerRankBindingImpl;
import net.quamera.business.databinding.ViewReviewNumPerRankOldBindingImpl;
import net.quamera.business.databinding.ViewReviewSimpleItemBindingImpl;
import net.quamera.business.databinding.ViewReviewSimpleItemOldBindingImpl;
import net.quamera.business.databinding.ViewRoundedCornersImageBindingImpl;
import net.quamera.business.databinding.ViewRoundedCornersImageWithDeleteIconBindingImpl;
import net.quamera.business.databinding.ViewScheduleBindingImpl;
import net.quamera.business.databinding.ViewScheduleWithMonthPickerBindingImpl;
import net.quamera.business.databinding.ViewSearchBindingImpl;
import net.quamera.business.databinding.ViewSelectServiceBindingImpl;
import net.quamera.business.databinding.ViewSelectableCategoryItemBindingImpl;
import net.quamera.business.databinding.ViewSelectableServiceItemBindingImpl;
import net.quamera.business.databinding.ViewSelectableStafferItemBindingImpl;
import net.quamera.business.databinding.ViewSelectableVariantItemBindingImpl;
import net.quamera.business.databinding.ViewSelectorInputWithLabelItemBindingImpl;
import net.quamera.business.databinding.ViewServerListItemBindingImpl;
import net.quamera.business.databinding.ViewServiceCategoryItemBindingImpl;
import net.quamera.business.databinding.ViewServiceCategoryListItemBindingImpl;
import net.quamera.business.databinding.ViewServiceColorPickerBindingImpl;
import net.quamera.business.databinding.ViewServiceHintBindingImpl;
import net.quamera.business.databinding.ViewServiceQuestionsHeaderItemBindingImpl;
import net.quamera.business.databinding.ViewServiceQuestionsItemBindingImpl;
import net.quamera.business.databinding.ViewServiceVariantItemBindingImpl;
import net.quamera.business.databinding.ViewServiceVariantListItemBindingImpl;
import net.quamera.business.databinding.ViewServicesItemBindingImpl;
import net.quamera.business.databinding.ViewShiftPreviewBindingImpl;
import net.quamera.business.databinding.ViewSignatureBoxBindingImpl;
import net.quamera.business.databinding.ViewSimpleTextHeaderBindingImpl;
import net.quamera.business.databinding.ViewSmallNumberChangeBindingImpl;
import net.quamera.business.databinding.ViewStartAndEndTimeBindingImpl;
import net.quamera.business.databinding.ViewStatusBindingImpl;
import net.quamera.business.databinding.ViewStepPopupBindingImpl;
import net.quamera.business.databinding.ViewStreetHintBindingImpl;
import net.quamera.business.databinding.ViewStripeDashboardStepBindingImpl;
import net.quamera.business.databinding.ViewStripeDashboardStepLastBindingImpl;
import net.quamera.business.databinding.ViewStripeDeviceFeatureItemBindingImpl;
import net.quamera.business.databinding.ViewStripeDeviceItemBindingImpl;
import net.quamera.business.databinding.ViewStripeDevicePickerBindingImpl;
import net.quamera.business.databinding.ViewStripeHintLineBindingImpl;
import net.quamera.business.databinding.ViewStripeM2BatteryStatusBindingImpl;
import net.quamera.business.databinding.ViewSubscriptionBoxBindingImpl;
import net.quamera.business.databinding.ViewSuccessStorySwipeBindingImpl;
import net.quamera.business.databinding.ViewSummaryBindingImpl;
import net.quamera.business.databinding.ViewTabItemWithErrorBindingImpl;
import net.quamera.business.databinding.ViewTextWithDescriptionBindingImpl;
import net.quamera.business.databinding.ViewTextWithLabelBindingImpl;
import net.quamera.business.databinding.ViewTipSelectionBindingImpl;
import net.quamera.business.databinding.ViewTwoTextHeaderBindingImpl;
import net.quamera.business.databinding.ViewTwoValuesPickerBindingImpl;
import net.quamera.business.databinding.ViewUploadPhotoBindingImpl;
import net.quamera.business.databinding.ViewValuePickerBindingImpl;
import net.quamera.business.databinding.ViewVenueContractorBindingImpl;
import net.quamera.business.databinding.ViewVenueContractorReferralBindingImpl;
import net.quamera.business.databinding.ViewVenueContractorSmallBindingImpl;
import net.quamera.business.databinding.ViewVenueContractorsHeaderBindingImpl;
import net.quamera.business.databinding.ViewVenueHintBindingImpl;
import net.quamera.business.databinding.ViewVenuePhotoItemBindingImpl;
import net.quamera.business.databinding.ViewVoucherItemBindingImpl;
import net.quamera.business.databinding.ViewWalkthroughCoverBindingImpl;
import net.quamera.business.databinding.ViewWalkthroughHintBindingImpl;
import net.quamera.business.databinding.ViewWalkthroughsCategoryItemBindingImpl;
import net.quamera.business.databinding.ViewWarningBindingImpl;
import net.quamera.business.databinding.ViewWarningViewButtonBindingImpl;
import net.quamera.business.databinding.ViewWeekCalendarResourceBindingImpl;
import net.quamera.business.databinding.ViewWorkingHoursWithDateBindingImpl;

/**
 * Maps layout identifiers to their generated binding implementations, checking each
 * incoming tag and returning the matching binding, or null when the ID is unknown.
 */
public class DataBinderMapperImpl extends DataBinderMapper {


  /**
   * These constants run from 1 to 473 in declaration order, each one above the previous, with no
   * gaps or repeats. Keep that unbroken sequence when editing. If two constants share a value,
   * their layouts can no longer be told apart by this number. No constant uses 0, so 0 never
   * matches any entry here.
   */
  private static final int LAYOUT_ACTIVITYADDON = 1;

  private static final int LAYOUT_ACTIVITYADDONSLIST = 2;

  private static final int LAYOUT_ACTIVITYADDRESS = 3;

  private static final int LAYOUT_ACTIVITYADDRESSHINTS = 4;

  private static final int LAYOUT_ACTIVITYADDRESSINPUTWITHHINTS = 5;

  private static final int LAYOUT_ACTIVITYADVANCEDOPTIONS = 6;

  private static final int LAYOUT_ACTIVITYAMENITIES = 7;

  private static final int LAYOUT_ACTIVITYAPACHELICENCE = 8;

  private static final int LAYOUT_ACTIVITYAPPOINTMENTADDONS = 9;

  private static final int LAYOUT_ACTIVITYAPPOINTMENTDETAILS = 10;

  private static final int LAYOUT_ACTIVITYAPPOINTMENTDISCOUNTDETAILS = 11;

  private static final int LAYOUT_ACTIVITYAPPOINTMENTEDIT = 12;

  private static final int LAYOUT_ACTIVITYAPPOINTMENTEXISTINGCUSTOMER = 13;

  private static final int LAYOUT_ACTIVITYAPPOINTMENTNOTESANDQUESTIONS = 14;

  private static final int LAYOUT_ACTIVITYAPPOINTMENTREPEATINGSETTINGS = 15;

  private static final int LAYOUT_ACTIVITYAPPOINTMENTRESOURCECALENDARPREVIEW = 16;

  private static final int LAYOUT_ACTIVITYAPPOINTMENTSERVICEDETAILS = 17;

  private static final int LAYOUT_ACTIVITYBLASTSELECTIMAGE = 18;

  private static final int LAYOUT_ACTIVITYBLASTSELECTRECIPIENTS = 19;

  private static final int LAYOUT_ACTIVITYBLASTTEMPLATEDETAILS = 20;

  private static final int LAYOUT_ACTIVITYBLASTTEMPLATEGROUP = 21;

  private static final int LAYOUT_ACTIVITYBOOSTBLOCKED = 22;

  private static final int LAYOUT_ACTIVITYBOOSTDETAILS = 23;

  private static final int LAYOUT_ACTIVITYBOOSTSUSPENDPENDING = 24;

  private static final int LAYOUT_ACTIVITYBOOSTSUSPENDPOLL = 25;

  private static final int LAYOUT_ACTIVITYBUSINESSBLOCKINGSTATUS = 26;

  private static final int LAYOUT_ACTIVITYBUSINESSDETAILS = 27;

  private static final int LAYOUT_ACTIVITYBUSINESSLOCATION = 28;

  private static final int LAYOUT_ACTIVITYBUSINESSLOCATIONMAP = 29;

  private static final int LAYOUT_ACTIVITYCOMBOSERVICE = 30;

  private static final int LAYOUT_ACTIVITYCOMBOSERVICEEDITSELECTEDVARIANT = 31;

  private static final int LAYOUT_ACTIVITYCOMBOSWITHGIVENSERVICE = 32;

  private static final int LAYOUT_ACTIVITYCONFIRMWITHSWITCHDIALOG = 33;

  private static final int LAYOUT_ACTIVITYCONNECTIONLOG = 34;

  private static final int LAYOUT_ACTIVITYCONNECTIONLOGS = 35;

  private static final int LAYOUT_ACTIVITYCOUNTRYNOTAVAILABLE = 36;

  private static final int LAYOUT_ACTIVITYCUSTOMFORM = 37;

  private static final int LAYOUT_ACTIVITYCUSTOMFORMCREATOR = 38;

  private static final int LAYOUT_ACTIVITYCUSTOMFORMFIELD = 39;

  private static final int LAYOUT_ACTIVITYCUSTOMFORMSIGNATURE = 40;

  private static final int LAYOUT_ACTIVITYCUSTOMFORMS = 41;

  private static final int LAYOUT_ACTIVITYCUSTOMERALREADYEXISTS = 42;

  private static final int LAYOUT_ACTIVITYCUSTOMERDETAILS = 43;

  private static final int LAYOUT_ACTIVITYCUSTOMERDISCOUNDANDTRUSTED = 44;

  private static final int LAYOUT_ACTIVITYCUSTOMERHASHTAGS = 45;

  private static final int LAYOUT_ACTIVITYCUSTOMERSMERGELIST = 46;

  private static final int LAYOUT_ACTIVITYCUSTOMERSMERGESTEP1 = 47;

  private static final int LAYOUT_ACTIVITYCUSTOMERSMERGESTEP2 = 48;

  private static final int LAYOUT_ACTIVITYDEBUGPANEL = 49;

  private static final int LAYOUT_ACTIVITYDIGITALFLYER = 50;

  private static final int LAYOUT_ACTIVITYDIGITALFLYERBACKGROUNDS = 51;

  private static final int LAYOUT_ACTIVITYDIGITALFLYERCROP = 52;

  private static final int LAYOUT_ACTIVITYDIGITALFLYERGROUPS = 53;

  private static final int LAYOUT_ACTIVITYDIGITALFLYERHASHTAGS = 54;

  private static final int LAYOUT_ACTIVITYDIGITALFLYERREVIEWTEXTS = 55;

  private static final int LAYOUT_ACTIVITYDIGITALFLYERSHARE = 56;

  private static final int LAYOUT_ACTIVITYDIGITALFLYERTEXTS = 57;

  private static final int LAYOUT_ACTIVITYDURATION = 58;

  private static final int LAYOUT_ACTIVITYEDITCUSTOMER = 59;

  private static final int LAYOUT_ACTIVITYEDITEXPIRATIONDATE = 60;

  private static final int LAYOUT_ACTIVITYFASTPAYOUTDETAILS = 61;

  private static final int LAYOUT_ACTIVITYFASTPAYOUTSACCOUNTDETAILS = 62;

  private static final int LAYOUT_ACTIVITYFASTPAYOUTSDASHBOARD = 63;

  private static final int LAYOUT_ACTIVITYFASTPAYOUTSPAYOUTDETAILS = 64;

  private static final int LAYOUT_ACTIVITYFASTPAYOUTSSETTINGS = 65;

  private static final int LAYOUT_ACTIVITYFLASHSALE = 66;

  private static final int LAYOUT_ACTIVITYFORGOTPASSWORD = 67;

  private static final int LAYOUT_ACTIVITYGIFTCARD = 68;

  private static final int LAYOUT_ACTIVITYGIFTCARDORDERS = 69;

  private static final int LAYOUT_ACTIVITYGIFTCARDREDEEM = 70;

  private static final int LAYOUT_ACTIVITYGIFTCARDREDEEMMENU = 71;

  private static final int LAYOUT_ACTIVITYGIFTCARDSCAN = 72;

  private static final int LAYOUT_ACTIVITYGIFTCARDS = 73;

  private static final int LAYOUT_ACTIVITYGIFTCARDSPAYMENTDETAILS = 74;

  private static final int LAYOUT_ACTIVITYGIFTCARDSTEMPLATE = 75;

  private static final int LAYOUT_ACTIVITYGIFTCARDSTEMPLATES = 76;

  private static final int LAYOUT_ACTIVITYHAPPYHOURS = 77;

  private static final int LAYOUT_ACTIVITYHAPPYHOURSDAYS = 78;

  private static final int LAYOUT_ACTIVITYHAPPYHOURSDAYSSELECTION = 79;

  private static final int LAYOUT_ACTIVITYHELPCENTERARTICLEDETAILS = 80;

  private static final int LAYOUT_ACTIVITYHELPCENTERCOMMON = 81;

  private static final int LAYOUT_ACTIVITYIMAGECROP = 82;

  private static final int LAYOUT_ACTIVITYIMPORTANDINVITECUSTOMERS = 83;

  private static final int LAYOUT_ACTIVITYINPUT = 84;

  private static final int LAYOUT_ACTIVITYJOINORLEAVEVENUE = 85;

  private static final int LAYOUT_ACTIVITYLASTMINUTE = 86;

  private static final int LAYOUT_ACTIVITYLOGINPASSWORD = 87;

  private static final int LAYOUT_ACTIVITYLOGO = 88;

  private static final int LAYOUT_ACTIVITYLOYALTYCARDADDEDIT = 89;

  private static final int LAYOUT_ACTIVITYLOYALTYCARDDEADLINE = 90;

  private static final int LAYOUT_ACTIVITYLOYALTYCARDDESIGN = 91;

  private static final int LAYOUT_ACTIVITYLOYALTYCARDDETAILS = 92;

  private static final int LAYOUT_ACTIVITYLOYALTYCARDEXPIRATION = 93;

  private static final int LAYOUT_ACTIVITYLOYALTYCARDS = 94;

  private static final int LAYOUT_ACTIVITYLOYALTYMANAGECARDS = 95;

  private static final int LAYOUT_ACTIVITYLOYALTYPROGRAMSETTINGS = 96;

  private static final int LAYOUT_ACTIVITYMAIN = 97;

  private static final int LAYOUT_ACTIVITYNEWPORTFOLIOPHOTO = 98;

  private static final int LAYOUT_ACTIVITYNOCONNECTION = 99;

  private static final int LAYOUT_ACTIVITYONBOARDINGSELECTNOTAVAILABLECOUNTRY = 100;

  private static final int LAYOUT_ACTIVITYONEOFTWOSELECTION = 101;

  private static final int LAYOUT_ACTIVITYOPENINGCALENDAR = 102;

  private static final int LAYOUT_ACTIVITYPATIENTFILES = 103;

  private static final int LAYOUT_ACTIVITYPAYMENTS = 104;

  private static final int LAYOUT_ACTIVITYPAYMENTSTRANSACTIONS = 105;

  private static final int LAYOUT_ACTIVITYPAYMENTSTRANSACTIONSLIST = 106;

  private static final int LAYOUT_ACTIVITYPHONEPREFIX = 107;

  private static final int LAYOUT_ACTIVITYPHOTOSWIPE = 108;

  private static final int LAYOUT_ACTIVITYPICKER = 109;

  private static final int LAYOUT_ACTIVITYPOLICYSETUP = 110;

  private static final int LAYOUT_ACTIVITYPORTFOLIOPHOTO = 111;

  private static final int LAYOUT_ACTIVITYPORTFOLIOPHOTOEDITBASE = 112;

  private static final int LAYOUT_ACTIVITYPORTFOLIOSELECTPHOTOCATEGORIES = 113;

  private static final int LAYOUT_ACTIVITYPOSCHECKOUT = 114;

  private static final int LAYOUT_ACTIVITYPOSCHECKOUTADDAMOUNT = 115;

  private static final int LAYOUT_ACTIVITYPOSCHECKOUTADDAPPOINTMENT = 116;

  private static final int LAYOUT_ACTIVITYPOSCHECKOUTADDCOMMODITY = 117;

  private static final int LAYOUT_ACTIVITYPOSCHECKOUTADDITEM = 118;

  private static final int LAYOUT_ACTIVITYPOSCHECKOUTCOMMODITIES = 119;

  private static final int LAYOUT_ACTIVITYPOSCHECKOUTDISCOUNT = 120;

  private static final int LAYOUT_ACTIVITYPOSCHECKOUTEDITITEM = 121;

  private static final int LAYOUT_ACTIVITYPOSCHECKOUTOPENREGISTER = 122;

  private static final int LAYOUT_ACTIVITYPOSREGISTERDETAILS = 123;

  private static final int LAYOUT_ACTIVITYPOSREGISTERS = 124;

  private static final int LAYOUT_ACTIVITYPOSTRUSTEDCLIENTSSETTINGS = 125;

  private static final int LAYOUT_ACTIVITYPRIVACYAGREEMENTS = 126;

  private static final int LAYOUT_ACTIVITYPRIVACYPOLICYDETAILS = 127;

  private static final int LAYOUT_ACTIVITYPROFILECOMPLETENESS = 128;

  private static final int LAYOUT_ACTIVITYPROFILECOMPLETENESSTIER = 129;

  private static final int LAYOUT_ACTIVITYREADERSLIST = 130;

  private static final int LAYOUT_ACTIVITYREFERRAL = 131;

  private static final int LAYOUT_ACTIVITYREFERRALTERMS = 132;

  private static final int LAYOUT_ACTIVITYREPORTDATEPICKER = 133;

  private static final int LAYOUT_ACTIVITYRESERVETIME = 134;

  private static final int LAYOUT_ACTIVITYRESOURCETIMEOFFDETAILS = 135;

  private static final int LAYOUT_ACTIVITYRESOURCETIMEOFFREASONANDAPPROVING = 136;

  private static final int LAYOUT_ACTIVITYRESOURCETIMEOFFSLIST = 137;

  private static final int LAYOUT_ACTIVITYRESTRICTEDACCESS = 138;

  private static final int LAYOUT_ACTIVITYREVIEW = 139;

  private static final int LAYOUT_ACTIVITYREVIEWS = 140;

  private static final int LAYOUT_ACTIVITYSAFETYRULES = 141;

  private static final int LAYOUT_ACTIVITYSCHEDULEMANAGEMENT = 142;

  private static final int LAYOUT_ACTIVITYSEARCHCUSTOMERBYBOOKING = 143;

  private static final int LAYOUT_ACTIVITYSELECTBIRTHDAY = 144;

  private static final int LAYOUT_ACTIVITYSELECTBOOKINGSTATUS = 145;

  private static final int LAYOUT_ACTIVITYSELECTBUSINESS = 146;

  private static final int LAYOUT_ACTIVITYSELECTBUSINESSCATEGORY = 147;

  private static final int LAYOUT_ACTIVITYSELECTCUSTOMER = 148;

  private static final int LAYOUT_ACTIVITYSELECTCUSTOMERSFORMESSAGEBLAST = 149;

  private static final int LAYOUT_ACTIVITYSELECTDATE = 150;

  private static final int LAYOUT_ACTIVITYSELECTENDDATE = 151;

  private static final int LAYOUT_ACTIVITYSELECTMULTIPLESERVICES = 152;

  private static final int LAYOUT_ACTIVITYSELECTMULTIPLESTAFFERS = 153;

  private static final int LAYOUT_ACTIVITYSELECTREPORTTIMESPAN = 154;

  private static final int LAYOUT_ACTIVITYSELECTRESOURCE = 155;

  private static final int LAYOUT_ACTIVITYSELECTSERVICE = 156;

  private static final int LAYOUT_ACTIVITYSELECTSTARTANDENDDATE = 157;

  private static final int LAYOUT_ACTIVITYSELECTSTARTANDENDTIME = 158;

  private static final int LAYOUT_ACTIVITYSELECTSTARTDATE = 159;

  private static final int LAYOUT_ACTIVITYSELECTTIME = 160;

  private static final int LAYOUT_ACTIVITYSENDREPORT = 161;

  private static final int LAYOUT_ACTIVITYSERVERMODIFICATION = 162;

  private static final int LAYOUT_ACTIVITYSERVICE = 163;

  private static final int LAYOUT_ACTIVITYSERVICECATEGORY = 164;

  private static final int LAYOUT_ACTIVITYSERVICECOLOR = 165;

  private static final int LAYOUT_ACTIVITYSERVICEGAPHOLE = 166;

  private static final int LAYOUT_ACTIVITYSERVICENOTEANDQUESTIONS = 167;

  private static final int LAYOUT_ACTIVITYSERVICEPADDINGTIME = 168;

  private static final int LAYOUT_ACTIVITYSERVICESETTINGS = 169;

  private static final int LAYOUT_ACTIVITYSERVICEVARIANT = 170;

  private static final int LAYOUT_ACTIVITYSERVICES = 171;

  private static final int LAYOUT_ACTIVITYSETTINGS = 172;

  private static final int LAYOUT_ACTIVITYSHIFTSFORGIVENDAY = 173;

  private static final int LAYOUT_ACTIVITYSPLASH = 174;

  private static final int LAYOUT_ACTIVITYSTAFFERCOMMISSIONS = 175;

  private static final int LAYOUT_ACTIVITYSTATUS = 176;

  private static final int LAYOUT_ACTIVITYSTRIPECHOOSEREADER = 177;

  private static final int LAYOUT_ACTIVITYSTRIPECONNECTBLUETOOTHREADER = 178;

  private static final int LAYOUT_ACTIVITYSTRIPECONNECTINTERNETREADER = 179;

  private static final int LAYOUT_ACTIVITYSTRIPEDASHBOARD = 180;

  private static final int LAYOUT_ACTIVITYSTRIPEDEBUG = 181;

  private static final int LAYOUT_ACTIVITYSTRIPEORDERINGWEBVIEW = 182;

  private static final int LAYOUT_ACTIVITYSTRIPEUPDATEAVAILABLE = 183;

  private static final int LAYOUT_ACTIVITYSUBSCRIPTION = 184;

  private static final int LAYOUT_ACTIVITYSUBSCRIPTIONSELECTION = 185;

  private static final int LAYOUT_ACTIVITYTABLETWEBVIEW = 186;

  private static final int LAYOUT_ACTIVITYTEXTMESSAGES = 187;

  private static final int LAYOUT_ACTIVITYTEXTMESSAGESPLANS = 188;

  private static final int LAYOUT_ACTIVITYTRAVELINGFEEINPUT = 189;

  private static final int LAYOUT_ACTIVITYTWOOPTIONSPICKER = 190;

  private static final int LAYOUT_ACTIVITYVARIANTSPERSTAFFER = 191;

  private static final int LAYOUT_ACTIVITYVENUECONTRACTORS = 192;

  private static final int LAYOUT_ACTIVITYVENUEEDIT = 193;

  private static final int LAYOUT_ACTIVITYVENUEPHOTO = 194;

  private static final int LAYOUT_ACTIVITYVENUEPHOTOS = 195;

  private static final int LAYOUT_ACTIVITYWALKTHROUGHCATEGORIES = 196;

  private static final int LAYOUT_ACTIVITYWALKTHROUGHCOMPLETEDACTIVITY = 197;

  private static final int LAYOUT_ACTIVITYWALKTHROUGHCONFIRMDIALOG = 198;

  private static final int LAYOUT_ACTIVITYWALKTHROUGHINTRO = 199;

  private static final int LAYOUT_ACTIVITYWALKTHROUGHPROFILEPREVIEWSUCCESSACTIVITY = 200;

  private static final int LAYOUT_ACTIVITYWALKTHROUGHSIMPLESTEPSUCCESSACTIVITY = 201;

  private static final int LAYOUT_ACTIVITYWEBVIEW = 202;

  private static final int LAYOUT_ACTIVITYWEBINARATTEND = 203;

  private static final int LAYOUT_ACTIVITYWORKINGHOURSDAY = 204;

  private static final int LAYOUT_ACTIVITYPRILEDEX = 205;

  /**
   * The dialog constants continue the same counter after the last activity constant (205) rather
   * than starting again at 1. Activities and dialogs therefore share one number space, and 206 is
   * the first dialog value.
   */
  private static final int LAYOUT_DIALOGAPPOINTMENTACTIONOPTIONS = 206;

  private static final int LAYOUT_DIALOGAPPOINTMENTADDCUSTOMERDETAILS = 207;

  private static final int LAYOUT_DIALOGAPPOINTMENTCANCELORUPDATE = 208;

  private static final int LAYOUT_DIALOGAPPOINTMENTNOSHOWCONFIRM = 209;

  private static final int LAYOUT_DIALOGAPPOINTMENTREDOLAST = 210;

  private static final int LAYOUT_DIALOGBLISTINGCLAIM = 211;

  private static final int LAYOUT_DIALOGBASE = 212;

  private static final int LAYOUT_DIALOGBOOSTENABLE = 213;

  private static final int LAYOUT_DIALOGBOOSTSUSPEND = 214;

  private static final int LAYOUT_DIALOGCHOOSEOPTION = 215;

  private static final int LAYOUT_DIALOGCHOOSEOPTIONOVERLAY = 216;

  private static final int LAYOUT_DIALOGCONFIRMMESSAGEBLASTSENDING = 217;

  private static final int LAYOUT_DIALOGCONFIRMREMOVESERVICE = 218;

  private static final int LAYOUT_DIALOGCONTACTUS = 219;

  private static final int LAYOUT_DIALOGCUSTOMFORMSIGNATUREREQUIRED = 220;

  private static final int LAYOUT_DIALOGDIGITALFLYERCHANGEBACKGROUND = 221;

  private static final int LAYOUT_DIALOGGOTOPRODUCTION = 222;

  private static final int LAYOUT_DIALOGINPUT = 223;

  private static final int LAYOUT_DIALOGLEADTIMEWARNING = 224;

  private static final int LAYOUT_DIALOGMESSAGEBLASTSMSLIMIT = 225;

  private static final int LAYOUT_DIALOGMESSAGEBLASTTEMPLATEACTIVATED = 226;

  private static final int LAYOUT_DIALOGONLINEBOOKINGDISABLEWARNING = 227;

  private static final int LAYOUT_DIALOGONLINEBOOKINGVISIBILITYERROR = 228;

  private static final int LAYOUT_DIALOGPOSCHECKOUTADDONQUANTITY = 229;

  private static final int LAYOUT_DIALOGPROFILECOMPLETENESSFINISHSTEP = 230;

  private static final int LAYOUT_DIALOGPROGRESS = 231;

  private static final int LAYOUT_DIALOGREFERRALHELP = 232;

  private static final int LAYOUT_DIALOGSTRIPECHOOSEDEVICE = 233;

  private static final int LAYOUT_DIALOGSTRIPEHINT = 234;

  private static final int LAYOUT_DIALOGSTRIPELOCATION = 235;

  private static final int LAYOUT_DIALOGSTRIPEUSEREADER = 236;

  private static final int LAYOUT_FRAGMENTCALENDAR = 237;

  private static final int LAYOUT_FRAGMENTCUSTOMERS = 238;

  private static final int LAYOUT_FRAGMENTPROFILE = 239;

  private static final int LAYOUT_HEADERWITHSWITCH = 240;

  private static final int LAYOUT_INCLUDEAPPOINTMENTSERVICEDETAILS = 241;

  private static final int LAYOUT_INCLUDEAPPOINTMENTSERVICETIME = 242;

  private static final int LAYOUT_RADIOBUTTONPICKDIALOG = 243;

  private static final int LAYOUT_THREEVALUESPICKER = 244;

  private static final int LAYOUT_VIEWACTIONBUTTONWITHIMAGE = 245;

  private static final int LAYOUT_VIEWADDONITEM = 246;

  private static final int LAYOUT_VIEWADDONLISTITEM = 247;

  private static final int LAYOUT_VIEWADDRESSHINTSHEADER = 248;

  private static final int LAYOUT_VIEWAPPOINTMENTADDONITEM = 249;

  private static final int LAYOUT_VIEWAPPOINTMENTADDONSUMMARY = 250;

  private static final int LAYOUT_VIEWAPPOINTMENTADDONSEDIT = 251;

  private static final int LAYOUT_VIEWAPPOINTMENTCOMBOSERVICEDETAILS = 252;

  private static final int LAYOUT_VIEWAPPOINTMENTCOMBOSERVICEEDIT = 253;

  private static final int LAYOUT_VIEWAPPOINTMENTCUSTOMER = 254;

  private static final int LAYOUT_VIEWAPPOINTMENTDISCOUNT = 255;

  private static final int LAYOUT_VIEWAPPOINTMENTEXISTINGCUSTOMERITEM = 256;

  private static final int LAYOUT_VIEWAPPOINTMENTNOTESANDQUESTIONSHEADER = 257;

  private static final int LAYOUT_VIEWAPPOINTMENTONLINESERVICEREDIRECT = 258;

  private static final int LAYOUT_VIEWAPPOINTMENTPAYMENTS = 259;

  private static final int LAYOUT_VIEWAPPOINTMENTREADY = 260;

  private static final int LAYOUT_VIEWAPPOINTMENTREPEATING = 261;

  private static final int LAYOUT_VIEWAPPOINTMENTRESOURCES = 262;

  private static final int LAYOUT_VIEWAPPOINTMENTSERVICEDETAILS = 263;

  private static final int LAYOUT_VIEWAPPOINTMENTSERVICEDETAILSBASE = 264;

  private static final int LAYOUT_VIEWAPPOINTMENTSERVICEEDIT = 265;

  private static final int LAYOUT_VIEWAPPOINTMENTSTARTANDENDDATE = 266;

  private static final int LAYOUT_VIEWAPPOINTMENTSUBBOOKINGDISCOUNT = 267;

  private static final int LAYOUT_VIEWAPPOINTMENTTRAVELING = 268;

  private static final int LAYOUT_VIEWAPPOINTMENTTRAVELINGADDRESS = 269;

  private static final int LAYOUT_VIEWARTICLEDETAILSHEADER = 270;

  private static final int LAYOUT_VIEWAZLIST = 271;

  private static final int LAYOUT_VIEWBOOKINGWITHTILE = 272;

  private static final int LAYOUT_VIEWBOOSTDETAILSITEM = 273;

  private static final int LAYOUT_VIEWBOXWITHACTIVEBADGE = 274;

  private static final int LAYOUT_VIEWBREAKITEM = 275;

  private static final int LAYOUT_VIEWCALENDARRESOURCE = 276;

  private static final int LAYOUT_VIEWCALENDARTILE = 277;

  private static final int LAYOUT_VIEWCLOUD = 278;

  private static final int LAYOUT_VIEWCLOUDHEADER = 279;

  private static final int LAYOUT_VIEWCLOUDVIEWSLIST = 280;

  private static final int LAYOUT_VIEWCOMBOGENERALTAB = 281;

  private static final int LAYOUT_VIEWCOMBOPRICINGTAB = 282;

  private static final int LAYOUT_VIEWCOMBOPRICINGTABHEADER = 283;

  private static final int LAYOUT_VIEWCOMBOPRICINGTABITEM = 284;

  private static final int LAYOUT_VIEWCOMBOSERVICESTAB = 285;

  private static final int LAYOUT_VIEWCOMBOSERVICESTABHEADER = 286;

  private static final int LAYOUT_VIEWCOMBOSERVICESTABITEM = 287;

  private static final int LAYOUT_VIEWCOMBOSWITHGIVENSERVICEITEM = 288;

  private static final int LAYOUT_VIEWCOMMISSIONITEM = 289;

  private static final int LAYOUT_VIEWCOMMODITYCATEGORYITEM = 290;

  private static final int LAYOUT_VIEWCOMMODITYITEM = 291;

  private static final int LAYOUT_VIEWCOMPLEXHEADER = 292;

  private static final int LAYOUT_VIEWCOMPOSE = 293;

  private static final int LAYOUT_VIEWCOMPOSELOADING = 294;

  private static final int LAYOUT_VIEWCONNECTIONLOG = 295;

  private static final int LAYOUT_VIEWCOUNTRYITEM = 296;

  private static final int LAYOUT_VIEWCUSTOMCHECKBOXWITHDESCRIPTION = 297;

  private static final int LAYOUT_VIEWCUSTOMCHECKBOXWITHERROR = 298;

  private static final int LAYOUT_VIEWCUSTOMFORMFIELDITEM = 299;

  private static final int LAYOUT_VIEWCUSTOMFORMITEM = 300;

  private static final int LAYOUT_VIEWCUSTOMFROMHEADER = 301;

  private static final int LAYOUT_VIEWCUSTOMRADIOCARDTYPE = 302;

  private static final int LAYOUT_VIEWCUSTOMRADIOWITHDESCRIPTION = 303;

  private static final int LAYOUT_VIEWCUSTOMRADIOWITHLONGDESCRIPTION = 304;

  private static final int LAYOUT_VIEWCUSTOMSWITCHWITHLABEL = 305;

  private static final int LAYOUT_VIEWCUSTOMSWITCHWITHLABELANDDESCRIPTION = 306;

  private static final int LAYOUT_VIEWCUSTOMSWITCHWITHSHORTDESCRIPTION = 307;

  private static final int LAYOUT_VIEWCUSTOMSWITCHWITHTEXTANDLABEL = 308;

  private static final int LAYOUT_VIEWCUSTOMERALLERGENS = 309;

  private static final int LAYOUT_VIEWCUSTOMERAPPOINTMENTS = 310;

  private static final int LAYOUT_VIEWCUSTOMERBADGES = 311;

  private static final int LAYOUT_VIEWCUSTOMERBADGESTEXT = 312;

  private static final int LAYOUT_VIEWCUSTOMERBOOKINGSERVICE = 313;

  private static final int LAYOUT_VIEWCUSTOMERCONTACTSHORTCUTS = 314;

  private static final int LAYOUT_VIEWCUSTOMERCUSTOMFORMITEM = 315;

  private static final int LAYOUT_VIEWCUSTOMERDETAILS = 316;

  private static final int LAYOUT_VIEWCUSTOMERDOCUMENTS = 317;

  private static final int LAYOUT_VIEWCUSTOMERFAMILYANDFRIENDS = 318;

  private static final int LAYOUT_VIEWCUSTOMERFILE = 319;

  private static final int LAYOUT_VIEWCUSTOMERGROUP = 320;

  private static final int LAYOUT_VIEWCUSTOMERINVITEITEM = 321;

  private static final int LAYOUT_VIEWCUSTOMERITEM = 322;

  private static final int LAYOUT_VIEWCUSTOMERMERGEADDRESSSELECTOR = 323;

  private static final int LAYOUT_VIEWCUSTOMERMERGEBIRTHDAYSELECTOR = 324;

  private static final int LAYOUT_VIEWCUSTOMERMERGEDISCOUNTSELECTOR = 325;

  private static final int LAYOUT_VIEWCUSTOMERMERGEINPUTSELECTOR = 326;

  private static final int LAYOUT_VIEWCUSTOMERPAYMENTS = 327;

  private static final int LAYOUT_VIEWCUSTOMERPHOTOS = 328;

  private static final int LAYOUT_VIEWCUSTOMERPHYSIO = 329;

  private static final int LAYOUT_VIEWCUSTOMERSELECTABLEITEM = 330;

  private static final int LAYOUT_VIEWCUSTOMERSELECTOR = 331;

  private static final int LAYOUT_VIEWCUSTOMERSUMMARY = 332;

  private static final int LAYOUT_VIEWCUSTOMERVOUCHERS = 333;

  private static final int LAYOUT_VIEWCUSTOMERSLIST = 334;

  private static final int LAYOUT_VIEWDATETILE = 335;

  private static final int LAYOUT_VIEWDEBUGPANELSERVERLISTHEADER = 336;

  private static final int LAYOUT_VIEWDECIMALINPUT = 337;

  private static final int LAYOUT_VIEWDIGITALFLYER = 338;

  private static final int LAYOUT_VIEWDIGITALFLYERSITEM = 339;

  private static final int LAYOUT_VIEWFEATUREENABLERECYCLERVIEW = 340;

  private static final int LAYOUT_VIEWFEATUREENABLESWIPE = 341;

  private static final int LAYOUT_VIEWGIFTCARD = 342;

  private static final int LAYOUT_VIEWGIFTCARDREDEEM = 343;

  private static final int LAYOUT_VIEWGIFTCARDREDEEMITEM = 344;

  private static final int LAYOUT_VIEWGIFTCARDREDEEMMENUITEM = 345;

  private static final int LAYOUT_VIEWGIFTCARDTEMPLATEITEM = 346;

  private static final int LAYOUT_VIEWGIFTCARDVARIANTSLIST = 347;

  private static final int LAYOUT_VIEWGRAYLABELWITHLOADER = 348;

  private static final int LAYOUT_VIEWHASHTAGQUERYRESULT = 349;

  private static final int LAYOUT_VIEWHEADERAPPOINTMENT = 350;


  /**
   * These fifty ids run consecutively from 351 to 400, one per layout, and they ascend in the
   * alphabetical order of the layout names. Each one is used by exactly one case below. Because
   * they are switch labels, they must stay compile-time constants and stay distinct; two layouts
   * sharing an id would not compile.
   */
  private static final int LAYOUT_VIEWHEADERWITHHINT = 351;

  private static final int LAYOUT_VIEWHEADERWITHONLYRIGHTIMAGE = 352;

  private static final int LAYOUT_VIEWHEADERWITHRIGHTBUTTON = 353;

  private static final int LAYOUT_VIEWICONWITHTITLEANDDESCRIPTION = 354;

  private static final int LAYOUT_VIEWIMAGEWITHTWOTEXTS = 355;

  private static final int LAYOUT_VIEWINPUTWITHLABELWITHIMAGEONRIGHT = 356;

  private static final int LAYOUT_VIEWLABELWITHMORE = 357;

  private static final int LAYOUT_VIEWLISTBOTTOMLOADER = 358;

  private static final int LAYOUT_VIEWLOADERFOOTER = 359;

  private static final int LAYOUT_VIEWLOYALTYCARD = 360;

  private static final int LAYOUT_VIEWLOYALTYCARDDESIGN = 361;

  private static final int LAYOUT_VIEWLOYALTYCARDHISTORYITEM = 362;

  private static final int LAYOUT_VIEWMESSAGEBLASTSELECTIMAGEPORTFOLIOSECTION = 363;

  private static final int LAYOUT_VIEWMULTIPLESELECTIONIMAGE = 364;

  private static final int LAYOUT_VIEWNEWPORTFOLIOPHOTO = 365;

  private static final int LAYOUT_VIEWNORESULTS = 366;

  private static final int LAYOUT_VIEWNOTIFICATIONPOPUP = 367;

  private static final int LAYOUT_VIEWNUMBERCHANGE = 368;

  private static final int LAYOUT_VIEWNUMBERCHANGEWITHDESCRIPTION = 369;

  private static final int LAYOUT_VIEWONBOARDINGHEADER = 370;

  private static final int LAYOUT_VIEWOPTIONSELECTOR = 371;

  private static final int LAYOUT_VIEWOPTIONWITHDESCRIPTION = 372;

  private static final int LAYOUT_VIEWOPTIONWITHDESCRIPTIONANDIMAGE = 373;

  private static final int LAYOUT_VIEWOPTIONWITHICON = 374;

  private static final int LAYOUT_VIEWOPTIONWITHIMAGEDESCRIPTIONANDICON = 375;

  private static final int LAYOUT_VIEWOPTIONWITHLABEL = 376;

  private static final int LAYOUT_VIEWOPTIONWITHROUNDEDIMAGE = 377;

  private static final int LAYOUT_VIEWPAYMENTSDASHBOARD = 378;

  private static final int LAYOUT_VIEWPAYOUTROWITEM = 379;

  private static final int LAYOUT_VIEWPHONEPREFIXHEADER = 380;

  private static final int LAYOUT_VIEWPHONEPREFIXITEM = 381;

  private static final int LAYOUT_VIEWPOPUP = 382;

  private static final int LAYOUT_VIEWPORTFOLIOCOMMENT = 383;

  private static final int LAYOUT_VIEWPORTFOLIOPHOTOEDITHEADER = 384;

  private static final int LAYOUT_VIEWPORTFOLIOPHOTOHEADER = 385;

  private static final int LAYOUT_VIEWPOSCHECKOUTADDITEMANDDISCOUNT = 386;

  private static final int LAYOUT_VIEWPOSCHECKOUTAPPOINTMENTITEM = 387;

  private static final int LAYOUT_VIEWPOSCHECKOUTITEM = 388;

  private static final int LAYOUT_VIEWPOSREGISTERCASHSUMMARY = 389;

  private static final int LAYOUT_VIEWPOSREGISTERITEM = 390;

  private static final int LAYOUT_VIEWPOSREGISTERSUMMARYITEM = 391;

  private static final int LAYOUT_VIEWPOSTRANSACTIONINFO = 392;

  private static final int LAYOUT_VIEWPOSTRANSACTIONRECEIPTHEADER = 393;

  private static final int LAYOUT_VIEWPOSTRANSACTIONRECEIPTITEM = 394;

  private static final int LAYOUT_VIEWPOSTRANSACTIONRECEIPTTOTAL = 395;

  private static final int LAYOUT_VIEWPOSTRANSACTIONSSUMMARYBYDATE = 396;

  private static final int LAYOUT_VIEWPRIVACYSETTINGSITEM = 397;

  private static final int LAYOUT_VIEWPROFILECOMPLETENESSITEM = 398;

  private static final int LAYOUT_VIEWPROFILECOMPLETENESSSTEP = 399;

  private static final int LAYOUT_VIEWPROFILECOMPLETENESSWALKTHROUGHITEM = 400;

  private static final int LAYOUT_VIEWPROFILEPORTFOLIO = 401;

  private static final int LAYOUT_VIEWREFERRALINVITEDITEM = 402;

  private static final int LAYOUT_VIEWREFERRALKEYPOINT = 403;

  private static final int LAYOUT_VIEWREFERRALKEYPOINTS = 404;

  private static final int LAYOUT_VIEWREPEATINGEXTRABOOKING = 405;

  private static final int LAYOUT_VIEWRESOURCEITEM = 406;

  private static final int LAYOUT_VIEWREVIEWHEADER = 407;

  private static final int LAYOUT_VIEWREVIEWMARK = 408;

  private static final int LAYOUT_VIEWREVIEWNUMPERRANK = 409;

  private static final int LAYOUT_VIEWREVIEWNUMPERRANKOLD = 410;

  private static final int LAYOUT_VIEWREVIEWSIMPLEITEM = 411;

  private static final int LAYOUT_VIEWREVIEWSIMPLEITEMOLD = 412;

  private static final int LAYOUT_VIEWROUNDEDCORNERSIMAGE = 413;

  private static final int LAYOUT_VIEWROUNDEDCORNERSIMAGEWITHDELETEICON = 414;

  private static final int LAYOUT_VIEWSCHEDULE = 415;

  private static final int LAYOUT_VIEWSCHEDULEWITHMONTHPICKER = 416;

  private static final int LAYOUT_VIEWSEARCH = 417;

  private static final int LAYOUT_VIEWSELECTSERVICE = 418;

  private static final int LAYOUT_VIEWSELECTABLECATEGORYITEM = 419;

  private static final int LAYOUT_VIEWSELECTABLESERVICEITEM = 420;

  private static final int LAYOUT_VIEWSELECTABLESTAFFERITEM = 421;

  private static final int LAYOUT_VIEWSELECTABLEVARIANTITEM = 422;

  private static final int LAYOUT_VIEWSELECTORINPUTWITHLABELITEM = 423;

  private static final int LAYOUT_VIEWSERVERLISTITEM = 424;

  private static final int LAYOUT_VIEWSERVICECATEGORYITEM = 425;

  private static final int LAYOUT_VIEWSERVICECATEGORYLISTITEM = 426;

  private static final int LAYOUT_VIEWSERVICECOLORPICKER = 427;

  private static final int LAYOUT_VIEWSERVICEHINT = 428;

  private static final int LAYOUT_VIEWSERVICEQUESTIONSHEADERITEM = 429;

  private static final int LAYOUT_VIEWSERVICEQUESTIONSITEM = 430;

  private static final int LAYOUT_VIEWSERVICEVARIANTITEM = 431;

  private static final int LAYOUT_VIEWSERVICEVARIANTLISTITEM = 432;

  private static final int LAYOUT_VIEWSERVICESITEM = 433;

  private static final int LAYOUT_VIEWSHIFTPREVIEW = 434;

  private static final int LAYOUT_VIEWSIGNATUREBOX = 435;

  private static final int LAYOUT_VIEWSIMPLETEXTHEADER = 436;

  private static final int LAYOUT_VIEWSMALLNUMBERCHANGE = 437;

  private static final int LAYOUT_VIEWSTARTANDENDTIME = 438;

  private static final int LAYOUT_VIEWSTATUS = 439;

  private static final int LAYOUT_VIEWSTEPPOPUP = 440;

  private static final int LAYOUT_VIEWSTREETHINT = 441;

  private static final int LAYOUT_VIEWSTRIPEDASHBOARDSTEP = 442;

  private static final int LAYOUT_VIEWSTRIPEDASHBOARDSTEPLAST = 443;

  private static final int LAYOUT_VIEWSTRIPEDEVICEFEATUREITEM = 444;

  private static final int LAYOUT_VIEWSTRIPEDEVICEITEM = 445;

  private static final int LAYOUT_VIEWSTRIPEDEVICEPICKER = 446;

  private static final int LAYOUT_VIEWSTRIPEHINTLINE = 447;

  private static final int LAYOUT_VIEWSTRIPEM2BATTERYSTATUS = 448;

  private static final int LAYOUT_VIEWSUBSCRIPTIONBOX = 449;

  private static final int LAYOUT_VIEWSUCCESSSTORYSWIPE = 450;

  private static final int LAYOUT_VIEWSUMMARY = 451;

  private static final int LAYOUT_VIEWTABITEMWITHERROR = 452;

  private static final int LAYOUT_VIEWTEXTWITHDESCRIPTION = 453;

  private static final int LAYOUT_VIEWTEXTWITHLABEL = 454;

  private static final int LAYOUT_VIEWTIPSELECTION = 455;

  private static final int LAYOUT_VIEWTWOTEXTHEADER = 456;

  private static final int LAYOUT_VIEWTWOVALUESPICKER = 457;

  private static final int LAYOUT_VIEWUPLOADPHOTO = 458;

  private static final int LAYOUT_VIEWVALUEPICKER = 459;

  private static final int LAYOUT_VIEWVENUECONTRACTOR = 460;

  private static final int LAYOUT_VIEWVENUECONTRACTORREFERRAL = 461;

  private static final int LAYOUT_VIEWVENUECONTRACTORSMALL = 462;

  private static final int LAYOUT_VIEWVENUECONTRACTORSHEADER = 463;

  private static final int LAYOUT_VIEWVENUEHINT = 464;

  private static final int LAYOUT_VIEWVENUEPHOTOITEM = 465;

  private static final int LAYOUT_VIEWVOUCHERITEM = 466;

  private static final int LAYOUT_VIEWWALKTHROUGHCOVER = 467;

  private static final int LAYOUT_VIEWWALKTHROUGHHINT = 468;

  private static final int LAYOUT_VIEWWALKTHROUGHSCATEGORYITEM = 469;

  private static final int LAYOUT_VIEWWARNING = 470;

  private static final int LAYOUT_VIEWWARNINGVIEWBUTTON = 471;

  private static final int LAYOUT_VIEWWEEKCALENDARRESOURCE = 472;

  private static final int LAYOUT_VIEWWORKINGHOURSWITHDATE = 473;


  /**
   * Maps a platform layout resource id to this mapper's internal id, 1 to 473. SparseIntArray.get
   * returns 0 for an absent key, so 0 means the layout is not handled here. The capacity matches
   * the highest internal id.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(473);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.activity_add_on, LAYOUT_ACTIVITYADDON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.activity_add_ons_list, LAYOUT_ACTIVITYADDONSLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.activity_address, LAYOUT_ACTIVITYADDRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.activity_address_hints, LAYOUT_ACTIVITYADDRESSHINTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.activity_address_input_with_hints, LAYOUT_ACTIVITYADDRESSINPUTWITHHINTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.activity_advanced_options, LAYOUT_ACTIVITYADVANCEDOPTIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.activity_amenities, LAYOUT_ACTIVITYAMENITIES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.activity_apache_licence, LAYOUT_ACTIVITYAPACHELICENCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.activity_appointment_add_ons, LAYOUT_ACTIVITYAPPOINTMENTADDONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.activity_appointment_details, LAYOUT_ACTIVITYAPPOINTMENTDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.activity_appointment_discount_details, LAYOUT_ACTIVITYAPPOINTMENTDISCOUNTDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.activity_appointment_edit, LAYOUT_ACTIVITYAPPOINTMENTEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.activity_appointment_existing_customer, LAYOUT_ACTIVITYAPPOINTMENTEXISTINGCUSTOMER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.activity_appointment_notes_and_questions, LAYOUT_ACTIVITYAPPOINTMENTNOTESANDQUESTIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.activity_appointment_repeating_settings, LAYOUT_ACTIVITYAPPOINTMENTREPEATINGSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.activity_appointment_resource_calendar_preview, LAYOUT_ACTIVITYAPPOINTMENTRESOURCECALENDARPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.activity_appointment_service_details, LAYOUT_ACTIVITYAPPOINTMENTSERVICEDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.activity_blast_select_image, LAYOUT_ACTIVITYBLASTSELECTIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.activity_blast_select_recipients, LAYOUT_ACTIVITYBLASTSELECTRECIPIENTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.activity_blast_template_details, LAYOUT_ACTIVITYBLASTTEMPLATEDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.activity_blast_template_group, LAYOUT_ACTIVITYBLASTTEMPLATEGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.activity_boost_blocked, LAYOUT_ACTIVITYBOOSTBLOCKED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.activity_boost_details, LAYOUT_ACTIVITYBOOSTDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.activity_boost_suspend_pending, LAYOUT_ACTIVITYBOOSTSUSPENDPENDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.activity_boost_suspend_poll, LAYOUT_ACTIVITYBOOSTSUSPENDPOLL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.activity_business_blocking_status, LAYOUT_ACTIVITYBUSINESSBLOCKINGSTATUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.activity_business_details, LAYOUT_ACTIVITYBUSINESSDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.activity_business_location, LAYOUT_ACTIVITYBUSINESSLOCATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.activity_business_location_map, LAYOUT_ACTIVITYBUSINESSLOCATIONMAP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.activity_combo_service, LAYOUT_ACTIVITYCOMBOSERVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.activity_combo_service_edit_selected_variant, LAYOUT_ACTIVITYCOMBOSERVICEEDITSELECTEDVARIANT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.activity_combos_with_given_service, LAYOUT_ACTIVITYCOMBOSWITHGIVENSERVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.activity_confirm_with_switch_dialog, LAYOUT_ACTIVITYCONFIRMWITHSWITCHDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.activity_connection_log, LAYOUT_ACTIVITYCONNECTIONLOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.activity_connection_logs, LAYOUT_ACTIVITYCONNECTIONLOGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.activity_country_not_available, LAYOUT_ACTIVITYCOUNTRYNOTAVAILABLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.activity_custom_form, LAYOUT_ACTIVITYCUSTOMFORM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.activity_custom_form_creator, LAYOUT_ACTIVITYCUSTOMFORMCREATOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.activity_custom_form_field, LAYOUT_ACTIVITYCUSTOMFORMFIELD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.activity_custom_form_signature, LAYOUT_ACTIVITYCUSTOMFORMSIGNATURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.activity_custom_forms, LAYOUT_ACTIVITYCUSTOMFORMS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.activity_customer_already_exists, LAYOUT_ACTIVITYCUSTOMERALREADYEXISTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.activity_customer_details, LAYOUT_ACTIVITYCUSTOMERDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.activity_customer_discound_and_trusted, LAYOUT_ACTIVITYCUSTOMERDISCOUNDANDTRUSTED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.activity_customer_hash_tags, LAYOUT_ACTIVITYCUSTOMERHASHTAGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.activity_customers_merge_list, LAYOUT_ACTIVITYCUSTOMERSMERGELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.activity_customers_merge_step1, LAYOUT_ACTIVITYCUSTOMERSMERGESTEP1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.activity_customers_merge_step2, LAYOUT_ACTIVITYCUSTOMERSMERGESTEP2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.activity_debug_panel, LAYOUT_ACTIVITYDEBUGPANEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.activity_digital_flyer, LAYOUT_ACTIVITYDIGITALFLYER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.activity_digital_flyer_backgrounds, LAYOUT_ACTIVITYDIGITALFLYERBACKGROUNDS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.activity_digital_flyer_crop, LAYOUT_ACTIVITYDIGITALFLYERCROP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.activity_digital_flyer_groups, LAYOUT_ACTIVITYDIGITALFLYERGROUPS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.activity_digital_flyer_hash_tags, LAYOUT_ACTIVITYDIGITALFLYERHASHTAGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.activity_digital_flyer_review_texts, LAYOUT_ACTIVITYDIGITALFLYERREVIEWTEXTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.activity_digital_flyer_share, LAYOUT_ACTIVITYDIGITALFLYERSHARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.activity_digital_flyer_texts, LAYOUT_ACTIVITYDIGITALFLYERTEXTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.activity_duration, LAYOUT_ACTIVITYDURATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.activity_edit_customer, LAYOUT_ACTIVITYEDITCUSTOMER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.activity_edit_expiration_date, LAYOUT_ACTIVITYEDITEXPIRATIONDATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.activity_fast_payout_details, LAYOUT_ACTIVITYFASTPAYOUTDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.activity_fast_payouts_account_details, LAYOUT_ACTIVITYFASTPAYOUTSACCOUNTDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.activity_fast_payouts_dashboard, LAYOUT_ACTIVITYFASTPAYOUTSDASHBOARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.activity_fast_payouts_payout_details, LAYOUT_ACTIVITYFASTPAYOUTSPAYOUTDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.activity_fast_payouts_settings, LAYOUT_ACTIVITYFASTPAYOUTSSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.activity_flash_sale, LAYOUT_ACTIVITYFLASHSALE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.activity_forgot_password, LAYOUT_ACTIVITYFORGOTPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.activity_gift_card, LAYOUT_ACTIVITYGIFTCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.activity_gift_card_orders, LAYOUT_ACTIVITYGIFTCARDORDERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.activity_gift_card_redeem, LAYOUT_ACTIVITYGIFTCARDREDEEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.activity_gift_card_redeem_menu, LAYOUT_ACTIVITYGIFTCARDREDEEMMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.activity_gift_card_scan, LAYOUT_ACTIVITYGIFTCARDSCAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.activity_gift_cards, LAYOUT_ACTIVITYGIFTCARDS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.activity_gift_cards_payment_details, LAYOUT_ACTIVITYGIFTCARDSPAYMENTDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.activity_gift_cards_template, LAYOUT_ACTIVITYGIFTCARDSTEMPLATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.activity_gift_cards_templates, LAYOUT_ACTIVITYGIFTCARDSTEMPLATES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.activity_happy_hours, LAYOUT_ACTIVITYHAPPYHOURS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.activity_happy_hours_days, LAYOUT_ACTIVITYHAPPYHOURSDAYS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.activity_happy_hours_days_selection, LAYOUT_ACTIVITYHAPPYHOURSDAYSSELECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.activity_help_center_article_details, LAYOUT_ACTIVITYHELPCENTERARTICLEDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.activity_help_center_common, LAYOUT_ACTIVITYHELPCENTERCOMMON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.activity_image_crop, LAYOUT_ACTIVITYIMAGECROP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.activity_import_and_invite_customers, LAYOUT_ACTIVITYIMPORTANDINVITECUSTOMERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.activity_input, LAYOUT_ACTIVITYINPUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.activity_join_or_leave_venue, LAYOUT_ACTIVITYJOINORLEAVEVENUE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.activity_last_minute, LAYOUT_ACTIVITYLASTMINUTE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.activity_login_password, LAYOUT_ACTIVITYLOGINPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.activity_logo, LAYOUT_ACTIVITYLOGO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.activity_loyalty_card_add_edit, LAYOUT_ACTIVITYLOYALTYCARDADDEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.activity_loyalty_card_deadline, LAYOUT_ACTIVITYLOYALTYCARDDEADLINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.activity_loyalty_card_design, LAYOUT_ACTIVITYLOYALTYCARDDESIGN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.activity_loyalty_card_details, LAYOUT_ACTIVITYLOYALTYCARDDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.activity_loyalty_card_expiration, LAYOUT_ACTIVITYLOYALTYCARDEXPIRATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.activity_loyalty_cards, LAYOUT_ACTIVITYLOYALTYCARDS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.activity_loyalty_manage_cards, LAYOUT_ACTIVITYLOYALTYMANAGECARDS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.activity_loyalty_program_settings, LAYOUT_ACTIVITYLOYALTYPROGRAMSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.activity_new_portfolio_photo, LAYOUT_ACTIVITYNEWPORTFOLIOPHOTO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.activity_no_connection, LAYOUT_ACTIVITYNOCONNECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.activity_onboarding_select_not_available_country, LAYOUT_ACTIVITYONBOARDINGSELECTNOTAVAILABLECOUNTRY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.activity_one_of_two_selection, LAYOUT_ACTIVITYONEOFTWOSELECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.activity_opening_calendar, LAYOUT_ACTIVITYOPENINGCALENDAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.activity_patient_files, LAYOUT_ACTIVITYPATIENTFILES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.activity_payments, LAYOUT_ACTIVITYPAYMENTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.activity_payments_transactions, LAYOUT_ACTIVITYPAYMENTSTRANSACTIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.activity_payments_transactions_list, LAYOUT_ACTIVITYPAYMENTSTRANSACTIONSLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.activity_phone_prefix, LAYOUT_ACTIVITYPHONEPREFIX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.activity_photo_swipe, LAYOUT_ACTIVITYPHOTOSWIPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.activity_picker, LAYOUT_ACTIVITYPICKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.activity_policy_setup, LAYOUT_ACTIVITYPOLICYSETUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.activity_portfolio_photo, LAYOUT_ACTIVITYPORTFOLIOPHOTO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.activity_portfolio_photo_edit_base, LAYOUT_ACTIVITYPORTFOLIOPHOTOEDITBASE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.activity_portfolio_select_photo_categories, LAYOUT_ACTIVITYPORTFOLIOSELECTPHOTOCATEGORIES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.activity_pos_checkout, LAYOUT_ACTIVITYPOSCHECKOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.activity_pos_checkout_add_amount, LAYOUT_ACTIVITYPOSCHECKOUTADDAMOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.activity_pos_checkout_add_appointment, LAYOUT_ACTIVITYPOSCHECKOUTADDAPPOINTMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.activity_pos_checkout_add_commodity, LAYOUT_ACTIVITYPOSCHECKOUTADDCOMMODITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.activity_pos_checkout_add_item, LAYOUT_ACTIVITYPOSCHECKOUTADDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.activity_pos_checkout_commodities, LAYOUT_ACTIVITYPOSCHECKOUTCOMMODITIES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.activity_pos_checkout_discount, LAYOUT_ACTIVITYPOSCHECKOUTDISCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.activity_pos_checkout_edit_item, LAYOUT_ACTIVITYPOSCHECKOUTEDITITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.activity_pos_checkout_open_register, LAYOUT_ACTIVITYPOSCHECKOUTOPENREGISTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.activity_pos_register_details, LAYOUT_ACTIVITYPOSREGISTERDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.activity_pos_registers, LAYOUT_ACTIVITYPOSREGISTERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.activity_pos_trusted_clients_settings, LAYOUT_ACTIVITYPOSTRUSTEDCLIENTSSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.activity_privacy_agreements, LAYOUT_ACTIVITYPRIVACYAGREEMENTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.activity_privacy_policy_details, LAYOUT_ACTIVITYPRIVACYPOLICYDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.activity_profile_completeness, LAYOUT_ACTIVITYPROFILECOMPLETENESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.activity_profile_completeness_tier, LAYOUT_ACTIVITYPROFILECOMPLETENESSTIER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.activity_readers_list, LAYOUT_ACTIVITYREADERSLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.activity_referral, LAYOUT_ACTIVITYREFERRAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.activity_referral_terms, LAYOUT_ACTIVITYREFERRALTERMS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.activity_report_date_picker, LAYOUT_ACTIVITYREPORTDATEPICKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.activity_reserve_time, LAYOUT_ACTIVITYRESERVETIME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.activity_resource_time_off_details, LAYOUT_ACTIVITYRESOURCETIMEOFFDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.activity_resource_time_off_reason_and_approving, LAYOUT_ACTIVITYRESOURCETIMEOFFREASONANDAPPROVING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.activity_resource_time_offs_list, LAYOUT_ACTIVITYRESOURCETIMEOFFSLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.activity_restricted_access, LAYOUT_ACTIVITYRESTRICTEDACCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.activity_review, LAYOUT_ACTIVITYREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.activity_reviews, LAYOUT_ACTIVITYREVIEWS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.activity_safety_rules, LAYOUT_ACTIVITYSAFETYRULES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.activity_schedule_management, LAYOUT_ACTIVITYSCHEDULEMANAGEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.activity_search_customer_by_booking, LAYOUT_ACTIVITYSEARCHCUSTOMERBYBOOKING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.activity_select_birthday, LAYOUT_ACTIVITYSELECTBIRTHDAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.activity_select_booking_status, LAYOUT_ACTIVITYSELECTBOOKINGSTATUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.activity_select_business, LAYOUT_ACTIVITYSELECTBUSINESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.activity_select_business_category, LAYOUT_ACTIVITYSELECTBUSINESSCATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.activity_select_customer, LAYOUT_ACTIVITYSELECTCUSTOMER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.activity_select_customers_for_message_blast, LAYOUT_ACTIVITYSELECTCUSTOMERSFORMESSAGEBLAST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.activity_select_date, LAYOUT_ACTIVITYSELECTDATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.activity_select_end_date, LAYOUT_ACTIVITYSELECTENDDATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.activity_select_multiple_services, LAYOUT_ACTIVITYSELECTMULTIPLESERVICES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.activity_select_multiple_staffers, LAYOUT_ACTIVITYSELECTMULTIPLESTAFFERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.activity_select_report_time_span, LAYOUT_ACTIVITYSELECTREPORTTIMESPAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.activity_select_resource, LAYOUT_ACTIVITYSELECTRESOURCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.activity_select_service, LAYOUT_ACTIVITYSELECTSERVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.activity_select_start_and_end_date, LAYOUT_ACTIVITYSELECTSTARTANDENDDATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.activity_select_start_and_end_time, LAYOUT_ACTIVITYSELECTSTARTANDENDTIME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.activity_select_start_date, LAYOUT_ACTIVITYSELECTSTARTDATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.activity_select_time, LAYOUT_ACTIVITYSELECTTIME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.activity_send_report, LAYOUT_ACTIVITYSENDREPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.activity_server_modification, LAYOUT_ACTIVITYSERVERMODIFICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.activity_service, LAYOUT_ACTIVITYSERVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.activity_service_category, LAYOUT_ACTIVITYSERVICECATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.activity_service_color, LAYOUT_ACTIVITYSERVICECOLOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.activity_service_gap_hole, LAYOUT_ACTIVITYSERVICEGAPHOLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.activity_service_note_and_questions, LAYOUT_ACTIVITYSERVICENOTEANDQUESTIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.activity_service_padding_time, LAYOUT_ACTIVITYSERVICEPADDINGTIME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.activity_service_settings, LAYOUT_ACTIVITYSERVICESETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.activity_service_variant, LAYOUT_ACTIVITYSERVICEVARIANT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.activity_services, LAYOUT_ACTIVITYSERVICES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.activity_settings, LAYOUT_ACTIVITYSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.activity_shifts_for_given_day, LAYOUT_ACTIVITYSHIFTSFORGIVENDAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.activity_staffer_commissions, LAYOUT_ACTIVITYSTAFFERCOMMISSIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.activity_status, LAYOUT_ACTIVITYSTATUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.activity_stripe_choose_reader, LAYOUT_ACTIVITYSTRIPECHOOSEREADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.activity_stripe_connect_bluetooth_reader, LAYOUT_ACTIVITYSTRIPECONNECTBLUETOOTHREADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.activity_stripe_connect_internet_reader, LAYOUT_ACTIVITYSTRIPECONNECTINTERNETREADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.activity_stripe_dashboard, LAYOUT_ACTIVITYSTRIPEDASHBOARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.activity_stripe_debug, LAYOUT_ACTIVITYSTRIPEDEBUG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.activity_stripe_ordering_web_view, LAYOUT_ACTIVITYSTRIPEORDERINGWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.activity_stripe_update_available, LAYOUT_ACTIVITYSTRIPEUPDATEAVAILABLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.activity_subscription, LAYOUT_ACTIVITYSUBSCRIPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.activity_subscription_selection, LAYOUT_ACTIVITYSUBSCRIPTIONSELECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.activity_tablet_web_view, LAYOUT_ACTIVITYTABLETWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.activity_text_messages, LAYOUT_ACTIVITYTEXTMESSAGES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.activity_text_messages_plans, LAYOUT_ACTIVITYTEXTMESSAGESPLANS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.activity_traveling_fee_input, LAYOUT_ACTIVITYTRAVELINGFEEINPUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.activity_two_options_picker, LAYOUT_ACTIVITYTWOOPTIONSPICKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.activity_variants_per_staffer, LAYOUT_ACTIVITYVARIANTSPERSTAFFER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.activity_venue_contractors, LAYOUT_ACTIVITYVENUECONTRACTORS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.activity_venue_edit, LAYOUT_ACTIVITYVENUEEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.activity_venue_photo, LAYOUT_ACTIVITYVENUEPHOTO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.activity_venue_photos, LAYOUT_ACTIVITYVENUEPHOTOS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.activity_walkthrough_categories, LAYOUT_ACTIVITYWALKTHROUGHCATEGORIES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.activity_walkthrough_completed_activity, LAYOUT_ACTIVITYWALKTHROUGHCOMPLETEDACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.activity_walkthrough_confirm_dialog, LAYOUT_ACTIVITYWALKTHROUGHCONFIRMDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.activity_walkthrough_intro, LAYOUT_ACTIVITYWALKTHROUGHINTRO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.activity_walkthrough_profile_preview_success_activity, LAYOUT_ACTIVITYWALKTHROUGHPROFILEPREVIEWSUCCESSACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.activity_walkthrough_simple_step_success_activity, LAYOUT_ACTIVITYWALKTHROUGHSIMPLESTEPSUCCESSACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.activity_web_view, LAYOUT_ACTIVITYWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.activity_webinar_attend, LAYOUT_ACTIVITYWEBINARATTEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.activity_working_hours_day, LAYOUT_ACTIVITYWORKINGHOURSDAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.activity_priledex, LAYOUT_ACTIVITYPRILEDEX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.dialog_appointment_action_options, LAYOUT_DIALOGAPPOINTMENTACTIONOPTIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.dialog_appointment_add_customer_details, LAYOUT_DIALOGAPPOINTMENTADDCUSTOMERDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.dialog_appointment_cancel_or_update, LAYOUT_DIALOGAPPOINTMENTCANCELORUPDATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.dialog_appointment_no_show_confirm, LAYOUT_DIALOGAPPOINTMENTNOSHOWCONFIRM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.dialog_appointment_redo_last, LAYOUT_DIALOGAPPOINTMENTREDOLAST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.dialog_b_listing_claim, LAYOUT_DIALOGBLISTINGCLAIM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.dialog_base, LAYOUT_DIALOGBASE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.dialog_boost_enable, LAYOUT_DIALOGBOOSTENABLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.dialog_boost_suspend, LAYOUT_DIALOGBOOSTSUSPEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.dialog_choose_option, LAYOUT_DIALOGCHOOSEOPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.dialog_choose_option_overlay, LAYOUT_DIALOGCHOOSEOPTIONOVERLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.dialog_confirm_message_blast_sending, LAYOUT_DIALOGCONFIRMMESSAGEBLASTSENDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.dialog_confirm_remove_service, LAYOUT_DIALOGCONFIRMREMOVESERVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.dialog_contact_us, LAYOUT_DIALOGCONTACTUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.dialog_custom_form_signature_required, LAYOUT_DIALOGCUSTOMFORMSIGNATUREREQUIRED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.dialog_digital_flyer_change_background, LAYOUT_DIALOGDIGITALFLYERCHANGEBACKGROUND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.dialog_go_to_production, LAYOUT_DIALOGGOTOPRODUCTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.dialog_input, LAYOUT_DIALOGINPUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.dialog_lead_time_warning, LAYOUT_DIALOGLEADTIMEWARNING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.dialog_message_blast_sms_limit, LAYOUT_DIALOGMESSAGEBLASTSMSLIMIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.dialog_message_blast_template_activated, LAYOUT_DIALOGMESSAGEBLASTTEMPLATEACTIVATED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.dialog_online_booking_disable_warning, LAYOUT_DIALOGONLINEBOOKINGDISABLEWARNING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.dialog_online_booking_visibility_error, LAYOUT_DIALOGONLINEBOOKINGVISIBILITYERROR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.dialog_pos_checkout_add_on_quantity, LAYOUT_DIALOGPOSCHECKOUTADDONQUANTITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.dialog_profile_completeness_finish_step, LAYOUT_DIALOGPROFILECOMPLETENESSFINISHSTEP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.dialog_progress, LAYOUT_DIALOGPROGRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.dialog_referral_help, LAYOUT_DIALOGREFERRALHELP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.dialog_stripe_choose_device, LAYOUT_DIALOGSTRIPECHOOSEDEVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.dialog_stripe_hint, LAYOUT_DIALOGSTRIPEHINT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.dialog_stripe_location, LAYOUT_DIALOGSTRIPELOCATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.dialog_stripe_use_reader, LAYOUT_DIALOGSTRIPEUSEREADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.fragment_calendar, LAYOUT_FRAGMENTCALENDAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.fragment_customers, LAYOUT_FRAGMENTCUSTOMERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.fragment_profile, LAYOUT_FRAGMENTPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.header_with_switch, LAYOUT_HEADERWITHSWITCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.include_appointment_service_details, LAYOUT_INCLUDEAPPOINTMENTSERVICEDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.include_appointment_service_time, LAYOUT_INCLUDEAPPOINTMENTSERVICETIME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.radio_button_pick_dialog, LAYOUT_RADIOBUTTONPICKDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.three_values_picker, LAYOUT_THREEVALUESPICKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.view_action_button_with_image, LAYOUT_VIEWACTIONBUTTONWITHIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.view_add_on_item, LAYOUT_VIEWADDONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.view_add_on_list_item, LAYOUT_VIEWADDONLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.view_address_hints_header, LAYOUT_VIEWADDRESSHINTSHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.view_appointment_add_on_item, LAYOUT_VIEWAPPOINTMENTADDONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.view_appointment_add_on_summary, LAYOUT_VIEWAPPOINTMENTADDONSUMMARY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.view_appointment_add_ons_edit, LAYOUT_VIEWAPPOINTMENTADDONSEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.view_appointment_combo_service_details, LAYOUT_VIEWAPPOINTMENTCOMBOSERVICEDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.view_appointment_combo_service_edit, LAYOUT_VIEWAPPOINTMENTCOMBOSERVICEEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.view_appointment_customer, LAYOUT_VIEWAPPOINTMENTCUSTOMER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.view_appointment_discount, LAYOUT_VIEWAPPOINTMENTDISCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.view_appointment_existing_customer_item, LAYOUT_VIEWAPPOINTMENTEXISTINGCUSTOMERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.view_appointment_notes_and_questions_header, LAYOUT_VIEWAPPOINTMENTNOTESANDQUESTIONSHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.view_appointment_online_service_redirect, LAYOUT_VIEWAPPOINTMENTONLINESERVICEREDIRECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.view_appointment_payments, LAYOUT_VIEWAPPOINTMENTPAYMENTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.view_appointment_ready, LAYOUT_VIEWAPPOINTMENTREADY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.view_appointment_repeating, LAYOUT_VIEWAPPOINTMENTREPEATING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.view_appointment_resources, LAYOUT_VIEWAPPOINTMENTRESOURCES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.view_appointment_service_details, LAYOUT_VIEWAPPOINTMENTSERVICEDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.view_appointment_service_details_base, LAYOUT_VIEWAPPOINTMENTSERVICEDETAILSBASE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.view_appointment_service_edit, LAYOUT_VIEWAPPOINTMENTSERVICEEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.view_appointment_start_and_end_date, LAYOUT_VIEWAPPOINTMENTSTARTANDENDDATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.view_appointment_subbooking_discount, LAYOUT_VIEWAPPOINTMENTSUBBOOKINGDISCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.view_appointment_traveling, LAYOUT_VIEWAPPOINTMENTTRAVELING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.view_appointment_traveling_address, LAYOUT_VIEWAPPOINTMENTTRAVELINGADDRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.view_article_details_header, LAYOUT_VIEWARTICLEDETAILSHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.view_az_list, LAYOUT_VIEWAZLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.view_booking_with_tile, LAYOUT_VIEWBOOKINGWITHTILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.view_boost_details_item, LAYOUT_VIEWBOOSTDETAILSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.view_box_with_active_badge, LAYOUT_VIEWBOXWITHACTIVEBADGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.view_break_item, LAYOUT_VIEWBREAKITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.view_calendar_resource, LAYOUT_VIEWCALENDARRESOURCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.view_calendar_tile, LAYOUT_VIEWCALENDARTILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.view_cloud, LAYOUT_VIEWCLOUD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.view_cloud_header, LAYOUT_VIEWCLOUDHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.view_cloud_views_list, LAYOUT_VIEWCLOUDVIEWSLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.view_combo_general_tab, LAYOUT_VIEWCOMBOGENERALTAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.view_combo_pricing_tab, LAYOUT_VIEWCOMBOPRICINGTAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.view_combo_pricing_tab_header, LAYOUT_VIEWCOMBOPRICINGTABHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.view_combo_pricing_tab_item, LAYOUT_VIEWCOMBOPRICINGTABITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.view_combo_services_tab, LAYOUT_VIEWCOMBOSERVICESTAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.view_combo_services_tab_header, LAYOUT_VIEWCOMBOSERVICESTABHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.view_combo_services_tab_item, LAYOUT_VIEWCOMBOSERVICESTABITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.view_combos_with_given_service_item, LAYOUT_VIEWCOMBOSWITHGIVENSERVICEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.view_commission_item, LAYOUT_VIEWCOMMISSIONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.view_commodity_category_item, LAYOUT_VIEWCOMMODITYCATEGORYITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.view_commodity_item, LAYOUT_VIEWCOMMODITYITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.view_complex_header, LAYOUT_VIEWCOMPLEXHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.view_compose, LAYOUT_VIEWCOMPOSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.view_compose_loading, LAYOUT_VIEWCOMPOSELOADING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.view_connection_log, LAYOUT_VIEWCONNECTIONLOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.view_country_item, LAYOUT_VIEWCOUNTRYITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.view_custom_checkbox_with_description, LAYOUT_VIEWCUSTOMCHECKBOXWITHDESCRIPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.view_custom_checkbox_with_error, LAYOUT_VIEWCUSTOMCHECKBOXWITHERROR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.view_custom_form_field_item, LAYOUT_VIEWCUSTOMFORMFIELDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.view_custom_form_item, LAYOUT_VIEWCUSTOMFORMITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.view_custom_from_header, LAYOUT_VIEWCUSTOMFROMHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.view_custom_radio_card_type, LAYOUT_VIEWCUSTOMRADIOCARDTYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.view_custom_radio_with_description, LAYOUT_VIEWCUSTOMRADIOWITHDESCRIPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.view_custom_radio_with_long_description, LAYOUT_VIEWCUSTOMRADIOWITHLONGDESCRIPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.view_custom_switch_with_label, LAYOUT_VIEWCUSTOMSWITCHWITHLABEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.view_custom_switch_with_label_and_description, LAYOUT_VIEWCUSTOMSWITCHWITHLABELANDDESCRIPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.view_custom_switch_with_short_description, LAYOUT_VIEWCUSTOMSWITCHWITHSHORTDESCRIPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.view_custom_switch_with_text_and_label, LAYOUT_VIEWCUSTOMSWITCHWITHTEXTANDLABEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.view_customer_allergens, LAYOUT_VIEWCUSTOMERALLERGENS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.view_customer_appointments, LAYOUT_VIEWCUSTOMERAPPOINTMENTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.view_customer_badges, LAYOUT_VIEWCUSTOMERBADGES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.view_customer_badges_text, LAYOUT_VIEWCUSTOMERBADGESTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.view_customer_booking_service, LAYOUT_VIEWCUSTOMERBOOKINGSERVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.view_customer_contact_shortcuts, LAYOUT_VIEWCUSTOMERCONTACTSHORTCUTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.view_customer_custom_form_item, LAYOUT_VIEWCUSTOMERCUSTOMFORMITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.view_customer_details, LAYOUT_VIEWCUSTOMERDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.view_customer_documents, LAYOUT_VIEWCUSTOMERDOCUMENTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.view_customer_family_and_friends, LAYOUT_VIEWCUSTOMERFAMILYANDFRIENDS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.view_customer_file, LAYOUT_VIEWCUSTOMERFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.view_customer_group, LAYOUT_VIEWCUSTOMERGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.view_customer_invite_item, LAYOUT_VIEWCUSTOMERINVITEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.view_customer_item, LAYOUT_VIEWCUSTOMERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.view_customer_merge_address_selector, LAYOUT_VIEWCUSTOMERMERGEADDRESSSELECTOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.view_customer_merge_birthday_selector, LAYOUT_VIEWCUSTOMERMERGEBIRTHDAYSELECTOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.view_customer_merge_discount_selector, LAYOUT_VIEWCUSTOMERMERGEDISCOUNTSELECTOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.view_customer_merge_input_selector, LAYOUT_VIEWCUSTOMERMERGEINPUTSELECTOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.view_customer_payments, LAYOUT_VIEWCUSTOMERPAYMENTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.view_customer_photos, LAYOUT_VIEWCUSTOMERPHOTOS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.view_customer_physio, LAYOUT_VIEWCUSTOMERPHYSIO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.view_customer_selectable_item, LAYOUT_VIEWCUSTOMERSELECTABLEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.view_customer_selector, LAYOUT_VIEWCUSTOMERSELECTOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.view_customer_summary, LAYOUT_VIEWCUSTOMERSUMMARY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.view_customer_vouchers, LAYOUT_VIEWCUSTOMERVOUCHERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.view_customers_list, LAYOUT_VIEWCUSTOMERSLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.view_date_tile, LAYOUT_VIEWDATETILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.view_debug_panel_server_list_header, LAYOUT_VIEWDEBUGPANELSERVERLISTHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.view_decimal_input, LAYOUT_VIEWDECIMALINPUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.view_digital_flyer, LAYOUT_VIEWDIGITALFLYER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.view_digital_flyers_item, LAYOUT_VIEWDIGITALFLYERSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.view_feature_enable_recycler_view, LAYOUT_VIEWFEATUREENABLERECYCLERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.view_feature_enable_swipe, LAYOUT_VIEWFEATUREENABLESWIPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.view_gift_card, LAYOUT_VIEWGIFTCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.view_gift_card_redeem, LAYOUT_VIEWGIFTCARDREDEEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.view_gift_card_redeem_item, LAYOUT_VIEWGIFTCARDREDEEMITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.view_gift_card_redeem_menu_item, LAYOUT_VIEWGIFTCARDREDEEMMENUITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.view_gift_card_template_item, LAYOUT_VIEWGIFTCARDTEMPLATEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.view_gift_card_variants_list, LAYOUT_VIEWGIFTCARDVARIANTSLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.view_gray_label_with_loader, LAYOUT_VIEWGRAYLABELWITHLOADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.view_hash_tag_query_result, LAYOUT_VIEWHASHTAGQUERYRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.view_header_appointment, LAYOUT_VIEWHEADERAPPOINTMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.view_header_with_hint, LAYOUT_VIEWHEADERWITHHINT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.view_header_with_only_right_image, LAYOUT_VIEWHEADERWITHONLYRIGHTIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.view_header_with_right_button, LAYOUT_VIEWHEADERWITHRIGHTBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.view_icon_with_title_and_description, LAYOUT_VIEWICONWITHTITLEANDDESCRIPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.view_image_with_two_texts, LAYOUT_VIEWIMAGEWITHTWOTEXTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.view_input_with_label_with_image_on_right, LAYOUT_VIEWINPUTWITHLABELWITHIMAGEONRIGHT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.view_label_with_more, LAYOUT_VIEWLABELWITHMORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.view_list_bottom_loader, LAYOUT_VIEWLISTBOTTOMLOADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.view_loader_footer, LAYOUT_VIEWLOADERFOOTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.view_loyalty_card, LAYOUT_VIEWLOYALTYCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.view_loyalty_card_design, LAYOUT_VIEWLOYALTYCARDDESIGN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.view_loyalty_card_history_item, LAYOUT_VIEWLOYALTYCARDHISTORYITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.view_message_blast_select_image_portfolio_section, LAYOUT_VIEWMESSAGEBLASTSELECTIMAGEPORTFOLIOSECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.view_multiple_selection_image, LAYOUT_VIEWMULTIPLESELECTIONIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.view_new_portfolio_photo, LAYOUT_VIEWNEWPORTFOLIOPHOTO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.view_no_results, LAYOUT_VIEWNORESULTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.view_notification_popup, LAYOUT_VIEWNOTIFICATIONPOPUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.view_number_change, LAYOUT_VIEWNUMBERCHANGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.view_number_change_with_description, LAYOUT_VIEWNUMBERCHANGEWITHDESCRIPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.view_onboarding_header, LAYOUT_VIEWONBOARDINGHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.view_option_selector, LAYOUT_VIEWOPTIONSELECTOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.view_option_with_description, LAYOUT_VIEWOPTIONWITHDESCRIPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.view_option_with_description_and_image, LAYOUT_VIEWOPTIONWITHDESCRIPTIONANDIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.view_option_with_icon, LAYOUT_VIEWOPTIONWITHICON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.view_option_with_image_description_and_icon, LAYOUT_VIEWOPTIONWITHIMAGEDESCRIPTIONANDICON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.view_option_with_label, LAYOUT_VIEWOPTIONWITHLABEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.view_option_with_rounded_image, LAYOUT_VIEWOPTIONWITHROUNDEDIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.view_payments_dashboard, LAYOUT_VIEWPAYMENTSDASHBOARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.view_payout_row_item, LAYOUT_VIEWPAYOUTROWITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.view_phone_prefix_header, LAYOUT_VIEWPHONEPREFIXHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.view_phone_prefix_item, LAYOUT_VIEWPHONEPREFIXITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.view_popup, LAYOUT_VIEWPOPUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.view_portfolio_comment, LAYOUT_VIEWPORTFOLIOCOMMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.view_portfolio_photo_edit_header, LAYOUT_VIEWPORTFOLIOPHOTOEDITHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.view_portfolio_photo_header, LAYOUT_VIEWPORTFOLIOPHOTOHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.view_pos_checkout_add_item_and_discount, LAYOUT_VIEWPOSCHECKOUTADDITEMANDDISCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.view_pos_checkout_appointment_item, LAYOUT_VIEWPOSCHECKOUTAPPOINTMENTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.view_pos_checkout_item, LAYOUT_VIEWPOSCHECKOUTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.view_pos_register_cash_summary, LAYOUT_VIEWPOSREGISTERCASHSUMMARY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.view_pos_register_item, LAYOUT_VIEWPOSREGISTERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.view_pos_register_summary_item, LAYOUT_VIEWPOSREGISTERSUMMARYITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.view_pos_transaction_info, LAYOUT_VIEWPOSTRANSACTIONINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.view_pos_transaction_receipt_header, LAYOUT_VIEWPOSTRANSACTIONRECEIPTHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.view_pos_transaction_receipt_item, LAYOUT_VIEWPOSTRANSACTIONRECEIPTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.view_pos_transaction_receipt_total, LAYOUT_VIEWPOSTRANSACTIONRECEIPTTOTAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.view_pos_transactions_summary_by_date, LAYOUT_VIEWPOSTRANSACTIONSSUMMARYBYDATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.view_privacy_settings_item, LAYOUT_VIEWPRIVACYSETTINGSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.view_profile_completeness_item, LAYOUT_VIEWPROFILECOMPLETENESSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.view_profile_completeness_step, LAYOUT_VIEWPROFILECOMPLETENESSSTEP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.view_profile_completeness_walkthrough_item, LAYOUT_VIEWPROFILECOMPLETENESSWALKTHROUGHITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.view_profile_portfolio, LAYOUT_VIEWPROFILEPORTFOLIO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.view_referral_invited_item, LAYOUT_VIEWREFERRALINVITEDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.view_referral_key_point, LAYOUT_VIEWREFERRALKEYPOINT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.view_referral_key_points, LAYOUT_VIEWREFERRALKEYPOINTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.view_repeating_extra_booking, LAYOUT_VIEWREPEATINGEXTRABOOKING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.view_resource_item, LAYOUT_VIEWRESOURCEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.view_review_header, LAYOUT_VIEWREVIEWHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.view_review_mark, LAYOUT_VIEWREVIEWMARK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.view_review_num_per_rank, LAYOUT_VIEWREVIEWNUMPERRANK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.view_review_num_per_rank_old, LAYOUT_VIEWREVIEWNUMPERRANKOLD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.view_review_simple_item, LAYOUT_VIEWREVIEWSIMPLEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.view_review_simple_item_old, LAYOUT_VIEWREVIEWSIMPLEITEMOLD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.view_rounded_corners_image, LAYOUT_VIEWROUNDEDCORNERSIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.view_rounded_corners_image_with_delete_icon, LAYOUT_VIEWROUNDEDCORNERSIMAGEWITHDELETEICON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.view_schedule, LAYOUT_VIEWSCHEDULE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.view_schedule_with_month_picker, LAYOUT_VIEWSCHEDULEWITHMONTHPICKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.view_search, LAYOUT_VIEWSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.view_select_service, LAYOUT_VIEWSELECTSERVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.view_selectable_category_item, LAYOUT_VIEWSELECTABLECATEGORYITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.view_selectable_service_item, LAYOUT_VIEWSELECTABLESERVICEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.view_selectable_staffer_item, LAYOUT_VIEWSELECTABLESTAFFERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.view_selectable_variant_item, LAYOUT_VIEWSELECTABLEVARIANTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.view_selector_input_with_label_item, LAYOUT_VIEWSELECTORINPUTWITHLABELITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.view_server_list_item, LAYOUT_VIEWSERVERLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.view_service_category_item, LAYOUT_VIEWSERVICECATEGORYITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.view_service_category_list_item, LAYOUT_VIEWSERVICECATEGORYLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.view_service_color_picker, LAYOUT_VIEWSERVICECOLORPICKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.view_service_hint, LAYOUT_VIEWSERVICEHINT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.view_service_questions_header_item, LAYOUT_VIEWSERVICEQUESTIONSHEADERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.view_service_questions_item, LAYOUT_VIEWSERVICEQUESTIONSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.view_service_variant_item, LAYOUT_VIEWSERVICEVARIANTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.view_service_variant_list_item, LAYOUT_VIEWSERVICEVARIANTLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.view_services_item, LAYOUT_VIEWSERVICESITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.view_shift_preview, LAYOUT_VIEWSHIFTPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.view_signature_box, LAYOUT_VIEWSIGNATUREBOX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.view_simple_text_header, LAYOUT_VIEWSIMPLETEXTHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.view_small_number_change, LAYOUT_VIEWSMALLNUMBERCHANGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.view_start_and_end_time, LAYOUT_VIEWSTARTANDENDTIME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.view_status, LAYOUT_VIEWSTATUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.view_step_popup, LAYOUT_VIEWSTEPPOPUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.view_street_hint, LAYOUT_VIEWSTREETHINT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.view_stripe_dashboard_step, LAYOUT_VIEWSTRIPEDASHBOARDSTEP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.view_stripe_dashboard_step_last, LAYOUT_VIEWSTRIPEDASHBOARDSTEPLAST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.view_stripe_device_feature_item, LAYOUT_VIEWSTRIPEDEVICEFEATUREITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.view_stripe_device_item, LAYOUT_VIEWSTRIPEDEVICEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.view_stripe_device_picker, LAYOUT_VIEWSTRIPEDEVICEPICKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.view_stripe_hint_line, LAYOUT_VIEWSTRIPEHINTLINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.view_stripe_m2_battery_status, LAYOUT_VIEWSTRIPEM2BATTERYSTATUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.view_subscription_box, LAYOUT_VIEWSUBSCRIPTIONBOX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.view_success_story_swipe, LAYOUT_VIEWSUCCESSSTORYSWIPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.view_summary, LAYOUT_VIEWSUMMARY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.view_tab_item_with_error, LAYOUT_VIEWTABITEMWITHERROR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.view_text_with_description, LAYOUT_VIEWTEXTWITHDESCRIPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.view_text_with_label, LAYOUT_VIEWTEXTWITHLABEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.view_tip_selection, LAYOUT_VIEWTIPSELECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.view_two_text_header, LAYOUT_VIEWTWOTEXTHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.view_two_values_picker, LAYOUT_VIEWTWOVALUESPICKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.view_upload_photo, LAYOUT_VIEWUPLOADPHOTO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.view_value_picker, LAYOUT_VIEWVALUEPICKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.view_venue_contractor, LAYOUT_VIEWVENUECONTRACTOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.view_venue_contractor_referral, LAYOUT_VIEWVENUECONTRACTORREFERRAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.view_venue_contractor_small, LAYOUT_VIEWVENUECONTRACTORSMALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.view_venue_contractors_header, LAYOUT_VIEWVENUECONTRACTORSHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.view_venue_hint, LAYOUT_VIEWVENUEHINT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.view_venue_photo_item, LAYOUT_VIEWVENUEPHOTOITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.view_voucher_item, LAYOUT_VIEWVOUCHERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.view_walkthrough_cover, LAYOUT_VIEWWALKTHROUGHCOVER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.view_walkthrough_hint, LAYOUT_VIEWWALKTHROUGHHINT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.view_walkthroughs_category_item, LAYOUT_VIEWWALKTHROUGHSCATEGORYITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.view_warning, LAYOUT_VIEWWARNING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.view_warning_view_button, LAYOUT_VIEWWARNINGVIEWBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.view_week_calendar_resource, LAYOUT_VIEWWEEKCALENDARRESOURCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.business.R.layout.view_working_hours_with_date, LAYOUT_VIEWWORKINGHOURSWITHDATE);
  }

  /**
   * Chooses the binding class from internalId and checks the tag before constructing it. Every
   * successful call creates a new binding instance, and nothing is cached between calls. The
   * component and view are passed to the constructor as received, with no null check in this
   * method.
   */
  private final ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component,
      View view, int internalId, Object tag) {
    // Each number, tag string and binding class belong together on one case. Changing any one of
    // them without the others makes that ID fail every time with the exception below. The IDs in
    // this method rise in the same order as the layout names, one per layout, with no gaps between
    // 1 and 50.
    switch (internalId) {
      // Every case follows the same shape: match one tag string and return a new binding, or
      // throw. No case falls through into the next one, because each block ends in either a return
      // or a throw. A new case must keep this shape, or a mismatched tag would continue into the
      // following case or reach the null return.
      case 1: {
        // The string literal is on the left of equals, so a null tag gives false instead of a
        // NullPointerException. It then ends in the exception below with "Received: null". Only
        // this exact string, including the "_0" suffix, is accepted. Any other suffix for the same
        // layout name is rejected the same way as a completely different layout.
        if ("layout/activity_add_on_0".equals(tag)) {
          return new ActivityAddOnBindingImpl(component, view);
        }
        // A known ID whose tag names another layout, or that has no tag at all, stops here. This
        // prevents building a binding against a view that may not contain the expected children.
        // The same check catches an ID and a tag that no longer belong together after cases are
        // edited. The message repeats the layout name and the received tag, so the failing case
        // can be found from a log line alone.
        throw new IllegalArgumentException("The tag for activity_add_on is invalid. Received: " + tag);
      }
      case 2: {
        if ("layout/activity_add_ons_list_0".equals(tag)) {
          return new ActivityAddOnsListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_add_ons_list is invalid. Received: " + tag);
      }
      case 3: {
        if ("layout/activity_address_0".equals(tag)) {
          return new ActivityAddressBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_address is invalid. Received: " + tag);
      }
      case 4: {
        if ("layout/activity_address_hints_0".equals(tag)) {
          return new ActivityAddressHintsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_address_hints is invalid. Received: " + tag);
      }
      case 5: {
        if ("layout/activity_address_input_with_hints_0".equals(tag)) {
          return new ActivityAddressInputWithHintsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_address_input_with_hints is invalid. Received: " + tag);
      }
      case 6: {
        if ("layout/activity_advanced_options_0".equals(tag)) {
          return new ActivityAdvancedOptionsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_advanced_options is invalid. Received: " + tag);
      }
      case 7: {
        if ("layout/activity_amenities_0".equals(tag)) {
          return new ActivityAmenitiesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_amenities is invalid. Received: " + tag);
      }
      case 8: {
        if ("layout/activity_apache_licence_0".equals(tag)) {
          return new ActivityApacheLicenceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_apache_licence is invalid. Received: " + tag);
      }
      case 9: {
        if ("layout/activity_appointment_add_ons_0".equals(tag)) {
          return new ActivityAppointmentAddOnsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_appointment_add_ons is invalid. Received: " + tag);
      }
      case 10: {
        if ("layout/activity_appointment_details_0".equals(tag)) {
          return new ActivityAppointmentDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_appointment_details is invalid. Received: " + tag);
      }
      case 11: {
        if ("layout/activity_appointment_discount_details_0".equals(tag)) {
          return new ActivityAppointmentDiscountDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_appointment_discount_details is invalid. Received: " + tag);
      }
      case 12: {
        if ("layout/activity_appointment_edit_0".equals(tag)) {
          return new ActivityAppointmentEditBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_appointment_edit is invalid. Received: " + tag);
      }
      case 13: {
        if ("layout/activity_appointment_existing_customer_0".equals(tag)) {
          return new ActivityAppointmentExistingCustomerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_appointment_existing_customer is invalid. Received: " + tag);
      }
      case 14: {
        if ("layout/activity_appointment_notes_and_questions_0".equals(tag)) {
          return new ActivityAppointmentNotesAndQuestionsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_appointment_notes_and_questions is invalid. Received: " + tag);
      }
      case 15: {
        if ("layout/activity_appointment_repeating_settings_0".equals(tag)) {
          return new ActivityAppointmentRepeatingSettingsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_appointment_repeating_settings is invalid. Received: " + tag);
      }
      case 16: {
        if ("layout/activity_appointment_resource_calendar_preview_0".equals(tag)) {
          return new ActivityAppointmentResourceCalendarPreviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_appointment_resource_calendar_preview is invalid. Received: " + tag);
      }
      case 17: {
        if ("layout/activity_appointment_service_details_0".equals(tag)) {
          return new ActivityAppointmentServiceDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_appointment_service_details is invalid. Received: " + tag);
      }
      case 18: {
        if ("layout/activity_blast_select_image_0".equals(tag)) {
          return new ActivityBlastSelectImageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_blast_select_image is invalid. Received: " + tag);
      }
      case 19: {
        if ("layout/activity_blast_select_recipients_0".equals(tag)) {
          return new ActivityBlastSelectRecipientsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_blast_select_recipients is invalid. Received: " + tag);
      }
      case 20: {
        if ("layout/activity_blast_template_details_0".equals(tag)) {
          return new ActivityBlastTemplateDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_blast_template_details is invalid. Received: " + tag);
      }
      case 21: {
        if ("layout/activity_blast_template_group_0".equals(tag)) {
          return new ActivityBlastTemplateGroupBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_blast_template_group is invalid. Received: " + tag);
      }
      case 22: {
        if ("layout/activity_boost_blocked_0".equals(tag)) {
          return new ActivityBoostBlockedBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_boost_blocked is invalid. Received: " + tag);
      }
      case 23: {
        if ("layout/activity_boost_details_0".equals(tag)) {
          return new ActivityBoostDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_boost_details is invalid. Received: " + tag);
      }
      case 24: {
        if ("layout/activity_boost_suspend_pending_0".equals(tag)) {
          return new ActivityBoostSuspendPendingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_boost_suspend_pending is invalid. Received: " + tag);
      }
      case 25: {
        if ("layout/activity_boost_suspend_poll_0".equals(tag)) {
          return new ActivityBoostSuspendPollBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_boost_suspend_poll is invalid. Received: " + tag);
      }
      case 26: {
        if ("layout/activity_business_blocking_status_0".equals(tag)) {
          return new ActivityBusinessBlockingStatusBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_business_blocking_status is invalid. Received: " + tag);
      }
      case 27: {
        if ("layout/activity_business_details_0".equals(tag)) {
          return new ActivityBusinessDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_business_details is invalid. Received: " + tag);
      }
      case 28: {
        if ("layout/activity_business_location_0".equals(tag)) {
          return new ActivityBusinessLocationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_business_location is invalid. Received: " + tag);
      }
      case 29: {
        if ("layout/activity_business_location_map_0".equals(tag)) {
          return new ActivityBusinessLocationMapBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_business_location_map is invalid. Received: " + tag);
      }
      case 30: {
        if ("layout/activity_combo_service_0".equals(tag)) {
          return new ActivityComboServiceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_combo_service is invalid. Received: " + tag);
      }
      case 31: {
        if ("layout/activity_combo_service_edit_selected_variant_0".equals(tag)) {
          return new ActivityComboServiceEditSelectedVariantBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_combo_service_edit_selected_variant is invalid. Received: " + tag);
      }
      case 32: {
        if ("layout/activity_combos_with_given_service_0".equals(tag)) {
          return new ActivityCombosWithGivenServiceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_combos_with_given_service is invalid. Received: " + tag);
      }
      case 33: {
        if ("layout/activity_confirm_with_switch_dialog_0".equals(tag)) {
          return new ActivityConfirmWithSwitchDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_confirm_with_switch_dialog is invalid. Received: " + tag);
      }
      case 34: {
        if ("layout/activity_connection_log_0".equals(tag)) {
          return new ActivityConnectionLogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_connection_log is invalid. Received: " + tag);
      }
      // Tags are compared in full, not by prefix. Layouts whose names overlap therefore never
      // match each other's tags: "connection_log" and "connection_logs" here, "address" and
      // "address_hints" in cases 3 and 4, and "custom_form" and "custom_forms" in cases 37 and 41.
      // The same applies to "customers_merge_step1" and "customers_merge_step2", which differ only
      // in the last digit.
      case 35: {
        if ("layout/activity_connection_logs_0".equals(tag)) {
          return new ActivityConnectionLogsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_connection_logs is invalid. Received: " + tag);
      }
      case 36: {
        if ("layout/activity_country_not_available_0".equals(tag)) {
          return new ActivityCountryNotAvailableBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_country_not_available is invalid. Received: " + tag);
      }
      case 37: {
        if ("layout/activity_custom_form_0".equals(tag)) {
          return new ActivityCustomFormBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_custom_form is invalid. Received: " + tag);
      }
      case 38: {
        if ("layout/activity_custom_form_creator_0".equals(tag)) {
          return new ActivityCustomFormCreatorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_custom_form_creator is invalid. Received: " + tag);
      }
      case 39: {
        if ("layout/activity_custom_form_field_0".equals(tag)) {
          return new ActivityCustomFormFieldBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_custom_form_field is invalid. Received: " + tag);
      }
      case 40: {
        if ("layout/activity_custom_form_signature_0".equals(tag)) {
          return new ActivityCustomFormSignatureBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_custom_form_signature is invalid. Received: " + tag);
      }
      case 41: {
        if ("layout/activity_custom_forms_0".equals(tag)) {
          return new ActivityCustomFormsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_custom_forms is invalid. Received: " + tag);
      }
      case 42: {
        if ("layout/activity_customer_already_exists_0".equals(tag)) {
          return new ActivityCustomerAlreadyExistsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_customer_already_exists is invalid. Received: " + tag);
      }
      case 43: {
        if ("layout/activity_customer_details_0".equals(tag)) {
          return new ActivityCustomerDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_customer_details is invalid. Received: " + tag);
      }
      case 44: {
        if ("layout/activity_customer_discound_and_trusted_0".equals(tag)) {
          return new ActivityCustomerDiscoundAndTrustedBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_customer_discound_and_trusted is invalid. Received: " + tag);
      }
      case 45: {
        if ("layout/activity_customer_hash_tags_0".equals(tag)) {
          return new ActivityCustomerHashTagsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_customer_hash_tags is invalid. Received: " + tag);
      }
      case 46: {
        if ("layout/activity_customers_merge_list_0".equals(tag)) {
          return new ActivityCustomersMergeListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_customers_merge_list is invalid. Received: " + tag);
      }
      case 47: {
        if ("layout/activity_customers_merge_step1_0".equals(tag)) {
          return new ActivityCustomersMergeStep1BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_customers_merge_step1 is invalid. Received: " + tag);
      }
      case 48: {
        if ("layout/activity_customers_merge_step2_0".equals(tag)) {
          return new ActivityCustomersMergeStep2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_customers_merge_step2 is invalid. Received: " + tag);
      }
      case 49: {
        // This case works like the others: a tag match produces a binding, and any other tag
        // throws. Nothing in this method treats it differently from the other layouts.
        if ("layout/activity_debug_panel_0".equals(tag)) {
          return new ActivityDebugPanelBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_debug_panel is invalid. Received: " + tag);
      }
      case 50: {
        if ("layout/activity_digital_flyer_0".equals(tag)) {
          return new ActivityDigitalFlyerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_digital_flyer is invalid. Received: " + tag);
      }
    }
    // Reached only when internalId is outside 1 to 50, including 0 and negative values. An unknown
    // ID returns null instead of throwing, while a known ID with the wrong tag throws. Callers
    // therefore see two different failures: null means this method does not handle the ID, and an
    // exception means the ID was handled but the view did not match.
    return null;
  }


  /**
   * Covers only ids 51 through 100, in the alphabetical order of the layout names. Any id outside
   * that range skips every case and returns null instead of throwing, so null here means "not
   * handled by this method", not "bad tag". Example: id 58 with tag "layout/activity_duration_0"
   * returns a new ActivityDurationBindingImpl; id 50 or 101 returns null whatever the tag is.
   */
  private final ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component, View view, int localizedLayoutId, Object tag) {
    // Every case builds a new binding on each call; nothing is cached or shared between views.
    switch(localizedLayoutId) {
      // Each case checks the tag before calling the constructor, so a view whose tag belongs to
      // another layout never reaches a binding class that expects a different view tree.
      case 51: {
        // The literal is the receiver of equals, so a null tag makes this false rather than
        // throwing NullPointerException; a null tag ends at the IllegalArgumentException below.
        if ("layout/activity_digital_flyer_backgrounds_0".equals(tag)) {
          return new ActivityDigitalFlyerBackgroundsBindingImpl(component, view);
        }
        // The message names the layout expected for this id and echoes the tag received. Example:
        // id 58 with tag "layout/activity_logo_0" throws "The tag for activity_duration is
        // invalid. Received: layout/activity_logo_0".
        throw new IllegalArgumentException("The tag for activity_digital_flyer_backgrounds is invalid. Received: " + tag);
      }
      case 52: {
        if ("layout/activity_digital_flyer_crop_0".equals(tag)) {
          return new ActivityDigitalFlyerCropBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_digital_flyer_crop is invalid. Received: " + tag);
      }
      case 53: {
        if ("layout/activity_digital_flyer_groups_0".equals(tag)) {
          return new ActivityDigitalFlyerGroupsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_digital_flyer_groups is invalid. Received: " + tag);
      }
      case 54: {
        if ("layout/activity_digital_flyer_hash_tags_0".equals(tag)) {
          return new ActivityDigitalFlyerHashTagsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_digital_flyer_hash_tags is invalid. Received: " + tag);
      }
      case 55: {
        if ("layout/activity_digital_flyer_review_texts_0".equals(tag)) {
          return new ActivityDigitalFlyerReviewTextsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_digital_flyer_review_texts is invalid. Received: " + tag);
      }
      case 56: {
        if ("layout/activity_digital_flyer_share_0".equals(tag)) {
          return new ActivityDigitalFlyerShareBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_digital_flyer_share is invalid. Received: " + tag);
      }
      case 57: {
        // The match is exact and case-sensitive, including the "layout/" prefix and the "_0"
        // suffix. A tag that differs only by those parts still throws.
        if ("layout/activity_digital_flyer_texts_0".equals(tag)) {
          return new ActivityDigitalFlyerTextsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_digital_flyer_texts is invalid. Received: " + tag);
      }
      // A layout whose name is a prefix of another, such as activity_duration here, still needs
      // its own full tag. The match uses equals, not startsWith, so names that share a prefix
      // cannot be confused.
      case 58: {
        if ("layout/activity_duration_0".equals(tag)) {
          return new ActivityDurationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_duration is invalid. Received: " + tag);
      }
      case 59: {
        if ("layout/activity_edit_customer_0".equals(tag)) {
          return new ActivityEditCustomerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_edit_customer is invalid. Received: " + tag);
      }
      case 60: {
        if ("layout/activity_edit_expiration_date_0".equals(tag)) {
          return new ActivityEditExpirationDateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_edit_expiration_date is invalid. Received: " + tag);
      }
      case 61: {
        if ("layout/activity_fast_payout_details_0".equals(tag)) {
          return new ActivityFastPayoutDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_fast_payout_details is invalid. Received: " + tag);
      }
      case 62: {
        if ("layout/activity_fast_payouts_account_details_0".equals(tag)) {
          return new ActivityFastPayoutsAccountDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_fast_payouts_account_details is invalid. Received: " + tag);
      }
      case 63: {
        if ("layout/activity_fast_payouts_dashboard_0".equals(tag)) {
          return new ActivityFastPayoutsDashboardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_fast_payouts_dashboard is invalid. Received: " + tag);
      }
      case 64: {
        if ("layout/activity_fast_payouts_payout_details_0".equals(tag)) {
          return new ActivityFastPayoutsPayoutDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_fast_payouts_payout_details is invalid. Received: " + tag);
      }
      case 65: {
        if ("layout/activity_fast_payouts_settings_0".equals(tag)) {
          return new ActivityFastPayoutsSettingsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_fast_payouts_settings is invalid. Received: " + tag);
      }
      case 66: {
        if ("layout/activity_flash_sale_0".equals(tag)) {
          return new ActivityFlashSaleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_flash_sale is invalid. Received: " + tag);
      }
      case 67: {
        if ("layout/activity_forgot_password_0".equals(tag)) {
          return new ActivityForgotPasswordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_forgot_password is invalid. Received: " + tag);
      }
      // activity_gift_card (68) and activity_gift_cards (73) differ by one letter and have
      // separate ids and binding classes. Exact tag matching keeps one from being bound with the
      // other's class.
      case 68: {
        if ("layout/activity_gift_card_0".equals(tag)) {
          return new ActivityGiftCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_gift_card is invalid. Received: " + tag);
      }
      case 69: {
        if ("layout/activity_gift_card_orders_0".equals(tag)) {
          return new ActivityGiftCardOrdersBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_gift_card_orders is invalid. Received: " + tag);
      }
      case 70: {
        if ("layout/activity_gift_card_redeem_0".equals(tag)) {
          return new ActivityGiftCardRedeemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_gift_card_redeem is invalid. Received: " + tag);
      }
      case 71: {
        if ("layout/activity_gift_card_redeem_menu_0".equals(tag)) {
          return new ActivityGiftCardRedeemMenuBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_gift_card_redeem_menu is invalid. Received: " + tag);
      }
      case 72: {
        if ("layout/activity_gift_card_scan_0".equals(tag)) {
          return new ActivityGiftCardScanBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_gift_card_scan is invalid. Received: " + tag);
      }
      case 73: {
        if ("layout/activity_gift_cards_0".equals(tag)) {
          return new ActivityGiftCardsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_gift_cards is invalid. Received: " + tag);
      }
      case 74: {
        if ("layout/activity_gift_cards_payment_details_0".equals(tag)) {
          return new ActivityGiftCardsPaymentDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_gift_cards_payment_details is invalid. Received: " + tag);
      }
      // activity_gift_cards_template (75) and activity_gift_cards_templates (76) also differ only
      // by a trailing "s". Renaming one layout file means updating that tag literal and the layout
      // name in the message.
      case 75: {
        if ("layout/activity_gift_cards_template_0".equals(tag)) {
          return new ActivityGiftCardsTemplateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_gift_cards_template is invalid. Received: " + tag);
      }
      case 76: {
        if ("layout/activity_gift_cards_templates_0".equals(tag)) {
          return new ActivityGiftCardsTemplatesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_gift_cards_templates is invalid. Received: " + tag);
      }
      case 77: {
        if ("layout/activity_happy_hours_0".equals(tag)) {
          return new ActivityHappyHoursBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_happy_hours is invalid. Received: " + tag);
      }
      case 78: {
        if ("layout/activity_happy_hours_days_0".equals(tag)) {
          return new ActivityHappyHoursDaysBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_happy_hours_days is invalid. Received: " + tag);
      }
      case 79: {
        if ("layout/activity_happy_hours_days_selection_0".equals(tag)) {
          return new ActivityHappyHoursDaysSelectionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_happy_hours_days_selection is invalid. Received: " + tag);
      }
      case 80: {
        if ("layout/activity_help_center_article_details_0".equals(tag)) {
          return new ActivityHelpCenterArticleDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_help_center_article_details is invalid. Received: " + tag);
      }
      case 81: {
        if ("layout/activity_help_center_common_0".equals(tag)) {
          return new ActivityHelpCenterCommonBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_help_center_common is invalid. Received: " + tag);
      }
      case 82: {
        if ("layout/activity_image_crop_0".equals(tag)) {
          return new ActivityImageCropBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_image_crop is invalid. Received: " + tag);
      }
      case 83: {
        if ("layout/activity_import_and_invite_customers_0".equals(tag)) {
          return new ActivityImportAndInviteCustomersBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_import_and_invite_customers is invalid. Received: " + tag);
      }
      case 84: {
        if ("layout/activity_input_0".equals(tag)) {
          return new ActivityInputBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_input is invalid. Received: " + tag);
      }
      case 85: {
        if ("layout/activity_join_or_leave_venue_0".equals(tag)) {
          return new ActivityJoinOrLeaveVenueBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_join_or_leave_venue is invalid. Received: " + tag);
      }
      case 86: {
        if ("layout/activity_last_minute_0".equals(tag)) {
          return new ActivityLastMinuteBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_last_minute is invalid. Received: " + tag);
      }
      case 87: {
        if ("layout/activity_login_password_0".equals(tag)) {
          return new ActivityLoginPasswordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_login_password is invalid. Received: " + tag);
      }
      case 88: {
        if ("layout/activity_logo_0".equals(tag)) {
          return new ActivityLogoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_logo is invalid. Received: " + tag);
      }
      case 89: {
        if ("layout/activity_loyalty_card_add_edit_0".equals(tag)) {
          return new ActivityLoyaltyCardAddEditBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_loyalty_card_add_edit is invalid. Received: " + tag);
      }
      case 90: {
        if ("layout/activity_loyalty_card_deadline_0".equals(tag)) {
          return new ActivityLoyaltyCardDeadlineBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_loyalty_card_deadline is invalid. Received: " + tag);
      }
      case 91: {
        if ("layout/activity_loyalty_card_design_0".equals(tag)) {
          return new ActivityLoyaltyCardDesignBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_loyalty_card_design is invalid. Received: " + tag);
      }
      case 92: {
        if ("layout/activity_loyalty_card_details_0".equals(tag)) {
          return new ActivityLoyaltyCardDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_loyalty_card_details is invalid. Received: " + tag);
      }
      case 93: {
        if ("layout/activity_loyalty_card_expiration_0".equals(tag)) {
          return new ActivityLoyaltyCardExpirationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_loyalty_card_expiration is invalid. Received: " + tag);
      }
      case 94: {
        if ("layout/activity_loyalty_cards_0".equals(tag)) {
          return new ActivityLoyaltyCardsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_loyalty_cards is invalid. Received: " + tag);
      }
      case 95: {
        if ("layout/activity_loyalty_manage_cards_0".equals(tag)) {
          return new ActivityLoyaltyManageCardsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_loyalty_manage_cards is invalid. Received: " + tag);
      }
      case 96: {
        if ("layout/activity_loyalty_program_settings_0".equals(tag)) {
          return new ActivityLoyaltyProgramSettingsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_loyalty_program_settings is invalid. Received: " + tag);
      }
      case 97: {
        if ("layout/activity_main_0".equals(tag)) {
          return new ActivityMainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
      }
      case 98: {
        if ("layout/activity_new_portfolio_photo_0".equals(tag)) {
          return new ActivityNewPortfolioPhotoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_new_portfolio_photo is invalid. Received: " + tag);
      }
      case 99: {
        if ("layout/activity_no_connection_0".equals(tag)) {
          return new ActivityNoConnectionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_no_connection is invalid. Received: " + tag);
      }
      // Last id this method handles. An id of 101 or higher returns null from here.
      case 100: {
        if ("layout/activity_onboarding_select_not_available_country_0".equals(tag)) {
          return new ActivityOnboardingSelectNotAvailableCountryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_onboarding_select_not_available_country is invalid. Received: " + tag);
      }
    }
    // Reached only when no case matches the id. A known id with a wrong tag always throws inside
    // its case and never gets here.
    return null;
  }


  // Given an internal layout id from 101 to 150, checks the layout tag and builds
  // the matching activity binding.
  private final ViewDataBinding internalGetViewDataBinding2(DataBindingComponent component,
      View view, int internalId, Object tag) {
    // Every case ends in either a return or a throw, so no case needs a break and none can fall
    // into the next. Any id outside 101 to 150 matches no case and reaches the null return below.
    switch(internalId) {
      // The case number and the tag string in each case must stay paired. Changing one without the
      // other makes the correct view fail the tag check, so the method throws instead of binding.
      case 101: {
        // The literal is the receiver of equals, so a null tag or a tag that is not a String
        // compares false instead of throwing NullPointerException. Either one ends in the
        // IllegalArgumentException below. The accepted form is "layout/" plus the layout name plus
        // "_0", and it must match exactly.
        if ("layout/activity_one_of_two_selection_0".equals(tag)) {
          return new ActivityOneOfTwoSelectionBindingImpl(component, view);
        }
        // The message carries the received tag, and string concatenation prints a null tag as
        // "null". For example, id 101 with the tag "layout/activity_picker_0" lands here. That tag
        // is valid for id 109, but it does not belong to 101.
        throw new IllegalArgumentException("The tag for activity_one_of_two_selection is invalid. Received: " + tag);
      }
      case 102: {
        if ("layout/activity_opening_calendar_0".equals(tag)) {
          return new ActivityOpeningCalendarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_opening_calendar is invalid. Received: " + tag);
      }
      case 103: {
        if ("layout/activity_patient_files_0".equals(tag)) {
          // The component argument is passed through unchanged to every binding constructor. Each
          // case here only chooses which class receives the component and the view.
          return new ActivityPatientFilesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_patient_files is invalid. Received: " + tag);
      }
      case 104: {
        if ("layout/activity_payments_0".equals(tag)) {
          return new ActivityPaymentsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_payments is invalid. Received: " + tag);
      }
      case 105: {
        if ("layout/activity_payments_transactions_0".equals(tag)) {
          return new ActivityPaymentsTransactionsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_payments_transactions is invalid. Received: " + tag);
      }
      case 106: {
        if ("layout/activity_payments_transactions_list_0".equals(tag)) {
          return new ActivityPaymentsTransactionsListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_payments_transactions_list is invalid. Received: " + tag);
      }
      case 107: {
        if ("layout/activity_phone_prefix_0".equals(tag)) {
          return new ActivityPhonePrefixBindingImpl(component, view);
        }
        // The match is exact, so "layout/activity_payments_transactions_0" is rejected here even
        // though it is a prefix of this tag. That tag is accepted only under id 105.
        throw new IllegalArgumentException("The tag for activity_phone_prefix is invalid. Received: " + tag);
      }
      case 108: {
        if ("layout/activity_photo_swipe_0".equals(tag)) {
          return new ActivityPhotoSwipeBindingImpl(component, view);
        }
        // The tag names the whole layout activity_portfolio_photo_edit_base. Only a view inflated
        // from that layout file, with "_0" at the end, passes the check.
        throw new IllegalArgumentException("The tag for activity_photo_swipe is invalid. Received: " + tag);
      }
      // Ids rise with the layout names in alphabetical order, which is why activity_pos_checkout
      // (114) comes before activity_pos_checkout_add_amount (115). The import list is sorted by
      // class name instead, and there ActivityPosCheckoutAddAmountBindingImpl comes first. The two
      // orders therefore do not line up.
      case 109: {
        // This case accepts only the add_amount layout tag. A view tagged for
        // activity_pos_checkout that arrives with id 115 throws and is never built as the wider
        // checkout binding.
        if ("layout/activity_picker_0".equals(tag)) {
          return new ActivityPickerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_picker is invalid. Received: " + tag);
      }
      case 110: {
        if ("layout/activity_policy_setup_0".equals(tag)) {
          return new ActivityPolicySetupBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_policy_setup is invalid. Received: " + tag);
      }
      case 111: {
        if ("layout/activity_portfolio_photo_0".equals(tag)) {
          return new ActivityPortfolioPhotoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_portfolio_photo is invalid. Received: " + tag);
      }
      case 112: {
        if ("layout/activity_portfolio_photo_edit_base_0".equals(tag)) {
          return new ActivityPortfolioPhotoEditBaseBindingImpl(component, view);
        }
        // The binding class name is the layout name in camel case plus "BindingImpl". The longest
        // name in this range follows the same rule as the others.
        throw new IllegalArgumentException("The tag for activity_portfolio_photo_edit_base is invalid. Received: " + tag);
      }
      case 113: {
        // activity_review (139) and activity_reviews (140) differ by one letter. Each case accepts
        // only its own tag, so a view from one layout passed with the other's id throws.
        if ("layout/activity_portfolio_select_photo_categories_0".equals(tag)) {
          return new ActivityPortfolioSelectPhotoCategoriesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_portfolio_select_photo_categories is invalid. Received: " + tag);
      }
      case 114: {
        if ("layout/activity_pos_checkout_0".equals(tag)) {
          return new ActivityPosCheckoutBindingImpl(component, view);
        }
        // activity_select_customer and activity_select_customers_for_message_blast (149) differ
        // only after the shared prefix. Because the tag match is exact, neither case accepts the
        // other's view.
        throw new IllegalArgumentException("The tag for activity_pos_checkout is invalid. Received: " + tag);
      }
      // This is the upper end of the range. Id 151 matches no case here and returns null.
      case 115: {
        if ("layout/activity_pos_checkout_add_amount_0".equals(tag)) {
          return new ActivityPosCheckoutAddAmountBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_pos_checkout_add_amount is invalid. Received: " + tag);
      }
      case 116: {
        if ("layout/activity_pos_checkout_add_appointment_0".equals(tag)) {
          return new ActivityPosCheckoutAddAppointmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_pos_checkout_add_appointment is invalid. Received: " + tag);
      }
      case 117: {
        if ("layout/activity_pos_checkout_add_commodity_0".equals(tag)) {
          return new ActivityPosCheckoutAddCommodityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_pos_checkout_add_commodity is invalid. Received: " + tag);
      }
      case 118: {
        if ("layout/activity_pos_checkout_add_item_0".equals(tag)) {
          return new ActivityPosCheckoutAddItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_pos_checkout_add_item is invalid. Received: " + tag);
      }
      case 119: {
        if ("layout/activity_pos_checkout_commodities_0".equals(tag)) {
          return new ActivityPosCheckoutCommoditiesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_pos_checkout_commodities is invalid. Received: " + tag);
      }
      case 120: {
        if ("layout/activity_pos_checkout_discount_0".equals(tag)) {
          return new ActivityPosCheckoutDiscountBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_pos_checkout_discount is invalid. Received: " + tag);
      }
      case 121: {
        if ("layout/activity_pos_checkout_edit_item_0".equals(tag)) {
          return new ActivityPosCheckoutEditItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_pos_checkout_edit_item is invalid. Received: " + tag);
      }
      case 122: {
        if ("layout/activity_pos_checkout_open_register_0".equals(tag)) {
          return new ActivityPosCheckoutOpenRegisterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_pos_checkout_open_register is invalid. Received: " + tag);
      }
      case 123: {
        if ("layout/activity_pos_register_details_0".equals(tag)) {
          return new ActivityPosRegisterDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_pos_register_details is invalid. Received: " + tag);
      }
      case 124: {
        if ("layout/activity_pos_registers_0".equals(tag)) {
          return new ActivityPosRegistersBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_pos_registers is invalid. Received: " + tag);
      }
      case 125: {
        if ("layout/activity_pos_trusted_clients_settings_0".equals(tag)) {
          return new ActivityPosTrustedClientsSettingsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_pos_trusted_clients_settings is invalid. Received: " + tag);
      }
      case 126: {
        if ("layout/activity_privacy_agreements_0".equals(tag)) {
          return new ActivityPrivacyAgreementsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_privacy_agreements is invalid. Received: " + tag);
      }
      case 127: {
        if ("layout/activity_privacy_policy_details_0".equals(tag)) {
          return new ActivityPrivacyPolicyDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_privacy_policy_details is invalid. Received: " + tag);
      }
      case 128: {
        if ("layout/activity_profile_completeness_0".equals(tag)) {
          return new ActivityProfileCompletenessBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_profile_completeness is invalid. Received: " + tag);
      }
      case 129: {
        if ("layout/activity_profile_completeness_tier_0".equals(tag)) {
          return new ActivityProfileCompletenessTierBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_profile_completeness_tier is invalid. Received: " + tag);
      }
      case 130: {
        if ("layout/activity_readers_list_0".equals(tag)) {
          return new ActivityReadersListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_readers_list is invalid. Received: " + tag);
      }
      case 131: {
        if ("layout/activity_referral_0".equals(tag)) {
          return new ActivityReferralBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_referral is invalid. Received: " + tag);
      }
      case 132: {
        if ("layout/activity_referral_terms_0".equals(tag)) {
          return new ActivityReferralTermsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_referral_terms is invalid. Received: " + tag);
      }
      case 133: {
        if ("layout/activity_report_date_picker_0".equals(tag)) {
          return new ActivityReportDatePickerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_report_date_picker is invalid. Received: " + tag);
      }
      case 134: {
        if ("layout/activity_reserve_time_0".equals(tag)) {
          return new ActivityReserveTimeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_reserve_time is invalid. Received: " + tag);
      }
      case 135: {
        if ("layout/activity_resource_time_off_details_0".equals(tag)) {
          return new ActivityResourceTimeOffDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_resource_time_off_details is invalid. Received: " + tag);
      }
      case 136: {
        if ("layout/activity_resource_time_off_reason_and_approving_0".equals(tag)) {
          return new ActivityResourceTimeOffReasonAndApprovingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_resource_time_off_reason_and_approving is invalid. Received: " + tag);
      }
      case 137: {
        if ("layout/activity_resource_time_offs_list_0".equals(tag)) {
          return new ActivityResourceTimeOffsListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_resource_time_offs_list is invalid. Received: " + tag);
      }
      case 138: {
        if ("layout/activity_restricted_access_0".equals(tag)) {
          return new ActivityRestrictedAccessBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_restricted_access is invalid. Received: " + tag);
      }
      case 139: {
        if ("layout/activity_review_0".equals(tag)) {
          return new ActivityReviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_review is invalid. Received: " + tag);
      }
      case 140: {
        if ("layout/activity_reviews_0".equals(tag)) {
          return new ActivityReviewsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_reviews is invalid. Received: " + tag);
      }
      case 141: {
        if ("layout/activity_safety_rules_0".equals(tag)) {
          return new ActivitySafetyRulesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_safety_rules is invalid. Received: " + tag);
      }
      case 142: {
        if ("layout/activity_schedule_management_0".equals(tag)) {
          return new ActivityScheduleManagementBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_schedule_management is invalid. Received: " + tag);
      }
      case 143: {
        if ("layout/activity_search_customer_by_booking_0".equals(tag)) {
          return new ActivitySearchCustomerByBookingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_search_customer_by_booking is invalid. Received: " + tag);
      }
      case 144: {
        if ("layout/activity_select_birthday_0".equals(tag)) {
          return new ActivitySelectBirthdayBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_select_birthday is invalid. Received: " + tag);
      }
      case 145: {
        if ("layout/activity_select_booking_status_0".equals(tag)) {
          return new ActivitySelectBookingStatusBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_select_booking_status is invalid. Received: " + tag);
      }
      case 146: {
        if ("layout/activity_select_business_0".equals(tag)) {
          return new ActivitySelectBusinessBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_select_business is invalid. Received: " + tag);
      }
      case 147: {
        if ("layout/activity_select_business_category_0".equals(tag)) {
          return new ActivitySelectBusinessCategoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_select_business_category is invalid. Received: " + tag);
      }
      case 148: {
        if ("layout/activity_select_customer_0".equals(tag)) {
          return new ActivitySelectCustomerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_select_customer is invalid. Received: " + tag);
      }
      case 149: {
        if ("layout/activity_select_customers_for_message_blast_0".equals(tag)) {
          return new ActivitySelectCustomersForMessageBlastBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_select_customers_for_message_blast is invalid. Received: " + tag);
      }
      case 150: {
        if ("layout/activity_select_date_0".equals(tag)) {
          return new ActivitySelectDateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_select_date is invalid. Received: " + tag);
      }
    }
    // An id this method does not know yields null rather than an exception. Only a known id paired
    // with a mismatched tag throws, so callers get two different outcomes for the two kinds of
    // mismatch.
    return null;
  }


  /**
   * Maps internal layout ids 151 to 200 to their generated binding implementations, checking each tag.
   */
  private final ViewDataBinding internalGetViewDataBinding3(DataBindingComponent component, View view,
      int internalId, Object tag) {
    // Only ids 151 through 200 are handled here. They run in alphabetical order of layout name,
    // from activity_select_end_date to activity_walkthrough_profile_preview_success_activity. Any
    // other id falls through the switch to the null return below without throwing.
    switch(internalId) {
        case  151: {
          // The literal goes on the left so that a null tag, or a tag that is not a String, just
          // fails the comparison instead of throwing NullPointerException. Both cases then reach
          // the IllegalArgumentException below. The match is exact, including the "layout/" prefix
          // and the "_0" suffix, so a near-miss tag such as one for a sibling layout is rejected.
          if ("layout/activity_select_end_date_0".equals(tag)) {
            // A binding object is built only after the tag has confirmed that the view came from
            // this id's layout. If the check were dropped, a view from a different layout could be
            // handed to a binding class expecting another view tree.
            return new ActivitySelectEndDateBindingImpl(component, view);
          }
          // A recognised id with the wrong tag is treated as an error rather than returning null.
          // This keeps it distinct from an unrecognised id. The message includes the received tag,
          // which is printed as "null" when the view had none.
          throw new IllegalArgumentException("The tag for activity_select_end_date is invalid. Received: " + tag);
        }
        case  152: {
          if ("layout/activity_select_multiple_services_0".equals(tag)) {
            return new ActivitySelectMultipleServicesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_select_multiple_services is invalid. Received: " + tag);
        }
        case  153: {
          if ("layout/activity_select_multiple_staffers_0".equals(tag)) {
            return new ActivitySelectMultipleStaffersBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_select_multiple_staffers is invalid. Received: " + tag);
        }
        case  154: {
          if ("layout/activity_select_report_time_span_0".equals(tag)) {
            return new ActivitySelectReportTimeSpanBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_select_report_time_span is invalid. Received: " + tag);
        }
        case  155: {
          if ("layout/activity_select_resource_0".equals(tag)) {
            return new ActivitySelectResourceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_select_resource is invalid. Received: " + tag);
        }
        case  156: {
          if ("layout/activity_select_service_0".equals(tag)) {
            return new ActivitySelectServiceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_select_service is invalid. Received: " + tag);
        }
        case  157: {
          if ("layout/activity_select_start_and_end_date_0".equals(tag)) {
            return new ActivitySelectStartAndEndDateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_select_start_and_end_date is invalid. Received: " + tag);
        }
        case  158: {
          if ("layout/activity_select_start_and_end_time_0".equals(tag)) {
            return new ActivitySelectStartAndEndTimeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_select_start_and_end_time is invalid. Received: " + tag);
        }
        case  159: {
          if ("layout/activity_select_start_date_0".equals(tag)) {
            return new ActivitySelectStartDateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_select_start_date is invalid. Received: " + tag);
        }
        case  160: {
          if ("layout/activity_select_time_0".equals(tag)) {
            return new ActivitySelectTimeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_select_time is invalid. Received: " + tag);
        }
        case  161: {
          if ("layout/activity_send_report_0".equals(tag)) {
            return new ActivitySendReportBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_send_report is invalid. Received: " + tag);
        }
        case  162: {
          if ("layout/activity_server_modification_0".equals(tag)) {
            return new ActivityServerModificationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_server_modification is invalid. Received: " + tag);
        }
        case  163: {
          // The exact equals comparison keeps this case distinct from activity_service_category,
          // activity_service_color and the other activity_service_* layouts. A prefix or contains
          // check here would wrongly accept their tags.
          if ("layout/activity_service_0".equals(tag)) {
            return new ActivityServiceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_service is invalid. Received: " + tag);
        }
        case  164: {
          if ("layout/activity_service_category_0".equals(tag)) {
            return new ActivityServiceCategoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_service_category is invalid. Received: " + tag);
        }
        case  165: {
          if ("layout/activity_service_color_0".equals(tag)) {
            return new ActivityServiceColorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_service_color is invalid. Received: " + tag);
        }
        case  166: {
          if ("layout/activity_service_gap_hole_0".equals(tag)) {
            return new ActivityServiceGapHoleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_service_gap_hole is invalid. Received: " + tag);
        }
        case  167: {
          if ("layout/activity_service_note_and_questions_0".equals(tag)) {
            return new ActivityServiceNoteAndQuestionsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_service_note_and_questions is invalid. Received: " + tag);
        }
        case  168: {
          if ("layout/activity_service_padding_time_0".equals(tag)) {
            return new ActivityServicePaddingTimeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_service_padding_time is invalid. Received: " + tag);
        }
        case  169: {
          if ("layout/activity_service_settings_0".equals(tag)) {
            return new ActivityServiceSettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_service_settings is invalid. Received: " + tag);
        }
        case  170: {
          if ("layout/activity_service_variant_0".equals(tag)) {
            return new ActivityServiceVariantBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_service_variant is invalid. Received: " + tag);
        }
        case  171: {
          // This is the plural layout. Its tag differs from case 163's activity_service only by
          // the letter "s", so the two must not be swapped when ids are edited.
          if ("layout/activity_services_0".equals(tag)) {
            return new ActivityServicesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_services is invalid. Received: " + tag);
        }
        case  172: {
          if ("layout/activity_settings_0".equals(tag)) {
            return new ActivitySettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_settings is invalid. Received: " + tag);
        }
        case  173: {
          if ("layout/activity_shifts_for_given_day_0".equals(tag)) {
            return new ActivityShiftsForGivenDayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_shifts_for_given_day is invalid. Received: " + tag);
        }
        case  174: {
          if ("layout/activity_splash_0".equals(tag)) {
            return new ActivitySplashBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
        }
        case  175: {
          if ("layout/activity_staffer_commissions_0".equals(tag)) {
            return new ActivityStafferCommissionsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_staffer_commissions is invalid. Received: " + tag);
        }
        case  176: {
          if ("layout/activity_status_0".equals(tag)) {
            return new ActivityStatusBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_status is invalid. Received: " + tag);
        }
        case  177: {
          if ("layout/activity_stripe_choose_reader_0".equals(tag)) {
            return new ActivityStripeChooseReaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_stripe_choose_reader is invalid. Received: " + tag);
        }
        case  178: {
          if ("layout/activity_stripe_connect_bluetooth_reader_0".equals(tag)) {
            return new ActivityStripeConnectBluetoothReaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_stripe_connect_bluetooth_reader is invalid. Received: " + tag);
        }
        case  179: {
          if ("layout/activity_stripe_connect_internet_reader_0".equals(tag)) {
            return new ActivityStripeConnectInternetReaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_stripe_connect_internet_reader is invalid. Received: " + tag);
        }
        case  180: {
          if ("layout/activity_stripe_dashboard_0".equals(tag)) {
            return new ActivityStripeDashboardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_stripe_dashboard is invalid. Received: " + tag);
        }
        case  181: {
          if ("layout/activity_stripe_debug_0".equals(tag)) {
            return new ActivityStripeDebugBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_stripe_debug is invalid. Received: " + tag);
        }
        case  182: {
          if ("layout/activity_stripe_ordering_web_view_0".equals(tag)) {
            return new ActivityStripeOrderingWebViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_stripe_ordering_web_view is invalid. Received: " + tag);
        }
        case  183: {
          if ("layout/activity_stripe_update_available_0".equals(tag)) {
            return new ActivityStripeUpdateAvailableBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_stripe_update_available is invalid. Received: " + tag);
        }
        case  184: {
          if ("layout/activity_subscription_0".equals(tag)) {
            return new ActivitySubscriptionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_subscription is invalid. Received: " + tag);
        }
        case  185: {
          if ("layout/activity_subscription_selection_0".equals(tag)) {
            return new ActivitySubscriptionSelectionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_subscription_selection is invalid. Received: " + tag);
        }
        case  186: {
          if ("layout/activity_tablet_web_view_0".equals(tag)) {
            return new ActivityTabletWebViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_tablet_web_view is invalid. Received: " + tag);
        }
        case  187: {
          // activity_text_messages and activity_text_messages_plans (case 188) share a prefix. The
          // exact match keeps each one's tag from being accepted by the other's case.
          if ("layout/activity_text_messages_0".equals(tag)) {
            return new ActivityTextMessagesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_text_messages is invalid. Received: " + tag);
        }
        case  188: {
          if ("layout/activity_text_messages_plans_0".equals(tag)) {
            return new ActivityTextMessagesPlansBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_text_messages_plans is invalid. Received: " + tag);
        }
        case  189: {
          if ("layout/activity_traveling_fee_input_0".equals(tag)) {
            return new ActivityTravelingFeeInputBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_traveling_fee_input is invalid. Received: " + tag);
        }
        case  190: {
          if ("layout/activity_two_options_picker_0".equals(tag)) {
            return new ActivityTwoOptionsPickerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_two_options_picker is invalid. Received: " + tag);
        }
        case  191: {
          if ("layout/activity_variants_per_staffer_0".equals(tag)) {
            return new ActivityVariantsPerStafferBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_variants_per_staffer is invalid. Received: " + tag);
        }
        case  192: {
          if ("layout/activity_venue_contractors_0".equals(tag)) {
            return new ActivityVenueContractorsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_venue_contractors is invalid. Received: " + tag);
        }
        case  193: {
          if ("layout/activity_venue_edit_0".equals(tag)) {
            return new ActivityVenueEditBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_venue_edit is invalid. Received: " + tag);
        }
        case  194: {
          if ("layout/activity_venue_photo_0".equals(tag)) {
            return new ActivityVenuePhotoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_venue_photo is invalid. Received: " + tag);
        }
        case  195: {
          if ("layout/activity_venue_photos_0".equals(tag)) {
            return new ActivityVenuePhotosBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_venue_photos is invalid. Received: " + tag);
        }
        case  196: {
          if ("layout/activity_walkthrough_categories_0".equals(tag)) {
            return new ActivityWalkthroughCategoriesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_walkthrough_categories is invalid. Received: " + tag);
        }
        case  197: {
          if ("layout/activity_walkthrough_completed_activity_0".equals(tag)) {
            return new ActivityWalkthroughCompletedActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_walkthrough_completed_activity is invalid. Received: " + tag);
        }
        case  198: {
          if ("layout/activity_walkthrough_confirm_dialog_0".equals(tag)) {
            return new ActivityWalkthroughConfirmDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_walkthrough_confirm_dialog is invalid. Received: " + tag);
        }
        case  199: {
          if ("layout/activity_walkthrough_intro_0".equals(tag)) {
            return new ActivityWalkthroughIntroBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_walkthrough_intro is invalid. Received: " + tag);
        }
        case  200: {
          // This is the last id in the range and the longest tag. An id of 201 or higher is not
          // handled by this method and returns null.
          if ("layout/activity_walkthrough_profile_preview_success_activity_0".equals(tag)) {
            return new ActivityWalkthroughProfilePreviewSuccessActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_walkthrough_profile_preview_success_activity is invalid. Received: " + tag);
        }
    }
    // The return is reached only for ids outside 151 to 200, because every case inside the range
    // either returns a binding or throws. A null result therefore means "id not in this range",
    // never "tag mismatch".
    return null;
  }


  /**
   * Maps a layout id between 201 and 250 and its view tag to the matching data binding
   * implementation; returns null for other ids.
   */
  private final ViewDataBinding internalGetViewDataBinding4(DataBindingComponent component,
      View view, int internalId, Object tag) {
    // Every case either returns or throws, so control never falls from one case into the next.
    // Nothing is cached, so two calls with the same view build two separate binding objects.
    switch (internalId) {
      // Across 201 to 250 the ids follow the character-code order of the layout names, from
      // activity_walkthrough_simple_step_success_activity at 201 to
      // view_appointment_add_on_summary at 250. A new entry placed by the same rule keeps the
      // table readable as a sorted list.
      case  201: {
        // The literal is the receiver of equals, so a null tag compares false instead of raising
        // NullPointerException. Null then reaches the throw below and is reported as "Received:
        // null". Only the exact "layout/<name>_0" form matches, so a tag with any other prefix or
        // suffix is rejected as well.
        if ("layout/activity_walkthrough_simple_step_success_activity_0".equals(tag)) {
          return new ActivityWalkthroughSimpleStepSuccessActivityBindingImpl(component, view);
        }
        // Inside 201 to 250 a mismatched tag is an error, not a lookup miss. This throws instead
        // of returning null, because null is kept for ids this method does not own. The message
        // names the layout without its "layout/" prefix and "_0" suffix. For example, id 201 with
        // tag "x" gives "The tag for activity_walkthrough_simple_step_success_activity is invalid.
        // Received: x".
        throw new IllegalArgumentException("The tag for activity_walkthrough_simple_step_success_activity is invalid. Received: " + tag);
      }
      case  202: {
        if ("layout/activity_web_view_0".equals(tag)) {
          return new ActivityWebViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_web_view is invalid. Received: " + tag);
      }
      case  203: {
        if ("layout/activity_webinar_attend_0".equals(tag)) {
          return new ActivityWebinarAttendBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_webinar_attend is invalid. Received: " + tag);
      }
      case  204: {
        if ("layout/activity_working_hours_day_0".equals(tag)) {
          return new ActivityWorkingHoursDayBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_working_hours_day is invalid. Received: " + tag);
      }
      case  205: {
        if ("layout/activity_priledex_0".equals(tag)) {
          return new ActivityPriledexBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_priledex is invalid. Received: " + tag);
      }
      case  206: {
        if ("layout/dialog_appointment_action_options_0".equals(tag)) {
          return new DialogAppointmentActionOptionsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_appointment_action_options is invalid. Received: " + tag);
      }
      case  207: {
        if ("layout/dialog_appointment_add_customer_details_0".equals(tag)) {
          return new DialogAppointmentAddCustomerDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_appointment_add_customer_details is invalid. Received: " + tag);
      }
      case  208: {
        if ("layout/dialog_appointment_cancel_or_update_0".equals(tag)) {
          return new DialogAppointmentCancelOrUpdateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_appointment_cancel_or_update is invalid. Received: " + tag);
      }
      case  209: {
        if ("layout/dialog_appointment_no_show_confirm_0".equals(tag)) {
          return new DialogAppointmentNoShowConfirmBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_appointment_no_show_confirm is invalid. Received: " + tag);
      }
      case  210: {
        if ("layout/dialog_appointment_redo_last_0".equals(tag)) {
          return new DialogAppointmentRedoLastBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_appointment_redo_last is invalid. Received: " + tag);
      }
      case  211: {
        if ("layout/dialog_b_listing_claim_0".equals(tag)) {
          return new DialogBListingClaimBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_b_listing_claim is invalid. Received: " + tag);
      }
      // The order is by character code, not by word. "dialog_b_listing_claim" (211) comes before
      // "dialog_base" (212) because '_' sorts below 'a', and "dialog_boost_enable" follows at 213.
      case  212: {
        if ("layout/dialog_base_0".equals(tag)) {
          return new DialogBaseBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_base is invalid. Received: " + tag);
      }
      case  213: {
        if ("layout/dialog_boost_enable_0".equals(tag)) {
          return new DialogBoostEnableBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_boost_enable is invalid. Received: " + tag);
      }
      case  214: {
        if ("layout/dialog_boost_suspend_0".equals(tag)) {
          return new DialogBoostSuspendBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_boost_suspend is invalid. Received: " + tag);
      }
      case  215: {
        if ("layout/dialog_choose_option_0".equals(tag)) {
          return new DialogChooseOptionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_choose_option is invalid. Received: " + tag);
      }
      case  216: {
        if ("layout/dialog_choose_option_overlay_0".equals(tag)) {
          // A name that extends another sorts right after it: dialog_choose_option is 215 and
          // dialog_choose_option_overlay is 216.
          return new DialogChooseOptionOverlayBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_choose_option_overlay is invalid. Received: " + tag);
      }
      case  217: {
        if ("layout/dialog_confirm_message_blast_sending_0".equals(tag)) {
          return new DialogConfirmMessageBlastSendingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_confirm_message_blast_sending is invalid. Received: " + tag);
      }
      case  218: {
        if ("layout/dialog_confirm_remove_service_0".equals(tag)) {
          return new DialogConfirmRemoveServiceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_confirm_remove_service is invalid. Received: " + tag);
      }
      case  219: {
        if ("layout/dialog_contact_us_0".equals(tag)) {
          return new DialogContactUsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_contact_us is invalid. Received: " + tag);
      }
      case  220: {
        if ("layout/dialog_custom_form_signature_required_0".equals(tag)) {
          return new DialogCustomFormSignatureRequiredBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_custom_form_signature_required is invalid. Received: " + tag);
      }
      case  221: {
        if ("layout/dialog_digital_flyer_change_background_0".equals(tag)) {
          return new DialogDigitalFlyerChangeBackgroundBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_digital_flyer_change_background is invalid. Received: " + tag);
      }
      case  222: {
        if ("layout/dialog_go_to_production_0".equals(tag)) {
          return new DialogGoToProductionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_go_to_production is invalid. Received: " + tag);
      }
      case  223: {
        if ("layout/dialog_input_0".equals(tag)) {
          return new DialogInputBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_input is invalid. Received: " + tag);
      }
      case  224: {
        if ("layout/dialog_lead_time_warning_0".equals(tag)) {
          return new DialogLeadTimeWarningBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_lead_time_warning is invalid. Received: " + tag);
      }
      case  225: {
        if ("layout/dialog_message_blast_sms_limit_0".equals(tag)) {
          return new DialogMessageBlastSmsLimitBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_message_blast_sms_limit is invalid. Received: " + tag);
      }
      case  226: {
        if ("layout/dialog_message_blast_template_activated_0".equals(tag)) {
          return new DialogMessageBlastTemplateActivatedBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_message_blast_template_activated is invalid. Received: " + tag);
      }
      case  227: {
        if ("layout/dialog_online_booking_disable_warning_0".equals(tag)) {
          return new DialogOnlineBookingDisableWarningBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_online_booking_disable_warning is invalid. Received: " + tag);
      }
      case  228: {
        if ("layout/dialog_online_booking_visibility_error_0".equals(tag)) {
          return new DialogOnlineBookingVisibilityErrorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_online_booking_visibility_error is invalid. Received: " + tag);
      }
      case  229: {
        if ("layout/dialog_pos_checkout_add_on_quantity_0".equals(tag)) {
          return new DialogPosCheckoutAddOnQuantityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_pos_checkout_add_on_quantity is invalid. Received: " + tag);
      }
      case  230: {
        // Each case rebuilds its own "layout/..._0" string. Renaming a layout means changing both
        // the tag literal here and the name inside the exception message, or the message will name
        // a layout that no longer matches.
        if ("layout/dialog_profile_completeness_finish_step_0".equals(tag)) {
          return new DialogProfileCompletenessFinishStepBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_profile_completeness_finish_step is invalid. Received: " + tag);
      }
      case  231: {
        if ("layout/dialog_progress_0".equals(tag)) {
          return new DialogProgressBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_progress is invalid. Received: " + tag);
      }
      case  232: {
        if ("layout/dialog_referral_help_0".equals(tag)) {
          return new DialogReferralHelpBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_referral_help is invalid. Received: " + tag);
      }
      case  233: {
        if ("layout/dialog_stripe_choose_device_0".equals(tag)) {
          return new DialogStripeChooseDeviceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_stripe_choose_device is invalid. Received: " + tag);
      }
      case  234: {
        if ("layout/dialog_stripe_hint_0".equals(tag)) {
          return new DialogStripeHintBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_stripe_hint is invalid. Received: " + tag);
      }
      case  235: {
        if ("layout/dialog_stripe_location_0".equals(tag)) {
          return new DialogStripeLocationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_stripe_location is invalid. Received: " + tag);
      }
      case  236: {
        if ("layout/dialog_stripe_use_reader_0".equals(tag)) {
          return new DialogStripeUseReaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_stripe_use_reader is invalid. Received: " + tag);
      }
      case  237: {
        if ("layout/fragment_calendar_0".equals(tag)) {
          return new FragmentCalendarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_calendar is invalid. Received: " + tag);
      }
      case  238: {
        if ("layout/fragment_customers_0".equals(tag)) {
          return new FragmentCustomersBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_customers is invalid. Received: " + tag);
      }
      case  239: {
        if ("layout/fragment_profile_0".equals(tag)) {
          return new FragmentProfileBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_profile is invalid. Received: " + tag);
      }
      case  240: {
        if ("layout/header_with_switch_0".equals(tag)) {
          return new HeaderWithSwitchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for header_with_switch is invalid. Received: " + tag);
      }
      case  241: {
        if ("layout/include_appointment_service_details_0".equals(tag)) {
          return new IncludeAppointmentServiceDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for include_appointment_service_details is invalid. Received: " + tag);
      }
      case  242: {
        if ("layout/include_appointment_service_time_0".equals(tag)) {
          return new IncludeAppointmentServiceTimeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for include_appointment_service_time is invalid. Received: " + tag);
      }
      case  243: {
        if ("layout/radio_button_pick_dialog_0".equals(tag)) {
          return new RadioButtonPickDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for radio_button_pick_dialog is invalid. Received: " + tag);
      }
      case  244: {
        if ("layout/three_values_picker_0".equals(tag)) {
          return new ThreeValuesPickerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for three_values_picker is invalid. Received: " + tag);
      }
      case  245: {
        if ("layout/view_action_button_with_image_0".equals(tag)) {
          return new ViewActionButtonWithImageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_action_button_with_image is invalid. Received: " + tag);
      }
      case  246: {
        if ("layout/view_add_on_item_0".equals(tag)) {
          return new ViewAddOnItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_add_on_item is invalid. Received: " + tag);
      }
      case  247: {
        if ("layout/view_add_on_list_item_0".equals(tag)) {
          return new ViewAddOnListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_add_on_list_item is invalid. Received: " + tag);
      }
      case  248: {
        if ("layout/view_address_hints_header_0".equals(tag)) {
          // "view_add_on_list_item" (247) sorts before "view_address_hints_header" (248) because
          // at the first difference '_' sorts below 'r'.
          return new ViewAddressHintsHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_address_hints_header is invalid. Received: " + tag);
      }
      case  249: {
        if ("layout/view_appointment_add_on_item_0".equals(tag)) {
          return new ViewAppointmentAddOnItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_appointment_add_on_item is invalid. Received: " + tag);
      }
      case  250: {
        if ("layout/view_appointment_add_on_summary_0".equals(tag)) {
          return new ViewAppointmentAddOnSummaryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_appointment_add_on_summary is invalid. Received: " + tag);
      }
    }
    // Reached only for ids below 201 or above 250. The tag is not looked at on this path, so any
    // tag, null included, yields null here.
    return null;
  }


    /**
     * Creates the binding for layout ids 251 to 300 after checking the view's tag.
     */
    private final ViewDataBinding internalGetViewDataBinding5(DataBindingComponent component, View view,
            int internalId, Object tag) {
        // Ids outside 251 to 300 fall to the default and return null instead of throwing, so null
        // means "no entry for this id here", while an exception means the id is known but the tag
        // is not. Each case ends in a return or a throw, so no case falls through into the next. A
        // new case must end the same way, or it would run the next case's tag check.
        switch(internalId) {
                // Each case ties one id, one tag string and one binding class together, and all
                // three must agree. If two cases' tag strings or classes were swapped, the id
                // would build the wrong binding for the inflated view, or reject a correctly
                // tagged one.
                case  251:
                    // The literal is on the left, so a null tag gives false and reaches the
                    // IllegalArgumentException below with "Received: null" rather than a
                    // NullPointerException. The match is exact:
                    // "layout/view_appointment_add_ons_edit_0" passes, but the same name with any
                    // other suffix, case or prefix throws.
                    if ("layout/view_appointment_add_ons_edit_0".equals(tag)) {
                        return new ViewAppointmentAddOnsEditBindingImpl(component, view);
                    }
                    // This is reached only when the id is known but the view's tag names a
                    // different layout or has a different suffix. The message gives the bare
                    // layout name, without the "layout/" prefix or "_0" suffix, and then the tag
                    // as received.
                    throw new IllegalArgumentException("The tag for view_appointment_add_ons_edit is invalid. Received: " + tag);
                case  252:
                    if ("layout/view_appointment_combo_service_details_0".equals(tag)) {
                        return new ViewAppointmentComboServiceDetailsBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for view_appointment_combo_service_details is invalid. Received: " + tag);
                case  253:
                    if ("layout/view_appointment_combo_service_edit_0".equals(tag)) {
                        return new ViewAppointmentComboServiceEditBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for view_appointment_combo_service_edit is invalid. Received: " + tag);
                case  254:
                    if ("layout/view_appointment_customer_0".equals(tag)) {
                        return new ViewAppointmentCustomerBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for view_appointment_customer is invalid. Received: " + tag);
                case  255:
                    if ("layout/view_appointment_discount_0".equals(tag)) {
                        return new ViewAppointmentDiscountBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for view_appointment_discount is invalid. Received: " + tag);
                case  256:
                    if ("layout/view_appointment_existing_customer_item_0".equals(tag)) {
                        return new ViewAppointmentExistingCustomerItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for view_appointment_existing_customer_item is invalid. Received: " + tag);
                case  257:
                    if ("layout/view_appointment_notes_and_questions_header_0".equals(tag)) {
                        return new ViewAppointmentNotesAndQuestionsHeaderBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for view_appointment_notes_and_questions_header is invalid. Received: " + tag);
                case  258:
                    if ("layout/view_appointment_online_service_redirect_0".equals(tag)) {
                        return new ViewAppointmentOnlineServiceRedirectBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for view_appointment_online_service_redirect is invalid. Received: " + tag);
                case  259:
                    if ("layout/view_appointment_payments_0".equals(tag)) {
                        return new ViewAppointmentPaymentsBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for view_appointment_payments is invalid. Received: " + tag);
                case  260:
                    if ("layout/view_appointment_ready_0".equals(tag)) {
                        return new ViewAppointmentReadyBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for view_appointment_ready is invalid. Received: " + tag);
                case  261:
                    if ("layout/view_appointment_repeating_0".equals(tag)) {
                        return new ViewAppointmentRepeatingBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for view_appointment_repeating is invalid. Received: " + tag);
                case  262:
                    if ("layout/view_appointment_resources_0".equals(tag)) {
                        return new ViewAppointmentResourcesBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for view_appointment_resources is invalid. Received: " + tag);
                case  263:
                    // This tag is a prefix of the tag in case 264, but equals() compares whole
                    // strings. So id 263 with "layout/view_appointment_service_details_base_0"
                    // throws and does not build this binding. For example, 263 with
                    // "layout/view_appointment_service_details_0" returns
                    // ViewAppointmentServiceDetailsBindingImpl.
                    if ("layout/view_appointment_service_details_0".equals(tag)) {
                        return new ViewAppointmentServiceDetailsBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for view_appointment_service_details is invalid. Received: " + tag);
                case  264:
                    // This accepts only the "_base" tag. A view tagged
                    // "layout/view_appointment_service_details_0" with id 264 throws, even though
                    // the two names share a prefix.
                    if ("layout/view_appointment_service_details_base_0".equals(tag)) {
                        return new ViewAppointmentServiceDetailsBaseBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for view_appointment_service_details_base is invalid. Received: " + tag);
                case  265:
                    if ("layout/view_appointment_service_edit_0".equals(tag)) {
                        return new ViewAppointmentServiceEditBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for view_appointment_service_edit is invalid. Received: " + tag);
                case  266:
                    if ("layout/view_appointment_start_and_end_date_0".equals(tag)) {
                        return new ViewAppointmentStartAndEndDateBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for view_appointment_start_and_end_date is invalid. Received: " + tag);
                case  267:
                    if ("layout/view_appointment_subbooking_discount_0".equals(tag)) {
                        return new ViewAppointmentSubbookingDiscountBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for view_appointment_subbooking_discount is invalid. Received: " + tag);
                case  268:
                    // This tag is a prefix of the tag in case 269. Exact comparison keeps the
                    // plain traveling layout from matching the traveling address layout, and the
                    // reverse.
                    if ("layout/view_appointment_traveling_0".equals(tag)) {
                        return new ViewAppointmentTravelingBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for view_appointment_traveling is invalid. Received: " + tag);
                case  269:
                    // This accepts only the traveling address tag. Id 269 with
                    // "layout/view_appointment_traveling_0" throws.
                    if ("layout/view_appointment_traveling_address_0".equals(tag)) {
                        return new ViewAppointmentTravelingAddressBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for view_appointment_traveling_address is invalid. Received: " + tag);
                case  270:
                    if ("layout/view_article_details_header_0".equals(tag)) {
                        return new ViewArticleDetailsHeaderBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for view_article_details_header is invalid. Received: " + tag);
                case  271:
                    if ("layout/view_az_list_0".equals(tag)) {
                        return new ViewAzListBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for view_az_list is invalid. Received: " + tag);
                case  272:
                    if ("layout/view_booking_with_tile_0".equals(tag)) {
                        return new ViewBookingWithTileBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for view_booking_with_tile is invalid. Received: " + tag);
                case  273:
                    if ("layout/view_boost_details_item_0".equals(tag)) {
                        return new ViewBoostDetailsItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for view_boost_details_item is invalid. Received: " + tag);
                case  274:
                    if ("layout/view_box_with_active_badge_0".equals(tag)) {
                        return new ViewBoxWithActiveBadgeBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for view_box_with_active_badge is invalid. Received: " + tag);
                case  275:
                    if ("layout/view_break_item_0".equals(tag)) {
                        return new ViewBreakItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for view_break_item is invalid. Received: " + tag);
                case  276:
                    if ("layout/view_calendar_resource_0".equals(tag)) {
                        return new ViewCalendarResourceBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for view_calendar_resource is invalid. Received: " + tag);
                case  277:
                    if ("layout/view_calendar_tile_0".equals(tag)) {
                        return new ViewCalendarTileBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for view_calendar_tile is invalid. Received: " + tag);
                case  278:
                    if ("layout/view_cloud_0".equals(tag)) {
                        return new ViewCloudBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for view_cloud is invalid. Received: " + tag);
                case  279:
                    if ("layout/view_cloud_header_0".equals(tag)) {
                        return new ViewCloudHeaderBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for view_cloud_header is invalid. Received: " + tag);
                case  280:
                    if ("layout/view_cloud_views_list_0".equals(tag)) {
                        return new ViewCloudViewsListBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for view_cloud_views_list is invalid. Received: " + tag);
                case  281:
                    if ("layout/view_combo_general_tab_0".equals(tag)) {
                        return new ViewComboGeneralTabBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for view_combo_general_tab is invalid. Received: " + tag);
                case  282:
                    if ("layout/view_combo_pricing_tab_0".equals(tag)) {
                        return new ViewComboPricingTabBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for view_combo_pricing_tab is invalid. Received: " + tag);
                case  283:
                    if ("layout/view_combo_pricing_tab_header_0".equals(tag)) {
                        return new ViewComboPricingTabHeaderBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for view_combo_pricing_tab_header is invalid. Received: " + tag);
                case  284:
                    if ("layout/view_combo_pricing_tab_item_0".equals(tag)) {
                        return new ViewComboPricingTabItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for view_combo_pricing_tab_item is invalid. Received: " + tag);
                case  285:
                    if ("layout/view_combo_services_tab_0".equals(tag)) {
                        return new ViewComboServicesTabBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for view_combo_services_tab is invalid. Received: " + tag);
                case  286:
                    if ("layout/view_combo_services_tab_header_0".equals(tag)) {
                        return new ViewComboServicesTabHeaderBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for view_combo_services_tab_header is invalid. Received: " + tag);
                case  287:
                    if ("layout/view_combo_services_tab_item_0".equals(tag)) {
                        return new ViewComboServicesTabItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for view_combo_services_tab_item is invalid. Received: " + tag);
                // Case order is ascending by id, but it has no effect on the result. Only the id
                // value selects the case, and duplicate case labels would not compile.
                case  288:
                    if ("layout/view_combos_with_given_service_item_0".equals(tag)) {
                        return new ViewCombosWithGivenServiceItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for view_combos_with_given_service_item is invalid. Received: " + tag);
                case  289:
                    if ("layout/view_commission_item_0".equals(tag)) {
                        return new ViewCommissionItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for view_commission_item is invalid. Received: " + tag);
                case  290:
                    if ("layout/view_commodity_category_item_0".equals(tag)) {
                        return new ViewCommodityCategoryItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for view_commodity_category_item is invalid. Received: " + tag);
                case  291:
                    if ("layout/view_commodity_item_0".equals(tag)) {
                        return new ViewCommodityItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for view_commodity_item is invalid. Received: " + tag);
                case  292:
                    if ("layout/view_complex_header_0".equals(tag)) {
                        return new ViewComplexHeaderBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for view_complex_header is invalid. Received: " + tag);
                case  293:
                    // "layout/view_cloud_0" is a prefix of neither case 279 nor case 280 once the
                    // suffix is counted, and exact equals() keeps the three cloud layouts apart.
                    if ("layout/view_compose_0".equals(tag)) {
                        return new ViewComposeBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for view_compose is invalid. Received: " + tag);
                case  294:
                    // This tag and case 284's extend case 282's name. Each is compared whole, so
                    // the header and item tags never satisfy the pricing tab case.
                    if ("layout/view_compose_loading_0".equals(tag)) {
                        return new ViewComposeLoadingBindingImpl(component, view);
                    }
                    // This tag and case 287's extend case 285's name. Only the exact string for
                    // this id is accepted.
                    throw new IllegalArgumentException("The tag for view_compose_loading is invalid. Received: " + tag);
                case  295:
                    if ("layout/view_connection_log_0".equals(tag)) {
                        return new ViewConnectionLogBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for view_connection_log is invalid. Received: " + tag);
                case  296:
                    if ("layout/view_country_item_0".equals(tag)) {
                        // "layout/view_compose_loading_0" and case 293's "layout/view_compose_0"
                        // differ before the suffix. A compose view tagged for one layout throws if
                        // passed with the other's id.
                        return new ViewCountryItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for view_country_item is invalid. Received: " + tag);
                // The two checkbox layouts in cases 297 and 298 differ only after "with_". The tag
                // must match in full, including the "_0" suffix.
                case  297:
                    if ("layout/view_custom_checkbox_with_description_0".equals(tag)) {
                        return new ViewCustomCheckboxWithDescriptionBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for view_custom_checkbox_with_description is invalid. Received: " + tag);
                case  298:
                    if ("layout/view_custom_checkbox_with_error_0".equals(tag)) {
                        return new ViewCustomCheckboxWithErrorBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for view_custom_checkbox_with_error is invalid. Received: " + tag);
                case  299:
                    if ("layout/view_custom_form_field_item_0".equals(tag)) {
                        return new ViewCustomFormFieldItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for view_custom_form_field_item is invalid. Received: " + tag);
                // This is the last id this method handles. A case for 301 or above would put the
                // method outside the range in its comment, so both must change together.
                case  300:
                    if ("layout/view_custom_form_item_0".equals(tag)) {
                        return new ViewCustomFormItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for view_custom_form_item is invalid. Received: " + tag);
                // Returning null here leaves the id to be handled elsewhere. Ids 251 and 300 are
                // both matched above, so the range is inclusive at both ends.
                default:
                    return null;
        }
    }


  // Maps layout ids 301 to 350 to their binding implementations, checking each layout tag as it goes.
  private final ViewDataBinding internalGetViewDataBinding6(DataBindingComponent component,
      View view, int internalId, Object tag) {
    // There is one consecutive integer per layout, and here the layouts run in alphabetical order
    // of layout name. Adding or removing a layout shifts the ids after it, so the id in each case,
    // its tag literal and its binding class must stay in step.
    switch(internalId) {
      case  301: {
        // The tag must match "layout/<name>_0" exactly. The literal's equals is called rather than
        // the tag's, so a null tag goes to the exception below rather than raising a
        // NullPointerException, and the message then reads "Received: null". The same rule holds
        // in every case of this switch.
        if ("layout/view_custom_from_header_0".equals(tag)) {
          return new ViewCustomFromHeaderBindingImpl(component, view);
        }
        // Throwing stops a binding from being built over a view whose tag names a different
        // layout, or no layout at all. The message names the layout the id expects and echoes the
        // tag actually found, so both sides of the mismatch show up in the error.
        throw new IllegalArgumentException("The tag for view_custom_from_header is invalid. Received: " + tag);
      }
      case  302: {
        if ("layout/view_custom_radio_card_type_0".equals(tag)) {
          return new ViewCustomRadioCardTypeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_custom_radio_card_type is invalid. Received: " + tag);
      }
      case  303: {
        if ("layout/view_custom_radio_with_description_0".equals(tag)) {
          return new ViewCustomRadioWithDescriptionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_custom_radio_with_description is invalid. Received: " + tag);
      }
      case  304: {
        if ("layout/view_custom_radio_with_long_description_0".equals(tag)) {
          return new ViewCustomRadioWithLongDescriptionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_custom_radio_with_long_description is invalid. Received: " + tag);
      }
      case  305: {
        if ("layout/view_custom_switch_with_label_0".equals(tag)) {
          return new ViewCustomSwitchWithLabelBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_custom_switch_with_label is invalid. Received: " + tag);
      }
      case  306: {
        if ("layout/view_custom_switch_with_label_and_description_0".equals(tag)) {
          return new ViewCustomSwitchWithLabelAndDescriptionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_custom_switch_with_label_and_description is invalid. Received: " + tag);
      }
      case  307: {
        if ("layout/view_custom_switch_with_short_description_0".equals(tag)) {
          return new ViewCustomSwitchWithShortDescriptionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_custom_switch_with_short_description is invalid. Received: " + tag);
      }
      case  308: {
        if ("layout/view_custom_switch_with_text_and_label_0".equals(tag)) {
          return new ViewCustomSwitchWithTextAndLabelBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_custom_switch_with_text_and_label is invalid. Received: " + tag);
      }
      case  309: {
        if ("layout/view_customer_allergens_0".equals(tag)) {
          return new ViewCustomerAllergensBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_customer_allergens is invalid. Received: " + tag);
      }
      case  310: {
        if ("layout/view_customer_appointments_0".equals(tag)) {
          return new ViewCustomerAppointmentsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_customer_appointments is invalid. Received: " + tag);
      }
      case  311: {
        if ("layout/view_customer_badges_0".equals(tag)) {
          return new ViewCustomerBadgesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_customer_badges is invalid. Received: " + tag);
      }
      case  312: {
        if ("layout/view_customer_badges_text_0".equals(tag)) {
          return new ViewCustomerBadgesTextBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_customer_badges_text is invalid. Received: " + tag);
      }
      case  313: {
        if ("layout/view_customer_booking_service_0".equals(tag)) {
          return new ViewCustomerBookingServiceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_customer_booking_service is invalid. Received: " + tag);
      }
      case  314: {
        if ("layout/view_customer_contact_shortcuts_0".equals(tag)) {
          return new ViewCustomerContactShortcutsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_customer_contact_shortcuts is invalid. Received: " + tag);
      }
      case  315: {
        if ("layout/view_customer_custom_form_item_0".equals(tag)) {
          return new ViewCustomerCustomFormItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_customer_custom_form_item is invalid. Received: " + tag);
      }
      case  316: {
        if ("layout/view_customer_details_0".equals(tag)) {
          return new ViewCustomerDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_customer_details is invalid. Received: " + tag);
      }
      case  317: {
        if ("layout/view_customer_documents_0".equals(tag)) {
          return new ViewCustomerDocumentsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_customer_documents is invalid. Received: " + tag);
      }
      case  318: {
        if ("layout/view_customer_family_and_friends_0".equals(tag)) {
          return new ViewCustomerFamilyAndFriendsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_customer_family_and_friends is invalid. Received: " + tag);
      }
      case  319: {
        if ("layout/view_customer_file_0".equals(tag)) {
          return new ViewCustomerFileBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_customer_file is invalid. Received: " + tag);
      }
      case  320: {
        if ("layout/view_customer_group_0".equals(tag)) {
          return new ViewCustomerGroupBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_customer_group is invalid. Received: " + tag);
      }
      case  321: {
        if ("layout/view_customer_invite_item_0".equals(tag)) {
          return new ViewCustomerInviteItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_customer_invite_item is invalid. Received: " + tag);
      }
      case  322: {
        if ("layout/view_customer_item_0".equals(tag)) {
          return new ViewCustomerItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_customer_item is invalid. Received: " + tag);
      }
      case  323: {
        if ("layout/view_customer_merge_address_selector_0".equals(tag)) {
          return new ViewCustomerMergeAddressSelectorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_customer_merge_address_selector is invalid. Received: " + tag);
      }
      case  324: {
        if ("layout/view_customer_merge_birthday_selector_0".equals(tag)) {
          return new ViewCustomerMergeBirthdaySelectorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_customer_merge_birthday_selector is invalid. Received: " + tag);
      }
      case  325: {
        if ("layout/view_customer_merge_discount_selector_0".equals(tag)) {
          return new ViewCustomerMergeDiscountSelectorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_customer_merge_discount_selector is invalid. Received: " + tag);
      }
      case  326: {
        if ("layout/view_customer_merge_input_selector_0".equals(tag)) {
          return new ViewCustomerMergeInputSelectorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_customer_merge_input_selector is invalid. Received: " + tag);
      }
      case  327: {
        if ("layout/view_customer_payments_0".equals(tag)) {
          return new ViewCustomerPaymentsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_customer_payments is invalid. Received: " + tag);
      }
      case  328: {
        if ("layout/view_customer_photos_0".equals(tag)) {
          return new ViewCustomerPhotosBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_customer_photos is invalid. Received: " + tag);
      }
      case  329: {
        if ("layout/view_customer_physio_0".equals(tag)) {
          return new ViewCustomerPhysioBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_customer_physio is invalid. Received: " + tag);
      }
      case  330: {
        if ("layout/view_customer_selectable_item_0".equals(tag)) {
          return new ViewCustomerSelectableItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_customer_selectable_item is invalid. Received: " + tag);
      }
      case  331: {
        if ("layout/view_customer_selector_0".equals(tag)) {
          return new ViewCustomerSelectorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_customer_selector is invalid. Received: " + tag);
      }
      case  332: {
        if ("layout/view_customer_summary_0".equals(tag)) {
          return new ViewCustomerSummaryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_customer_summary is invalid. Received: " + tag);
      }
      case  333: {
        if ("layout/view_customer_vouchers_0".equals(tag)) {
          return new ViewCustomerVouchersBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_customer_vouchers is invalid. Received: " + tag);
      }
      case  334: {
        if ("layout/view_customers_list_0".equals(tag)) {
          return new ViewCustomersListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_customers_list is invalid. Received: " + tag);
      }
      case  335: {
        if ("layout/view_date_tile_0".equals(tag)) {
          return new ViewDateTileBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_date_tile is invalid. Received: " + tag);
      }
      case  336: {
        if ("layout/view_debug_panel_server_list_header_0".equals(tag)) {
          return new ViewDebugPanelServerListHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_debug_panel_server_list_header is invalid. Received: " + tag);
      }
      case  337: {
        if ("layout/view_decimal_input_0".equals(tag)) {
          return new ViewDecimalInputBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_decimal_input is invalid. Received: " + tag);
      }
      case  338: {
        if ("layout/view_digital_flyer_0".equals(tag)) {
          // Unlike every other case in this block, this binding's constructor takes a View array,
          // so the single root view is wrapped in a one-element array. Passing the bare view here
          // would not match that constructor.
          return new ViewDigitalFlyerBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for view_digital_flyer is invalid. Received: " + tag);
      }
      case  339: {
        if ("layout/view_digital_flyers_item_0".equals(tag)) {
          return new ViewDigitalFlyersItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_digital_flyers_item is invalid. Received: " + tag);
      }
      case  340: {
        if ("layout/view_feature_enable_recycler_view_0".equals(tag)) {
          return new ViewFeatureEnableRecyclerViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_feature_enable_recycler_view is invalid. Received: " + tag);
      }
      case  341: {
        if ("layout/view_feature_enable_swipe_0".equals(tag)) {
          return new ViewFeatureEnableSwipeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_feature_enable_swipe is invalid. Received: " + tag);
      }
      case  342: {
        if ("layout/view_gift_card_0".equals(tag)) {
          return new ViewGiftCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_gift_card is invalid. Received: " + tag);
      }
      case  343: {
        if ("layout/view_gift_card_redeem_0".equals(tag)) {
          return new ViewGiftCardRedeemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_gift_card_redeem is invalid. Received: " + tag);
      }
      case  344: {
        if ("layout/view_gift_card_redeem_item_0".equals(tag)) {
          return new ViewGiftCardRedeemItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_gift_card_redeem_item is invalid. Received: " + tag);
      }
      case  345: {
        if ("layout/view_gift_card_redeem_menu_item_0".equals(tag)) {
          return new ViewGiftCardRedeemMenuItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_gift_card_redeem_menu_item is invalid. Received: " + tag);
      }
      case  346: {
        if ("layout/view_gift_card_template_item_0".equals(tag)) {
          return new ViewGiftCardTemplateItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_gift_card_template_item is invalid. Received: " + tag);
      }
      case  347: {
        if ("layout/view_gift_card_variants_list_0".equals(tag)) {
          return new ViewGiftCardVariantsListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_gift_card_variants_list is invalid. Received: " + tag);
      }
      case  348: {
        if ("layout/view_gray_label_with_loader_0".equals(tag)) {
          return new ViewGrayLabelWithLoaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_gray_label_with_loader is invalid. Received: " + tag);
      }
      case  349: {
        if ("layout/view_hash_tag_query_result_0".equals(tag)) {
          return new ViewHashTagQueryResultBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_hash_tag_query_result is invalid. Received: " + tag);
      }
      case  350: {
        if ("layout/view_header_appointment_0".equals(tag)) {
          return new ViewHeaderAppointmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_header_appointment is invalid. Received: " + tag);
      }
    }
    // Ids outside 301 to 350 fall through to here. Null means this block has no binding for the
    // id. An id inside the range never reaches this line, because every case either returns or
    // throws.
    return null;
  }

  /*
   * Maps layout ids 351 to 400 to their view binding implementations,
   * checking the layout tag of each and returning null for any other id.
   */
  private final ViewDataBinding internalGetViewDataBinding7(DataBindingComponent component,
      View view, int internalId, Object tag) {
    // Each case body ends in a return or a throw, so no break is needed and no case can run into
    // the next.
    switch(internalId) {
      // The order of the cases does not affect matching, since the switch selects on the exact id
      // value; they follow the constant list only for reading.
      case  LAYOUT_VIEWHEADERWITHHINT: {
        // The literal is the receiver of equals, so a null tag gives false instead of a
        // NullPointerException and falls through to the throw below. The expected tag is
        // "layout/", then the layout name, then "_0". A view from another layout, or one whose tag
        // was cleared, fails this check.
        if ("layout/view_header_with_hint_0".equals(tag)) {
          // Each call builds a new binding for the given view and nothing is cached, so calling
          // twice with the same view yields two separate binding objects.
          return new ViewHeaderWithHintBindingImpl(component, view);
        }
        // A wrong tag for a known id is treated as an error, not a miss, so it throws instead of
        // returning null. Callers therefore only ever see null for ids outside this block. The
        // message includes the received tag, which reads "null" when the view carried none.
        throw new IllegalArgumentException("The tag for view_header_with_hint is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWHEADERWITHONLYRIGHTIMAGE: {
        if ("layout/view_header_with_only_right_image_0".equals(tag)) {
          return new ViewHeaderWithOnlyRightImageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_header_with_only_right_image is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWHEADERWITHRIGHTBUTTON: {
        if ("layout/view_header_with_right_button_0".equals(tag)) {
          return new ViewHeaderWithRightButtonBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_header_with_right_button is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWICONWITHTITLEANDDESCRIPTION: {
        if ("layout/view_icon_with_title_and_description_0".equals(tag)) {
          return new ViewIconWithTitleAndDescriptionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_icon_with_title_and_description is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWIMAGEWITHTWOTEXTS: {
        if ("layout/view_image_with_two_texts_0".equals(tag)) {
          // This binding's constructor receives the root wrapped in a one-element View array
          // rather than the View itself, unlike most cases here. Passing the bare view would not
          // match that constructor, so keep the array form if this case is edited.
          return new ViewImageWithTwoTextsBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for view_image_with_two_texts is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWINPUTWITHLABELWITHIMAGEONRIGHT: {
        if ("layout/view_input_with_label_with_image_on_right_0".equals(tag)) {
          return new ViewInputWithLabelWithImageOnRightBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_input_with_label_with_image_on_right is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWLABELWITHMORE: {
        if ("layout/view_label_with_more_0".equals(tag)) {
          return new ViewLabelWithMoreBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_label_with_more is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWLISTBOTTOMLOADER: {
        if ("layout/view_list_bottom_loader_0".equals(tag)) {
          return new ViewListBottomLoaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_list_bottom_loader is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWLOADERFOOTER: {
        if ("layout/view_loader_footer_0".equals(tag)) {
          return new ViewLoaderFooterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_loader_footer is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWLOYALTYCARD: {
        if ("layout/view_loyalty_card_0".equals(tag)) {
          return new ViewLoyaltyCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_loyalty_card is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWLOYALTYCARDDESIGN: {
        if ("layout/view_loyalty_card_design_0".equals(tag)) {
          return new ViewLoyaltyCardDesignBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_loyalty_card_design is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWLOYALTYCARDHISTORYITEM: {
        if ("layout/view_loyalty_card_history_item_0".equals(tag)) {
          return new ViewLoyaltyCardHistoryItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_loyalty_card_history_item is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWMESSAGEBLASTSELECTIMAGEPORTFOLIOSECTION: {
        if ("layout/view_message_blast_select_image_portfolio_section_0".equals(tag)) {
          return new ViewMessageBlastSelectImagePortfolioSectionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_message_blast_select_image_portfolio_section is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWMULTIPLESELECTIONIMAGE: {
        if ("layout/view_multiple_selection_image_0".equals(tag)) {
          return new ViewMultipleSelectionImageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_multiple_selection_image is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWNEWPORTFOLIOPHOTO: {
        if ("layout/view_new_portfolio_photo_0".equals(tag)) {
          return new ViewNewPortfolioPhotoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_new_portfolio_photo is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWNORESULTS: {
        if ("layout/view_no_results_0".equals(tag)) {
          return new ViewNoResultsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_no_results is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWNOTIFICATIONPOPUP: {
        if ("layout/view_notification_popup_0".equals(tag)) {
          return new ViewNotificationPopupBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_notification_popup is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWNUMBERCHANGE: {
        if ("layout/view_number_change_0".equals(tag)) {
          return new ViewNumberChangeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_number_change is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWNUMBERCHANGEWITHDESCRIPTION: {
        if ("layout/view_number_change_with_description_0".equals(tag)) {
          return new ViewNumberChangeWithDescriptionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_number_change_with_description is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWONBOARDINGHEADER: {
        if ("layout/view_onboarding_header_0".equals(tag)) {
          return new ViewOnboardingHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_onboarding_header is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWOPTIONSELECTOR: {
        if ("layout/view_option_selector_0".equals(tag)) {
          return new ViewOptionSelectorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_option_selector is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWOPTIONWITHDESCRIPTION: {
        if ("layout/view_option_with_description_0".equals(tag)) {
          return new ViewOptionWithDescriptionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_option_with_description is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWOPTIONWITHDESCRIPTIONANDIMAGE: {
        if ("layout/view_option_with_description_and_image_0".equals(tag)) {
          return new ViewOptionWithDescriptionAndImageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_option_with_description_and_image is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWOPTIONWITHICON: {
        if ("layout/view_option_with_icon_0".equals(tag)) {
          return new ViewOptionWithIconBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_option_with_icon is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWOPTIONWITHIMAGEDESCRIPTIONANDICON: {
        if ("layout/view_option_with_image_description_and_icon_0".equals(tag)) {
          return new ViewOptionWithImageDescriptionAndIconBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_option_with_image_description_and_icon is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWOPTIONWITHLABEL: {
        if ("layout/view_option_with_label_0".equals(tag)) {
          return new ViewOptionWithLabelBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_option_with_label is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWOPTIONWITHROUNDEDIMAGE: {
        if ("layout/view_option_with_rounded_image_0".equals(tag)) {
          return new ViewOptionWithRoundedImageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_option_with_rounded_image is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWPAYMENTSDASHBOARD: {
        if ("layout/view_payments_dashboard_0".equals(tag)) {
          return new ViewPaymentsDashboardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_payments_dashboard is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWPAYOUTROWITEM: {
        if ("layout/view_payout_row_item_0".equals(tag)) {
          return new ViewPayoutRowItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_payout_row_item is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWPHONEPREFIXHEADER: {
        if ("layout/view_phone_prefix_header_0".equals(tag)) {
          return new ViewPhonePrefixHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_phone_prefix_header is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWPHONEPREFIXITEM: {
        if ("layout/view_phone_prefix_item_0".equals(tag)) {
          return new ViewPhonePrefixItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_phone_prefix_item is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWPOPUP: {
        if ("layout/view_popup_0".equals(tag)) {
          return new ViewPopupBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_popup is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWPORTFOLIOCOMMENT: {
        if ("layout/view_portfolio_comment_0".equals(tag)) {
          return new ViewPortfolioCommentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_portfolio_comment is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWPORTFOLIOPHOTOEDITHEADER: {
        if ("layout/view_portfolio_photo_edit_header_0".equals(tag)) {
          return new ViewPortfolioPhotoEditHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_portfolio_photo_edit_header is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWPORTFOLIOPHOTOHEADER: {
        if ("layout/view_portfolio_photo_header_0".equals(tag)) {
          return new ViewPortfolioPhotoHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_portfolio_photo_header is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWPOSCHECKOUTADDITEMANDDISCOUNT: {
        if ("layout/view_pos_checkout_add_item_and_discount_0".equals(tag)) {
          return new ViewPosCheckoutAddItemAndDiscountBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_pos_checkout_add_item_and_discount is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWPOSCHECKOUTAPPOINTMENTITEM: {
        if ("layout/view_pos_checkout_appointment_item_0".equals(tag)) {
          return new ViewPosCheckoutAppointmentItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_pos_checkout_appointment_item is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWPOSCHECKOUTITEM: {
        if ("layout/view_pos_checkout_item_0".equals(tag)) {
          return new ViewPosCheckoutItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_pos_checkout_item is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWPOSREGISTERCASHSUMMARY: {
        if ("layout/view_pos_register_cash_summary_0".equals(tag)) {
          return new ViewPosRegisterCashSummaryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_pos_register_cash_summary is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWPOSREGISTERITEM: {
        if ("layout/view_pos_register_item_0".equals(tag)) {
          return new ViewPosRegisterItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_pos_register_item is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWPOSREGISTERSUMMARYITEM: {
        if ("layout/view_pos_register_summary_item_0".equals(tag)) {
          return new ViewPosRegisterSummaryItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_pos_register_summary_item is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWPOSTRANSACTIONINFO: {
        if ("layout/view_pos_transaction_info_0".equals(tag)) {
          return new ViewPosTransactionInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_pos_transaction_info is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWPOSTRANSACTIONRECEIPTHEADER: {
        if ("layout/view_pos_transaction_receipt_header_0".equals(tag)) {
          return new ViewPosTransactionReceiptHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_pos_transaction_receipt_header is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWPOSTRANSACTIONRECEIPTITEM: {
        if ("layout/view_pos_transaction_receipt_item_0".equals(tag)) {
          return new ViewPosTransactionReceiptItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_pos_transaction_receipt_item is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWPOSTRANSACTIONRECEIPTTOTAL: {
        if ("layout/view_pos_transaction_receipt_total_0".equals(tag)) {
          return new ViewPosTransactionReceiptTotalBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_pos_transaction_receipt_total is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWPOSTRANSACTIONSSUMMARYBYDATE: {
        if ("layout/view_pos_transactions_summary_by_date_0".equals(tag)) {
          return new ViewPosTransactionsSummaryByDateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_pos_transactions_summary_by_date is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWPRIVACYSETTINGSITEM: {
        if ("layout/view_privacy_settings_item_0".equals(tag)) {
          return new ViewPrivacySettingsItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_privacy_settings_item is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWPROFILECOMPLETENESSITEM: {
        if ("layout/view_profile_completeness_item_0".equals(tag)) {
          return new ViewProfileCompletenessItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_profile_completeness_item is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWPROFILECOMPLETENESSSTEP: {
        if ("layout/view_profile_completeness_step_0".equals(tag)) {
          // This uses the same one-element View array form as the view_image_with_two_texts case.
          // These two cases are the only places in this method where the root view is wrapped.
          return new ViewProfileCompletenessStepBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for view_profile_completeness_step is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWPROFILECOMPLETENESSWALKTHROUGHITEM: {
        if ("layout/view_profile_completeness_walkthrough_item_0".equals(tag)) {
          return new ViewProfileCompletenessWalkthroughItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_profile_completeness_walkthrough_item is invalid. Received: " + tag);
      }
    }
    // This is reached only when internalId matches none of the fifty constants, that is, when it
    // lies outside 351 to 400. Every matched case either returns a new binding or throws, so no
    // matched id ever gets here.
    return null;
  }


  // Given a layout id from 401 to 450 and the view's tag, returns the matching view binding.
  private final ViewDataBinding internalGetViewDataBinding8(DataBindingComponent component, View view,
      int internalId, Object tag) {
    // Every case either returns or throws, so no case falls through into the next. Adding a case
    // means keeping that shape, or a mismatched tag would be checked against the following layout.
    switch(internalId) {
      // The id and the tag string in each case must name the same layout. If they are renumbered
      // or swapped, a valid view fails the tag check and throws instead of binding.
      case (401) : {
        // The literal comes first in the comparison, so a null tag gives false here and reaches
        // the throw below rather than a NullPointerException. Only the "layout/" form ending in
        // "_0" is accepted, so any other tag for this id is rejected.
        if ("layout/view_profile_portfolio_0".equals(tag)) {
          return new ViewProfilePortfolioBindingImpl(component, view);
        }
        // A tag that does not match means the view was not inflated from the layout this id stands
        // for. Failing here is preferred to building a binding over the wrong view tree, and the
        // message carries the tag that was received.
        throw new IllegalArgumentException("The tag for view_profile_portfolio is invalid. Received: " + tag);
      }
      case (402) : {
        if ("layout/view_referral_invited_item_0".equals(tag)) {
          return new ViewReferralInvitedItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_referral_invited_item is invalid. Received: " + tag);
      }
      case (403) : {
        if ("layout/view_referral_key_point_0".equals(tag)) {
          return new ViewReferralKeyPointBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_referral_key_point is invalid. Received: " + tag);
      }
      case (404) : {
        if ("layout/view_referral_key_points_0".equals(tag)) {
          return new ViewReferralKeyPointsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_referral_key_points is invalid. Received: " + tag);
      }
      case (405) : {
        if ("layout/view_repeating_extra_booking_0".equals(tag)) {
          return new ViewRepeatingExtraBookingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_repeating_extra_booking is invalid. Received: " + tag);
      }
      case (406) : {
        if ("layout/view_resource_item_0".equals(tag)) {
          return new ViewResourceItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_resource_item is invalid. Received: " + tag);
      }
      case (407) : {
        if ("layout/view_review_header_0".equals(tag)) {
          return new ViewReviewHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_review_header is invalid. Received: " + tag);
      }
      case (408) : {
        if ("layout/view_review_mark_0".equals(tag)) {
          // This binding's constructor takes an array of root views rather than a single view, so
          // the one view is wrapped in a one-element array. Passing the bare view would not match
          // that constructor.
          return new ViewReviewMarkBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for view_review_mark is invalid. Received: " + tag);
      }
      case (409) : {
        if ("layout/view_review_num_per_rank_0".equals(tag)) {
          return new ViewReviewNumPerRankBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_review_num_per_rank is invalid. Received: " + tag);
      }
      case (410) : {
        if ("layout/view_review_num_per_rank_old_0".equals(tag)) {
          return new ViewReviewNumPerRankOldBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_review_num_per_rank_old is invalid. Received: " + tag);
      }
      case (411) : {
        if ("layout/view_review_simple_item_0".equals(tag)) {
          return new ViewReviewSimpleItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_review_simple_item is invalid. Received: " + tag);
      }
      case (412) : {
        if ("layout/view_review_simple_item_old_0".equals(tag)) {
          return new ViewReviewSimpleItemOldBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_review_simple_item_old is invalid. Received: " + tag);
      }
      case (413) : {
        if ("layout/view_rounded_corners_image_0".equals(tag)) {
          return new ViewRoundedCornersImageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_rounded_corners_image is invalid. Received: " + tag);
      }
      case (414) : {
        if ("layout/view_rounded_corners_image_with_delete_icon_0".equals(tag)) {
          // This case also uses the array form: the single root view goes in a one-element array,
          // as in case 408.
          return new ViewRoundedCornersImageWithDeleteIconBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for view_rounded_corners_image_with_delete_icon is invalid. Received: " + tag);
      }
      case (415) : {
        if ("layout/view_schedule_0".equals(tag)) {
          return new ViewScheduleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_schedule is invalid. Received: " + tag);
      }
      case (416) : {
        if ("layout/view_schedule_with_month_picker_0".equals(tag)) {
          return new ViewScheduleWithMonthPickerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_schedule_with_month_picker is invalid. Received: " + tag);
      }
      case (417) : {
        if ("layout/view_search_0".equals(tag)) {
          return new ViewSearchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_search is invalid. Received: " + tag);
      }
      case (418) : {
        if ("layout/view_select_service_0".equals(tag)) {
          return new ViewSelectServiceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_select_service is invalid. Received: " + tag);
      }
      case (419) : {
        if ("layout/view_selectable_category_item_0".equals(tag)) {
          return new ViewSelectableCategoryItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_selectable_category_item is invalid. Received: " + tag);
      }
      case (420) : {
        if ("layout/view_selectable_service_item_0".equals(tag)) {
          return new ViewSelectableServiceItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_selectable_service_item is invalid. Received: " + tag);
      }
      case (421) : {
        if ("layout/view_selectable_staffer_item_0".equals(tag)) {
          return new ViewSelectableStafferItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_selectable_staffer_item is invalid. Received: " + tag);
      }
      case (422) : {
        if ("layout/view_selectable_variant_item_0".equals(tag)) {
          return new ViewSelectableVariantItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_selectable_variant_item is invalid. Received: " + tag);
      }
      case (423) : {
        if ("layout/view_selector_input_with_label_item_0".equals(tag)) {
          return new ViewSelectorInputWithLabelItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_selector_input_with_label_item is invalid. Received: " + tag);
      }
      case (424) : {
        if ("layout/view_server_list_item_0".equals(tag)) {
          return new ViewServerListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_server_list_item is invalid. Received: " + tag);
      }
      case (425) : {
        if ("layout/view_service_category_item_0".equals(tag)) {
          return new ViewServiceCategoryItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_service_category_item is invalid. Received: " + tag);
      }
      case (426) : {
        if ("layout/view_service_category_list_item_0".equals(tag)) {
          return new ViewServiceCategoryListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_service_category_list_item is invalid. Received: " + tag);
      }
      case (427) : {
        if ("layout/view_service_color_picker_0".equals(tag)) {
          return new ViewServiceColorPickerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_service_color_picker is invalid. Received: " + tag);
      }
      case (428) : {
        if ("layout/view_service_hint_0".equals(tag)) {
          return new ViewServiceHintBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_service_hint is invalid. Received: " + tag);
      }
      case (429) : {
        if ("layout/view_service_questions_header_item_0".equals(tag)) {
          return new ViewServiceQuestionsHeaderItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_service_questions_header_item is invalid. Received: " + tag);
      }
      case (430) : {
        if ("layout/view_service_questions_item_0".equals(tag)) {
          return new ViewServiceQuestionsItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_service_questions_item is invalid. Received: " + tag);
      }
      case (431) : {
        if ("layout/view_service_variant_item_0".equals(tag)) {
          return new ViewServiceVariantItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_service_variant_item is invalid. Received: " + tag);
      }
      case (432) : {
        if ("layout/view_service_variant_list_item_0".equals(tag)) {
          return new ViewServiceVariantListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_service_variant_list_item is invalid. Received: " + tag);
      }
      case (433) : {
        if ("layout/view_services_item_0".equals(tag)) {
          return new ViewServicesItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_services_item is invalid. Received: " + tag);
      }
      case (434) : {
        if ("layout/view_shift_preview_0".equals(tag)) {
          return new ViewShiftPreviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_shift_preview is invalid. Received: " + tag);
      }
      case (435) : {
        if ("layout/view_signature_box_0".equals(tag)) {
          return new ViewSignatureBoxBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_signature_box is invalid. Received: " + tag);
      }
      case (436) : {
        if ("layout/view_simple_text_header_0".equals(tag)) {
          return new ViewSimpleTextHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_simple_text_header is invalid. Received: " + tag);
      }
      case (437) : {
        if ("layout/view_small_number_change_0".equals(tag)) {
          return new ViewSmallNumberChangeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_small_number_change is invalid. Received: " + tag);
      }
      case (438) : {
        if ("layout/view_start_and_end_time_0".equals(tag)) {
          return new ViewStartAndEndTimeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_start_and_end_time is invalid. Received: " + tag);
      }
      case (439) : {
        if ("layout/view_status_0".equals(tag)) {
          return new ViewStatusBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_status is invalid. Received: " + tag);
      }
      case (440) : {
        if ("layout/view_step_popup_0".equals(tag)) {
          return new ViewStepPopupBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_step_popup is invalid. Received: " + tag);
      }
      case (441) : {
        if ("layout/view_street_hint_0".equals(tag)) {
          return new ViewStreetHintBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_street_hint is invalid. Received: " + tag);
      }
      case (442) : {
        if ("layout/view_stripe_dashboard_step_0".equals(tag)) {
          return new ViewStripeDashboardStepBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_stripe_dashboard_step is invalid. Received: " + tag);
      }
      case (443) : {
        if ("layout/view_stripe_dashboard_step_last_0".equals(tag)) {
          return new ViewStripeDashboardStepLastBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_stripe_dashboard_step_last is invalid. Received: " + tag);
      }
      case (444) : {
        if ("layout/view_stripe_device_feature_item_0".equals(tag)) {
          return new ViewStripeDeviceFeatureItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_stripe_device_feature_item is invalid. Received: " + tag);
      }
      case (445) : {
        if ("layout/view_stripe_device_item_0".equals(tag)) {
          return new ViewStripeDeviceItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_stripe_device_item is invalid. Received: " + tag);
      }
      case (446) : {
        if ("layout/view_stripe_device_picker_0".equals(tag)) {
          return new ViewStripeDevicePickerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_stripe_device_picker is invalid. Received: " + tag);
      }
      case (447) : {
        if ("layout/view_stripe_hint_line_0".equals(tag)) {
          return new ViewStripeHintLineBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_stripe_hint_line is invalid. Received: " + tag);
      }
      case (448) : {
        if ("layout/view_stripe_m2_battery_status_0".equals(tag)) {
          return new ViewStripeM2BatteryStatusBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_stripe_m2_battery_status is invalid. Received: " + tag);
      }
      case (449) : {
        if ("layout/view_subscription_box_0".equals(tag)) {
          return new ViewSubscriptionBoxBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_subscription_box is invalid. Received: " + tag);
      }
      case (450) : {
        if ("layout/view_success_story_swipe_0".equals(tag)) {
          return new ViewSuccessStorySwipeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_success_story_swipe is invalid. Received: " + tag);
      }
    }
    // An id outside 401 to 450 matches no case and gives null rather than an exception. Callers
    // must treat null as "not handled here", unlike a wrong tag for a known id, which throws.
    return null;
  }

  /**
   * Handles internal ids 451 to 473, the last block. An id outside the listed cases returns null
   * rather than throwing.
   */
  private final ViewDataBinding internalGetViewDataBinding9(DataBindingComponent component,
      View view, int internalId, Object tag) {
    switch(internalId) {
      case 451: {
        // The tag must name the layout exactly, with the "_0" suffix. Any other tag, for example
        // one from a different layout variant, throws instead of returning null.
        if ("layout/view_summary_0".equals(tag)) {
          return new ViewSummaryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_summary is invalid. Received: " + tag);
      }
      case  452: {
        if ("layout/view_tab_item_with_error_0".equals(tag)) {
          return new ViewTabItemWithErrorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_tab_item_with_error is invalid. Received: " + tag);
      }
      case  453: {
        if ("layout/view_text_with_description_0".equals(tag)) {
          return new ViewTextWithDescriptionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_text_with_description is invalid. Received: " + tag);
      }
      case  454: {
        if ("layout/view_text_with_label_0".equals(tag)) {
          return new ViewTextWithLabelBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_text_with_label is invalid. Received: " + tag);
      }
      case  455: {
        if ("layout/view_tip_selection_0".equals(tag)) {
          return new ViewTipSelectionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_tip_selection is invalid. Received: " + tag);
      }
      case  456: {
        if ("layout/view_two_text_header_0".equals(tag)) {
          return new ViewTwoTextHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_two_text_header is invalid. Received: " + tag);
      }
      case  457: {
        if ("layout/view_two_values_picker_0".equals(tag)) {
          return new ViewTwoValuesPickerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_two_values_picker is invalid. Received: " + tag);
      }
      case  458: {
        if ("layout/view_upload_photo_0".equals(tag)) {
          return new ViewUploadPhotoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_upload_photo is invalid. Received: " + tag);
      }
      case  459: {
        if ("layout/view_value_picker_0".equals(tag)) {
          return new ViewValuePickerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_value_picker is invalid. Received: " + tag);
      }
      // The bindings for ids 460 to 463 are built from an array of root views, so the single view
      // is wrapped in a one-element array. These ids also appear in the array overload below.
      case  460: {
        if ("layout/view_venue_contractor_0".equals(tag)) {
          return new ViewVenueContractorBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for view_venue_contractor is invalid. Received: " + tag);
      }
      case  461: {
        if ("layout/view_venue_contractor_referral_0".equals(tag)) {
          return new ViewVenueContractorReferralBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for view_venue_contractor_referral is invalid. Received: " + tag);
      }
      case  462: {
        if ("layout/view_venue_contractor_small_0".equals(tag)) {
          return new ViewVenueContractorSmallBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for view_venue_contractor_small is invalid. Received: " + tag);
      }
      case  463: {
        if ("layout/view_venue_contractors_header_0".equals(tag)) {
          return new ViewVenueContractorsHeaderBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for view_venue_contractors_header is invalid. Received: " + tag);
      }
      case  464: {
        if ("layout/view_venue_hint_0".equals(tag)) {
          return new ViewVenueHintBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_venue_hint is invalid. Received: " + tag);
      }
      case  465: {
        if ("layout/view_venue_photo_item_0".equals(tag)) {
          return new ViewVenuePhotoItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_venue_photo_item is invalid. Received: " + tag);
      }
      case  466: {
        if ("layout/view_voucher_item_0".equals(tag)) {
          return new ViewVoucherItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_voucher_item is invalid. Received: " + tag);
      }
      case  467: {
        if ("layout/view_walkthrough_cover_0".equals(tag)) {
          return new ViewWalkthroughCoverBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_walkthrough_cover is invalid. Received: " + tag);
      }
      case  468: {
        if ("layout/view_walkthrough_hint_0".equals(tag)) {
          return new ViewWalkthroughHintBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_walkthrough_hint is invalid. Received: " + tag);
      }
      case  469: {
        if ("layout/view_walkthroughs_category_item_0".equals(tag)) {
          return new ViewWalkthroughsCategoryItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_walkthroughs_category_item is invalid. Received: " + tag);
      }
      case  470: {
        if ("layout/view_warning_0".equals(tag)) {
          return new ViewWarningBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_warning is invalid. Received: " + tag);
      }
      case  471: {
        if ("layout/view_warning_view_button_0".equals(tag)) {
          return new ViewWarningViewButtonBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_warning_view_button is invalid. Received: " + tag);
      }
      case  472: {
        if ("layout/view_week_calendar_resource_0".equals(tag)) {
          return new ViewWeekCalendarResourceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_week_calendar_resource is invalid. Received: " + tag);
      }
      case  473: {
        if ("layout/view_working_hours_with_date_0".equals(tag)) {
          return new ViewWorkingHoursWithDateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_working_hours_with_date is invalid. Received: " + tag);
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Unknown layout ids fall through to return null. Only known ids reach the tag check.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // The tag is checked before dispatch, so every helper may assume it is non-null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // each helper handles a block of 50 internal layout ids
      switch((localizedLayoutId - 1) / 50) {
        case 0: {
          return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
        }
        case 1: {
          return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
        }
        case 2: {
          return internalGetViewDataBinding2(component, view, localizedLayoutId, tag);
        }
        case 3: {
          return internalGetViewDataBinding3(component, view, localizedLayoutId, tag);
        }
        case 4: {
          return internalGetViewDataBinding4(component, view, localizedLayoutId, tag);
        }
        case 5: {
          return internalGetViewDataBinding5(component, view, localizedLayoutId, tag);
        }
        case 6: {
          return internalGetViewDataBinding6(component, view, localizedLayoutId, tag);
        }
        case 7: {
          return internalGetViewDataBinding7(component, view, localizedLayoutId, tag);
        }
        case 8: {
          return internalGetViewDataBinding8(component, view, localizedLayoutId, tag);
        }
        case 9: {
          return internalGetViewDataBinding9(component, view, localizedLayoutId, tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array yields null before any lookup. This guards the views[0] access below.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first root view's tag is checked. Any other roots in the array are not validated.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Only layouts whose bindings take several root views are listed here. A known id that is
      // not listed, for example 451, returns null from this overload even though the single-view
      // overload accepts it.
      switch(localizedLayoutId) {
        case (338): {
          if ("layout/view_digital_flyer_0".equals(tag)) {
            return new ViewDigitalFlyerBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for view_digital_flyer is invalid. Received: " + tag);
        }
        case (355): {
          if ("layout/view_image_with_two_texts_0".equals(tag)) {
            return new ViewImageWithTwoTextsBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for view_image_with_two_texts is invalid. Received: " + tag);
        }
        case (399): {
          if ("layout/view_profile_completeness_step_0".equals(tag)) {
            return new ViewProfileCompletenessStepBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for view_profile_completeness_step is invalid. Received: " + tag);
        }
        case (408): {
          if ("layout/view_review_mark_0".equals(tag)) {
            return new ViewReviewMarkBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for view_review_mark is invalid. Received: " + tag);
        }
        case (414): {
          if ("layout/view_rounded_corners_image_with_delete_icon_0".equals(tag)) {
            return new ViewRoundedCornersImageWithDeleteIconBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for view_rounded_corners_image_with_delete_icon is invalid. Received: " + tag);
        }
        case (460): {
          if ("layout/view_venue_contractor_0".equals(tag)) {
            return new ViewVenueContractorBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for view_venue_contractor is invalid. Received: " + tag);
        }
        case (461): {
          if ("layout/view_venue_contractor_referral_0".equals(tag)) {
            return new ViewVenueContractorReferralBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for view_venue_contractor_referral is invalid. Received: " + tag);
        }
        case (462): {
          if ("layout/view_venue_contractor_small_0".equals(tag)) {
            return new ViewVenueContractorSmallBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for view_venue_contractor_small is invalid. Received: " + tag);
        }
        case (463): {
          if ("layout/view_venue_contractors_header_0".equals(tag)) {
            return new ViewVenueContractorsHeaderBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for view_venue_contractors_header is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag maps to 0, the same value as an unknown tag. Callers cannot tell the two apart.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxing is guarded, because a miss in the map returns null and would otherwise throw
    // NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // No fallback is applied. Whatever the lookup returns for an unmapped id is passed straight to
    // the caller.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 1 matches the single dependency added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // Adds the base-adapters mapper so that its layouts and binding ids can also be resolved
    // alongside this mapper.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }


    /**
     * The JVM runs this holder's static block once, on first use of InnerLayoutIdLookup. It
     * finishes the block before any thread can read sKeys. No code here writes to the map after
     * that block.
     */
    private static class InnerLayoutIdLookup {
        /**
         * The 473 passed here is the number of put calls below. HashMap rounds it up to 512
         * buckets, and at the default 0.75 load factor those hold 384 entries, so the table
         * resizes once while the static block runs. The number only sets the starting size.
         * Lookups give the same result whatever it is, so adding or removing an entry without
         * changing it still works.
         */
        static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(473);

        static {
            // Each key is "layout/" plus the layout name plus "_0", and it maps to the R.layout
            // field with that same name. For example, "layout/activity_main_0" maps to
            // R.layout.activity_main. A lookup must build the key in exactly this form, because
            // prefix, suffix and case all matter. HashMap.get returns null for any key not listed,
            // and unboxing that null Integer into an int throws NullPointerException.
            sKeys.put("layout/activity_add_on_0", net.quamera.business.R.layout.activity_add_on);
            sKeys.put("layout/activity_add_ons_list_0", net.quamera.business.R.layout.activity_add_ons_list);
            sKeys.put("layout/activity_address_0", net.quamera.business.R.layout.activity_address);
            sKeys.put("layout/activity_address_hints_0", net.quamera.business.R.layout.activity_address_hints);
            sKeys.put("layout/activity_address_input_with_hints_0", net.quamera.business.R.layout.activity_address_input_with_hints);
            sKeys.put("layout/activity_advanced_options_0", net.quamera.business.R.layout.activity_advanced_options);
            sKeys.put("layout/activity_amenities_0", net.quamera.business.R.layout.activity_amenities);
            sKeys.put("layout/activity_apache_licence_0", net.quamera.business.R.layout.activity_apache_licence);
            sKeys.put("layout/activity_appointment_add_ons_0", net.quamera.business.R.layout.activity_appointment_add_ons);
            sKeys.put("layout/activity_appointment_details_0", net.quamera.business.R.layout.activity_appointment_details);
            sKeys.put("layout/activity_appointment_discount_details_0", net.quamera.business.R.layout.activity_appointment_discount_details);
            sKeys.put("layout/activity_appointment_edit_0", net.quamera.business.R.layout.activity_appointment_edit);
            sKeys.put("layout/activity_appointment_existing_customer_0", net.quamera.business.R.layout.activity_appointment_existing_customer);
            sKeys.put("layout/activity_appointment_notes_and_questions_0", net.quamera.business.R.layout.activity_appointment_notes_and_questions);
            sKeys.put("layout/activity_appointment_repeating_settings_0", net.quamera.business.R.layout.activity_appointment_repeating_settings);
            sKeys.put("layout/activity_appointment_resource_calendar_preview_0", net.quamera.business.R.layout.activity_appointment_resource_calendar_preview);
            sKeys.put("layout/activity_appointment_service_details_0", net.quamera.business.R.layout.activity_appointment_service_details);
            sKeys.put("layout/activity_blast_select_image_0", net.quamera.business.R.layout.activity_blast_select_image);
            sKeys.put("layout/activity_blast_select_recipients_0", net.quamera.business.R.layout.activity_blast_select_recipients);
            sKeys.put("layout/activity_blast_template_details_0", net.quamera.business.R.layout.activity_blast_template_details);
            sKeys.put("layout/activity_blast_template_group_0", net.quamera.business.R.layout.activity_blast_template_group);
            sKeys.put("layout/activity_boost_blocked_0", net.quamera.business.R.layout.activity_boost_blocked);
            sKeys.put("layout/activity_boost_details_0", net.quamera.business.R.layout.activity_boost_details);
            sKeys.put("layout/activity_boost_suspend_pending_0", net.quamera.business.R.layout.activity_boost_suspend_pending);
            sKeys.put("layout/activity_boost_suspend_poll_0", net.quamera.business.R.layout.activity_boost_suspend_poll);
            sKeys.put("layout/activity_business_blocking_status_0", net.quamera.business.R.layout.activity_business_blocking_status);
            sKeys.put("layout/activity_business_details_0", net.quamera.business.R.layout.activity_business_details);
            sKeys.put("layout/activity_business_location_0", net.quamera.business.R.layout.activity_business_location);
            sKeys.put("layout/activity_business_location_map_0", net.quamera.business.R.layout.activity_business_location_map);
            sKeys.put("layout/activity_combo_service_0", net.quamera.business.R.layout.activity_combo_service);
            sKeys.put("layout/activity_combo_service_edit_selected_variant_0", net.quamera.business.R.layout.activity_combo_service_edit_selected_variant);
            sKeys.put("layout/activity_combos_with_given_service_0", net.quamera.business.R.layout.activity_combos_with_given_service);
            sKeys.put("layout/activity_confirm_with_switch_dialog_0", net.quamera.business.R.layout.activity_confirm_with_switch_dialog);
            sKeys.put("layout/activity_connection_log_0", net.quamera.business.R.layout.activity_connection_log);
            sKeys.put("layout/activity_connection_logs_0", net.quamera.business.R.layout.activity_connection_logs);
            sKeys.put("layout/activity_country_not_available_0", net.quamera.business.R.layout.activity_country_not_available);
            sKeys.put("layout/activity_custom_form_0", net.quamera.business.R.layout.activity_custom_form);
            sKeys.put("layout/activity_custom_form_creator_0", net.quamera.business.R.layout.activity_custom_form_creator);
            sKeys.put("layout/activity_custom_form_field_0", net.quamera.business.R.layout.activity_custom_form_field);
            sKeys.put("layout/activity_custom_form_signature_0", net.quamera.business.R.layout.activity_custom_form_signature);
            sKeys.put("layout/activity_custom_forms_0", net.quamera.business.R.layout.activity_custom_forms);
            sKeys.put("layout/activity_customer_already_exists_0", net.quamera.business.R.layout.activity_customer_already_exists);
            sKeys.put("layout/activity_customer_details_0", net.quamera.business.R.layout.activity_customer_details);
            sKeys.put("layout/activity_customer_discound_and_trusted_0", net.quamera.business.R.layout.activity_customer_discound_and_trusted);
            sKeys.put("layout/activity_customer_hash_tags_0", net.quamera.business.R.layout.activity_customer_hash_tags);
            sKeys.put("layout/activity_customers_merge_list_0", net.quamera.business.R.layout.activity_customers_merge_list);
            sKeys.put("layout/activity_customers_merge_step1_0", net.quamera.business.R.layout.activity_customers_merge_step1);
            sKeys.put("layout/activity_customers_merge_step2_0", net.quamera.business.R.layout.activity_customers_merge_step2);
            sKeys.put("layout/activity_debug_panel_0", net.quamera.business.R.layout.activity_debug_panel);
            sKeys.put("layout/activity_digital_flyer_0", net.quamera.business.R.layout.activity_digital_flyer);
            sKeys.put("layout/activity_digital_flyer_backgrounds_0", net.quamera.business.R.layout.activity_digital_flyer_backgrounds);
            sKeys.put("layout/activity_digital_flyer_crop_0", net.quamera.business.R.layout.activity_digital_flyer_crop);
            sKeys.put("layout/activity_digital_flyer_groups_0", net.quamera.business.R.layout.activity_digital_flyer_groups);
            sKeys.put("layout/activity_digital_flyer_hash_tags_0", net.quamera.business.R.layout.activity_digital_flyer_hash_tags);
            sKeys.put("layout/activity_digital_flyer_review_texts_0", net.quamera.business.R.layout.activity_digital_flyer_review_texts);
            sKeys.put("layout/activity_digital_flyer_share_0", net.quamera.business.R.layout.activity_digital_flyer_share);
            sKeys.put("layout/activity_digital_flyer_texts_0", net.quamera.business.R.layout.activity_digital_flyer_texts);
            sKeys.put("layout/activity_duration_0", net.quamera.business.R.layout.activity_duration);
            sKeys.put("layout/activity_edit_customer_0", net.quamera.business.R.layout.activity_edit_customer);
            sKeys.put("layout/activity_edit_expiration_date_0", net.quamera.business.R.layout.activity_edit_expiration_date);
            sKeys.put("layout/activity_fast_payout_details_0", net.quamera.business.R.layout.activity_fast_payout_details);
            sKeys.put("layout/activity_fast_payouts_account_details_0", net.quamera.business.R.layout.activity_fast_payouts_account_details);
            sKeys.put("layout/activity_fast_payouts_dashboard_0", net.quamera.business.R.layout.activity_fast_payouts_dashboard);
            sKeys.put("layout/activity_fast_payouts_payout_details_0", net.quamera.business.R.layout.activity_fast_payouts_payout_details);
            sKeys.put("layout/activity_fast_payouts_settings_0", net.quamera.business.R.layout.activity_fast_payouts_settings);
            sKeys.put("layout/activity_flash_sale_0", net.quamera.business.R.layout.activity_flash_sale);
            sKeys.put("layout/activity_forgot_password_0", net.quamera.business.R.layout.activity_forgot_password);
            sKeys.put("layout/activity_gift_card_0", net.quamera.business.R.layout.activity_gift_card);
            sKeys.put("layout/activity_gift_card_orders_0", net.quamera.business.R.layout.activity_gift_card_orders);
            sKeys.put("layout/activity_gift_card_redeem_0", net.quamera.business.R.layout.activity_gift_card_redeem);
            sKeys.put("layout/activity_gift_card_redeem_menu_0", net.quamera.business.R.layout.activity_gift_card_redeem_menu);
            sKeys.put("layout/activity_gift_card_scan_0", net.quamera.business.R.layout.activity_gift_card_scan);
            sKeys.put("layout/activity_gift_cards_0", net.quamera.business.R.layout.activity_gift_cards);
            sKeys.put("layout/activity_gift_cards_payment_details_0", net.quamera.business.R.layout.activity_gift_cards_payment_details);
            sKeys.put("layout/activity_gift_cards_template_0", net.quamera.business.R.layout.activity_gift_cards_template);
            sKeys.put("layout/activity_gift_cards_templates_0", net.quamera.business.R.layout.activity_gift_cards_templates);
            sKeys.put("layout/activity_happy_hours_0", net.quamera.business.R.layout.activity_happy_hours);
            sKeys.put("layout/activity_happy_hours_days_0", net.quamera.business.R.layout.activity_happy_hours_days);
            sKeys.put("layout/activity_happy_hours_days_selection_0", net.quamera.business.R.layout.activity_happy_hours_days_selection);
            sKeys.put("layout/activity_help_center_article_details_0", net.quamera.business.R.layout.activity_help_center_article_details);
            sKeys.put("layout/activity_help_center_common_0", net.quamera.business.R.layout.activity_help_center_common);
            sKeys.put("layout/activity_image_crop_0", net.quamera.business.R.layout.activity_image_crop);
            sKeys.put("layout/activity_import_and_invite_customers_0", net.quamera.business.R.layout.activity_import_and_invite_customers);
            sKeys.put("layout/activity_input_0", net.quamera.business.R.layout.activity_input);
            sKeys.put("layout/activity_join_or_leave_venue_0", net.quamera.business.R.layout.activity_join_or_leave_venue);
            sKeys.put("layout/activity_last_minute_0", net.quamera.business.R.layout.activity_last_minute);
            sKeys.put("layout/activity_login_password_0", net.quamera.business.R.layout.activity_login_password);
            sKeys.put("layout/activity_logo_0", net.quamera.business.R.layout.activity_logo);
            sKeys.put("layout/activity_loyalty_card_add_edit_0", net.quamera.business.R.layout.activity_loyalty_card_add_edit);
            sKeys.put("layout/activity_loyalty_card_deadline_0", net.quamera.business.R.layout.activity_loyalty_card_deadline);
            sKeys.put("layout/activity_loyalty_card_design_0", net.quamera.business.R.layout.activity_loyalty_card_design);
            sKeys.put("layout/activity_loyalty_card_details_0", net.quamera.business.R.layout.activity_loyalty_card_details);
            sKeys.put("layout/activity_loyalty_card_expiration_0", net.quamera.business.R.layout.activity_loyalty_card_expiration);
            sKeys.put("layout/activity_loyalty_cards_0", net.quamera.business.R.layout.activity_loyalty_cards);
            sKeys.put("layout/activity_loyalty_manage_cards_0", net.quamera.business.R.layout.activity_loyalty_manage_cards);
            sKeys.put("layout/activity_loyalty_program_settings_0", net.quamera.business.R.layout.activity_loyalty_program_settings);
            sKeys.put("layout/activity_main_0", net.quamera.business.R.layout.activity_main);
            sKeys.put("layout/activity_new_portfolio_photo_0", net.quamera.business.R.layout.activity_new_portfolio_photo);
            sKeys.put("layout/activity_no_connection_0", net.quamera.business.R.layout.activity_no_connection);
            sKeys.put("layout/activity_onboarding_select_not_available_country_0", net.quamera.business.R.layout.activity_onboarding_select_not_available_country);
            sKeys.put("layout/activity_one_of_two_selection_0", net.quamera.business.R.layout.activity_one_of_two_selection);
            sKeys.put("layout/activity_opening_calendar_0", net.quamera.business.R.layout.activity_opening_calendar);
            sKeys.put("layout/activity_patient_files_0", net.quamera.business.R.layout.activity_patient_files);
            sKeys.put("layout/activity_payments_0", net.quamera.business.R.layout.activity_payments);
            sKeys.put("layout/activity_payments_transactions_0", net.quamera.business.R.layout.activity_payments_transactions);
            sKeys.put("layout/activity_payments_transactions_list_0", net.quamera.business.R.layout.activity_payments_transactions_list);
            sKeys.put("layout/activity_phone_prefix_0", net.quamera.business.R.layout.activity_phone_prefix);
            sKeys.put("layout/activity_photo_swipe_0", net.quamera.business.R.layout.activity_photo_swipe);
            sKeys.put("layout/activity_picker_0", net.quamera.business.R.layout.activity_picker);
            sKeys.put("layout/activity_policy_setup_0", net.quamera.business.R.layout.activity_policy_setup);
            sKeys.put("layout/activity_portfolio_photo_0", net.quamera.business.R.layout.activity_portfolio_photo);
            sKeys.put("layout/activity_portfolio_photo_edit_base_0", net.quamera.business.R.layout.activity_portfolio_photo_edit_base);
            sKeys.put("layout/activity_portfolio_select_photo_categories_0", net.quamera.business.R.layout.activity_portfolio_select_photo_categories);
            sKeys.put("layout/activity_pos_checkout_0", net.quamera.business.R.layout.activity_pos_checkout);
            sKeys.put("layout/activity_pos_checkout_add_amount_0", net.quamera.business.R.layout.activity_pos_checkout_add_amount);
            sKeys.put("layout/activity_pos_checkout_add_appointment_0", net.quamera.business.R.layout.activity_pos_checkout_add_appointment);
            sKeys.put("layout/activity_pos_checkout_add_commodity_0", net.quamera.business.R.layout.activity_pos_checkout_add_commodity);
            sKeys.put("layout/activity_pos_checkout_add_item_0", net.quamera.business.R.layout.activity_pos_checkout_add_item);
            sKeys.put("layout/activity_pos_checkout_commodities_0", net.quamera.business.R.layout.activity_pos_checkout_commodities);
            sKeys.put("layout/activity_pos_checkout_discount_0", net.quamera.business.R.layout.activity_pos_checkout_discount);
            sKeys.put("layout/activity_pos_checkout_edit_item_0", net.quamera.business.R.layout.activity_pos_checkout_edit_item);
            sKeys.put("layout/activity_pos_checkout_open_register_0", net.quamera.business.R.layout.activity_pos_checkout_open_register);
            sKeys.put("layout/activity_pos_register_details_0", net.quamera.business.R.layout.activity_pos_register_details);
            sKeys.put("layout/activity_pos_registers_0", net.quamera.business.R.layout.activity_pos_registers);
            sKeys.put("layout/activity_pos_trusted_clients_settings_0", net.quamera.business.R.layout.activity_pos_trusted_clients_settings);
            sKeys.put("layout/activity_privacy_agreements_0", net.quamera.business.R.layout.activity_privacy_agreements);
            sKeys.put("layout/activity_privacy_policy_details_0", net.quamera.business.R.layout.activity_privacy_policy_details);
            sKeys.put("layout/activity_profile_completeness_0", net.quamera.business.R.layout.activity_profile_completeness);
            sKeys.put("layout/activity_profile_completeness_tier_0", net.quamera.business.R.layout.activity_profile_completeness_tier);
            sKeys.put("layout/activity_readers_list_0", net.quamera.business.R.layout.activity_readers_list);
            sKeys.put("layout/activity_referral_0", net.quamera.business.R.layout.activity_referral);
            sKeys.put("layout/activity_referral_terms_0", net.quamera.business.R.layout.activity_referral_terms);
            sKeys.put("layout/activity_report_date_picker_0", net.quamera.business.R.layout.activity_report_date_picker);
            sKeys.put("layout/activity_reserve_time_0", net.quamera.business.R.layout.activity_reserve_time);
            sKeys.put("layout/activity_resource_time_off_details_0", net.quamera.business.R.layout.activity_resource_time_off_details);
            sKeys.put("layout/activity_resource_time_off_reason_and_approving_0", net.quamera.business.R.layout.activity_resource_time_off_reason_and_approving);
            sKeys.put("layout/activity_resource_time_offs_list_0", net.quamera.business.R.layout.activity_resource_time_offs_list);
            sKeys.put("layout/activity_restricted_access_0", net.quamera.business.R.layout.activity_restricted_access);
            sKeys.put("layout/activity_review_0", net.quamera.business.R.layout.activity_review);
            sKeys.put("layout/activity_reviews_0", net.quamera.business.R.layout.activity_reviews);
            sKeys.put("layout/activity_safety_rules_0", net.quamera.business.R.layout.activity_safety_rules);
            sKeys.put("layout/activity_schedule_management_0", net.quamera.business.R.layout.activity_schedule_management);
            sKeys.put("layout/activity_search_customer_by_booking_0", net.quamera.business.R.layout.activity_search_customer_by_booking);
            sKeys.put("layout/activity_select_birthday_0", net.quamera.business.R.layout.activity_select_birthday);
            sKeys.put("layout/activity_select_booking_status_0", net.quamera.business.R.layout.activity_select_booking_status);
            sKeys.put("layout/activity_select_business_0", net.quamera.business.R.layout.activity_select_business);
            sKeys.put("layout/activity_select_business_category_0", net.quamera.business.R.layout.activity_select_business_category);
            sKeys.put("layout/activity_select_customer_0", net.quamera.business.R.layout.activity_select_customer);
            sKeys.put("layout/activity_select_customers_for_message_blast_0", net.quamera.business.R.layout.activity_select_customers_for_message_blast);
            sKeys.put("layout/activity_select_date_0", net.quamera.business.R.layout.activity_select_date);
            sKeys.put("layout/activity_select_end_date_0", net.quamera.business.R.layout.activity_select_end_date);
            sKeys.put("layout/activity_select_multiple_services_0", net.quamera.business.R.layout.activity_select_multiple_services);
            sKeys.put("layout/activity_select_multiple_staffers_0", net.quamera.business.R.layout.activity_select_multiple_staffers);
            sKeys.put("layout/activity_select_report_time_span_0", net.quamera.business.R.layout.activity_select_report_time_span);
            sKeys.put("layout/activity_select_resource_0", net.quamera.business.R.layout.activity_select_resource);
            sKeys.put("layout/activity_select_service_0", net.quamera.business.R.layout.activity_select_service);
            sKeys.put("layout/activity_select_start_and_end_date_0", net.quamera.business.R.layout.activity_select_start_and_end_date);
            sKeys.put("layout/activity_select_start_and_end_time_0", net.quamera.business.R.layout.activity_select_start_and_end_time);
            sKeys.put("layout/activity_select_start_date_0", net.quamera.business.R.layout.activity_select_start_date);
            sKeys.put("layout/activity_select_time_0", net.quamera.business.R.layout.activity_select_time);
            sKeys.put("layout/activity_send_report_0", net.quamera.business.R.layout.activity_send_report);
            sKeys.put("layout/activity_server_modification_0", net.quamera.business.R.layout.activity_server_modification);
            sKeys.put("layout/activity_service_0", net.quamera.business.R.layout.activity_service);
            sKeys.put("layout/activity_service_category_0", net.quamera.business.R.layout.activity_service_category);
            sKeys.put("layout/activity_service_color_0", net.quamera.business.R.layout.activity_service_color);
            sKeys.put("layout/activity_service_gap_hole_0", net.quamera.business.R.layout.activity_service_gap_hole);
            sKeys.put("layout/activity_service_note_and_questions_0", net.quamera.business.R.layout.activity_service_note_and_questions);
            sKeys.put("layout/activity_service_padding_time_0", net.quamera.business.R.layout.activity_service_padding_time);
            sKeys.put("layout/activity_service_settings_0", net.quamera.business.R.layout.activity_service_settings);
            sKeys.put("layout/activity_service_variant_0", net.quamera.business.R.layout.activity_service_variant);
            sKeys.put("layout/activity_services_0", net.quamera.business.R.layout.activity_services);
            sKeys.put("layout/activity_settings_0", net.quamera.business.R.layout.activity_settings);
            sKeys.put("layout/activity_shifts_for_given_day_0", net.quamera.business.R.layout.activity_shifts_for_given_day);
            sKeys.put("layout/activity_splash_0", net.quamera.business.R.layout.activity_splash);
            sKeys.put("layout/activity_staffer_commissions_0", net.quamera.business.R.layout.activity_staffer_commissions);
            sKeys.put("layout/activity_status_0", net.quamera.business.R.layout.activity_status);
            sKeys.put("layout/activity_stripe_choose_reader_0", net.quamera.business.R.layout.activity_stripe_choose_reader);
            sKeys.put("layout/activity_stripe_connect_bluetooth_reader_0", net.quamera.business.R.layout.activity_stripe_connect_bluetooth_reader);
            sKeys.put("layout/activity_stripe_connect_internet_reader_0", net.quamera.business.R.layout.activity_stripe_connect_internet_reader);
            sKeys.put("layout/activity_stripe_dashboard_0", net.quamera.business.R.layout.activity_stripe_dashboard);
            sKeys.put("layout/activity_stripe_debug_0", net.quamera.business.R.layout.activity_stripe_debug);
            sKeys.put("layout/activity_stripe_ordering_web_view_0", net.quamera.business.R.layout.activity_stripe_ordering_web_view);
            sKeys.put("layout/activity_stripe_update_available_0", net.quamera.business.R.layout.activity_stripe_update_available);
            sKeys.put("layout/activity_subscription_0", net.quamera.business.R.layout.activity_subscription);
            sKeys.put("layout/activity_subscription_selection_0", net.quamera.business.R.layout.activity_subscription_selection);
            sKeys.put("layout/activity_tablet_web_view_0", net.quamera.business.R.layout.activity_tablet_web_view);
            sKeys.put("layout/activity_text_messages_0", net.quamera.business.R.layout.activity_text_messages);
            sKeys.put("layout/activity_text_messages_plans_0", net.quamera.business.R.layout.activity_text_messages_plans);
            sKeys.put("layout/activity_traveling_fee_input_0", net.quamera.business.R.layout.activity_traveling_fee_input);
            sKeys.put("layout/activity_two_options_picker_0", net.quamera.business.R.layout.activity_two_options_picker);
            sKeys.put("layout/activity_variants_per_staffer_0", net.quamera.business.R.layout.activity_variants_per_staffer);
            sKeys.put("layout/activity_venue_contractors_0", net.quamera.business.R.layout.activity_venue_contractors);
            sKeys.put("layout/activity_venue_edit_0", net.quamera.business.R.layout.activity_venue_edit);
            sKeys.put("layout/activity_venue_photo_0", net.quamera.business.R.layout.activity_venue_photo);
            sKeys.put("layout/activity_venue_photos_0", net.quamera.business.R.layout.activity_venue_photos);
            sKeys.put("layout/activity_walkthrough_categories_0", net.quamera.business.R.layout.activity_walkthrough_categories);
            sKeys.put("layout/activity_walkthrough_completed_activity_0", net.quamera.business.R.layout.activity_walkthrough_completed_activity);
            sKeys.put("layout/activity_walkthrough_confirm_dialog_0", net.quamera.business.R.layout.activity_walkthrough_confirm_dialog);
            sKeys.put("layout/activity_walkthrough_intro_0", net.quamera.business.R.layout.activity_walkthrough_intro);
            sKeys.put("layout/activity_walkthrough_profile_preview_success_activity_0", net.quamera.business.R.layout.activity_walkthrough_profile_preview_success_activity);
            sKeys.put("layout/activity_walkthrough_simple_step_success_activity_0", net.quamera.business.R.layout.activity_walkthrough_simple_step_success_activity);
            sKeys.put("layout/activity_web_view_0", net.quamera.business.R.layout.activity_web_view);
            sKeys.put("layout/activity_webinar_attend_0", net.quamera.business.R.layout.activity_webinar_attend);
            sKeys.put("layout/activity_working_hours_day_0", net.quamera.business.R.layout.activity_working_hours_day);
            sKeys.put("layout/activity_priledex_0", net.quamera.business.R.layout.activity_priledex);
            // The list stays in name order: activity_ first, then dialog_, fragment_ and the rest.
            // The order only helps reading, since HashMap keeps none. Keys must stay distinct,
            // because a repeated key makes put replace the earlier value without any error.
            sKeys.put("layout/dialog_appointment_action_options_0", net.quamera.business.R.layout.dialog_appointment_action_options);
            sKeys.put("layout/dialog_appointment_add_customer_details_0", net.quamera.business.R.layout.dialog_appointment_add_customer_details);
            sKeys.put("layout/dialog_appointment_cancel_or_update_0", net.quamera.business.R.layout.dialog_appointment_cancel_or_update);
            sKeys.put("layout/dialog_appointment_no_show_confirm_0", net.quamera.business.R.layout.dialog_appointment_no_show_confirm);
            sKeys.put("layout/dialog_appointment_redo_last_0", net.quamera.business.R.layout.dialog_appointment_redo_last);
            sKeys.put("layout/dialog_b_listing_claim_0", net.quamera.business.R.layout.dialog_b_listing_claim);
            sKeys.put("layout/dialog_base_0", net.quamera.business.R.layout.dialog_base);
            sKeys.put("layout/dialog_boost_enable_0", net.quamera.business.R.layout.dialog_boost_enable);
            sKeys.put("layout/dialog_boost_suspend_0", net.quamera.business.R.layout.dialog_boost_suspend);
            sKeys.put("layout/dialog_choose_option_0", net.quamera.business.R.layout.dialog_choose_option);
            sKeys.put("layout/dialog_choose_option_overlay_0", net.quamera.business.R.layout.dialog_choose_option_overlay);
            sKeys.put("layout/dialog_confirm_message_blast_sending_0", net.quamera.business.R.layout.dialog_confirm_message_blast_sending);
            sKeys.put("layout/dialog_confirm_remove_service_0", net.quamera.business.R.layout.dialog_confirm_remove_service);
            sKeys.put("layout/dialog_contact_us_0", net.quamera.business.R.layout.dialog_contact_us);
            sKeys.put("layout/dialog_custom_form_signature_required_0", net.quamera.business.R.layout.dialog_custom_form_signature_required);
            sKeys.put("layout/dialog_digital_flyer_change_background_0", net.quamera.business.R.layout.dialog_digital_flyer_change_background);
            sKeys.put("layout/dialog_go_to_production_0", net.quamera.business.R.layout.dialog_go_to_production);
            sKeys.put("layout/dialog_input_0", net.quamera.business.R.layout.dialog_input);
            sKeys.put("layout/dialog_lead_time_warning_0", net.quamera.business.R.layout.dialog_lead_time_warning);
            sKeys.put("layout/dialog_message_blast_sms_limit_0", net.quamera.business.R.layout.dialog_message_blast_sms_limit);
            sKeys.put("layout/dialog_message_blast_template_activated_0", net.quamera.business.R.layout.dialog_message_blast_template_activated);
            sKeys.put("layout/dialog_online_booking_disable_warning_0", net.quamera.business.R.layout.dialog_online_booking_disable_warning);
            sKeys.put("layout/dialog_online_booking_visibility_error_0", net.quamera.business.R.layout.dialog_online_booking_visibility_error);
            sKeys.put("layout/dialog_pos_checkout_add_on_quantity_0", net.quamera.business.R.layout.dialog_pos_checkout_add_on_quantity);
            sKeys.put("layout/dialog_profile_completeness_finish_step_0", net.quamera.business.R.layout.dialog_profile_completeness_finish_step);
            sKeys.put("layout/dialog_progress_0", net.quamera.business.R.layout.dialog_progress);
            sKeys.put("layout/dialog_referral_help_0", net.quamera.business.R.layout.dialog_referral_help);
            sKeys.put("layout/dialog_stripe_choose_device_0", net.quamera.business.R.layout.dialog_stripe_choose_device);
            sKeys.put("layout/dialog_stripe_hint_0", net.quamera.business.R.layout.dialog_stripe_hint);
            sKeys.put("layout/dialog_stripe_location_0", net.quamera.business.R.layout.dialog_stripe_location);
            sKeys.put("layout/dialog_stripe_use_reader_0", net.quamera.business.R.layout.dialog_stripe_use_reader);
            sKeys.put("layout/fragment_calendar_0", net.quamera.business.R.layout.fragment_calendar);
            sKeys.put("layout/fragment_customers_0", net.quamera.business.R.layout.fragment_customers);
            sKeys.put("layout/fragment_profile_0", net.quamera.business.R.layout.fragment_profile);
            // Layout names without one of the common prefixes still follow the same rule: key
            // "layout/<name>_0" maps to R.layout.<name>.
            sKeys.put("layout/header_with_switch_0", net.quamera.business.R.layout.header_with_switch);
            sKeys.put("layout/include_appointment_service_details_0", net.quamera.business.R.layout.include_appointment_service_details);
            sKeys.put("layout/include_appointment_service_time_0", net.quamera.business.R.layout.include_appointment_service_time);
            sKeys.put("layout/radio_button_pick_dialog_0", net.quamera.business.R.layout.radio_button_pick_dialog);
            sKeys.put("layout/three_values_picker_0", net.quamera.business.R.layout.three_values_picker);
            sKeys.put("layout/view_action_button_with_image_0", net.quamera.business.R.layout.view_action_button_with_image);
            sKeys.put("layout/view_add_on_item_0", net.quamera.business.R.layout.view_add_on_item);
            sKeys.put("layout/view_add_on_list_item_0", net.quamera.business.R.layout.view_add_on_list_item);
            sKeys.put("layout/view_address_hints_header_0", net.quamera.business.R.layout.view_address_hints_header);
            sKeys.put("layout/view_appointment_add_on_item_0", net.quamera.business.R.layout.view_appointment_add_on_item);
            sKeys.put("layout/view_appointment_add_on_summary_0", net.quamera.business.R.layout.view_appointment_add_on_summary);
            sKeys.put("layout/view_appointment_add_ons_edit_0", net.quamera.business.R.layout.view_appointment_add_ons_edit);
            sKeys.put("layout/view_appointment_combo_service_details_0", net.quamera.business.R.layout.view_appointment_combo_service_details);
            sKeys.put("layout/view_appointment_combo_service_edit_0", net.quamera.business.R.layout.view_appointment_combo_service_edit);
            sKeys.put("layout/view_appointment_customer_0", net.quamera.business.R.layout.view_appointment_customer);
            sKeys.put("layout/view_appointment_discount_0", net.quamera.business.R.layout.view_appointment_discount);
            sKeys.put("layout/view_appointment_existing_customer_item_0", net.quamera.business.R.layout.view_appointment_existing_customer_item);
            sKeys.put("layout/view_appointment_notes_and_questions_header_0", net.quamera.business.R.layout.view_appointment_notes_and_questions_header);
            sKeys.put("layout/view_appointment_online_service_redirect_0", net.quamera.business.R.layout.view_appointment_online_service_redirect);
            sKeys.put("layout/view_appointment_payments_0", net.quamera.business.R.layout.view_appointment_payments);
            sKeys.put("layout/view_appointment_ready_0", net.quamera.business.R.layout.view_appointment_ready);
            sKeys.put("layout/view_appointment_repeating_0", net.quamera.business.R.layout.view_appointment_repeating);
            sKeys.put("layout/view_appointment_resources_0", net.quamera.business.R.layout.view_appointment_resources);
            sKeys.put("layout/view_appointment_service_details_0", net.quamera.business.R.layout.view_appointment_service_details);
            sKeys.put("layout/view_appointment_service_details_base_0", net.quamera.business.R.layout.view_appointment_service_details_base);
            sKeys.put("layout/view_appointment_service_edit_0", net.quamera.business.R.layout.view_appointment_service_edit);
            sKeys.put("layout/view_appointment_start_and_end_date_0", net.quamera.business.R.layout.view_appointment_start_and_end_date);
            sKeys.put("layout/view_appointment_subbooking_discount_0", net.quamera.business.R.layout.view_appointment_subbooking_discount);
            sKeys.put("layout/view_appointment_traveling_0", net.quamera.business.R.layout.view_appointment_traveling);
            sKeys.put("layout/view_appointment_traveling_address_0", net.quamera.business.R.layout.view_appointment_traveling_address);
            sKeys.put("layout/view_article_details_header_0", net.quamera.business.R.layout.view_article_details_header);
            sKeys.put("layout/view_az_list_0", net.quamera.business.R.layout.view_az_list);
            sKeys.put("layout/view_booking_with_tile_0", net.quamera.business.R.layout.view_booking_with_tile);
            sKeys.put("layout/view_boost_details_item_0", net.quamera.business.R.layout.view_boost_details_item);
            sKeys.put("layout/view_box_with_active_badge_0", net.quamera.business.R.layout.view_box_with_active_badge);
            sKeys.put("layout/view_break_item_0", net.quamera.business.R.layout.view_break_item);
            sKeys.put("layout/view_calendar_resource_0", net.quamera.business.R.layout.view_calendar_resource);
            sKeys.put("layout/view_calendar_tile_0", net.quamera.business.R.layout.view_calendar_tile);
            sKeys.put("layout/view_cloud_0", net.quamera.business.R.layout.view_cloud);
            sKeys.put("layout/view_cloud_header_0", net.quamera.business.R.layout.view_cloud_header);
            sKeys.put("layout/view_cloud_views_list_0", net.quamera.business.R.layout.view_cloud_views_list);
            sKeys.put("layout/view_combo_general_tab_0", net.quamera.business.R.layout.view_combo_general_tab);
            sKeys.put("layout/view_combo_pricing_tab_0", net.quamera.business.R.layout.view_combo_pricing_tab);
            sKeys.put("layout/view_combo_pricing_tab_header_0", net.quamera.business.R.layout.view_combo_pricing_tab_header);
            sKeys.put("layout/view_combo_pricing_tab_item_0", net.quamera.business.R.layout.view_combo_pricing_tab_item);
            sKeys.put("layout/view_combo_services_tab_0", net.quamera.business.R.layout.view_combo_services_tab);
            sKeys.put("layout/view_combo_services_tab_header_0", net.quamera.business.R.layout.view_combo_services_tab_header);
            sKeys.put("layout/view_combo_services_tab_item_0", net.quamera.business.R.layout.view_combo_services_tab_item);
            sKeys.put("layout/view_combos_with_given_service_item_0", net.quamera.business.R.layout.view_combos_with_given_service_item);
            sKeys.put("layout/view_commission_item_0", net.quamera.business.R.layout.view_commission_item);
            sKeys.put("layout/view_commodity_category_item_0", net.quamera.business.R.layout.view_commodity_category_item);
            sKeys.put("layout/view_commodity_item_0", net.quamera.business.R.layout.view_commodity_item);
            sKeys.put("layout/view_complex_header_0", net.quamera.business.R.layout.view_complex_header);
            sKeys.put("layout/view_compose_0", net.quamera.business.R.layout.view_compose);
            sKeys.put("layout/view_compose_loading_0", net.quamera.business.R.layout.view_compose_loading);
            sKeys.put("layout/view_connection_log_0", net.quamera.business.R.layout.view_connection_log);
            sKeys.put("layout/view_country_item_0", net.quamera.business.R.layout.view_country_item);
            sKeys.put("layout/view_custom_checkbox_with_description_0", net.quamera.business.R.layout.view_custom_checkbox_with_description);
            sKeys.put("layout/view_custom_checkbox_with_error_0", net.quamera.business.R.layout.view_custom_checkbox_with_error);
            sKeys.put("layout/view_custom_form_field_item_0", net.quamera.business.R.layout.view_custom_form_field_item);
            sKeys.put("layout/view_custom_form_item_0", net.quamera.business.R.layout.view_custom_form_item);
            sKeys.put("layout/view_custom_from_header_0", net.quamera.business.R.layout.view_custom_from_header);
            sKeys.put("layout/view_custom_radio_card_type_0", net.quamera.business.R.layout.view_custom_radio_card_type);
            sKeys.put("layout/view_custom_radio_with_description_0", net.quamera.business.R.layout.view_custom_radio_with_description);
            sKeys.put("layout/view_custom_radio_with_long_description_0", net.quamera.business.R.layout.view_custom_radio_with_long_description);
            sKeys.put("layout/view_custom_switch_with_label_0", net.quamera.business.R.layout.view_custom_switch_with_label);
            sKeys.put("layout/view_custom_switch_with_label_and_description_0", net.quamera.business.R.layout.view_custom_switch_with_label_and_description);
            sKeys.put("layout/view_custom_switch_with_short_description_0", net.quamera.business.R.layout.view_custom_switch_with_short_description);
            sKeys.put("layout/view_custom_switch_with_text_and_label_0", net.quamera.business.R.layout.view_custom_switch_with_text_and_label);
            sKeys.put("layout/view_customer_allergens_0", net.quamera.business.R.layout.view_customer_allergens);
            sKeys.put("layout/view_customer_appointments_0", net.quamera.business.R.layout.view_customer_appointments);
            sKeys.put("layout/view_customer_badges_0", net.quamera.business.R.layout.view_customer_badges);
            sKeys.put("layout/view_customer_badges_text_0", net.quamera.business.R.layout.view_customer_badges_text);
            sKeys.put("layout/view_customer_booking_service_0", net.quamera.business.R.layout.view_customer_booking_service);
            sKeys.put("layout/view_customer_contact_shortcuts_0", net.quamera.business.R.layout.view_customer_contact_shortcuts);
            sKeys.put("layout/view_customer_custom_form_item_0", net.quamera.business.R.layout.view_customer_custom_form_item);
            sKeys.put("layout/view_customer_details_0", net.quamera.business.R.layout.view_customer_details);
            sKeys.put("layout/view_customer_documents_0", net.quamera.business.R.layout.view_customer_documents);
            sKeys.put("layout/view_customer_family_and_friends_0", net.quamera.business.R.layout.view_customer_family_and_friends);
            sKeys.put("layout/view_customer_file_0", net.quamera.business.R.layout.view_customer_file);
            sKeys.put("layout/view_customer_group_0", net.quamera.business.R.layout.view_customer_group);
            sKeys.put("layout/view_customer_invite_item_0", net.quamera.business.R.layout.view_customer_invite_item);
            sKeys.put("layout/view_customer_item_0", net.quamera.business.R.layout.view_customer_item);
            sKeys.put("layout/view_customer_merge_address_selector_0", net.quamera.business.R.layout.view_customer_merge_address_selector);
            sKeys.put("layout/view_customer_merge_birthday_selector_0", net.quamera.business.R.layout.view_customer_merge_birthday_selector);
            sKeys.put("layout/view_customer_merge_discount_selector_0", net.quamera.business.R.layout.view_customer_merge_discount_selector);
            sKeys.put("layout/view_customer_merge_input_selector_0", net.quamera.business.R.layout.view_customer_merge_input_selector);
            sKeys.put("layout/view_customer_payments_0", net.quamera.business.R.layout.view_customer_payments);
            sKeys.put("layout/view_customer_photos_0", net.quamera.business.R.layout.view_customer_photos);
            sKeys.put("layout/view_customer_physio_0", net.quamera.business.R.layout.view_customer_physio);
            sKeys.put("layout/view_customer_selectable_item_0", net.quamera.business.R.layout.view_customer_selectable_item);
            sKeys.put("layout/view_customer_selector_0", net.quamera.business.R.layout.view_customer_selector);
            sKeys.put("layout/view_customer_summary_0", net.quamera.business.R.layout.view_customer_summary);
            sKeys.put("layout/view_customer_vouchers_0", net.quamera.business.R.layout.view_customer_vouchers);
            sKeys.put("layout/view_customers_list_0", net.quamera.business.R.layout.view_customers_list);
            sKeys.put("layout/view_date_tile_0", net.quamera.business.R.layout.view_date_tile);
            sKeys.put("layout/view_debug_panel_server_list_header_0", net.quamera.business.R.layout.view_debug_panel_server_list_header);
            sKeys.put("layout/view_decimal_input_0", net.quamera.business.R.layout.view_decimal_input);
            sKeys.put("layout/view_digital_flyer_0", net.quamera.business.R.layout.view_digital_flyer);
            sKeys.put("layout/view_digital_flyers_item_0", net.quamera.business.R.layout.view_digital_flyers_item);
            sKeys.put("layout/view_feature_enable_recycler_view_0", net.quamera.business.R.layout.view_feature_enable_recycler_view);
            sKeys.put("layout/view_feature_enable_swipe_0", net.quamera.business.R.layout.view_feature_enable_swipe);
            sKeys.put("layout/view_gift_card_0", net.quamera.business.R.layout.view_gift_card);
            sKeys.put("layout/view_gift_card_redeem_0", net.quamera.business.R.layout.view_gift_card_redeem);
            sKeys.put("layout/view_gift_card_redeem_item_0", net.quamera.business.R.layout.view_gift_card_redeem_item);
            sKeys.put("layout/view_gift_card_redeem_menu_item_0", net.quamera.business.R.layout.view_gift_card_redeem_menu_item);
            sKeys.put("layout/view_gift_card_template_item_0", net.quamera.business.R.layout.view_gift_card_template_item);
            sKeys.put("layout/view_gift_card_variants_list_0", net.quamera.business.R.layout.view_gift_card_variants_list);
            sKeys.put("layout/view_gray_label_with_loader_0", net.quamera.business.R.layout.view_gray_label_with_loader);
            sKeys.put("layout/view_hash_tag_query_result_0", net.quamera.business.R.layout.view_hash_tag_query_result);
            sKeys.put("layout/view_header_appointment_0", net.quamera.business.R.layout.view_header_appointment);
            sKeys.put("layout/view_header_with_hint_0", net.quamera.business.R.layout.view_header_with_hint);
            sKeys.put("layout/view_header_with_only_right_image_0", net.quamera.business.R.layout.view_header_with_only_right_image);
            sKeys.put("layout/view_header_with_right_button_0", net.quamera.business.R.layout.view_header_with_right_button);
            sKeys.put("layout/view_icon_with_title_and_description_0", net.quamera.business.R.layout.view_icon_with_title_and_description);
            sKeys.put("layout/view_image_with_two_texts_0", net.quamera.business.R.layout.view_image_with_two_texts);
            sKeys.put("layout/view_input_with_label_with_image_on_right_0", net.quamera.business.R.layout.view_input_with_label_with_image_on_right);
            sKeys.put("layout/view_label_with_more_0", net.quamera.business.R.layout.view_label_with_more);
            sKeys.put("layout/view_list_bottom_loader_0", net.quamera.business.R.layout.view_list_bottom_loader);
            sKeys.put("layout/view_loader_footer_0", net.quamera.business.R.layout.view_loader_footer);
            sKeys.put("layout/view_loyalty_card_0", net.quamera.business.R.layout.view_loyalty_card);
            sKeys.put("layout/view_loyalty_card_design_0", net.quamera.business.R.layout.view_loyalty_card_design);
            sKeys.put("layout/view_loyalty_card_history_item_0", net.quamera.business.R.layout.view_loyalty_card_history_item);
            sKeys.put("layout/view_message_blast_select_image_portfolio_section_0", net.quamera.business.R.layout.view_message_blast_select_image_portfolio_section);
            sKeys.put("layout/view_multiple_selection_image_0", net.quamera.business.R.layout.view_multiple_selection_image);
            sKeys.put("layout/view_new_portfolio_photo_0", net.quamera.business.R.layout.view_new_portfolio_photo);
            sKeys.put("layout/view_no_results_0", net.quamera.business.R.layout.view_no_results);
            sKeys.put("layout/view_notification_popup_0", net.quamera.business.R.layout.view_notification_popup);
            sKeys.put("layout/view_number_change_0", net.quamera.business.R.layout.view_number_change);
            sKeys.put("layout/view_number_change_with_description_0", net.quamera.business.R.layout.view_number_change_with_description);
            sKeys.put("layout/view_onboarding_header_0", net.quamera.business.R.layout.view_onboarding_header);
            sKeys.put("layout/view_option_selector_0", net.quamera.business.R.layout.view_option_selector);
            sKeys.put("layout/view_option_with_description_0", net.quamera.business.R.layout.view_option_with_description);
            sKeys.put("layout/view_option_with_description_and_image_0", net.quamera.business.R.layout.view_option_with_description_and_image);
            sKeys.put("layout/view_option_with_icon_0", net.quamera.business.R.layout.view_option_with_icon);
            sKeys.put("layout/view_option_with_image_description_and_icon_0", net.quamera.business.R.layout.view_option_with_image_description_and_icon);
            sKeys.put("layout/view_option_with_label_0", net.quamera.business.R.layout.view_option_with_label);
            sKeys.put("layout/view_option_with_rounded_image_0", net.quamera.business.R.layout.view_option_with_rounded_image);
            sKeys.put("layout/view_payments_dashboard_0", net.quamera.business.R.layout.view_payments_dashboard);
            sKeys.put("layout/view_payout_row_item_0", net.quamera.business.R.layout.view_payout_row_item);
            sKeys.put("layout/view_phone_prefix_header_0", net.quamera.business.R.layout.view_phone_prefix_header);
            sKeys.put("layout/view_phone_prefix_item_0", net.quamera.business.R.layout.view_phone_prefix_item);
            sKeys.put("layout/view_popup_0", net.quamera.business.R.layout.view_popup);
            sKeys.put("layout/view_portfolio_comment_0", net.quamera.business.R.layout.view_portfolio_comment);
            sKeys.put("layout/view_portfolio_photo_edit_header_0", net.quamera.business.R.layout.view_portfolio_photo_edit_header);
            sKeys.put("layout/view_portfolio_photo_header_0", net.quamera.business.R.layout.view_portfolio_photo_header);
            sKeys.put("layout/view_pos_checkout_add_item_and_discount_0", net.quamera.business.R.layout.view_pos_checkout_add_item_and_discount);
            sKeys.put("layout/view_pos_checkout_appointment_item_0", net.quamera.business.R.layout.view_pos_checkout_appointment_item);
            sKeys.put("layout/view_pos_checkout_item_0", net.quamera.business.R.layout.view_pos_checkout_item);
            sKeys.put("layout/view_pos_register_cash_summary_0", net.quamera.business.R.layout.view_pos_register_cash_summary);
            sKeys.put("layout/view_pos_register_item_0", net.quamera.business.R.layout.view_pos_register_item);
            sKeys.put("layout/view_pos_register_summary_item_0", net.quamera.business.R.layout.view_pos_register_summary_item);
            sKeys.put("layout/view_pos_transaction_info_0", net.quamera.business.R.layout.view_pos_transaction_info);
            sKeys.put("layout/view_pos_transaction_receipt_header_0", net.quamera.business.R.layout.view_pos_transaction_receipt_header);
            sKeys.put("layout/view_pos_transaction_receipt_item_0", net.quamera.business.R.layout.view_pos_transaction_receipt_item);
            sKeys.put("layout/view_pos_transaction_receipt_total_0", net.quamera.business.R.layout.view_pos_transaction_receipt_total);
            sKeys.put("layout/view_pos_transactions_summary_by_date_0", net.quamera.business.R.layout.view_pos_transactions_summary_by_date);
            sKeys.put("layout/view_privacy_settings_item_0", net.quamera.business.R.layout.view_privacy_settings_item);
            sKeys.put("layout/view_profile_completeness_item_0", net.quamera.business.R.layout.view_profile_completeness_item);
            sKeys.put("layout/view_profile_completeness_step_0", net.quamera.business.R.layout.view_profile_completeness_step);
            sKeys.put("layout/view_profile_completeness_walkthrough_item_0", net.quamera.business.R.layout.view_profile_completeness_walkthrough_item);
            sKeys.put("layout/view_profile_portfolio_0", net.quamera.business.R.layout.view_profile_portfolio);
            sKeys.put("layout/view_referral_invited_item_0", net.quamera.business.R.layout.view_referral_invited_item);
            sKeys.put("layout/view_referral_key_point_0", net.quamera.business.R.layout.view_referral_key_point);
            sKeys.put("layout/view_referral_key_points_0", net.quamera.business.R.layout.view_referral_key_points);
            sKeys.put("layout/view_repeating_extra_booking_0", net.quamera.business.R.layout.view_repeating_extra_booking);
            sKeys.put("layout/view_resource_item_0", net.quamera.business.R.layout.view_resource_item);
            sKeys.put("layout/view_review_header_0", net.quamera.business.R.layout.view_review_header);
            sKeys.put("layout/view_review_mark_0", net.quamera.business.R.layout.view_review_mark);
            sKeys.put("layout/view_review_num_per_rank_0", net.quamera.business.R.layout.view_review_num_per_rank);
            sKeys.put("layout/view_review_num_per_rank_old_0", net.quamera.business.R.layout.view_review_num_per_rank_old);
            sKeys.put("layout/view_review_simple_item_0", net.quamera.business.R.layout.view_review_simple_item);
            sKeys.put("layout/view_review_simple_item_old_0", net.quamera.business.R.layout.view_review_simple_item_old);
            sKeys.put("layout/view_rounded_corners_image_0", net.quamera.business.R.layout.view_rounded_corners_image);
            sKeys.put("layout/view_rounded_corners_image_with_delete_icon_0", net.quamera.business.R.layout.view_rounded_corners_image_with_delete_icon);
            sKeys.put("layout/view_schedule_0", net.quamera.business.R.layout.view_schedule);
            sKeys.put("layout/view_schedule_with_month_picker_0", net.quamera.business.R.layout.view_schedule_with_month_picker);
            sKeys.put("layout/view_search_0", net.quamera.business.R.layout.view_search);
            sKeys.put("layout/view_select_service_0", net.quamera.business.R.layout.view_select_service);
            sKeys.put("layout/view_selectable_category_item_0", net.quamera.business.R.layout.view_selectable_category_item);
            sKeys.put("layout/view_selectable_service_item_0", net.quamera.business.R.layout.view_selectable_service_item);
            sKeys.put("layout/view_selectable_staffer_item_0", net.quamera.business.R.layout.view_selectable_staffer_item);
            sKeys.put("layout/view_selectable_variant_item_0", net.quamera.business.R.layout.view_selectable_variant_item);
            sKeys.put("layout/view_selector_input_with_label_item_0", net.quamera.business.R.layout.view_selector_input_with_label_item);
            sKeys.put("layout/view_server_list_item_0", net.quamera.business.R.layout.view_server_list_item);
            sKeys.put("layout/view_service_category_item_0", net.quamera.business.R.layout.view_service_category_item);
            sKeys.put("layout/view_service_category_list_item_0", net.quamera.business.R.layout.view_service_category_list_item);
            sKeys.put("layout/view_service_color_picker_0", net.quamera.business.R.layout.view_service_color_picker);
            sKeys.put("layout/view_service_hint_0", net.quamera.business.R.layout.view_service_hint);
            sKeys.put("layout/view_service_questions_header_item_0", net.quamera.business.R.layout.view_service_questions_header_item);
            sKeys.put("layout/view_service_questions_item_0", net.quamera.business.R.layout.view_service_questions_item);
            sKeys.put("layout/view_service_variant_item_0", net.quamera.business.R.layout.view_service_variant_item);
            sKeys.put("layout/view_service_variant_list_item_0", net.quamera.business.R.layout.view_service_variant_list_item);
            sKeys.put("layout/view_services_item_0", net.quamera.business.R.layout.view_services_item);
            sKeys.put("layout/view_shift_preview_0", net.quamera.business.R.layout.view_shift_preview);
            sKeys.put("layout/view_signature_box_0", net.quamera.business.R.layout.view_signature_box);
            sKeys.put("layout/view_simple_text_header_0", net.quamera.business.R.layout.view_simple_text_header);
            sKeys.put("layout/view_small_number_change_0", net.quamera.business.R.layout.view_small_number_change);
            sKeys.put("layout/view_start_and_end_time_0", net.quamera.business.R.layout.view_start_and_end_time);
            sKeys.put("layout/view_status_0", net.quamera.business.R.layout.view_status);
            sKeys.put("layout/view_step_popup_0", net.quamera.business.R.layout.view_step_popup);
            sKeys.put("layout/view_street_hint_0", net.quamera.business.R.layout.view_street_hint);
            sKeys.put("layout/view_stripe_dashboard_step_0", net.quamera.business.R.layout.view_stripe_dashboard_step);
            sKeys.put("layout/view_stripe_dashboard_step_last_0", net.quamera.business.R.layout.view_stripe_dashboard_step_last);
            sKeys.put("layout/view_stripe_device_feature_item_0", net.quamera.business.R.layout.view_stripe_device_feature_item);
            sKeys.put("layout/view_stripe_device_item_0", net.quamera.business.R.layout.view_stripe_device_item);
            sKeys.put("layout/view_stripe_device_picker_0", net.quamera.business.R.layout.view_stripe_device_picker);
            sKeys.put("layout/view_stripe_hint_line_0", net.quamera.business.R.layout.view_stripe_hint_line);
            sKeys.put("layout/view_stripe_m2_battery_status_0", net.quamera.business.R.layout.view_stripe_m2_battery_status);
            sKeys.put("layout/view_subscription_box_0", net.quamera.business.R.layout.view_subscription_box);
            sKeys.put("layout/view_success_story_swipe_0", net.quamera.business.R.layout.view_success_story_swipe);
            sKeys.put("layout/view_summary_0", net.quamera.business.R.layout.view_summary);
            sKeys.put("layout/view_tab_item_with_error_0", net.quamera.business.R.layout.view_tab_item_with_error);
            sKeys.put("layout/view_text_with_description_0", net.quamera.business.R.layout.view_text_with_description);
            sKeys.put("layout/view_text_with_label_0", net.quamera.business.R.layout.view_text_with_label);
            sKeys.put("layout/view_tip_selection_0", net.quamera.business.R.layout.view_tip_selection);
            sKeys.put("layout/view_two_text_header_0", net.quamera.business.R.layout.view_two_text_header);
            sKeys.put("layout/view_two_values_picker_0", net.quamera.business.R.layout.view_two_values_picker);
            sKeys.put("layout/view_upload_photo_0", net.quamera.business.R.layout.view_upload_photo);
            sKeys.put("layout/view_value_picker_0", net.quamera.business.R.layout.view_value_picker);
            sKeys.put("layout/view_venue_contractor_0", net.quamera.business.R.layout.view_venue_contractor);
            sKeys.put("layout/view_venue_contractor_referral_0", net.quamera.business.R.layout.view_venue_contractor_referral);
            sKeys.put("layout/view_venue_contractor_small_0", net.quamera.business.R.layout.view_venue_contractor_small);
            sKeys.put("layout/view_venue_contractors_header_0", net.quamera.business.R.layout.view_venue_contractors_header);
            sKeys.put("layout/view_venue_hint_0", net.quamera.business.R.layout.view_venue_hint);
            sKeys.put("layout/view_venue_photo_item_0", net.quamera.business.R.layout.view_venue_photo_item);
            sKeys.put("layout/view_voucher_item_0", net.quamera.business.R.layout.view_voucher_item);
            sKeys.put("layout/view_walkthrough_cover_0", net.quamera.business.R.layout.view_walkthrough_cover);
            sKeys.put("layout/view_walkthrough_hint_0", net.quamera.business.R.layout.view_walkthrough_hint);
            sKeys.put("layout/view_walkthroughs_category_item_0", net.quamera.business.R.layout.view_walkthroughs_category_item);
            sKeys.put("layout/view_warning_0", net.quamera.business.R.layout.view_warning);
            sKeys.put("layout/view_warning_view_button_0", net.quamera.business.R.layout.view_warning_view_button);
            sKeys.put("layout/view_week_calendar_resource_0", net.quamera.business.R.layout.view_week_calendar_resource);
            // This is the last of the 473 entries. If the count changes, lookups still work, but
            // it no longer matches the capacity given when the map was built.
            sKeys.put("layout/view_working_hours_with_date_0", net.quamera.business.R.layout.view_working_hours_with_date);
        }
    }

    /**
     * This table maps in the opposite direction from the layout table: from an int binding id to
     * its name. Like the layout table, it is filled once by the JVM on first use of this class.
     */
    private static class InnerBrLookup {
        /**
         * The capacity of 1 matches the single entry below. SparseArray stores int keys unboxed
         * and sorted, and get returns null for any id that was never put.
         */
        static final SparseArray<String> sKeys = new SparseArray<String>(1);

        static {
            // Id 0, named "_all", is the only id this table holds. Any other id reads back as
            // null.
            sKeys.put(0, "_all");
        }
    }
}
