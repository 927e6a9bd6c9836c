/*
 * Gives views an outline taken from one fixed path; API 30 and later use setPath, while earlier
 * releases use setConvexPath, which expects a convex path.
 */
package ai.priledex.chat.render

import android.graphics.Outline
import android.graphics.Path
import android.os.Build
import android.view.View
import android.view.ViewOutlineProvider

internal class PathOutlineProvider(val path: Path) : ViewOutlineProvider() {
    override fun getOutline(view: View?, outline: Outline) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            outline.setPath(path)
        } else {
            outline.setConvexPath(path)
        }
    }
}
