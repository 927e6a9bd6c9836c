/*
 * Contract for types that expose a name as a string.
 */
package net.quamera.business.lib.data.cust.review;

public interface NamedObject {

	public String getName();
}
