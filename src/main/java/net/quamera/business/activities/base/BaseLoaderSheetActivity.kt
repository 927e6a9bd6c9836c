package net.quamera.business.activities.base

import androidx.compose.runtime.Composable
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import net.quamera.business.mvvm.base.BaseLoaderSheetViewModel
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.ui.dialogs.LoaderSheet

/**
 * This class is intended to use when creating screen with loading sheet.
 */
abstract class BaseLoaderSheetActivity<T : BaseLoaderSheetViewModel<out BaseEntryDataObject>> : BaseComposeViewModelActivity<T>() {

    /** Optional override for result content shown inside the loader sheet. **/
    @Composable
    open fun CustomResultContent(viewModel: T) {}

    /**
     * Final, so subclasses change the sheet only through CustomResultContent.
     */
    @Composable
    final override fun MainContent(viewModel: T) {
        // Nothing is drawn while params is null; collection pauses with the lifecycle.
        viewModel.params.collectAsStateWithLifecycle().value?.let {
            LoaderSheet(
                params = it
            ) {
                CustomResultContent(viewModel)
            }
        }
    }
}
