/*
 * Renders the multi-line business description input as a lazy-list item. The field shows the text
 * held in a String State and sends every edit to the view model's description handler.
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
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.unit.dp
import net.quamera.business.R
import net.quamera.business.mvvm.details.BusinessNameAndInfoViewModel
import net.quamera.common.ui.forms.TextFieldBaseParams
import net.quamera.common.ui.forms.TextFieldBasic

internal class DescriptionField(
    private val viewModel: BusinessNameAndInfoViewModel,
    private val description: State<String>,
) {

    /**
     * Reading description.value here ties this composition to that State, so any change to it
     * redraws the field with the new text.
     */
    @Composable
    @SuppressLint("ComposableNaming")
    operator fun invoke(scope: LazyItemScope) {
        // remember keyed on viewModel keeps one method reference across recompositions, and makes
        // a new one only when a different view model is passed. singleLine false with minLines 3
        // keeps the box at least three lines tall.
        TextFieldBasic(
            params = TextFieldBaseParams(
                value = description.value,
                label = stringResource(R.string.company_info_buisness_short_desc),
                keyboardOptions = KeyboardOptions(
                    capitalization = KeyboardCapitalization.Sentences,
                ),
                onValueChange = remember(viewModel) { viewModel::onDescriptionChanged },
                singleLine = false,
                minLines = 3,
            ),
            modifier = Modifier.padding(horizontal = 16.dp),
        )
    }
}
