/*
 * Base Android activity for onboarding screens that reads a serialized entry data object from its
 * launching intent, builds the view model from it on first use and renders that view model in
 * Compose inside ScreenContainer. onCreate must store the entry data before anything reads
 * viewModel, since the lazy initializer takes it from a field and then clears it. Results from
 * activities it launched are unwrapped into an exit data object and passed to
 * viewModel.beBackWithData. Resolvers are real implementations, some built directly and some
 * obtained from OnboardingExternalSupplier.
 */
package net.quamera.kmp.business.onboarding.android.activities

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.Composable
import androidx.core.content.IntentCompat
import net.quamera.kmp.business.onboarding.android.ViewModelContainer
import net.quamera.kmp.business.onboarding.android.external.OnboardingExternalSupplier
import net.quamera.kmp.business.onboarding.compose.screens.ScreenContainer
import net.quamera.kmp.business.onboarding.logic.resolvers.AnalyticsResolver
import net.quamera.kmp.business.onboarding.logic.resolvers.CacheResolver
import net.quamera.kmp.business.onboarding.logic.resolvers.ExternalToolsResolver
import net.quamera.kmp.business.onboarding.logic.resolvers.LocalizationHelperResolver
import net.quamera.kmp.business.onboarding.logic.resolvers.RequestsResolver
import net.quamera.kmp.business.onboarding.logic.resolvers.ResourcesResolver
import net.quamera.kmp.business.onboarding.logic.resolvers.UtilsResolver
import net.quamera.kmp.business.onboarding.logic.resolvers.real.RealAnalyticsResolver
import net.quamera.kmp.business.onboarding.logic.resolvers.real.RealFirestoreResolver
import net.quamera.kmp.business.onboarding.logic.resolvers.real.RealLegacyResultResolver
import net.quamera.kmp.business.onboarding.logic.resolvers.real.RealLocalizationHelperResolver
import net.quamera.kmp.business.onboarding.logic.resolvers.real.RealRequestsResolver
import net.quamera.kmp.business.onboarding.logic.resolvers.real.RealResourcesResolver
import net.quamera.kmp.business.onboarding.logic.viewmodels.BaseViewModel
import net.quamera.kmp.common.logic.navigation.CommonEntryDataObject
import net.quamera.kmp.common.logic.navigation.CommonExitDataObject
import net.quamera.kmp.common.logic.resolvers.CommonFirestoreResolver
import net.quamera.kmp.common.logic.resolvers.CommonLegacyResultResolver

private const val ENTRY_DATA_OBJECT = "entry_data_object"
private const val EXIT_DATA_OBJECT = "exit_data_object"

abstract class BaseActivity<T : BaseViewModel<*>> : AppCompatActivity(), ViewModelContainer<T> {

    /**
     * Holds the entry data only from onCreate until viewModel is first read, after which the lazy
     * initializer sets it back to null.
     */
    private var entryDataObject: CommonEntryDataObject? = null

    // The entry data is only needed once, to create the view model.
    override val viewModel: T by lazy {
        // Uses whatever this field holds at first access, so reading viewModel before onCreate
        // stores the entry data creates it with null.
        createViewModel(
            dataObject = entryDataObject
        ).also {
            entryDataObject = null
        }
    }

    /**
     * Both container properties point at this activity itself, and being final they cannot be
     * redirected by subclasses.
     */
    final override val lifecycleOwner: BaseActivity<T> = this

    final override val containerActivity: BaseActivity<T> = this

    /**
     * Wrapper overload that obtains the view model from a composable supplier and puts the
     * subclass's own Content inside ScreenContainer; subclasses implement only the abstract
     * overload below.
     */
    @Composable
    protected open fun Content(
        viewModelSupplier: @Composable () -> T
    ) {
        val viewModel = viewModelSupplier()
        ScreenContainer(
            viewModel = viewModel
        ) {
            // Resolves to the abstract overload because the argument is a T rather than a supplier
            // lambda.
            Content(viewModel = viewModel)
        }
    }

    @Composable
    protected abstract fun Content(viewModel: T)

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        // The typed getter yields null when the extra is absent or not a CommonEntryDataObject; in
        // that case no content is set and nothing is started.
        val dataObject = IntentCompat.getSerializableExtra(
            intent,
            ENTRY_DATA_OBJECT,
            CommonEntryDataObject::class.java
        )
        if (dataObject != null) {
            // Stored before the start call and setContent, because either may read viewModel and
            // trigger the lazy initializer that consumes this field.
            entryDataObject = dataObject
            confViewsObserveViewModelAndStart(dataObject)
            setContent {
                Content {
                    // Read during composition, so the view model is created here at the latest if
                    // the start call has not already done so.
                    viewModel
                }
            }
        }
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request and result codes are ignored; only a returned intent carrying a
        // CommonExitDataObject under EXIT_DATA_OBJECT reaches the view model.
        data?.let { IntentCompat.getSerializableExtra(it, EXIT_DATA_OBJECT, CommonExitDataObject::class.java) }?.let {
            viewModel.beBackWithData(data = it)
        }
    }

    /**
     * Each call builds a new resolver around the HTTP interface from the external supplier.
     */
    override fun getRequestsResolver(): RequestsResolver =
        RealRequestsResolver(
            httpRequestInterface = OnboardingExternalSupplier.httpRequestInterfaceSupplier()
        )

    override fun getResourcesResolver(): ResourcesResolver = RealResourcesResolver()

    override fun getCacheResolver(): CacheResolver = OnboardingExternalSupplier.cacheResolverSupplier()

    override fun getAnalyticsResolver(): AnalyticsResolver = RealAnalyticsResolver(
        sender = OnboardingExternalSupplier.analyticsSenderSupplier()
    )

    override fun getLegacyResultResolver(): CommonLegacyResultResolver = RealLegacyResultResolver

    override fun getLocalizationHelperResolver(): LocalizationHelperResolver = RealLocalizationHelperResolver()

    /**
     * Utils and external tools suppliers receive this activity, unlike the other supplier calls,
     * which take no arguments.
     */
    override fun getUtilsResolver(): UtilsResolver = OnboardingExternalSupplier.utilsResolverSupplier(this)

    override fun getExternalToolsResolver(): ExternalToolsResolver = OnboardingExternalSupplier.externalToolsResolverSupplier(this)

    override fun getFirestoreResolver(): CommonFirestoreResolver = RealFirestoreResolver

    /**
     * Both hooks are final and empty, so subclasses supply their UI only through the Compose
     * Content overloads.
     */
    final override fun confViews() {}

    final override fun observeViewModel() {}

}
