/*
 * Shows a paged list of businesses as radio options and returns the one the user picks. start()
 * records the request and loads page 1; each successful response updates the total count, adds to
 * the request's data list and posts the rebuilt option list. endOfListReached() loads further
 * pages until the loaded count reaches that total. optionPicked() looks up the business at the
 * same index in that data list, so the option order and the data order must stay the same.
 */
package net.quamera.business.mvvm.dialogs

import androidx.lifecycle.MutableLiveData

import net.quamera.business.R
import net.quamera.business.data.RadioButtonDialogOption
import net.quamera.business.lib.connection.request.business.BusinessesRequest
import net.quamera.business.lib.connection.response.business.BusinessesResponse
import net.quamera.business.lib.data.Business
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.utils.BusinessUtils
import net.quamera.business.utils.NavigationUtils
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject

class RadioButtonPickViewModel : BaseViewModel<RadioButtonPickViewModel.EntryDataObject>() {

    /**
     * This is a Serializable base so the picked value can travel in the exit object;
     * BusinessResultData is the only subtype here, and it wraps the Business chosen in
     * optionPicked.
     */
    abstract class ResultData : java.io.Serializable
    class BusinessResultData(val business: Business) : ResultData()

    class EntryDataObject(
            val requestFor: RadioButtonPickDialogRequest<*>,
    ) : BaseEntryDataObject(NavigationUtils.ActivityStartParams.RADIO_BUTTON_PICK)

    class ExitDataObject(val result: ResultData? = null) : BaseExitDataObject()

    /**
     * headerTitle is a string resource id resolved in start(); data collects every loaded page and
     * is indexed by list position.
     */
    sealed class RadioButtonPickDialogRequest<T : java.io.Serializable>(
        val headerTitle: Int,
        val data: MutableList<T> = mutableListOf()
    ) : java.io.Serializable {

        class RequestStaffBusiness : RadioButtonPickDialogRequest<Business>(R.string.menu_profile_business)

    }

    /**
     * This holds the total count reported by the last response, which endOfListReached compares
     * with the number of items already loaded.
     */
    private var dataCount = 0
    /**
     * This stops overlapping page loads; endOfListReached sets it and a successful response clears
     * it.
     */
    private var requestInProgress: Boolean = false
    private lateinit var requestFor: RadioButtonPickDialogRequest<*>

    // UI
    var headerTitle = MutableLiveData<String>()
    var options = MutableLiveData<List<RadioButtonDialogOption>>()

    override fun backPressed() {
        // Back finishes without applyResultOk and with a null result, so the caller gets no
        // selection.
        finishWithResult(ExitDataObject())
    }

    override fun start(data: EntryDataObject) {
        requestFor = data.requestFor

        when (data.requestFor) {
            is RadioButtonPickDialogRequest.RequestStaffBusiness -> {
                // The first page shows the progress dialog; later pages pass false.
                requestStaffBusinesses(1, true)
                headerTitle.postValue(resourcesResolver.getString(data.requestFor.headerTitle))
            }
        }
    }

    //
    // Clicked handlers
    //

    fun optionPicked(position: Int) {
        // The position is used directly as an index into the accumulated data, which matches the
        // order of the posted options.
        when (requestFor) {
            is RadioButtonPickDialogRequest.RequestStaffBusiness -> {
                finishWithResult(
                    ExitDataObject(
                        BusinessResultData(
                            (requestFor.data[position] as Business)
                        )
                    ).applyResultOk()
                )
            }
        }
    }

    fun endOfListReached() {
        when (requestFor) {
            is RadioButtonPickDialogRequest.RequestStaffBusiness -> {
                if (!requestInProgress) {
                    // For example, with 40 of 55 businesses loaded, 40 / 20 + 1 requests page 3;
                    // with 55 of 55 nothing is requested.
                    if ((requestFor.data.size < dataCount)) {
                        requestInProgress = true
                        // Pages hold 20 items, so the next page follows the ones already loaded
                        requestStaffBusinesses(requestFor.data.size / 20 + 1, false)
                    }
                }
            }
        }
    }

    //
    // Download methods
    //

    private fun requestStaffBusinesses(nextPage: Int, showProgress: Boolean) {
        showProgressDialog.postValue(showProgress)
        // If the request fails, a toast is shown and backPressed closes the dialog with an empty
        // result.
        resolve(
            getRequestEndpoint(BusinessesRequest::class.java).get(nextPage, 20, null),

            { response: BusinessesResponse ->

                dataCount = response.businessesCount
                requestInProgress = false
                // Page 1 replaces the list instead of appending to it, so a fresh load does not
                // add the same businesses twice.
                if (nextPage == 1) {
                    requestFor.data.clear()
                }

                (requestFor as RadioButtonPickDialogRequest.RequestStaffBusiness).data.addAll(
                    response.businesses ?: emptyList()
                )

                // The whole accumulated list is posted each time, and an option is checked when
                // its id equals the cached current business id.
                options.postValue((requestFor as RadioButtonPickDialogRequest.RequestStaffBusiness).data.map {
                    RadioButtonDialogOption(
                        text = it.name ?: "",
                        description = BusinessUtils.getAddressFormatted(
                            location = it.location,
                            withAddress2 = true,
                            multiline = true,
                            cacheResolver = cacheResolver
                        ).toString(),
                        checked = it.id == cacheResolver.getBusinessId()
                    )

                }.toMutableList())
            },

            onError = {
                showToastFromException(it)
                backPressed()
            }
        )
    }

}
