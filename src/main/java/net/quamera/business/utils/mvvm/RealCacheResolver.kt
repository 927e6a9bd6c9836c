/*
 * Implements the CacheResolver contract mostly by forwarding to static state and preferences in
 * QuameraApplication. This lets view models read and write config, business and staff data,
 * locale, flags and primitive values through one interface. A few members add their own logic. The
 * withoutCheck variants choose between checked and unchecked getters. The last Stripe reader is
 * kept as JSON under a fixed key. The bitmap methods move file and image work onto AsyncTask's
 * shared executor and report the outcome through a Boolean callback.
 */
package net.quamera.business.utils.mvvm

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.AsyncTask
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.gson.reflect.TypeToken
import java.io.File
import java.io.Serializable
import java.util.Locale
import net.quamera.business.QuameraApplication
import net.quamera.business.basic.android.resolvers.BasicRealCacheResolver
import net.quamera.business.lib.data.BusinessDetails
import net.quamera.business.lib.data.ServiceColorPaletteType
import net.quamera.business.lib.data.business.Staff
import net.quamera.business.lib.data.business.services.ServiceCategory
import net.quamera.business.lib.data.resources.Resource
import net.quamera.business.lib.data.stripe.StripeReader
import net.quamera.business.lib.utils.BitmapUtils
import net.quamera.business.mvvm.base.resolvers.CacheResolver
import net.quamera.business.receivers.QuameraWidgetProvider
import net.quamera.business.utils.ContextWrapper
import net.quamera.business.utils.FileUtils
import net.quamera.business.utils.GlideModule
import net.quamera.business.utils.featuremanagement.ExperimentUtils

/**
 * Adapts CacheResolver to the app-wide state in QuameraApplication. Most members delegate there,
 * and file and bitmap work uses the context given here.
 */
class RealCacheResolver(private val context: Context) : BasicRealCacheResolver(), CacheResolver {

    override fun getConfig(withoutCheck: Boolean) =
        if (withoutCheck) QuameraApplication.getConfigWithoutCheck()
        else QuameraApplication.getConfig()

    override fun getAccessToken() = QuameraApplication.getAccessToken()

    /**
     * With withoutCheck false, the id comes from the checked business details, and -1 is returned
     * when they are null.
     */
    override fun getBusinessId(withoutCheck: Boolean) =
        if (withoutCheck) QuameraApplication.getBusinessId()
        else QuameraApplication.getBusinessDetails(context)?.id ?: -1

    override fun getBusinessDetails(withoutCheck: Boolean) =
        if (withoutCheck) QuameraApplication.getBusinessDetailsWithoutCheck()
        else QuameraApplication.getBusinessDetails(context)

    override fun setBusinessDetails(businessDetails: BusinessDetails?) {
        QuameraApplication.setBusinessDetails(businessDetails)
    }

    override fun getSelectedServer() = QuameraApplication.getAppCache().getSelectedServer()

    /**
     * Falls back to 0 when there are no business details or the details have no primary category
     * id.
     */
    override fun getPrimaryCategory() = getBusinessDetails()?.primaryCategoryId ?: 0

    override fun getServiceCategories(withCombo: Boolean): List<ServiceCategory> =
        QuameraApplication.getServiceCategories(withCombo)

    override fun getLoggedInAccount() = QuameraApplication.getLoggedInAccount()

    override fun getApiCountry() = QuameraApplication.getApiCountry()

    override fun setLoggedInAccount(staff: Staff?) {
        QuameraApplication.setLoggedInAccount(staff)
    }

    override fun setCurrentStaffer(currentStaffer: Resource?) {
        QuameraApplication.setCurrentStaffer(currentStaffer)
    }

    override fun setStaffers(staffers: List<Resource>?) {
        QuameraApplication.setStaffers(staffers)
    }

    override fun setAppliances(appliances: List<Resource>?) {
        QuameraApplication.setAppliances(appliances)
    }

    override fun getLocale() = QuameraApplication.getLocale()

    override fun getDefaultLocale() = QuameraApplication.getDefaultLocale()

