/*
 * A notification icon layout inflated into this RelativeLayout, whose only behaviour is forwarding
 * a count to the NotificationsCountView inside it.
 */
package net.quamera.business.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import net.quamera.business.R;

public class NotificationsIconView extends RelativeLayout {
    private static final String MAX_NUMBER_TEXT = "999+";
    private NotificationsCountView mCountView;

    public NotificationsIconView(Context context) {
        super(context);
        init(null);
    }

    public NotificationsIconView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init(attributeSet);
    }

    public NotificationsIconView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        init(attributeSet);
    }

    private void init(AttributeSet attributeSet) {
        findViews();
    }

    private void findViews() {
        // Attaching to this view makes the layout's views children of this RelativeLayout; the
        // layout must hold a NotificationsCountView with the id notificationsCount, or the cast
        // fails or the field stays null.
        LayoutInflater.from(getContext()).inflate(R.layout.view_notification_icon, this, true);
        mCountView = (NotificationsCountView) findViewById(R.id.notificationsCount);
    }

    public void setNotificationsCount(int count) {
        // The count view does the hiding and the capping at 1000.
        mCountView.setNotificationsCount(count);
    }
}
