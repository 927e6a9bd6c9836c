/*
 * Two states for a profile setup step: not completed or completed.
 */
package net.quamera.business.mvvm.base.data

enum class ProfileSetupFlowType {
    STEP_NOT_COMPLETED,
    STEP_COMPLETED
}
