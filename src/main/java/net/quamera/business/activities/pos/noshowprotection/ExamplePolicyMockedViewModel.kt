package net.quamera.business.activities.pos.noshowprotection

import androidx.compose.runtime.Composable

import net.quamera.business.mvvm.pos.noshowprotection.PosCancellationPolicyViewModel

// Mocked view model setup for previews: clears the policy and tries to save it.
private val examplePolicyMockedViewModel: @Composable PosCancellationPolicyViewModel.() -> Unit = {
    start(
        data = PosCancellationPolicyViewModel.EntryDataObject(
            cancellationPolicy = "Example policy ",
        )
    )
    onPolicyChanged("")
    onSaveClicked()
}
