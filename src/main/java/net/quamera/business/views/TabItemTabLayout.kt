package net.quamera.business.views

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.tabs.TabLayout

/**
 * Subclass of Material Components tab layout that gives every tab without a custom view a [TabItemView].
 */
class TabItemTabLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : TabLayout(context, attrs, defStyleAttr)
{
    override fun addTab(tab: Tab, position: Int, setSelected: Boolean) {
        val foundCustomView = tab.customView

        // An existing custom view is kept. Otherwise a TabItemView carrying the tab text is set
        // before super.addTab runs.
        tab.customView = foundCustomView ?: TabItemView(context).apply {
            this.text = tab.text
        }

        super.addTab(tab, position, setSelected)
    }
}
