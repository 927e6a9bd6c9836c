package ai.priledex.obfs.widget

import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.SuccessResult

/**
 * Shows the loading indicator while a picture loads: onStart gets true, the end of the request
 * in any way gets false.
 */
internal class ImageLoadListener(
    private val onStart: (Boolean) -> Unit,
    private val onCancel: (Boolean) -> Unit,
    private val onError: (Boolean) -> Unit,
    private val onSuccess: (Boolean) -> Unit,
) : ImageRequest.Listener {
    override fun onStart(request: ImageRequest) = onStart(true)

    override fun onCancel(request: ImageRequest) = onCancel(false)

    override fun onError(request: ImageRequest, result: ErrorResult) = onError(false)

    override fun onSuccess(request: ImageRequest, result: SuccessResult) = onSuccess(false)
}
