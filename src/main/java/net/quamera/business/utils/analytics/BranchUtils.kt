/*
 * Starts or restarts a Branch session for an activity, first attaching the Segment anonymous ID as
 * Branch request metadata so Branch requests can be linked to the Segment user.
 */
package net.quamera.business.utils.analytics

import android.app.Activity
import android.net.Uri
import io.branch.referral.Branch
import kotlin.jvm.JvmStatic
import net.quamera.common.base.utils.analytics.SegmentCommonUtils

/**
 * Utility for Branch and deeplinks.
 */
object BranchUtils {

    private const val SEGMENT_ANONYMOUS_ID = "\$segment_anonymous_id"

    @JvmStatic
    fun initialize(activity: Activity, listener: Branch.BranchReferralInitListener, uri: Uri?) {
        setSegmentAnonymousId()
        // The uri is passed as session data and may be null.
        Branch.sessionBuilder(activity).withCallback(listener).withData(uri).init()
    }

    @JvmStatic
    fun reInitialize(activity: Activity, listener: Branch.BranchReferralInitListener) {
        setSegmentAnonymousId()
        Branch.sessionBuilder(activity).withCallback(listener).reInit()
    }

    private fun setSegmentAnonymousId() {
        // When there is no anonymous ID, no metadata is set and any earlier value is left in
        // place.
        SegmentCommonUtils.getAnonymousId()?.let {
            Branch.getInstance().setRequestMetadata(SEGMENT_ANONYMOUS_ID, it)
        }
    }
}
