/*
 * Runs a screen that edits a renting venue's name, cover photo and location, then saves them to
 * the server. On start it takes the venue from the entry data or fetches it for the cached
 * business id, then fills the LiveData fields the view observes. Photo, address and map actions
 * open other screens or dialogs, and their results come back through beBackWithData or
 * legacyBeBackWithData to update the photo state or location. Saving asks for confirmation first.
 * It then chains the cover-photo delete and upload calls before the venue PUT, and finishes with
 * the venue the server returns.
 */
package net.quamera.business.mvvm.venue

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import net.quamera.business.R
import net.quamera.business.activities.address.AddressActivity
import net.quamera.business.data.ImageCropMode
import net.quamera.business.lib.connection.request.business.venue.VenueRequest
import net.quamera.business.lib.data.Location
import net.quamera.business.lib.data.business.venue.RentingVenue
import net.quamera.business.lib.data.business.venue.VenueParams
import net.quamera.business.lib.utils.ImageUploadUtils
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.mvvm.base.data.ChooseOptionDialogParams
import net.quamera.business.mvvm.base.resolvers.LegacyResultResolver
import net.quamera.business.mvvm.dialogs.ConfirmDialogViewModel
import net.quamera.business.utils.BusinessUtils
import net.quamera.business.utils.ImageCaptureUtils
import net.quamera.business.utils.NavigationUtils
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.base.utils.StringUtils
import net.quamera.common.base.utils.mvvm.Event
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.utils.CircleModalIconParams
import net.quamera.kmp.common.logic.navigation.CommonExitDataObject

class VenueEditViewModel : BaseViewModel<VenueEditViewModel.EntryDataObject>() {

    /**
     * When rentingVenue is null, start fetches the venue from the server instead.
     */
    class EntryDataObject(val rentingVenue: RentingVenue? = null) :
        BaseEntryDataObject(NavigationUtils.ActivityStartParams.VENUE_EDIT)

    /**
     * Carries null on back press or failed load, and the server's venue, marked ok, after a save.
     */
    class ExitDataObject(val rentingVenue: RentingVenue? = null) : BaseExitDataObject()

    /**
     * In Photo, photoUrl holds a newly captured image still to be uploaded and originalPhotoUrl
     * holds the cover photo loaded with the venue; saving treats an empty photoUrl as "cover
     * unchanged".
     */
    sealed class PhotoState {
        object NoPhoto : PhotoState()
        data class Photo(val photoUrl: String?, val originalPhotoUrl: String?) : PhotoState()
    }

    // region VARIABLES

    val lastUpdatedText = MutableLiveData<String?>()
    val nameText = MutableLiveData<String>()
    val photoState = MutableLiveData<PhotoState>()
    val addressText = MutableLiveData<String>()
    /**
     * Set only by nameTextChanged, so it stays null, which saveClicked treats as disabled, until a
     * non-empty name arrives.
     */
    val saveButtonEnabled = MutableLiveData<Boolean>()

    /**
     * Stays null until start sets it; addressClicked and mapLocationCLicked do nothing while it is
     * null.
     */
    private var location: Location? = null
    /**
     * Records whether the loaded venue had a cover photo; saveVenueDetails uses it to decide
     * whether the server copy must be deleted first.
     */
    private var hadPhoto = false

    // endregion VARIABLES

    // region PUBLIC

    override fun legacyBeBackWithData(
        requestCode: Int, resultCode: Int, result: Any?,
        legacyResultResolver: LegacyResultResolver
    ) {
        // Request codes other than these two are ignored.
        when (requestCode) {
            REQUEST_PHOTO_OPTIONS -> handleOptionDialogResult(resultCode)
            REQUEST_BUSINESS_LOCATION_MAP -> handleBusinessLocationMapResult(
                resultCode, result, legacyResultResolver
            )
        }
    }

    override fun beBackWithData(data: CommonExitDataObject) {
        super.beBackWithData(data)
        when (data) {
            is AddressActivity.ExitDataObject -> handleAddressResult(data)
        }
    }

