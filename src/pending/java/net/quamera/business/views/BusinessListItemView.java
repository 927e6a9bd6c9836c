package net.quamera.business.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import net.quamera.business.QuameraApplication;
import net.quamera.business.R;
import net.quamera.business.lib.data.Business;
import net.quamera.business.lib.views.ProximaView;

/**
 * View for showing single item on business lists
 */
public class BusinessListItemView extends RelativeLayout {

    /**
     * Name of the object class - used for references and logs
     */
    @SuppressWarnings("unused")
    private static final String TAG = BusinessListItemView.class.getSimpleName();

    /**
     * Reference to TextView for business name
     */
    private ProximaView mNameView;

    /**
     * Marker shown only for the business whose id matches QuameraApplication.getBusinessId().
     */
    private View mImageView;

    /**
     * Actual business
     */
    private Business mBussiness;

    /**
     * Creates new instance of view based on
     * interface information in XML file. Additionally
     * style info can be passed.
     * @param context reference to activity
     * @param attrs XML file
     * @param defStyle style identifier
     */
    public BusinessListItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(attrs);
    }

    /**
     * Creates new instance of view based on
     * interface information in XML file
     * @param context reference to activity
     * @param attrs XML file
     */
    public BusinessListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(attrs);
    }

    /**
     * Creates new instance of view based
     * no XML file or style (info must be
     * provided later)
     * @param context reference to activity
     */
    public BusinessListItemView(Context context) {
        super(context);
        initView(null);
    }

    /**
     * Initialize view
     * @param attrs XML file with style info
     */
    private void initView(AttributeSet attrs) {
        // Inflate view based on XML layout.
        LayoutInflater.from(getContext()).inflate(
                R.layout.view_business_list_item,
                this,
                true
        );

        // Find children views for later use.
        findViews();

        // Config fetched views.
        confViews(attrs);
    }

    /**
     * Find children views for later use.
     */
    private void findViews() {
        // Both ids must exist in view_business_list_item, and name must be a ProximaView for the
        // cast.
        mNameView = (ProximaView) findViewById(R.id.name);
        mImageView = findViewById(R.id.image);
    }

    /**
     * Assigns business to this view
     * @param business that has to be assigned to view
     */
    public void assignBusiness(Business business) {
        // business and its id must be non-null. The id is compared with equals against the
        // application's business id.
        mBussiness = business;
        mNameView.setText(business.getName());

        if (business.getId().equals(QuameraApplication.getBusinessId())) {
            mImageView.setVisibility(View.VISIBLE);
            mNameView.setTextColor(ContextCompat.getColor(getContext(),R.color.font_green));
        } else {
            // INVISIBLE rather than GONE, so the image keeps its space in the row.
            mImageView.setVisibility(View.INVISIBLE);
            mNameView.setTextColor(ContextCompat.getColor(getContext(),R.color.font_gray_very_dark));
        }
    }

    /**
     * Getter to pinned business
     * @return business assigned to view
     */
    public Business getBusiness() {
        // Null until assignBusiness has been called.
        return mBussiness;
    }

    /**
     * Configure fetched views.
     */
    @SuppressWarnings("UnusedParameters")
    private void confViews(AttributeSet attrs) {
    }

}
