/*
 * Passes the string it receives to the activity's photo upload method.
 */
package net.quamera.business.activities.customers

internal class UploadMorePhotoAction(
    private val activity: CustomerDetailsActivity
) : (String) -> Unit {
    override fun invoke(it: String) {
        activity.uploadMorePhoto(it)
    }
}
