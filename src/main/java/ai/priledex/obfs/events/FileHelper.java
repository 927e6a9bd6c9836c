package ai.priledex.obfs.events;

import ai.priledex.obfs.chat.ContentUri;
import ai.priledex.obfs.files.FileInfo;

import java.io.File;

/**
 * Access to the files a user picks: their name and size, a temporary copy, and removing that copy.
 */
public interface FileHelper {
    File copyToTempFile(ContentUri contentUri);

    FileInfo queryFileInfo(ContentUri contentUri);

    boolean deleteFile(File file);
}
