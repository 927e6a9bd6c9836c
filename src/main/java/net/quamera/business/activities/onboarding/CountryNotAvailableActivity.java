/*
 * Lets a user whose country lacks registration join a waitlist by email. initData turns the
 * configured country codes into localized names, filtered by the open-registration list when one
 * exists, and confViews joins them into the description. The country field is either fixed to the
 * API country or left open for a pick on a separate screen, whose result arrives in
 * onActivityResult. validate enables the notify button only when the email matches the address
 * pattern and a country code is set. Pressing notify posts the email and lower-cased code, then
 * opens the status screen on success.
 */
package net.quamera.business.activities.onboarding;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.util.Patterns;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import java.util.ArrayList;
import java.util.Locale;

import net.quamera.business.QuameraApplication;
import net.quamera.business.R;
import net.quamera.business.activities.base.BaseActivity;
import net.quamera.business.databinding.ActivityCountryNotAvailableBinding;
import net.quamera.business.lib.connection.request.utils.PostWaitlistEmailRequest;
import net.quamera.business.lib.data.WaitlistEmailParams;
import net.quamera.business.lib.data.config.Config;
import net.quamera.business.lib.utils.StringJavaUtils;
import net.quamera.business.mvvm.onboarding.CountryWaitlistStatusViewModel;
import net.quamera.business.utils.AfterTextChangedWatcher;
import net.quamera.business.utils.NavigationUtilsOld;
import net.quamera.business.utils.UiUtils;
import net.quamera.common.base.utils.StringUtils;

public class CountryNotAvailableActivity extends BaseActivity {

	private ActivityCountryNotAvailableBinding binding;

	/**
	 * Localized display names, not codes; used only to build the description text.
	 */
	private ArrayList<String> countries;
	private Config config;
	/**
	 * Set from the API country in confViews or from the selection result; validate requires it to
	 * be non-empty.
	 */
	private String countryCode;
	/**
	 * When true, the country field stays enabled so the user can pick a country manually.
	 */
	private boolean countryNotListed;

	@Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// 212 is the request code of the country selection screen
		if (requestCode == 212 && resultCode == RESULT_OK) {
			// Get selected country and show its name
			countryCode = data.getStringExtra("selected_country");
			// A Locale with an empty language and only a country is used just to get a localized
			// country name, e.g. "FR" shown as "France" for an English locale.
			Locale locale = new Locale("", countryCode);
			binding.country.setText(locale.getDisplayCountry(QuameraApplication.getLocale()));

			// Re-checked because a country code may only now be set.
			validate();
		}
	}

	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_country_not_available, null, false);
		View view = binding.getRoot();
		setContentView(view);

		initData();
		confViews();

	}

//	=================================================================================================================
//	DATA
//	=================================================================================================================

	private void initData() {

		countryNotListed = getIntent().getBooleanExtra("not_listed_country", false);

		config = QuameraApplication.getConfig();
		countries = new ArrayList<>();

		if (config != null && config.getCountries() != null) {
			// This loop variable shadows the countryCode field, which the loop leaves untouched.
			for (String countryCode : config.getCountries()) {
				// A null open-registration list means no filtering, so every configured country is
				// listed; otherwise only countries in it are listed.
				if (config.getCountriesWithOpenRegistration() == null || config.getCountriesWithOpenRegistration().contains(countryCode)) {
					Locale locale = new Locale("", countryCode);
					countries.add(locale.getDisplayCountry(QuameraApplication.getLocale()));
				}
			}
		}
	}

//	=================================================================================================================
//	UI
//	=================================================================================================================

	private void confViews() {

		binding.header.setListener(() -> onBackPressedAction());

		StringBuilder stringBuilder = new StringBuilder();
		// Joins the names with commas and "and" before the last one: [A, B, C] gives "A, B and C",
		// [A, B] gives "A and B", [A] gives "A", and an empty list gives "".
		for (int i = 0; i < countries.size(); i++) {
			if (i > 0 && i == countries.size() - 1) {
				stringBuilder.append(" ").append(getString(R.string.and_lowercase)).append(" ");
			} else if (i > 0) {
				stringBuilder.append(", ");
			}
			stringBuilder.append(countries.get(i));
		}
		binding.description.setText(StringUtils.formatSafe(getString(R.string.country_not_available_countries_available), stringBuilder.toString()));


		// With a listed country, the field is fixed to the API country and disabled, so tapping it
		// cannot open the selection screen.
		if (!countryNotListed) {
			Locale locale = new Locale("", QuameraApplication.getApiCountry());
			binding.country.setText(locale.getDisplayCountry(QuameraApplication.getLocale()));
			binding.country.setEnabled(false);

			countryCode = QuameraApplication.getApiCountry();

		}

		binding.country.setOnClickListener(v -> {
			// Open activity with list of all available countries
			NavigationUtilsOld.OnBoardingSelectNotAvailableCountry.startActivity(this);
		});

		binding.notify.setOnClickListener(v -> {
			// Guards the empty case even though validate normally keeps the button disabled until
			// the email matches.
			if (StringJavaUtils.isNullOrEmpty(binding.email.getText())) {
				binding.email.showError(R.string.no_empty);
			} else {
				requestWaitlistEmail();
			}
		});

		binding.email.addTextChangedListener(new AfterTextChangedWatcher() {
			@Override public void afterTextChanged(Editable s) {
				validate();
			}
		});

		// Comes after the watcher is attached, so setting the cached email runs validate and sets
		// the button's starting state.
		binding.email.setText(QuameraApplication.getAppCache().getString("onboarding_email"));
	}

	private void validate() {

		// Uses Android's standard email address pattern.
		binding.notify.setEnabled(Patterns.EMAIL_ADDRESS.matcher(binding.email.getText()).matches()
				&& !StringJavaUtils.isNullOrEmpty(countryCode));

	}

//	=================================================================================================================
//	ACTIONS
//	=================================================================================================================

	private void requestWaitlistEmail() {
		showProgressDialog();
		PostWaitlistEmailRequest request = QuameraApplication.getRetrofit().create(PostWaitlistEmailRequest.class);
		// Locale.ROOT keeps lower-casing independent of the device locale, for example the Turkish
		// dotted i.
		QuameraApplication.getConnectionHandlerAsync().addRequest(request.post(new WaitlistEmailParams(binding.email.getText(), countryCode.toLowerCase(Locale.ROOT))), response -> runOnUiThread(() -> {
			hideProgressDialog();
			// The dialog is already hidden, so a null response just ends quietly.
			if (response == null) return;
			if (response.hasException()) {
				UiUtils.showToastFromException(this, response);
				return;
			}
			navigateTo(new CountryWaitlistStatusViewModel.EntryDataObject());
		}));
	}

}
