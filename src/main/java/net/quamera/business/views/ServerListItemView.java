/*
 * Shows one server as a checkbox row labelled with its name and a grey address, plus a remove
 * button. User actions go to a Listener along with the row's ServerSpecification. assign binds a
 * server and whether it is the one in use. The checkbox listener decides what counts as a
 * selection, and a long press on the checkbox asks for details.
 */
package net.quamera.business.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import net.quamera.business.R;
import net.quamera.business.databinding.ViewServerListItemBinding;
import net.quamera.business.lib.connection.ServerSpecification;
import net.quamera.business.utils.ContextUtils;
import net.quamera.common.base.utils.StringUtils;

public class ServerListItemView extends LinearLayout {

    private ViewServerListItemBinding binding;
    private Listener listener;
    private ServerSpecification serverSpecification;
    /**
     * Whether this row is the server in use; assign clears it around setChecked and sets it
     * afterwards.
     */
    private boolean isCurrentlySelected;

    public ServerListItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public ServerListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ServerListItemView(Context context) {
        super(context);
        init();
    }

    private void init() {
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.view_server_list_item, this, true);
        binding.remove.setOnClickListener(view -> {
            if (listener != null) {
                listener.onServerRemoveRequested(serverSpecification);
            }
        });
        // Only checking a row that is not the current one reports a selection; unchecking the current
        // row is undone. assign's setChecked also lands here when it checks a row, which reports a
        // selection if a listener is already set.
        binding.checkbox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                if (listener != null && !isCurrentlySelected) {
                    listener.onServerSelectionRequested(serverSpecification);
                }
            } else if (isCurrentlySelected) {
                buttonView.setChecked(true);
            }
        });
        binding.checkbox.setOnLongClickListener(view -> {
            if (listener != null) {
                listener.onServerDetailsRequested(serverSpecification);
            }
            // Returning true consumes the long press, so it does not also toggle the checkbox.
            return true;
        });
    }

    public void assign(ServerSpecification serverSpecification, boolean isCurrentlySelected) {
        this.serverSpecification = serverSpecification;
        // The address sits in a font tag rendered as HTML, so it shows in grey after a dash.
        binding.checkbox.setText(ContextUtils.fromHtml(StringUtils.formatSafe("%s<font color='#8C8B88'> - %s</font>", serverSpecification.getName(), serverSpecification.getAddress())));
        // With the flag cleared, an uncheck during rebinding is not undone by the checked
        // listener. setChecked only calls the listener when the state changes, so rebinding to the
        // same state reports nothing.
        this.isCurrentlySelected = false;
        binding.checkbox.setChecked(isCurrentlySelected);
        this.isCurrentlySelected = isCurrentlySelected;
        // The server in use and non-editable servers get no remove button.
        binding.remove.setVisibility(!isCurrentlySelected && this.serverSpecification.isEditable() ? View.VISIBLE : View.GONE);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public interface Listener {

        void onServerSelectionRequested(ServerSpecification serverSpecification);

        void onServerRemoveRequested(ServerSpecification serverSpecification);

        void onServerDetailsRequested(ServerSpecification serverSpecification);

    }
}
