/*
 * Shows a Compose list of fiscal receipts inside a classic FrameLayout, so view code can drive it.
 * The parameters are kept in Compose state, so each call to assign, startLoading or stopLoading
 * recomposes the content. Nothing is drawn until assign or startLoading has set parameters.
 */
package net.quamera.business.views.customertabs

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import net.quamera.business.R
import net.quamera.business.databinding.ViewComposeBinding
import net.quamera.business.utils.extensions.inflateView
import net.quamera.business.views.compose.frenchcertification.FiscalReceiptList
import net.quamera.business.views.compose.frenchcertification.FiscalReceiptListParams

class FiscalReceiptListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    private var binding = inflateView<ViewComposeBinding>(R.layout.view_compose)

    private var params: FiscalReceiptListParams? by mutableStateOf(null)

    init {
        binding.composeView.setContent {
            params?.let { FiscalReceiptList(it) }
        }
    }

    fun assign(fiscalReceiptListParams: FiscalReceiptListParams) {
        params = fiscalReceiptListParams
    }

    fun startLoading() {
        // When startLoading runs before assign, an empty list with the loader shown and a no-op
        // scroll callback is created. A later assign replaces it entirely.
        params =
            params?.copy(showLoader = true) ?: FiscalReceiptListParams(listOf(), showLoader = true, onScrolledToEnd = {})
    }

    fun stopLoading() {
        // While params is still null it stays null, so stopLoading before any other call does
        // nothing.
        params = params?.copy(showLoader = false)
    }
}
