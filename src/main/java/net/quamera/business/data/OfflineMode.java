/*
 * Three connection states: online, no connection, or server error.
 */
package net.quamera.business.data;

public enum OfflineMode {
    ONLINE,
    NO_CONNECTION,
    SERVER_ERROR
}
