/*
 * Gives view models one place to read and write cached app state: config, business details, staff,
 * locale, preference keys, experiments and Square point-of-sale calls. Almost every method
 * forwards to a static member of QuameraApplication or to its app preferences object. Because of
 * that, a value set through one instance is seen by every other instance and by any code using
 * those statics directly. The only logic of its own is in the bitmap copy and scale helpers, which
 * run their work on a background thread or inside a Glide callback and report success through a
 * callback instead of a return value. getPrimaryCategory, getCurrency and getMassUnit are built on
 * this class's own checked getters.
 */
package net.quamera.business.utils.mvvm

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.AsyncTask

import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.squareup.sdk.pos.ChargeRequest

import java.io.File
import java.io.Serializable
import java.util.Locale

import net.quamera.business.QuameraApplication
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
import net.quamera.business.lib.utils.BitmapUtils
import net.quamera.business.mvvm.base.resolvers.CachedValuesResolver
import net.quamera.business.receivers.QuameraWidgetProvider
import net.quamera.business.utils.ContextWrapper
import net.quamera.business.utils.FileUtils
import net.quamera.business.utils.GlideModule
import net.quamera.business.utils.featuremanagement.ExperimentUtils

/**
 * Backs the cached-values interface with the static state in QuameraApplication and its app
 * preferences. The context is used only for file access, business details, locale changes, widget
 * refresh and Glide loads.
 */
class RealCachedValuesResolver(private val context: Context) : CachedValuesResolver {

    /**
     * withoutCheck only chooses between the unchecked and the checked static getter; whatever the
     * checked getter verifies is done inside QuameraApplication.
     */
    override fun getConfig(withoutCheck: Boolean): Config? {
        return if (withoutCheck) QuameraApplication.getConfigWithoutCheck() else QuameraApplication.getConfig()
    }

    override fun getAccessToken(): String? {
        return QuameraApplication.getAccessToken()
    }

    /**
     * The elvis applies only to the else branch. With withoutCheck the id comes straight from
     * QuameraApplication.getBusinessId. Otherwise it is read from the business details loaded with
     * the context, and -1 is returned when those details are null.
     */
    override fun getBusinessId(withoutCheck: Boolean): Int {
        return if (withoutCheck) QuameraApplication.getBusinessId() else QuameraApplication.getBusinessDetails(context)?.id
            ?: -1
    }

    override fun getBusinessDetails(withoutCheck: Boolean): BusinessDetails? {
        return if (withoutCheck) QuameraApplication.getBusinessDetailsWithoutCheck() else QuameraApplication.getBusinessDetails(
            context
        )
    }

    override fun getSelectedServer(): ServerSpecification {
        return QuameraApplication.getAppPreferences().selectedServer
    }

    override fun getPrimaryCategory(): Int {
        // Called without an argument, so withoutCheck takes the default declared on the interface;
        // missing business details give 0.
        return getBusinessDetails()?.primaryCategoryId ?: 0
    }

    override fun getServiceCategories(withCombo: Boolean): List<ServiceCategory> {
        return QuameraApplication.getServiceCategories(withCombo)
    }

    override fun getLoggedInAccount(): Staff? {
        return QuameraApplication.getLoggedInAccount()
    }

    override fun getApiCountry(): String {
        return QuameraApplication.getApiCountry()
    }

    override fun setBusinessDetails(businessDetails: BusinessDetails?) {
        QuameraApplication.setBusinessDetails(businessDetails)
    }

    override fun setLoggedInAccount(staff: Staff?) {
        QuameraApplication.setLoggedInAccount(staff)
    }

    override fun setCurrentStaffer(currentStaffer: Resource?) {
        QuameraApplication.setCurrentStaffer(currentStaffer)
    }

    /**
     * Generic casts are erased, so nothing is checked at runtime and null elements reach
     * QuameraApplication unchanged.
     */
    override fun setStaffers(staffers: List<Resource>?) {
        @Suppress("UNCHECKED_CAST")
        QuameraApplication.setStaffers(staffers as List<Resource>?)
    }

    override fun getLocale(): Locale {
        return QuameraApplication.getLocale()
    }

    override fun getDefaultLocale(): Locale? {
        return QuameraApplication.getDefaultLocale()
    }

    override fun getFlag(flagName: String, defaultValue: Boolean): Boolean {
        return QuameraApplication.getFlagFromPreferences(flagName, defaultValue)
    }

