/*
 * Builds the business's public subdomain URL by joining the cached subdomain with the master
 * domain from the cached config. A Type can add a path suffix to that URL. A separate check
 * reports whether any subdomain is set, and null parts make the URL result null.
 */
package net.quamera.business.utils

import kotlin.jvm.JvmStatic
import net.quamera.business.mvvm.base.resolvers.CacheResolver
import net.quamera.common.base.utils.safeLet
import net.quamera.common.base.utils.StringUtils

object SubdomainUtils {
    /**
     * True only when the details exist and the subdomain is neither null nor empty, so missing
     * details give false.
     */
    fun isSubdomainAvailableForBusiness(cacheResolver: CacheResolver): Boolean {
        return cacheResolver.getBusinessDetails(true)?.subdomain.isNullOrEmpty().not()
    }

    @JvmStatic
    fun getSubdomainUrl(type: Type, cacheResolver: CacheResolver): String? {
        val subdomain = cacheResolver.getBusinessDetails(true)?.subdomain
        val domain = cacheResolver.getConfig(true)?.master?.domain
        // The two parts are joined with no separator added here. For example, "shop" and
        // ".example.com" give "shop.example.com".
        val baseUrl = safeLet(subdomain, domain) { subdomain, domain -> subdomain + domain }

        // Returns null when no URL could be formed from the subdomain and the domain.
        baseUrl ?: return null

        return StringUtils.letNotEmpty(baseUrl) {
            var url = it
            // BASIC has an empty suffix, so the URL comes back unchanged. Other types first get a
            // trailing slash if it is missing and then their suffix: "shop.example.com" with
            // SHARE_FROM_PROFILE becomes "shop.example.com/a/".
            if (type.suffix.isNotEmpty()) {
                if (url.endsWith("/").not()) {
                    url += "/"
                }
                url += type.suffix
            }
            url
        }
    }

    /**
     * suffix is the path added by getSubdomainUrl, and every non-empty suffix already ends in "/".
     * source is not read by the code in this object.
     */
    enum class Type(val suffix: String, val source: String) {
        BASIC("", ""),
        SHARE_FROM_PROFILE("a/", "profile_share_from_profile"),
        SOCIAL_POST_CREATOR("c/", "social_post_creator"),
        SHARE_FROM_DEEPLINK("d/", "profile_share_from_deeplink"),
        SHARE_FROM_PROFILE_SETUP("e/", "profile_share_from_profile_setup"),
        SHARE_FROM_PROFILE_COMPLETENESS("f/", "profile_share_from_profile_completeness"),
        SHARE_FROM_TARGET_TYPE("g/", "profile_share_from_target_type"),
        SHARE_FROM_BOOST("h/", "profile_share_from_boost"),
        SHARE_FROM_REGISTRATION("j/", "profile_share_from_registration"),
        INSTAGRAM_BIO("ig/", "subdomain_instagram_bio")
    }
}
