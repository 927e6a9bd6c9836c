/*
 * Turns app actions into analytics events and hands them to the Firebase Analytics instance held
 * by QuameraApplication. Each public report method builds a map of properties from its arguments
 * and from shared app state: the logged-in Staff account, the cached BusinessDetails, app
 * preferences and SegmentHelper's business id. It then calls addEvent, which sends nothing unless
 * the stored deployment level is "live". logEvent converts the map into a Bundle, keeping only
 * String, Integer and Boolean values and rewriting spaces, dots and ampersands in names to
 * underscores. The methods keep no state beyond constants, so call order does not matter, but what
 * they report depends on what app state holds at the moment of each call.
 */
package net.quamera.business.utils;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import net.quamera.business.QuameraApplication;
import net.quamera.business.lib.data.BusinessDetails;
import net.quamera.business.lib.data.business.services.Service;
import net.quamera.business.lib.data.business.services.ServiceCategory;
import net.quamera.business.lib.data.TimeInterval;
import net.quamera.business.lib.data.business.Staff;
import net.quamera.business.lib.utils.StringUtils;

/**
 * Static report methods with no instance state; every path ends in addEvent, so the
 * deployment-level gate and the Bundle conversion in logEvent apply to all of them.
 */
public class FirebaseUtils {
    /**
     * Public event name; inside this class only reportErrorResponse sends it.
     */
    public static final String EVENT_REQUEST_ERROR = "Request_Error";

    /**
     * These strings are the names actually recorded, and several differ from their constant names,
     * for example EVENT_ONBOARDING_SIGN_UP sends "SignUp_First_Button"; changing a string here
     * changes the name events are recorded under, while renaming the constant does not.
     */
    private static final String EVENT_SERVICE_ADDED = "Service_Added";

    private static final String EVENT_PRODUCT_ADDED = "Product_Added";

    private static final String EVENT_RESOURCE_ADDED = "Resource_Added";

    private static final String EVENT_LEAD_TIME_WARNING = "Lead_Time_Warning";

    private static final String EVENT_MARKETPLACE_CLIENT_LIST_SHOW = "Marketplace_Client_List_Show";

    private static final String EVENT_ONLINE_PAYMENTS_SETUP_CONTINUE_CLICK = "Online_Payments_Setup_Continue_Click";
    private static final String EVENT_ONLINE_PAYMENTS_SETUP_CANCEL_CLICK = "Online_Payments_Setup_Cancel_Click";
    private static final String EVENT_ONLINE_PAYMENTS_SETUP_OPEN = "Online_Payments_Setup_Open";

    /**
     * The KYC event names drop the "Continue" part of their constant names, and
     * EVENT_KYC_BUSINESS_OWNERS_CONTINUE sends "KYC_Business_Owner_Dashboard", not a name ending
     * in Continue.
     */
    private static final String EVENT_KYC_ACCOUNT_VERIFICATION_CONTINUE = "KYC_Account_Verification";
    private static final String EVENT_KYC_BANK_CONTINUE = "KYC_Bank_Account";
    private static final String EVENT_KYC_COMPANY_DETAILS_CONTINUE = "KYC_Company_Details";
    private static final String EVENT_KYC_BUSINESS_OWNER_CONTINUE = "KYC_Business_Owner";
    private static final String EVENT_KYC_BUSINESS_OWNERS_ADD = "KYC_Business_Owner_Add";
    private static final String EVENT_KYC_BUSINESS_OWNERS_CONTINUE = "KYC_Business_Owner_Dashboard";
    private static final String EVENT_KYC_PERSONAL_DETAILS_CONTINUE = "KYC_Personal_Details";
    private static final String EVENT_KYC_SUCCESS_CONTINUE = "KYC_Form_Completed";
    private static final String EVENT_KYC_VERIFICATION_PENDING = "KYC_Verification_Pending";

    private static final String EVENT_KYC_SUCCESS_ENABLE_PREPAYMENTS = "KYC_Success_Enable_Prepayments";
    private static final String EVENT_KYC_SUCCESS_SETUP_RULES = "KYC_Success_Setup_Rules";
    private static final String EVENT_KYC_SUCCESS_NO_PROTECTION = "KYC_Success_No_Protection";

    private static final String EVENT_NO_SHOW_SPLASH_SHOWN = "No_Show_Splash_Shown";
    private static final String EVENT_NO_SHOW_SPLASH_CONTINUE_CLICK = "No_Show_Splash_Continue_Click";
    private static final String EVENT_NO_SHOW_SPLASH_CANCEL_CLICK = "No_Show_Splash_Cancel_Click";

    private static final String EVENT_LATE_CANCELLATION_SPLASH_SHOWN = "Late_Cancellation_Splash_Shown";
    private static final String EVENT_LATE_CANCELLATION_SPLASH_CONTINUE_CLICK = "Late_Cancellation_Splash_Continue_Click";
    private static final String EVENT_LATE_CANCELLATION_SPLASH_CANCEL_CLICK = "Late_Cancellation_Splash_Cancel_Click";

    private static final String EVENT_NO_SHOW_FIRST_TIME_MODAL_SHOWN = "No_Show_First_Time_Modal_Shown";
    private static final String EVENT_NO_SHOW_FIRST_TIME_MODAL_SETUP_CLICK = "No_Show_First_Time_Modal_Setup_Click";
    private static final String EVENT_NO_SHOW_FIRST_TIME_MODAL_X_CLICK = "No_Show_First_Time_Modal_X_Click";
    private static final String EVENT_NO_SHOW_FIRST_TIME_MODAL_OUTSIDE_CLICK = "No_Show_First_Time_Modal_Outside_Click";

    private static final String EVENT_NO_SHOW_MODAL_SHOWN = "No_Show_Modal_Shown";
    private static final String EVENT_NO_SHOW_MODAL_SETUP_CLICK = "No_Show_Modal_Setup_Click";
    private static final String EVENT_NO_SHOW_MODAL_X_CLICK = "No_Show_Modal_X_Click";
    private static final String EVENT_NO_SHOW_MODAL_OUTSIDE_CLICK = "No_Show_Modal_Outside_Click";

