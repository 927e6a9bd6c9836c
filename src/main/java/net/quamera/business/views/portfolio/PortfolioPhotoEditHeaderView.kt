/*
 * Inflates a header with a description input and a categories header into this LinearLayout, and
 * passes each edit of the description to an optional callback. The binding is set in init, so
 * every method below can be used once the view exists. assign fills the input and shows or hides
 * the categories header.
 */
package net.quamera.business.views.portfolio

import android.content.Context
import android.text.Editable
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.annotation.StringRes
import net.quamera.business.R
import net.quamera.business.databinding.ViewPortfolioPhotoEditHeaderBinding
import net.quamera.business.utils.AfterTextChangedWatcher
import net.quamera.business.utils.extensions.DataBindingUtils
import net.quamera.business.views.InputWithLabelView

class PortfolioPhotoEditHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Gets the whole text after each change. While null, edits are ignored.
     */
    var textChangedListener: ((String) -> Unit)? = null
    lateinit var binding: ViewPortfolioPhotoEditHeaderBinding

    init {
        binding = DataBindingUtils.inflateView<ViewPortfolioPhotoEditHeaderBinding>(
            this,
            R.layout.view_portfolio_photo_edit_header
        ).apply {
            // The watcher reads textChangedListener on each change, not when it is registered, so
            // a listener set later still takes effect.
            descriptionInput.addTextChangedListener(object : AfterTextChangedWatcher() {
                override fun afterTextChanged(s: Editable?) {
                    // By Kotlin's nullable toString(), a null Editable arrives here as the string
                    // "null", not as an empty string.
                    textChangedListener?.invoke(s.toString())
                }
            })
        }
    }

    /**
     * Turns the resource into a string and uses it as both the hint and the label of the input.
     */
    fun setDescriptionLabel(@StringRes textId: Int) {
        binding.descriptionInput.setHintAndLabel(context.getString(textId))
    }

    fun assign(description: String?, showCategoriesHeader: Boolean) {
        binding.apply {
            descriptionInput.setText(description)
            // Hidden header still keeps its space in the layout
            categoriesHeader.visibility = if (showCategoriesHeader) View.VISIBLE else View.INVISIBLE
        }
    }

    /**
     * Hands callers the input view itself rather than only its text.
     */
    fun getDescriptionInputView(): InputWithLabelView = binding.descriptionInput
}
