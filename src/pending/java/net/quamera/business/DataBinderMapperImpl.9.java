package net.quamera.business;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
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

/**
 * This class turns a layout id, together with the tag found on that layout's root view, into the
 * matching ViewDataBinding for the layouts listed here.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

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

}