    /**
     * reportMaxLeadTimeWarning chooses between this name and EVENT_LEAD_TIME_WARNING through its
     * isPopUp flag, so the same answer property can arrive under either name.
     */
    private static final String EVENT_LEAD_TIME_WARNING_POP_UP = "Increase_Lead_Time";
    private static final String EVENT_LEAD_TIME_INFO_SHOWN = "Lead_Time_Info_Shown";
    private static final String EVENT_CONFIRMATION_INFO_SHOWN = "Confirmation_Info_Shown";
    private static final String EVENT_BOOK_IN_ADVANCE_CHANGE = "Book_In_Advance_Change";
    private static final String EVENT_MAX_LEAD_CHANGE = "Max_Lead_Change";
    private static final String EVENT_RESCHEDULE_CHANGE = "Reschedule_Change";

    private static final String EVENT_NO_CONNECTION_SCREEN_SHOWN = "No_Connection_Screen_Shown";
    private static final String EVENT_NO_CONNECTION_RETRY = "No_Connection_Retry";
    private static final String EVENT_OFFLINE_MODE_STARTED = "Offline_Mode_Started";

    private static final String EVENT_ONBOARDING_SIGN_IN = "SignIn_Started";
    private static final String EVENT_ONBOARDING_SIGN_UP = "SignUp_First_Button";
    private static final String EVENT_ONBOARDING_STARTED = "Onboarding_Started";
    private static final String EVENT_ONBOARDING_ACCOUNT_ADDED = "Onboarding_OwnerInfo_Added";
    private static final String EVENT_ONBOARDING_BUSINESS_INFO_ADDED = "Onboarding_BusinessInfo_Added";
    private static final String EVENT_ONBOARDING_LOCATION_CHOSEN = "Onboarding_Location_Chosen";
    private static final String EVENT_ONBOARDING_MAP_ACCEPTED = "Onboarding_Map_Accepted";
    private static final String EVENT_ONBOARDING_OPENING_HOURS_ADDED = "Onboarding_OpeningHours_Added";
    private static final String EVENT_ONBOARDING_WORKPLACE_PHOTOS_ADDED = "Onboarding_WorkplacePhotos_Added";
    private static final String EVENT_ONBOARDING_CATEGORIES_CHOSEN = "Onboarding_Categories_Chosen";
    private static final String EVENT_ONBOARDING_MAIN_CATEGORY_CHOSEN = "Onboarding_Main_Category_Chosen";
    private static final String EVENT_ONBOARDING_SERVICES_ADDED = "Onboarding_Services_Added";
    private static final String EVENT_ONBOARDING_COMPLETED = "Onboarding_Completed";
    /**
     * Contains dots, which logEvent replaces with underscores before sending, so this event is
     * logged as "GDPR_Business_Splash"; the next constant is rewritten the same way.
     */
    private static final String EVENT_PRIVACY_SPLASH = "GDPR.Business.Splash";
    private static final String EVENT_PRIVACY_DETAILS = "GDPR.Business.Profile.PrivacyDetails";

    private static final String EVENT_STAFF_MEMBERS_ENTER = "Staff_Members_Enter";
    private static final String EVENT_STAFF_MEMBER_ADDED = "Staff_Member_Added";

    private static final String EVENT_SERVICES_ENTER = "Services_Enter";

    private static final String EVENT_PRODUCTS_ENTER = "Products_Enter";

    private static final String EVENT_RESOURCES_ENTER = "Resources_Enter";

    private static final String EVENT_STAFF_ATTENDANCE_ENTER = "Staff_Attendance_Enter";

    private static final String EVENT_COVER_PHOTO_ADDED = "Cover_Photo_Added";
    private static final String EVENT_COVER_PHOTO_CHANGED = "Cover_Photo_Changed";

    private static final String EVENT_SIMPLIFIED_REFERRAL_SHARE_CLICKED = "Simplified_Referral_Share_Clicked";
    private static final String EVENT_SIMPLIFIED_REFERRAL_CODE_CLICKED = "Simplified_Referral_Code_Clicked";

    private static final String EVENT_BOOST_VALUE_1_SEEN = "Boost_Value_1_Seen";
    private static final String EVENT_BOOST_VALUE_2_SEEN = "Boost_Value_2_Seen";
    private static final String EVENT_BOOST_ENABLE_SEEN = "Boost_Enable_Seen";
    private static final String EVENT_BOOST_DASHBOARD_SEEN = "Boost_Dashboard_Seen";

    private static final String EVENT_REPEATING_SETTINGS_EDITED = "Repeating_Settings_Edited";

    // properties

    private static final String PROPERTY_SOURCE = "source";
    /**
     * The answer key takes VALUE_ACCEPT or VALUE_KEEP_SHORT; the old and new value keys carry the
     * text built by translateTimeInterval for the three time-setting change reports.
     */
    private static final String PROPERTY_ANSWER = "answer";
    private static final String PROPERTY_OLD_VALUE = "old_value";
    private static final String PROPERTY_NEW_VALUE = "new_value";

    /**
     * Keys of the onboarding events; onboarding_with holds VALUE_EMAIL or VALUE_FACEBOOK, the
     * counts are Integers and photo_added is a Boolean, which logEvent stores with putInt and
     * putBoolean.
     */
    private static final String PROPERTY_ONBOARDING_WITH = "onboarding_with";
    private static final String PROPERTY_PRIMARY_CATEGORY = "primary_category";
    private static final String PROPERTY_NUMBER_CATEGORIES = "number_categories";
    private static final String PROPERTY_NUMBER_SERVICES_MANUALLY = "number_services_manually";
    private static final String PROPERTY_NUMBER_SERVICES_SUGGESTED = "number_services_suggested";
    private static final String PROPERTY_PHOTO_ADDED = "photo_added";
    /**
     * Capitalised keys for added staff, services, products and resources and for the boost
     * screens' duration; a null Integer id is left out by logEvent because null fails every
     * instanceof check.
     */
    private static final String PROPERTY_NAME = "Name";
    private static final String PROPERTY_ID = "Id";
    private static final String PROPERTY_PRICE = "Price";
    private static final String PROPERTY_DURATION = "Duration";
    /**
     * Boolean flag set from the withoutInternet argument of the no-connection and offline-mode
     * reports.
     */
    private static final String PROPERTY_NO_INTERNET = "No_Internet";

    /**
     * Values, not keys: the sign-in method tags, the two answers of the lead-time warning, and the
     * default source of the online-payments reports.
     */
    private static final String VALUE_FACEBOOK = "facebook";
    private static final String VALUE_EMAIL    = "email";
    private static final String VALUE_ACCEPT   = "accept";
    private static final String VALUE_KEEP_SHORT   = "keep_short";
    private static final String VALUE_SETTINGS = "settings";

