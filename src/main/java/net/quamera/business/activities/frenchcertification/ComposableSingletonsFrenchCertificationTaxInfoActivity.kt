/*
 * Holds one prebuilt composable lambda that starts a given FrenchCertificationTaxInfoViewModel
 * with an EntryDataObject built without arguments, and ignores its Composer and Int arguments.
 */
package net.quamera.business.activities.frenchcertification

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import net.quamera.business.mvvm.frenchcertification.FrenchCertificationTaxInfoViewModel

/**
 * The suppression covers the Function3 cast, whose type arguments are erased and cannot be checked
 * at runtime.
 */
@Suppress("UNCHECKED_CAST")
object ComposableSingletonsFrenchCertificationTaxInfoActivity {
    internal val defaultPreviewInit: Function3<FrenchCertificationTaxInfoViewModel, Composer, Int, Unit> =
        composableLambdaInstance(-1761269400, false) { viewModel: FrenchCertificationTaxInfoViewModel, _: Composer, _: Int ->
            viewModel.start(
                FrenchCertificationTaxInfoViewModel.EntryDataObject()
            )
        } as Function3<FrenchCertificationTaxInfoViewModel, Composer, Int, Unit>
}
