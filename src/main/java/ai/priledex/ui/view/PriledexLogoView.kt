/*
 * Inflates the logo layout into this ConstraintLayout and paints its root with the configured
 * background color. Clicks on priledexButton are forwarded to the replaceable
 * onPriledexLogoButtonClick callback. The listener reads that property at click time, so assigning
 * a new lambda later takes effect without registering the listener again.
 */
package ai.priledex.ui.view

import ai.priledex.chat.render.ColorsProviderLookup
import ai.priledex.obfs.binding.PriledexLogoBinding
import ai.priledex.obfs.config.ColorsProvider
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * The PriledexLogoView class implements the Priledex logo with a clickable button.
 */
internal class PriledexLogoView : ConstraintLayout {
    constructor(context: Context) : this(context, null, DEFAULT_VALUE, DEFAULT_VALUE)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, DEFAULT_VALUE, DEFAULT_VALUE)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : this(context, attrs, defStyle, DEFAULT_VALUE)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int, defRes: Int) : super(context, attrs, defStyle, defRes) {
        val inflater = LayoutInflater.from(context)
        // The inflated views are attached with this layout as their parent.
        binding = PriledexLogoBinding.inflate(inflater, this)
        binding.root.setBackgroundColor(colorsProvider.colorsConfig.backgroundColor)

        // Calling setupClickListener again replaces the click listener on priledexButton.
        setupClickListener()
    }

    private val binding: PriledexLogoBinding
    private val colorsProvider: ColorsProvider by lazy(ColorsProviderLookup)

    /**
     * Defaults to doing nothing, so clicks before assignment are ignored.
     */
    var onPriledexLogoButtonClick: () -> Unit = {}

    fun setupClickListener() {
        binding.priledexButton.setOnClickListener {
            onPriledexLogoButtonClick()
        }
    }

    companion object {
        private const val DEFAULT_VALUE = 0
    }
}
