package ai.priledex.chat

import ai.priledex.obfs.chat.toMimeTypeInfo

class BuildItemsLambda(fragment: ChatFragment) : () -> Unit {
    private val fragment: ChatFragment = fragment
    override fun invoke() {
        fragment.viewModel.value.updateLastActivity()
        // Each allowed file type yields its main MIME name plus all aliases; trySend never
        // suspends the caller.
        fragment.viewModel.value.navigationEvents.trySend(AttachmentPickerAction(fragment.viewModel.value.getFileUploadConfigurationUseCase.repository.configuration.allowedFileTypes.flatMap { fileType -> val mimeTypeInfo = fileType.toMimeTypeInfo()
        (listOf(mimeTypeInfo.mimeType) + mimeTypeInfo.alternativeMimeTypes).map { alias -> alias.rawValue } }))
    }
}
