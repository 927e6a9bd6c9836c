/*
 * Helpers for an Android UI: screen and view measurement, styled toasts, error toasts built from
 * network responses, clipboard copy, system bar flags, strike-through text and dp/px conversion.
 * Every toast path, including showToastFromException, ends in showToast, which moves the work onto
 * the main thread. showToastInternal then inflates a custom layout and picks its background from
 * the ToastType. Screen width and height follow the orientation stored in QuameraApplication
 * rather than the raw display metrics. The object keeps no state of its own.
 */
package net.quamera.business.utils

import android.app.Activity
import android.app.AlertDialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint.STRIKE_THRU_TEXT_FLAG
import android.graphics.Rect
import android.os.Looper
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import android.widget.Toast
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt
import net.quamera.business.QuameraApplication
import net.quamera.business.R
import net.quamera.business.lib.connection.RequestConnectionException
import net.quamera.common.base.networking.response.BaseResponse
import net.quamera.common.base.utils.QuameraHandler
import net.quamera.common.base.utils.StringUtils

object UiUtils {

    /**
     * A null view is left alone.
     */
    @JvmStatic
    fun setViewVisibility(view: View?, visibility: Int) {
        view?.visibility = visibility
    }

    @JvmStatic
    fun getScreenWidth(context: Context): Int {
        val displayMetrics = context.resources.displayMetrics
        val width = displayMetrics.widthPixels
        val height = displayMetrics.heightPixels
        // The orientation from QuameraApplication decides which side counts as width, not which
        // side the metrics report. With metrics of 1080x2340, portrait gives 1080 and landscape
        // gives 2340.
        return if (QuameraApplication.getOrientation() == Configuration.ORIENTATION_PORTRAIT) {
            min(width, height)
        } else {
            max(width, height)
        }
    }

    /**
     * Mirror of getScreenWidth, where portrait takes the larger side: with metrics of 1080x2340,
     * portrait gives 2340 and landscape gives 1080.
     */
    @JvmStatic
    fun getScreenHeight(context: Context): Int {
        val displayMetrics = context.resources.displayMetrics
        val width = displayMetrics.widthPixels
        val height = displayMetrics.heightPixels
        return if (QuameraApplication.getOrientation() == Configuration.ORIENTATION_PORTRAIT) {
            max(width, height)
        } else {
            min(width, height)
        }
    }

    /**
     * Works only for an Activity, reading the default display's metrics; any other context gets 0.
     * When withStatusBar is false, the status bar is subtracted, so 2340 with a 63 px bar gives
     * 2277.
     */
    fun getScreenHeight(context: Context, withStatusBar: Boolean): Int {
        if (context is Activity) {
            val displayMetrics = DisplayMetrics()
            context.windowManager.defaultDisplay.getMetrics(displayMetrics)
            val screenHeight = displayMetrics.heightPixels
            return if (!withStatusBar) screenHeight - getStatusBarHeight(context) else screenHeight
        }
        return 0
    }

    @JvmStatic
    fun getStatusBarHeight(context: Context): Int {
        // Looks up the platform dimen by name; getIdentifier returns 0 when it is absent, so the
        // height falls back to 0.
        val resourceId = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (resourceId > 0) context.resources.getDimensionPixelSize(resourceId) else 0
    }

    /**
     * Shows nothing for a null response or one without an exception. For connection errors, a
     * single error on the access_token field suppresses the whole toast. Otherwise all errors are
     * joined into one message, and an empty error list shows the no-connection title with the
     * response code.
     */
    @JvmStatic
    fun showToastFromException(context: Context, response: BaseResponse?) {
        if (response != null && response.hasException()) {
            when (val exception = response.exception) {
                is RequestConnectionException -> {
                    if (exception.errors.isNotEmpty()) {
                        exception.errors.forEach {
                            if (it.field == "access_token") {
                                // skip if error is about access token
                                return
                            }
                        }
                        showToastFromErrors(context, exception)
                    } else {
                        showToast(context, ToastType.ERROR, null, context.getString(R.string.no_connection_title), getResponseCodeText(context, response.httpStatusCode))
                    }
                }
                else -> {
                    // Any other exception shows the code text, a space and the exception class
                    // name. A 500 with an IOException gives the code label, then "500
                    // java.io.IOException".
                    var text = getResponseCodeText(context, response.httpStatusCode) ?: ""
                    if (text.isNotEmpty()) text += " "
                    text += exception?.javaClass?.name
                    showToast(context, ToastType.ERROR, null, context.getString(R.string.no_connection_title), text)
                }
            }
        }
    }

    /**
     * Returns null for a zero or negative code so callers leave the code out entirely.
     */
    private fun getResponseCodeText(context: Context, responseCode: Int): String? {
        return if (responseCode > 0) "${context.getString(R.string.connection_response_code)} $responseCode" else null
    }

