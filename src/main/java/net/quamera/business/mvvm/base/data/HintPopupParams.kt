/*
 * Settings for showing a hint popup: its key, vertical placement, and optional callbacks for
 * closing and showing.
 */
package net.quamera.business.mvvm.base.data

class HintPopupParams(
    val hintKey: String,
    val bottomMargin: BottomMargin = BottomMargin.Default,
    val hintClosedListener: (() -> Unit)? = null,
    val hintShowedCallback: ((Boolean) -> Unit)? = null
) {
    /**
     * Closed set of placements; only Custom carries a pixel value.
     */
    sealed class BottomMargin {
        object Default : BottomMargin()

        object AboveMainActionButton : BottomMargin()

        class Custom(val customBottomMarginInPixels: Int) : BottomMargin()
    }
}