    /**
     * Public so callers can pass them as the source argument of the online-payments reports, where
     * any non-empty source is sent unchanged.
     */
    public static final String VALUE_NO_SHOW_SPLASH = "no_show_splash";
    public static final String VALUE_LATE_CANCELLATION = "late_cancellation";
    public static final String VALUE_NO_SHOW_FIRST_TIME_MODAL = "no_show_first_time_modal";
    public static final String VALUE_NO_SHOW_MODAL = "no_show_modal";

    /**
     * business_id and user_id are the shared keys added by getBusinessIdAndUserIdProperties; most
     * onboarding reports also put business_id themselves.
     */
    private static final String PROPERTY_BUSINESS_ID = "business_id";
    /**
     * Used only by reportMarketplaceClientsOpened, which fills it with the same SegmentHelper
     * business id that other events send under business_id.
     */
    private static final String PROPERTY_MARKETPLACE_MERCHANT_ID = "merchant_id";
    private static final String PROPERTY_USER_ID = "user_id";

    /**
     * Keys of the Request_Error event built by reportErrorResponse; time and status are added only
     * when positive.
     */
    private static final String PROPERTY_REQUEST_URL = "Request_Url";
    private static final String PROPERTY_REQUEST_METHOD = "Request_Method";
    private static final String PROPERTY_REQUEST_TIME = "Request_Time";
    private static final String PROPERTY_STATUS_CODE = "Status_Code";
    private static final String PROPERTY_ERROR_MESSAGE = "Error_Message";
    private static final String PROPERTY_SERVER_IP = "Server_Ip";
    private static final String PROPERTY_COUNTRY_CODE = "Country_Code";
    private static final String PROPERTY_DEPLOYMENT_LEVEL = "Deployment_Level";

    /**
     * Sends the bare event with no Bundle, because the one-argument addEvent passes null
     * properties down to logEvent.
     */
    public static void reportSignInStarted() {
        addEvent(EVENT_ONBOARDING_SIGN_IN);
    }

    /**
     * Sends the event recorded as "SignUp_First_Button", with no properties.
     */
    public static void reportSingUpStarted() {
        addEvent(EVENT_ONBOARDING_SIGN_UP);
    }

    /**
     * The sign-in method comes from the argument here: true tags the event "email", false tags it
     * "facebook", and no other value is possible.
     */
    public static void reportOnBoardingStarted(boolean withEmail) {
        Map<String, Object> properties = new HashMap<String, Object>();
        if (withEmail) {
            properties.put(PROPERTY_ONBOARDING_WITH, VALUE_EMAIL);
        } else {
            properties.put(PROPERTY_ONBOARDING_WITH, VALUE_FACEBOOK);
        }
        addEvent(EVENT_ONBOARDING_STARTED, properties);
    }

    /**
     * Same tagging rule as reportOnBoardingStarted, sent under the owner-info event name.
     */
    public static void reportOnBoardingAccountAdded(boolean withEmail) {
        Map<String, Object> properties = new HashMap<String, Object>();
        if (withEmail) {
            properties.put(PROPERTY_ONBOARDING_WITH, VALUE_EMAIL);
        } else {
            properties.put(PROPERTY_ONBOARDING_WITH, VALUE_FACEBOOK);
        }
        addEvent(EVENT_ONBOARDING_ACCOUNT_ADDED, properties);
    }

    /**
     * From here on the sign-in method comes from the logged-in Staff: a null or empty Facebook id
     * means "email", any other id means "facebook", and with no logged-in account the
     * onboarding_with key is left out.
     */
    public static void reportOnBoardingBusinessInfoAdded() {
        Map<String, Object> properties = new HashMap<String, Object>();
        Staff staff = QuameraApplication.getLoggedInAccount();
        if (staff != null) {
            if (StringUtils.isNullOrEmpty(staff.getFacebookId())) {
                properties.put(PROPERTY_ONBOARDING_WITH, VALUE_EMAIL);
            } else {
                properties.put(PROPERTY_ONBOARDING_WITH, VALUE_FACEBOOK);
            }
        }
        // Added even when no account is logged in; if SegmentHelper returns null or a type other
        // than String, Integer or Boolean, logEvent drops the key.
        properties.put(PROPERTY_BUSINESS_ID, SegmentHelper.getBusinessId());
        addEvent(EVENT_ONBOARDING_BUSINESS_INFO_ADDED, properties);
    }

    /**
     * Builds the same two properties as reportOnBoardingBusinessInfoAdded under the location event
     * name.
     */
    public static void reportOnBoardingLocationChosen() {
        Map<String, Object> properties = new HashMap<String, Object>();
        Staff staff = QuameraApplication.getLoggedInAccount();
        if (staff != null) {
            if (StringUtils.isNullOrEmpty(staff.getFacebookId())) {
                properties.put(PROPERTY_ONBOARDING_WITH, VALUE_EMAIL);
            } else {
                properties.put(PROPERTY_ONBOARDING_WITH, VALUE_FACEBOOK);
            }
        }
        properties.put(PROPERTY_BUSINESS_ID, SegmentHelper.getBusinessId());
        addEvent(EVENT_ONBOARDING_LOCATION_CHOSEN, properties);
    }

    /**
     * Same property set as reportOnBoardingLocationChosen, sent under the map-accepted event name.
     */
    public static void reportOnBoardingMapAccepted() {
        Map<String, Object> properties = new HashMap<String, Object>();
        Staff staff = QuameraApplication.getLoggedInAccount();
        if (staff != null) {
            if (StringUtils.isNullOrEmpty(staff.getFacebookId())) {
                properties.put(PROPERTY_ONBOARDING_WITH, VALUE_EMAIL);
            } else {
                properties.put(PROPERTY_ONBOARDING_WITH, VALUE_FACEBOOK);
            }
        }
        properties.put(PROPERTY_BUSINESS_ID, SegmentHelper.getBusinessId());
        addEvent(EVENT_ONBOARDING_MAP_ACCEPTED, properties);
    }

