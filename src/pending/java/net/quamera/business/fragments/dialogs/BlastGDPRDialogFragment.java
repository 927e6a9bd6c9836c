/*
 * Asks whether a message blast goes only to customers with agreements or to all customers, showing
 * both counts. The counts arrive as arguments. initData reads them first, then confViews, run from
 * findViews, fills the texts and wires two text buttons. Those buttons close the dialog with
 * result code 1 for customers with agreements or 2 for all customers.
 */
package net.quamera.business.fragments.dialogs;

import android.os.Bundle;
import android.widget.TextView;

import net.quamera.business.R;
import net.quamera.business.utils.ContextUtils;
import net.quamera.business.views.dialogs.DialogView;

public class BlastGDPRDialogFragment extends BaseBlurDialogFragment
{
	private TextView descriptionView;
	private TextView sendWithAgreementsButton;
	private TextView sendAllButton;
	private int customersWithAgreementsCount;
	private int allCustomersCount;

	public static BlastGDPRDialogFragment newInstance(int customersWithAgreementsCount, int allCustomersCount)
	{
		BlastGDPRDialogFragment fragment = new BlastGDPRDialogFragment();

		// Request code 414 is carried by setTargetFragment with no target.
		fragment.setTargetFragment(null, 414);

		Bundle args = new Bundle();
		args.putInt("customers_with_agreements_count", customersWithAgreementsCount);
		args.putInt("all_customers_count", allCustomersCount);

		fragment.setArguments(args);

		return fragment;
	}

	private void initData()
	{
		// A missing count defaults to 0.
		customersWithAgreementsCount = getArguments().getInt("customers_with_agreements_count", 0);
		allCustomersCount = getArguments().getInt("all_customers_count", 0);
	}

	@Override
	protected DialogView createDialogView()
	{
		initData();

		DialogView dialogView = new DialogView(getContextActivity())
		{
			@Override
			protected void findViews()
			{
				descriptionView = (TextView) findViewById(R.id.description);
				sendWithAgreementsButton = (TextView) findViewById(R.id.sendWithAgreements);
				sendAllButton = (TextView) findViewById(R.id.sendAll);

				confViews();
			}

			@Override
			protected void inflate()
			{
				inflate(R.layout.dialog_blast_gdpr);
			}

			// The standard buttons are hidden, so these handlers stay empty and the choice comes
			// from the two text views.
			@Override
			protected void onLeftButtonClicked()
			{
			}

			@Override
			protected void onRightButtonClicked()
			{
			}

			@Override
			protected void onCloseClicked()
			{
				getDialogManager().onDialogClose(BlastGDPRDialogFragment.this);
			}
		};

		dialogView.hideCloseTitleView();
		dialogView.setTitle(R.string.message_blast_gdpr_title);
		dialogView.hideButtons();

		return dialogView;
	}

	private void confViews()
	{
		// The second format argument is the number without agreements, for example 10 customers
		// with 7 agreeing gives 3. The result is parsed as HTML through ContextUtils.fromHtml.
		descriptionView.setText(ContextUtils.fromHtml(String.format(getContextString(R.string.message_blast_gdpr_description),
				getContextResources().getQuantityString(R.plurals.plural_clients, allCustomersCount, allCustomersCount),
				(allCustomersCount - customersWithAgreementsCount))));

		sendWithAgreementsButton.setText(String.format(getContextString(R.string.message_blast_gdpr_send_with_agreements), customersWithAgreementsCount));
		sendAllButton.setText(String.format(getContextString(R.string.message_blast_gdpr_send_all), allCustomersCount));

		// 1 and 2 are the result codes the dialog manager passes on, with no Intent.
		sendWithAgreementsButton.setOnClickListener(view -> getDialogManager().onDialogCloseWithResult(BlastGDPRDialogFragment.this, 1, null));

		sendAllButton.setOnClickListener(view -> getDialogManager().onDialogCloseWithResult(BlastGDPRDialogFragment.this, 2, null));
	}
}
