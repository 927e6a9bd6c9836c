/*
 * Keeps the state of a form for editing a business's name, phone, subdomain, description and
 * links, loads it from the server on start and saves it back with a PUT. Every input has an
 * editable copy in `data` and a LiveData that `updateViews` republishes from that copy after each
 * change. On save, local checks flag an empty name or phone and invalid URLs, scroll to the
 * topmost flagged field, and send the request only when nothing was flagged. Server field errors
 * are mapped onto the inputs in the same way. A failed first load, a successful save and a back
 * press each finish the screen.
 */
package net.quamera.business.mvvm

import androidx.lifecycle.MutableLiveData
import net.quamera.business.R
import net.quamera.business.lib.connection.RequestConnectionException
import net.quamera.business.lib.connection.request.business.BusinessDetailsRequest
import net.quamera.business.lib.data.BusinessDetails
import net.quamera.business.lib.data.business.BusinessDetailsParams
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.mvvm.base.data.viewparams.InputWithLabelViewParams
import net.quamera.business.mvvm.dialogs.HintDialogViewModel
import net.quamera.business.utils.NavigationUtils
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.base.utils.mvvm.Event

class BusinessNameAndInfoViewModel : BaseViewModel<BusinessNameAndInfoViewModel.EntryDataObject>() {

	class EntryDataObject : BaseEntryDataObject(NavigationUtils.ActivityStartParams.BUSINESS_NAME_AND_INFO)

	class ExitDataObject : BaseExitDataObject()

	/**
	 * `order` picks which field to scroll to when several have errors: the smallest wins, so
	 * PHONE(1) and WEBSITE(5) together post PHONE.
	 */
	enum class ViewToScroll(val order: Int) {
		NAME(0),
		PHONE(1),
		SUBDOMAIN(2),
		INSTAGRAM(3),
		FACEBOOK(4),
		WEBSITE(5),
		E_COMMERCE(6),
	}

	val name = MutableLiveData<InputWithLabelViewParams>()
	val phone = MutableLiveData<InputWithLabelViewParams>()
	/**
	 * Email has no change handler and is not sent on save; it is only filled by `updateData` and
	 * then published.
	 */
	val email = MutableLiveData<InputWithLabelViewParams>()
	val subdomain = MutableLiveData<InputWithLabelViewParams>()
	val description = MutableLiveData<InputWithLabelViewParams>()
	val instagramLink = MutableLiveData<InputWithLabelViewParams>()
	val facebookLink = MutableLiveData<InputWithLabelViewParams>()
	val website = MutableLiveData<InputWithLabelViewParams>()
	val eCommerceLink = MutableLiveData<InputWithLabelViewParams>()

	/**
	 * Posted with the highest flagged field after local validation or after server field errors
	 * are parsed.
	 */
	val viewToScroll = MutableLiveData<Event<ViewToScroll>>()

	/**
	 * The working copy of the form. The LiveData fields above only mirror it, and only when
	 * `updateViews` runs.
	 */
	val data = Data()

	override fun backPressed() {
		finishWithResult(ExitDataObject())
	}

	override fun start(data: EntryDataObject) {
		requestBusinessDetails()
	}

	fun onBusinessNameChanged(businessNameInput: String) {
		// Equal text is ignored, so an unchanged value does not republish all nine fields. A
		// changed value is stored without an error, which clears any error shown on that field.
		if (data.name.text != businessNameInput) {
			data.name = InputWithLabelViewParams(businessNameInput)
			updateViews()
		}
	}

	fun onPhoneChanged(phone: String) {
		if (data.phone.text != phone) {
			data.phone = InputWithLabelViewParams(phone)
			updateViews()
		}
	}

	fun onSubdomainChanged(subdomain: String) {
		if (data.subdomain.text != subdomain) {
			data.subdomain = InputWithLabelViewParams(subdomain)
			updateViews()
		}
	}

	fun onDescriptionChanged(description: String) {
		if (data.description.text != description) {
			data.description = InputWithLabelViewParams(description)
			updateViews()
		}
	}

	fun onInstagramLinkChanged(instagramLink: String) {
		if (data.instagramLink.text != instagramLink) {
			data.instagramLink = InputWithLabelViewParams(instagramLink)
			updateViews()
		}
	}

	fun onFacebookLinkChanged(facebookLink: String) {
		if (data.facebookLink.text != facebookLink) {
			data.facebookLink = InputWithLabelViewParams(facebookLink)
			updateViews()
		}
	}

	fun onWebsiteChanged(website: String) {
		if (data.website.text != website) {
			data.website = InputWithLabelViewParams(website)
			updateViews()
		}
	}

	fun onEcommerceLinkChanged(eCommerceLink: String) {
		if (data.eCommerceLink.text != eCommerceLink) {
			data.eCommerceLink = InputWithLabelViewParams(eCommerceLink)
			updateViews()
		}
	}