    /**
     * Same property set again, under the opening-hours event name.
     */
    public static void reportOnBoardingOpeningHoursAdded() {
        Map<String, Object> properties = new HashMap<String, Object>();
        Staff staff = QuameraApplication.getLoggedInAccount();
        if (staff != null) {
            if (StringUtils.isNullOrEmpty(staff.getFacebookId())) {
                properties.put(PROPERTY_ONBOARDING_WITH, VALUE_EMAIL);
            } else {
                properties.put(PROPERTY_ONBOARDING_WITH, VALUE_FACEBOOK);
            }
        }
        properties.put(PROPERTY_BUSINESS_ID, SegmentHelper.getBusinessId());
        addEvent(EVENT_ONBOARDING_OPENING_HOURS_ADDED, properties);
    }

    public static void reportOnBoardingWorkplacePhotoAdded() {
        Map<String, Object> properties = new HashMap<String, Object>();
        Staff staff = QuameraApplication.getLoggedInAccount();
        if (staff != null) {
            if (StringUtils.isNullOrEmpty(staff.getFacebookId())) {
                properties.put(PROPERTY_ONBOARDING_WITH, VALUE_EMAIL);
            } else {
                properties.put(PROPERTY_ONBOARDING_WITH, VALUE_FACEBOOK);
            }
        }
        properties.put(PROPERTY_BUSINESS_ID, SegmentHelper.getBusinessId());
        // Uses the unchecked business-details accessor and guards null itself, so photo_added is
        // sent only when details are available; a null or empty cover photo gives false.
        BusinessDetails businessDetails = QuameraApplication.getBusinessDetailsWithoutCheck();
        if (businessDetails != null) {
            properties.put(PROPERTY_PHOTO_ADDED, !StringUtils.isNullOrEmpty(businessDetails.getCoverPhoto()));
        }

        addEvent(EVENT_ONBOARDING_WORKPLACE_PHOTOS_ADDED, properties);
    }

    /**
     * Adds number_categories to the workplace-photo properties; both depend on business details
     * being available.
     */
    public static void reportOnBoardingCategoriesChosen() {
        Map<String, Object> properties = new HashMap<String, Object>();
        Staff staff = QuameraApplication.getLoggedInAccount();
        if (staff != null) {
            if (StringUtils.isNullOrEmpty(staff.getFacebookId())) {
                properties.put(PROPERTY_ONBOARDING_WITH, VALUE_EMAIL);
            } else {
                properties.put(PROPERTY_ONBOARDING_WITH, VALUE_FACEBOOK);
            }
        }
        properties.put(PROPERTY_BUSINESS_ID, SegmentHelper.getBusinessId());
        BusinessDetails businessDetails = QuameraApplication.getBusinessDetailsWithoutCheck();
        if (businessDetails != null) {
            properties.put(PROPERTY_PHOTO_ADDED, !StringUtils.isNullOrEmpty(businessDetails.getCoverPhoto()));
            // A null category id list is counted as 0, so number_categories is present whenever
            // business details are.
            properties.put(PROPERTY_NUMBER_CATEGORIES, businessDetails.getCategoriesIds() != null ? businessDetails.getCategoriesIds().size() : 0);
        }
        addEvent(EVENT_ONBOARDING_CATEGORIES_CHOSEN, properties);
    }

    public static void reportOnBoardingMainCategoryChosen() {
        Map<String, Object> properties = new HashMap<String, Object>();
        Staff staff = QuameraApplication.getLoggedInAccount();
        if (staff != null) {
            if (StringUtils.isNullOrEmpty(staff.getFacebookId())) {
                properties.put(PROPERTY_ONBOARDING_WITH, VALUE_EMAIL);
            } else {
                properties.put(PROPERTY_ONBOARDING_WITH, VALUE_FACEBOOK);
            }
        }
        properties.put(PROPERTY_BUSINESS_ID, SegmentHelper.getBusinessId());
        BusinessDetails businessDetails = QuameraApplication.getBusinessDetailsWithoutCheck();
        if (businessDetails != null) {
            properties.put(PROPERTY_PHOTO_ADDED, !StringUtils.isNullOrEmpty(businessDetails.getCoverPhoto()));
            properties.put(PROPERTY_NUMBER_CATEGORIES, businessDetails.getCategoriesIds() != null ? businessDetails.getCategoriesIds().size() : 0);
        }
        // Read from app preferences on every call and added regardless of business details; a null
        // name fails the String check in logEvent and the key is omitted.
        properties.put(PROPERTY_PRIMARY_CATEGORY, QuameraApplication.getAppPreferences().getPrimaryCategoryInternalName());

        addEvent(EVENT_ONBOARDING_MAIN_CATEGORY_CHOSEN, properties);
    }

    /**
     * Extends the main-category properties with a count of the business's services, split into
     * suggested ones and ones added by hand.
     */
    public static void reportOnBoardingServicesAdded() {
        Map<String, Object> properties = new HashMap<String, Object>();
        Staff staff = QuameraApplication.getLoggedInAccount();
        if (staff != null) {
            if (StringUtils.isNullOrEmpty(staff.getFacebookId())) {
                properties.put(PROPERTY_ONBOARDING_WITH, VALUE_EMAIL);
            } else {
                properties.put(PROPERTY_ONBOARDING_WITH, VALUE_FACEBOOK);
            }
        }
        properties.put(PROPERTY_BUSINESS_ID, SegmentHelper.getBusinessId());
        BusinessDetails businessDetails = QuameraApplication.getBusinessDetailsWithoutCheck();
        if (businessDetails != null) {
            properties.put(PROPERTY_PHOTO_ADDED, !StringUtils.isNullOrEmpty(businessDetails.getCoverPhoto()));
            properties.put(PROPERTY_NUMBER_CATEGORIES, businessDetails.getCategoriesIds() != null ? businessDetails.getCategoriesIds().size() : 0);
            // Counters start at zero on each call and are written to the map only after the loop,
            // and only when the service category list is not null.
            int manually = 0;
            int suggested = 0;
            if (businessDetails.getServiceCategories() != null) {
                for (ServiceCategory serviceCategory : businessDetails.getServiceCategories()) {
                    if (serviceCategory.getServices() != null) {
                        for (Service service: serviceCategory.getServices()) {
                            // A service counts as suggested when its id is in QuameraApplication's
                            // preselected ids and as manual otherwise; for example services with
                            // ids 4, 7 and 9 against preselected ids {4, 9} give suggested 2 and
                            // manually 1.
                            if (QuameraApplication.getPreselectedServicesIds().contains(service.getId())) {
                                suggested++;
                            } else {
                                manually++;
                            }
                        }
                    }
                }
                // These puts sit inside the non-null check, so an empty category list still sends
                // 0 and 0, while a null list sends neither key.
                properties.put(PROPERTY_NUMBER_SERVICES_MANUALLY, manually);
                properties.put(PROPERTY_NUMBER_SERVICES_SUGGESTED, suggested);
            }
        }

        properties.put(PROPERTY_PRIMARY_CATEGORY, QuameraApplication.getAppPreferences().getPrimaryCategoryInternalName());

        addEvent(EVENT_ONBOARDING_SERVICES_ADDED, properties);
    }

