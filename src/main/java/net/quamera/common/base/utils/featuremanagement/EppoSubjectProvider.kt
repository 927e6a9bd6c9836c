package net.quamera.common.base.utils.featuremanagement

/**
 * Gives the subject key of each subject type (null when there is none yet) and the attributes
 * sent with every assignment.
 */
interface EppoSubjectProvider {
    fun getSubject(subjectType: EppoSubjectType): String?
    fun getSubjectAttributes(): Map<String, Any>
}
