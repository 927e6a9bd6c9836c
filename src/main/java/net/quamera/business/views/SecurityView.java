/*
 * Shows a numeric limit in an input view and, when that input is tapped, marks it selected and
 * hands the listener a fixed list of pickable limits. The list is built once at construction, and
 * assign sets the displayed limit and clears the selection. Nothing here updates mLimit from a
 * pick, so getSelectedLimit returns whatever was last passed to assign.
 */
package net.quamera.business.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import net.quamera.business.R;
import net.quamera.business.lib.views.EditTextInterface;

public class SecurityView extends LinearLayout{

    public interface SecurityViewListener{
        void onLimitClicked(List<ValuePickerView.ValuePickerData> pickableValues);
    }

    private List<ValuePickerView.ValuePickerData> mPickableValues;
    private EditTextInterface mInputView;

    private int mLimit;
    private final int SECURITY_LIMIT_MAX = 180;

    private SecurityViewListener mSecurityViewListener;

    public SecurityView(Context context) {
        super(context);
        init();
    }

    public SecurityView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SecurityView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init(){
        LayoutInflater mLayoutInflater = LayoutInflater.from(getContext());
        mLayoutInflater.inflate(R.layout.view_security, this, true);

        findViews();
        confViews();
    }


    private void findViews(){
        mInputView = (EditTextInterface) findViewById(R.id.securityInput);
    }

    private void confViews(){
        mInputView.setOnClickListener(mOnClickListener);

        mPickableValues = new ArrayList<>();
        // SECURITY_LIMIT_MAX/5 gives 36 iterations; id runs 1 to 36, producing values 5, 10, up to
        // 180, each labelled with its own number.
        for (int i = 0; i < SECURITY_LIMIT_MAX/5; ++i) {
            int id = i + 1;
            ValuePickerView.ValuePickerData data = new ValuePickerView.ValuePickerData(((id)*5)+"", id*5);
            mPickableValues.add(data);
        }
    }

    public void assign(Integer limit){
        // A null limit falls back to 5, the smallest pickable value; testing for null first avoids
        // unboxing it.
        mLimit = limit == null ? 5 : limit;

        mInputView.setText(mLimit+"");
        mInputView.setSelected(false);
    }

    /**
     * Field initializers run before the constructor body, so this listener exists when confViews
     * attaches it. With no listener registered a tap does nothing, and the input is not marked
     * selected.
     */
    private OnClickListener mOnClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if(mSecurityViewListener != null){
                mInputView.setSelected(true);
                mSecurityViewListener.onLimitClicked(mPickableValues);
            }
        }
    };

    public int getSelectedLimit() {
        return mLimit;
    }

    public void setSecurityViewListener(SecurityViewListener securityViewListener) {
        mSecurityViewListener = securityViewListener;
    }
}