    /**
     * Recomputes the same property set as reportOnBoardingServicesAdded from current state and
     * sends it under the completion event.
     */
    public static void reportOnBoardingCompleted() {
        Map<String, Object> properties = new HashMap<String, Object>();
        Staff staff = QuameraApplication.getLoggedInAccount();
        if (staff != null) {
            if (StringUtils.isNullOrEmpty(staff.getFacebookId())) {
                properties.put(PROPERTY_ONBOARDING_WITH, VALUE_EMAIL);
            } else {
                properties.put(PROPERTY_ONBOARDING_WITH, VALUE_FACEBOOK);
            }
        }
        properties.put(PROPERTY_BUSINESS_ID, SegmentHelper.getBusinessId());
        BusinessDetails businessDetails = QuameraApplication.getBusinessDetailsWithoutCheck();
        if (businessDetails != null) {
            properties.put(PROPERTY_PHOTO_ADDED, !StringUtils.isNullOrEmpty(businessDetails.getCoverPhoto()));
            properties.put(PROPERTY_NUMBER_CATEGORIES, businessDetails.getCategoriesIds() != null ? businessDetails.getCategoriesIds().size() : 0);
            int manually = 0;
            int suggested = 0;
            if (businessDetails.getServiceCategories() != null) {
                for (ServiceCategory serviceCategory : businessDetails.getServiceCategories()) {
                    if (serviceCategory.getServices() != null) {
                        for (Service service: serviceCategory.getServices()) {
                            if (QuameraApplication.getPreselectedServicesIds().contains(service.getId())) {
                                suggested++;
                            } else {
                                manually++;
                            }
                        }
                    }
                }
                properties.put(PROPERTY_NUMBER_SERVICES_MANUALLY, manually);
                properties.put(PROPERTY_NUMBER_SERVICES_SUGGESTED, suggested);
            }
        }

        properties.put(PROPERTY_PRIMARY_CATEGORY, QuameraApplication.getAppPreferences().getPrimaryCategoryInternalName());

        addEvent(EVENT_ONBOARDING_COMPLETED, properties);
    }

    /**
     * Sends the dotted privacy event name, rewritten by logEvent, with no properties.
     */
    public static void reportPrivacySplash() {
        addEvent(EVENT_PRIVACY_SPLASH);
    }

    public static void reportPrivacyDetails() {
        addEvent(EVENT_PRIVACY_DETAILS);
    }

    /**
     * Returns without sending anything when business details are not available or the API country
     * in preferences is null or empty; otherwise it sends only the merchant_id key.
     */
    public static void reportMarketplaceClientsOpened() {
        Map<String, Object> properties = new HashMap<>();
        BusinessDetails businessDetails = QuameraApplication.getBusinessDetailsWithoutCheck();
        if (businessDetails == null) {
            return;
        }

        if (TextUtils.isEmpty(QuameraApplication.getAppPreferences().getApiCountry())) {
            return;
        }
        properties.put(PROPERTY_MARKETPLACE_MERCHANT_ID, SegmentHelper.getBusinessId());

        addEvent(EVENT_MARKETPLACE_CLIENT_LIST_SHOW, properties);
    }

    /**
     * This report and the modal, splash, KYC and similar ones below send only business_id plus
     * user_id when an account is logged in.
     */
    public static void reportNoShowFirstTimeModalShown() {
        addEvent(EVENT_NO_SHOW_FIRST_TIME_MODAL_SHOWN, getBusinessIdAndUserIdProperties());
    }

    public static void reportNoShowFirstTimeModalSetupClick() {
        addEvent(EVENT_NO_SHOW_FIRST_TIME_MODAL_SETUP_CLICK, getBusinessIdAndUserIdProperties());
    }

    public static void reportNoShowFirstTimeModalXClick() {
        addEvent(EVENT_NO_SHOW_FIRST_TIME_MODAL_X_CLICK, getBusinessIdAndUserIdProperties());
    }

    public static void reportNoShowFirstTimeModalOutsideClick() {
        addEvent(EVENT_NO_SHOW_FIRST_TIME_MODAL_OUTSIDE_CLICK, getBusinessIdAndUserIdProperties());
    }

    public static void reportNoShowModalShown() {
        addEvent(EVENT_NO_SHOW_MODAL_SHOWN, getBusinessIdAndUserIdProperties());
    }

    public static void reportNoShowModalSetupClick() {
        addEvent(EVENT_NO_SHOW_MODAL_SETUP_CLICK, getBusinessIdAndUserIdProperties());
    }

    public static void reportNoShowModalXClick() {
        addEvent(EVENT_NO_SHOW_MODAL_X_CLICK, getBusinessIdAndUserIdProperties());
    }

    public static void reportNoShowModalOutsideClick() {
        addEvent(EVENT_NO_SHOW_MODAL_OUTSIDE_CLICK, getBusinessIdAndUserIdProperties());
    }

    public static void reportNoShowSplashShown() {
        addEvent(EVENT_NO_SHOW_SPLASH_SHOWN, getBusinessIdAndUserIdProperties());
    }

    public static void reportNoShowSplashContinueClick() {
        addEvent(EVENT_NO_SHOW_SPLASH_CONTINUE_CLICK, getBusinessIdAndUserIdProperties());
    }

    public static void reportNoShowSplashCancelClick() {
        addEvent(EVENT_NO_SHOW_SPLASH_CANCEL_CLICK, getBusinessIdAndUserIdProperties());
    }

    public static void reportLateCancellationSplashShown() {
        addEvent(EVENT_LATE_CANCELLATION_SPLASH_SHOWN, getBusinessIdAndUserIdProperties());
    }

    public static void reportLateCancellationSplashContinueClick() {
        addEvent(EVENT_LATE_CANCELLATION_SPLASH_CONTINUE_CLICK, getBusinessIdAndUserIdProperties());
    }

