/*
 * Adds each tab with a TabItemWithErrorView as its custom view, unless the tab already has one,
 * and lets callers fetch that view by position.
 */
package net.quamera.business.views

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.tabs.TabLayout

class TabItemWithErrorTabLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    TabLayout(context, attrs) {

    override fun addTab(tab: Tab, position: Int, setSelected: Boolean) {
        tab.customView = tab.customView ?: TabItemWithErrorView(context).apply {
            setText(tab.text)
        }
        super.addTab(tab, position, setSelected)
    }

    /**
     * Null when no tab exists at that position or its custom view is of another type.
     */
    fun getTabAtPosition(position: Int): TabItemWithErrorView? =
        getTabAt(position)?.customView as? TabItemWithErrorView
}
