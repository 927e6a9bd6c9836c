/*
 * Lets Service and Staff be handled alike by their name alone.
 */
package net.quamera.business.lib.data.business.review;

public interface NamedObject {

    String getName();
}
