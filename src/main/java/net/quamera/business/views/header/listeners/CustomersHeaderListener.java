/*
 * Customers header callbacks: the basic left and right taps, plus options and customer import.
 */
package net.quamera.business.views.header.listeners;

public interface CustomersHeaderListener extends BasicHeaderClickListener{
    void onOptionsClicked();
    void onImportCustomersClicked();
}
