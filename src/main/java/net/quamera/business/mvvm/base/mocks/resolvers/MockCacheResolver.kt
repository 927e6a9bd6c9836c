/*
 * Stands in for the app's cache during tests, keeping everything in memory. Setters and the public
 * mocked* properties store values that the matching getters hand back. Flags go into the inherited
 * booleans map, and serialized objects come from serializedObjects. Many writes, such as ints,
 * longs, locale and JSON, do nothing. Some reads return fixed values. The two private-file methods
 * throw, so tests must stub them before calling.
 */
package net.quamera.business.mvvm.base.mocks.resolvers

import com.google.gson.reflect.TypeToken
import java.io.File
import java.io.Serializable
import java.util.Locale
import net.quamera.business.basic.logic.mocks.resolvers.BasicMockCacheResolver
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
import net.quamera.business.lib.data.resources.PermissionOverrides
import net.quamera.business.lib.data.resources.Resource
import net.quamera.business.lib.data.stripe.StripeReader
import net.quamera.business.mvvm.base.resolvers.CacheResolver
import net.quamera.business.utils.FileUtils
import net.quamera.common.base.exceptions.ShouldNotBeCalledException

open class MockCacheResolver : BasicMockCacheResolver(), CacheResolver {

    private var appliances: List<Resource>? = null
    /**
     * Filled only through setStaffers and read by getStaffMembers; the internal visibility lets
     * tests in the module inspect it directly.
     */
    internal var staffers: List<Resource>? = null
    /**
     * Written by setCurrentStaffer, but getCurrentStaffer does not read it.
     */
    internal var currentStaffer: Resource? = null
    private var lastConnectedReader: StripeReader? = null
    /**
     * Starts as a default BusinessDetails rather than null, so getPrimaryCategory reads its
     * primaryCategoryId until a test replaces or clears it.
     */
    internal var businessDetails: BusinessDetails? = BusinessDetails()
    /**
     * Defaults to OWNER; tests change it through setAccessLevel.
     */
    internal var accessLevel: AccessLevel = AccessLevel.OWNER
    internal var serviceCategories: List<ServiceCategory> = listOf()
    private var deepLinkAction: String? = null
    private var deepLinkParams: List<String>? = null

    /**
     * Source for the class-based getSerializedObject; nothing in this class writes to it, so tests
     * fill it directly.
     */
    var serializedObjects: MutableMap<String, Any> = mutableMapOf()

    companion object {
        // Shared ids that tests can compare against getBusinessId, getLoggedInAccount and
        // getCurrentStaffer.
        const val BUSINESS_ID = 100
        const val CURRENT_STAFFER_ID = 1000
    }

    var mockedConfig: Config = Config()

    var mockedBusinessId = BUSINESS_ID

    var mockedLoginAccount = Staff(id = CURRENT_STAFFER_ID)

    var mockedApiCountry = "us"

    /**
     * Looks only at the flag map, so a key held only in serializedObjects reports false.
     */
    override fun containsInCache(key: String): Boolean {
        return booleans.containsKey(key)
    }

    override fun changeApplicationLocale(languageCode: String, locale: Locale) {
    }

    override fun commitLong(key: String, value: Long) {
    }

    override fun getApiCountry(): String {
        return mockedApiCountry
    }

    override fun commitObjectAsJson(key: String, any: Any?) {
    }

    override fun copyBitmapToFile(bitmapPath: String, toFile: File, callback: (Boolean) -> Unit) {
    }

    override fun getConfig(withoutCheck: Boolean): Config {
        return mockedConfig
    }

    override fun getAccessToken(): String {
        return ""
    }

    override fun getBusinessId(withoutCheck: Boolean): Int {
        return mockedBusinessId
    }

    override fun getBusinessDetails(withoutCheck: Boolean): BusinessDetails? {
        return businessDetails
    }

    override fun setBusinessDetails(businessDetails: BusinessDetails?) {
        this.businessDetails = businessDetails
    }

    override fun getHoursBetweenNowAndCachedDate(cachedDateKey: String): Long {
        return 0
    }

    /**
     * Ignores defaultValue and always gives 0; setInt stores nothing, so writing 5 and reading it
     * back still yields 0.
     */
    override fun getInt(key: String, defaultValue: Int): Int {
        return 0
    }

    override fun getLong(key: String, defaultValue: Long): Long {
        return 0
    }

    override fun getSelectedServer(): ServerSpecification? {
        return ServerFactory.getTestEnv()
    }

    /**
     * Falls back to 0 when businessDetails has been set to null.
     */
    override fun getPrimaryCategory(): Int {
        return getBusinessDetails()?.primaryCategoryId ?: 0
    }

    override fun getPermissionOverrides(): PermissionOverrides? {
        return null
    }

    override fun getServiceCategories(withCombo: Boolean): List<ServiceCategory> {
        return serviceCategories
    }

