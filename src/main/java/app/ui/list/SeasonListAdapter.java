/*
 * Shows a fixed list of Season objects, given at construction, as live_group_item rows. With no
 * setter, showing a different list takes a new adapter. Each row shows the season number twice,
 * once alone and once as "Season N".
 */
package app.ui.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.britetro.myhdone.R;

import app.data.model.Season;

import java.util.List;

public class SeasonListAdapter extends BaseAdapter {
    private List<Season> items;
    private LayoutInflater inflater;

    public SeasonListAdapter(Context context, List<Season> items) {
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Stored as given; a null list gives no rows through getCount.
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

        SeasonViewHolder holder = null;

        // With no row to recycle, one is inflated and its holder stored in the tag; reused rows
        // read the holder back.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.live_group_item, parent, false);
            holder = new SeasonViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (SeasonViewHolder) convertView.getTag();
        }

        Season model = (Season) getItem(position);

        // For season number 3 the name reads "Season 3" and the number field "3"; String.valueOf
        // builds the digits, so the format call adds no locale-dependent digits.
        holder.nameView.setText(String.format("Season %s", String.valueOf(model.getNumber())));
        holder.numberView.setText(String.valueOf(model.getNumber()));

        return convertView;
    }

    class SeasonViewHolder {
        TextView numberView;
        TextView nameView;

        public SeasonViewHolder(View convertView) {
            numberView = convertView
                    .findViewById(R.id.group_num);
            nameView = convertView.findViewById(R.id.group_name);
        }
    }
}
