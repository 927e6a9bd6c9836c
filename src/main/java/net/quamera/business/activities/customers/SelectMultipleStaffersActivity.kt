/*
 * Shows the business's full staff list as checkable rows and returns the chosen staff ids to the
 * calling screen. onCreate reads the incoming selection, wires the list and buttons, then loads
 * staff page by page; once every page has arrived, the adapter builds one "select all" row
 * followed by one row per staffer. Both row types edit the shared selectedStaffersIds list and
 * refresh each other's display. OK sends the list back, but sends it empty when every loaded
 * staffer is selected.
 */
package net.quamera.business.activities.customers

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import net.quamera.business.QuameraApplication
import net.quamera.business.R
import net.quamera.business.activities.base.BaseActivity
import net.quamera.business.databinding.ActivitySelectMultipleStaffersBinding
import net.quamera.business.lib.connection.request.business.resources.ResourceRequest
import net.quamera.business.lib.connection.response.business.resources.ResourcesResponse
import net.quamera.business.lib.data.business.ResourceType
import net.quamera.business.lib.data.resources.Resource
import net.quamera.business.utils.NavigationUtilsOld
import net.quamera.business.utils.UiUtils
import net.quamera.business.utils.WideLinearLayoutManager
import net.quamera.business.views.SelectableStafferItemView

class SelectMultipleStaffersActivity : BaseActivity() {

    lateinit var binding: ActivitySelectMultipleStaffersBinding

    /**
     * Total reported by the server; it decides whether more pages are needed and whether the
     * select-all row shows as fully checked.
     */
    private var staffersCount = 0

    /**
     * Replaced by the caller's list in initData; if that list is empty, every loaded staffer with
     * an id is selected once loading ends.
     */
    var selectedStaffersIds = arrayListOf<Int>()

    var staffers = arrayListOf<Resource>()
    val adapter = ServicesAdapter()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val layoutInflater = layoutInflater
        binding = DataBindingUtil.inflate<ActivitySelectMultipleStaffersBinding>(layoutInflater, R.layout.activity_select_multiple_staffers, null, false)
        setContentView(binding.root)