    public static void reportLateCancellationSplashCancelClick() {
        addEvent(EVENT_LATE_CANCELLATION_SPLASH_CANCEL_CLICK, getBusinessIdAndUserIdProperties());
    }

    /**
     * A null or empty source is reported as "settings", and any other string is sent as given; for
     * example a null source yields source=settings.
     */
    public static void reportOnlinePaymentsSetupOpen(String source) {
        // The helper returns a fresh map on each call, so adding source here cannot affect the
        // properties of any other event.
        Map<String, Object> properties = getBusinessIdAndUserIdProperties();
        if (StringUtils.isNullOrEmpty(source)) {
            properties.put(PROPERTY_SOURCE, VALUE_SETTINGS);
        } else {
            properties.put(PROPERTY_SOURCE, source);
        }
        addEvent(EVENT_ONLINE_PAYMENTS_SETUP_OPEN, properties);
    }

    public static void reportOnlinePaymentsSetupContinueClick(String source) {
        Map<String, Object> properties = getBusinessIdAndUserIdProperties();
        if (StringUtils.isNullOrEmpty(source)) {
            properties.put(PROPERTY_SOURCE, VALUE_SETTINGS);
        } else {
            properties.put(PROPERTY_SOURCE, source);
        }
        addEvent(EVENT_ONLINE_PAYMENTS_SETUP_CONTINUE_CLICK, properties);
    }

    public static void reportOnlinePaymentsSetupCancelClick(String source) {
        Map<String, Object> properties = getBusinessIdAndUserIdProperties();
        if (StringUtils.isNullOrEmpty(source)) {
            properties.put(PROPERTY_SOURCE, VALUE_SETTINGS);
        } else {
            properties.put(PROPERTY_SOURCE, source);
        }
        addEvent(EVENT_ONLINE_PAYMENTS_SETUP_CANCEL_CLICK, properties);
    }

    public static void reportKycAccountVerificationContinueClicked() {
        addEvent(EVENT_KYC_ACCOUNT_VERIFICATION_CONTINUE, getBusinessIdAndUserIdProperties());
    }

    public static void reportKycBankContinueClicked() {
        addEvent(EVENT_KYC_BANK_CONTINUE, getBusinessIdAndUserIdProperties());
    }

    public static void reportKycCompanyDetailsContinueClicked() {
        addEvent(EVENT_KYC_COMPANY_DETAILS_CONTINUE, getBusinessIdAndUserIdProperties());
    }

    public static void reportKycBusinessOwnerContinueClicked() {
        addEvent(EVENT_KYC_BUSINESS_OWNER_CONTINUE, getBusinessIdAndUserIdProperties());
    }

    public static void reportKycBusinessOwnerAddClicked() {
        addEvent(EVENT_KYC_BUSINESS_OWNERS_ADD, getBusinessIdAndUserIdProperties());
    }

    public static void reportKycBusinessOwnersContinueClicked() {
        addEvent(EVENT_KYC_BUSINESS_OWNERS_CONTINUE, getBusinessIdAndUserIdProperties());
    }

    public static void reportKycSuccessContinueClicked() {
        addEvent(EVENT_KYC_SUCCESS_CONTINUE, getBusinessIdAndUserIdProperties());
    }

    public static void reportKycPersonalDetailsContinueClicked() {
        addEvent(EVENT_KYC_PERSONAL_DETAILS_CONTINUE, getBusinessIdAndUserIdProperties());
    }

    public static void reportKycVerificationPendingOkClicked() {
        addEvent(EVENT_KYC_VERIFICATION_PENDING, getBusinessIdAndUserIdProperties());
    }

    public static void reportKycSuccessEnablerepayments() {
        addEvent(EVENT_KYC_SUCCESS_ENABLE_PREPAYMENTS, getBusinessIdAndUserIdProperties());
    }

    public static void reportKycSuccessSetupRules() {
        addEvent(EVENT_KYC_SUCCESS_SETUP_RULES, getBusinessIdAndUserIdProperties());
    }

    public static void reportKycSuccessNoProtection() {
        addEvent(EVENT_KYC_SUCCESS_NO_PROTECTION, getBusinessIdAndUserIdProperties());
    }

    /**
     * isPopUp picks the event name: "Increase_Lead_Time" when true, "Lead_Time_Warning" otherwise.
     * accept picks the answer: "accept" or "keep_short".
     */
    public static void reportMaxLeadTimeWarning(boolean isPopUp, boolean accept) {
        Map<String, Object> properties = getBusinessIdAndUserIdProperties();
        if (accept) {
            properties.put(PROPERTY_ANSWER, VALUE_ACCEPT);
        } else {
            properties.put(PROPERTY_ANSWER, VALUE_KEEP_SHORT);
        }

        addEvent(isPopUp ? EVENT_LEAD_TIME_WARNING_POP_UP : EVENT_LEAD_TIME_WARNING, properties);
    }

    public static void reportConfirmationModeHintShown() {
        addEvent(EVENT_CONFIRMATION_INFO_SHOWN, getBusinessIdAndUserIdProperties());
    }

    public static void reportLeadTimeHintShown() {
        addEvent(EVENT_LEAD_TIME_INFO_SHOWN, getBusinessIdAndUserIdProperties());
    }

    /**
     * Both intervals go through translateTimeInterval, so a null interval is sent as an empty
     * string and one with 2 days and 3 hours as "days 2 hours 3".
     */
    public static void reportMinLeadTimeChanged(TimeInterval oldValue, TimeInterval newValue) {
        Map<String, Object> properties = getBusinessIdAndUserIdProperties();
        properties.put(PROPERTY_OLD_VALUE, translateTimeInterval(oldValue));
        properties.put(PROPERTY_NEW_VALUE, translateTimeInterval(newValue));

        addEvent(EVENT_BOOK_IN_ADVANCE_CHANGE, properties);
    }

    /**
     * Same old/new text conversion as reportMinLeadTimeChanged, sent under Max_Lead_Change.
     */
    public static void reportMaxLeadTimeChanged(TimeInterval oldValue, TimeInterval newValue) {
        Map<String, Object> properties = getBusinessIdAndUserIdProperties();
        properties.put(PROPERTY_OLD_VALUE, translateTimeInterval(oldValue));
        properties.put(PROPERTY_NEW_VALUE, translateTimeInterval(newValue));

        addEvent(EVENT_MAX_LEAD_CHANGE, properties);
    }

