package net.quamera.business.activities.pos.noshowprotection

import androidx.compose.runtime.Composable

import net.quamera.business.mvvm.base.mocks.pos.PosCancellationPolicyMocked
import net.quamera.business.mvvm.pos.noshowprotection.PosCancellationPolicyViewModel

// Mocked view model setup for previews: starts with a long cancellation policy.
private val longPolicyMockedViewModel: @Composable PosCancellationPolicyViewModel.() -> Unit = {
    start(
        data = PosCancellationPolicyViewModel.EntryDataObject(
            cancellationPolicy = PosCancellationPolicyMocked.LONG_POLICY,
        )
    )
}
