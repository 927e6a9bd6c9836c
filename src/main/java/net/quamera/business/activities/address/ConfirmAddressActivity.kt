/*
 * Renders an address confirmation screen in Compose, where every section shown and every value
 * displayed comes from ConfirmAddressViewModel flows that are collected with lifecycle awareness.
 * The user sees the formatted address with an edit action, then, as the view model's flags allow,
 * a street number step, a map with a fixed centre pin, an address2 field and a continue button.
 * Every input goes back to the view model through its handler methods. The map camera is linked
 * both ways: camera positions from the view model are pushed into the map, and moves the user
 * makes by gesture are reported back through onMapMoved. Private previews take mocked view models
 * and call their handlers to reach particular states.
 */
package net.quamera.business.activities.address

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import net.quamera.business.mvvm.address.ConfirmAddressViewModel
import net.quamera.business.mvvm.base.mocks.address.ConfirmAddressMocked
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.google.maps.android.compose.CameraMoveStartedReason
import com.google.maps.android.compose.GoogleMap
import com.google.maps.android.compose.MapUiSettings
import com.google.maps.android.compose.rememberCameraPositionState
import net.quamera.business.R
import net.quamera.business.activities.base.BaseComposeViewModelActivity
import net.quamera.common.ui.banners.SnackBar
import net.quamera.common.ui.banners.SnackBarParams
import net.quamera.common.ui.buttons.PrimaryButton
import net.quamera.common.ui.forms.FormLayoutParams
import net.quamera.common.ui.forms.TextFieldBaseParams
import net.quamera.common.ui.forms.TextFieldBasic
import net.quamera.common.ui.headers.Header
import net.quamera.common.ui.headers.HeaderParams
import net.quamera.common.ui.textindicators.Alert
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.ClickableContent
import net.quamera.common.ui.utils.ClickableItem
import net.quamera.common.ui.utils.IconParams

/**
 * Screen activity whose view model type is fixed to ConfirmAddressViewModel through the base
 * class.
 */
class ConfirmAddressActivity : BaseComposeViewModelActivity<ConfirmAddressViewModel>() {

    /**
     * Overridden only so the supplier parameter can carry a PreviewParameter annotation naming
     * ConfirmAddressPreviewProvider; the body just delegates to the superclass.
     */
    @Composable
    override fun MainContent(
        @PreviewParameter(ConfirmAddressPreviewProvider::class)
        viewModelSupplier: @Composable () -> ConfirmAddressViewModel,
    ) {
        super.MainContent(viewModelSupplier)
    }

