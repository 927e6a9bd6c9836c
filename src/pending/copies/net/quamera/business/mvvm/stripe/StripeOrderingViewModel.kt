/*
 * Builds the URL of a web ordering page and closes the screen based on the URLs it navigates to.
 * start leaves url unset when there is no cached config or no stripeOrderUrl. handleUrlLoading
 * finishes without OK for abort or failure, and with OK for success.
 */
package net.quamera.business.mvvm.stripe

import androidx.lifecycle.MutableLiveData

import net.quamera.business.QuameraApplication
import net.quamera.business.lib.connection.request.Request
import net.quamera.business.lib.data.config.Config
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.utils.NavigationUtils
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject

class StripeOrderingViewModel : BaseViewModel<StripeOrderingViewModel.EntryDataObject>() {
	// observables
	val url: MutableLiveData<String> = MutableLiveData()

	// ============================================================================================
	// region Base
	// ============================================================================================
	override fun backPressed() {
		finishWithResult(ExitDataObject())
	}

	override fun start(data: EntryDataObject) {
		val config: Config? = cacheResolver.getConfig()
		// The inner it is stripeOrderUrl, shadowing the config.
		config?.let {
			it.stripeOrderUrl?.let {
				// The base URL must end with its own separator because the language is appended
				// directly; with base "B", language "de" and country "AT" the result is
				// "Bde-AT/?access_token=…&businessId=…".
				url.postValue(StringBuilder(it).apply {
					append(QuameraApplication.getLocale().language)
							.append("-")
							.append(Request.getApiCountry())
							.append("/?access_token=" + QuameraApplication.getAccessToken())
							.append("&businessId=" + QuameraApplication.getBusinessId())
				}.toString())
			}
		}
	}

	// endregion

	// ============================================================================================
	// region Events
	// ============================================================================================
	fun handleUrlLoading(url: String?) {
		url?.let {
			// Checks run in order and the first match wins, so a URL containing both "failure" and
			// "success" finishes without OK; URLs that match none, and a null URL, leave the
			// screen open.
			when {
				it.contains("abort") -> {
					finishWithResult(ExitDataObject())
				}

				it.contains("failure") -> {
					finishWithResult(ExitDataObject())
				}

				it.contains("success") -> {
					finishWithResult(ExitDataObject().applyResultOk())
				}
			}
		}
	}

	// endregion
	class EntryDataObject : BaseEntryDataObject(NavigationUtils.ActivityStartParams.STRIPE_ORDERING_WEB_VIEW)
	class ExitDataObject : BaseExitDataObject()
}