    /**
     * Each error's toString is joined with RequestConnectionException.SEPARATOR, or with nothing
     * when that is null.
     */
    fun getErrorMessage(exception: RequestConnectionException) = exception.errors.joinToString(separator = RequestConnectionException.SEPARATOR ?: "") {
        it.toString()
    }

    private fun showToastFromErrors(context: Context, exception: RequestConnectionException) {
        StringUtils.letNotEmpty(getErrorMessage(exception)) {
            showErrorToast(context, it)
        }
    }

    /**
     * Each public toast overload passes either a resource id or a text, never both. Inside
     * showToastInternal the resource id wins when it is present.
     */
    @JvmStatic
    fun showSuccessToast(context: Context, text: String?) {
        showToast(context, ToastType.SUCCESS, null, text, null)
    }

    @JvmStatic
    fun showSuccessToast(context: Context, resId: Int) {
        showToast(context, ToastType.SUCCESS, resId, null, null)
    }

    @JvmStatic
    fun showErrorToast(context: Context, text: String?) {
        showToast(context, ToastType.ERROR, null, text, null)
    }

    @JvmStatic
    fun showErrorToast(context: Context, resId: Int) {
        showToast(context, ToastType.ERROR, resId, null, null)
    }

    @JvmStatic
    fun showWarningToast(context: Context, text: String?) {
        showToast(context, ToastType.WARNING, null, text, null)
    }

    @JvmStatic
    fun showWarningToast(context: Context, resId: Int) {
        showToast(context, ToastType.WARNING, resId, null, null)
    }

    @JvmStatic
    fun showInfoToast(context: Context, text: String?) {
        showToast(context, ToastType.INFO, null, text, null)
    }

    @JvmStatic
    fun showInfoToast(context: Context, resId: Int) {
        showToast(context, ToastType.INFO, resId, null, null)
    }