    /**
     * Builds the screen from view model state. Each collected value below triggers recomposition
     * when its flow emits, and whole sections appear or vanish only by the boolean flags, always
     * in the same top-to-bottom order.
     */
    @Composable
    override fun MainContent(viewModel: ConfirmAddressViewModel) {
        val headerTitle by viewModel.headerTitleText.collectAsStateWithLifecycle()
        val formattedAddress by viewModel.formattedAddressText.collectAsStateWithLifecycle()
        val streetNumberFieldsVisible by viewModel.streetNumberFieldsVisible.collectAsStateWithLifecycle()
        val streetNumberInput by viewModel.streetNumberInput.collectAsStateWithLifecycle()
        val streetNumberValidationState by viewModel.streetNumberValidationState.collectAsStateWithLifecycle()
        val streetNumberConfirmButtonEnabled by viewModel.streetNumberConfirmButtonEnabled.collectAsStateWithLifecycle()
        val mapFieldsVisible by viewModel.mapFieldsVisible.collectAsStateWithLifecycle()
        val mapParams by viewModel.mapParams.collectAsStateWithLifecycle()
        val moveMapSnackBarVisible by viewModel.moveMapSnackBarVisible.collectAsStateWithLifecycle()
        val pinMoveAlertParams by viewModel.pinMoveAlertParams.collectAsStateWithLifecycle()
        // The locals say apartment number while the view model names the same data address2.
        val apartmentNumberFieldsVisible by viewModel.address2FieldsVisible.collectAsStateWithLifecycle()
        val apartmentNumber by viewModel.address2.collectAsStateWithLifecycle()
        val continueButtonVisible by viewModel.continueButtonVisible.collectAsStateWithLifecycle()
        val continueButtonEnabled by viewModel.continueButtonEnabled.collectAsStateWithLifecycle()
        // Remembered across recompositions so the map keeps its position. It is shared by the two
        // effects below and by GoogleMap, and it is created even while no map is shown.
        val cameraPositionState = rememberCameraPositionState()

        (mapParams as? ConfirmAddressViewModel.MapParams.Map)?.let { mapViewModelState ->
            LaunchedEffect(mapViewModelState) {
                // Keyed on the whole Map params value, so the camera is repositioned only when the
                // view model emits a different Map value, not on every recomposition.
                cameraPositionState.position = mapViewModelState.cameraPosition
            }
            // Restarts whenever the camera centre changes. Only gesture-started moves are
            // reported, so the programmatic move made by the effect above is not sent back to the
            // view model. Both effects exist only while mapParams is a Map.
            LaunchedEffect(cameraPositionState.position.target) {
                if (cameraPositionState.cameraMoveStartedReason == CameraMoveStartedReason.GESTURE) {
                    // The target is the point under the map centre, which is where the pin icon's
                    // tip is drawn.
                    viewModel.onMapMoved(cameraPositionState.position.target)
                }
            }
        }
        // The map Box below uses weight(1f), so it fills whatever height the other sections leave
        // in this column.
        Column(
            modifier = getDefaultRootModifier(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The back icon calls the activity's backPressed, and the progress bar params are read
            // straight from the view model.
            Header(
                HeaderParams.createComplex(
                    title = headerTitle,
                    leftIcon = ClickableContent(
                        IconParams(R.drawable.control_back, QuameraColor.ContentPrimary),
                        ::backPressed,
                    ),
                    progressBarParams = viewModel.headerProgressBarParams,
                )
            )
            // The two paddings add up: the first gives 16dp on top and 8dp below, the second 16dp
            // on each side.
            Row(
                modifier = Modifier
                    .padding(
                        start = 0.dp,
                        top = 16.dp,
                        end = 0.dp,
                        bottom = 8.dp,
                    )
                    .padding(
                        horizontal = 16.dp,
                    ),
                horizontalArrangement = Arrangement.spacedBy(16.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Weight 1 lets the address take all width not used by the 24dp icon and the 16dp
                // gap, so long addresses wrap instead of pushing the icon out.
                Text(
                    modifier = Modifier.weight(1f),
                    text = formattedAddress,
                    color = QuameraTheme.colors.contentPrimary,
                    style = QuameraTheme.typography.paragraphXL,
                )
                // Tapping the edit icon hands control to onEditAddressClicked; it has no content
                // description.
                Icon(
                    modifier = Modifier
                        .size(24.dp)
                        .clickable(
                            onClick = viewModel::onEditAddressClicked,
                        ),
                    painter = painterResource(id = R.drawable.control_edit),
                    contentDescription = null,
                )
            }
            if (streetNumberFieldsVisible) {
                // A null validation state falls back to Normal, so no error is shown until the
                // view model sets one. Each keystroke goes to onStreetNumberChanged, and the field
                // shows only what streetNumberInput emits back.
                TextFieldBasic(
                    modifier = Modifier
                        .padding(
                            top = 8.dp,
                        )
                        .padding(
                            horizontal = 16.dp,
                        ),
                    params = TextFieldBaseParams(
                        value = streetNumberInput,
                        label = stringResource(R.string.street_number),
                        validationState = streetNumberValidationState ?: FormLayoutParams.ValidationState.Normal(),
                        keyboardOptions = KeyboardOptions(
                            capitalization = KeyboardCapitalization.Words,
                        ),
                        onValueChange = viewModel::onStreetNumberChanged,
                    ),
                )
                // Enabled by its own flow, separate from the field's validation state.
                PrimaryButton(
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .padding(
                            top = 16.dp,
                            bottom = 12.dp,
                        ),
                    text = stringResource(id = R.string.continue_label),
                    enabled = streetNumberConfirmButtonEnabled,
                    onClick = viewModel::onStreetNumberConfirmed,
                )
            }
            // Weighted box that stacks the map or placeholder, the pin, the hint and the alert,
            // each drawn over the one before.
            if (mapFieldsVisible) {
                Box(
                    modifier = Modifier.weight(1f),
                    contentAlignment = Alignment.TopStart,
                ) {
                    // The placeholder image is used when the view model asks for it, and also in
                    // inspection mode such as a layout preview. Because this check comes first, a
                    // Map value in a preview still shows the image.
                    if (mapParams is ConfirmAddressViewModel.MapParams.PlaceHolder || LocalInspectionMode.current) {
                        Image(
                            modifier = Modifier.fillMaxSize(),
                            painter = painterResource(R.drawable.image_map_placeholder),
                            contentDescription = null,
                            contentScale = ContentScale.FillBounds,
                        )
                    } else if (mapParams is ConfirmAddressViewModel.MapParams.Map) {
                        // Only scrolling and zooming are possible, by gesture or zoom controls.
                        // Rotation, tilt, compass and toolbar are off.
                        GoogleMap(
                            cameraPositionState = cameraPositionState,
                            uiSettings = MapUiSettings(
                                compassEnabled = false,
                                mapToolbarEnabled = false,
                                rotationGesturesEnabled = false,
                                scrollGesturesEnabled = true,
                                tiltGesturesEnabled = false,
                                zoomControlsEnabled = true,
                                zoomGesturesEnabled = true,
                            ),
                        )
                    }
                    // The pin is an overlay, not a map marker, so it stays fixed while the map
                    // moves beneath it. With an 80dp size, centring and then raising it by 40dp
                    // puts its bottom edge on the box centre, and the extra 8dp lifts it to 48dp
                    // above centre.
                    Icon(
                        modifier = Modifier
                            .offset(y = -(PIN_ICON_SIZE / 2))
                            // Offset by some value to give indication onto which position the pin will be placed
                            .offset(y = -PIN_ICON_BOTTOM_OFFSET)
                            .size(PIN_ICON_SIZE)
                            .align(Alignment.Center),
                        painter = painterResource(R.drawable.control_pin_filled),
                        contentDescription = null,
                    )
                    // Shown and hidden only by the view model; closing it calls
                    // onMoveMapSnackBarClosed.
                    if (moveMapSnackBarVisible) {
                        SnackBar(
                            modifier = Modifier
                                .padding(
                                    bottom = 8.dp,
                                )
                                .align(Alignment.BottomCenter),
                            params = SnackBarParams(
                                description = stringResource(R.string.address_confirm_move_map_hint),
                                type = SnackBarParams.Type.UNANCHORED,
                                close = ClickableItem.Show(viewModel::onMoveMapSnackBarClosed),
                            ),
                        )
                    }
                    // Shown whenever params are present. It is drawn after the snack bar at the
                    // same bottom-centre spot, so it sits on top if both appear.
                    pinMoveAlertParams?.let {
                        Alert(
                            modifier = Modifier
                                .padding(8.dp)
                                .align(Alignment.BottomCenter),
                            params = it,
                        )
                    }
                }
            }
            // Optional address2 section with a heading and a free-text field.
            if (apartmentNumberFieldsVisible) {
                Text(
                    modifier = Modifier
                        .padding(
                            top = 16.dp,
                        )
                        .padding(
                            horizontal = 16.dp,
                        ),
                    text = stringResource(R.string.address_confirm_add_more_details),
                    color = QuameraTheme.colors.contentPrimary,
                    style = QuameraTheme.typography.labelL,
                )
                // Unlike the street number field, no validation state is passed here; every edit
                // goes to onAddress2Changed.
                TextFieldBasic(
                    modifier = Modifier
                        .padding(
                            top = 16.dp,
                        )
                        .padding(
                            horizontal = 16.dp,
                        ),
                    params = TextFieldBaseParams(
                        value = apartmentNumber,
                        label = stringResource(R.string.company_info_buisness_address2),
                        keyboardOptions = KeyboardOptions(
                            capitalization = KeyboardCapitalization.Words,
                        ),
                        onValueChange = viewModel::onAddress2Changed,
                    ),
                )
            }
            // The label comes from the view model, and the test tag lets UI tests find this
            // button.
            if (continueButtonVisible) {
                PrimaryButton(
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .padding(
                            top = 12.dp,
                            bottom = 12.dp,
                        )
                        .testTag(EspressoTestTags.CONTINUE_BUTTON),
                    text = viewModel.continueButtonText,
                    enabled = continueButtonEnabled,
                    onClick = viewModel::onContinueClicked,
                )
            }
        }
    }

    /**
     * Test tag strings shared between this screen and UI tests, so both match on the same value.
     */
    object EspressoTestTags {

        const val CONTINUE_BUTTON = "confirm_address_continue"

    }

    companion object {

        /**
         * This one size sets the pin's drawn size and both of its upward offsets.
         */
        private val PIN_ICON_SIZE = 80.dp

        // Extra upward shift of the pin icon over the map
        private val PIN_ICON_BOTTOM_OFFSET = PIN_ICON_SIZE / 10

    }

}

/**
 * Each preview builds a mocked view model, runs the handler calls in its lambda on it, then
 * renders the screen with the result.
 */
private object ConfirmAddressActivityPreviews {
    // region Preview functions

    @Composable
    @Preview
    fun Preview_StreetNumberInvalid() {
        // Passes an empty street number to show how the field looks after an empty entry.
        PreviewWithViewModel<ConfirmAddressViewModel>(
            viewModelSupplier = getMockedViewModelSupplier { onStreetNumberChanged("") }
        )
    }

    @Composable
    @Preview
    fun Preview_StreetNumberValid() {
        // Passes a single digit to show the field with an entered street number.
        PreviewWithViewModel<ConfirmAddressViewModel>(
            viewModelSupplier = getMockedViewModelSupplier { onStreetNumberChanged("8") }
        )
    }

    @Composable
    @Preview
    fun Preview_MapMoved() {
        // Calls onMapMoved directly, because at runtime it is reached only by a gesture. In a
        // preview the placeholder image replaces the map, so only the state that follows, such as
        // the hint or alert, is visible.
        PreviewWithViewModel<ConfirmAddressViewModel>(
            viewModelSupplier = getMockedViewModelSupplier { onMapMoved(ConfirmAddressMocked.PIN_MOVED_LAT_LNG) }
        )
    }

    @Composable
    @Preview
    fun Preview_PinMoved() {
        // Makes the same call with the same coordinates as Preview_MapMoved, so both render the
        // same state.
        PreviewWithViewModel<ConfirmAddressViewModel>(
            viewModelSupplier = getMockedViewModelSupplier { onMapMoved(ConfirmAddressMocked.PIN_MOVED_LAT_LNG) }
        )
    }

    // endregion Preview functions
}
