/*
 * Feeds a ListView with episode names. Each row keeps a holder in its tag, so findViewById runs
 * only when the row is first inflated.
 */
package app.ui.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.britetro.myhdone.R;

import app.data.model.Episode;

import java.util.List;

/**
 * Episode names in the live group row layout. setEpisodes does not refresh the list view; the
 * caller does.
 */
public class EpisodeAdapter extends BaseAdapter {
    private List<Episode> items;
    private LayoutInflater inflater;

    public EpisodeAdapter(Context context) {
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public void setEpisodes(List<Episode> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list view never asks getItem for a position before
        // episodes are set.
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

        EpisodeViewHolder holder = null;

        if (convertView == null) {
            // The parent supplies layout parameters, but attach is false because the ListView adds
            // the row itself.
            convertView = inflater.inflate(R.layout.live_group_item, parent, false);
            holder = new EpisodeViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            // A recycled row already carries the holder set in the branch above.
            holder = (EpisodeViewHolder) convertView.getTag();
        }

        Episode model = (Episode) getItem(position);

        holder.nameView.setText(model.getName());

        return convertView;
    }

    class EpisodeViewHolder {
        TextView nameView;

        public EpisodeViewHolder(View convertView) {
            nameView = convertView.findViewById(R.id.group_name);
        }
    }
}
