/*
 * Shows LiveGroup entries as live_group_item rows with a number and a name, reusing a holder
 * stored in each recycled row's tag.
 */
package app.ui.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.britetro.myhdone.R;

import app.data.model.LiveGroup;

import java.util.List;

public class GroupListAdapter extends BaseAdapter {
    private List<LiveGroup> items;
    /**
     * Obtained once from the context's system service and used for every inflation in getView.
     */
    private LayoutInflater inflater;

    public GroupListAdapter(Context context) {
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public void setItems(List<LiveGroup> items) {
        // No notifyDataSetChanged follows, so rows already on screen are not redrawn until the
        // adapter is notified of the change.
        this.items = items;
    }

    @Override
    public int getCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        GroupViewHolder holder = null;

        // A recycled view without a tag is treated like a missing one and inflated again, so the
        // cast below never receives null.
        if (convertView == null || convertView.getTag() == null) {
            convertView = inflater.inflate(R.layout.live_group_item, null);
            holder = new GroupViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }

        LiveGroup group = (LiveGroup) getItem(position);

        holder.nameView.setText(group.getName());
        holder.numberView.setText(group.getNumber());


        return convertView;
    }

    class GroupViewHolder {
        TextView numberView;
        TextView nameView;

        public GroupViewHolder(View convertView) {
            numberView = convertView
                    .findViewById(R.id.group_num);
            nameView = convertView.findViewById(R.id.group_name);
        }
    }
}
