/*
 * Base for KYC fragments. Every activity result first goes to BaseFragment. When the result code
 * is 1001, the fragment also closes through the view manager, passing on that code and the
 * returned data.
 */
package net.quamera.business.fragments.kyc

import android.content.Intent
import android.util.Log
import net.quamera.business.fragments.BaseFragment

open class KycBaseFragment() : BaseFragment() {
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        Log.d("KycBase", "On activity result called $requestCode")
        super.onActivityResult(requestCode, resultCode, data)

        if (resultCode == 1001) {
            viewManager.onCloseWithResult(this, 1001, data)
        }
    }
}
