/*
 * Shows the address step of onboarding: a header with a back icon and a half-filled progress bar,
 * a map area, an enter-address button, a continue button and a hint. The view model's mapParams
 * flow picks what the map area shows: a placeholder image or a Google map that cannot be touched.
 * When a Map value arrives, its camera position is copied into a remembered camera state that the
 * map reads. The back icon calls backPressed, and the address button calls the view model's
 * onEnterAddressClicked.
 */
package net.quamera.business.activities.onboarding

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.google.maps.android.compose.GoogleMap
import com.google.maps.android.compose.MapProperties
import com.google.maps.android.compose.MapUiSettings
import com.google.maps.android.compose.rememberCameraPositionState
import net.quamera.business.R
import net.quamera.business.activities.base.BaseComposeViewModelActivity
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.mvvm.onboarding.OnBoardingMapSplashViewModel
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.buttons.PrimaryButton
import net.quamera.common.ui.buttons.SecondaryButton
import net.quamera.common.ui.headers.Header
import net.quamera.common.ui.headers.HeaderParams
import net.quamera.common.ui.progress.ProgressBarParams
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.ClickableContent
import net.quamera.common.ui.utils.IconParams

class OnBoardingMapSplashActivity : BaseComposeViewModelActivity<OnBoardingMapSplashViewModel>() {

    /**
     * Tag strings let UI tests find the address button. Tests match on the value, so changing it
     * breaks them.
     */
    object EspressoTestTags {
        const val ENTER_YOU_ADDRESS = "on_boarding_map_splash_enter_your_address"
    }


    /**
     * This overload takes a model supplier so previews can inject one from
     * OnBoardingMapSplashPreviewProvider. It passes the supplier unchanged to the base
     * implementation.
     */
    @Composable
    override fun MainContent(
        @PreviewParameter(
            OnBoardingMapSplashPreviewProvider::class
        ) viewModelSupplier: @Composable () -> OnBoardingMapSplashViewModel
    ) = super.MainContent(viewModelSupplier)

    @Composable
    override fun MainContent(model: OnBoardingMapSplashViewModel) {
        // Collection runs only while the lifecycle is at least STARTED. Each new emission
        // recomposes this content and can switch between placeholder and map.
        val mapParams by model.mapParams.collectAsStateWithLifecycle()
        // The camera state is remembered across recompositions. It is created even while the
        // placeholder shows, so the effect below and the map share one state.
        val cameraState = rememberCameraPositionState()
        (mapParams as? OnBoardingMapSplashViewModel.MapParams.Map)?.let { params ->
            LaunchedEffect(params) {
                // The effect is keyed on params, so it reruns only when an unequal Map value
                // arrives. An equal re-emission does not move the camera again.
                cameraState.position = params.cameraPosition
            }
        }

        Column(
            modifier = getDefaultRootModifier(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Header(
                params = HeaderParams.createComplex(
                    title = stringResource(id = R.string.your_address),
                    description = model.headerDescription,
                    leftIcon = ClickableContent(
                        content = IconParams(
                            iconId = R.drawable.control_back,
                            iconTint = QuameraColor.ContentPrimary
                        ),
                        onClick = this@OnBoardingMapSplashActivity::backPressed
                    ),
                    progressBarParams = ProgressBarParams(progress = 0.5f)
                )
            )

            // Weight 1 gives this box all the height left between the header and the bottom
            // controls. Its children are stacked, so later ones draw over the map.
            Box(
                modifier = Modifier
                    .weight(1f)
            ) {
                // Binding mapParams to a local value lets the Map branch smart-cast it and read
                // isMyLocationEnabled.
                when (val params = mapParams) {
                    is OnBoardingMapSplashViewModel.MapParams.PlaceHolder -> {
                        // FillBounds stretches the image to the box's exact size and ignores its
                        // aspect ratio. The null description marks it as decorative for
                        // accessibility.
                        Image(
                            modifier = Modifier
                                .matchParentSize(),
                            painter = painterResource(id = R.drawable.image_map_placeholder),
                            contentDescription = null,
                            contentScale = ContentScale.FillBounds
                        )
                    }
                    is OnBoardingMapSplashViewModel.MapParams.Map -> {
                        // Every gesture and control is turned off, so the user cannot move the
                        // map. Its camera changes only through the effect above. When
                        // isMyLocationEnabled is true, the Maps SDK requires location permission
                        // to be granted.
                        GoogleMap(
                            cameraPositionState = cameraState,
                            properties = MapProperties(
                                isMyLocationEnabled = params.isMyLocationEnabled
                            ),
                            uiSettings = MapUiSettings(
                                compassEnabled = false,
                                mapToolbarEnabled = false,
                                rotationGesturesEnabled = false,
                                scrollGesturesEnabled = false,
                                tiltGesturesEnabled = false,
                                zoomControlsEnabled = false,
                                zoomGesturesEnabled = false
                            )
                        )
                    }
                }

                // This button is declared after the map in the same Box, so it draws on top of it,
                // full width at the top with 24dp top padding.
                SecondaryButton(
                    content = ActionButtonParams.Content.TextWithIconLeft(
                        text = stringResource(id = R.string.enter_your_address),
                        icon = IconParams(
                            iconId = R.drawable.control_pin_filled,
                            iconTint = QuameraColor.Unspecified
                        )
                    ),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp)
                        .padding(top = 24.dp)
                        .testTag(tag = EspressoTestTags.ENTER_YOU_ADDRESS),
                    onClick = model::onEnterAddressClicked
                )
            }

            // Enabled is fixed to false, so this button always renders disabled on this screen.
            PrimaryButton(
                text = stringResource(id = R.string.continue_label),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp)
                    .padding(
                        top = 12.dp,
                        bottom = 24.dp
                    ),
                enabled = false
            )

            // A centered hint below the buttons, in the secondary content color.
            Text(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp)
                    .padding(bottom = 12.dp),
                text = stringResource(id = R.string.enter_your_address_hint),
                color = QuameraColor.ContentSecondary(),
                textAlign = TextAlign.Center,
                style = QuameraTheme.typography.paragraphM
            )
        }
    }
}
