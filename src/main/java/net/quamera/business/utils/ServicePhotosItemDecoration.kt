/*
 * Sizes and spaces photo previews laid out in a row. Item width is the screen width minus offset16
 * and two offset8 gaps, divided by 2.5. Height is that width times a fixed ratio. getItemOffsets
 * gives the first item a leading offset16, each later item an offset8 gap, the last item a
 * trailing offset16 as well, and every item offset24 above and below.
 */
package net.quamera.business.utils

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import net.quamera.business.R
import kotlin.math.roundToInt

class ServicePhotosItemDecoration(context: Context) : RecyclerView.ItemDecoration() {
    private val screenWidth = UiUtils.getScreenWidth(context)

    private val offset8 = context.resources.getDimensionPixelSize(R.dimen.offset_8dp)
    private val offset16 = context.resources.getDimensionPixelSize(R.dimen.offset_16dp)
    private val offset24 = context.resources.getDimensionPixelSize(R.dimen.offset_24dp)

    /**
     * @return a width for preview item, so that two and a half items fit on the screen
     */
    fun getWidthForItem() =
        ((screenWidth - offset16 - offset8 * 2) / 2.5f).roundToInt()

    /**
     * For example, on a 1080 px screen with offset16 at 48 px and offset8 at 24 px, the width is
     * (1080 - 48 - 48) / 2.5 = 393.6, which rounds to 394. The height is 394 * 0.7352941 ≈ 289.7,
     * which rounds to 290.
     */
    fun getHeightForItem() =
        (getWidthForItem() * 0.7352941f).roundToInt()

    override fun getItemOffsets(
        outRect: Rect, view: View, parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        if (parent.getChildAdapterPosition(view) == 0) {
            outRect.left = offset16
            outRect.right = 0
        } else if (parent.getChildAdapterPosition(view) == parent.adapter!!.itemCount - 1) {
            outRect.left = offset8
            outRect.right = offset16
        } else {
            // the rest are set aside
            outRect.left = offset8
            outRect.right = 0
        }
        // all are set aside on vertical
        outRect.top = offset24
        outRect.bottom = offset24
    }
}
