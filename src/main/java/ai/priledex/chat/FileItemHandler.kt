/*
 * Handles a tap on a file item: records activity on the fragment's chat view model, then launches
 * startFileDownloadCoroutine there with the item's file id.
 */
package ai.priledex.chat

import ai.priledex.obfs.carousel.GenericFileItem
import ai.priledex.obfs.fragment.launchInViewModel

internal class FileItemHandler(private val viewModel: ChatFragment) : (GenericFileItem) -> Unit {
    override fun invoke(item: GenericFileItem) {
        val chatViewModel = viewModel.viewModel.value
        val fileId = item.fileId
        chatViewModel.updateLastActivity()
        chatViewModel.launchInViewModel { startFileDownloadCoroutine(chatViewModel, fileId) }
    }
}
