/*
 * Shows a list of Category objects as list_item rows in an AdapterView. setItems swaps the list
 * and triggers a redraw. getView reuses the holder kept in a recycled row's tag, then fills in the
 * name, a padded count, the lock icon and an image loaded through Glide. getCategory and
 * setCategorySelected work on the same list, and neither does anything useful until setItems has
 * supplied a non-null one.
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

import app.data.model.Category;

import java.util.List;
import java.util.Locale;

import com.bumptech.glide.Glide;

import com.bumptech.glide.request.RequestOptions;

public class CategoryListAdapter extends BaseAdapter {
    /**
     * Null until setItems runs; getCount reports 0 while it is null, so no row is requested.
     */
    private List<Category> items;
    private Context context;


    public CategoryListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Returns null before a list is set. Otherwise an out-of-range position throws
     * IndexOutOfBoundsException, unless the list holds exactly one element.
     */
    public Category getCategory(int position) {
        if (items == null) return null;

        // a single entry is returned for any position
        if (items.size() == 1) return items.get(0);


        return items.get(position);
    }

    /**
     * Skipped while the list is null or empty; the given object is changed as passed and need not
     * belong to the current list.
     */
    public void setCategorySelected(Category category, boolean selected) {
        if (items != null && !items.isEmpty()) {
            category.setSelected(selected);
            notifyDataSetChanged();
        }
    }

    public void setItems(List<Category> items) {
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
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CategoryViewHolder viewHolder = null;

        // With no row to recycle, one is inflated and its holder stored in the tag; reused rows
        // read the holder back and skip the findViewById lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.list_item, parent, false);
            viewHolder = new CategoryViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (CategoryViewHolder) convertView.getTag();
        }

        Category model = items.get(position);
        viewHolder.nameView.setText(model.getName());
        // Pads to at least four digits: 7 shows "0007", 12345 shows "12345". Locale.ENGLISH keeps
        // ASCII digits whatever the device locale.
        String countText = String.format(Locale.ENGLISH, "%04d", model.getCount());
        viewHolder.countView.setText(countText);
        // Both branches are needed because a recycled row may still show the icon from an earlier
        // category.
        if (model.isLocked()) {
            viewHolder.lockIcon.setVisibility(View.VISIBLE);
        } else {
            viewHolder.lockIcon.setVisibility(View.GONE);
        }


        // Exceptions while building or starting the load are swallowed, so the row keeps its text;
        // the app logo shows while loading and when the load fails.
        try {
            RequestOptions options = new RequestOptions().centerCrop()
                    .placeholder(R.drawable.app_logo)
                    .error(R.drawable.app_logo);

            Glide.with(context)
                    .load(model.getImage())
                    .apply(options).into(viewHolder.imageView);
        } catch (Exception ignored) {
        }

        return convertView;
    }

    public class CategoryViewHolder {
        TextView nameView;
        ImageView imageView;
        TextView countView;
        ImageView lockIcon;

        public CategoryViewHolder(View convertView) {
            nameView = convertView.findViewById(R.id.tv_channel_name);
            imageView = convertView.findViewById(R.id.iv_channel_image);
            countView = convertView.findViewById(R.id.tv_stream_count);
            lockIcon = convertView.findViewById(R.id.chnl_lock);
        }
    }
}