    /**
     * Same conversion again, sent under Reschedule_Change.
     */
    public static void reportRescheduleTimeChanged(TimeInterval oldValue, TimeInterval newValue) {
        Map<String, Object> properties = getBusinessIdAndUserIdProperties();
        properties.put(PROPERTY_OLD_VALUE, translateTimeInterval(oldValue));
        properties.put(PROPERTY_NEW_VALUE, translateTimeInterval(newValue));

        addEvent(EVENT_RESCHEDULE_CHANGE, properties);
    }

    public static void reportCoverPhotoChanged() {
        addEvent(EVENT_COVER_PHOTO_CHANGED, getBusinessIdAndUserIdProperties());
    }

    public static void reportCoverPhotoAdded() {
        addEvent(EVENT_COVER_PHOTO_ADDED, getBusinessIdAndUserIdProperties());
    }

    /**
     * withoutInternet is autoboxed to Boolean and stored with putBoolean under "No_Internet".
     */
    public static void reportNoConnectionScreen(boolean withoutInternet) {
        Map<String, Object> properties = getBusinessIdAndUserIdProperties();
        properties.put(PROPERTY_NO_INTERNET, withoutInternet);

        addEvent(EVENT_NO_CONNECTION_SCREEN_SHOWN, properties);
    }

    public static void reportNoConnectionRetry(boolean withoutInternet) {
        Map<String, Object> properties = getBusinessIdAndUserIdProperties();
        properties.put(PROPERTY_NO_INTERNET, withoutInternet);

        addEvent(EVENT_NO_CONNECTION_RETRY, properties);
    }

    public static void reportOfflineModeStarted(boolean withoutInternet) {
        Map<String, Object> properties = getBusinessIdAndUserIdProperties();
        properties.put(PROPERTY_NO_INTERNET, withoutInternet);

        addEvent(EVENT_OFFLINE_MODE_STARTED, properties);
    }

    public static void reportStaffMembersEnter() {
        addEvent(EVENT_STAFF_MEMBERS_ENTER, getBusinessIdAndUserIdProperties());
    }

    /**
     * Boxed id and string name are put as given; a null id or name is left out of the Bundle, but
     * the event is still sent.
     */
    public static void reportStaffMemberAdded(Integer staffId, String staffName) {
        Map<String, Object> properties = getBusinessIdAndUserIdProperties();
        properties.put(PROPERTY_ID, staffId);
        properties.put(PROPERTY_NAME, staffName);

        addEvent(EVENT_STAFF_MEMBER_ADDED, properties);
    }

    public static void reportServicesEnter() {
        addEvent(EVENT_SERVICES_ENTER, getBusinessIdAndUserIdProperties());
    }

    /**
     * The price arrives as a String, so it is stored in the Bundle as text, not as a number.
     */
    public static void reportServiceAdded(Integer serviceId, String serviceName, String servicePrice) {
        Map<String, Object> properties = getBusinessIdAndUserIdProperties();
        properties.put(PROPERTY_ID, serviceId);
        properties.put(PROPERTY_NAME, serviceName);
        properties.put(PROPERTY_PRICE, servicePrice);

        addEvent(EVENT_SERVICE_ADDED, properties);
    }

    public static void reportProductsEnter() {
        addEvent(EVENT_PRODUCTS_ENTER, getBusinessIdAndUserIdProperties());
    }

    /**
     * Same three properties as reportServiceAdded, sent under Product_Added.
     */
    public static void reportProductAdded(Integer serviceId, String serviceName, String servicePrice) {
        Map<String, Object> properties = getBusinessIdAndUserIdProperties();
        properties.put(PROPERTY_ID, serviceId);
        properties.put(PROPERTY_NAME, serviceName);
        properties.put(PROPERTY_PRICE, servicePrice);

        addEvent(EVENT_PRODUCT_ADDED, properties);
    }

    public static void reportResourcesEnter() {
        addEvent(EVENT_RESOURCES_ENTER, getBusinessIdAndUserIdProperties());
    }

    /**
     * Like reportStaffMemberAdded, a null id or name is dropped from the Bundle without stopping
     * the event.
     */
    public static void reportResourceAdded(Integer resourceId, String resourceName) {
        Map<String, Object> properties = getBusinessIdAndUserIdProperties();
        properties.put(PROPERTY_ID, resourceId);
        properties.put(PROPERTY_NAME, resourceName);

        addEvent(EVENT_RESOURCE_ADDED, properties);
    }

    public static void reportStaffAttendanceEnter() {
        addEvent(EVENT_STAFF_ATTENDANCE_ENTER, getBusinessIdAndUserIdProperties());
    }

    /**
     * The int duration is autoboxed to Integer and stored with putInt under "Duration"; the other
     * three boost reports do the same.
     */
    public static void reportBoostValue1Seen(int duration) {
        Map<String, Object> properties = getBusinessIdAndUserIdProperties();
        properties.put(PROPERTY_DURATION, duration);

        addEvent(EVENT_BOOST_VALUE_1_SEEN, properties);
    }

    public static void reportBoostValue2Seen(int duration) {
        Map<String, Object> properties = getBusinessIdAndUserIdProperties();
        properties.put(PROPERTY_DURATION, duration);

        addEvent(EVENT_BOOST_VALUE_2_SEEN, properties);
    }

    public static void reportBoostEnableSeen(int duration) {
        Map<String, Object> properties = getBusinessIdAndUserIdProperties();
        properties.put(PROPERTY_DURATION, duration);

        addEvent(EVENT_BOOST_ENABLE_SEEN, properties);
    }

    public static void reportBoostDashboardSeen(int duration) {
        Map<String, Object> properties = getBusinessIdAndUserIdProperties();
        properties.put(PROPERTY_DURATION, duration);

        addEvent(EVENT_BOOST_DASHBOARD_SEEN, properties);
    }

    public static void reportRepeatingSettingsEdited() {
        addEvent(EVENT_REPEATING_SETTINGS_EDITED, getBusinessIdAndUserIdProperties());
    }

    public static void reportReferralShareClicked() {
        addEvent(EVENT_SIMPLIFIED_REFERRAL_SHARE_CLICKED, getBusinessIdAndUserIdProperties());
    }

