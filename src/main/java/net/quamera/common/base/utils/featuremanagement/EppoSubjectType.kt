package net.quamera.common.base.utils.featuremanagement

/**
 * The kind of subject an assignment is made for; value is sent to Eppo as subject_type.
 */
interface EppoSubjectType {
    val value: String
}
