/*
 * Builds a FABOptionsHelper from a floating action button, the option views paired with their
 * click actions, a background view and two optional callbacks. Both button types and the static
 * FABUtils form pass their arguments in the same order to the same constructor. The returned
 * helper is the caller's to keep.
 */
package net.quamera.business.utils.extensions

import android.view.View
import kotlin.Pair
import net.quamera.business.utils.FABOptionsHelper
import net.quamera.business.views.CustomExtendedFloatingActionButton
import net.quamera.business.views.CustomFloatingActionButton

fun CustomExtendedFloatingActionButton.setupOptions(
    options: List<Pair<View, () -> Unit>>,
    background: View,
    onShowOptionsClicked: (() -> Unit)? = null,
    onHideOptionClicked: (() -> Unit)? = null,
): FABOptionsHelper {
    return FABOptionsHelper(
        this,
        options,
        background,
        onShowOptionsClicked,
        onHideOptionClicked
    )
}

@JvmOverloads
fun CustomFloatingActionButton.setupOptions(
    options: List<Pair<View, () -> Unit>>,
    background: View,
    onShowOptionsClicked: (() -> Unit)? = null,
    onHideOptionClicked: (() -> Unit)? = null,
): FABOptionsHelper {
    return FABOptionsHelper(
        this,
        options,
        background,
        onShowOptionsClicked,
        onHideOptionClicked
    )
}

/**
 * The same setup for callers that pass the button as an argument, from Java or by name.
 */
object FABUtils {
    /**
     * It accepts any View. onShow and onFinish fill the same constructor positions as
     * onShowOptionsClicked and onHideOptionClicked above.
     */
    @JvmStatic
    @JvmOverloads
    fun setupOptions(
        fab: View,
        optionsList: List<Pair<View, () -> Unit>>,
        background: View,
        onShow: (() -> Unit)? = null,
        onFinish: (() -> Unit)? = null,
    ): FABOptionsHelper = FABOptionsHelper(fab, optionsList, background, onShow, onFinish)
}
