/*
 * Maps a file name to a MimeType by its extension, using an extension function on FileNameRules
 * that a single when expression implements. Names whose extension matches no listed value fall
 * back to APPLICATION_OCTET_STREAM.
 */
package ai.priledex.domain.model

import ai.priledex.obfs.chat.FileNameRules
import ai.priledex.obfs.chat.MimeType

internal object MimeTypeResolver {

    @JvmStatic
    fun FileNameRules.resolveMimeType(fileName: String): MimeType {
        // substringAfterLast returns the whole name when it has no dot and an empty string when
        // the name ends with one. So "README" is matched as "readme", "a." as "", and "x.tar.PNG"
        // as "png".
        return when (fileName.substringAfterLast('.').lowercase()) {
            FileExtensions.jpeg.rawValue,
            FileExtensions.jpg.rawValue,
            FileExtensions.jfif.rawValue,
            FileExtensions.pjpeg.rawValue,
            FileExtensions.pjp.rawValue,
            -> MimeType.IMAGE_JPEG
            FileExtensions.png.rawValue -> MimeType.IMAGE_PNG
            FileExtensions.gif.rawValue -> MimeType.IMAGE_GIF
            FileExtensions.mp4.rawValue -> MimeType.VIDEO_MP4
            FileExtensions.pdf.rawValue -> MimeType.APPLICATION_PDF
            FileExtensions.mp3.rawValue -> MimeType.AUDIO_MPEG
            FileExtensions.aac.rawValue -> MimeType.AUDIO_AAC
            FileExtensions.doc.rawValue -> MimeType.APPLICATION_MSWORD
            FileExtensions.docx.rawValue -> MimeType.APPLICATION_VND_OPENXMLFORMATS_OFFICEDOCUMENT_WORDPROCESSINGML_DOCUMENT
            FileExtensions.txt.rawValue -> MimeType.TEXT_PLAIN
            FileExtensions.rtf.rawValue -> MimeType.TEXT_RICHTEXT
            FileExtensions.zip.rawValue -> MimeType.APPLICATION_ZIP
            FileExtensions.rar.rawValue -> MimeType.APPLICATION_VND_RAR
            FileExtensions._7z.rawValue -> MimeType.APPLICATION_X_ZIP_COMPRESSED
            FileExtensions.html.rawValue,
            FileExtensions.htm.rawValue,
            -> MimeType.TEXT_HTML
            FileExtensions.mov.rawValue -> MimeType.VIDEO_QUICKTIME
            FileExtensions.avi.rawValue -> MimeType.VIDEO_X_MSVIDEO
            FileExtensions.xls.rawValue -> MimeType.APPLICATION_VND_MS_EXCEL
            FileExtensions.xlsx.rawValue -> MimeType.APPLICATION_VND_OPENXMLFORMATS_OFFICEDOCUMENT_SPREADSHEETML_SHEET
            FileExtensions.csv.rawValue -> MimeType.TEXT_CSV
            // when takes the first matching branch, so oga and ogx share the Speex type, while
            // only ogg reaches AUDIO_OGG below.
            FileExtensions.oga.rawValue,
            FileExtensions.ogx.rawValue,
            -> MimeType.AUDIO_X_SPEEX_OGG
            FileExtensions.ogg.rawValue -> MimeType.AUDIO_OGG
            else -> MimeType.APPLICATION_OCTET_STREAM
        }
    }
}
