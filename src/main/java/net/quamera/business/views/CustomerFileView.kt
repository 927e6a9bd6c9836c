/*
 * Shows one attached file as a row whose text is the file's original name, with a remove control
 * beside it. Taps on the row or on remove go to the Listener given through setListener, and assign
 * fills the row and picks its bottom edge.
 */
package net.quamera.business.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import net.quamera.business.R
import net.quamera.business.databinding.ViewCustomerFileBinding
import net.quamera.business.lib.data.business.AttachedFile
import net.quamera.business.utils.ContextUtils

class CustomerFileView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0): LinearLayout(context, attrs, defStyleAttr) {

    private val binding: ViewCustomerFileBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_customer_file, this, true)

    /**
     * Stays null until setListener is called, so taps before then do nothing because of the safe
     * calls in init.
     */
    private var listener: Listener? = null

    init {
        with(binding) {
            fileLine.setOnClickListener { listener?.onFileNameClicked() }
            remove.setOnClickListener { listener?.onRemoveClicked() }
        }
    }

    /**
     * When hideDivider is true the background is plain white; when false it uses the bottom-line
     * drawable. A null file clears the row's text.
     */
    fun assign(attachedFileName: AttachedFile?, hideDivider: Boolean) {
        binding.fileLine.text = attachedFileName?.originalName
        when {
            hideDivider -> ContextUtils.setBackgroundResource(binding.root, R.color.white)
            else -> ContextUtils.setBackgroundResource(binding.root, R.drawable.bottom_line_background_with_margins)
        }
    }

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    interface Listener {
        fun onFileNameClicked()
        fun onRemoveClicked()
    }
}
