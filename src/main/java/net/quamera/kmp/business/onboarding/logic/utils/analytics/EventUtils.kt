package net.quamera.kmp.business.onboarding.logic.utils.analytics

import net.quamera.kmp.business.onboarding.logic.resolvers.CacheResolver
import net.quamera.kmp.business.onboarding.logic.resolvers.RequestsResolver

object EventUtils {
    /**
     * Limit in characters, shared by the joined-list check and trimming.
     */
    private const val EVENT_MAX_PROPERTY_SIGNS = 100

    fun getBusinessId(
        cacheResolver: CacheResolver,
        requestsResolver: RequestsResolver,
        withTestEnvPrefix: Boolean = true
    ): String? =
        getIdWithPrefix(cacheResolver.businessId, cacheResolver, requestsResolver, withTestEnvPrefix)

    fun getIdWithPrefix(
        id: Int?,
        cacheResolver: CacheResolver,
        requestsResolver: RequestsResolver,
        withTestEnvPrefix: Boolean = true
    ): String? {
        val apiCountry = cacheResolver.apiCountry

        /*
        Uses "test env" prefix for dev build
         */
        return when {
            //[Returns null] if ID is missing or a placeholder, or the country is null or empty
            id == null || id == -1 || id == 0 -> null

            apiCountry.isNullOrEmpty() -> null

            // The environment name goes in front of the country prefix, giving
            // "<environmentName>-pl-42". If withTestEnvPrefix is false, dev builds also get plain
            // "pl-42".
            requestsResolver.isEnvironmentDev && withTestEnvPrefix -> {
                "${requestsResolver.environmentName}-${getIdWithCountryPrefix(id, apiCountry)}"
            }

            else -> getIdWithCountryPrefix(id, apiCountry)
        }
    }

    private fun getIdWithCountryPrefix(id: Int, country: String) = "$country-$id"

    /**
     * Check if provided [value] can be added into [list] without the joined string length exceeding [EVENT_MAX_PROPERTY_SIGNS]
     * @return true if [list] with [value] added stays within [EVENT_MAX_PROPERTY_SIGNS] signs when joined
     *         false if adding provided [value] would exceed [EVENT_MAX_PROPERTY_SIGNS]
     *
     */
    fun canAddValueToList(list: List<String>, value: String): Boolean {
        val mutableList = list.toMutableList()
        mutableList.add(value)
        // The default ", " separator counts toward the limit. ["ab","cd"] plus "ef" joins to "ab,
        // cd, ef", which is 10 characters.
        val joinedToString = mutableList.joinToString()
        return joinedToString.length <= EVENT_MAX_PROPERTY_SIGNS
    }

    fun trimPropertyValueToMax100Signs(value: String?): String? {
        // A null value stays null. Exactly 100 characters is kept as is, while 101 is cut to the
        // first 100.
        return if (value.orEmpty().length > EVENT_MAX_PROPERTY_SIGNS) {
            value.orEmpty().substring(0, EVENT_MAX_PROPERTY_SIGNS)
        } else {
            value
        }
    }
}
