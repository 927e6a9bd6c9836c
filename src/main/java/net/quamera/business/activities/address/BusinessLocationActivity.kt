/*
 * Shows a business location screen: an address row, a fixed map preview with a pin over its
 * center, a workplace-type row and, when the view model allows it, a travel-fee row. Four view
 * model flows are collected with lifecycle awareness, and each new value recomposes the screen.
 * Each new Map params value moves the camera to its position. Row clicks go straight to view model
 * handlers, and the header's back action calls backPressed. The private ListingOption helper draws
 * every label-and-value row, so all rows share spacing and text styles.
 */
package net.quamera.business.activities.address

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.google.maps.android.compose.CameraPositionState
import com.google.maps.android.compose.GoogleMap
import com.google.maps.android.compose.MapUiSettings
import com.google.maps.android.compose.rememberCameraPositionState
import net.quamera.business.R
import net.quamera.business.activities.base.BaseComposeViewModelActivity
import net.quamera.business.mvvm.address.BusinessLocationViewModel
import net.quamera.business.mvvm.address.BusinessLocationViewModel.MapParams
import net.quamera.common.ui.headers.Header
import net.quamera.common.ui.headers.HeaderParams
import net.quamera.common.ui.listings.ListingBasicOption
import net.quamera.common.ui.listings.ListingBasicOptionParams
import net.quamera.common.ui.listings.ListingVerticalPadding
import net.quamera.common.ui.listings.TextParams
import net.quamera.common.ui.listings.TextsParams
import net.quamera.common.ui.separator.Separator
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.QuameraTextStyle
import net.quamera.common.ui.utils.ClickableItem

class BusinessLocationActivity : BaseComposeViewModelActivity<BusinessLocationViewModel>() {

    companion object {
        private val PIN_ICON_SIZE = 80.dp
        /**
         * One tenth of the pin size, so with 80.dp this is 8.dp of extra lift.
         */
        private val PIN_ICON_BOTTOM_OFFSET = PIN_ICON_SIZE / 10
    }

    @Composable
    override fun MainContent(
        @PreviewParameter(BusinessLocationPreviewProvider::class) viewModelSupplier: @Composable () -> BusinessLocationViewModel
    ) {
        super.MainContent(viewModelSupplier)
    }

