/*
 * Shows one resource as a clickable list row: the view inflates its layout into itself, keeps the
 * assigned Resource and shows its name. A click anywhere on the row passes that same Resource to
 * the registered listener. The listener and the resource can be set in either order, because the
 * click handler reads both fields only at the moment of the click.
 */
package net.quamera.business.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import net.quamera.business.R;
import net.quamera.business.lib.data.Resource;
import net.quamera.business.lib.views.ProximaView;

public class ResourceListItemView extends RelativeLayout {

    private ProximaView mTextView;

    private ResourceListItemListener mResourceListItemListener;

    /**
     * Stays null until assignResource is called, so a click before that reports null to the
     * listener.
     */
    private Resource mResource;

    public ResourceListItemView(final Context context, final AttributeSet attrs,
            final int defStyle) {
        super(context, attrs, defStyle);
        initView(attrs);
    }

    public ResourceListItemView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        initView(attrs);
    }

    public ResourceListItemView(final Context context) {
        super(context);
        initView(null);
    }

    /**
     * Inflates layout and refers the widgets to fields.
     */
    private void initView(final AttributeSet attrs) {
        // Passing this with attach set to true makes the inflated layout a child of the row
        // itself, so findViews must run after this call or findViewById would return null.
        LayoutInflater.from(getContext()).inflate(R.layout.view_resource_list_item, this,
                true);
        findViews();
        confViews();
    }

    private void findViews() {

        mTextView = (ProximaView) findViewById(R.id.resourceListItemName);
    }

    private void confViews() {
        // The listener sits on the whole row rather than on the text, so a tap anywhere on the
        // item counts.
        setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(final View v) {
                if (mResourceListItemListener != null) {
                    mResourceListItemListener.onResourceClicked(mResource);
                }
            }
        });
    }

    public void assignResource(final Resource resource) {
        mResource = resource;
        // A null resource clears the text, so the row shows no name left over from an earlier
        // assignment.
        if (resource != null) {
            mTextView.setText(resource.getName());
        } else {
            mTextView.setText("");
        }
    }

    public void setResourceListItemListener(
            final ResourceListItemListener mResourceListItemListener) {
        this.mResourceListItemListener = mResourceListItemListener;
    }

    public interface ResourceListItemListener {

        void onResourceClicked(Resource resource);
    }
}
