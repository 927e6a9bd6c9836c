/*
 * Shows a venue with its contractors as a list of header, optional referral and contractor rows,
 * and opens profile, share, edit and referral screens from it. Startup stores the entry data and
 * fetches the venue; setListItems then loads business categories only when a placeholder image may
 * be needed, and then builds and posts the rows. Returning from the edit screen either reuses the
 * returned venue or fetches it again. Closing the screen reports whether any edit succeeded.
 */
package net.quamera.business.mvvm.venue

import androidx.lifecycle.MutableLiveData
import net.quamera.business.R
import net.quamera.business.lib.connection.request.business.CategoriesRequest
import net.quamera.business.lib.connection.request.business.venue.VenueRequest
import net.quamera.business.lib.data.BusinessStatus
import net.quamera.business.lib.data.business.referral.ReferralInvitedStatus
import net.quamera.business.lib.data.business.venue.RentingVenue
import net.quamera.business.lib.data.business.venue.VenueContractor
import net.quamera.business.lib.data.cust.Category
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.mvvm.referral.ReferralViewModel
import net.quamera.business.utils.AccessLevelUtils
import net.quamera.business.utils.BusinessCategoryUtils
import net.quamera.business.utils.BusinessUtils
import net.quamera.business.utils.DeeplinkUtils
import net.quamera.business.utils.NavigationUtils
import net.quamera.business.utils.referral.ReferralUtils
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.base.utils.StringUtils
import net.quamera.kmp.common.logic.navigation.CommonExitDataObject

class VenueContractorsViewModel : BaseViewModel<VenueContractorsViewModel.EntryDataObject>() {

    // VIEW STATE

    val listItems = MutableLiveData<List<ListItem>>()

    // VIEW EVENTS

    override fun backPressed() {
        closeView()
    }

    // LOGIC

    private var venueId: Int = 0
    /**
     * Lateinit, set only in start; requestBusinessCategoriesIfNeeded and setListItems read it, so
     * both must run after start.
     */
    private lateinit var contractors: List<VenueContractor>
    /**
     * Becomes true once an edit returns an OK result and never resets; closeView passes it as the
     * exit result.
     */
    private var venueEdited: Boolean = false
    /**
     * Null until the first venue request succeeds. The header row then shows null name and
     * address, and the edit button does nothing.
     */
    private var venue: RentingVenue? = null
    /**
     * Null means not yet loaded. requestBusinessCategoriesIfNeeded fetches it lazily and only when
     * some photo is missing.
     */
    private var businessCategories: List<Category>? = null

    override fun start(data: EntryDataObject) {
        venueId = data.venueId
        contractors = data.contractors
        businessCategories = data.businessCategories
        // With closeOnError set to true, a failed first load closes the screen instead of leaving
        // an empty list.
        requestVenueAndSetListItems(closeOnError = true)
    }

    /**
     * Only results from the edit screen are handled; any other exit object is ignored.
     */
    override fun beBackWithData(data: CommonExitDataObject) {
        when (data) {
            is VenueEditViewModel.ExitDataObject -> {
                if (data.isResultOk()) {
                    venueEdited = true
                    // When the edit screen returns no venue, it is fetched again; otherwise the
                    // returned one is shown directly without a request.
                    if (data.rentingVenue == null) {
                        requestVenueAndSetListItems()
                    } else {
                        venue = data.rentingVenue
                        setListItems()
                    }
                }
            }
        }
    }

    fun previewVenueButtonClicked() {
        utilsResolver.deepLinkUtilsOpenBusinessProfile(venueId)
    }

    fun shareVenueButtonClicked() {
        // Shares the profile link built from the cached config and venueId as plain text.
        utilsResolver.shareUtilsShareText(
            DeeplinkUtils.getBusinessProfileLink(
                cacheResolver.getConfig(),
                venueId,
            )
        )
    }

    fun editVenueButtonClicked() {
        if (isEditAvailable()) {
            // A local copy lets the null check smart-cast the mutable property before navigating.
            val venue = venue
            if (venue != null) {
                navigateTo(VenueEditViewModel.EntryDataObject(venue))
            }
        }
    }

    fun referralItemClicked() {
        navigateTo(ReferralViewModel.EntryDataObject())
    }