    override fun setFlag(flagName: String, value: Boolean) {
        QuameraApplication.setFlagInPreferences(flagName, value)
    }

    override fun setString(key: String, value: String?) {
        // Writes to the same preference store that getString reads, so a value set here is
        // returned by getString for the same key.
        return QuameraApplication.getAppPreferences().commitString(key, value)
    }

    override fun getString(key: String): String? {
        return QuameraApplication.getAppPreferences().getString(key)
    }

    override fun getInt(key: String, defaultValue: Int): Int {
        return QuameraApplication.getAppPreferences().getInt(key, defaultValue)
    }

    override fun setInt(key: String, value: Int) {
        return QuameraApplication.getAppPreferences().commitInt(key, value)
    }

    override fun <T : Serializable?> getSerializedObject(key: String, objectClass: Class<T>): T? {
        return QuameraApplication.getAppPreferences().getSerializedObject(key, objectClass)
    }

    override fun commitObjectAsJson(key: String, any: Any?) {
        QuameraApplication.getAppPreferences().commitObjectAsJson(key, any)
    }

    override fun getLong(key: String, defaultValue: Long): Long {
        return QuameraApplication.getAppPreferences().getLong(key, defaultValue)
    }

    override fun setLong(key: String, value: Long) {
        return QuameraApplication.getAppPreferences().commitLong(key, value)
    }

    override fun getPrivateFile(
        fileName: FileUtils.FileName,
        clearIfExisted: Boolean
    ): File {
        // The context is what FileUtils needs to locate the app's private storage; clearIfExisted
        // is passed through for FileUtils to act on.
        return FileUtils.getPrivateFile(context, fileName, clearIfExisted)
    }

    override fun getTimestampedPrivateFile(): File {
        return FileUtils.getTimestampedPrivateFile(context)
    }

