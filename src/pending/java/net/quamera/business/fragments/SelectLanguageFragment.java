/*
 * Lists a fixed set of app languages, highlights the one stored in app preferences, and on a tap
 * either closes or switches the language. onCreateView runs initData, which builds the list and
 * reads the stored code, then findViews and confViews attach the adapter. Each row reports taps to
 * mLanguageSelectedListener, which stores the code, redraws the list and calls
 * changeLanguageIfNeededOrGoBack. A changed language is sent to the server first; only after a
 * successful reply are the app locale changed, the widget refreshed and a restart requested.
 */
package net.quamera.business.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import java.util.ArrayList;

import net.quamera.business.QuameraApplication;
import net.quamera.business.R;
import net.quamera.business.data.LocaleSupported;
import net.quamera.business.lib.connection.RequestResultListener;
import net.quamera.business.lib.connection.request.business.UpdateAccountRequest;
import net.quamera.common.base.networking.response.BaseResponse;
import net.quamera.business.lib.data.business.LanguageInput;
import net.quamera.business.lib.utils.StringUtils;
import net.quamera.business.receivers.QuameraWidgetProvider;
import net.quamera.business.utils.NavigationUtils;
import net.quamera.business.utils.UiUtils;
import net.quamera.business.views.LanguageListItemView;
import net.quamera.business.views.header.TextHeaderView;

public class SelectLanguageFragment extends BaseFragment {

	private static final String TAG = SelectLanguageFragment.class.getSimpleName();

	private TextHeaderView mTextHeaderView;

