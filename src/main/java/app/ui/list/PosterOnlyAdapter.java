/*
 * Feeds MoviePoster items to a RecyclerView using the same movie_item card as the movie lists. The
 * rating bar is hidden, so each card shows only a title and a poster. Holders set click and focus
 * listeners once; clicks go to the OnPosterClickListener with the adapter position, and getItem
 * turns that position back into a MoviePoster.
 */
package app.ui.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.britetro.myhdone.R;

import app.data.model.MoviePoster;

import java.util.List;

import com.bumptech.glide.Glide;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class PosterOnlyAdapter extends RecyclerView.Adapter<PosterOnlyAdapter.PosterViewHolder> {
    private List<MoviePoster> items;
    private Context context;
    private OnPosterClickListener listener;

    public PosterOnlyAdapter(Context context, OnPosterClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * A null list keeps the previous items; notifyDataSetChanged() runs either way.
     */
    public void setItems(List<MoviePoster> items) {
        if (items != null) {
            this.items = items;
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    /**
     * Plain index lookup; an out-of-range position, including NO_POSITION (-1), throws
     * IndexOutOfBoundsException.
     */
    public MoviePoster getItem(int position) {
        return items.get(position);
    }

    @Override
    public void onBindViewHolder(PosterViewHolder holder, int position) {
        // Only title and poster are bound; the rating bar stays hidden from holder creation, so
        // nothing here has to reset it.
        MoviePoster poster = items.get(position);

        holder.titleView.setText(poster.getName());

        String url = poster.getPoster();
        Glide.with(context)
                .load(url)
                .into(holder.posterView);


    }

    @Override
    public PosterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching it, so the layout's params apply and
        // RecyclerView adds the view itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.movie_item, parent, false);

        return new PosterViewHolder(view);
    }

    class PosterViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView titleView;
        ImageView posterView;
        MaterialRatingBar ratingBar;

        public PosterViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.movie_name);
            posterView = itemView.findViewById(R.id.iv_poster);
            ratingBar = itemView.findViewById(R.id.md_movie_rating);
            // Hidden once per holder; binding never shows it again, so recycled cards keep it
            // hidden.
            ratingBar.setVisibility(View.GONE);

            // Set once per holder, so recycled cards keep the listener and onClick reads the
            // card's current position.
            itemView.setOnClickListener(this);

            itemView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {

                    // Marks the title selected while the card has focus and clears it when focus
                    // leaves.
                    titleView.setSelected(hasFocus);
                }
            });
        }

        @Override
        public void onClick(View view) {
            // Without a listener the click is dropped. getAdapterPosition can be NO_POSITION (-1)
            // for a removed item and is passed on unchanged.
            if (listener != null) listener.onItemClick(view, getAdapterPosition());
        }
    }

    public interface OnPosterClickListener {

        void onItemClick(View view, int position);
    }
}