    /**
     * setLoggedInAccount is a no-op, so tests change the result by assigning mockedLoginAccount.
     */
    override fun getLoggedInAccount(): Staff? {
        return mockedLoginAccount
    }

    override fun setLoggedInAccount(staff: Staff?) {
    }

    override fun setCurrentStaffer(value: Resource?) {
        currentStaffer = value
    }

    override fun setStaffers(value: List<Resource>?) {
        staffers = value
    }

    override fun setAppliances(value: List<Resource>?) {
        appliances = value
    }

    override fun setFlag(flagName: String, value: Boolean) {
        booleans[flagName] = value
    }

    /**
     * A flag never set returns defaultValue; for example, getFlag("x", true) is true until
     * setFlag("x", false) runs.
     */
    override fun getFlag(flagName: String, defaultValue: Boolean): Boolean {
        return booleans[flagName] ?: defaultValue
    }

    /**
     * Returns the stored value only when it is Serializable, and null for a missing key or any
     * other value. objectClass is not consulted, so the cast to T is unchecked.
     */
    override fun <T : java.io.Serializable?> getSerializedObject(
        key: String,
        objectClass: Class<T>
    ): T? {
        val any: Any? = serializedObjects[key]
        return if (any is Serializable) {
            any as T?
        } else {
            null
        }
    }

    /**
     * Always null, whatever is in serializedObjects.
     */
    override fun <T> getSerializedObject(key: String, typeToken: TypeToken<T>): T? {
        return null
    }

    /**
     * throwException returns Nothing, so this body type-checks as returning File without a return
     * statement.
     */
    override fun getPrivateFile(fileName: FileUtils.FileName, clearIfExisted: Boolean): File {
        throwException()
    }

    override fun getTimestampedPrivateFile(): File {
        throwException()
    }

    override fun getStaffMembers(): List<Resource> {
        return staffers ?: emptyList()
    }

    /**
     * Builds a new Resource on every call from CURRENT_STAFFER_ID, with isCurrentUser set to true.
     */
    override fun getCurrentStaffer(): Resource {
        return Resource(id = CURRENT_STAFFER_ID, isCurrentUser = true)
    }

    override fun scaleBitmapToMinDimensionIfNeeded(
        bitmapFile: File,
        minDimension: Int,
        callback: (Boolean) -> Unit
    ) {
    }

    override fun setInt(key: String, value: Int) {
    }

    override fun setLong(key: String, value: Long) {
    }

    override fun setStripeLastConnectedReader(reader: StripeReader?) {
        lastConnectedReader = reader
    }

    override fun getStripeLastConnectedReader(): StripeReader? {
        return lastConnectedReader
    }

    override fun isInOfflineMode(): Boolean {
        return false
    }

    override fun getServiceColorPaletteType(): ServiceColorPaletteType? {
        return null
    }

    override fun setServiceColorPaletteType(serviceColorPaletteType: ServiceColorPaletteType?) {
    }

    override fun getSelectedLanguage(): String {
        return ""
    }

    override fun getCurrency(): Currency? {
        // Hands back a newly built, fixed USD currency on each call, whatever the config says.
        return Currency("USD", "-", ".", " ", "$", 2, true)
    }

    override fun getMassUnit(): DecimalFormatSpecs? {
        // getConfig() returns mockedConfig here, so the mass unit follows whatever config the test
        // assigned.
        return getConfig()?.getDefaultMassUnit()
    }

    override fun getAccessLevel(): AccessLevel {
        return accessLevel
    }

    /**
     * The class inherits runOnce from both BasicMockCacheResolver and CacheResolver, so Kotlin
     * requires an explicit choice here; super<CacheResolver> picks the interface's default
     * implementation.
     */
    override fun runOnce(flagKey: String, extraCondition: (() -> Boolean)?, codeToRun: () -> Unit): Boolean {
        return super<CacheResolver>.runOnce(flagKey, extraCondition, codeToRun)
    }

    fun setAccessLevel(accessLevel: AccessLevel) {
        this.accessLevel = accessLevel
    }

    fun setServiceCategories(serviceCategories: List<ServiceCategory>) {
        this.serviceCategories = serviceCategories
    }

    override fun getDeepLinkAction(): String? {
        return deepLinkAction
    }

    override fun setDeepLinkAction(action: String?) {
        this.deepLinkAction = action
    }

    override fun getDeepLinkParams(): List<String>? {
        return deepLinkParams
    }

    override fun setDeepLinkParams(params: List<String>) {
        this.deepLinkParams = params
    }

    /**
     * Typed Nothing, so every call site ends there and the compiler accepts it in place of a File
     * result.
     */
    private fun throwException(): Nothing {
        throw ShouldNotBeCalledException("Implement this method using Mockk first in order to call it in tests")
    }
}
