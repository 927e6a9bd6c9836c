/*
 * Shows ServiceHint values as ServiceHintView rows. Each created view gets a click listener that
 * passes the tapped hint to the Listener, and assigning serviceHints redraws the list.
 */
package net.quamera.business.adapters

import android.content.Context
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import net.quamera.business.lib.data.business.services.ServiceHint
import net.quamera.business.views.ServiceHintView

class ServiceHintsAdapter(
        private val context: Context,
        private val listener: Listener
) : RecyclerView.Adapter<ServiceHintsAdapter.ServiceHintViewHolder>() {
    var serviceHints: List<ServiceHint>? = null
        set(serviceHints) {
            field = serviceHints
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ServiceHintViewHolder {
        return ServiceHintViewHolder(ServiceHintView(context).apply {
            listener = object : ServiceHintView.Listener {
                override fun onClicked(serviceHint: ServiceHint) {
                    // The qualified this is needed because inside apply, listener refers to the
                    // view's own property.
                    this@ServiceHintsAdapter.listener.onServiceHintSelected(serviceHint)
                }
            }
            })
    }

    /**
     * Binding happens only when serviceHints is non-null, because a null list gives a count of
     * zero.
     */
    override fun onBindViewHolder(holder: ServiceHintViewHolder, position: Int) {
        (holder.itemView as ServiceHintView).assign(serviceHints!![position])
    }

    override fun getItemCount(): Int {
        return serviceHints?.size ?: 0
    }

    interface Listener {
        fun onServiceHintSelected(serviceHint: ServiceHint)
    }

    inner class ServiceHintViewHolder(itemView: ServiceHintView) : RecyclerView.ViewHolder(itemView)
}
