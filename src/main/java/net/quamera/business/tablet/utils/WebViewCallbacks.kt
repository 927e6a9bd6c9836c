/*
 * Declares what a WebView host must supply: paired add and remove registration for
 * activity-result, resume, Branch and deeplink listeners, plus the hosting Activity and an
 * optional Stripe helper.
 */
package net.quamera.business.tablet.utils

import android.app.Activity
import android.content.Intent

import androidx.core.util.Consumer

import kotlin.Triple

import net.quamera.business.tablet.webviewinterface.stripe.utils.TabletStripeHelper

import org.json.JSONObject

interface WebViewCallbacks {

    /**
     * The triple holds two integers and an optional Intent, the same shape as onActivityResult
     * arguments.
     */
    fun addOnActivityResultCallback(callback: Consumer<Triple<Int, Int, Intent?>>)
    /**
     * Remove methods accept null, so callers can pass a callback field that was never set.
     */
    fun removeOnActivityResultCallback(callback: Consumer<Triple<Int, Int, Intent?>>?)
    fun addOnResumeCallback(callback: Runnable)
    fun removeOnResumeCallback(callback: Runnable?)
    fun addBranchCallback(callback: Consumer<JSONObject>)
    fun removeBranchCallback(callback: Consumer<JSONObject>?)
    fun addDeeplinkCallback(callback: Consumer<String>)
    fun removeDeeplinkCallback(callback: Consumer<String>?)
    fun getActivity(): Activity
    fun getStripeHelper(): TabletStripeHelper?
}
