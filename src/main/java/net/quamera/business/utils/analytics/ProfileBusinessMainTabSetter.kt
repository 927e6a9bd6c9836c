/*
 * Adds main-tab properties to the event map it is invoked with: "ui_version" always gets
 * uiVersion.value, while "instagram_display" and "instagram_agreed" are written only when
 * non-null, so a null flag leaves any existing entry untouched.
 */
package net.quamera.business.utils.analytics

import net.quamera.business.utils.analytics.features.businessmaintab.ProfileBusinessMainTabUiVersion

class ProfileBusinessMainTabSetter(
        private val uiVersion: ProfileBusinessMainTabUiVersion,
        private val instagramDisplay: Boolean?,
        private val instagramAgreed: Boolean?,
): (MutableMap<String, Any>) -> Unit {
    override operator fun invoke(sendBusinessMainTabActionEvent: MutableMap<String, Any>) {
        sendBusinessMainTabActionEvent["ui_version"] = uiVersion.value
        instagramDisplay?.let { sendBusinessMainTabActionEvent["instagram_display"] = instagramDisplay }
        instagramAgreed?.let { sendBusinessMainTabActionEvent["instagram_agreed"] = instagramAgreed }
    }
}
