/*
 * Names each app screen for analytics. The screenName strings use Title_Snake_Case and are grouped
 * by app flow: registration, subscription, profile sharing and editing, jumpstart courses, and
 * staff management. A lookup has to use the string, because several constant names differ from
 * their strings.
 */
package net.quamera.business.utils.analytics.segment

/**
 * Unlike SegmentEvent, this enum has no version, only the name string.
 */
enum class SegmentScreen(val screenName: String) {

    // Registration
    REGISTRATION_WELCOME("Registration_Welcome"),
    /**
     * The registration entries follow the names of the signup steps, but nothing here enforces
     * their order at runtime.
     */
    REGISTRATION_LOGIN("Registration_Login"),
    REGISTRATION_SIGN_UP("Registration_Sign_Up"),
    REGISTRATION_PASSWORD_SETUP("Registration_Password_Setup"),
    REGISTRATION_BUSINESS_CATEGORY("Registration_Business_Category"),
    REGISTRATION_ABOUT_YOU("Registration_About_You"),
    REGISTRATION_SURVEY_APPOINTMENTS("Registration_Survey_Appointments"),
    REGISTRATION_SURVEY_BOOKING_ADVANCE("Registration_Survey_Booking_Advance"),
    REGISTRATION_WHERE_DO_YOU_WORK("Registration_Where_Do_You_Work"),
    REGISTRATION_YOUR_ADDRESS("Registration_Your_Address"),
    REGISTRATION_ENTER_ADDRESS("Registration_Enter_Address"),
    REGISTRATION_CONFIRM_ADDRESS("Registration_Confirm_Address"),
    REGISTRATION_CONFIRM_LOCATION_PIN("Registration_Confirm_Location_Pin"),
    REGISTRATION_BUSINESS_HOURS("Registration_Business_Hours"),
    REGISTRATION_ADDING_SERVICES("Registration_Adding_Services"),
    REGISTRATION_ADD_SERVICE("Registration_Add_Service"),
    REGISTRATION_CONGRATULATIONS("Registration_Congratulations"),
    REGISTRATION_SURVEY_TEAM_SIZE("Registration_Survey_Team_Size"),
    REGISTRATION_SURVEY_GOALS("Registration_Survey_Goals"),
    REGISTRATION_SURVEY_BUSINESS_FOCUS("Registration_Survey_Business_Focus"),
    REGISTRATION_SURVEY_PREVIOUSLY_USED_TOOLS("Registration_Survey_Previously_Used_Tools"),

    // Subscription
    SUBSCRIPTION_TRIAL_WILL_EXPIRE("Subscription_Trial_Will_Expire"),
    /**
     * Kept separate from SUBSCRIPTION_TRIAL_WILL_EXPIRE so that the warnings shown before and
     * after expiry report as different screens.
     */
    SUBSCRIPTION_TRIAL_EXPIRED("Subscription_Trial_Expired"),
    SUBSCRIPTION_OFFER("Subscription_Offer"),
    SUBSCRIPTION_YOUR_SUBSCRIPTION("Subscription_Your_Subscription"),

    // Share Profile
    SHARE_PROFILE("Share_Profile"),
    PROFILE_QR_CODE("Profile_QR_Code"),

    // Edit Profile
    EDIT_PROFILE("Edit_Profile"),

    // Jumpstart Courses
    JUMPSTART_CHALLENGE("Jumpstart_Challenge"),
    JUMPSTART_BANNER("Jumpstart_Banner"),
    JUMPSTART_MORE_DETAILS("Jumpstart_More_Details"),
    JUMPSTART_CHALLENGE_CONGRATULATIONS("Jumpstart_Challenge_Congratulations"),

    // Staff Management
    STAFF_MANAGEMENT_MEMBERS_LIST("Staff_Management_Members_List"),
    /**
     * The constant and the string put the words in different orders: STAFF_MEMBER_ADD reports as
     * Add_Staff_Member. The same holds for the price increase and edit entries below.
     */
    STAFF_MEMBER_ADD("Add_Staff_Member"),
    STAFF_MEMBER_ADD_PRICE_INCREASE("Add_Staff_Member_Price_Increase"),
    /**
     * Reports as Edit_Staff_Member, which matches the prefix of
     * EDIT_STAFF_MEMBER_SAVE_BUTTON_CLICKED in SegmentEvent.
     */
    STAFF_MEMBER_EDIT("Edit_Staff_Member"),
    STAFF_MEMBER_ROLE_AND_PERMISSIONS("Staff_Member_Role_And_Permissions"),
    STAFF_MEMBER_CUSTOMIZE_PERMISSIONS("Staff_Member_Customize_Permissions"),
    REMOVE_STAFF_MEMBER("Remove_Staff_Member"),
    /**
     * The two reassign screens differ only by the word Upcoming in their strings, so keep them
     * distinct when matching data.
     */
    REMOVE_STAFF_MEMBER_REASSIGN_UPCOMING_APPOINTMENTS("Remove_Staff_Member_Reassign_Upcoming_Appointments"),
    REMOVE_STAFF_MEMBER_REASSIGN_APPOINTMENTS("Remove_Staff_Member_Reassign_Appointments"),
    REMOVE_STAFF_MEMBER_UNABLE_TO_MAKE_THE_CHANGE("Remove_Staff_Member_Unable_To_Make_The_Change"),
    REMOVE_STAFF_MEMBER_ALL_APPOINTMENTS_REASSIGNED("Remove_Staff_Member_All_Appointments_Reassigned"),
    REMOVE_STAFF_MEMBER_ONLINE_BOOKING_WILL_BE_DISABLED("Remove_Staff_Member_Online_Booking_Will_Be_Disabled"),
    /**
     * This last entry has no trailing comma, so a new entry appended after it needs one added
     * here.
     */
    REMOVE_STAFF_MEMBER_AND_SERVICES("Remove_Staff_Member_And_Services")
}
