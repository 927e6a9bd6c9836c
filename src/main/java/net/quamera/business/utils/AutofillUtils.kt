/*
 * Asks the system AutofillManager to commit the current autofill session, and does nothing when
 * that service is unavailable.
 */
package net.quamera.business.utils

import android.content.Context
import android.view.autofill.AutofillManager

object AutofillUtils {

    fun commit(context: Context) {
        context.getSystemService(AutofillManager::class.java)?.apply {
            commit()
        }
    }
}