    public static void reportReferralCodeClicked() {
        addEvent(EVENT_SIMPLIFIED_REFERRAL_CODE_CLICKED, getBusinessIdAndUserIdProperties());
    }


    // helpers

    private static Map<String, Object> getBusinessIdAndUserIdProperties() {
        // A new HashMap on each call lets every report add its own keys without affecting other
        // events.
        Map<String, Object> properties = new HashMap<>();
        Staff account = QuameraApplication.getLoggedInAccount();
        if (account != null) {
            // Stored as returned by getId(); logEvent keeps it only if it is a String, Integer or
            // Boolean.
            properties.put(PROPERTY_USER_ID, account.getId());
        }
        // Always put, even when no account is logged in, so most events carry business_id alone in
        // that case.
        properties.put(PROPERTY_BUSINESS_ID, SegmentHelper.getBusinessId());
        return properties;
    }

    private static final boolean SEND_FIREBASE_EVENTS_ON_DEBUG = false;

    /**
     * Every event first passes the live-deployment check, so on any other deployment level the
     * call does nothing and nothing reaches Firebase.
     */
    private static void addEvent(String eventName) {
        if (!isLive()) {
            return;
        }

        // null properties makes logEvent send the event with a null Bundle.
        logEvent(eventName, null);
    }

    /**
     * The map is checked only after the gate, so maps built for a non-live deployment are simply
     * discarded.
     */
    private static void addEvent(String eventName, Map<String, Object> properties) {
        if (!isLive()) {
            return;
        }

        logEvent(eventName, properties);
    }

    private static void logEvent(String eventName, Map<String, Object> properties) {
        Bundle bundle = null;
        // The Bundle is built only for a non-empty map; an empty map is sent as a null Bundle,
        // just like the no-property overload.
        if (properties != null && !properties.isEmpty()) {
            bundle = new Bundle();
            // Each value is dispatched by its runtime type: Strings, Integers and Booleans go to
            // the matching put method, and anything else, including null, Long or Double, is
            // skipped without an error.
            for (String key : properties.keySet()) {
                Object value = properties.get(key);
                if (value instanceof String) {
                    // Keys are normalised by replacing spaces, dots and ampersands with
                    // underscores, so "Request Url" would become "Request_Url"; values are never
                    // rewritten.
                    bundle.putString(key.replace(" ", "_").replace(".", "_").replace("&", "_"), (String) value);
                }
                if (value instanceof Integer) {
                    bundle.putInt(key.replace(" ", "_").replace(".", "_").replace("&", "_"), (int) value);
                }
                if (value instanceof Boolean) {
                    bundle.putBoolean(key.replace(" ", "_").replace(".", "_").replace("&", "_"), (boolean) value);
                }
            }
        }
        // The event name gets the same rewrite as the keys, so
        // "GDPR.Business.Profile.PrivacyDetails" is logged as
        // "GDPR_Business_Profile_PrivacyDetails".
        QuameraApplication.getFirebaseAnalytics().logEvent(eventName.replace(" ", "_").replace(".", "_").replace("&", "_"), bundle);
    }

    /**
     * Reads the deployment level on each call, so a change in preferences takes effect
     * immediately.
     */
    private static boolean isLive() {
        String deployment = QuameraApplication.getAppPreferences().getDeploymentLevel();
        // Only the exact, case-sensitive string "live" passes; a null level counts as not live.
        return deployment != null && deployment.equals("live");
    }


    /**
     * Reports a failed request: the URL and message are cut to 100 characters, and time and status
     * are included only when positive, so a status of 0 leaves Status_Code out.
     */
    public static void reportErrorResponse(String gssUrl, String gssMethod, int gssTime, int gssStatus, String gssMessage, String ipAddress) {
        HashMap<String, Object> properties = new HashMap<>();
        // A 250-character URL is sent as its first 100 characters; a null URL stays null and is
        // then dropped by logEvent.
        properties.put(PROPERTY_REQUEST_URL, trimPropertyValueToMax100Signs(gssUrl));
        properties.put(PROPERTY_REQUEST_METHOD, gssMethod);
        if (gssTime > 0) {
            properties.put(PROPERTY_REQUEST_TIME, gssTime);
        }
        if (gssStatus > 0) {
            properties.put(PROPERTY_STATUS_CODE, gssStatus);
        }
        properties.put(PROPERTY_ERROR_MESSAGE, trimPropertyValueToMax100Signs(gssMessage));
        properties.put(PROPERTY_SERVER_IP, ipAddress);
        // Country and deployment level are read from app preferences at the time of the call, not
        // taken from the request.
        properties.put(PROPERTY_COUNTRY_CODE, QuameraApplication.getAppPreferences().getApiCountry());
        properties.put(PROPERTY_DEPLOYMENT_LEVEL, QuameraApplication.getAppPreferences().getDeploymentLevel());

        addEvent(EVENT_REQUEST_ERROR, properties);
    }

    /**
     * Null and strings of 100 characters or fewer are returned unchanged; only longer ones are cut
     * with substring(0, 100).
     */
    private static String trimPropertyValueToMax100Signs(String value) {
        if (value != null && value.length() > 100) {
            return value.substring(0, 100);
        }
        return value;
    }

    public static void start(Context context) {
    }

    /**
     * Joins the non-null fields as "unit value" pairs, in the fixed order years, months, days,
     * hours, minutes, separated by single spaces.
     */
    private static String translateTimeInterval(TimeInterval time) {
        String value = "";
        boolean hasValue = false;
        // A null interval returns "", which is also the result for an interval whose fields are
        // all null.
        if (time == null) {
            return "";
        }

        if (time.getYears() != null) {
            value += "years " + time.getYears();
            // hasValue records that a pair has been written, so only later pairs get a leading
            // space; for example months 1 and minutes 30 give "months 1 minutes 30".
            hasValue = true;
        }

        if (time.getMonths() != null) {
            value += (hasValue ? " " : "") + "months " + time.getMonths();
            hasValue = true;
        }

        if (time.getDays() != null) {
            value += (hasValue ? " " : "") + "days " + time.getDays();
            hasValue = true;
        }

        if (time.getHours() != null) {
            value += (hasValue ? " " : "") + "hours " + time.getHours();
            hasValue = true;
        }

        if (time.getMinutes() != null) {
            // Minutes is the last field, so hasValue no longer needs to be updated.
            value += (hasValue ? " " : "") + "minutes " + time.getMinutes();
        }

        return value;
    }
}
