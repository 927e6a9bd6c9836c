/*
 * Implements CachedValuesResolver in memory. Many reads return fixed values: empty strings and
 * lists, zero, null, Locale.US and the test server. Many writes do nothing. A few setters keep
 * state that the matching getters return: business details, flags, the last Stripe reader and the
 * access level. The public mocked* properties let a test change the config, business id, logged-in
 * account and API country before the code under test reads them. Members with no usable fixed
 * answer, such as private files and Square charge parsing, throw ShouldNotBeCalledException, so a
 * test must stub them with Mockk before calling them.
 */
package net.quamera.business.mvvm.base.mocks.resolvers

import com.squareup.sdk.pos.ChargeRequest
import java.io.File
import java.io.Serializable
import java.util.Locale
import net.quamera.business.lib.connection.ServerFactory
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
import net.quamera.business.mvvm.base.resolvers.CachedValuesResolver
import net.quamera.business.utils.FileUtils
import net.quamera.common.base.exceptions.ShouldNotBeCalledException

@Suppress("ReplaceGetOrSet")
class MockCachedValuesResolver : CachedValuesResolver {

    /**
     * Starts as an empty BusinessDetails rather than null, so getPrimaryCategory reads its
     * primaryCategoryId until setBusinessDetails replaces it.
     */
    private var businessDetails: BusinessDetails? = BusinessDetails()
    private var currentStaffer: Resource? = null
    private var staffers: List<Resource>? = null
    /**
     * Holds only flags written through setFlag; a name that was never set falls through to the
     * caller's default in getFlag.
     */
    private val flagMap = mutableMapOf<String, Boolean>()
    private var lastConnectedReader: StripeReader? = null
    /**
     * Defaults to OWNER; because the property is internal, code outside this module changes it
     * through the public setAccessLevel.
     */
    internal var accessLevel: AccessLevel = AccessLevel.OWNER
    var mockedConfig: Config = Config()
    /**
     * Starts at BUSINESS_ID, so tests can compare against the companion constant unless they
     * reassign it.
     */
    var mockedBusinessId: Int = BUSINESS_ID
    var mockedLoginAccount: Staff = Staff()
    var mockedApiCountry: String = "us"

    /**
     * withoutCheck is ignored; returns whatever mockedConfig holds at call time.
     */
    override fun getConfig(withoutCheck: Boolean): Config = mockedConfig

    override fun getAccessToken(): String = ""

    override fun getBusinessId(withoutCheck: Boolean): Int = mockedBusinessId

    override fun getBusinessDetails(withoutCheck: Boolean): BusinessDetails? = businessDetails

    override fun getSelectedServer(): ServerSpecification = ServerFactory.getTestEnv()

    /**
     * Reads through getBusinessDetails(), so it yields 0 when the details are null, for example
     * after setBusinessDetails(null).
     */
    override fun getPrimaryCategory(): Int = getBusinessDetails()?.primaryCategoryId ?: 0

    override fun getServiceCategories(withCombo: Boolean): List<ServiceCategory> = listOf()

    override fun changeApplicationLocale(languageCode: String, locale: Locale) {}

    override fun getLoggedInAccount(): Staff = mockedLoginAccount

    override fun setLoggedInAccount(staff: Staff?) {}

    override fun getApiCountry(): String = mockedApiCountry

    override fun setBusinessDetails(businessDetails: BusinessDetails?) {
        this.businessDetails = businessDetails
    }

    override fun setCurrentStaffer(currentStaffer: Resource?) {
        this.currentStaffer = currentStaffer
    }

    override fun setStaffers(staffers: List<Resource>?) {
        this.staffers = staffers
    }

    override fun getLocale(): Locale = Locale.US

    override fun getDefaultLocale(): Locale? = null

    override fun scaleBitmapToMinDimensionIfNeeded(bitmapFile: File, minDimension: Int, callback: (isImageScaled: Boolean) -> Unit) {}

    override fun copyBitmapToFile(bitmapPath: String, toFile: File, callback: (Boolean) -> Unit) {}

    /**
     * A stored value wins over the default: after setFlag("a", false), getFlag("a", true) returns
     * false, while an unset name returns defaultValue.
     */
    override fun getFlag(flagName: String, defaultValue: Boolean): Boolean = flagMap[flagName] ?: defaultValue

