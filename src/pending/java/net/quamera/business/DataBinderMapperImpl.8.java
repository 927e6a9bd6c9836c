package net.quamera.business;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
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

/**
 * Turns a layout id and the tag on an inflated root view into the generated binding class for that
 * layout. The binding is created only when the id and the tag agree.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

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

}
