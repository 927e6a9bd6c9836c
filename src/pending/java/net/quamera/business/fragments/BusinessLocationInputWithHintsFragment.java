/*
 * Lets the user type a city or a street, fetches matching hints from the server while they type,
 * and lists them in the input's drop-down with the typed part in bold. Each text change clears any
 * pending post on mHintsHandler and cancels the hint call held in mHintCall, then waits 500 ms
 * before sending a new request. Picking a hint, or pressing Done when exactly one hint is listed,
 * sends a resolve request. Its reply is moved to the UI thread, and on success the fragment closes
 * with RESULT_OK and an intent carrying the city, the zip and the location id saved when the
 * request was sent. The arguments given to newInstance decide the setup styling, the starting text
 * and whether cities or streets are searched.
 */
package net.quamera.business.fragments;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.StyleSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import java.util.List;

import net.quamera.business.QuameraApplication;
import net.quamera.business.R;
import net.quamera.business.databinding.FragmentBusinessLocationInputWithHintsBinding;
import net.quamera.business.lib.connection.RequestResultListener;
import net.quamera.business.lib.connection.UiRequestResultListener;
import net.quamera.business.lib.connection.request.business.GetSearchStreetHintsRequest;
import net.quamera.business.lib.connection.request.business.ResolveSearchStreetHintsRequest;
import net.quamera.common.base.networking.response.BaseResponse;
import net.quamera.business.lib.connection.response.business.ResolveSearchStreetHintsResponse;
import net.quamera.business.lib.connection.response.business.SearchStreetHintsResponse;
import net.quamera.business.lib.data.business.StreetHint;
import net.quamera.business.lib.utils.StringUtils;
import net.quamera.business.lib.views.ProximaView;
import net.quamera.business.utils.AfterTextChangedWatcher;
import net.quamera.business.utils.UiUtils;
import net.quamera.business.utils.ViewUtils;
import net.quamera.business.views.header.OnBoardingHeaderView;
import net.quamera.business.views.header.TextHeaderView;

import retrofit2.Call;

public class BusinessLocationInputWithHintsFragment extends BaseFragment {

    private static final String BUNDLE_DURING_SETUP = "during_setup";
    private static final String BUNDLE_TEXT = "text";
    private static final String BUNDLE_IS_CITY = "is_city";
    /**
     * From here on the keys name extras of the result intent rather than fragment arguments.
     */
    private static final String BUNDLE_CITY = "city";
    private static final String BUNDLE_ZIP = "zip";
    private static final String BUNDLE_LOCATION_ID = "location_id";

    FragmentBusinessLocationInputWithHintsBinding mBinding;

    /**
     * Runs the debounced hint requests. Each text change clears only this handler's posts, so the
     * delayed click posted in confViews on a separate handler is never cancelled.
     */
    private Handler mHintsHandler;
    private HintsAdapter mHintsAdapter;
    /**
     * The hint call still in flight, kept so that a newer keystroke can cancel it; it is reset to
     * null whenever its listener runs.
     */
    private Call<SearchStreetHintsResponse> mHintCall;

    /**
     * The arguments stored here are read back in initData once the view is created.
     */
    public static BusinessLocationInputWithHintsFragment newInstance(boolean duringSetup, String text, boolean isCity) {
        BusinessLocationInputWithHintsFragment fragment = new BusinessLocationInputWithHintsFragment();
        fragment.setTargetFragment(null, 261);

        Bundle bundle = new Bundle();
        bundle.putBoolean(BUNDLE_DURING_SETUP, duringSetup);
        bundle.putString(BUNDLE_TEXT, text);
        bundle.putBoolean(BUNDLE_IS_CITY, isCity);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_business_location_input_with_hints, container, false);

