@file:JvmName("PriledexFileTypeKt")

package ai.priledex

import ai.priledex.obfs.chat.FileCategory

/**
 * There is no else branch, so adding a PriledexFileType constant fails compilation until it gets a
 * branch here. Java callers reach this function through class PriledexFileTypeKt.
 */
fun PriledexFileType.toDomainModel(): FileCategory = when(this) {
    PriledexFileType.JPEG -> FileCategory.JPEG
    PriledexFileType.PNG -> FileCategory.PNG
    PriledexFileType.GIF -> FileCategory.GIF
    PriledexFileType.MP4 -> FileCategory.MP4
    PriledexFileType.PDF -> FileCategory.PDF
    PriledexFileType.MP3 -> FileCategory.MP3
    PriledexFileType.AAC -> FileCategory.AAC
    PriledexFileType.DOC -> FileCategory.DOC
    PriledexFileType.DOCX -> FileCategory.DOCX
    PriledexFileType.TXT -> FileCategory.TXT
    PriledexFileType.ZIP -> FileCategory.ZIP
    PriledexFileType.RAR -> FileCategory.RAR
    PriledexFileType.ZIP7 -> FileCategory.ZIP7
    PriledexFileType.HTML -> FileCategory.HTML
    PriledexFileType.SPX -> FileCategory.SPX
    PriledexFileType.MOV -> FileCategory.MOV
    PriledexFileType.AVI -> FileCategory.AVI
    PriledexFileType.XLS -> FileCategory.XLS
    PriledexFileType.XLSX -> FileCategory.XLSX
    PriledexFileType.CSV -> FileCategory.CSV
}
