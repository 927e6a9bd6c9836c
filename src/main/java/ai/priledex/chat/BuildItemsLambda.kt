/*
 * Records user activity, then asks the view model to open the attachment picker with every MIME
 * type string that the upload configuration allows.
 */
package ai.priledex.chat

import ai.priledex.obfs.chat.toMimeTypeInfo

internal class BuildItemsLambda(fragment: ChatFragment) : () -> Unit {
    private val fragment: ChatFragment = fragment
    override fun invoke() {
        fragment.viewModel.value.updateLastActivity()
        // Each allowed file type adds its main MIME type followed by its alternatives. flatMap
        // joins them into one list without removing repeats.
        fragment.viewModel.value.navigationEvents.trySend(AttachmentPicker(ArrayList(fragment.viewModel.value.getFileUploadConfigurationUseCase.fileUploadConfigurationRepository.configuration.allowedFileTypes.flatMap { fileType -> val mimeTypeInfo = fileType.toMimeTypeInfo()
        (listOf(mimeTypeInfo.mimeType) + mimeTypeInfo.alternativeMimeTypes).map { alias -> alias.rawValue } })))
    }
}