        // init runs after inflate because both of its steps read or write the binding.
        init();
        return mBinding.getRoot();
    }

    private void init() {
        // initData has to run first, since confViews reads duringSetup and isCity from the binding
        // that initData fills in.
        initData();
        confViews();
    }

    private void initData() {
        mBinding.setDuringSetup(getArguments().getBoolean(BUNDLE_DURING_SETUP));
        mBinding.setText(getArguments().getString(BUNDLE_TEXT));
        mBinding.setIsCity(getArguments().getBoolean(BUNDLE_IS_CITY));

        mHintsAdapter = new HintsAdapter();
        mHintsHandler = new Handler();
    }

    private void confViews() {
        // Outside setup, a negative top margin pulls the input upward.
        if (!mBinding.getDuringSetup()) {
            ((ViewGroup.MarginLayoutParams) mBinding.input.getLayoutParams()).topMargin = getContextResources().getDimensionPixelSize(R.dimen.offset_default_neg);
        }

        mBinding.header.setOnHeaderStatusListener(new TextHeaderView.OnHeaderStatusListener() {
            @Override
            public void onLeftObjClicked() {
                getViewManager().onClose();
            }

            @Override
            public void onRightObjClicked() {
            }
        });

        mBinding.onboardingHeader.setStep(2);
        mBinding.onboardingHeader.setOnBoardingHeaderListener(new OnBoardingHeaderView.OnBoardingHeaderListener() {
            @Override
            public void onBackClicked() {
                getViewManager().onClose();
            }
        });

        // City input capitalises each word and turns suggestions off; street input capitalises
        // every character.
        if (mBinding.getIsCity()) {
            mBinding.input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        } else {
            mBinding.input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
        }

        mBinding.input.addTextChangedListener(mTextChangeListener);
        // A threshold of 1 lets the drop-down open after a single character.
        mBinding.input.setAutocompleteThreshold(1);
        mBinding.input.setAdapter(mHintsAdapter);
        mBinding.input.setDropDownVerticalOffset(getContextResources().getDimensionPixelSize(R.dimen.offset_large));
        mBinding.input.setDropDownHorizontalOffset(getContextResources().getDimensionPixelSize(R.dimen.offset_large_neg));
        mBinding.input.setDropDownWidth(UiUtils.getScreenWidth(getContextActivity()));
        mBinding.input.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ViewUtils.hideSoftKeyboard(getContextActivity());
                mBinding.input.clearFocus();

                // The tag is the StreetHint that HintsAdapter.getView stored on this row.
                StreetHint hint = (StreetHint) view.getTag();
                handleStreetHintClick(hint);
            }
        });
        mBinding.input.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Done resolves a hint only when the list holds exactly one; otherwise the method
                // returns false and the action stays unconsumed.
                if (actionId == EditorInfo.IME_ACTION_DONE && mHintsAdapter.mHints != null && mHintsAdapter.mHints.size() == 1) {
                    handleStreetHintClick(mHintsAdapter.getItem(0));
                    return true;
                }
                return false;
            }
        });

        // Clicks the input after 500 ms. This uses its own Handler, so text changes never remove
        // it.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mBinding.input.performClick();
            }
        }, 500);
    }

    private void handleStreetHintClick(StreetHint hint) {
        requestResolveStreetHint(hint);
    }

    @Override
    protected boolean shouldShowIntercomOverlay() {
        return mBinding.getDuringSetup();
    }

    @Override
    public boolean onBackRequested() {
        return true;
    }

    private TextWatcher mTextChangeListener = new AfterTextChangedWatcher() {
        @Override
        public void afterTextChanged(final Editable editable) {
            // Drops any request still waiting, so only the last edit made within a 500 ms window
            // gets sent.
            mHintsHandler.removeCallbacksAndMessages(null);

            if (mHintCall != null) {
                // Cancels the hint call that is still running for the older text.
                mHintCall.cancel();
            }

            // Empty text sends no request and hides the no-results views, but the hints already in
            // the adapter stay.
            if (editable.length() == 0) {
                mBinding.noResultsImage.setVisibility(View.GONE);
                mBinding.noResultsText.setVisibility(View.GONE);
            } else {
                // debounce hint requests while the user is typing
                mHintsHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // editable is converted to a string when the runnable fires, so the query
                        // is the text as it stands at that moment.
                        BusinessLocationInputWithHintsFragment.this.requestStreetHints(editable.toString());
                    }
                }, 500);
            }
        }
    };

    private UiRequestResultListener mHintsResultListener = new UiRequestResultListener() {

        @Override
        public void onRequestResultReady(BaseResponse response) {
            // A null or failed response leaves the current hints and the no-results views as they
            // are.
            if (response != null && !response.hasException()) {
                SearchStreetHintsResponse hintsResponse = (SearchStreetHintsResponse) response;
                mHintsAdapter.setHints(hintsResponse.getHints());

                // An empty hint list shows the no-results image and text, and any hints hide them.
                if (mHintsAdapter.getCount() == 0) {
                    mBinding.noResultsImage.setVisibility(View.VISIBLE);
                    mBinding.noResultsText.setVisibility(View.VISIBLE);
                } else {
                    mBinding.noResultsImage.setVisibility(View.GONE);
                    mBinding.noResultsText.setVisibility(View.GONE);
                }
            }

            // Cleared after every reply, failed or not, so the next keystroke finds nothing to
            // cancel.
            mHintCall = null;
        }
    };

    private void requestStreetHints(String query) {
        // One flag is true and the other null: city mode sends cities=true and streets=null, and
        // street mode sends the reverse.
        Boolean cities = mBinding.getIsCity() ? true : null;
        Boolean streets = mBinding.getIsCity() ? null : true;
        mHintCall = QuameraApplication.getRetrofit().create(GetSearchStreetHintsRequest.class).get(StringUtils.getNullIfEmpty(query), cities, streets);
        QuameraApplication.getConnectionHandlerAsync().addRequest(mHintCall, mHintsResultListener);
    }

    private RequestResultListener mResolveStreetHintRequestResultListener = new RequestResultListener() {
        @Override
        public void onRequestResultReady(final BaseResponse response) {
            // All handling is posted with runOnUiThread because it touches the dialog, toasts and
            // navigation.
            getContextActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The progress dialog opened in requestResolveStreetHint is hidden for every
                    // outcome, a null response included.
                    hideProgressDialog();

                    // A null response only hides the dialog, and the fragment stays open.
                    if (response != null) {
                        if (response.hasException()) {
                            UiUtils.showToastFromException(getContextActivity(), response);
                        } else {
                            final ResolveSearchStreetHintsResponse resolvedHintResponse = (ResolveSearchStreetHintsResponse) response;

                            Intent intent = new Intent();
                            intent.putExtra(BUNDLE_CITY, resolvedHintResponse.getCity());
                            intent.putExtra(BUNDLE_ZIP, resolvedHintResponse.getZip());
                            // locationId comes from the field saved when the request was sent, not
                            // from the response.
                            intent.putExtra(BUNDLE_LOCATION_ID, locationId);
                            getViewManager().onCloseWithResult(BusinessLocationInputWithHintsFragment.this, Activity.RESULT_OK, intent);
                        }
                    }

                }
            });
        }
    };

    /**
     * Written by requestResolveStreetHint and read by the resolve listener, so it holds the id of
     * the latest resolve request.
     */
    private String locationId;

    private void requestResolveStreetHint(StreetHint hint) {
        showProgressDialog();
        // Stored before sending so the listener can put it into the result intent.
        locationId = StringUtils.getNullIfEmpty(hint.getLocationId());
        ResolveSearchStreetHintsRequest request = QuameraApplication.getRetrofit().create(ResolveSearchStreetHintsRequest.class);
        QuameraApplication.getConnectionHandlerAsync().addRequest(request.get(StringUtils.getNullIfEmpty(hint.getHint()), locationId), mResolveStreetHintRequestResultListener);
    }

    /**
     * Holds the server hints for the input's drop-down. setHints replaces the whole list, and
     * nothing filters it.
     */
    private class HintsAdapter extends BaseAdapter implements Filterable {

        private List<StreetHint> mHints;

        public void setHints(List<StreetHint> hints) {
            mHints = hints;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            // A null list, as before the first reply, counts as empty.
            return mHints != null ? mHints.size() : 0;
        }

        @Override
        public StreetHint getItem(int position) {
            // Assumes mHints is set: rows exist only while getCount is positive, and the Done
            // handler checks for size 1 before calling.
            return mHints.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View v, ViewGroup parent) {
            // Reuses the recycled row when one is passed in and otherwise inflates a new one.
            ProximaView view = (ProximaView) (v == null ? LayoutInflater.from(getContextActivity()).inflate(R.layout.view_region_hint_item, null) : v);
            StreetHint value = getItem(position);
            // The tag carries the hint to the item click listener.
            view.setTag(value);
            String text = value.getHint();

            String filterText = mBinding.input.getText().toLowerCase();
            // The match ignores case, and endPos adds the typed length. For example, hint "Main
            // Street" with typed "st" gives startPos 5 and endPos 7, which bolds "St".
            int startPos = text != null ? text.toLowerCase().indexOf(filterText) : -1;
            int endPos = startPos + mBinding.input.getText().length();

            // bold the part of the hint that matches the typed text
            if (startPos >= 0) {
                Spannable spanText = new SpannableString(text);
                spanText.setSpan(new StyleSpan(Typeface.BOLD), startPos, endPos, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                view.setText(spanText);
            } else {
                // When nothing matches or the hint is null, the text goes through
                // StringUtils.getNotNull and is shown without bold.
                view.setText(StringUtils.getNotNull(text));
            }

            return view;
        }

        @Override
        public Filter getFilter() {
            // performFiltering returns null and publishResults does nothing, so typing never
            // reshapes the list; only setHints changes it.
            return new Filter() {
                @Override
                protected FilterResults performFiltering(CharSequence constraint) {
                    return null;
                }

                @Override
                protected void publishResults(CharSequence constraint, FilterResults results) {
                }
            };
        }
    }
}
