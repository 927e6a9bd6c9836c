/*
 * List variant of LayoutType, stateless, exposed as the static INSTANCE constant.
 */
package ai.priledex.obfs.format;

public final class ListLayout extends LayoutType {
  public static final ListLayout INSTANCE = new ListLayout();
}
