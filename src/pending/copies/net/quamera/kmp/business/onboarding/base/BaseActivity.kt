/*
 * Hosts an onboarding screen whose view model is built on first use and given resolvers obtained
 * from OnboardingExternalSupplier. onCreate wires back presses and two view model channels, passes
 * any serialized entry object from the launching intent to the view model, then renders Content
 * inside ScreenContainer. A navigation event starts a mapped activity for a result. The exit
 * object that activity sends back reaches the view model through onActivityResult.
 */
package net.quamera.kmp.business.onboarding.base

import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.activity.ComponentActivity
import androidx.activity.addCallback
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.Composable
import androidx.core.content.IntentCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import java.lang.reflect.ParameterizedType
import net.quamera.kmp.business.onboarding.ScreenContainer
import net.quamera.kmp.business.onboarding.base.external.OnboardingExternalSupplier
import net.quamera.kmp.business.onboarding.base.resolvers.AnalyticsResolver
import net.quamera.kmp.business.onboarding.base.resolvers.CacheResolver
import net.quamera.kmp.business.onboarding.base.resolvers.ExternalToolsResolver
import net.quamera.kmp.business.onboarding.base.resolvers.RealAnalyticsResolver
import net.quamera.kmp.business.onboarding.base.resolvers.RealRequestsResolver
import net.quamera.kmp.business.onboarding.base.resolvers.RequestsResolver
import net.quamera.kmp.business.onboarding.base.resolvers.UtilsResolver
import net.quamera.kmp.common.logic.navigation.CommonEntryDataObject
import net.quamera.kmp.common.logic.navigation.CommonExitDataObject
import net.quamera.kmp.common.logic.navigation.Navigation

abstract class BaseActivity<T : BaseViewModel<*>> : AppCompatActivity() {

    // The view model class is taken from the subclass's generic type argument
    @Suppress("UNCHECKED_CAST")
    private val viewModel: T by lazy {
        // Works only when the concrete activity extends BaseActivity directly with a class type
        // argument, e.g. LoginActivity : BaseActivity<LoginViewModel>() yields
        // LoginViewModel::class.java; any other shape fails the casts.
        val type =
            (this.javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0] as Class<T>
        // The provider can return a retained instance after recreation, yet this lazy block runs
        // once per activity instance, so such a model receives init again with fresh resolvers.
        val model = ViewModelProvider(this)[type]
        val requestsResolver: RequestsResolver =
            RealRequestsResolver(OnboardingExternalSupplier.httpRequestInterfaceSupplier.invoke())
        val cacheResolver: CacheResolver = OnboardingExternalSupplier.cacheResolverSupplier.invoke()
        val analyticsResolver: AnalyticsResolver =
            RealAnalyticsResolver(OnboardingExternalSupplier.analyticsSenderSupplier.invoke())
        val utilsResolver: UtilsResolver =
            OnboardingExternalSupplier.utilsResolverSupplier.invoke(this)
        val externalToolsResolver: ExternalToolsResolver =
            OnboardingExternalSupplier.externalToolsResolverSupplier.invoke(this)
        // init runs before the model is returned, so every use of viewModel sees an initialized
        // model.
        model
            .init(
                requestsResolver,
                cacheResolver,
                analyticsResolver,
                utilsResolver,
                externalToolsResolver
            )
        model
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The result code is not checked; only a CommonExitDataObject under "exit_data_object" is
        // forwarded, and any other result is ignored.
        data?.let {
            val exitDataObject = IntentCompat.getSerializableExtra(
                data,
                "exit_data_object",
                CommonExitDataObject::class.java
            )
            exitDataObject?.let {
                viewModel.beBackWithData(it)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Edge-to-edge is set up before super.onCreate.
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        // This is the first access to viewModel, so it builds and initializes the model before the
        // entry data is handed over.
        observeEvents()
        val entryDataObject: CommonEntryDataObject? = IntentCompat.getSerializableExtra(
            intent,
            "entry_data_object",
            CommonEntryDataObject::class.java
        )
        // An intent without a deserializable entry object skips startIfNew.
        entryDataObject?.let {
            @Suppress("UNCHECKED_CAST")
            (viewModel as BaseViewModel<CommonEntryDataObject>).startIfNew(entryDataObject)
        }
        setContent {
            ScreenContainer(viewModel) {
                Content(viewModel)
            }
        }
    }

    private fun observeEvents() {

        onBackPressedDispatcher.addCallback(
            this
        ) { viewModel.backPressed() }

        // Navigation supplies the target class and request code for the event, and the event
        // itself travels on as the next screen's entry data.
        launchAndCollectInLifecycleScope(
            channel = viewModel.goToNewViewEvent
        ) { event ->
            val navigation = Navigation
                .getStartingClassWithRequestCode(event)
            navigation?.let {
                val (actualClass: Class<*>, requestCode: Int) = it
                // Starting for a result routes the child's exit object back through
                // onActivityResult.
                startActivityForResult(
                    Intent(this, actualClass).apply {
                        putExtra("entry_data_object", event)
                    },
                    requestCode
                )
            } ?: run {
                Log.d(
                    this::class.simpleName,
                    "Failed to navigate to ${event::class.simpleName}, no activity found in the Navigation map"
                )
            }
        }
        launchAndCollectInLifecycleScope(
            channel = viewModel.finishViewEvent
        ) { exit ->
            val returnIntent = Intent().apply {
                putExtra("exit_data_object", exit)
            }
            // RESULT_CANCELED is sent even when exit data is attached, and the receiving
            // onActivityResult reads only the extra.
            setResult(RESULT_CANCELED, returnIntent)
            this.finishAfterTransition()
        }
    }

    /**
     * repeatOnLifecycle cancels collection when the lifecycle drops below minActiveState and
     * restarts it on return. Because of this, events are received only while the activity is at
     * least STARTED. receiveAsFlow makes each event be consumed by a single collector.
     */
    private fun <V : Any?> ComponentActivity.launchAndCollectInLifecycleScope(
        channel: Channel<V>,
        minActiveState: Lifecycle.State = Lifecycle.State.STARTED,
        collect: (event: V) -> Unit
    ): Job = lifecycleScope.launch {
        repeatOnLifecycle(minActiveState) {
            channel.receiveAsFlow().collect {
                collect(it)
            }
        }
    }

    /**
     * Composed inside ScreenContainer with the same initialized view model.
     */
    @Composable
    abstract fun Content(viewModel: T)

}
