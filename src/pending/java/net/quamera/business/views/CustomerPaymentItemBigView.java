/*
 * A variant of the payment item that swaps in a larger layout through the parent's inflate hook
 * and sets the inherited mBiggerSize flag; its constructors only delegate to the parent.
 */
package net.quamera.business.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import net.quamera.business.R;

public class CustomerPaymentItemBigView extends CustomerPaymentItemView {

    public CustomerPaymentItemBigView(Context context) {
        super(context);
    }

    public CustomerPaymentItemBigView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomerPaymentItemBigView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void inflate() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_customer_payment_item_big, this, true);
        mBiggerSize = true;
    }

}
