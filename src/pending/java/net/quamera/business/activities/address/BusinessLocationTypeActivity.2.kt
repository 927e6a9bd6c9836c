package net.quamera.business.activities.address

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import net.quamera.business.R
import net.quamera.business.mvvm.address.BusinessLocationTypeViewModel
import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.QuameraTextStyle

private object BusinessLocationTypeActivityPreviews {
    // region Preview functions

    @Composable
    @Preview
    fun Preview_TickAtClientLocationCheckbox() {
        PreviewTemplate(
            getMockedViewModelSupplier {
                // The clicks run in this order on the mocked view model before the preview is
                // composed, so the rendered state is the result of both toggles.
                onAtMyPlaceCheckboxClicked()
                onAtClientLocationCheckboxClicked()
            }
        )
    }

    @Composable
    @Preview
    fun Preview_TickAtMyPlaceCheckbox() {
        PreviewTemplate(
            getMockedViewModelSupplier {
                onAtMyPlaceCheckboxClicked()
            }
        )
    }

    @Composable
    @Preview
    fun Preview_UntickUntickAtMyPlaceCheckbox() {
        PreviewTemplate(
            getMockedViewModelSupplier {
                onAtMyPlaceCheckboxClicked()
                onAtClientLocationCheckboxClicked()
            }
        )
    }

    // endregion Preview functions

    // region Other

    @Composable
    private fun PreviewTemplate(
        viewModelSupplier: () -> BusinessLocationTypeViewModel,
        isErrorVisible: Boolean = false
    ) {
        PreviewWithViewModel(viewModelSupplier = viewModelSupplier) {
            Column(
                modifier = Modifier
                    .fillMaxSize()
            ) {
                // isErrorVisible defaults to false and no preview here passes true, so the
                // validation text stays hidden unless a caller opts in.
                AnimatedVisibility(
                    visible = isErrorVisible,
                    modifier = Modifier.fillMaxWidth()
                ) {
                    Text(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(bottom = 12.dp),
                        text = stringResource(R.string.company_info_business_location_type_select_at_least_one_option),
                        textAlign = TextAlign.Center,
                        style = QuameraTextStyle.ParagraphS(),
                        color = QuameraColor.ContentPrimary()
                    )
                }
            }
        }
    }

    // endregion Other
}
