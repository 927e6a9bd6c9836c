/*
 * Opens the store page for the package id net.quamera.business through the Google Play helper when
 * invoked.
 */
package net.quamera.business.utils

import net.quamera.business.activities.base.BaseActivity

private class OpenStoreListing(private val activity: BaseActivity) : () -> Unit {

    override fun invoke() {
        GooglePlayUtils.openStore(activity, "net.quamera.business")
    }
}
