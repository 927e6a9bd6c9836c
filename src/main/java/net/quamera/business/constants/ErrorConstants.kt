/*
 * Collects string constants for error codes and field names, grouped as two PascalCase error
 * names, snake_case codes, voucher codes, flow codes and field keys. The object holds no logic.
 * Renaming a constant keeps its value, but editing a value changes what any comparison against it
 * matches.
 */
package net.quamera.business.constants

object ErrorConstants {

    /**
     * These two use PascalCase, unlike the snake_case codes below.
     */
    const val INVALID_POLICY_ARGUMENT = "InvalidPolicyDocument"
    const val ENTITY_TOO_LARGE = "EntityTooLarge"

    const val CODE_CONFLICT = "conflict"
    const val CODE_ENTITY_EXISTS = "entity_exists"
    const val CODE_ENTITY_EXISTS_INFO = "entity_exists_info"
    const val CODE_EXISTING_DEPENDENT_COMBO = "existing_dependent_combo"
    const val CODE_FACEBOOK_IS_NOT_CONNECTED_WITH_PROFILE = "facebook_is_not_connected_with_profile"
    const val CODE_GOOGLE_IS_NOT_CONNECTED_WITH_PROFILE = "google_is_not_connected_with_profile"
    const val CODE_INSTAGRAM_API_ERROR = "instagram_api_error"
    /**
     * The value differs from the name: it is "invalid_field_value", with no "consent" in it.
     */
    const val CODE_INVALID_CONSENT_FIELD_VALUE = "invalid_field_value"
    const val CODE_INVITES_ERROR = "invites_error"
    const val CODE_INVALID = "invalid"
    const val CODE_LAST_AVAILABLE_RESOURCE_ERROR = "last_available_resource_error"
    const val CODE_LAST_AVAILABLE_SERVICE_ERROR = "last_available_service_error"
    /**
     * The name is shorter than the value, which also includes "service".
     */
    const val CODE_LAST_STAFFER_DELETION = "last_service_staffer_deletion_error"
    const val CODE_NOT_UNIQUE = "not_unique"
    const val CODE_NOT_VALID = "not_valid"
    const val CODE_REGISTER = "register"
    const val CODE_REQUIRED = "required"
    const val CODE_RESOURCES_ERROR = "resources_error"
    const val CODE_SERVICES_ERROR = "services_error"
    const val CODE_NOT_ENOUGH_STAFFERS = "not_enough_staffers"
    const val CODE_VARIANT_EXISTING_DEPENDENT_COMBO = "variant_existing_dependent_combo"

    /**
     * The value uses singular "voucher" although the name says VOUCHERS.
     */
    const val CODE_VOUCHERS_NOT_ACTIVE_ERROR = "voucher_not_active"
    /**
     * The value "not_contained" does not echo the constant's name.
     */
    const val CODE_VOUCHERS_SERVICES_COMPATIBILITY_ERROR = "not_contained"

    const val CODE_USER_DECISION = "user_decision"
    const val CODE_CALLBACK_WAITING = "callback_waiting"
    const val CODE_MISSING_SELLER_DATA = "missing_seller_data"

    const val READER_UNREACHABLE = "reader_unreachable"

    /**
     * Field keys; some are dotted paths into nested data.
     */
    const val FIELD_ACCESS_TOKEN = "access_token"
    const val FIELD_APPLIANCE_ID = "appliance_id"
    const val FIELD_BREED = "breed"
    const val FIELD_CELL_PHONE = "cell_phone"
    const val FIELD_EMAIL = "email"
    const val FIELD_FACEBOOK_LINK = "facebook_link"
    const val FIELD_FIRST_NAME = "first_name"
    const val FIELD_INSTAGRAM_LINK = "instagram_link"
    const val FIELD_LAST_NAME = "last_name"
    const val FIELD_PET_TYPE = "pet_type"
    const val FIELD_PHONE = "phone"
    /**
     * Ends with a dot so it can prefix nested keys such as location.zipcode.
     */
    const val FIELD_LOCATION_PREFIX = "location."
    const val FIELD_LOCATION_ZIPCODE = "location.zipcode"
    const val FIELD_MANUFACTURER = "manufacturer"
    const val FIELD_MERGED_BCI_DATA_EMAIL = "merged_bci_data.email"
    const val FIELD_MERGED_BCI_DATA_CELL_PHONE = "merged_bci_data.cell_phone"
    const val FIELD_MODEL = "model"
    const val FIELD_NAME = "name"
    const val FIELD_PASSWORD = "password"
    const val FIELD_REWARD_NAME = "reward_name"
    const val FIELD_STAFFER_ID = "staffer_id"
    const val FIELD_STAFF_CELL_PHONE = "staff_cell_phone"
    const val FIELD_STAFF_EMAIL = "staff_email"
    const val FIELD_SUBBOOKINGS = "subbookings"
    const val FIELD_SUBDOMAIN = "subdomain"
    const val FIELD_TAX_ID = "tax_id"
    const val FIELD_REGISTRATION_NUMBER = "registration_number"
    const val FIELD_TREATMENT = "treatment"
    const val FIELD_VALUE = "value"
    /**
     * The leading underscore is part of the value.
     */
    const val FIELD_VERSION = "_version"
    const val FIELD_VIN_NUMBER = "vin_number"
    const val FIELD_YEAR = "year"
    const val FIELD_BALANCE = "balance"
    const val FIELD_ITEM_PRICE = "item_price"
    const val FIELD_PHONE_VERIFICATION_CODE = "phone_verification_code"
    const val FIELD_PUBLIC_EMAIL = "public_email"
    const val FIELD_STAMP_NUMBER = "stamp_number"
    const val FIELD_WELCOME_STAMPS = "welcome_stamps"
    const val FIELD_PRICE = "price"
    /**
     * Dotted path with a numeric index, pointing at the price of the variant at index 0.
     */
    const val FIELD_VARIANT_0_PRICE = "variants.0.price"
}
