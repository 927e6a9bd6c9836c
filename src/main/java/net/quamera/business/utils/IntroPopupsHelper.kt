/*
 * Shows an intro popup by lifting a view out of its parent and placing it, a pointer and a popup
 * view in a vertical container laid over introLayout at the view's screen position. showIntroPopup
 * memorizes the parent, the view's index, its layout params and the parent's transition, then
 * freezes the parent and clears its transition. hideIntroPopup undoes this and puts the view back
 * at its old index. Showing a new popup first hides the old one, which leaves the parent frozen
 * when both share it. Both entry points synchronize on the helper.
 */
package net.quamera.business.utils

import android.animation.LayoutTransition
import android.content.Context
import android.graphics.Rect
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import net.quamera.business.R

class IntroPopupsHelper(
    private val context: Context,
    private val introLayout: FrameLayout
) {

    enum class PopupLocation {
        TOP, BOTTOM
    }

    /**
     * What the helper needs from the highlighted view's parent; freeze is set true while the view
     * is out of it.
     */
    interface FreezeLayout {
        var freeze: Boolean

        fun getLayoutTransition(): LayoutTransition?

        fun setLayoutTransition(transition: LayoutTransition?)

        fun indexOfChild(child: View): Int

        fun addView(child: View, position: Int, layoutParams: ViewGroup.LayoutParams)

        fun removeView(child: View)
    }

    /**
     * Memorized state of the current popup, cleared together at the end of hideIntroPopup; a
     * non-null parent, index or params makes the next show hide the old popup first.
     */
    private var parentLayout: FreezeLayout? = null
    private var childViewIndex: Int? = null
    private var childViewLayoutParams: ViewGroup.LayoutParams? = null
    private var parentLayoutTransition: LayoutTransition? = null

    /**
     * Also decides which container child is the view when hiding: index 0 for BOTTOM, 2 for TOP.
     */
    private var popupLocation: PopupLocation? = null

    // The tag holds the measured width of the pointer, used to center it horizontally
    private val pointerView by lazy {
        ImageView(context).apply {
            setImageResource(R.drawable.pointer_small_top)
            // measure(0, 0) passes UNSPECIFIED specs, so measuredWidth is the drawable's natural
            // width, measured once.
            measure(0, 0)
            tag = measuredWidth
        }
    }

    fun showIntroPopup(
        parentLayout: FreezeLayout,
        viewToHighLight: View,
        popupView: View,
        forcedPopupLocation: PopupLocation? = null
    ) {
        synchronized(this) {
            // Read before hiding the old popup clears this.parentLayout; true means the old popup
            // used this same parent and was left frozen.
            val parentKeptFrozen = this.parentLayout == parentLayout
            hideOtherPopupIfNeeded(parentLayout)


            // A view its parent doesn't contain gets no popup; if the old popup shared this parent
            // it was hidden without unfreezing, so it is unfrozen here.
            if (!isViewNotAChildOfTheParent(parentLayout, viewToHighLight)) {

                // Taken before removeView, while the view is still attached and has a screen
                // position.
                val viewRect = UiUtils.getViewLocationOnScreen(viewToHighLight)

                memorizeAndClearParentLayoutTransition(parentLayout)

                // Index must be read before removeView, while the view is still in the parent.
                memorizeParentAndView(parentLayout, viewToHighLight)

                freezeParentAndRemoveView(parentLayout, viewToHighLight)

                calculatePopupLocation(forcedPopupLocation, viewRect)

                // Fills in order: view first, then pointer and popup appended for BOTTOM or
                // inserted at 0 for TOP, giving view-pointer-popup or popup-pointer-view.
                createContainerLayout().apply {
                    addViewToContainer(this, viewToHighLight, viewRect)

                    addPointerViewToContainer(this, viewRect)

                    addPopupViewToContainer(this, popupView)

                    addContainerToIntroLayout(this, viewRect)

                    showIntroLayout()
                }
            } else if (parentKeptFrozen) {
                parentLayout.freeze = false
            }
        }
    }

    fun hideIntroPopup() {
        hideIntroPopup(true)
    }

    private fun hideOtherPopupIfNeeded(newParentLayout: FreezeLayout) {
        if (parentLayout != null || childViewIndex != null || childViewLayoutParams != null) {
            // Unfreezes the old parent only when the new popup uses a different one.
            hideIntroPopup(parentLayout != newParentLayout)
        }
    }

    private fun isViewNotAChildOfTheParent(
        parentLayout: FreezeLayout,
        viewToHighLight: View
    ) = parentLayout.indexOfChild(viewToHighLight) < 0

    private fun freezeParentAndRemoveView(parentLayout: FreezeLayout, viewToHighLight: View) {
        parentLayout.freeze = true
        parentLayout.removeView(viewToHighLight)
    }

    private fun calculatePopupLocation(forcedPopupLocation: PopupLocation?, viewRect: Rect) {
        popupLocation = when {
            forcedPopupLocation != null -> forcedPopupLocation
            // On a 2000 px screen a view centred at y=800 gets BOTTOM, one at y=1200 gets TOP;
            // exactly 1000 also gets BOTTOM.
            viewRect.centerY() <= UiUtils.getScreenHeight(context) / 2 -> PopupLocation.BOTTOM
            else -> PopupLocation.TOP
        }
    }

    private fun createContainerLayout() = LinearLayout(context).apply {
        orientation = LinearLayout.VERTICAL
    }

    private fun addViewToContainer(
        containerLayout: LinearLayout,
        viewToHighLight: View,
        viewRect: Rect
    ) {
        val layoutParams = createContainerLayoutParams(viewRect.width(), viewRect.height())
        // Left margin is the view's screen x, and width and height keep its on-screen size, so it
        // lines up with where it was.
        layoutParams.setMargins(viewRect.left, 0, 0, 0)
        containerLayout.addView(viewToHighLight, layoutParams)
    }

    private fun addPointerViewToContainer(
        containerLayout: LinearLayout,
        viewRect: Rect
    ) {
        pointerView.rotation = if (isPopupOnBottom()) 0f else 180f
        val position = if (isPopupOnBottom()) -1 else 0
        val layoutParams = createContainerLayoutParams()
        val midMargin =
            context.resources.getDimensionPixelOffset(R.dimen.offset_default_med)
        // Centres the pointer on the view: centerX 300 and pointer width 40 give a left margin of
        // 280; the medium offset sits between pointer and view.
        layoutParams.setMargins(
            viewRect.centerX() - pointerView.tag as Int / 2,
            if (isPopupOnBottom()) midMargin else 0,
            0,
            if (isPopupOnBottom()) 0 else midMargin)
        containerLayout.addView(pointerView, position, layoutParams)
    }

    private fun addPopupViewToContainer(
        containerLayout: LinearLayout,
        popupView: View
    ) {
        containerLayout.addView(popupView, if (isPopupOnBottom()) -1 else 0)
    }

    private fun addContainerToIntroLayout(
        containerLayout: LinearLayout,
        viewRect: Rect
    ) {
        val layoutParams = createIntroLayoutParams()
        // For BOTTOM the container's top is at the view's top; for TOP it is gravity-bottom with a
        // bottom margin placing its lower edge at the view's bottom, so screen height 2000 and
        // view bottom 1500 give 500.
        if (isPopupOnBottom()) {
            layoutParams.setMargins(0, viewRect.top, 0, 0)
        } else {
            layoutParams.gravity = Gravity.BOTTOM
            layoutParams.setMargins(
                0,
                0,
                0,
                UiUtils.getScreenHeight(context, false) - viewRect.bottom)
        }
        introLayout.addView(containerLayout, layoutParams)
    }

    private fun showIntroLayout() {
        introLayout.visibility = View.VISIBLE
    }

    private fun isPopupOnBottom() = popupLocation == PopupLocation.BOTTOM

    private fun createContainerLayoutParams(
        width: Int = ViewGroup.LayoutParams.WRAP_CONTENT,
        height: Int = ViewGroup.LayoutParams.WRAP_CONTENT
    ) = LinearLayout.LayoutParams(width, height)

    private fun createIntroLayoutParams(
        width: Int = FrameLayout.LayoutParams.MATCH_PARENT,
        height: Int = FrameLayout.LayoutParams.WRAP_CONTENT
    ) = FrameLayout.LayoutParams(width, height)

    private fun hideIntroPopup(unfreeze: Boolean) {
        synchronized(this) {
            // Restores only when introLayout's first child is the container holding the view; the
            // view's index depends on popupLocation, which must still be the one used when
            // showing.
            getContainerFromIntroLayout()?.let { containerLayout ->
                getViewFromContainer(containerLayout)?.let { highlightedView ->
                    removeAllViewsFromContainerAndIntroLayout(containerLayout)
                    getMemorizedParentAndViewInfo()?.let { (parentLayout, viewToHighLightIndex, viewToHighLightLayoutParams) ->
                        unfreezeParentIfNeeded(parentLayout, unfreeze)

                        giveViewBackToParent(
                            parentLayout,
                            highlightedView,
                            viewToHighLightIndex,
                            viewToHighLightLayoutParams)

                        giveLayoutTransitionBackToParent(parentLayout)
                    }
                }
            }

            // Runs even when nothing was restored, so the overlay is hidden and state reset either
            // way.
            hideIntroLayout()

            clearMemorizedParentAndViewInfo()
        }
    }

    /**
     * null if introLayout is empty or its first child isn't a LinearLayout.
     */
    private fun getContainerFromIntroLayout() = introLayout.getChildAt(0) as? LinearLayout

    private fun getViewFromContainer(containerLayout: LinearLayout) =
        containerLayout.getChildAt(if (isPopupOnBottom()) 0 else 2)

    private fun removeAllViewsFromContainerAndIntroLayout(containerLayout: LinearLayout) {
        containerLayout.removeAllViews()
        introLayout.removeAllViews()
    }

    /**
     * null unless all three memorized values are set.
     */
    private fun getMemorizedParentAndViewInfo(): Triple<FreezeLayout, Int, ViewGroup.LayoutParams>? =
        parentLayout?.let { parentLayout ->
            childViewIndex?.let { viewToHighLightIndex ->
                childViewLayoutParams?.let { viewToHighLightLayoutParams ->
                    Triple(parentLayout, viewToHighLightIndex, viewToHighLightLayoutParams)
                }
            }
        }

    private fun unfreezeParentIfNeeded(
        parentLayout: FreezeLayout,
        unfreeze: Boolean
    ) {
        if (unfreeze) parentLayout.freeze = false
    }

    private fun giveViewBackToParent(
        parentLayout: FreezeLayout,
        highlightedView: View,
        viewToHighLightIndex: Int,
        viewToHighLightLayoutParams: ViewGroup.LayoutParams
    ) {
        parentLayout.addView(
            highlightedView,
            viewToHighLightIndex,
            viewToHighLightLayoutParams
        )
    }

    private fun giveLayoutTransitionBackToParent(parentLayout: FreezeLayout) {
        parentLayout.setLayoutTransition(parentLayoutTransition)
    }

    private fun hideIntroLayout() {
        introLayout.visibility = View.GONE
    }

    private fun clearMemorizedParentAndViewInfo() {
        parentLayout = null
        childViewIndex = null
        childViewLayoutParams = null
        parentLayoutTransition = null
    }

    private fun memorizeParentAndView(
        parentLayout: FreezeLayout,
        viewToHighLight: View
    ) {
        this.parentLayout = parentLayout
        this.childViewIndex = parentLayout.indexOfChild(viewToHighLight)
        this.childViewLayoutParams = viewToHighLight.layoutParams
    }

    private fun memorizeAndClearParentLayoutTransition(parentLayout: FreezeLayout) {
        parentLayoutTransition = parentLayout.getLayoutTransition()
        parentLayout.setLayoutTransition(null)
    }

}
