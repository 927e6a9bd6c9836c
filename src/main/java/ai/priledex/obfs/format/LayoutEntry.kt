package ai.priledex.obfs.format

/**
 * A download of topic that did not complete; layoutType tells why: StackLayout without storage
 * permission, ListLayout failed, GridLayout paused, FlowLayout for any other reason.
 */
internal data class LayoutEntry(
    val topic: String,
    val layoutType: Layout2,
) : DownloadResult()
