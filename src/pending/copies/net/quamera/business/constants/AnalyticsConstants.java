/*
 * Holds string labels, split by the file's comments into categories and actions, plus three
 * six-character token strings. One category and one action share the exact text Installed New
 * Version, so the two cannot be told apart by value alone.
 */
package net.quamera.business.constants;

public class AnalyticsConstants {

    // Event categories
    public static final String EVENT_CATEGORY_NEW_VERSION_INSTALLED = "Installed New Version";
    public static final String EVENT_CATEGORY_ON_BOARDING = "On Boarding";

    // Event actions
    public static final String EVENT_NEW_VERSION_INSTALLED = "Installed New Version";
    public static final String EVENT_START_REGISTRATION = "Registration Started";
    public static final String EVENT_COMPLETE_REGISTRATION = "Registration Completed";

    /**
     * Its wording does not follow the Registration Completed pattern, so it is a separate label.
     */
    public static final String EVENT_COMPLETE_REGISTRATION_BARBER = "Barber Registration";

    public static final String EVENT_START_REGISTRATION_TOKEN = "c3co5y";
    public static final String EVENT_COMPLETE_REGISTRATION_TOKEN = "a466n4";
    public static final String EVENT_COMPLETE_REGISTRATION_BARBER_TOKEN = "brhywb";

}