	fun onSubdomainHintClicked() {
		navigateTo(
			HintDialogViewModel.EntryDataObject(
				title = resourcesResolver.getString(R.string.connectors_and_widgets_subdomain_title),
				content = resourcesResolver.getString(R.string.connectors_and_widgets_subdomain_hint),
			)
		)
	}

	/**
	 * Validates every field first, publishes the results, and calls the server only if the error
	 * list stays empty.
	 */
	fun onSaveClicked() {
		val viewsWithErrors = mutableListOf<ViewToScroll>()

		val nameText = data.name.text
		// Only null or "" fails this check, so text made only of spaces passes.
		if (nameText.isNullOrEmpty()) {
			data.name = InputWithLabelViewParams(
				text = data.name.text,
				error = resourcesResolver.getString(R.string.no_empty),
			)
			viewsWithErrors.add(ViewToScroll.NAME)
		}

		val phoneText = data.phone.text
		if (phoneText.isNullOrEmpty()) {
			data.phone = InputWithLabelViewParams(
				text = data.phone.text,
				error = resourcesResolver.getString(R.string.error_no_phone),
			)
			viewsWithErrors.add(ViewToScroll.PHONE)
		}

		// The link fields are rebuilt with their text alone, which removes an error left by a
		// previous server reply. They get no local check.
		data.instagramLink = InputWithLabelViewParams(text = data.instagramLink.text)

		data.facebookLink = InputWithLabelViewParams(text = data.facebookLink.text)

		data.website = handleUrlInputValidation(normalizeUrl(data.website.text), viewsWithErrors, ViewToScroll.WEBSITE)
		data.eCommerceLink =
			handleUrlInputValidation(normalizeUrl(data.eCommerceLink.text), viewsWithErrors, ViewToScroll.E_COMMERCE)

		//noinspection KotlinConstantConditions
		viewsWithErrors
			.minByOrNull { it.order }
			?.let { firstViewToScroll ->
				viewToScroll.postValue(Event(firstViewToScroll))
			}

		// Publishing comes before the check, so error messages show even when no request is sent.
		updateViews()
		if (viewsWithErrors.isEmpty()) {
			requestUpdateBusinessDetails()
		}
	}

	/**
	 * Adds `viewToScroll` to the shared error list when the URL fails, and returns the field's new
	 * params with an "invalid URL" error or with none.
	 */
	private fun handleUrlInputValidation(
		normalizedUrl: String?,
		viewsWithErrors: MutableList<ViewToScroll>,
		viewToScroll: ViewToScroll,
	): InputWithLabelViewParams {
		val isUrlValid = isUrlValid(normalizedUrl)
		if (!isUrlValid) {
			viewsWithErrors.add(viewToScroll)
		}
		return InputWithLabelViewParams(
			normalizedUrl,
			error = if (!isUrlValid) resourcesResolver.getString(R.string.invalid_url) else null,
		)
	}

	/**
	 * Loads details for the cached business id. On any error the screen closes at once instead of
	 * showing an empty form.
	 */
	private fun requestBusinessDetails() {
		resolve(
			getRequestEndpoint(BusinessDetailsRequest::class.java)
				.get(cachedValuesResolver.getBusinessId()),
			{ response ->
				updateData(
					utilsResolver.basicResponsesUtilsHandleObtainedBusiness(response)
				)
			}, onErrorResponse = {
				finishWithResult(ExitDataObject())
			}
		)
	}

	private fun requestUpdateBusinessDetails() {
		// The builder is seeded with the cached business details, then overwritten with the eight
		// editable fields, so values this form does not edit come from the cache.
		val businessDetailsParams =
			BusinessDetailsParams.Builder(cachedValuesResolver.getBusinessDetails(false))
				.name(data.name.text)
				.phone(data.phone.text)
				.subdomain(data.subdomain.text)
				.description(data.description.text)
				.instagramLink(data.instagramLink.text)
				.facebookLink(data.facebookLink.text)
				.website(data.website.text)
				.eCommerceLink(data.eCommerceLink.text)
				.build()

		// `showErrorToast = false` leaves error display to `onErrorResponse`: recognised field
		// errors appear inline, and anything else falls back to a toast.
		resolve(
			getRequestEndpoint(BusinessDetailsRequest::class.java)
				.put(
					cachedValuesResolver.getBusinessId(),
					businessDetailsParams,
				),
			{ response ->
				utilsResolver.basicResponsesUtilsHandleObtainedBusiness(response)

				showSuccessToast(resourcesResolver.getString(R.string.saved))

				finishWithResult(ExitDataObject().applyResultOk())
			},
			onErrorResponse = {
				if (!parseException(it.exception)) {
					showToastFromException(it)
				}
			},
			showErrorToast = false,
		)
	}

