package ai.priledex.obfs.uri

import ai.priledex.obfs.chat.ContentUri
import android.content.Context
import androidx.core.content.FileProvider
import java.io.File
import java.net.URI

/**
 * Turns a "content:" or "file:" uri string into a [ContentUri]; any other scheme gives null.
 */
fun ContentUri.Companion.parseUri(context: Context, stringUri: String): ContentUri?{
    val localizedUri = if(stringUri.startsWith("content:")){
        stringUri
    } else if(stringUri.startsWith("file:")){
        //Exposing beyond app through content:// scheme requires a custom FileProvider
        val uri = URI.create(stringUri)
        val file = File(uri)
        // The authority must match a FileProvider declared for this app; a file outside that
        // provider's configured paths makes getUriForFile throw.
        FileProvider.getUriForFile(context, context.packageName + ".ai.priledex.file.provider", file).toString()
    } else null
    return if(localizedUri != null) {
        ContentUri(localizedUri)
    } else null
}
