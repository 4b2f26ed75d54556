/*
 * Shows ChannelEntry items as numbered channel_list_item rows, using the row layout of the full
 * channel list with the favourite and archive icons hidden. setItems replaces the list and
 * redraws. setChannelLocked flips an entry's lock flag and redraws, and getView shows that flag
 * through the lock icon. getChannel reads the same list, with a single-entry shortcut.
 */
package app.ui.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.britetro.myhdone.R;

import java.util.List;
import java.util.Locale;

import app.data.model.ChannelEntry;

import com.bumptech.glide.Glide;

import com.bumptech.glide.request.RequestOptions;

public class SimpleChannelListAdapter extends BaseAdapter {
    /**
     * Null until setItems runs; getCount reports 0 while it is null, so no row is requested.
     */
    private List<ChannelEntry> items;
    private Context context;


    public SimpleChannelListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Returns null before a list is set. Otherwise an out-of-range position throws
     * IndexOutOfBoundsException, unless the list holds exactly one element.
     */
    public ChannelEntry getChannel(int position) {
        if (items == null) return null;

        // a single entry is returned for any position
        if (items.size() == 1) return items.get(0);


        return items.get(position);
    }

    /**
     * Skipped while the list is null or empty; the entry is changed as passed and need not belong
     * to the current list.
     */
    public void setChannelLocked(ChannelEntry channel, boolean locked) {
        if (items != null && !items.isEmpty()) {
            channel.setLocked(locked);
            notifyDataSetChanged();
        }
    }

    public void setItems(List<ChannelEntry> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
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
        ChannelViewHolder viewHolder = null;

        // With no row to recycle, one is inflated and its holder stored in the tag; reused rows
        // read the holder back and skip the findViewById lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.channel_list_item, parent, false);
            viewHolder = new ChannelViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ChannelViewHolder) convertView.getTag();
        }

        ChannelEntry entry = items.get(position);

        // The number comes from the row position: position 0 shows "01" and position 99 shows
        // "100".
        String number = String.format(Locale.ENGLISH, "%02d", position + 1);
        viewHolder.numberView.setText(number);
        viewHolder.nameView.setText(entry.getName());

        // Both branches are needed because a recycled row may still show the icon from an earlier
        // entry.
        if (entry.isLocked()) {
            viewHolder.lockIcon.setVisibility(View.VISIBLE);
        } else {
            viewHolder.lockIcon.setVisibility(View.GONE);
        }


        // HIGH asks Glide to load this logo ahead of lower-priority requests. Any exception is
        // swallowed so the row keeps its text, and the app logo shows while loading and on
        // failure.
        try {
            RequestOptions options = new RequestOptions().centerCrop()
                    .placeholder(R.drawable.app_logo)
                    .error(R.drawable.app_logo)
                    .priority(com.bumptech.glide.Priority.HIGH);

            Glide.with(context)
                    .load(entry.getLogo())
                    .apply(options).into(viewHolder.channelImage);
        } catch (Exception ignored) {
        }

        return convertView;
    }

    public class ChannelViewHolder {
        TextView numberView;
        TextView nameView;
        ImageView channelImage;
        ImageView favIcon;
        ImageView lockIcon;
        ImageView archiveIcon;

        public ChannelViewHolder(View convertView) {
            numberView = convertView.findViewById(R.id.tv_channel_number);
            nameView = convertView.findViewById(R.id.tv_channel_name);
            lockIcon = convertView.findViewById(R.id.iv_channel_lock);
            channelImage = convertView.findViewById(R.id.iv_channel_image);
            favIcon = convertView.findViewById(R.id.iv_channel_fav);
            archiveIcon = convertView.findViewById(R.id.iv_channel_archive);
            // Hidden once per holder; getView never touches these two icons, so recycled rows keep
            // them hidden.
            favIcon.setVisibility(View.GONE);
            archiveIcon.setVisibility(View.GONE);
        }
    }
}
