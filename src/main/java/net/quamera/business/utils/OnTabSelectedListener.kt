/*
 * Base tab listener that makes reselect and unselect no-ops, so subclasses implement only
 * onTabSelected.
 */
package net.quamera.business.utils

import com.google.android.material.tabs.TabLayout

abstract class OnTabSelectedListener : TabLayout.OnTabSelectedListener {
    override fun onTabReselected(tab: TabLayout.Tab?) {}

    override fun onTabUnselected(tab: TabLayout.Tab?) {}
}
