/*
 * Maps every FileCategory to one primary MimeType plus a list of alternative types; most
 * categories have an empty list, and each call builds a new FileCategoryExtensions.
 */
package ai.priledex.obfs.chat

/** Maps a file category to its primary MIME type and any alternative MIME types accepted for it. */
fun FileCategory.toMimeTypeInfo(): FileCategoryExtensions {
    // The when is an expression with no else branch, so adding a FileCategory value stops
    // compilation until that value gets its own entry here.
    return when (this) {
        FileCategory.JPEG -> FileCategoryExtensions(MimeType.IMAGE_JPEG, listOf())
        FileCategory.PNG -> FileCategoryExtensions(MimeType.IMAGE_PNG, listOf())
        FileCategory.GIF -> FileCategoryExtensions(MimeType.IMAGE_GIF, listOf())
        FileCategory.MP4 -> FileCategoryExtensions(MimeType.VIDEO_MP4, listOf())
        FileCategory.PDF -> FileCategoryExtensions(MimeType.APPLICATION_PDF, listOf())
        FileCategory.MP3 -> FileCategoryExtensions(MimeType.AUDIO_MPEG, listOf())
        FileCategory.AAC -> FileCategoryExtensions(MimeType.AUDIO_AAC, listOf())
        FileCategory.DOC -> FileCategoryExtensions(MimeType.APPLICATION_MSWORD, listOf())
        FileCategory.DOCX -> FileCategoryExtensions(MimeType.APPLICATION_VND_OPENXMLFORMATS_OFFICEDOCUMENT_WORDPROCESSINGML_DOCUMENT, listOf())
        // Only TXT, ZIP, RAR, SPX and AVI list alternatives; for these, a second MIME type
        // describes the same category, such as both zip types for ZIP.
        FileCategory.TXT -> FileCategoryExtensions(MimeType.TEXT_PLAIN, listOf(MimeType.TEXT_RICHTEXT))
        FileCategory.ZIP -> FileCategoryExtensions(MimeType.APPLICATION_ZIP, listOf(MimeType.APPLICATION_X_ZIP_COMPRESSED))
        FileCategory.RAR -> FileCategoryExtensions(MimeType.APPLICATION_VND_RAR, listOf(MimeType.APPLICATION_X_RAR_COMPRESSED))
        FileCategory.ZIP7 -> FileCategoryExtensions(MimeType.APPLICATION_X_7Z_COMPRESSED, listOf())
        FileCategory.HTML -> FileCategoryExtensions(MimeType.TEXT_HTML, listOf())
        // For SPX the generic Ogg audio type is primary, and the Speex-specific Ogg type is only
        // an alternative.
        FileCategory.SPX -> FileCategoryExtensions(MimeType.AUDIO_OGG, listOf(MimeType.AUDIO_X_SPEEX_OGG))
        FileCategory.MOV -> FileCategoryExtensions(MimeType.VIDEO_QUICKTIME, listOf())
        FileCategory.AVI -> FileCategoryExtensions(MimeType.VIDEO_AVI, listOf(MimeType.VIDEO_X_MSVIDEO))
        FileCategory.XLS -> FileCategoryExtensions(MimeType.APPLICATION_VND_MS_EXCEL, listOf())
        FileCategory.XLSX -> FileCategoryExtensions(MimeType.APPLICATION_VND_OPENXMLFORMATS_OFFICEDOCUMENT_SPREADSHEETML_SHEET, listOf())
        FileCategory.CSV -> FileCategoryExtensions(MimeType.TEXT_CSV, listOf())
        // Even UNKNOWN gets a concrete primary type, the generic binary stream.
        FileCategory.UNKNOWN -> FileCategoryExtensions(MimeType.APPLICATION_OCTET_STREAM, listOf())
    }
}