    private fun showToast(context: Context, toastType: ToastType, resId: Int?, text: String?, extraText: String?) {
        // The toast is built inline only on the main thread; from any other thread the same call
        // is posted through QuameraHandler with zero delay.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            showToastInternal(context, toastType, resId, text, extraText)
        } else {
            QuameraHandler().postDelayedAction(0) { showToastInternal(context, toastType, resId, text, extraText) }
        }
    }

    /**
     * Builds a fresh custom-view toast on each call. Call it only on the main thread; showToast
     * guarantees this.
     */
    private fun showToastInternal(context: Context, toastType: ToastType, resId: Int?, text: String?, extraText: String?) {
        // inflate view
        val view = LayoutInflater.from(context).inflate(R.layout.view_toast, null)
        // The !! calls throw if view_toast lacks any of these ids.
        val layoutView = view.findViewById<View>(R.id.layout)!!
        val messageView = view.findViewById<TextView>(R.id.message)!!
        val extraView = view.findViewById<TextView>(R.id.extra)!!
        // set toast style
        layoutView.setBackgroundResource(
                when (toastType) {
                    ToastType.SUCCESS -> R.drawable.success_toast_background
                    ToastType.WARNING -> R.drawable.warning_toast_background
                    ToastType.INFO -> R.drawable.info_toast_background
                    else -> R.drawable.error_toast_background
                }
        )
        // set message
        if (resId != null) {
            messageView.setText(resId)
        } else {
            // With no resource id and an empty or null text, the method returns before a toast is
            // created, so nothing is shown.
            if (!text.isNullOrEmpty()) {
                messageView.text = text
            } else {
                // no message, skipping
                return
            }
        }
        // Without extra text, the extra line keeps whatever visibility view_toast gives it.
        if (!extraText.isNullOrEmpty()) {
            extraView.visibility = View.VISIBLE
            extraView.text = extraText
        }
        // show toast
        val toast = Toast(context)
        toast.view = view
        toast.duration = Toast.LENGTH_LONG
        // Anchored to the top and stretched across the width, offset down by offset_56dp.
        toast.setGravity(Gravity.TOP.or(Gravity.FILL_HORIZONTAL), 0, context.resources.getDimensionPixelSize(R.dimen.offset_56dp))
        toast.show()
    }

    /**
     * Returns view's Y position on screen
     */
    @JvmStatic
    fun getViewYOnScreen(view: View?): Float {
        // Adds view.y, which includes the view's own translation, to each ancestor's top until the
        // parent is no longer a View. Ancestor translation and scroll are not counted. A view at y
        // 20 inside a parent at top 100 under a root at top 0 gives 120.
        if (view == null) return 0f
        var y = view.y
        var parent = view.parent
        while (parent is View) {
            y += parent.top
            parent = parent.parent
        }
        return y
    }

    /**
     * Returns view's X position on screen
     */
    @JvmStatic
    fun getViewXOnScreen(view: View?): Float {
        // Same walk as getViewYOnScreen, using x and each ancestor's left.
        if (view == null) return 0f
        var x = view.x
        var parent = view.parent
        while (parent is View) {
            x += parent.left
            parent = parent.parent
        }
        return x
    }

    @JvmStatic
    fun getScreenshot(v: View): Bitmap {
        // The bitmap matches the view's scaled size: 200x100 at scale 0.5 gives 100x50. The canvas
        // is scaled by the same factors so the whole view lands inside it.
        val w = (v.width * v.scaleX).roundToInt()
        val h = (v.height * v.scaleY).roundToInt()

        return if (w > 0 && h > 0) {
            val bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
            val c = Canvas(bmp)
            c.scale(v.scaleX, v.scaleY)
            v.draw(c)
            bmp
        } else {
            // if width or height <= 0 then Bitmap.createBitmap throws exception
            Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
        }
    }

    @JvmStatic
    fun getViewLocationOnScreen(view: View): Rect {
        // getLocationOnScreen fills [x, y]. The rect uses the unscaled width and height.
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        val left = location[0]
        val top = location[1]
        return Rect(left, top, left + view.width, top + view.height)
    }

    fun isTextEllipsized(view: TextView, text: String?): Boolean {
        // True when the text is non-empty and differs from the laid-out text. It is also true when
        // the view has no layout yet, since a null layout never equals a non-empty text.
        return !text.isNullOrEmpty() && view.layout?.text?.toString() != text
    }

    /**
     * A plain alert for an action that failed for no reason the user can act on.
     */
    @JvmStatic
    fun showSorrySomethingWentWrongAlert(context: Context) {
        AlertDialog.Builder(context)
            .setMessage(R.string.something_went_wrong)
            .setPositiveButton(R.string.ok, null)
            .show()
    }

    @JvmStatic
    @JvmOverloads
    fun copyToClipboard(context: Context, copyText: String?, label: String? = null, successText: String? = null) {
        // Does nothing if the clipboard service is unavailable. The clip label defaults to
        // "label", and the success toast, defaulting to the copied string resource, appears only
        // after the clip is set.
        context.getSystemService(Context.CLIPBOARD_SERVICE)?.let { clipboard ->
            (clipboard as ClipboardManager).setPrimaryClip(
                ClipData.newPlainText(label ?: "label", copyText)
            )

            showSuccessToast(context, successText ?: context.getString(R.string.copied))
        }
    }

    @JvmStatic
    fun setLightStatusBar(activity: Activity) {
        setSystemUiFlag(activity, View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR)
    }

    @JvmStatic
    fun clearLightStatusBar(activity: Activity) {
        clearSystemUIFlag(activity, View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR)
    }

    fun setLightNavigationBar(activity: Activity) {
        setSystemUiFlag(activity, View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR)
    }

    fun clearLightNavigationBar(activity: Activity) {
        clearSystemUIFlag(activity, View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR)
    }

    /**
     * Writes systemUiVisibility only when the flag is not already set, which avoids a redundant
     * update.
     */
    private fun setSystemUiFlag(activity: Activity, flag: Int) {
        val currentFlags = activity.window.decorView.systemUiVisibility
        val newFlags = currentFlags or flag

        if (newFlags != currentFlags) {
            activity.window.decorView.systemUiVisibility = newFlags
        }
    }

    private fun clearSystemUIFlag(activity: Activity, flag: Int) {
        val currentFlags = activity.window.decorView.systemUiVisibility

        // Clears only when every bit of the flag is already set, leaving the other flags
        // untouched.
        if ((currentFlags or flag) == currentFlags) {
            activity.window.decorView.systemUiVisibility = currentFlags and flag.inv()
        }
    }

    fun setStrikeThru(textView: TextView) {
        // OR adds the strike-through bit and keeps the existing paint flags.
        textView.paintFlags = textView.paintFlags or STRIKE_THRU_TEXT_FLAG
    }

    fun clearStrikeThru(textView: TextView) {
        // AND with the inverted flag removes only the strike-through bit.
        textView.paintFlags = (textView.paintFlags and STRIKE_THRU_TEXT_FLAG.inv())
    }

    /**
     * Selects the toast background; ERROR uses the fallback branch in showToastInternal.
     */
    private enum class ToastType {
        SUCCESS, ERROR, WARNING, INFO
    }

    @JvmStatic
    fun isMobile(context: Context): Boolean {
        // A cached is_mobile_v2 entry overrides the isMobile resource bool whenever the entry
        // exists.
        return if (QuameraApplication.getAppCache().containsEntry("is_mobile_v2")) {
            QuameraApplication.getBoolean("is_mobile_v2")
        } else {
            context.resources.getBoolean(R.bool.isMobile)
        }
    }

    @JvmStatic
    fun dpToPx(dp: Int, context: Context): Int {
        val density = context.resources.displayMetrics.density
        // Rounds to the nearest pixel: 16 dp at density 2.75 is 44 px.
        return (dp * density).roundToInt()
    }

    @JvmStatic
    fun pxToDp(px: Int, context: Context): Int {
        val density = context.resources.displayMetrics.density
        // Rounds to the nearest dp: 100 px at density 2.75 is 36.36, giving 36.
        return (px / density).roundToInt()
    }
}
