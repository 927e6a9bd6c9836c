package ai.priledex.obfs.format;

/**
 * Stateless, so the shared INSTANCE can stand for every use.
 */
public final class ListLayout extends Layout2 {
  public static final ListLayout INSTANCE = new ListLayout();
}
