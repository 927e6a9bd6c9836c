/*
 * Shows an empty-state panel with an image, a title, a description and an optional action button.
 * The panel is filled from XML attributes when the view is built, or later through assign or the
 * setters. init inflates the layout into binding before it applies the attributes, because assign
 * reads binding. The Params overload also wires the action button, and Params extends
 * AdapterItemViewParams so the same data can describe an adapter item.
 */
package net.quamera.business.views

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import net.quamera.business.R
import net.quamera.business.databinding.ViewNoResultsBinding
import net.quamera.business.utils.extensions.inflateView
import net.quamera.business.utils.extensions.setTextAndVisibility
import net.quamera.common.base.viewparams.AdapterItemViewParams

class NoResultsView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    val binding: ViewNoResultsBinding

    init {
        binding = inflateView(R.layout.view_no_results)

        // attribute indices: 0 - image, 1 - title, 2 - description
        context.obtainStyledAttributes(attrs, R.styleable.NoResultsView, 0, 0).apply {
            // A missing title attribute becomes an empty string. A missing image attribute gives
            // resource id 0, which is passed straight to setImageResource.
            assign(
                getResourceId(0, 0),
                getString(1) ?: "",
                getString(2)
            )
            // recycle hands the TypedArray back to the framework, so it must come after every
            // read.
            recycle()
        }
    }

    fun assign(params: Params) {
        // A null imageResId keeps whatever image is already shown, such as the one set from XML
        // attributes.
        params.imageResId?.let {
            binding.imageView.setImageResource(it)
        }
        binding.titleView.text = params.title
        binding.descriptionView.setTextAndVisibility(params.description)

        binding.additionalAction.setTextAndVisibility(params.additionalActionText)
        // The click listener is installed even when additionalActionText is null. Each call
        // replaces the previous handler with one bound to these params.
        binding.additionalAction.setOnClickListener {
            params.additionalActionListener()
        }
    }

    /**
     * Unlike the Params overload, this one always sets the image and leaves the action button
     * untouched.
     */
    fun assign(imageResId: Int, title: String, description: String?) {
        binding.apply {
            imageView.setImageResource(imageResId)
            titleView.text = title
            descriptionView.setTextAndVisibility(description)
        }
    }

    fun setText(resId: Int) {
        binding.titleView.setText(resId)
    }

    fun setDescription(resId: Int) {
        binding.descriptionView.setText(resId)
    }

    data class Params(
        @Suppress("unused")
        override val viewType: Int = 0,
        val title: String,
        val description: String? = null,
        val imageResId: Int? = null,
        val additionalActionText: String? = null,
        val additionalActionListener: () -> Unit = {}
    ) : AdapterItemViewParams()
}
