/*
 * Function object that passes each photo string to the activity's uploadMorePhoto.
 */
package net.quamera.business.activities.customer

internal class CustomerAddPhotoAction(
    private val activity: CustomerDetailsActivity
) : ((String) -> Unit) {

    override fun invoke(photo: String) {
        activity.uploadMorePhoto(photo)
    }
}