    override fun backPressed() {
        finishWithResult(ExitDataObject(null))
    }

    /**
     * The callback runs once, either at once with the entry venue or after a successful fetch. If
     * the loaded name is empty, nameTextChanged sees "" == "" and returns early, so the save
     * button stays unset.
     */
    override fun start(data: EntryDataObject) {
        requestVenueIfNeeded(data) { venue ->
            with(venue) {
                lastUpdatedText.postValue(getLastUpdatedText(this))
                hadPhoto = !coverPhoto.isNullOrEmpty()
                setPhotoState(photoUrl = null, originalPhotoUrl = coverPhoto)
                nameTextChanged(name)
                setLocation(location)
            }
        }
    }

    fun nameTextChanged(text: String?) {
        val newText = text.orEmpty()

        // prevent from setting if there is no change
        val oldText = nameText.value.orEmpty()
        // Compares against the last applied value. postValue applies later on the main thread, so
        // a call made before that still sees the older value.
        if (newText == oldText) return

        nameText.postValue(newText)
        saveButtonEnabled.postValue(newText.isNotEmpty())
    }

    /**
     * With a photo present, the view goes through editPhotoClicked and its upload/delete options
     * instead.
     */
    fun addPhotoClicked() {
        if (photoState.value is PhotoState.NoPhoto) {
            captureAndSetNewPhoto()
        }
    }

    fun editPhotoClicked() {
        if (photoState.value is PhotoState.Photo) {
            goToChooseOptionDialogEvent.postValue(
                Event(
                    ChooseOptionDialogParams(
                        listOf(
                            ChooseOptionDialogParams.Option(
                                resourcesResolver.getString(R.string.cover_photo_upload),
                                R.style.MainActionButton
                            ),
                            ChooseOptionDialogParams.Option(
                                resourcesResolver.getString(R.string.cover_photo_delete),
                                R.style.SecondActionButtonRed
                            )
                        )
                    )
                )
            )
        }
    }

    fun addressClicked() {
        location?.let {
            // The current location is passed in both location slots. The edited address returns as
            // AddressActivity.ExitDataObject through beBackWithData.
            navigateTo(AddressActivity.EntryDataObject(it, it, false, false, AddressActivity.State.VENUE))
        }
    }

    fun mapLocationCLicked() {
        location?.let { goToBusinessLocationMapForVenueEvent.postValue(Event(it)) }
    }

    fun saveClicked() {
        // Nothing is sent until the user confirms; the confirm button starts saveVenueDetails and
        // cancel only closes the dialog.
        if (saveButtonEnabled.value == true) {
            navigateTo(
                ConfirmDialogViewModel.EntryDataObject(
                    icon = CircleModalIconParams(
                        content = CircleModalIconParams.Content.Icon(R.drawable.control_warning_large),
                        type = CircleModalIconParams.Type.Warning
                    ),
                    header = getString(R.string.are_you_sure),
                    paragraph = getString(R.string.umbrella_venue_edit_question),
                    firstButton = ConfirmDialogViewModel.ButtonData(
                        text = getString(R.string.umbrella_venue_edit_confirm),
                        onClick = {
                            saveVenueDetails()
                        }
                    ),
                    secondButton = ConfirmDialogViewModel.ButtonData(
                        text = getString(R.string.cancel),
                        type = ActionButtonParams.Type.Secondary(
                            secondaryColor = ActionButtonParams.SecondaryColor.White
                        ),
                        onClick = {}
                    )
                )
            )
        }
    }
    // endregion PUBLIC

    // region PRIVATE

