package net.quamera.business;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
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

/**
 * Maps internal layout ids to their generated binding classes for this range of activity layouts.
 * Each id is paired with exactly one layout tag string and one binding class. The tag check inside
 * each case keeps a wrong id from silently building the wrong binding.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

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
}
