/*
 * Holds one prebuilt composable lambda that starts a given
 * FrenchCertificationSelectCountryViewModel with an EntryDataObject built without arguments, and
 * ignores the Composer and Int it receives.
 */
package net.quamera.business.activities.frenchcertification

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import net.quamera.business.mvvm.frenchcertification.FrenchCertificationSelectCountryViewModel

@Suppress("UNCHECKED_CAST")
object ComposableSingletonsFrenchCertificationSelectCountryActivity {
    /**
     * EntryDataObject() is called with no arguments, so it depends on that class's default values
     * or its empty constructor. The false passed to composableLambdaInstance is its tracked flag.
     */
    internal val defaultPreviewInit: Function3<FrenchCertificationSelectCountryViewModel, Composer, Int, Unit> =
        composableLambdaInstance(-699078937, false) { viewModel: FrenchCertificationSelectCountryViewModel, _: Composer, _: Int ->
            viewModel.start(
                FrenchCertificationSelectCountryViewModel.EntryDataObject()
            )
        } as Function3<FrenchCertificationSelectCountryViewModel, Composer, Int, Unit>
}