    fun itemButtonClicked(contractorData: ContractorData) {
        utilsResolver.deepLinkUtilsOpenBusinessProfile(contractorData.businessId)
    }

    /**
     * Finishes with a result that is OK only if an edit succeeded during this screen's lifetime.
     */
    fun closeView() {
        finishWithResult(
            ExitDataObject().applyResult(venueEdited)
        )
    }

    private fun isEditAvailable(): Boolean {
        // Both conditions are required: if business details are not cached the status check fails,
        // so editing is unavailable.
        return cacheResolver.getBusinessDetails()?.status == BusinessStatus.PAID &&
            AccessLevelUtils.Feature.BUSINESS_DETAILS.isAccessible(cacheResolver)
    }

    // REQUESTS

    private fun requestVenueAndSetListItems(
        closeOnError: Boolean = false,
    ) {
        // The venue is requested by the cached business id, and the list is rebuilt from the
        // response. Without closeOnError a failure is silent and the current rows stay.
        resolve(
            getRequestEndpoint(VenueRequest::class.java).get(cacheResolver.getBusinessId()),
            onSuccess = {
                venue = it.rentingVenue
                setListItems(closeOnError = closeOnError)
            },
            onError = {
                if (closeOnError) {
                    closeView()
                }
            }
        )
    }

    /**
     * Runs the callback immediately when categories are already known or no placeholder is needed.
     * Otherwise it runs it after the categories load. On a failed load the callback never runs, so
     * the list is not rebuilt.
     */
    private fun requestBusinessCategoriesIfNeeded(
        closeOnError: Boolean,
        callback: () -> Unit,
    ) {
        if (businessCategories == null) {
            // A null venue or an empty cover counts as missing, which forces the category request.
            val venuePhotosExist = venue?.coverPhoto.isNullOrEmpty().not()
            // True when no contractor has a null or empty photo; an empty contractor list also
            // gives true.
            val contractorPhotosExist = contractors.firstOrNull { contractor ->
                contractor.photo.isNullOrEmpty()
            } == null
            if (venuePhotosExist && contractorPhotosExist) {
                callback()
                return
            }

            resolve(
                getRequestEndpoint(CategoriesRequest::class.java).getForBusiness(
                    cacheResolver.getBusinessId(),
                    1,
                    1000,
                ),
                onSuccess = {
                    businessCategories = it.categories
                    callback()
                },
                onError = {
                    if (closeOnError) {
                        closeView()
                    }
                }
            )
        } else {
            callback()
        }
    }

    /**
     * Returns the image to show and its alpha. A real photo is fully opaque. With no photo and no
     * category, it returns null at full alpha. With no photo but a category, it returns the
     * category cover or placeholder dimmed to 0.4. For example, photo "" and category 7 gives the
     * category-7 image at 0.4.
     */
    private fun getPhotoAndAlphaPair(
        photoUrl: String?,
        primaryCategoryId: Int?,
    ): Pair<String?, Float> {
        // found photo
        if (photoUrl.isNullOrEmpty().not()) {
            return photoUrl to 1f
        }
        // no photo or category
        if (primaryCategoryId == null) {
            return null to 1f
        }
        // no photo - show category placeholder
        return BusinessCategoryUtils.getCoverOrPlaceholderForCategory(
            primaryCategoryId,
            businessCategories,
        ) to 0.4f
    }

