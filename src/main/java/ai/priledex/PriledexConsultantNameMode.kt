/*
 * Chooses how much of a consultant's name is shown: none, first name, or full name.
 */
package ai.priledex

enum class PriledexConsultantNameMode {
    HIDDEN,
    FIRST_NAME,
    FULL_NAME
}
