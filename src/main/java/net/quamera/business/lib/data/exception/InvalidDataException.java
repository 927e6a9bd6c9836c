/*
 * Checked exception that carries only a detail message, so callers must catch or declare it.
 */
package net.quamera.business.lib.data.exception;

public class InvalidDataException extends Exception {

    private static final long serialVersionUID = -1180338625112829906L;

    public InvalidDataException(String detailMessage) {
        super(detailMessage);
    }
}