        // Must run before the request, because the response handler tests whether the incoming
        // selection is empty.
        initData()
        confViews()
        //Make staffers request
        requestAllStaffers(1)
    }


    private fun initData() {
        // The caller must put an ArrayList<Int> under "selected_staffers"; this activity then
        // edits that same list object.
        selectedStaffersIds = intent.getSerializableExtra("selected_staffers") as ArrayList<Int>
    }

    private fun confViews() {
        binding.staffers.adapter = adapter
        binding.staffers.layoutManager = WideLinearLayoutManager(this)

        binding.ok.setOnClickListener { onOkClicked() }

        binding.header.setListener { onBackPressedAction() }
    }

    /**
     * Each call appends one page of up to 1000 staffers and calls itself for the next page until
     * the list reaches the reported count. For example, a count of 2500 gives pages 1, 2 and 3,
     * and the list holds 1000, 2000 and then 2500 staffers. The progress dialog is hidden only
     * after the last page or on an error.
     */
    private fun requestAllStaffers(page: Int) {
        showProgressDialog()
        val request = QuameraApplication.getRetrofit().create(ResourceRequest::class.java)
        QuameraApplication.getConnectionHandlerAsync().addRequest(
            request.getAll(
                QuameraApplication.getBusinessId(),
                ResourceType.STAFF_MEMBER, page, 1000
            )
        ) { abstractResponse ->
            runOnUiThread {
                // A null response only hides the dialog, so no rows are built.
                if (abstractResponse != null) {
                    if (abstractResponse.hasException()) {
                        hideProgressDialog()
                        UiUtils.showToastFromException(this, abstractResponse)
                        return@runOnUiThread
                    }
                    val response = abstractResponse as ResourcesResponse
                    staffersCount = response.resourcesCount
                    staffers.addAll(response.resources ?: listOf())
                    if (staffers.size < staffersCount) {
                        requestAllStaffers(page + 1)
                        return@runOnUiThread
                    }
                    hideProgressDialog()
                    // An empty incoming selection is read as all staffers selected.
                    if (selectedStaffersIds.isEmpty()) {
                        selectedStaffersIds.addAll(
                            staffers.filter { it.id != null }.map { it.id!! })
                    }
                    // Rows are built only after every page has arrived, so row positions match the
                    // complete staffers list.
                    adapter.confViewTypes()
                    return@runOnUiThread
                }
                hideProgressDialog()
            }
        }
    }

    private fun onOkClicked() {
        val intent = Intent()
        // Selecting everything is sent back as an empty list, so the caller gets the same value it
        // would send for no prior selection. With exactly one id, that staffer's name is also
        // returned.
        if (selectedStaffersIds.size == staffers.size) {
            selectedStaffersIds.clear()
        } else if (selectedStaffersIds.size == 1) {
            val staffer = staffers.firstOrNull { it.id == selectedStaffersIds[0] }
            intent.putExtra("selected_staffer_name", staffer?.name)
        }

        intent.putExtra("selected_staffers", selectedStaffersIds)
        NavigationUtilsOld.finishWithResult(this, Activity.RESULT_OK, intent)
    }

    inner class StafferViewHolder(itemView: SelectableStafferItemView) :
        RecyclerView.ViewHolder(itemView)

    inner class SelectAllViewHolder(itemView: SelectableStafferItemView) :
        RecyclerView.ViewHolder(itemView)

    /**
     * Position 0 is always the select-all row; position n shows staffers[n - 1].
     */
    inner class ServicesAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        var VIEW_TYPE_SELECT_ALL = 0
            private set
        val VIEW_TYPE_STAFFER = 1

        val viewTypes = arrayListOf<Int>()

        fun confViewTypes() {
            viewTypes.clear()
            viewTypes.add(VIEW_TYPE_SELECT_ALL)
            staffers.forEach { viewTypes.add(VIEW_TYPE_STAFFER) }

            notifyDataSetChanged()
        }

        override fun getItemViewType(position: Int): Int {
            return viewTypes[position]
        }

        override fun getItemCount(): Int {
            return viewTypes.size
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return if (viewType == VIEW_TYPE_SELECT_ALL) {
                val view = SelectableStafferItemView(this@SelectMultipleStaffersActivity)
                view.listener = object : SelectableStafferItemView.Listener {
                    // Toggling select-all either clears the selection or fills it with every
                    // staffer id, then rebinds all rows so their checks follow.
                    override fun onChecked(checked: Boolean, stafferId: Int) {
                        selectedStaffersIds.clear()
                        if (checked) {
                            selectedStaffersIds.addAll(staffers.filter { it.id != null }
                                .map { it.id!! })
                        }
                        notifyDataSetChanged()

                        // OK stays disabled while nothing is selected.
                        binding.ok.isEnabled = selectedStaffersIds.isNotEmpty()
                    }
                }

                SelectAllViewHolder(view)
            } else {
                val view = SelectableStafferItemView(this@SelectMultipleStaffersActivity)
                view.listener = object : SelectableStafferItemView.Listener {
                    // A single row changes only its own id and then rebinds row 0, so the
                    // select-all row reflects the new count.
                    override fun onChecked(checked: Boolean, stafferId: Int) {
                        if (checked) {
                            selectedStaffersIds.add(stafferId)
                        } else {
                            selectedStaffersIds.remove(stafferId)
                        }
                        notifyItemChanged(0)

                        binding.ok.isEnabled = selectedStaffersIds.isNotEmpty()
                    }
                }

                StafferViewHolder(view)
            }
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val itemViewType = viewTypes[position]

            // The select-all row gets two flags: all selected, measured against the server count,
            // and any selected. For example, with a count of 4 and 2 ids selected, it receives
            // false and true.
            if (itemViewType != VIEW_TYPE_SELECT_ALL) {
                (holder.itemView as SelectableStafferItemView).assign(
                    staffers[position - 1],
                    selectedStaffersIds.contains(staffers[position - 1].id)
                )
            } else {
                (holder.itemView as SelectableStafferItemView).confForSelectAll(
                    selectedStaffersIds.size == staffersCount,
                    selectedStaffersIds.isNotEmpty()
                )
            }
        }
    }
}
