/*
 * Lets the user choose which message-blast templates to activate, then returns the resulting blast
 * groups to the caller. On create, the list is set up and the server's templates are loaded; each
 * one is added to templatesWithSelection as selected. The adapter reads and writes that list, and
 * the activate button sends the ids of the entries still selected. Back and cancel also post, with
 * an empty list. Any successful post finishes with RESULT_OK and the groups in the "blast_groups"
 * extra.
 */
package net.quamera.business.activities.blast

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.view.ContextThemeWrapper
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import net.quamera.business.QuameraApplication
import net.quamera.business.R
import net.quamera.business.activities.base.BaseActivity
import net.quamera.business.databinding.ActivityBlastTemplatesActivateBinding
import net.quamera.business.lib.connection.request.business.blast.MessageBlastActivateRequest
import net.quamera.business.lib.connection.response.business.blast.MessageBlastActivateResponse
import net.quamera.business.lib.connection.response.business.blast.MessageBlastResponse
import net.quamera.business.lib.data.business.blast.MessageBlastTemplate
import net.quamera.business.lib.data.business.blast.MessageBlastToActivate
import net.quamera.business.utils.NavigationUtilsOld
import net.quamera.business.utils.UiUtils
import net.quamera.business.utils.WideLinearLayoutManager
import net.quamera.business.views.BlastTemplateToActivateView

class BlastTemplatesActivateActivity : BaseActivity() {

	private lateinit var binding: ActivityBlastTemplatesActivateBinding
	private lateinit var adapter: TemplatesAdapter

	/**
	 * Each entry pairs a template with its checkbox state. Entry i is shown at adapter position i
	 * + 1, because position 0 is the header.
	 */
	var templatesWithSelection = ArrayList<Pair<MessageBlastTemplate, Boolean>>()

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_blast_templates_activate, null, false)
		setContentView(binding.root)

		confViews()
		requestTemplatesToActivate()
	}

	override fun onBackPressedAction() {
		// Dismissing still posts, with no templates, so the caller receives the current groups. No
		// success toast is shown, because the list is empty.
		requestActivateTemplates(MessageBlastToActivate(ArrayList()))
	}

	private fun confViews() {
		binding.header.setListener { onBackPressedAction() }

		binding.recyclerView.layoutManager = WideLinearLayoutManager(this)
		adapter = TemplatesAdapter()
		binding.recyclerView.adapter = adapter

		binding.cancel.setOnClickListener { onBackPressedAction() }
		binding.activate.setOnClickListener {
			// Keeps the selected entries and maps them to their ids. For example,
			// [(A,true),(B,false),(C,true)] becomes [A.id, C.id].
			val templatesToActivate =
				templatesWithSelection.filter { templatesWithSelection -> templatesWithSelection.second }
					.map { templatesWithSelection -> templatesWithSelection.first.id } as ArrayList

			requestActivateTemplates(MessageBlastToActivate(templatesToActivate))
		}
	}

	private fun requestTemplatesToActivate() {
		showProgressDialog()
		val request = QuameraApplication.getRetrofit().create(MessageBlastActivateRequest::class.java)
		val businessId = QuameraApplication.getBusinessId()
		QuameraApplication.getConnectionHandlerAsync().addRequest(
			request.get(businessId)
		) { baseResponse -> val response = baseResponse as MessageBlastActivateResponse?
			runOnUiThread {
				hideProgressDialog()
				if (response != null) {
					if (response.hasException()) {
						UiUtils.showToastFromException(this, response)
						// The base back action is called directly. Calling this class's override
						// would post the activation request again.
						super.onBackPressedAction()
					} else {
						// A null template list adds nothing, and the list then shows only the
						// header. Every loaded template starts selected.
						response.templates?.forEach { template ->
							templatesWithSelection.add(Pair(template, true))
						}
						adapter.notifyDataSetChanged()
					}
				}
			}
		}
	}

	private fun requestActivateTemplates(messageBlastToActivate: MessageBlastToActivate) {
		showProgressDialog()
		val request = QuameraApplication.getRetrofit().create(MessageBlastActivateRequest::class.java)
		val businessId = QuameraApplication.getBusinessId()
		QuameraApplication.getConnectionHandlerAsync().addRequest(
			request.post(businessId, messageBlastToActivate)
		) { baseResponse -> val response = baseResponse as MessageBlastResponse?
			runOnUiThread {
				hideProgressDialog()
				if (response != null) {
					if (response.hasException()) {
						UiUtils.showToastFromException(this, response)
						super.onBackPressedAction()
					} else {
						// The toast appears only when at least one template was sent, so the
						// cancel and back paths finish silently.
						if (messageBlastToActivate.templates.count() > 0) {
							UiUtils.showSuccessToast(this, R.string.activated)
						}
						val intent = Intent()
						// Null groups become an empty list, so the extra is always present.
						intent.putExtra("blast_groups", ArrayList(response.groups ?: emptyList()))
						NavigationUtilsOld.finishWithResult(this, Activity.RESULT_OK, intent)
					}
				}
			}
		}
	}

	private inner class TemplatesAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

		/**
		 * Both types are fixed by position alone: position 0 is the header and every later
		 * position is a template.
		 */
		private var TYPE_HEADER = 0
		private val TYPE_TEMPLATE = 1

		override fun getItemViewType(position: Int): Int {
			return if (position == 0) TYPE_HEADER else TYPE_TEMPLATE
		}

		override fun getItemCount(): Int {
			// The extra slot is the header row, so an empty list still shows one row.
			return templatesWithSelection.size + 1
		}

		private inner class HeaderViewHolder(view: TextView) : RecyclerView.ViewHolder(view)
		private inner class TemplateViewHolder(view: BlastTemplateToActivateView) : RecyclerView.ViewHolder(view)

		override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
			if (viewType == TYPE_HEADER) {
				// The header is built in code, with the small-text style, gray text, and padding
				// of 48dp on the left, 16dp on the right and 12dp at the bottom.
				val view = AppCompatTextView(ContextThemeWrapper(this@BlastTemplatesActivateActivity, R.style.TextSmall))
				view.setTextColor(ContextCompat.getColor(this@BlastTemplatesActivateActivity, R.color.gray))

				view.setPadding(
					resources.getDimensionPixelSize(R.dimen.offset_48dp),
					0,
					resources.getDimensionPixelSize(R.dimen.offset_16dp),
					resources.getDimensionPixelSize(R.dimen.offset_12dp))
				view.setText(R.string.message_blast_activate_description)
				view.setLineSpacing(0f, 1.5f)

				return HeaderViewHolder(view)
			}

			return TemplateViewHolder(BlastTemplateToActivateView(this@BlastTemplatesActivateActivity))
		}

		override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
			// This maps the adapter position to the list index, so position 3 reads entry 2. The
			// header gives -1, but it is not a TemplateViewHolder, so the index is never used for
			// it.
			val currentIndex = position - 1
			if (holder is TemplateViewHolder) {
				val template = templatesWithSelection[currentIndex].first
				val selected = templatesWithSelection[currentIndex].second
				val view = (holder.itemView as BlastTemplateToActivateView)

				view.assign(template, selected)
				// The listener is replaced on every bind, so a recycled view writes to the entry
				// it currently shows.
				view.listener = object : BlastTemplateToActivateView.Listener {
					override fun onTemplateSelected(selected: Boolean) {
						// Pair is immutable, so the entry is replaced. The activate button then
						// reads the new flag.
						templatesWithSelection[currentIndex] = Pair(template, selected)
					}
				}
			}
		}

	}
}
