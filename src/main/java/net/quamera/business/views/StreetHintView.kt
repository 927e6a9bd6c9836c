/*
 * Shows one street hint's text and reports taps on the whole view, with that hint attached, to a
 * listener. Until assign runs, streetHint stays null and taps are ignored.
 */
package net.quamera.business.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import net.quamera.business.R
import net.quamera.business.databinding.ViewStreetHintBinding
import net.quamera.business.lib.data.business.StreetHint

class StreetHintView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr)
{
    private val binding: ViewStreetHintBinding

    init {
        // Inflating with attachToParent set to true makes the layout's views children of this
        // LinearLayout.
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context), R.layout.view_street_hint, this, true
        )

        setOnClickListener {
            // A tap is dropped when no hint is assigned, and also when no listener is set.
            streetHint?.let {
                listener?.onStreetHintClicked(it)
            }
        }
    }

    private var streetHint: StreetHint? = null

    private var listener: Listener? = null

    fun assign(streetHint: StreetHint) {
        this.streetHint = streetHint

        binding.hint.text = streetHint.hint
    }

    /**
     * A null argument removes the current listener.
     */
    fun setListener(listener: Listener?) {
        this.listener = listener
    }

    fun interface Listener {
        fun onStreetHintClicked(streetHint: StreetHint)
    }
}
