/*
 * Header row for a help center article. It shows the article content and toggles a related label,
 * both taken from the Params passed to assign.
 */
package net.quamera.business.views

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.core.view.isVisible
import net.quamera.business.R
import net.quamera.business.databinding.ViewArticleDetailsHeaderBinding
import net.quamera.business.utils.extensions.DataBindingUtils
import net.quamera.business.utils.extensions.setTextAndVisibility
import net.quamera.common.base.viewparams.AdapterItemViewParams

class HelpCenterArticleDetailsHeaderItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0):
        LinearLayout(context, attrs, defStyleAttr) {

    private val binding: ViewArticleDetailsHeaderBinding = DataBindingUtils.inflateView(this, R.layout.view_article_details_header)

    fun assign(params: Params) {
        binding.article.setTextAndVisibility(params.articleContent)
        // isVisible maps false to GONE, so the hidden related label takes no space in the row.
        binding.relatedLabel.isVisible = params.isRelatedVisible
    }

    /**
     * viewType has no default here, so the adapter must supply it.
     */
    class Params(override val viewType: Int, val articleContent: String, val isRelatedVisible: Boolean): AdapterItemViewParams()
}
