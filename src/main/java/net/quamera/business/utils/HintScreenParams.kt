/*
 * Lists the two kinds of hint screen, a single hint and a walkthrough modal, each carrying its own
 * parameters.
 */
package net.quamera.business.utils

import net.quamera.business.views.compose.walkthroughs.HintParams
import net.quamera.business.views.compose.walkthroughs.WalkthroughModalParams

/**
 * internalName is shared by both subclasses through this constructor.
 */
sealed class HintScreenParams(
    val internalName: String,
) {
    class HintScreen(val hintParams: HintParams, internalName: String) :
        HintScreenParams(internalName = internalName)

    class WalkthroughModalScreen(
        val walkthroughModalParams: WalkthroughModalParams,
        internalName: String,
    ) : HintScreenParams(internalName = internalName)
}
