/*
 * Supplies fixed policies-and-safety data and a fake request for tests and previews of the
 * policies screen. getDefaultCategories builds a new two-category list on every call. Both lookup
 * helpers search that default list, not any list passed to the mock. mockPoliciesAndSafetyRequest
 * registers a fake PoliciesAndSafetyRequest on a MockRequestsResolver, and the get and put result
 * codes come from two error flags.
 */
package net.quamera.business.mvvm.base.mocks.details

import net.quamera.business.lib.connection.request.business.policiesandsafety.PoliciesAndSafetyRequest
import net.quamera.business.lib.connection.response.business.policiesandsafety.PoliciesAndSafetyResponse
import net.quamera.business.lib.connection.utils.HttpStatusUtils
import net.quamera.business.lib.data.business.policiesandsafety.PoliciesAndSafetyCategory
import net.quamera.business.lib.data.business.policiesandsafety.PoliciesAndSafetyInputType
import net.quamera.business.lib.data.business.policiesandsafety.PoliciesAndSafetyRule
import net.quamera.business.mvvm.base.mocks.resolvers.MockRequestsResolver
import net.quamera.business.mvvm.base.mocks.resolvers.MockRequestsResolver.SimpleCall

object PoliciesAndSafetyMocked {
    /**
     * Public so callers can check against the default data; BOOKING_POLICIES_CATEGORY is also the
     * placeholder of the first text rule.
     */
    const val BOOKING_POLICIES_CATEGORY = "Booking policies"
    const val HEALTH_AND_SAFETY_CATEGORY = "Health and safety rules"
    const val BOOKING_POLICIES_TEXT_KEY = "booking_policies_text"
    const val ADDITIONAL_DETAILS_TEXT_KEY = "additional_details_text"

    private const val RULE_1_TEXT = "Rule 1"
    private const val RULE_2_TEXT = "Rule 2"
    private const val SAFETY_RULE_1_TEXT = "Safety Rule 1"
    private const val INITIAL_ADDITIONAL_DETAILS_VALUE = "initial value"
    /**
     * Empty rather than null, so getTextFieldValueByKey(BOOKING_POLICIES_TEXT_KEY) returns "" and
     * not null.
     */
    private const val INITIAL_TEXT_FIELD_VALUE = ""

    /**
     * Flattens the rules of every default category, treating null rule lists as empty, and takes
     * the first rule with a matching id. For example, 3 gives "Safety Rule 1" and 5 gives null.
     */
    fun getRuleTextById(id: Int): String? = getDefaultCategories()
        .flatMap { category -> category.rules.orEmpty() }
        .find { rule -> rule.id == id }
        ?.text

    /**
     * Only text rules have a ruleKey, because the BOOL rules use null, so this finds only text
     * rules. ADDITIONAL_DETAILS_TEXT_KEY gives "initial value" and an unknown key gives null.
     */
    fun getTextFieldValueByKey(key: String): String? = getDefaultCategories()
        .flatMap { category -> category.rules.orEmpty() }
        .find { rule -> rule.ruleKey == key }
        ?.value

    /**
     * Ids 0 to 4 are unique across both categories, so an id lookup matches at most one rule. BOOL
     * rules hold their state as the strings "0" or "1".
     */
    fun getDefaultCategories() = listOf(
        PoliciesAndSafetyCategory(
            textLabel = BOOKING_POLICIES_CATEGORY,
            categoryType = "booking_policies",
            rules = listOf(
                PoliciesAndSafetyRule(
                    id = 0,
                    ruleKey = BOOKING_POLICIES_TEXT_KEY,
                    inputType = PoliciesAndSafetyInputType.TEXT,
                    textLabel = "Explain any important guidelines and policies so that clients can review them before they book.",
                    textPlaceholder = BOOKING_POLICIES_CATEGORY,
                    value = INITIAL_TEXT_FIELD_VALUE,
                ),
                PoliciesAndSafetyRule(
                    id = 1,
                    ruleKey = null,
                    inputType = PoliciesAndSafetyInputType.BOOL,
                    text = RULE_1_TEXT,
                    value = "0",
                ),
                PoliciesAndSafetyRule(
                    id = 2,
                    ruleKey = null,
                    inputType = PoliciesAndSafetyInputType.BOOL,
                    text = RULE_2_TEXT,
                    value = "1",
                ),
            ),
        ),
        PoliciesAndSafetyCategory(
            textLabel = HEALTH_AND_SAFETY_CATEGORY,
            categoryType = "health_and_safety",
            rules = listOf(
                PoliciesAndSafetyRule(
                    id = 3,
                    ruleKey = null,
                    inputType = PoliciesAndSafetyInputType.BOOL,
                    value = "1",
                    text = SAFETY_RULE_1_TEXT,
                ),
                PoliciesAndSafetyRule(
                    id = 4,
                    ruleKey = ADDITIONAL_DETAILS_TEXT_KEY,
                    inputType = PoliciesAndSafetyInputType.TEXT,
                    textLabel = "Additional details (optional)",
                    textPlaceholder = "Additional information for clients\u2026",
                    value = INITIAL_ADDITIONAL_DETAILS_VALUE,
                ),
            ),
        ),
    )

    /**
     * Returns the resolver through apply, so calls can be chained. The categories default is
     * evaluated on each call, so each registration gets a freshly built list.
     */
    fun MockRequestsResolver.mockPoliciesAndSafetyRequest(
        withGetError: Boolean = false,
        withPutError: Boolean = false,
        categories: List<PoliciesAndSafetyCategory> = getDefaultCategories(),
    ) = apply {

        mockRequest(object : PoliciesAndSafetyRequest {
            // Ignores businessId and returns the same captured categories on every call, with the
            // status taken from withGetError.
            override fun get(businessId: Int) = SimpleCall(
                response = PoliciesAndSafetyResponse(categories),
                responseCode = HttpStatusUtils.getStatus(withGetError),
            )

            // Ignores params and returns no categories, so a later get still returns the original
            // list rather than what was saved.
            override fun put(
                businessId: Int,
                params: Map<String, @JvmSuppressWildcards Any>,
            ) = SimpleCall(
                response = PoliciesAndSafetyResponse(
                    categories = null,
                ),
                responseCode = HttpStatusUtils.getStatus(withPutError),
            )
        })
    }
}
