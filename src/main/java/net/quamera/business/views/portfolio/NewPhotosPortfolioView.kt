/*
 * Binds one portfolio photo item: its image, an editable description and a list of category tags.
 * User actions are forwarded to the Listener carried in the item's Params. assign is the only
 * entry point, and it can be called again on a reused view. Each call swaps the image, text and
 * tags, then replaces every inner listener with one that captures the new item. The description
 * watcher is the only state kept between calls, so it can be detached before the next item's text
 * is written.
 */
package net.quamera.business.views.portfolio

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import java.io.File
import java.io.Serializable
import net.quamera.business.R
import net.quamera.business.databinding.ViewNewPortfolioPhotoBinding
import net.quamera.business.utils.AfterTextSingleTextWatcher
import net.quamera.business.utils.extensions.DataBindingUtils
import net.quamera.business.views.CloudViewsListView
import net.quamera.business.views.RoundedCornersImageWithDeleteIconView
import net.quamera.common.base.viewparams.AdapterItemViewParams

class NewPhotosPortfolioView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

//region --- PROPERTIES --------------------------------------------------------------------------------------------------------------------------

    private val binding = DataBindingUtils.inflateView(this, R.layout.view_new_portfolio_photo) as ViewNewPortfolioPhotoBinding

    /**
     * The watcher installed by the latest assign. It is kept only so that the next assign can
     * detach it.
     */
    private var onDescriptionChangeTextWatcher: AfterTextSingleTextWatcher? = null

//endregion --- PROPERTIES --------------------------------------------------------------------------------------------------------------------------

    class Params(
            val photoUrl: String,
            val description: String,
            val hashTagsViewParams: CloudViewsListView.Params,
            val listener: Listener
    ) : AdapterItemViewParams()

    /**
     * Marked Serializable, so any implementation passed in Params has to be serializable as well.
     */
    interface Listener : Serializable {

        fun onRemoveImageClicked()

        fun onDescriptionChanged(description: String)

        fun onCategoryRemoved(categoryPosition: Int)

        fun onCategoryAddClicked()

    }

//region --- METHODS -----------------------------------------------------------------------------------------------------------------------------

    fun assign(item: Params) {
        // photoUrl is opened as a local file path rather than loaded as a remote address.
        binding.image.assign(File(item.photoUrl))
        // This view is reused across items, so the previous item's watcher is removed before the
        // text is set and a new one is added. Otherwise edits would also reach earlier listeners.
        // On the first call the stored watcher is still null.
        binding.description.removeTextChangedListener(onDescriptionChangeTextWatcher)
        // The text is set while no watcher is attached, so loading the stored description does not
        // report back through onDescriptionChanged as if the user had typed it.
        binding.description.setText(item.description)
        binding.categories.assign(item.hashTagsViewParams)
        // A new listener is made on each assign so that callbacks reach the current item's
        // Listener rather than one from an earlier binding.
        binding.categories.listener = object : CloudViewsListView.Listener {
            override fun onRightDrawableClicked(position: Int) {
                item.listener.onCategoryRemoved(position)
            }

            // Tag taps are ignored; only removing and adding categories are forwarded.
            override fun onTagClicked() {
                //do nothing
            }

            override fun onAddTagClickedInNotBlankList() {
                item.listener.onCategoryAddClicked()
            }

        }
        binding.description.apply {
            // The changed text is passed on as a String, which also covers the case where the user
            // clears the field.
            val watcher = AfterTextSingleTextWatcher { item.listener.onDescriptionChanged(it.toString()) }
            onDescriptionChangeTextWatcher = watcher
            addTextChangedListener(watcher)
        }
        binding.image.listener = object : RoundedCornersImageWithDeleteIconView.Listener {
            override fun onRemoveClicked() {
                item.listener.onRemoveImageClicked()
            }

            override fun onPhotoClicked() {
                //do nothing
            }
        }
    }

//endregion --- METHODS -----------------------------------------------------------------------------------------------------------------------------

}