	/**
	 * A null result leaves `data` unchanged, but the views are still republished.
	 */
	private fun updateData(businessDetails: BusinessDetails?) {
		businessDetails?.let {
			data.name = InputWithLabelViewParams(businessDetails.name)
			data.phone = InputWithLabelViewParams(businessDetails.phone)
			data.email = InputWithLabelViewParams(businessDetails.ownerEmail)
			data.subdomain = InputWithLabelViewParams(businessDetails.subdomain)
			data.description = InputWithLabelViewParams(businessDetails.description)
			data.instagramLink = InputWithLabelViewParams(businessDetails.instagramLink)
			data.facebookLink = InputWithLabelViewParams(businessDetails.facebookLink)
			data.website = InputWithLabelViewParams(businessDetails.website)
			data.eCommerceLink = InputWithLabelViewParams(businessDetails.eCommerceLink)
		}

		updateViews()
	}

	/**
	 * `postValue` can be called from any thread. The values reach observers later on the main
	 * thread, and only the latest value posted before delivery is seen.
	 */
	private fun updateViews() {
		name.postValue(data.name)
		phone.postValue(data.phone)
		email.postValue(data.email)
		subdomain.postValue(data.subdomain)
		description.postValue(data.description)
		instagramLink.postValue(data.instagramLink)
		facebookLink.postValue(data.facebookLink)
		website.postValue(data.website)
		eCommerceLink.postValue(data.eCommerceLink)
	}

	/**
	 * Returns true only when at least one error names one of five known fields. Errors for
	 * description, website or e-commerce are not mapped, so a reply with only those returns false
	 * and a toast is shown. If one field appears twice, the last description wins.
	 */
	private fun parseException(exception: Exception): Boolean {
		// Any other exception type, or an empty error list, goes straight to the false branch
		// without touching the views.
		if (exception is RequestConnectionException && exception.errors.isNotEmpty()) {
			val viewsWithErrors = mutableListOf<ViewToScroll>()
			var resolved = false

			exception.errors.forEach { error ->

				if ("name" == error.field) {
					data.name = InputWithLabelViewParams(
						text = data.name.text,
						error = error.description,
					)
					viewsWithErrors.add(ViewToScroll.NAME)
					resolved = true
				}

				if ("phone" == error.field) {
					data.phone = InputWithLabelViewParams(
						text = data.phone.text,
						error = error.description,
					)
					viewsWithErrors.add(ViewToScroll.PHONE)
					resolved = true
				}

				if ("subdomain" == error.field) {
					data.subdomain = InputWithLabelViewParams(
						text = data.subdomain.text,
						error = error.description,
					)
					viewsWithErrors.add(ViewToScroll.SUBDOMAIN)
					resolved = true
				}

				if ("instagram_link" == error.field) {
					data.instagramLink = InputWithLabelViewParams(
						text = data.instagramLink.text,
						error = error.description,
					)
					viewsWithErrors.add(ViewToScroll.INSTAGRAM)
					resolved = true
				}

				if ("facebook_link" == error.field) {
					data.facebookLink = InputWithLabelViewParams(
						text = data.facebookLink.text,
						error = error.description,
					)
					viewsWithErrors.add(ViewToScroll.FACEBOOK)
					resolved = true
				}
			}

			//noinspection KotlinConstantConditions
			viewsWithErrors
				.minByOrNull { it.order }
				?.let { firstViewToScroll ->
					viewToScroll.postValue(Event(firstViewToScroll))
				}

			updateViews()

			// True means at least one error was placed on an input, so the caller skips the toast.
			return resolved
		}

		return false
	}

	private fun normalizeUrl(url: String?): String? {
		return if (!url.isNullOrEmpty() && shouldAddHttpsPrefix(url)) {
			"https://$url"
		} else {
			url
		}
	}

	private fun shouldAddHttpsPrefix(url: String): Boolean {
		return !url.startsWith("https://") && !url.startsWith("http://")
	}

	/**
	 * Null or empty counts as valid, so a blank URL field never blocks saving. Otherwise the text
	 * needs an http or https scheme and must pass `isWebUrlPattern`.
	 */
	private fun isUrlValid(url: String?): Boolean {
		return if (!url.isNullOrEmpty()) {
			(url.startsWith("http://") || url.startsWith("https://")) &&
					utilsResolver.isWebUrlPattern(url)
		} else {
			true
		}
	}

	/**
	 * Every field defaults to empty params, so the handlers can read `.text` before the first load
	 * finishes.
	 */
	class Data(
		var name: InputWithLabelViewParams = InputWithLabelViewParams(),
		var phone: InputWithLabelViewParams = InputWithLabelViewParams(),
		var email: InputWithLabelViewParams = InputWithLabelViewParams(),
		var subdomain: InputWithLabelViewParams = InputWithLabelViewParams(),
		var description: InputWithLabelViewParams = InputWithLabelViewParams(),
		var instagramLink: InputWithLabelViewParams = InputWithLabelViewParams(),
		var facebookLink: InputWithLabelViewParams = InputWithLabelViewParams(),
		var website: InputWithLabelViewParams = InputWithLabelViewParams(),
		var eCommerceLink: InputWithLabelViewParams = InputWithLabelViewParams(),
	)
}
