/*
 * Lets the user pick a gift card background from a server-fetched list and returns the choice to
 * the caller. start records whether the voucher is new, then requests the backgrounds. Each one
 * becomes a Compose state item with a thumbnail URL, a checkbox marking the current background,
 * and a click handler that finishes with it. A failed request or a back press finishes with no
 * background.
 */
package net.quamera.business.mvvm.giftcards

import androidx.annotation.DrawableRes
import androidx.compose.runtime.mutableStateListOf
import net.quamera.business.R
import net.quamera.business.lib.connection.request.business.giftcards.VoucherBackgroundImagesRequest
import net.quamera.business.lib.connection.response.business.giftcards.VoucherBackgroundImagesResponse
import net.quamera.business.lib.data.business.giftcards.VoucherBackground
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.utils.NavigationUtils
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.base.utils.ThumbnailsUtils

class GiftCardBackgroundSelectionViewModel : BaseViewModel<GiftCardBackgroundSelectionViewModel.EntryDataObject>() {
    /**
     * Per-row display data; onClick captures that row's background.
     */
    class BackgroundItemParams(val backgroundUrl: String, @DrawableRes val checkboxDrawableId: Int, val onClick: () -> Unit)

    class EntryDataObject(val currentBackgroundId: Int, val isNewVoucher: Boolean = false) :
        BaseEntryDataObject(NavigationUtils.ActivityStartParams.GIFT_CARD_BACKGROUND_SELECTION)

    class ExitDataObject(val selectedBackground: VoucherBackground? = null) : BaseExitDataObject()

    /**
     * Stays empty until the request succeeds, then gets one item per background.
     */
    val backgroundItemsParams = mutableStateListOf<BackgroundItemParams>()
    private var isNewVoucher = false

    override fun start(data: EntryDataObject) {
        // Must be set before reportEventIfNeeded runs, because reporting depends on it.
        isNewVoucher = data.isNewVoucher
        requestGiftCardBackgrounds(currentBackgroundId = data.currentBackgroundId)
        reportEventIfNeeded("view_opened")
    }

    private fun requestGiftCardBackgrounds(currentBackgroundId: Int) {
        resolve(request = getRequestEndpoint(VoucherBackgroundImagesRequest::class.java).get(
            businessId = cacheResolver.getBusinessId()
        ), onSuccess = { response: VoucherBackgroundImagesResponse ->
            response.voucherBackgroundImages?.let {
                // A null list adds nothing. Example: with currentBackgroundId 5 and backgrounds 3
                // and 5, the rows show off then on. A null thumbnail URL becomes an empty string.
                backgroundItemsParams.addAll(it.map { background ->
                    BackgroundItemParams(
                        backgroundUrl = ThumbnailsUtils.getThumbnailImageUrl(
                            background.backgroundImageUrl,
                            ThumbnailsUtils.ThumbnailType.IMAGE
                        ) ?: "",
                        checkboxDrawableId = if (background.id == currentBackgroundId) R.drawable.photo_checkbox_active_on
                            else R.drawable.photo_checkbox_active_off,
                        onClick = {
                            reportEventIfNeeded("proceed_clicked")
                            finishWithResult(ExitDataObject(background).applyResultOk())
                        }
                    )
                })
            }
        }, onError = {
            backPressed()
        })
    }

    /**
     * Also the request's error path; the result is an ExitDataObject with a null background and
     * without applyResultOk.
     */
    override fun backPressed() {
        reportEventIfNeeded("cancel_clicked")
        finishWithResult(ExitDataObject())
    }

    /**
     * Reports nothing unless isNewVoucher is set.
     */
    fun reportEventIfNeeded(eventAction: String) {
        if (isNewVoucher) {
            analyticsResolver.reportGiftCardAction(
                eventAction = eventAction,
                screenName = "gc_background"
            )
        }
    }
}
