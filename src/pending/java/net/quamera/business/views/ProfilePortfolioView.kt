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

class ProfilePortfolioView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var binding: ViewProfilePortfolioBinding =
        DataBindingUtils.inflateView(this, R.layout.view_profile_portfolio)
    /**
     * Compose state, so the content set in init recomposes whenever assign replaces it; it starts
     * as Loading until the first assign.
     */
    private var params by mutableStateOf<Params>(Params.Loading)

    init {
        binding.header.setOnClickListener {
            // Acts only for Ready with more shown; Loading or a hidden more makes the click a
            // no-op.
            val clickable = params as? Params.Ready
            (clickable?.more as? ClickableItem.Show)?.onClick?.invoke()
        }
        binding.composeView.setContent { ProfilePortfolioViewContent(params) }
    }

    fun assign(params: Params) {
        // Uses the same condition as the click handler, so a visible more is always clickable.
        binding.header.setMoreVisibility(params is Params.Ready && params.more is ClickableItem.Show)
        // Qualified because the parameter shadows the property name.
        this@ProfilePortfolioView.params = params
    }

    interface Params {

        companion object {
            /**
             * Null and empty images are treated alike: more is hidden and the empty text shown.
             * mapNotNull drops null thumbnail results, so photos can be shorter than images. The
             * Instagram flag is read once here.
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
                        // The click hands back the source Image, not the thumbnail URL.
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

        object Loading : Params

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
