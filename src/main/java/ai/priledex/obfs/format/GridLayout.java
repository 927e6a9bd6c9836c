/*
 * Grid variant of LayoutType; it holds no state, only an INSTANCE constant.
 */
package ai.priledex.obfs.format;

public final class GridLayout extends LayoutType {
  public static final GridLayout INSTANCE = new GridLayout();
}