    override fun setFlag(flagName: String, value: Boolean) {
        flagMap[flagName] = value
    }

    override fun getPrivateFile(fileName: FileUtils.FileName, clearIfExisted: Boolean): File = throwException()

    override fun getTimestampedPrivateFile(): File = throwException()

    /**
     * Echoes the key, so getString("title") returns "title"; setString stores nothing, so writes
     * never change this result.
     */
    override fun getString(key: String): String = key

    override fun setString(key: String, value: String?) {}

    override fun commitObjectAsJson(key: String, any: Any?) {}

    override fun <T : Serializable?> getSerializedObject(key: String, objectClass: Class<T>): T? = null

    override fun getStaffMembers(): List<Resource> = listOf()

    /**
     * Builds a new Resource with CURRENT_STAFFER_ID on every call. Ids match between calls,
     * but instances differ.
     */
    override fun getCurrentStaffer(): Resource = Resource(id = CURRENT_STAFFER_ID)

    /**
     * defaultValue is ignored: getInt("k", 5) returns 0, and setInt does not change later reads.
     */
    override fun getInt(key: String, defaultValue: Int): Int = 0

    override fun setInt(key: String, value: Int) {}

    override fun getLong(key: String, defaultValue: Long): Long = 0L

    override fun setLong(key: String, value: Long) {}

    override fun setStripeLastConnectedReader(reader: StripeReader?) {
        lastConnectedReader = reader
    }

    /**
     * Returns the reader from the last setStripeLastConnectedReader call, or null before any call.
     */
    override fun getStripeLastConnectedReader(): StripeReader? = lastConnectedReader

    override fun getBillingDiscountCode(): String = ""

    override fun getStripeReaderNumberDuringUpdate(): String = ""

    /**
     * Builds a new Currency with fixed USD arguments on each call, so callers get a separate
     * instance every time.
     */
    override fun getCurrency(): Currency = Currency("USD", "-", ".", " ", "\$", 2, true)

    /**
     * Follows mockedConfig, so assigning a Config with a different default mass unit changes this
     * result.
     */
    override fun getMassUnit(): DecimalFormatSpecs? = getConfig()?.getDefaultMassUnit()

    override fun getSelectedLanguage(): String? = null

    override fun getHoursBetweenNowAndCachedDate(cachedDateKey: String): Long = 0L

    override fun getAllExperiments(): Map<String, String?> = emptyMap()

    override fun getAllExperimentsOld(): Map<String, ExperimentVariant?> = mapOf()

    override fun saveExperimentVariant(name: String, experimentVariant: ExperimentVariant?) {}

    override fun getServiceColorPaletteType(): ServiceColorPaletteType? = null

    override fun setServiceColorPaletteType(serviceColorPaletteType: ServiceColorPaletteType?) {}

    override fun setPendingSuccessTransaction(transactionId: Int) {}
    override fun setPendingFailedTransaction(transactionId: Int) {}

    override fun squareClientOpenPointOfSalePlayStoreListing() {}

    /**
     * Returns the value set by setAccessLevel or by direct assignment, OWNER by default.
     */
    override fun getAccessLevel(): AccessLevel {
        return accessLevel
    }

    override fun squareClientIsPosInstalled(): Boolean = false

    override fun squareClientParseChargeSuccess(data: Any): ChargeRequest.Success = throwException()

    override fun squareClientParseChargeError(data: Any): ChargeRequest.Error = throwException()

    fun setAccessLevel(accessLevel: AccessLevel) {
        this.accessLevel = accessLevel
    }

    /**
     * Returns Nothing, so getPrivateFile, getTimestampedPrivateFile and both charge parsers can
     * use it as any return type; the message tells tests to stub the member with Mockk first.
     */
    private fun throwException(): Nothing =
        throw ShouldNotBeCalledException("Implement this method using Mockk first in order to call it in tests")

    companion object {

        // Initial value of mockedBusinessId; CURRENT_STAFFER_ID is the id of every Resource that
        // getCurrentStaffer builds.
        const val BUSINESS_ID = 100
        const val CURRENT_STAFFER_ID = 1000
    }
}
