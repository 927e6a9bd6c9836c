/*
 * Renders the subdomain input as a lazy-list item through the extended text field, which shows the
 * domain as trailing text after the editable part. The text and its validation come from one
 * TextFieldData State, and the domain comes from a separate String State. Edits and hint clicks
 * both go to the view model.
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
import net.quamera.business.mvvm.details.BusinessNameAndInfoViewModel
import net.quamera.common.ui.forms.TextFieldBaseParams
import net.quamera.common.ui.forms.TextFieldExtended
import net.quamera.common.ui.forms.TextFieldExtendedParams
import net.quamera.common.ui.utils.ClickableItem

/**
 * domain is only displayed beside the input. Only the subdomain value is edited through this
 * field.
 */
internal class SubdomainField(
    private val viewModel: BusinessNameAndInfoViewModel,
    private val subdomain: State<BusinessNameAndInfoViewModel.TextFieldData>,
    private val domain: State<String>,
) {

    @Composable
    @SuppressLint("ComposableNaming")
    operator fun invoke(scope: LazyItemScope) {
        // The hint is passed as ClickableItem.Show, which holds the view model's hint-click
        // handler.
        TextFieldExtended(
            params = TextFieldExtendedParams(
                baseParams = TextFieldBaseParams(
                    value = subdomain.value.value,
                    label = stringResource(R.string.connectors_and_widgets_subdomain_title),
                    onValueChange = remember(viewModel) { viewModel::onSubdomainChanged },
                    hint = ClickableItem.Show(
                        remember(viewModel) {
                            // Keyed on viewModel like the change handler, so recompositions reuse
                            // this reference until a different view model is passed.
                            viewModel::onSubdomainHintClicked
                        },
                    ),
                    validationState = subdomain.value.validationState,
                ),
                endElement = TextFieldExtendedParams.EndElement.Text(
                    text = domain.value,
                ),
            ),
            modifier = Modifier.padding(horizontal = 16.dp),
        )
    }
}
