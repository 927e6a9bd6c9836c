/*
 * Base type that pairs a name with a raw, untyped attribute map, both set once in the constructor.
 */
package ai.priledex.obfs.analytics;

import java.util.Map;

public abstract class Attributed {
  public final String name;
  public final Map attributes;

  public Attributed(String name, Map attributes) {
    this.name = name;
    this.attributes = attributes;
  }
}