    /**
     * Row order is fixed: the header first, then the referral row if shown, then one row per
     * contractor in the order received.
     */
    private fun setListItems(
        closeOnError: Boolean = false,
    ) {
        requestBusinessCategoriesIfNeeded(
            closeOnError = closeOnError,
            callback = {
                val config = cacheResolver.getConfig()

                val items = mutableListOf<ListItem>()

                val (venuePhotoUrl, venueAlpha) = venue.let {
                    getPhotoAndAlphaPair(
                        photoUrl = it?.coverPhoto,
                        primaryCategoryId = it?.primaryCategoryId
                    )
                }
                items.add(
                    ListItem.HeaderItem(
                        venueData = VenueData(
                            nameText = venue?.name,
                            addressText = BusinessUtils.getAddressFormatted(
                                venue?.location,
                                true,
                                true,
                                cacheResolver,
                            ),
                            photoUrl = venuePhotoUrl,
                            photoAlpha = venueAlpha,
                            editVisible = isEditAvailable(),
                        )
                    )
                )

                if (utilsResolver.referralUtilsGetType() == ReferralUtils.Type.QUAMERA) {
                    // The reward defaults to 0.0 when business details or the reward are missing,
                    // and is formatted into the referral string.
                    val businessDetails = cacheResolver.getBusinessDetails()
                    val ref = resourcesResolver.getString(R.string.umbrella_referral)
                    val formattedValue = StringUtils.formatSafe(
                        ref,
                        ReferralUtils.formatReward(
                            businessDetails?.referrerReward ?: 0.0,
                            true,
                            config,
                        )
                    )
                    items.add(ListItem.ReferralItem(text = formattedValue))
                }

                items.addAll(
                    contractors.map {
                        // Marks the signed-in business's own row, which changes the category text
                        // and button label.
                        val isMe = it.id == cacheResolver.getBusinessId()

                        val (photoFromContractor, alpha) = getPhotoAndAlphaPair(
                            photoUrl = it.photo,
                            primaryCategoryId = it.primaryCategory?.id
                        )
                        // A contractor with a null id gets businessId 0, which the profile button
                        // then opens.
                        ListItem.ContractorItem(
                            contractorData = ContractorData(
                                businessId = it.id ?: 0,
                                nameText = it.name,
                                categoryText = if (isMe) {
                                    resourcesResolver.getString(R.string.you)
                                } else {
                                    it.primaryCategory?.name
                                },
                                photoUrl = photoFromContractor,
                                photoAlpha = alpha,
                                buttonState = when (it.referralInvitedStatus) {
                                    // No referral status means a normal enabled profile button,
                                    // labelled for the own profile or another profile.
                                    null -> ContractorButtonState.Button(
                                        buttonText = if (isMe) {
                                            resourcesResolver.getString(R.string.see_your_profile)
                                        } else {
                                            resourcesResolver.getString(R.string.see_profile)
                                        },
                                        enabled = true
                                    )

                                    // Any pending referral stage shows a disabled "invited"
                                    // button.
                                    ReferralInvitedStatus.INVITED,
                                    ReferralInvitedStatus.CURRENTLY_ON_TRIAL,
                                    ReferralInvitedStatus.PENDING_REWARD -> ContractorButtonState.Button(
                                        buttonText = resourcesResolver.getString(R.string.invited),
                                        enabled = false
                                    )

                                    // The exhaustive when requires every referral status to be
                                    // mapped.
                                    ReferralInvitedStatus.REWARDED -> ContractorButtonState.Rewarded
                                }
                            )
                        )
                    }
                )

                listItems.postValue(items)
            }
        )
    }

    // ENTRY DATA OBJECT

    class EntryDataObject(
        val venueId: Int,
        val contractors: List<VenueContractor>,
        val businessCategories: List<Category>?,
    ) : BaseEntryDataObject(NavigationUtils.ActivityStartParams.VENUE_CONTRACTORS)

    // EXIT DATA OBJECT

    class ExitDataObject : BaseExitDataObject()

    // LIST ITEM

    data class VenueData(
        val nameText: String?,
        val addressText: String?,
        val photoUrl: String?,
        val photoAlpha: Float,
        val editVisible: Boolean,
    )

    /**
     * Row model for one contractor; businessId is what itemButtonClicked passes to the profile
     * deep link.
     */
    data class ContractorData(
        val businessId: Int,
        val nameText: String?,
        val categoryText: String?,
        val photoUrl: String?,
        val photoAlpha: Float,
        val buttonState: ContractorButtonState,
    )

    /**
     * The closed set of row kinds the list can show; each subclass carries only the data its row
     * renders.
     */
    sealed class ListItem {

        class HeaderItem(val venueData: VenueData) : ListItem()

        class ContractorItem(val contractorData: ContractorData) : ListItem()

        class ReferralItem(val text: String) : ListItem()

    }

    /**
     * A contractor row shows either a labelled button, which may be disabled, or the rewarded
     * state with no label.
     */
    sealed class ContractorButtonState {

        data class Button(
            val buttonText: String,
            val enabled: Boolean
        ) : ContractorButtonState()

        data object Rewarded : ContractorButtonState()

    }
}
