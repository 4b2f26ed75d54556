/*
 * Feeds FeaturedMovie items to a RecyclerView as movie_item cards with a title, a poster and a
 * star rating. Holders set click and focus listeners once, and onBindViewHolder fills a card per
 * position. Clicks go to the OnRatedMovieClickListener with the adapter position, and getItem
 * turns that position back into a FeaturedMovie. Unlike MovieAdapter, the title's visibility is
 * left as the layout sets it.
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

import app.data.model.FeaturedMovie;

import java.util.List;

import com.bumptech.glide.Glide;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class RatedMovieAdapter extends RecyclerView.Adapter<RatedMovieAdapter.RatedMovieViewHolder> {
    private List<FeaturedMovie> items;
    private Context context;
    private OnRatedMovieClickListener listener;

    public RatedMovieAdapter(Context context, OnRatedMovieClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * A null list keeps the previous items; notifyDataSetChanged() runs either way.
     */
    public void setItems(List<FeaturedMovie> items) {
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
    public FeaturedMovie getItem(int position) {
        return items.get(position);
    }

    @Override
    public void onBindViewHolder(RatedMovieViewHolder holder, int position) {
        FeaturedMovie movie = items.get(position);

        holder.titleView.setText(movie.getName());

        String url = movie.getPoster();
        Glide.with(context)
                .load(url)
                .into(holder.posterView);

        // The rating text is parsed and halved onto the bar: "7" gives 3.5 and "10" gives 5. Text
        // that does not parse, or a null rating, throws and sets the bar to 0, so a recycled card
        // never keeps an old rating.
        try {
            float rate = Float.parseFloat(movie.getRating());
            holder.ratingBar.setRating(rate / 2);
        } catch (Exception e) {
            holder.ratingBar.setRating(0);
        }
    }

    @Override
    public RatedMovieViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching it, so the layout's params apply and
        // RecyclerView adds the view itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.movie_item, parent, false);

        return new RatedMovieViewHolder(view);
    }

    class RatedMovieViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView titleView;
        ImageView posterView;
        MaterialRatingBar ratingBar;

        public RatedMovieViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.movie_name);
            posterView = itemView.findViewById(R.id.iv_poster);
            ratingBar = itemView.findViewById(R.id.md_movie_rating);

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

    public interface OnRatedMovieClickListener {

        void onItemClick(View view, int position);
    }
}
