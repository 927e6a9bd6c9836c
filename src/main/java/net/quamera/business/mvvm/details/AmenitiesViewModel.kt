/*
 * Loads the business's amenities on start, lets the user toggle them one by one, and saves the
 * whole list back before closing. The private list and amenitiesToDisplay hold the same list
 * instance, so each change is made in place and then reposted to the view. Requests go through
 * resolve with an endpoint for AmenitiesRequest, keyed by the business id from cacheResolver.
 */
package net.quamera.business.mvvm.details

import androidx.lifecycle.MutableLiveData
import net.quamera.business.R
import net.quamera.business.lib.connection.request.business.AmenitiesRequest
import net.quamera.business.lib.connection.response.business.AmenitiesResponse
import net.quamera.business.lib.data.business.amenities.AmenitiesParams
import net.quamera.business.lib.data.business.amenities.Amenity
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.utils.NavigationUtils
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject

class AmenitiesViewModel : BaseViewModel<AmenitiesViewModel.EntryDataObject>() {

    // model
    private var amenities = ArrayList<Amenity>()

    // view model
    val amenitiesToDisplay = MutableLiveData(amenities)

    // region base functions

    override fun backPressed() {
        finishWithResult(ExitDataObject())
    }

    override fun start(data: AmenitiesViewModel.EntryDataObject) {
        requestAmenities()
    }

    // endregion

    // region public functions

    fun onAmenityChanged(key: String, checked: Boolean) {
        // An unknown key is ignored, and if keys repeat only the first match changes.
        amenities.firstOrNull { it.key == key }?.value = checked
        // The list was changed in place, so reposting the same instance is what tells observers to
        // redraw.
        updateView()
    }

    fun onSaveClicked() {
        requestSavingAmenities()
    }

    // endregion

    // region private functions

    private fun requestAmenities() {
        // If loading fails, the screen closes at once with an empty ExitDataObject.
        resolve(getRequestEndpoint(AmenitiesRequest::class.java).get(cacheResolver.getBusinessId()), { response: AmenitiesResponse ->
            amenities.clear()
            // A null amenities field in the response leaves the list empty rather than failing.
            amenities.addAll(response.amenities ?: emptyList())
            updateView()
        }, onError = {
            backPressed()
        })
    }

    private fun requestSavingAmenities() {
        // The full current list is sent, unchanged entries included; on success a toast is shown
        // and the screen closes.
        resolve(getRequestEndpoint(AmenitiesRequest::class.java).put(cacheResolver.getBusinessId(), AmenitiesParams(amenities)), {
            showSuccessToast(resourcesResolver.getString(R.string.saved))
            backPressed()
        })
    }

    private fun updateView() {
        // postValue lets this run from any thread; the value arrives on the main thread later.
        amenitiesToDisplay.postValue(amenities)
    }

    // endregion

    class EntryDataObject : BaseEntryDataObject(NavigationUtils.ActivityStartParams.AMENITIES)

    class ExitDataObject : BaseExitDataObject()
}
