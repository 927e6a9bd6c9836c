package ai.priledex

enum class PriledexFileType {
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
    CSV
}
