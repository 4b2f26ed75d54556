/*
 * Shows a list of Channel objects as numbered channel_list_item rows. setItems ignores null, so a
 * shown list can be replaced but not cleared. promoteChannel and demoteChannel change a channel
 * through its own promote or demote with a category id, then redraw. getView draws each row from
 * getChannel: a position-based number, the name, favourite, lock and archive icons from integer
 * flags, and a logo loaded through Glide with disk caching.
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

import app.data.model.Channel;

import com.bumptech.glide.Glide;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import com.bumptech.glide.request.RequestOptions;

public class ChannelListAdapter extends BaseAdapter {
    /**
     * Stays null until the first non-null setItems; getCount then reports 0 rows.
     */
    private List<Channel> items;
    private Context context;


    public ChannelListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Null while the list is null or empty; otherwise plain indexing, so an out-of-range position
     * throws IndexOutOfBoundsException.
     */
    public Channel getChannel(int position) {
        return items != null && !items.isEmpty() ? items.get(position) : null;
    }

    /**
     * Skipped while the list is null or empty; the channel is passed on unchecked, so it need not
     * be in the current list.
     */
    public void promoteChannel(Channel channel, int cat_id) {
        if (items != null && !items.isEmpty()) {
            channel.promote(cat_id);

            notifyDataSetChanged();
        }
    }

    public void setItems(List<Channel> items) {
        if (items != null) {
            this.items = items;
            notifyDataSetChanged();
        }
    }

    /**
     * Same guard as promoteChannel; rows redraw after the channel's demote call.
     */
    public void demoteChannel(Channel channel, int cat_id) {
        if (items != null && !items.isEmpty()) {
            channel.demote(cat_id);
            notifyDataSetChanged();
        }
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

        // getCount is 0 whenever getChannel would return null, so getView only runs for positions
        // where this is non-null.
        Channel channel = getChannel(position);
        ChannelViewHolder viewHolder = null;

        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.channel_list_item, parent, false);
            viewHolder = new ChannelViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ChannelViewHolder) convertView.getTag();
        }

        // Only a flag equal to 1 shows an icon; any other value hides it. Each flag sets both
        // states because recycled rows keep the previous channel's icons.
        if (channel.getFavorite() == 1) {
            viewHolder.favIcon.setVisibility(View.VISIBLE);
        } else {
            viewHolder.favIcon.setVisibility(View.GONE);
        }
        if (channel.getLocked() == 1) {
            viewHolder.lockIcon.setVisibility(View.VISIBLE);
        } else {
            viewHolder.lockIcon.setVisibility(View.GONE);
        }
        if (channel.getArchive() == 1) {
            viewHolder.archiveIcon.setVisibility(View.VISIBLE);
        } else {
            viewHolder.archiveIcon.setVisibility(View.GONE);
        }


        // The number comes from the row position, not the channel: position 0 shows "001",
        // position 41 shows "042", position 999 shows "1000".
        String number = String.format(Locale.ENGLISH, "%03d", position + 1);
        viewHolder.numberView.setText(number);
        viewHolder.nameView.setText(channel.getName());

        // ALL keeps both the fetched data and the transformed image in Glide's disk cache, and
        // HIGH asks for this load ahead of lower-priority requests. Any exception is swallowed, so
        // the row keeps its text.
        try {
            RequestOptions options = new RequestOptions()
                    .centerCrop().placeholder(R.drawable.app_logo)
                    .error(R.drawable.app_logo)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .priority(com.bumptech.glide.Priority.HIGH);

            Glide.with(context)
                    .load(channel.getLogo())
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
            channelImage = convertView.findViewById(R.id.iv_channel_image);
            favIcon = convertView.findViewById(R.id.iv_channel_fav);
            lockIcon = convertView.findViewById(R.id.iv_channel_lock);
            archiveIcon = convertView.findViewById(R.id.iv_channel_archive);
        }
    }
}
