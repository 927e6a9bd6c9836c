/*
 * A content-type function that returns null for every item it receives.
 */
package net.quamera.business.activities.onboarding

object ItemsContentTypeDefault : (Any?) -> Nothing? {
    override fun invoke(item: Any?) = null
}
