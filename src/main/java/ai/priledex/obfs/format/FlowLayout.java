/*
 * Flow variant of LayoutType; it carries no data beyond its INSTANCE constant.
 */
package ai.priledex.obfs.format;

public final class FlowLayout extends LayoutType {
  public static final FlowLayout INSTANCE = new FlowLayout();
}
