/*
 * Backs the prevent-charges help screen, where each read-more button starts a file download keyed
 * by the cached business id and the chosen option. start loads nothing, and a back press finishes
 * the screen with an empty ExitDataObject.
 */
package net.quamera.business.mvvm.boost.help

import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.utils.DownloadUtils
import net.quamera.business.utils.NavigationUtils.ActivityStartParams
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject

class BoostPreventChargesViewModel : BaseViewModel<BoostPreventChargesViewModel.EntryDataObject>() {

    override fun backPressed() {
        finishWithResult(ExitDataObject())
    }

    /**
     * The download itself is handed to utilsResolver; this method only builds the BoostReadMore
     * descriptor from the business id and the option.
     */
    fun onReadMoreClicked(moreOption: ReadMoreOption) {
        utilsResolver.downloadUtilsDownloadFile(
            DownloadUtils.FileToDownload.BoostReadMore(
                businessId = cacheResolver.getBusinessId(),
                option = moreOption
            )
        )
    }

    override fun start(data: EntryDataObject) {
    }

    class EntryDataObject : BaseEntryDataObject(ActivityStartParams.BOOST_PREVENT_CHARGES)

    class ExitDataObject : BaseExitDataObject()

    /**
     * Each option carries a path string that travels inside the BoostReadMore descriptor.
     */
    enum class ReadMoreOption(val path: String) {
        WALK_IN("walkin"),
        SHARE("share"),
        INSTAGRAM("instagram"),
        FACEBOOK("facebook");
    }
}
