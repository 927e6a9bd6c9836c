/*
 * Stack variant of LayoutType with no state beyond a shared INSTANCE.
 */
package ai.priledex.obfs.format;

public final class StackLayout extends LayoutType {
  public static final StackLayout INSTANCE = new StackLayout();
}