	private ListView mListView;
	private LanguagesAdapter mLanguagesAdapter;
	private ArrayList<LanguageItemPair> mLanguages;
	private String mSelectedLanguageCode;
	private String mInitLanguageCode;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_select_language, container, false);
		initData();
		findViews(view);
		confViews();
		return view;
	}

	private void initData() {
		mLanguages = new ArrayList<>();
		// The entry with an empty code is the one changeLanguage resolves from the device default
		// locale before sending.
		mLanguages.add(new LanguageItemPair("", getContextString(R.string.select_language_automatic)));
		mLanguages.add(new LanguageItemPair("pl_PL", getContextString(R.string.select_language_polish)));
		mLanguages.add(new LanguageItemPair("en_US", getContextString(R.string.select_language_english)));
		mLanguages.add(new LanguageItemPair("es_ES", getContextString(R.string.select_language_spanish_spain)));
		mLanguages.add(new LanguageItemPair("es_AR", getContextString(R.string.select_language_spanish_argentina)));
		mLanguages.add(new LanguageItemPair("pt_PT", getContextString(R.string.select_language_portuguese)));
		mLanguages.add(new LanguageItemPair("ru_RU", getContextString(R.string.select_language_russian)));
		mLanguages.add(new LanguageItemPair("vi_VN", getContextString(R.string.select_language_vietnamese)));
		// Both fields start from the stored preference; comparing them later tells whether the
		// user actually changed anything.
		mInitLanguageCode = mSelectedLanguageCode = QuameraApplication.getAppPreferences().getLanguage();
		// Created here so confViews can attach it right after findViews.
		mLanguagesAdapter = new LanguagesAdapter();
	}

	private void findViews(View view) {
		mTextHeaderView = (TextHeaderView) view.findViewById(R.id.selectLanguageHeader);
		mListView = (ListView) view.findViewById(R.id.selectLanguageListView);
	}

	private void confViews() {
		mTextHeaderView.setOnHeaderStatusListener(mOnHeaderStatusListener);
		mListView.setAdapter(mLanguagesAdapter);
	}

	private TextHeaderView.OnHeaderStatusListener mOnHeaderStatusListener = new TextHeaderView.OnHeaderStatusListener() {

		@Override
		public void onLeftObjClicked() {
			getViewManager().onClose();
		}

		// The right header object has no action on this screen.
		@Override
		public void onRightObjClicked() {

		}

	};

	private LanguageListItemView.OnLanguageSelectedListener mLanguageSelectedListener = new LanguageListItemView.OnLanguageSelectedListener() {

		@Override
		public void onLanguageSelected(String languageCode) {
			mSelectedLanguageCode = languageCode;
			mLanguagesAdapter.notifyDataSetChanged();
			changeLanguageIfNeededOrGoBack();
		}
	};

	/**
	 * Public mutable pair handed to LanguageListItemView through setLanguageItemPair.
	 */
	public class LanguageItemPair {
		public String mLanguageCode;
		public String mLanguageDescription;

		public LanguageItemPair(String languageCode, String languageDescription) {
			mLanguageCode = languageCode;
			mLanguageDescription = languageDescription;
		}
	}

	private class LanguagesAdapter extends BaseAdapter {


		@Override
		public int getCount() {
			return (mLanguages != null) ? mLanguages.size() : 0;
		}

		@Override
		public Object getItem(int i) {
			return mLanguages.get(i);
		}

		@Override
		public long getItemId(int i) {
			return i;
		}

		@Override
		public View getView(int i, View view, ViewGroup viewGroup) {
			LanguageListItemView languageListItemView;
			// The listener is attached only to newly created rows; recycled rows already carry it,
			// since every row shares one listener.
			if (view == null) {
				languageListItemView = new LanguageListItemView(getContextActivity());
				languageListItemView.setLanguageSelectedListener(mLanguageSelectedListener);
			} else {
				languageListItemView = (LanguageListItemView) view;
			}
			LanguageItemPair item = (LanguageItemPair) getItem(i);
			languageListItemView.setLanguageItemPair(item);
			// If the stored language is null, no row is highlighted, because equals(null) is
			// false.
			languageListItemView.setSelected(item.mLanguageCode.equals(mSelectedLanguageCode));
			return languageListItemView;
		}
	}

	/**
	 * An empty or null selection is replaced by the string form of the supported locale chosen for
	 * the device default. Only the request body uses this resolved code; the success handler
	 * passes the raw mSelectedLanguageCode to changeApplicationLocale.
	 */
	private void changeLanguage() {
		String languageCodeToPass = mSelectedLanguageCode;
		if(StringUtils.isNullOrEmpty(languageCodeToPass))
			languageCodeToPass = LocaleSupported.getSupportedLocaleOrFallback(QuameraApplication.getDefaultLocale()).toString();
		UpdateAccountRequest updateAccountRequest = QuameraApplication.getRetrofit().create(UpdateAccountRequest.class);
		showProgressDialog();
		QuameraApplication.getConnectionHandlerAsync().addRequest(
			updateAccountRequest.put(new LanguageInput(languageCodeToPass)),
			onLanguageChangeRequestResult
		);
	}

	/**
	 * Runs on the UI thread; a null response only hides the progress dialog. On success the locale
	 * is changed before the widget update and the restart request.
	 */
	private RequestResultListener onLanguageChangeRequestResult = new RequestResultListener() {

		@Override
		public void onRequestResultReady(final BaseResponse response) {
			getContextActivity().runOnUiThread(new Runnable() {

				@Override
				public void run() {
					hideProgressDialog();
					if (response != null) {
						if (!response.hasException()) {
							QuameraApplication.changeApplicationLocale(mSelectedLanguageCode);
							QuameraWidgetProvider.updateWidget(getContextActivity());
							NavigationUtils.RequestRestart(getContextActivity());
						} else {
							UiUtils.showToastFromException(getContextActivity(), response);
						}
					}
				}

			});
		}

	};

	/**
	 * Example: stored "pl_PL" and the user taps "pl_PL", so the screen closes; tapping "en_US"
	 * sends a request instead. A null selection also just closes.
	 */
	private void changeLanguageIfNeededOrGoBack() {
		if (mSelectedLanguageCode == null || mSelectedLanguageCode.equals(mInitLanguageCode))
			getViewManager().onClose();
		else
			changeLanguage();
	}

}
