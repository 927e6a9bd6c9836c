/*
 * Lets the user choose which booking statuses to keep from a checkbox list headed by a "select
 * all" row, then returns the choice as an activity result. The starting selection arrives in an
 * intent extra, where an empty list means every status. Each checkbox listener changes the shared
 * selectedStatuses list, rebinds every row so the "select all" row and the status rows stay in
 * step, and enables OK only while something is selected. On OK a full selection is sent back as an
 * empty list, matching the input convention.
 */
package net.quamera.business.activities.customers

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import net.quamera.business.R
import net.quamera.business.activities.base.BaseActivity
import net.quamera.business.databinding.ActivitySelectBookingStatusBinding
import net.quamera.business.lib.data.business.appointment.BookingStatus
import net.quamera.business.utils.NavigationUtilsOld
import net.quamera.business.utils.TextUtils
import net.quamera.business.utils.WideLinearLayoutManager
import net.quamera.business.views.CustomCheckBox

class SelectBookingStatusActivity : BaseActivity() {

    companion object {
        const val KEY_SELECTED_STATUSES = "selected_statuses"
    }

    private lateinit var binding: ActivitySelectBookingStatusBinding
    private var selectedStatuses: ArrayList<BookingStatus> = arrayListOf()
    /**
     * The fixed row list; "everything selected" is detected by comparing selectedStatuses' size
     * with this list's size.
     */
    private var bookingStatuses: List<BookingStatus> = BookingStatus.getNotDeprecated()
    private val adapter = StatusesAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.activity_select_booking_status, null, false)
        setContentView(binding.root)

        initData()
        confViews()
    }

    private fun initData() {
        // An empty incoming list is expanded to every status so that all rows render checked; the
        // extra is read as an ArrayList of BookingStatus.
        selectedStatuses = (intent.getSerializableExtra(KEY_SELECTED_STATUSES) as ArrayList<BookingStatus>)
        if (selectedStatuses.isEmpty()) {
            selectedStatuses.addAll(bookingStatuses)
        }
    }

    private fun confViews() {

        binding.header.setListener { onBackPressedAction() }

        binding.statuses.layoutManager = WideLinearLayoutManager(this)
        binding.statuses.adapter = adapter

        binding.ok.setOnClickListener { onOkClicked() }
    }

    private fun onOkClicked() {
        // if selected all it should be empty
        if (selectedStatuses.size == bookingStatuses.size) {
            selectedStatuses.clear()
        }

        val intent = Intent()
        intent.putExtra(KEY_SELECTED_STATUSES, selectedStatuses)
        NavigationUtilsOld.finishWithResult(this, RESULT_OK, intent)
    }

    inner class StatusesAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        var VIEW_TYPE_SELECT_ALL = 0
        val VIEW_TYPE_STATUS = 1

        override fun getItemViewType(position: Int): Int {
            return when (position) {
                0 -> VIEW_TYPE_SELECT_ALL
                else -> VIEW_TYPE_STATUS
            }
        }

        override fun getItemCount(): Int {
            // One extra row for "select all" at position 0, so 4 statuses give 5 rows.
            return (bookingStatuses.size + 1)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            if (viewType == VIEW_TYPE_SELECT_ALL) {
                (LayoutInflater.from(this@SelectBookingStatusActivity)
                        .inflate(R.layout.view_custom_checkbox_small, null, false) as CustomCheckBox).apply {
                    text = getString(R.string.select_all)
                    // Checking fills the selection with every status, unchecking leaves it empty,
                    // and rebinding then updates every status row to match.
                    setOnCheckedChangeListener { buttonView, isChecked ->
                        selectedStatuses.clear()
                        if (isChecked) {
                            selectedStatuses.addAll(bookingStatuses)
                        }
                        adapter.notifyDataSetChanged()
                        binding.ok.isEnabled = selectedStatuses.isNotEmpty()
                    }
                    // Only the top and bottom padding change; the checkbox's own left and right
                    // padding are kept.
                    setPadding(paddingLeft, resources.getDimensionPixelSize(R.dimen.offset_16dp), paddingRight, resources.getDimensionPixelSize(R.dimen.offset_16dp))
                }.also {
                    return SelectAllViewHolder(it)
                }
            } else {
                (LayoutInflater.from(this@SelectBookingStatusActivity)
                        .inflate(R.layout.view_custom_checkbox_small, null, false) as CustomCheckBox).also {
                    return StatusViewHolder(it)
                }
            }
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (holder.itemViewType == VIEW_TYPE_SELECT_ALL) {
                (holder.itemView as CustomCheckBox).setCheckedWithoutNotify(selectedStatuses.size == bookingStatuses.size)
                (holder.itemView as CustomCheckBox).isSelected = selectedStatuses.isNotEmpty()
            } else {
                (holder.itemView as CustomCheckBox).apply {
                    // Status rows are offset by one for the "select all" row, so position 3 shows
                    // bookingStatuses[2].
                    text = TextUtils.translateEnum(this@SelectBookingStatusActivity, bookingStatuses[position - 1])
                    setCheckedWithoutNotify(selectedStatuses.contains(bookingStatuses[position - 1]))
                    // The listener is set again on every bind because holders are recycled and it
                    // captures this row's position.
                    setOnCheckedChangeListener { buttonView, isChecked ->
                        if (isChecked) {
                            selectedStatuses.add(bookingStatuses[position - 1])
                        } else {
                            selectedStatuses.remove(bookingStatuses[position - 1])
                        }
                        // A full rebind updates the "select all" row, which is checked only when
                        // every status is selected.
                        adapter.notifyDataSetChanged()
                        binding.ok.isEnabled = selectedStatuses.isNotEmpty()
                    }
                }
            }
        }
    }

    inner class SelectAllViewHolder(itemView: CustomCheckBox) : RecyclerView.ViewHolder(itemView) {

    }

    inner class StatusViewHolder(itemView: CustomCheckBox) : RecyclerView.ViewHolder(itemView) {

    }
}
