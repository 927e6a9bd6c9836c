/*
 * Lists options under a header with a title and an optional subtitle, and returns the id of the
 * option tapped. newInstance stores the title, the subtitle and a serializable option list, with
 * request code 152. createDialogView builds an anonymous DialogView whose findViews wires the
 * header, attaches the adapter and sizes the list to fit all rows. The adapter shows each option
 * as a ProximaView tagged with its id. One shared click listener reads that tag and closes with
 * RESULT_OK and the extra "selected_option". The close button and the header's left object dismiss
 * without a result.
 */
package net.quamera.business.fragments.dialogs;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import androidx.core.content.ContextCompat;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import net.quamera.business.R;
import net.quamera.business.lib.utils.StringUtils;
import net.quamera.business.lib.views.ProximaView;
import net.quamera.business.views.dialogs.DialogView;
import net.quamera.business.views.header.TwoTextHeaderView;

public class ChooseOptionDialogFragment extends BaseBlurDialogFragment {

    // View
    private ListView mListView;
    private TwoTextHeaderView mHeader;

    private DialogView mDialog;

    // Data.
    private OptionsAdapter mOptionsAdapter;
    /**
     * Read from the arguments in initialize. While it is null the adapter reports zero rows.
     */
    private List<Option> mOptions;

    public static ChooseOptionDialogFragment newInstance(String title, String subTitle, ArrayList<ChooseOptionDialogFragment.Option> options) {
        ChooseOptionDialogFragment chooseOptionDialogFragment = new ChooseOptionDialogFragment();

        // The null target fragment carries request code 152, which goes with the result this
        // dialog sends back.
        chooseOptionDialogFragment.setTargetFragment(null, 152);

        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("small_text", subTitle);
        args.putSerializable("options", options);
        chooseOptionDialogFragment.setArguments(args);

        return chooseOptionDialogFragment;
    }

    @Override
    protected DialogView createDialogView() {
        // initialize assigns mDialog before it is returned. The header and list are wired later,
        // when the DialogView calls findViews.
        initialize();
        return mDialog;
    }

    // ///////////////////////////////////////////////////////////////////////////////////////////
    //
    //  I N I T   /   S E T U P
    //
    // ///////////////////////////////////////////////////////////////////////////////////////////

    private void initialize() {
        // Raw cast of the serialized ArrayList, so the element type is not checked here.
        mOptions = (ArrayList) getArguments().getSerializable("options");

        mDialog = new DialogView(getContextActivity()) {
            @Override
            protected void inflate() {
                inflate(R.layout.dialog_choose_option);
            }

            @Override
            protected void findViews() {
                mHeader = findViewById(R.id.header);

                mListView = findViewById(R.id.listView);
                mOptionsAdapter = new OptionsAdapter();
                mListView.setAdapter(mOptionsAdapter);
                // Runs right after setAdapter because it reads the adapter back; without an
                // adapter it returns without changing the height.
                setListViewHeightBasedOnChildren(mListView);

                mHeader.setOnHeaderStatusListener(new TwoTextHeaderView.OnHeaderStatusListener() {
                    @Override
                    public void onLeftObjClicked() {
                        getDialogManager().onDialogClose(ChooseOptionDialogFragment.this);
                    }

                    @Override
                    public void onRightObjClicked() {

                    }
                });
                mHeader.hideShadow();
                mHeader.setViewBackgroundResource(R.drawable.bottom_line_background);
                mHeader.setTitle(getArguments().getString("title"));
                String mSmallText = getArguments().getString("small_text");
                // The subtitle line is hidden when the stored text is null or empty, and shown
                // with the text otherwise.
                if (StringUtils.isNullOrEmpty(mSmallText)) {
                    mHeader.setSmallTextVisible(false);
                } else {
                    mHeader.setSmallTextVisible(true);
                    mHeader.setSmallText(mSmallText);
                }
            }

            @Override
            protected void onRightButtonClicked() {
            }

            @Override
            protected void onLeftButtonClicked() {
            }

            @Override
            protected void onCloseClicked() {
                getDialogManager().onDialogClose(ChooseOptionDialogFragment.this);
            }

            @Override
            protected Integer getCustomHorizontalMargins() {
                return 0;
            }

            @Override
            protected Integer getEnterAnimationId() {
                return R.anim.slide_top_out;
            }
        };
        // The base dialog's title and buttons are hidden. The header and the tappable rows take
        // their place, and the view is aligned to the top.
        mDialog.hideTitle();
        mDialog.hideButtons();
        mDialog.alignToTop();
    }

