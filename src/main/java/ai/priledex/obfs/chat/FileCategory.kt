package ai.priledex.obfs.chat

/**
 * Type of a file, one for each file type the server knows; UNKNOWN for any other.
 */
enum class FileCategory {
    JPEG,
    PNG,
    GIF,
    MP4,
    PDF,
    MP3,
    AAC,
    DOC,
    DOCX,
    TXT,
    ZIP,
    RAR,
    ZIP7,
    HTML,
    SPX,
    MOV,
    AVI,
    XLS,
    XLSX,
    CSV,
    UNKNOWN,
}
