/*
 * Shows the owner's email as a disabled text field in a lazy-list item.
 */
package net.quamera.business.activities.details

import android.annotation.SuppressLint
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import net.quamera.business.R
import net.quamera.common.ui.forms.TextFieldBaseParams
import net.quamera.common.ui.forms.TextFieldBasic

/**
 * Takes only the email State and no view model, since nothing here reports changes back.
 */
internal class OwnerEmailField(
    private val ownerEmail: State<String>,
) {

    @Composable
    @SuppressLint("ComposableNaming")
    operator fun invoke(scope: LazyItemScope) {
        // remember with no keys keeps the same no-op lambda for as long as this call stays in the
        // composition. enabled = false keeps the field from taking input.
        TextFieldBasic(
            params = TextFieldBaseParams(
                value = ownerEmail.value,
                label = stringResource(R.string.business_details_owner_email),
                enabled = false,
                // The owner email is shown read-only, so edits are ignored.
                onValueChange = remember { { _: String -> } },
            ),
            modifier = Modifier.padding(horizontal = 16.dp),
        )
    }
}
