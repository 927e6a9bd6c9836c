/*
 * Names a feature flag and the subject type it is assigned for.
 */
package net.quamera.common.base.utils.featuremanagement

interface FeatureFlag {
    val flagName: String
    val type: EppoSubjectType
}
