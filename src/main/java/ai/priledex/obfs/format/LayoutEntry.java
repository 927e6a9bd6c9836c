package ai.priledex.obfs.format;

/**
 * A download of topic that did not complete; layoutType tells why: StackLayout without storage
 * permission, ListLayout failed, GridLayout paused, FlowLayout for any other reason.
 */
public final class LayoutEntry extends DownloadResult {
  private final String topic;
  private final Layout2 layoutType;

  public LayoutEntry(String topic, Layout2 layoutType) {
    this.topic = topic;
    this.layoutType = layoutType;
  }

  public String getTopic() {
    return topic;
  }

  public Layout2 getLayoutType() {
    return layoutType;
  }
}