    /**
     * getFlag and getBoolean read through the same QuameraApplication.getBoolean. setFlag writes
     * through setFlagInPreferences, while commitBoolean uses commitBoolean.
     */
    override fun getFlag(flagName: String, defaultValue: Boolean) =
        QuameraApplication.getBoolean(flagName, defaultValue)

    override fun setFlag(flagName: String, value: Boolean) {
        QuameraApplication.setFlagInPreferences(flagName, value)
    }

    override fun getBoolean(key: String, defaultValue: Boolean) =
        QuameraApplication.getBoolean(key, defaultValue)

    override fun commitBoolean(key: String, value: Boolean) {
        QuameraApplication.commitBoolean(key, value)
    }

    override fun isInOfflineMode() = QuameraApplication.isInOfflineMode()

    /**
     * setString and commitString behave the same: both call commitString. Likewise the Int and
     * Long setter pairs both commit, and commitObjectAsJson matches commitSerializedObject.
     */
    override fun setString(key: String, value: String?) {
        QuameraApplication.commitString(key, value)
    }

    override fun commitString(key: String, value: String?) {
        QuameraApplication.commitString(key, value)
    }

    override fun getString(key: String) = QuameraApplication.getString(key)

    override fun getInt(key: String, defaultValue: Int) =
        QuameraApplication.getInt(key, defaultValue)

    override fun setInt(key: String, value: Int) {
        QuameraApplication.commitInt(key, value)
    }

    override fun commitInt(key: String, value: Int) {
        QuameraApplication.commitInt(key, value)
    }

    override fun getLong(key: String, defaultValue: Long) =
        QuameraApplication.getLong(key, defaultValue)

    override fun setLong(key: String, value: Long) {
        QuameraApplication.commitLong(key, value)
    }

    override fun commitLong(key: String, value: Long) {
        QuameraApplication.commitLong(key, value)
    }

    override fun <T : Serializable?> getSerializedObject(key: String, objectClass: Class<T>) =
        QuameraApplication.getSerializedObject(key, objectClass)

    /**
     * The TypeToken overload is for generic types such as lists, whose element type a Class object
     * cannot carry.
     */
    override fun <T> getSerializedObject(key: String, typeToken: TypeToken<T>) =
        QuameraApplication.getSerializedObject(key, typeToken)

    override fun commitObjectAsJson(key: String, any: Any?) {
        QuameraApplication.commitSerializedObject(key, any)
    }

    override fun commitSerializedObject(key: String, any: Any?) {
        QuameraApplication.commitSerializedObject(key, any)
    }

    override fun getPrivateFile(fileName: FileUtils.FileName, clearIfExisted: Boolean) =
        FileUtils.getPrivateFile(context, fileName, clearIfExisted)

    override fun getTimestampedPrivateFile() =
        FileUtils.getTimestampedPrivateFile(context)

