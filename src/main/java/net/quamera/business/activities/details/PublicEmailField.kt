/*
 * Renders the editable public email field in a lazy-list item, driven by three inputs. A
 * TextFieldData State supplies both the text and its validation result. A Boolean State decides
 * whether the field accepts input, and the view model receives each edit. All three States are
 * read during composition, so a change to any of them redraws the field.
 */
package net.quamera.business.activities.details

import android.annotation.SuppressLint
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import net.quamera.business.R
import net.quamera.business.mvvm.details.BusinessNameAndInfoViewModel
import net.quamera.common.ui.forms.TextFieldBaseParams
import net.quamera.common.ui.forms.TextFieldBasic

internal class PublicEmailField(
    private val viewModel: BusinessNameAndInfoViewModel,
    private val publicEmail: State<BusinessNameAndInfoViewModel.TextFieldData>,
    private val publicEmailEnabled: State<Boolean>,
) {

    @Composable
    @SuppressLint("ComposableNaming")
    operator fun invoke(scope: LazyItemScope) {
        // The text and validationState come from the same TextFieldData, so the result shown
        // belongs to the displayed value. KeyboardType.Email asks for an email keyboard layout.
        TextFieldBasic(
            params = TextFieldBaseParams(
                value = publicEmail.value.value,
                label = stringResource(R.string.business_details_public_email),
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Email,
                ),
                onValueChange = remember(viewModel) { viewModel::onPublicEmailChanged },
                validationState = publicEmail.value.validationState,
                enabled = publicEmailEnabled.value,
            ),
            modifier = Modifier.padding(horizontal = 16.dp),
        )
    }
}
