package ai.priledex.obfs.status

import com.apollographql.apollo.api.EnumType

/**
 * Type of an uploaded file. Raw values the client does not know map to UNKNOWN__.
 */
enum class FileType(val rawValue: String) {
    JPEG("JPEG"),
    PNG("PNG"),
    GIF("GIF"),
    MP4("MP4"),
    PDF("PDF"),
    MP3("MP3"),
    AAC("AAC"),
    DOC("DOC"),
    DOCX("DOCX"),
    TXT("TXT"),
    ZIP("ZIP"),
    RAR("RAR"),
    ZIP7("ZIP7"),
    HTML("HTML"),
    SPX("SPX"),
    MOV("MOV"),
    AVI("AVI"),
    XLS("XLS"),
    XLSX("XLSX"),
    CSV("CSV"),
    UNKNOWN__("UNKNOWN__"),
    ;

    companion object {
        @JvmField
        val type: EnumType = EnumType("FileType", listOf("JPEG", "PNG", "GIF", "MP4", "PDF", "MP3", "AAC", "DOC", "DOCX", "TXT", "ZIP", "RAR", "ZIP7", "HTML", "SPX", "MOV", "AVI", "XLS", "XLSX", "CSV"))
    }
}
