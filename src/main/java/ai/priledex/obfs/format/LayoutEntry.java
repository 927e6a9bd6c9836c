package ai.priledex.obfs.format;

/**
 * A download of topic that did not complete; layoutType tells why: StackLayout without storage
 * permission, ListLayout failed, GridLayout paused, FlowLayout for any other reason.
 */
public final class LayoutEntry extends DownloadResult {
  private final String topic;
  private final LayoutType layoutType;

  public LayoutEntry(String topic, LayoutType layoutType) {
    this.topic = topic;
    this.layoutType = layoutType;
  }

  public String getTopic() {
    return topic;
  }

  public LayoutType getLayoutType() {
    return layoutType;
  }
}
