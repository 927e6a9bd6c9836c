/*
 * Opens a link with a view intent in whatever app handles its URI, after passing the link through
 * StringUtils.letNotEmpty.
 */
package net.quamera.business.utils

import android.content.Context
import android.content.Intent
import android.net.Uri

import net.quamera.common.base.utils.StringUtils

class LinkUtils {

    companion object {
        @JvmStatic
        fun openLink(context: Context, link: String?) {
            StringUtils.letNotEmpty(link) {
                try {
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.data = Uri.parse(it)
                    context.startActivity(intent)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }
}
