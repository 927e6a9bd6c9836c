/*
 * Declares the customers-list header contract: the base header operations plus an options button,
 * a secondary text line and a customers listener.
 */
package net.quamera.business.views.header;

import net.quamera.business.views.header.listeners.CustomersHeaderListener;

public interface CustomersHeaderInterface extends BasicHeaderInterface {

    void hideOptionsButton();

    void showOptionsButton();

    void setSmallText(String text);

    String getSmallText();

    void setCustomersHeaderListener(CustomersHeaderListener customersHeaderListener);
}