    override fun copyBitmapToFile(bitmapPath: String, toFile: File, callback: (Boolean) -> Unit) {
        // bitmapPath counts as a local source only when it names an existing regular file. A
        // missing file, a directory or a non-file string such as a remote URL all take the Glide
        // branch below.
        val bitmapImageFile = File(bitmapPath)
        if (bitmapImageFile.isFile) {
            // When source and destination are the same file, nothing is copied and success is
            // reported. The callback is still posted to a background thread, matching the copy
            // branch.
            if (bitmapImageFile.absolutePath != toFile.absolutePath) {
                AsyncTask.execute {
                    val isSucceeded = FileUtils.copy(bitmapImageFile, toFile)
                    callback(isSucceeded)
                }
            } else {
                AsyncTask.execute { callback(true) }
            }
        } else {
            // Not a local file, so load it through Glide and save the decoded bitmap
            GlideModule.loadAsBitmap(context, bitmapPath, object : CustomTarget<Bitmap>() {
                // No placeholder is shown by this target, so clearing needs no action.
                override fun onLoadCleared(placeholder: Drawable?) {}

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    // Unlike the other paths, this callback runs on the thread Glide uses for
                    // target callbacks, not on a background task.
                    callback(false)
                }

                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap>?
                ) {
                    // Saving runs off the Glide callback thread. Quality 100 is the highest
                    // compression quality, and the format is the shared FileUtils one, so copied
                    // images match files saved elsewhere through FileUtils.
                    AsyncTask.execute {
                        val isSucceeded = BitmapUtils.saveBitmapToUri(
                            context,
                            resource,
                            Uri.fromFile(toFile),
                            FileUtils.IMAGE_COMPRESS_FORMAT,
                            100,
                            false,
                        )
                        callback(isSucceeded)
                    }
                }
            })
        }
    }

    override fun scaleBitmapToMinDimensionIfNeeded(
        bitmapFile: File,
        minDimension: Int,
        callback: (Boolean) -> Unit
    ) {
        // Whether the image is scaled, and how minDimension is compared with its size, is decided
        // inside BitmapUtils. The callback receives the result on the background thread.
        AsyncTask.execute {
            val isSucceeded = BitmapUtils.scaleBitmapFileToMinDimensionIfNeededAndSave(
                context,
                bitmapFile,
                minDimension,
                FileUtils.IMAGE_COMPRESS_FORMAT,
                100
            )
            callback(isSucceeded)
        }
    }

    override fun getStaffMembers(): List<Resource> {
        // A null staff list from QuameraApplication becomes an empty list, so callers of this
        // method never receive null.
        return QuameraApplication.getStaffers() ?: emptyList()
    }

    override fun getCurrentStaffer(): Resource {
        return QuameraApplication.getCurrentStaffer()
    }

    override fun setServiceColorPaletteType(serviceColorPaletteType: ServiceColorPaletteType?) {
        QuameraApplication.setServiceColorPaletteType(serviceColorPaletteType)
    }

    override fun getServiceColorPaletteType(): ServiceColorPaletteType? {
        return QuameraApplication.getServiceColorPaletteType()
    }

    override fun getStripeReaderNumberDuringUpdate(): String? {
        return QuameraApplication.getStripeSerialDuringUpdate()
    }

    override fun setPendingFailedTransaction(transactionId: Int) {
        QuameraApplication.setPendingFailedTransaction(transactionId)
    }

    override fun setPendingSuccessTransaction(transactionId: Int) {
        QuameraApplication.setPendingSuccessTransaction(transactionId)
    }

    override fun setStripeLastConnectedReader(reader: StripeReader?) {
        // The last connected reader is kept in app preferences rather than in memory, so it is the
        // value read back by getStripeLastConnectedReader.
        QuameraApplication.getAppPreferences().setStripeLastConnectedStripeReader(reader)
    }

    override fun getStripeLastConnectedReader(): StripeReader? {
        return QuameraApplication.getAppPreferences().stripeLastConnectedReader
    }

    override fun getSelectedLanguage(): String? {
        return QuameraApplication.getAppPreferences().getLanguage()
    }

    /**
     * The stored application language changes first, then the language sent on requests and the
     * analytics locale, then the home-screen widget is redrawn so it picks up the new locale.
     */
    override fun changeApplicationLocale(languageCode: String, locale: Locale) {
        // languageCode and locale arrive as separate arguments and are not compared here, so
        // callers must pass a matching pair.
        QuameraApplication.changeApplicationLocale(languageCode)
        ContextWrapper.changeLocale(context, locale)
        QuameraWidgetProvider.updateWidget(context)
    }

    override fun getBillingDiscountCode(): String {
        return QuameraApplication.getAppPreferences().getBillingDiscountCode()
    }

    override fun getCurrency(): Currency? {
        // Uses the checked getConfig through the interface default; a missing config gives null,
        // as does a config with no default currency.
        return getConfig()?.getDefaultCurrency()
    }

    override fun getMassUnit(): DecimalFormatSpecs? {
        return getConfig()?.getDefaultMassUnit()
    }

    override fun getAllExperiments(): Map<String, String> {
        return QuameraApplication.getAppPreferences().experiments
    }

    @Suppress("DEPRECATION")
    override fun getAllExperimentsOld(): Map<String, ExperimentVariant> {
        // The legacy map holds ExperimentVariant values, kept apart from getAllExperiments, whose
        // values are plain strings.
        return QuameraApplication.getAppPreferences().experimentsOld
    }

    @Suppress("DEPRECATION")
    override fun saveExperimentVariant(name: String, experimentVariant: ExperimentVariant?) {
        // Writes go through the legacy ExperimentUtils save path, which is deprecated like the map
        // read by getAllExperimentsOld.
        ExperimentUtils.saveExperimentVariantOld(name, experimentVariant)
    }

    override fun getAccessLevel(): AccessLevel {
        return QuameraApplication.getAccessLevel()
    }

    override fun getHoursBetweenNowAndCachedDate(cachedDateKey: String): Long {
        // The hour count is computed by QuameraApplication from the date stored under
        // cachedDateKey.
        return QuameraApplication.hoursBetweenNowAndCachedDate(cachedDateKey)
    }

    override fun squareClientIsPosInstalled(): Boolean {
        // A null client counts as Point of Sale not being installed.
        return QuameraApplication.getSquarePosClient()?.isPointOfSaleInstalled ?: false
    }

    override fun squareClientOpenPointOfSalePlayStoreListing() {
        QuameraApplication.getSquarePosClient().openPointOfSalePlayStoreListing()
    }

    override fun squareClientParseChargeSuccess(data: Any): ChargeRequest.Success {
        // data is cast to Intent, so any other type throws ClassCastException; callers must pass
        // an Intent.
        return QuameraApplication.getSquarePosClient().parseChargeSuccess(data as Intent)
    }

    override fun squareClientParseChargeError(data: Any): ChargeRequest.Error {
        // Same cast rule as the success parser: data must be an Intent or the cast throws.
        return QuameraApplication.getSquarePosClient().parseChargeError(data as Intent)
    }


}
