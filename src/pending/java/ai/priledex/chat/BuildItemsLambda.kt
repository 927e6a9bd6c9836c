package ai.priledex.chat

import ai.priledex.obfs.model.toMimeTypeInfo

class BuildItemsLambda(fragment: ChatFragment) : () -> Unit {
    private val fragment: ChatFragment = fragment
    override fun invoke() {
        fragment.viewModel.value.updateLastActivity()
        // Each allowed file type yields its main MIME name plus all aliases; trySend never
        // suspends the caller.
        fragment.viewModel.value.navigationEvents.trySend(AttachmentPickerAction(fragment.viewModel.value.getFileUploadConfigurationUseCase.repository.configuration.allowedFileTypes.flatMap { fileType -> val mimeTypeInfo = toMimeTypeInfo(fileType)
        (listOf(mimeTypeInfo.mimeTypeName) + mimeTypeInfo.aliases).map { alias -> alias.mimeAlias } }))
    }
}
