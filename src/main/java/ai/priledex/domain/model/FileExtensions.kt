/*
 * Lists the file name extensions the chat recognises; rawValue is the text to compare with.
 */
package ai.priledex.domain.model

/**
 * File name extensions the chat recognises, lowercase.
 */
internal enum class FileExtensions(val rawValue: String) {
    jpeg("jpeg"),
    jpg("jpg"),
    jfif("jfif"),
    pjpeg("pjpeg"),
    pjp("pjp"),
    png("png"),
    gif("gif"),
    mp4("mp4"),
    pdf("pdf"),
    mp3("mp3"),
    aac("aac"),
    doc("doc"),
    docx("docx"),
    txt("txt"),
    rtf("rtf"),
    zip("zip"),
    rar("rar"),
    /**
     * A Kotlin name cannot start with a digit, so this constant is _7z while rawValue keeps 7z;
     * match by rawValue, not by name.
     */
    _7z("7z"),
    html("html"),
    htm("htm"),
    mov("mov"),
    avi("avi"),
    xls("xls"),
    xlsx("xlsx"),
    csv("csv"),
    oga("oga"),
    ogx("ogx"),
    ogg("ogg"),
}
