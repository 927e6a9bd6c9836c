/*
 * A click opens the bank-statement intro only after camera and storage access are in place. It
 * starts two permission-group checks that report to one shared listener, and that listener calls
 * the view manager's intro once both permissions are granted.
 */
package net.quamera.business.fragments.kyc

import android.Manifest
import android.view.View
import net.quamera.business.utils.PermissionUtils

internal class KycBankAccountCameraClickListener(
    private val fragment: KycBankAccountFragment
) : View.OnClickListener {
    override fun onClick(view: View?) {
        // The listener captures this flag, so the intro opens only once even if both group
        // callbacks find everything granted.
        var introRequested = false
        val simpleListener = object : PermissionUtils.SimplePermissionsListener(true, true) {
            override fun onPermissionChecked(
                permissionGroupName: PermissionUtils.PermissionGroupName,
                granted: Boolean
            ) {
                // Both groups are requested separately, so proceed only once all are granted
                if (!introRequested && granted && PermissionUtils.arePermissionsAlreadyGranted(
                        fragment.contextActivity,
                        Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    )
                ) {
                    introRequested = true
                    fragment.viewManager.onMarketPayBankStatementIntroRequested()
                }
            }
        }

        PermissionUtils.checkPermissionGroup(
            fragment.contextActivity,
            PermissionUtils.PermissionGroupName.CAMERA,
            simpleListener
        )

        // The second check reuses the same listener, so either callback can be the one that finds
        // both permissions granted.
        PermissionUtils.checkPermissionGroup(
            fragment.contextActivity,
            PermissionUtils.PermissionGroupName.STORAGE,
            simpleListener
        )
    }
}