    /**
     * Sets the list's height to the sum of every row's measured height plus the dividers between
     * rows.
     */
    public static void setListViewHeightBasedOnChildren(ListView listView) {
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            // pre-condition
            return;
        }

        int desiredWidth = View.MeasureSpec.makeMeasureSpec(listView.getWidth(), View.MeasureSpec.AT_MOST);
        int totalHeight = 0;
        View view = null;
        for (int i = 0; i < listAdapter.getCount(); i++) {
            // One view is passed back as convertView for every position, so measuring reuses a
            // single row view.
            view = listAdapter.getView(i, view, listView);
            if (i == 0) {
                view.setLayoutParams(new ViewGroup.LayoutParams(desiredWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
            }

            // measure(0, 0) gives UNSPECIFIED specs, so each row reports its natural height.
            view.measure(0, 0);
            totalHeight += view.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Example: three rows of 120 px with a 2 px divider give 360 + 2 × (3 - 1) = 364.
        params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
        listView.setLayoutParams(params);
        listView.requestLayout();
    }

    // ///////////////////////////////////////////////////////////////////////////////////////////
    //
    //  I N N E R   C L A S S E S
    //
    // ///////////////////////////////////////////////////////////////////////////////////////////

    public static class Option implements Serializable {

        /**
         * Colour resource for the row text. When it is null the adapter uses font_gray_very_dark.
         */
        private Integer mTextColorResId;
        private String mText;
        /**
         * The value sent back as "selected_option" when this row is tapped.
         */
        private int mId;

        public Option(String text, int id) {
            mText = text;
            mId = id;
        }

        public int getId() {
            return mId;
        }

        public String getText() {
            return mText;
        }

        public void setTextColorResId(Integer textColorResId) {
            mTextColorResId = textColorResId;
        }

        public Integer getTextColorResId() {
            return mTextColorResId;
        }

    }

    private class OptionsAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            if (mOptions == null) {
                return 0;
            }
            return mOptions.size();
        }

        @Override
        public Option getItem(int position) {
            return mOptions.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row id is the position. The option's own id travels in the view tag instead.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ProximaView optionView;
            // Recycled rows are reused as they are. Text, tag, listener, colour and background are
            // all reset below, so nothing stale carries over.
            if (convertView != null) {
                optionView = (ProximaView) convertView;
            } else {
                optionView = (ProximaView) LayoutInflater.from(getContextActivity()).inflate(R.layout.view_option, null);
            }

            optionView.setText(getItem(position).getText());
            // The int id is autoboxed to Integer. The click listener casts the tag back to
            // Integer.
            optionView.setTag(getItem(position).getId());
            optionView.setOnClickListener(mOnClickListener);

            if(getItem(position).getTextColorResId() != null) {
                optionView.setTextColor(ContextCompat.getColor(getContextActivity(), getItem(position).getTextColorResId()));
            } else {
                optionView.setTextColor(ContextCompat.getColor(getContextActivity(), R.color.font_gray_very_dark));
            }

            // Only the final row gets option_last_background, so its outline differs from the rows
            // above it.
            if (position == getCount() - 1) {
                optionView.setBackgroundResource(R.drawable.option_last_background);
            } else {
                optionView.setBackgroundResource(R.drawable.option_background);
            }

            return optionView;
        }

    }

    // ///////////////////////////////////////////////////////////////////////////////////////////
    //
    //  L I S T E N E R S
    //
    // ///////////////////////////////////////////////////////////////////////////////////////////

    private View.OnClickListener mOnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            Intent intent = new Intent();
            // Reads the id that getView stored in the tag and closes the dialog with RESULT_OK.
            intent.putExtra("selected_option", (Integer) v.getTag());
            getDialogManager().onDialogCloseWithResult(ChooseOptionDialogFragment.this, Activity.RESULT_OK, intent);
        }

    };

}
