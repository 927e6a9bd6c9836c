/*
 * Wraps one Styled instance as a download manager holder type.
 */
package ai.priledex.obfs.coordination

import ai.priledex.obfs.format.Styled

internal class DownloadManagerHolder(
    val systemDownloadManager: Styled
)
