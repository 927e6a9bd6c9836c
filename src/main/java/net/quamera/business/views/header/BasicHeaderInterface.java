/*
 * Declares what a basic header offers: a readable title, a left image by resource id, a click
 * listener, and show, hide or enable calls for its side objects.
 */
package net.quamera.business.views.header;

import net.quamera.business.views.header.listeners.BasicHeaderClickListener;

public interface BasicHeaderInterface {

    void setTitle(String title);

    void setLeftImage(int imageId);

    String getTitle();

    void setBasicListener(BasicHeaderClickListener listener);

    void setRightObjectEnabled(boolean enabled);

    void showRightObject();

    void hideRightObject();

    void showLeftObject();

    void hideLeftObject();
}
