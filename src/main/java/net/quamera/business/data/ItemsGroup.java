/*
 * A titled group that can measure its distance to another group.
 */
package net.quamera.business.data;

public interface ItemsGroup {
    String getTitle();
    int getDistanceTo(ItemsGroup group);
}
