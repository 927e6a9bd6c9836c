/*
 * Function object that shows the progress bar for true and hides it with GONE for false.
 */
package ai.priledex.obfs.widget

import android.widget.ProgressBar

internal class ProgressBarVisibilityAction(
    val progressBar: ProgressBar,
) : (Boolean) -> Unit {

    override fun invoke(value: Boolean) {
        progressBar.setVisible(value)
    }
}
