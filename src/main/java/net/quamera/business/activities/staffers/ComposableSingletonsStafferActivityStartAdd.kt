/*
 * Plain function object that starts the given view model in add mode when invoked; its composer
 * and changed arguments are ignored.
 */
package net.quamera.business.activities.staffers

import androidx.compose.runtime.Composer
import net.quamera.business.mvvm.staffers.StafferViewModel

@Suppress("ktlint:standard:function-naming")
internal object ComposableSingletonsStafferActivityStartAdd :
    Function3<StafferViewModel, Composer?, Int, Unit> {
    override operator fun invoke(
        vm: StafferViewModel,
        composer: Composer?,
        `$changed`: Int,
    ) {
        vm.start(StafferViewModel.EntryDataObject.Add)
    }
}
