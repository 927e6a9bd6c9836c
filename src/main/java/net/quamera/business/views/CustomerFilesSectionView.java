/*
 * Inflates a files section through data binding and, when a listener was given, forwards clicks on
 * its files element to that listener. Only the two-argument constructor accepts a listener, so
 * views built from XML get none and register no click handler.
 */
package net.quamera.business.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import net.quamera.business.R;
import net.quamera.business.databinding.ViewCustomerFilesSectionBinding;

public class CustomerFilesSectionView extends LinearLayout {


    private ViewCustomerFilesSectionBinding mBinding;

    private CustomerFilesSectionViewListener mOnFilesClickedListener;

    public interface CustomerFilesSectionViewListener {

        void onFilesSelected();

    }

    public CustomerFilesSectionView(Context context, CustomerFilesSectionViewListener onFilesClickedListener) {
        super(context);
        // Assigned before init() because init checks this field to decide whether to wire the
        // click handler.
        this.mOnFilesClickedListener = onFilesClickedListener;
        init();
    }

    public CustomerFilesSectionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CustomerFilesSectionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.view_customer_files_section, this, true);

        if (mOnFilesClickedListener != null) {
            mBinding.files.setOnClickListener(v -> mOnFilesClickedListener.onFilesSelected());
        }
    }


}