    @Composable
    override fun MainContent(viewModel: BusinessLocationViewModel) {
        val addressFormatted by viewModel.addressFormatted.collectAsStateWithLifecycle()
        val mapParams by viewModel.mapParams.collectAsStateWithLifecycle()
        val locationTypeText by viewModel.locationTypeText.collectAsStateWithLifecycle()
        val travelingViewsVisible by viewModel.travelingViewsVisible.collectAsStateWithLifecycle()
        // Remembered across recompositions, so the camera keeps its last position; it stays at the
        // default position until a Map value arrives.
        val cameraPositionState: CameraPositionState = rememberCameraPositionState()

        (mapParams as? MapParams.Map)?.also { params ->
            LaunchedEffect(params) {
                cameraPositionState.position = params.cameraPosition
            }
        }

        Column(modifier = getDefaultRootModifier()) {
            Header(
                params = HeaderParams.createSimple(
                    title = stringResource(R.string.company_info_business_location),
                    back = ClickableItem.Show(onClick = ::backPressed),
                ),
            )
            Column(
                modifier = Modifier.verticalScroll(
                    state = rememberScrollState(),
                ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // The bottom line is hidden here because the map box comes directly after this
                // row.
                ListingOption(
                    modifier = Modifier.padding(top = 8.dp),
                    label = stringResource(id = R.string.company_info_business_location_short),
                    value = addressFormatted,
                    bottomLineVisible = false,
                    onClick = viewModel::onAddressClicked,
                )

                // Fixed 240.dp tall box. The pin is drawn after the map, so it sits on top of it.
                // Center alignment puts the pin's middle at the box center, and the two offsets
                // raise it by 40.dp plus 8.dp. With an 80.dp pin, its bottom edge ends 8.dp above
                // the center.
                Box(
                    modifier = Modifier
                        .height(240.dp)
                        .padding(horizontal = 16.dp),
                    contentAlignment = Alignment.TopStart,
                ) {
                    // Previews and inspection rendering always get the static placeholder image,
                    // even when mapParams is a Map. If mapParams is neither type, only the pin is
                    // drawn.
                    if (mapParams is MapParams.PlaceHolder || LocalInspectionMode.current) {
                        Image(
                            painter = painterResource(id = R.drawable.image_map_placeholder),
                            contentDescription = null,
                            modifier = Modifier.fillMaxSize(),
                            contentScale = ContentScale.FillBounds,
                        )
                    } else if (mapParams is MapParams.Map) {
                        // Panning, rotation and tilt are turned off, so the user cannot move the
                        // view away from the position set by the view model. Only zoom gestures
                        // and zoom controls can change the camera.
                        GoogleMap(
                            cameraPositionState = cameraPositionState,
                            uiSettings = MapUiSettings(
                                compassEnabled = false,
                                mapToolbarEnabled = false,
                                rotationGesturesEnabled = false,
                                scrollGesturesEnabled = false,
                                tiltGesturesEnabled = false,
                                zoomControlsEnabled = true,
                                zoomGesturesEnabled = true,
                            ),
                        )
                    }
                    // raise the pin so its bottom points at the center of the map
                    Icon(
                        painter = painterResource(id = R.drawable.control_pin_filled),
                        contentDescription = null,
                        modifier = Modifier
                            .offset(y = -(PIN_ICON_SIZE / 2))
                            .offset(y = -PIN_ICON_BOTTOM_OFFSET)
                            .size(size = PIN_ICON_SIZE)
                            .align(Alignment.Center),
                    )
                }

                Separator(
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .padding(top = 16.dp, bottom = 8.dp),
                )

                // The value shown is whatever locationTypeText currently holds, so the text
                // changes after the view model updates that flow.
                ListingOption(
                    label = stringResource(id = R.string.company_info_workplace),
                    value = locationTypeText,
                    onClick = viewModel::onLocationTypeClicked,
                )

                // This row appears only when travelingViewsVisible is true. Its value is a fixed
                // string resource, not view model data.
                if (travelingViewsVisible) {
                    ListingOption(
                        label = stringResource(id = R.string.company_info_business_traveling_to_clients),
                        value = stringResource(id = R.string.company_info_business_travel_fee),
                        onClick = viewModel::onTravelFeeClicked,
                    )
                }
            }
        }
    }

    /**
     * Emits two siblings, a label Text and a ListingBasicOption, straight into the caller's Column
     * without a wrapper. For that reason the modifier argument applies only to the label, and the
     * first row uses it to add top padding.
     */
    @Composable
    private fun ListingOption(
        modifier: Modifier = Modifier,
        label: String,
        value: String,
        bottomLineVisible: Boolean = true,
        onClick: () -> Unit,
    ) {
        Text(
            modifier = modifier
                .padding(horizontal = 16.dp)
                .padding(top = 16.dp, bottom = 8.dp),
            text = label,
            color = QuameraTheme.colors.contentPrimary,
            style = QuameraTheme.typography.labelL,
        )

        // The row always gets its own 16.dp horizontal padding and 12 dp vertical padding,
        // whatever modifier the caller passed.
        ListingBasicOption(
            params = ListingBasicOptionParams(
                textsParams = TextsParams(
                    line1 = TextParams.Basic(
                        text = value,
                        style = QuameraTextStyle.ParagraphM,
                    )
                ),
                bottomLineVisible = bottomLineVisible,
                verticalPadding = ListingVerticalPadding.Dp12,
                onClick = onClick,
            ),
            modifier = Modifier.padding(horizontal = 16.dp),
        )
    }
}
