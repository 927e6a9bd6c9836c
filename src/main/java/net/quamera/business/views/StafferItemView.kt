/*
 * Renders one staff member as a list row. assign binds a Resource into the inflated layout and
 * keeps it. The row's click listener then passes that stored Resource to listener. Clicks before
 * the first assign, or while listener is null, do nothing.
 */
package net.quamera.business.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import net.quamera.business.R
import net.quamera.business.databinding.ViewStafferItemBinding
import net.quamera.business.lib.data.business.AccessLevel
import net.quamera.business.lib.data.resources.Resource
import net.quamera.business.lib.utils.StringUtils
import net.quamera.business.lib.utils.ThumbnailsUtils
import net.quamera.business.utils.AccessLevelUtils
import net.quamera.business.utils.BusinessUtils
import net.quamera.business.utils.extensions.DataBindingUtils

class StafferItemView
@JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    interface Listener {
        fun onStafferClicked(staffer: Resource)
    }

    private val binding: ViewStafferItemBinding = DataBindingUtils.inflateView(this, R.layout.view_staffer_item)

    private var staffer: Resource? = null

    var listener: Listener? = null

    init {
        setOnClickListener {
            val service = staffer
            val l = listener
            // The properties are copied to locals because mutable properties cannot be smart-cast
            // after a null check; the call then uses exactly the values that were checked.
            if (service != null && l != null) l.onStafferClicked(service)
        }
    }

    // Every call sets the avatar, name, description, arrow and drag visibility, so a reused view
    // keeps nothing from the previous staffer; showDrag only toggles the drag handle.
    fun assign(staffer: Resource, showDrag: Boolean) {
        this.staffer = staffer

        binding.avatar.setImageWithName(
            ThumbnailsUtils.getThumbnailSmallSquareUrl(context, staffer.photoUrl),
            staffer.name
        )

        with(binding.name) {
            text = BusinessUtils.getStafferNameWithMePrefix(this@StafferItemView.context, staffer.name.orEmpty(), staffer.id)
        }

        // Non-owners show their position as it is; null or empty hides the line below. Owners
        // always get the owner description, wrapped together with the position by
        // format2ValuesWithBrackets when a position is set.
        val description = if (staffer.accessLevel != AccessLevel.OWNER) {
            // getting description for staffer
            staffer.position
        } else {
            // getting description for owner
            if (staffer.position.isNullOrEmpty()) {
                context.getString(R.string.onboarding_staffer_owner_description)
            } else {
                StringUtils.format2ValuesWithBrackets(
                    staffer.position,
                    context.getString(R.string.onboarding_staffer_owner_description)
                )
            }
        }

        with(binding.description) {
            visibility = if (description.isNullOrEmpty()) View.GONE else View.VISIBLE
            text = description
        }

        // The arrow is hidden only on an owner's row when AccessLevelUtils.isAtLeast(OWNER) is
        // false; every other case shows it.
        binding.arrow.visibility = if (!AccessLevelUtils.isAtLeast(AccessLevel.OWNER)
            && staffer.accessLevel == AccessLevel.OWNER
        ) {
            View.GONE
        } else {
            View.VISIBLE
        }

        binding.drag.visibility = if (showDrag) View.VISIBLE else View.GONE
    }
}
