/*
 * Two paths into business setup: registration or business settings.
 */
package net.quamera.business.data

enum class BusinessSetupPathType {
    REGISTRATION, BUSINESS_SETTINGS
}
