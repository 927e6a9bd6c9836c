/*
 * Loads the business's amenity list, lets the user toggle entries locally, and saves the whole
 * list back. amenitiesToDisplay wraps the same list instance that gets mutated, and updateView
 * re-posts it so observers refresh. A failed load closes the screen, and a successful save shows a
 * toast and then closes the screen.
 */
package net.quamera.business.mvvm.amenities

import androidx.lifecycle.MutableLiveData
import net.quamera.business.R
import net.quamera.business.lib.connection.request.business.AmenitiesRequest
import net.quamera.business.lib.data.business.amenities.AmenitiesParams
import net.quamera.business.lib.data.business.amenities.Amenity
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.utils.NavigationUtils
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject

class AmenitiesViewModel : BaseViewModel<AmenitiesViewModel.EntryDataObject>() {
    private var amenities = ArrayList<Amenity>()
    /**
     * The LiveData holds the same ArrayList reference as amenities, so posting it again after a
     * mutation is what notifies observers; LiveData does not compare values.
     */
    val amenitiesToDisplay = MutableLiveData(amenities)

    override fun backPressed() {
        finishWithResult(ExitDataObject())
    }

    override fun start(data: EntryDataObject) {
        requestAmenities()
    }

    fun onAmenityChanged(key: String, checked: Boolean) {
        // Updates only the first amenity whose key matches; an unknown key changes nothing, but
        // the view is still re-posted.
        amenities.firstOrNull { key == it.key }?.value = checked
        updateView()
    }

    fun onSaveClicked() {
        requestSavingAmenities()
    }

    private fun requestAmenities() {
        resolve(
            request = getRequestEndpoint(AmenitiesRequest::class.java)
                .get(cacheResolver.getBusinessId()),
            onSuccess = {
                amenities.clear()
                amenities.addAll(it.amenities.orEmpty())
                updateView()
            },
            onFailure = {
                backPressed()
            }
        )
    }

    private fun requestSavingAmenities() {
        resolve(
            request = getRequestEndpoint(AmenitiesRequest::class.java).put(
                businessId = cacheResolver.getBusinessId(),
                amenitiesParams = AmenitiesParams(amenities)
            ),
            onSuccess = {
                showSuccessToast(resourcesResolver.getString(R.string.saved))
                backPressed()
            }
        )
    }

    private fun updateView() {
        amenitiesToDisplay.postValue(amenities)
    }

    class EntryDataObject : BaseEntryDataObject(NavigationUtils.ActivityStartParams.AMENITIES)

    class ExitDataObject : BaseExitDataObject()
}
