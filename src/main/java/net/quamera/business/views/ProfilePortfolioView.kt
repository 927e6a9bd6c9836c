/*
 * Renders a business profile's portfolio section: a data-bound header plus a Compose area showing
 * either a spinner or a thumbnail row with upload buttons. Callers build a Ready state with
 * Params.create from images and callbacks, then pass it to assign, which updates the header's more
 * control and replaces the Compose state. Because params is snapshot state, the content set once
 * in init recomposes on each assign.
 */
package net.quamera.business.views

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import net.quamera.business.R
import net.quamera.business.databinding.ViewProfilePortfolioBinding
import net.quamera.business.lib.data.business.images.Image
import net.quamera.business.mvvm.base.resolvers.ExternalToolsResolver
import net.quamera.business.utils.extensions.DataBindingUtils
import net.quamera.business.utils.featuremanagement.FeatureFlags
import net.quamera.business.views.compose.photosgrid.PhotoParams
import net.quamera.common.base.utils.StringUtils
import net.quamera.common.base.utils.ThumbnailsUtils
import net.quamera.common.ui.utils.ClickableItem
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import net.quamera.business.ui.theme.QuameraBizTheme
import net.quamera.business.views.ProfilePortfolioView.Params
import net.quamera.business.views.compose.photosgrid.Photo
import net.quamera.common.ui.Loader
import net.quamera.common.ui.buttons.SecondaryButton
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.IconParams

class ProfilePortfolioView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated during construction before the init block runs, so init can already wire the header
     * and the compose view.
     */
    private var binding: ViewProfilePortfolioBinding =
        DataBindingUtils.inflateView(this, R.layout.view_profile_portfolio)
    /**
     * Compose-observable state that starts as Loading, so the content has something to draw before
     * the first assign.
     */
    private var params by mutableStateOf<Params>(Params.Loading)

    init {
        // The listener reads params at click time, so it acts on the latest assigned state; a
        // click while Loading or while more is Hide does nothing.
        binding.header.setOnClickListener {
            val clickable = params as? Params.Ready
            (clickable?.more as? ClickableItem.Show)?.onClick?.invoke()
        }
        // Set only once here; later assign calls cause recomposition through the params state
        // instead of replacing the content.
        binding.composeView.setContent { ProfilePortfolioViewContent(params) }
    }

    fun assign(params: Params) {
        // The more control is visible only for a Ready state whose more item is Show, which is the
        // same condition the click listener checks.
        binding.header.setMoreVisibility(params is Params.Ready && params.more is ClickableItem.Show)
        // Qualified with this so it writes the property rather than the same-named parameter; this
        // write is what schedules recomposition.
        this@ProfilePortfolioView.params = params
    }

    interface Params {

        companion object {
            /**
             * Null and empty image lists are treated alike: more is hidden and the empty text is
             * shown. Each image becomes a square thumbnail URL, and images whose letNotEmpty
             * result is null are dropped, so two images where one yields no thumbnail give one
             * photo while emptyTextVisible stays false. The Instagram upload button appears only
             * when its feature flag is on.
             */
            fun create(
                images: List<Image>?,
                photoSize: Int,
                externalToolsResolver: ExternalToolsResolver,
                onMoreClick: () -> Unit,
                onPhotoClick: (Image) -> Unit,
                onUploadFromInstagramClick: () -> Unit,
                onUploadFromPhoneClick: () -> Unit,
            ) = Params.Ready(
                more = if (images.isNullOrEmpty()) ClickableItem.Hide
                else ClickableItem.Show(onMoreClick),
                emptyTextVisible = images.isNullOrEmpty(),
                photos = images.orEmpty().mapNotNull { image ->
                    StringUtils.letNotEmpty(
                        ThumbnailsUtils.getThumbnailImageUrl(image.url, ThumbnailsUtils.ThumbnailType.SQUARE)
                    ) {
                        // Captures the original image, so the click callback receives the Image
                        // rather than the thumbnail URL.
                        PhotoParams(it, onClick = { onPhotoClick(image) })
                    }
                },
                photoSize = photoSize,
                uploadFromInstagramButton = if (externalToolsResolver.featureFlagsGet(FeatureFlags.FEATURE_PORTFOLIO_INSTAGRAM)) ClickableItem.Show(
                    onUploadFromInstagramClick
                ) else ClickableItem.Hide,
                onUploadFromPhoneClick = onUploadFromPhoneClick,
            )
        }

        /**
         * Initial state, drawn as a spinner inside a fixed-height box.
         */
        object Loading : Params

        /**
         * photoSize is in pixels; the composable converts it to dp using the current density.
         */
        class Ready(
            val more: ClickableItem,
            val emptyTextVisible: Boolean,
            val photos: List<PhotoParams>,
            val photoSize: Int,
            val uploadFromInstagramButton: ClickableItem,
            val onUploadFromPhoneClick: () -> Unit,
        ) : Params
    }
}

