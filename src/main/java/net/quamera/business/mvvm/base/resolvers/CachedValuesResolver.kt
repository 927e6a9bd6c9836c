/*
 * Declares the contract for reading and writing app-wide cached values: config, business and staff
 * data, flags, typed key-value entries, locale, currency, experiments, the Stripe reader and
 * Square point-of-sale hooks. Code that depends only on this interface can be given the in-memory
 * MockCachedValuesResolver in tests. Many getters return nullable types, so callers must handle
 * null.
 */
package net.quamera.business.mvvm.base.resolvers

import com.squareup.sdk.pos.ChargeRequest
import java.io.File
import java.io.Serializable
import java.util.Locale
import net.quamera.business.lib.connection.ServerSpecification
import net.quamera.business.lib.data.BusinessDetails
import net.quamera.business.lib.data.ServiceColorPaletteType
import net.quamera.business.lib.data.business.AccessLevel
import net.quamera.business.lib.data.business.Staff
import net.quamera.business.lib.data.business.services.ServiceCategory
import net.quamera.business.lib.data.config.Config
import net.quamera.business.lib.data.config.Currency
import net.quamera.business.lib.data.config.DecimalFormatSpecs
import net.quamera.business.lib.data.resources.Resource
import net.quamera.business.lib.data.stripe.StripeReader
import net.quamera.business.lib.data.utils.ExperimentVariant
import net.quamera.business.utils.FileUtils

interface CachedValuesResolver {

    /**
     * withoutCheck defaults to false here, and overrides inherit that default without being able
     * to redeclare it, so a call such as getConfig() passes false to any implementation.
     */
    fun getConfig(withoutCheck: Boolean = false): Config?

    fun getBusinessId(withoutCheck: Boolean = false): Int

    /**
     * Nullable, so callers must handle missing details; the mock's getPrimaryCategory maps null
     * details to 0.
     */
    fun getBusinessDetails(withoutCheck: Boolean = false): BusinessDetails?

    fun getSelectedServer(): ServerSpecification?

    fun getPrimaryCategory(): Int

    /**
     * withCombo has no default, so every caller must choose it explicitly.
     */
    fun getServiceCategories(withCombo: Boolean): List<ServiceCategory>?

    fun getLoggedInAccount(): Staff?

    fun setLoggedInAccount(staff: Staff?)

    fun setBusinessDetails(businessDetails: BusinessDetails?)
    fun setCurrentStaffer(currentStaffer: Resource?)

    fun setStaffers(staffers: List<Resource>?)

    fun changeApplicationLocale(languageCode: String, locale: Locale)

    /**
     * Reports its outcome through the callback instead of a return value, as copyBitmapToFile
     * below also does.
     */
    fun scaleBitmapToMinDimensionIfNeeded(bitmapFile: File, minDimension: Int, callback: (isImageScaled: Boolean) -> Unit)

    fun copyBitmapToFile(bitmapPath: String, toFile: File, callback: (Boolean) -> Unit)

    /**
     * defaultValue defaults to false, so getFlag(name) reads false for a flag that was never set
     * in the mock's map.
     */
    fun getFlag(flagName: String, defaultValue: Boolean = false): Boolean

    fun setFlag(flagName: String, value: Boolean)

    fun getPrivateFile(fileName: FileUtils.FileName, clearIfExisted: Boolean): File

    fun getTimestampedPrivateFile(): File

    fun getString(key: String): String?

    fun setString(key: String, value: String?)

    /**
     * T is bounded by Serializable?, and objectClass supplies the runtime class that type erasure
     * would otherwise hide from the implementation.
     */
    fun <T : Serializable?> getSerializedObject(key: String, objectClass: Class<T>): T?

    fun commitObjectAsJson(key: String, any: Any?)

    /**
     * Nullable, unlike getCurrentStaffer, which must always return a Resource.
     */
    fun getStaffMembers(): List<Resource>?

    fun getCurrentStaffer(): Resource

    /**
     * defaultValue has no default here, unlike getFlag's, so callers always state a fallback.
     */
    fun getInt(key: String, defaultValue: Int): Int

    fun setInt(key: String, value: Int)

    fun getLong(key: String, defaultValue: Long): Long

    fun setLong(key: String, value: Long)

    fun getLocale(): Locale

    fun getDefaultLocale(): Locale?

    fun setStripeLastConnectedReader(reader: StripeReader?)

    fun getStripeLastConnectedReader(): StripeReader?

    fun getBillingDiscountCode(): String

    /**
     * Nullable, while getBillingDiscountCode must return a non-null String.
     */
    fun getStripeReaderNumberDuringUpdate(): String?

    fun getCurrency(): Currency?

    fun getMassUnit(): DecimalFormatSpecs?

    fun getSelectedLanguage(): String?

    fun getAllExperiments(): Map<String, String?>

    fun getAllExperimentsOld(): Map<String, ExperimentVariant?>

    fun getHoursBetweenNowAndCachedDate(cachedDateKey: String): Long

    fun saveExperimentVariant(name: String, experimentVariant: ExperimentVariant?)

    fun getServiceColorPaletteType(): ServiceColorPaletteType?

    fun setServiceColorPaletteType(serviceColorPaletteType: ServiceColorPaletteType?)

    fun setPendingSuccessTransaction(transactionId: Int)

    fun setPendingFailedTransaction(transactionId: Int)

    fun squareClientOpenPointOfSalePlayStoreListing()

    /**
     * Nullable at the interface level; the mock narrows it to a non-null AccessLevel, which Kotlin
     * allows for an override's return type.
     */
    fun getAccessLevel(): AccessLevel?

    fun getAccessToken(): String?

    fun getApiCountry(): String

    fun squareClientIsPosInstalled(): Boolean

    /**
     * Both parse members take untyped data and may return null; the mock throws instead of
     * returning.
     */
    fun squareClientParseChargeSuccess(data: Any): ChargeRequest.Success?

    fun squareClientParseChargeError(data: Any): ChargeRequest.Error?
}