    /**
     * A path that is an existing file is copied directly. Any other path is loaded through Glide
     * and re-encoded. When source and target are the same file, nothing is copied and the callback
     * reports success.
     */
    override fun copyBitmapToFile(bitmapPath: String, toFile: File, callback: (Boolean) -> Unit) {
        // isFile is false for directories, for missing paths and for strings that are not local
        // file paths. All of these go to Glide.
        val image = File(bitmapPath)
        if (image.isFile) {
            // The paths are compared as absolute path strings, without resolving them further.
            if (image.absolutePath != toFile.absolutePath)
                // The callback runs on an AsyncTask worker thread, so callers that update the UI
                // must switch threads. In the same-file branch the callback instead runs at once
                // on the caller's thread.
                AsyncTask.execute {
                    callback(FileUtils.copy(image, toFile))
                }
            else callback(true)
        } else {
            GlideModule.loadAsBitmap(context, bitmapPath, object : CustomTarget<Bitmap>() {
                override fun onResourceReady(bitmap: Bitmap, transition: Transition<in Bitmap>?) {
                    // Glide delivers the bitmap on the main thread, so the encoding and the file
                    // write are moved to a worker thread. The image is written at quality 100.
                    AsyncTask.execute {
                        callback(
                            BitmapUtils.saveBitmapToUri(
                                context,
                                bitmap,
                                Uri.fromFile(toFile),
                                FileUtils.IMAGE_COMPRESS_FORMAT,
                                100,
                                false
                            )
                        )
                    }
                }

                // Required by CustomTarget. The bitmap is not kept after onResourceReady, so there
                // is nothing to release here.
                override fun onLoadCleared(placeholder: Drawable?) {}

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    // Reported on the thread Glide calls back on, unlike the success path, which
                    // reports from a worker thread.
                    callback(false)
                }
            })
        }
    }

    override fun scaleBitmapToMinDimensionIfNeeded(
        bitmapFile: File,
        minDimension: Int,
        callback: (Boolean) -> Unit
    ) {
        // BitmapUtils decides whether scaling is needed against minDimension. The callback
        // receives its Boolean result on a worker thread.
        AsyncTask.execute {
            callback(
                BitmapUtils.scaleBitmapFileToMinDimensionIfNeededAndSave(
                    context,
                    bitmapFile,
                    minDimension,
                    FileUtils.IMAGE_COMPRESS_FORMAT,
                    100
                )
            )
        }
    }

    /**
     * A null staffer list becomes an empty list, so callers never get null.
     */
    override fun getStaffMembers() = QuameraApplication.getStaffers().orEmpty()

    override fun getCurrentStaffer() = QuameraApplication.getCurrentStaffer()

    override fun setServiceColorPaletteType(serviceColorPaletteType: ServiceColorPaletteType?) {
        QuameraApplication.setServiceColorPaletteType(serviceColorPaletteType)
    }

    override fun getServiceColorPaletteType() = QuameraApplication.getServiceColorPaletteType()

    override fun setStripeLastConnectedReader(reader: StripeReader?) {
        // The same fixed key is used by the getter below. A null reader is passed straight to
        // commitObjectAsJson.
        commitObjectAsJson("stripe_last_device_id", reader)
    }

    override fun getStripeLastConnectedReader() = getSerializedObject(
        key = "stripe_last_device_id",
        objectClass = StripeReader::class.java
    )

    /**
     * Returns an empty string when no language has been saved.
     */
    override fun getSelectedLanguage() =
        QuameraApplication.getString("language", "")

    /**
     * The saved language is changed first, then the language sent on requests and the analytics
     * locale. The widget is refreshed last so it renders with the new locale.
     */
    override fun changeApplicationLocale(languageCode: String, locale: Locale) {
        QuameraApplication.changeApplicationLocale(languageCode)
        ContextWrapper.changeLocale(context, locale)
        QuameraWidgetProvider.updateWidget(context)
    }

    /**
     * Both the currency and the mass unit are null when no config is available.
     */
    override fun getCurrency() = getConfig()?.getDefaultCurrency()

    override fun getMassUnit() = getConfig()?.getDefaultMassUnit()

    override fun getAllExperiments() = ExperimentUtils.getExperiments()

    override fun getAccessLevel() = QuameraApplication.getAccessLevel()

    override fun getPermissionOverrides() = QuameraApplication.getPermissionOverrides()

    override fun getHoursBetweenNowAndCachedDate(cachedDateKey: String) =
        QuameraApplication.hoursBetweenNowAndCachedDate(cachedDateKey)

    override fun getDeepLinkAction() = QuameraApplication.getDeepLinkAction()

    override fun setDeepLinkAction(action: String?) {
        QuameraApplication.setDeepLinkAction(action)
    }

    override fun getDeepLinkParams() = QuameraApplication.getDeepLinkParams()

    override fun setDeepLinkParams(params: List<String>) {
        // The list is copied into a new ArrayList, so later changes to the caller's list do not
        // reach the stored value.
        QuameraApplication.setDeepLinkParams(ArrayList(params))
    }

    /**
     * Queries the app cache directly rather than the typed getters above.
     */
    override fun containsInCache(key: String) = QuameraApplication.getAppCache().containsEntry(key)
}
