/*
 * Sets the navigation-bar view's height to the IntRef's value at call time, so later writes apply;
 * a null view is skipped.
 */
package net.quamera.business.activities.base

import android.view.View
import android.view.ViewGroup
import kotlin.jvm.internal.Ref

internal class BaseActivityPaddingUpdater(
    private val navigationBarView: View?,
    private val paddingBottom: Ref.IntRef
) : () -> Unit {

    override fun invoke() {
        navigationBarView?.also { view ->
            (view.layoutParams as ViewGroup.LayoutParams).also { layoutParams ->
                layoutParams.height = paddingBottom.element
                // Reassigning the params makes the view request a new layout.
                view.layoutParams = layoutParams
            }
        }
    }
}
