package ai.priledex.obfs.format;

/**
 * How a file download ended: with the file on the device, or not.
 */
public abstract class DownloadResult {
}
