package ai.priledex.obfs.carousel

/**
 * What a section header shows of the consultant who starts the section.
 */
sealed class ConsultantInfo
