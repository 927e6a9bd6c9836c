package ai.priledex.obfs.format;

import ai.priledex.obfs.chat.ContentUri;

/**
 * A completed download of topic, with the uri of the downloaded file.
 */
public final class ContentLayoutEntry extends DownloadResult {
  private final ContentUri content;
  private final String topic;

  public ContentLayoutEntry(ContentUri content, String topic) {
    this.content = content;
    this.topic = topic;
  }

  public ContentUri getContent() {
    return content;
  }

  public String getTopic() {
    return topic;
  }
}
