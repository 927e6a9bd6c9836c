/*
 * Lists the analytics events the app can report, each giving EventInterface an event name string
 * and a version number. The constant name is what code refers to, while eventName is the string
 * passed on through EventInterface. The comment groups are only for reading; the enum itself has
 * no grouping.
 */
package net.quamera.business.utils.analytics.segment

import net.quamera.common.base.utils.analytics.EventInterface

/**
 * Both constructor values implement EventInterface properties, so each entry must supply a name
 * and a version; every entry shown uses version 1. Appending an entry means adding a constant with
 * its string, and the trailing comma after the last entry is valid Kotlin, so no other line has to
 * change.
 */
enum class SegmentEvent(override val eventName: String, override val version: Int) : EventInterface {

    // Registration
    REGISTRATION_STARTED("Registration_Started", 1),
    REGISTRATION_COMPLETED("Registration_Completed", 1),
    /**
     * Sits among the registration events but, going by its name, pairs with the experiment
     * properties in SegmentEventProperty.
     */
    EXPERIMENT_VIEWED( "Experiment_Viewed", 1),

    // Subscription
    SUBSCRIPTION_OFFER_SUBSCRIBE_BUTTON_CLICKED("Subscription_Offer_Subscribe_Button_Clicked", 1),
    SUBSCRIPTION_ACTIVATED("Subscription_Activated", 1),
    SUBSCRIPTION_PAYMENT_FAILED("Subscription_Payment_Failed", 1),

    // Edit Profile
    EDIT_PROFILE_BACK_CLICKED("Edit_Profile_Back_Clicked", 1),
    EDIT_PROFILE_SERVICES_CLICKED("Edit_Profile_Services_Clicked", 1),
    EDIT_PROFILE_IMAGES_CLICKED("Edit_Profile_Images_Clicked", 1),
    EDIT_PROFILE_INFO_CLICKED("Edit_Profile_Info_Clicked", 1),
    EDIT_PROFILE_LOCATION_CLICKED("Edit_Profile_Location_Clicked", 1),
    EDIT_PROFILE_HOURS_CLICKED("Edit_Profile_Hours_Clicked", 1),
    EDIT_PROFILE_BOOKING_CLICKED("Edit_Profile_Booking_Clicked", 1),

    // Jumpstart Courses
    JUMPSTART_CHALLENGE_PROGRESS_DISPLAYED("Jumpstart_Challenge_Progress_Displayed", 1),
    JUMPSTART_CHALLENGE_SHARE_YOUR_PROFILE_LINK_BUTTON_CLICKED("Jumpstart_Challenge_Share_Your_Profile_Link_Button_Clicked", 1),
    JUMPSTART_CHALLENGE_IMPORT_AND_INVITE_CLIENTS_BUTTON_CLICKED("Jumpstart_Challenge_Import_And_Invite_Clients_Button_Clicked", 1),

    // Staff Management
    STAFF_MANAGEMENT_ADD_STAFF_MEMBER_FAB_CLICKED("Staff_Management_Add_Staff_Member_Fab_Clicked", 1),
    REMOVE_STAFF_MEMBER_BUTTON_CLICKED("Remove_Staff_Member_Button_Clicked", 1),
    /**
     * The string is not derived from the constant name: this constant is sent as
     * Remove_Staff_Member_Deleted_Confirmation_Displayed, so search by the string when matching
     * reported data to code.
     */
    REMOVE_STAFF_MEMBER_DELETED_DISPLAYED("Remove_Staff_Member_Deleted_Confirmation_Displayed", 1),
    STAFF_MEMBER_PERMISSION_LEVEL_CLICKED("Staff_Member_Permission_Level_Clicked", 1),
    STAFF_MEMBER_ROLE_WITH_PERMISSIONS_SELECTED("Staff_Member_Role_With_Permissions_Selected", 1),
    STAFF_MEMBER_CUSTOMIZE_PERMISSIONS_FORM_SUBMITTED("Staff_Member_Customize_Permissions_Form_Submitted", 1),
    ADD_STAFF_MEMBER_SAVE_BUTTON_CLICKED("Add_Staff_Member_Save_Button_Clicked", 1),
    ADD_STAFF_MEMBER_PRICE_INCREASE_CONTINUE_BUTTON_CLICKED("Add_Staff_Member_Price_Increase_Continue_Button_Clicked", 1),
    ADD_STAFF_MEMBER_PRICE_INCREASE_CANCEL_BUTTON_CLICKED("Add_Staff_Member_Price_Increase_Cancel_Button_Clicked", 1),
    EDIT_STAFF_MEMBER_SAVE_BUTTON_CLICKED("Edit_Staff_Member_Save_Button_Clicked", 1),
    STAFF_MEMBER_ADD_CONFIRMATION_DISPLAYED("Staff_Member_Add_Confirmation_Displayed", 1),
    STAFF_MEMBER_EDIT_CONFIRMATION_DISPLAYED("Staff_Member_Edit_Confirmation_Displayed", 1),
    STAFF_MEMBER_SERVICES_CLICKED("Staff_Member_Services_Clicked", 1),

    // Share Profile
    PROFILE_LINK_COPY_BUTTON_CLICKED("Profile_Link_Copy_Button_Clicked", 1),
    PROFILE_LINK_SHARE_LINK_BUTTON_CLICKED("Profile_Link_Share_Link_Button_Clicked", 1),
    PROFILE_QR_CODE_BUTTON_CLICKED("Profile_QR_Code_Button_Clicked", 1),
    PROFILE_QR_CODE_SHARE_BUTTON_CLICKED("Profile_QR_Code_Share_Button_Clicked", 1),
    PROFILE_QR_CODE_DOWNLOAD_BUTTON_CLICKED("Profile_QR_Code_Download_Button_Clicked", 1),
    PROFILE_QR_CODE_INFO_BUTTON_CLICKED("Profile_QR_Code_Info_Button_Clicked", 1),

    // Boost
    BOOST_ACTIVATED("Boost_Activated", 1),
    /**
     * A separate constant from BOOST_ACTIVATED, so the two actions stay distinct in the reported
     * names.
     */
    BOOST_REACTIVATED("Boost_Reactivated", 1),

    // Quamera Pay
    QUAMERA_PAY_ACTIVATION_REQUESTED("Quamera_Pay_Activation_Requested", 1),
}
