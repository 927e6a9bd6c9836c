/*
 * Shows one comment on a portfolio photo: avatar, name, date and text, plus a more button for the
 * signed-in author. assign hands the ImageComment to the nested ViewProcessor, whose process
 * method turns it into a ViewState. The view renders each ViewState that arrives through
 * processedData. The processor also remembers the comment id, so a tap on the more button can
 * report it to the listener set with setMoreClickListener.
 */
package net.quamera.business.views.portfolio

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.LifecycleOwner
import net.quamera.business.R
import net.quamera.business.databinding.ViewPortfolioCommentBinding
import net.quamera.business.lib.data.business.images.ImageComment
import net.quamera.business.mvvm.base.BaseViewProcessor
import net.quamera.business.utils.extensions.DataBindingUtils

class PortfolioCommentView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

    private val viewProcessor = ViewProcessor(context)
    val binding = DataBindingUtils.inflateView(this, R.layout.view_portfolio_comment) as ViewPortfolioCommentBinding

    init {
        binding.moreButton.setOnClickListener { viewProcessor.moreClicked() }

        // The hosting context must be a LifecycleOwner; any other context makes this cast throw
        // while the view is being constructed.
        viewProcessor.processedData.observe(context as LifecycleOwner) { viewState ->
            binding.photoView.setImageWithName(viewState.photoUrlAndName.first, viewState.photoUrlAndName.second)
            binding.nameView.text = viewState.nameText
            binding.moreButton.visibility = viewState.moreButtonVisibility
            binding.dateView.text = viewState.dateText
            binding.textView.text = viewState.commentText
        }
    }

    data class ViewState(
        val photoUrlAndName: Pair<String?, String?>,
        val nameText: String,
        val moreButtonVisibility: Int,
        val dateText: String,
        val commentText: String
    )

    fun assign(comment: ImageComment) {
        viewProcessor.update(comment)
    }

    fun setMoreClickListener(listener: ((commentId: Int) -> Unit)?) {
        viewProcessor.moreClickListener = listener
    }

    class ViewProcessor(
        context: Context
    ) : BaseViewProcessor<ImageComment, ViewState>(context) {

        private var commentId: Int? = null
        var moreClickListener: ((Int) -> Unit)? = null

        override fun process(data: ImageComment): ViewState {
            // The id is saved while the state is built, so moreClicked reports the latest
            // processed comment.
            commentId = data.id

            val currentAccount = cacheResolver.getLoggedInAccount()

            lateinit var name: String
            var moreButtonVisibility = View.INVISIBLE
            // Example: with a logged-in account id of 7 and a userId of 7, the label is the
            // localized "you" string and the more button shows. With no logged-in account, or any
            // other id, the user name appears (empty if null). In that case the button stays
            // INVISIBLE, which still reserves its space.
            if (currentAccount != null && data.userId == currentAccount.id) {
                name = resourcesResolver.getString(R.string.you)
                moreButtonVisibility = View.VISIBLE
            } else {
                name = data.userName ?: ""
            }

            // The avatar always gets the raw user name, even when the label reads "you". A missing
            // date or content becomes an empty string.
            return ViewState(
                photoUrlAndName = data.userAvatarUrl to data.userName,
                nameText = name,
                moreButtonVisibility = moreButtonVisibility,
                dateText = data.updatedAsDate?.let { localizationHelperResolver.formatMediumDate(it) } ?: "",
                commentText = data.content ?: ""
            )
        }

        fun moreClicked() {
            // This does nothing until a comment has been processed and a listener has been set.
            commentId?.let { moreClickListener?.invoke(it) }
        }

    }

}
