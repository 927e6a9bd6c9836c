/*
 * Builds and opens an e-learning web page whose URL joins the configured elearning base, the API
 * country and the access token. Each of these values is read from the given CacheResolver when one
 * is passed and returns non-null, and otherwise from QuameraApplication. Both open entry points
 * check availability first, then build the URL, then navigate with the same title and back icon.
 * One navigates through an activity and the other through a view model.
 */
package net.quamera.business.utils

import kotlin.jvm.JvmStatic

import net.quamera.business.QuameraApplication
import net.quamera.business.R
import net.quamera.business.activities.base.BaseActivity
import net.quamera.business.activities.webview.WebViewActivity
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.mvvm.base.resolvers.CacheResolver
import net.quamera.business.mvvm.base.resolvers.ResourcesResolver

object ElearningUtils {

    @JvmStatic
    fun isElearningAvailable(cacheResolver: CacheResolver? = null): Boolean =
        !(cacheResolver?.getConfig() ?: QuameraApplication.getConfig())?.elearning.isNullOrEmpty()

    /**
     * The base is joined with no separator added. Base E with lesson 7, country C and token T
     * gives Elesson/7?country=C&access_token=T. Without a lesson, only the query is appended.
     */
    private fun getUrl(lessonId: String?, cacheResolver: CacheResolver? = null): String? {
        val config = cacheResolver?.getConfig() ?: QuameraApplication.getConfig()
        val country = cacheResolver?.getApiCountry() ?: QuameraApplication.getApiCountry()
        val token = cacheResolver?.getAccessToken() ?: QuameraApplication.getAccessToken()
        val elearning = config?.elearning
        return if (elearning != null) {
            if (lessonId != null) {
                "${elearning}lesson/$lessonId?country=$country&access_token=$token"
            } else {
                "${elearning}?country=$country&access_token=$token"
            }
        } else null
    }

    @JvmStatic
    fun openWebViewIfAvailable(activity: BaseActivity, lessonId: String? = null) {
        // No resolver is passed here, so the availability check and the URL both use the
        // application-wide config, country and token.
        if (isElearningAvailable()) {
            getUrl(lessonId)?.let { url ->
                NavigationUtils.start(
                    activity,
                    WebViewActivity.EntryDataObject.createForUrl(
                        url,
                        activity.getString(R.string.business_profile_elearning_label),
                        R.drawable.arrow_left_black,
                    )
                )
            }
        }
    }

    @JvmStatic
    fun openWebViewIfAvailable(
        viewModel: BaseViewModel<*>,
        lessonId: String? = null,
        cacheResolver: CacheResolver,
        resourcesResolver: ResourcesResolver,
    ) {
        if (isElearningAvailable(cacheResolver)) {
            getUrl(lessonId, cacheResolver)?.let { url ->
                viewModel.navigateTo(
                    WebViewActivity.EntryDataObject.createForUrl(
                        url,
                        resourcesResolver.getString(R.string.business_profile_elearning_label),
                        R.drawable.arrow_left_black,
                    )
                )
            }
        }
    }
}
