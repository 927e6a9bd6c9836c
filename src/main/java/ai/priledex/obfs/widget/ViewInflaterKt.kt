/*
 * Returns a LayoutInflater tied to the view's context, for inflating child layouts.
 */
package ai.priledex.obfs.widget

import android.view.LayoutInflater
import android.view.View

internal fun View.inflaterOf(): LayoutInflater {
    return LayoutInflater.from(context)
}
