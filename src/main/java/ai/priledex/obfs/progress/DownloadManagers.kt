package ai.priledex.obfs.progress

import android.app.DownloadManager
import android.content.Context

/**
 * The system download manager of a context.
 */
internal object DownloadManagers {
    fun get(context: Context): DownloadManager =
        context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
}
