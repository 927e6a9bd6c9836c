/*
 * Pairs message blast template details with the analytics event source that led there; both are
 * required and non-null.
 */
package net.quamera.business.mvvm.base.data

import net.quamera.business.lib.data.business.blast.MessageBlastTemplateDetails
import net.quamera.business.utils.analytics.features.blast.BusinessMessageBlastsEventSource

class BlastTemplateDetailsParams(
	val templateDetails: MessageBlastTemplateDetails,
	val entrySource: BusinessMessageBlastsEventSource,
)
