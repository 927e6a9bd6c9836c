package net.quamera.business;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import net.quamera.business.databinding.ActivityDigitalFlyerBackgroundsBindingImpl;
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

/**
 * Maps a numeric layout id and the tag found on the inflated root view to the binding class for
 * that layout. Each id is paired with exactly one tag string and one binding constructor, so
 * changing any one of the three without the others breaks that layout.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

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

}
