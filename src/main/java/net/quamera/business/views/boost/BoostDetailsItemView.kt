/*
 * Renders one client row of a boost details list from a ClientsPagerTabListItem and reports taps
 * by list position. The caller sets listener and calls assign with the row's position. The click
 * handler set up in init then hands that stored position back, so a reused row reports whichever
 * position it was last assigned.
 */
package net.quamera.business.views.boost

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import androidx.databinding.DataBindingUtil

import net.quamera.business.R
import net.quamera.business.databinding.ViewBoostDetailsItemBinding
import net.quamera.business.mvvm.boost.BoostDetailsViewModel
import net.quamera.business.utils.extensions.TextViewUtils

class BoostDetailsItemView @JvmOverloads constructor(
	context: Context,
	attrs: AttributeSet? = null,
	defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

	private val binding: ViewBoostDetailsItemBinding = DataBindingUtil
		.inflate(LayoutInflater.from(context), R.layout.view_boost_details_item, this, true)

	var position: Int? = null
	var listener: ((position: Int) -> Unit)? = null

	init {
		setOnClickListener {
			// Taps before the first assign, while position is still null, are dropped without
			// calling the listener.
			position?.let { listener?.invoke(it) }
		}
	}

	fun assign(
		item: BoostDetailsViewModel.ClientsPagerTabListItem,
		position: Int
	) {
		this.position = position

		binding.name.text = item.nameText
		binding.photo.setImageWithName(item.photoUrl, item.nameText)
		binding.details.text = item.secondText

		// Visibility is set in both branches so a recycled row does not keep the previous item's
		// badge or status.
		if (item.badgeId == null) {
			binding.badgeView.visibility = View.GONE
		} else {
			binding.badgeView.visibility = View.VISIBLE
			binding.badgeView.setImageResource(item.badgeId)
		}

		if (item.rightTextId == null) {
			binding.claimedStatusView.visibility = View.GONE
		} else {
			binding.claimedStatusView.visibility = View.VISIBLE
			binding.claimedStatusView.setText(item.rightTextId)
		}

		TextViewUtils.setTextAndVisibility(binding.extraDetails, item.thirdText)
	}

}
