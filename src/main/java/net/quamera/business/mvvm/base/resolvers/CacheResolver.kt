/*
 * Declares the cache layer used by view models: typed key-value reads and writes, cached session
 * objects such as the logged-in staff, business details and config, and file and bitmap helpers.
 * Only runOnce has a body; it combines getFlag and setFlag into a one-shot guard keyed by a flag
 * name. Everything else is left to implementations, so persistence and default handling come from
 * them.
 */
package net.quamera.business.mvvm.base.resolvers

import com.google.gson.reflect.TypeToken

import java.io.File
import java.io.Serializable
import java.util.Locale

import net.quamera.business.basic.logic.resolvers.BasicCacheResolver
import net.quamera.business.lib.connection.ServerSpecification
import net.quamera.business.lib.data.BusinessDetails
import net.quamera.business.lib.data.ServiceColorPaletteType
import net.quamera.business.lib.data.business.AccessLevel
import net.quamera.business.lib.data.business.Staff
import net.quamera.business.lib.data.business.services.ServiceCategory
import net.quamera.business.lib.data.config.Config
import net.quamera.business.lib.data.config.Currency
import net.quamera.business.lib.data.config.DecimalFormatSpecs
import net.quamera.business.lib.data.resources.PermissionOverrides
import net.quamera.business.lib.data.resources.Resource
import net.quamera.business.lib.data.stripe.StripeReader
import net.quamera.business.utils.FileUtils

interface CacheResolver : BasicCacheResolver {

    fun commitObjectAsJson(key: String, any: Any?)
    fun getInt(key: String, defaultValue: Int): Int
    fun setInt(key: String, value: Int)
    fun getLong(key: String, defaultValue: Long): Long
    fun setLong(key: String, value: Long)

    fun getPrivateFile(fileName: FileUtils.FileName, clearIfExisted: Boolean): File

    fun setServiceColorPaletteType(serviceColorPaletteType: ServiceColorPaletteType?)

    fun getServiceColorPaletteType(): ServiceColorPaletteType?

    fun setLoggedInAccount(staff: Staff?)
    fun getLoggedInAccount(): Staff?
    fun getAccessLevel(): AccessLevel

    fun setBusinessDetails(businessDetails: BusinessDetails?)
    /**
     * withoutCheck defaults to false here, as it does for getBusinessId and getConfig; what the
     * check covers is decided by implementations.
     */
    fun getBusinessDetails(withoutCheck: Boolean = false): BusinessDetails?
    fun getBusinessId(withoutCheck: Boolean = false): Int

    fun setDeepLinkAction(action: String?)
    fun getDeepLinkAction(): String?
    fun setDeepLinkParams(params: List<String>)
    fun getDeepLinkParams(): List<String>?

    fun runOnce(flagKey: String, extraCondition: (() -> Boolean)? = null, codeToRun: () -> Unit) = if (
        !getFlag(flagKey) && (extraCondition == null || extraCondition.invoke())
    ) {
        // The flag is set before codeToRun runs, so a codeToRun that throws still counts as done.
        // A nested runOnce with the same key inside codeToRun also sees the flag set and returns
        // false.
        setFlag(flagKey, true)
        // This line runs only when getFlag, called with its default argument false, reports the
        // flag unset and extraCondition is absent or returns true. Because && short-circuits,
        // extraCondition is not evaluated at all once the flag is set.
        codeToRun()
        // The Boolean result tells the caller whether codeToRun ran on this call. For example, a
        // first call with no extraCondition returns true, and a later call returns false once
        // getFlag reports the flag set.
        true
    } else false

    fun getConfig(withoutCheck: Boolean = false): Config?

    fun getAccessToken(): String
    fun getMassUnit(): DecimalFormatSpecs?

    fun getPrimaryCategory(): Int

    fun setAppliances(appliances: List<Resource>?)
    fun setStaffers(staffers: List<Resource>?)

    fun getStaffMembers(): List<Resource>

    fun setCurrentStaffer(currentStaffer: Resource?)
    fun getCurrentStaffer(): Resource

    fun getServiceCategories(withCombo: Boolean): List<ServiceCategory>
    fun getCurrency(): Currency?
    fun getSelectedServer(): ServerSpecification?
    fun getSelectedLanguage(): String
    fun isInOfflineMode(): Boolean
    fun getHoursBetweenNowAndCachedDate(cachedDateKey: String): Long
    fun containsInCache(key: String): Boolean
    /**
     * Of the two overloads, the Class form limits T to Serializable types, while the TypeToken
     * form accepts any T, including generic types such as lists whose element type a plain Class
     * cannot carry.
     */
    fun <T : Serializable?> getSerializedObject(key: String, objectClass: Class<T>): T?
    fun <T> getSerializedObject(key: String, typeToken: TypeToken<T>): T?
    fun setStripeLastConnectedReader(reader: StripeReader?)
    fun getStripeLastConnectedReader(): StripeReader?
    fun setFlag(flagName: String, value: Boolean)
    /**
     * defaultValue is false unless the caller gives one, and runOnce relies on that default so
     * that an unset flag lets its code run.
     */
    fun getFlag(flagName: String, defaultValue: Boolean = false): Boolean
    fun getPermissionOverrides(): PermissionOverrides?

    fun scaleBitmapToMinDimensionIfNeeded(bitmapFile: File, minDimension: Int, callback: (Boolean) -> Unit)
    /**
     * Returns Unit, so the outcome arrives only through the Boolean callback, as it does for
     * scaleBitmapToMinDimensionIfNeeded.
     */
    fun copyBitmapToFile(bitmapPath: String, toFile: File, callback: (Boolean) -> Unit)

    fun changeApplicationLocale(languageCode: String, locale: Locale)

    fun commitLong(key: String, value: Long)
}
