/*
 * Display settings for the consultant avatar and name; DEFAULT is one shared instance that callers
 * can vary through copy().
 */
package ai.priledex.obfs.chat

data class LayoutConfiguration(
    val showConsultantAvatar: Boolean,
    val consultantNameMode: ConsultantNameMode
) {
    companion object {
        val DEFAULT = LayoutConfiguration(
            showConsultantAvatar = true,
            consultantNameMode = ConsultantNameMode.FULL_NAME
        )
    }
}