    private fun requestVenueIfNeeded(
        data: EntryDataObject,
        callback: (RentingVenue) -> Unit
    ) {
        // A successful fetch whose response has no rentingVenue skips the callback, leaving the
        // fields unfilled; a failed fetch closes the screen with a null venue.
        data.rentingVenue?.let { foundVenue ->
            callback.invoke(foundVenue)
        } ?: run {
            resolve(
                request = getRequestEndpoint(VenueRequest::class.java)
                    .get(cacheResolver.getBusinessId()),
                onSuccess = {
                    it.rentingVenue?.run(callback)
                },
                onFailure = {
                    finishWithResult(ExitDataObject(null))
                }
            )
        }
    }

    /**
     * No onFailure is given, so a failed delete never calls the callback and the save chain stops
     * there.
     */
    private fun requestDeleteVenueCoverPhoto(callback: () -> Unit) {
        resolve(
            request = getRequestEndpoint(VenueRequest::class.java)
                .deleteCoverPhoto(cacheResolver.getBusinessId()),
            onSuccess = {
                callback()
            }
        )
    }

    /**
     * Like the delete call, the callback runs only on success; the image part is built from the
     * local image URL.
     */
    private fun requestPostVenueCoverPhoto(imageUrl: String, callback: () -> Unit) {
        resolve(
            request = getRequestEndpoint(VenueRequest::class.java)
                .postCoverPhoto(
                    cacheResolver.getBusinessId(),
                    imagePart = ImageUploadUtils.getImagePart(imageUrl),
                ),
            onSuccess = {
                callback()
            }
        )
    }

    /**
     * The callback may get a null venue if the response carries none.
     */
    private fun requestPutVenue(venueParams: VenueParams, callback: (RentingVenue?) -> Unit) {
        resolve(
            request = getRequestEndpoint(VenueRequest::class.java)
                .put(
                    cacheResolver.getBusinessId(),
                    venueParams
                ),
            onSuccess = {
                callback.invoke(it.rentingVenue)
            }
        )
    }

    /**
     * Falls back to the generic "address" label when formatting yields null or an empty string.
     */
    private fun setLocation(location: Location?) {
        this.location = location
        addressText.postValue(
            BusinessUtils.getAddressFormatted(
                location,
                true,
                true,
                cacheResolver
            )?.takeUnless { it.isEmpty() } ?: resourcesResolver.getString(R.string.address)
        )
    }

    /**
     * NoPhoto only when both URLs are null or empty; for example (null, "a.jpg") gives Photo(null,
     * "a.jpg"), while (null, null) gives NoPhoto.
     */
    private fun setPhotoState(photoUrl: String?, originalPhotoUrl: String? = null) =
        photoState.postValue(
            if (photoUrl.isNullOrEmpty() && originalPhotoUrl.isNullOrEmpty())
                PhotoState.NoPhoto
            else
                PhotoState.Photo(photoUrl, originalPhotoUrl)
        )

    /**
     * Returns null when the venue has no lastUpdated. Otherwise the template gets "contractor ·
     * date" when both parts are present, whichever one is non-empty, or "" when neither is.
     */
    private fun getLastUpdatedText(rentingVenue: RentingVenue): String? =
        rentingVenue.lastUpdated?.run {
            val contractorText = contractorName.orEmpty()
            val dateText = localizationHelperResolver.formatMediumDate(updatedAsDate)
            val template = resourcesResolver.getString(R.string.umbrella_venue_updated_template)
            val valueInTemplate = when {
                contractorText.isNotEmpty() && dateText.isNotEmpty() -> {
                    StringUtils.format2Values(
                        contractorText,
                        dateText,
                        StringUtils.Format2Values.DOT_WITH_SPACES
                    )
                }

                contractorText.isNotEmpty() -> {
                    contractorText
                }

                dateText.isNotEmpty() -> {
                    dateText
                }

                else -> {
                    ""
                }
            }

            StringUtils.formatSafe(template, valueInTemplate)
        }

    /**
     * A captured image becomes photoUrl with originalPhotoUrl null, so saving treats it as a new
     * upload.
     */
    private fun captureAndSetNewPhoto() {
        utilsResolver.startImageCaptureActivity(
            type = ImageCaptureUtils.Type.Single(onImageReady = { photoUri ->
                setPhotoState(photoUri)
            }),
            imageCropMode = ImageCropMode.MODE_3_2,
        )
    }

