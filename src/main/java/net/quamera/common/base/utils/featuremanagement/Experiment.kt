/*
 * Names an experiment and the subject type its assignments use.
 */
package net.quamera.common.base.utils.featuremanagement

interface Experiment {
    val experimentName: String
    val subjectType: EppoSubjectType
}
