/*
 * Function object that opens privacy policy details through NavigationUtilsOld, passing the header
 * and policy fields of PrivacyPolicyDetailsParams as separate arguments after the activity.
 */
package net.quamera.business.activities.base

import android.app.Activity

import net.quamera.business.mvvm.base.data.PrivacyPolicyDetailsParams
import net.quamera.business.utils.NavigationUtilsOld

internal class ShowPrivacyPolicyDetails(private val activity: BaseActivity) : (PrivacyPolicyDetailsParams) -> Unit {

    override fun invoke(it: PrivacyPolicyDetailsParams) {
        NavigationUtilsOld.PrivacyPolicyDetails.startActivity(
            activity as Activity,
            it.header,
            it.policy
        )
    }
}