    /**
     * Sends the current name and location. On success it shows a toast and finishes with the
     * returned venue, marked as an ok result.
     */
    private fun proceedWithVenueSaving() {
        requestPutVenue(
            venueParams = VenueParams(nameText.value, location),
            callback = { venue ->
                showSuccessToast(resourcesResolver.getString(R.string.saved))
                finishWithResult(ExitDataObject(venue).applyResultOk())
            }
        )
    }

    // Legacy part

    private fun handleOptionDialogResult(resultCode: Int) {
        when (resultCode) {
            RESULT_OPTION_UPLOAD_PHOTO -> captureAndSetNewPhoto()
            // Only clears the local state; the server copy is deleted later by saveVenueDetails,
            // and only if hadPhoto is set.
            RESULT_OPTION_DELETE_PHOTO -> setPhotoState(photoUrl = null)
            else -> {
                // Do nothing
            }
        }
    }

    private fun handleAddressResult(data: AddressActivity.ExitDataObject) {
        if (data.isResultOk()) {
            // A result that is not ok, or one with no location, leaves the current location
            // unchanged.
            data.location?.let { setLocation(it) } // If not ok, do nothing
        }
    }

    private fun handleBusinessLocationMapResult(
        resultCode: Int, result: Any?, legacyResultResolver: LegacyResultResolver
    ) {
        when (resultCode) {
            // Activity.RESULT_OK is -1, so this also accepts the custom code 1. The location is
            // read as a serializable under KEY_LOCATION, and a missing value is ignored.
            Activity.RESULT_OK, RESULT_ADDRESS_MODIFIED ->
                (legacyResultResolver.getSerializable(result, KEY_LOCATION) as Location?)?.let { location ->
                    setLocation(location)
                }

            else -> {
                // Do nothing
            }
        }
    }

    private fun saveVenueDetails() {
        // Four outcomes. An unchanged photo only saves the venue. A new photo with hadPhoto
        // deletes, uploads, then saves, and without hadPhoto uploads, then saves. A removed photo
        // deletes only if hadPhoto, then saves. A null photoState does nothing.
        photoState.value?.let { photoState ->
            when (photoState) {
                is PhotoState.Photo -> {
                    if (photoState.photoUrl.isNullOrEmpty()) {
                        // Cover photo unchanged
                        proceedWithVenueSaving()
                    } else {
                        // The old cover is deleted before the new one is posted, and each step
                        // starts only after the previous one succeeds.
                        if (hadPhoto) {
                            requestDeleteVenueCoverPhoto {
                                requestPostVenueCoverPhoto(photoState.photoUrl) {
                                    proceedWithVenueSaving()
                                }
                            }
                        } else {
                            requestPostVenueCoverPhoto(photoState.photoUrl) {
                                proceedWithVenueSaving()
                            }
                        }
                    }
                }
                PhotoState.NoPhoto -> {
                    if (hadPhoto) {
                        requestDeleteVenueCoverPhoto {
                            proceedWithVenueSaving()
                        }
                    } else {
                        proceedWithVenueSaving()
                    }
                }
            }
        }
    }

    // endregion PRIVATE

    companion object {
        /**
         * RESULT_OPTION_UPLOAD_PHOTO and RESULT_ADDRESS_MODIFIED share the value 1 without
         * clashing, because each is checked only under its own request code.
         */
        private const val REQUEST_PHOTO_OPTIONS = 161
        private const val REQUEST_BUSINESS_LOCATION_MAP = 96
        private const val RESULT_OPTION_UPLOAD_PHOTO = 1
        private const val RESULT_OPTION_DELETE_PHOTO = 2
        private const val RESULT_ADDRESS_MODIFIED = 1
        private const val KEY_LOCATION = "location"
    }
}
