/*
 * Subtype of RequestResultListener that declares no methods of its own.
 */
package net.quamera.business.lib.connection;

public interface UiRequestResultListener extends RequestResultListener {
}
