/*
 * Base for navigation exit data that records an Activity result code, which stays cancelled until
 * set otherwise. Each apply helper returns the object itself so calls can be chained.
 */
package net.quamera.common.base.navigation

import android.app.Activity
import net.quamera.kmp.common.logic.navigation.CommonExitDataObject

abstract class BaseExitDataObject : CommonExitDataObject() {

    var resultCode: Int = Activity.RESULT_CANCELED

    fun applyResultOk() = apply { resultCode = Activity.RESULT_OK }
    fun applyResult(resultOk: Boolean) = apply { resultCode = if (resultOk) Activity.RESULT_OK else Activity.RESULT_CANCELED }
    fun isResultOk() = resultCode == Activity.RESULT_OK
}
