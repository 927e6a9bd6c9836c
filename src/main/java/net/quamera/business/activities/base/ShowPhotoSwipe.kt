/*
 * Function object that unpacks PhotoSwipeParams into the positional arguments of
 * NavigationUtilsOld.PhotoSwipe.startActivityForFiles.
 */
package net.quamera.business.activities.base

import android.app.Activity

import net.quamera.business.mvvm.base.data.PhotoSwipeParams
import net.quamera.business.utils.NavigationUtilsOld

internal class ShowPhotoSwipe(private val activity: BaseActivity) : (PhotoSwipeParams) -> Unit {

    override fun invoke(it: PhotoSwipeParams) {
        // fileNames is copied into a new ArrayList, so the helper receives an ArrayList whatever
        // collection type the params hold.
        NavigationUtilsOld.PhotoSwipe.startActivityForFiles(
            activity as Activity,
            ArrayList(it.fileNames),
            it.selectedPhotoIndex,
            it.removable,
            it.shareable
        )
    }
}