@Composable
fun ProfilePortfolioViewContent(
    @PreviewParameter(ProfilePortfolioPreviewProvider::class)
    params: Params
) {
    QuameraBizTheme {
        when (params) {
            is Params.Loading -> {
                // The fixed 150 dp height reserves space while loading, and the 30 dp loader sits
                // at the top centre, 4 dp down.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(150.dp)
                ) {
                    Loader(
                        modifier = Modifier
                            .padding(top = 4.dp)
                            .size(30.dp)
                            .align(Alignment.TopCenter)
                    )
                }
            }

            is Params.Ready -> {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                ) {
                    // When built by Params.create this is true only for null or empty images; if
                    // images exist but none yields a thumbnail, neither this text nor the photo
                    // row appears.
                    if (params.emptyTextVisible) {
                        Text(
                            text = stringResource(id = R.string.business_profile_portfolio_empty),
                            modifier = Modifier
                                .padding(horizontal = 16.dp)
                                .padding(bottom = 8.dp),
                            color = QuameraTheme.colors.contentSecondary,
                            style = QuameraTheme.typography.labelS
                        )
                    }
                    if (params.photos.isNotEmpty()) {
                        LazyRow(
                            contentPadding = PaddingValues(horizontal = 16.dp),
                            horizontalArrangement = Arrangement.spacedBy(12.dp)
                        ) {
                            items(params.photos.size) { index ->
                                val photo = params.photos[index]
                                // Each photo is a square of photoSize pixels converted to dp, for
                                // example 300 px at density 2.0 gives 150 dp, clipped to 8 dp
                                // rounded corners.
                                Photo(
                                    params = photo,
                                    modifier = Modifier
                                        .size(with(LocalDensity.current) { params.photoSize.toDp() })
                                        .clip(RoundedCornerShape(8.dp))
                                )
                            }
                        }
                    }
                    // This 16 dp gap is always present and separates the photos or empty text from
                    // the buttons.
                    Spacer(modifier = Modifier
                        .fillMaxWidth()
                        .height(16.dp))
                    // The is check smart-casts the val so its onClick can be passed to the button;
                    // with Hide, no Instagram button is drawn at all.
                    if (params.uploadFromInstagramButton is ClickableItem.Show) {
                        SecondaryButton(
                            modifier = Modifier
                                .padding(horizontal = 16.dp)
                                .padding(bottom = 12.dp),
                            content = ActionButtonParams.Content.TextWithIconRight(
                                text = stringResource(id = R.string.portfolio_instagram_upload),
                                icon = IconParams(
                                    iconId = R.drawable.brands_instagram,
                                    iconTint = QuameraColor.Unspecified
                                )
                            ),
                            onClick = params.uploadFromInstagramButton.onClick,
                        )
                    }
                    // The phone upload button is shown in every Ready state, with no feature flag
                    // check.
                    SecondaryButton(
                        modifier = Modifier
                            .padding(horizontal = 16.dp),
                        text = stringResource(id = R.string.account_photo_phone),
                        onClick = params.onUploadFromPhoneClick
                    )
                }
            }
        }
    }
}
