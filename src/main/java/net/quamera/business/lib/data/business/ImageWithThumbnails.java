/*
 * Interface for types that return their image as a String.
 */
package net.quamera.business.lib.data.business;

public interface ImageWithThumbnails {
    String getImage();
}
