/*
 * Shows one shareholder row with a name, a remove control and an error icon. assign sets the name
 * and wires the remove control to onRemoveClicked and the name, arrow and icon to
 * onShareholderNameClicked, each passing the position given to that call. The visibility of the
 * remove control and of the error icon is set by separate calls.
 */
package net.quamera.business.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import androidx.databinding.DataBindingUtil

import net.quamera.business.R
import net.quamera.business.databinding.ViewShareholderItemBinding

class ShareholderItemView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val binding: ViewShareholderItemBinding = DataBindingUtil.inflate(
        LayoutInflater.from(context),
        R.layout.view_shareholder_item,
        this,
        true
    )

    private var position = -1

    interface ShareHolderItemViewListener {
        fun onRemoveClicked(position: Int)

        fun onShareholderNameClicked(position: Int)
    }

    fun assign(name: String, position: Int, shareholderListener: ShareHolderItemViewListener) {
        binding.shareholderName.text = name
        this.position = position
        // Listeners capture the position argument, and each assign replaces the previous ones, so
        // a rebound row reports its new position.
        binding.remove.setOnClickListener { shareholderListener.onRemoveClicked(position) }
        binding.shareholderName.setOnClickListener { shareholderListener.onShareholderNameClicked(position) }
        binding.arrow.setOnClickListener { shareholderListener.onShareholderNameClicked(position) }
        binding.icon.setOnClickListener { shareholderListener.onShareholderNameClicked(position) }
    }

    fun handleRemoveVisibility(visibility: Int) {
        binding.remove.visibility = visibility
    }

    fun showError() {
        binding.icon.visibility = View.VISIBLE
    }

    fun hideError() {
        binding.icon.visibility = View.GONE
    }
}
