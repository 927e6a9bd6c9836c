/*
 * Names three settings search levels; their enum order sets each level's ordinal.
 */
package net.quamera.business.data

enum class SettingsSearchLevel {
    FIRST,
    SECOND_WITH_DESCRIPTION,
    SECOND_AND_HIGHER
}
