/*
 * Feeds Movie items to a RecyclerView as movie_item cards with a title, a poster and a star
 * rating. onCreateViewHolder inflates a card, and its holder wires click and focus listeners once.
 * onBindViewHolder then fills the card for each position. Clicks go to the OnMovieClickListener
 * given at construction with the view and adapter position, and getItem turns that position back
 * into a Movie.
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

import app.data.model.Movie;

import java.util.List;

import com.bumptech.glide.Glide;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class MovieAdapter extends RecyclerView.Adapter<MovieAdapter.MovieViewHolder> {
    private List<Movie> items;
    private Context context;
    private OnMovieClickListener listener;

    public MovieAdapter(Context context, OnMovieClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void setItems(List<Movie> items) {
        this.items = items;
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
    public Movie getItem(int position) {
        return items.get(position);
    }

    @Override
    public void onBindViewHolder(MovieViewHolder holder, int position) {
        Movie movie = items.get(position);

        holder.titleView.setText(movie.getName());
        // Forced visible on every bind, whatever the layout's initial state.
        holder.titleView.setVisibility(View.VISIBLE);

        String url = movie.getPoster();
        Glide.with(context)
                .load(url)
                .into(holder.posterView);

        // The rating text is parsed and halved onto the bar: "8.4" gives 4.2 and "10" gives 5.
        // Text that does not parse, or a null rating, throws and sets the bar to 0.
        try {
            float rate = Float.parseFloat(movie.getRating());
            holder.ratingBar.setRating(rate / 2);
        } catch (Exception e) {
            holder.ratingBar.setRating(0);
        }
    }

    @Override
    public MovieViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching it, so the layout's params apply and
        // RecyclerView adds the view itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.movie_item, parent, false);

        return new MovieViewHolder(view);
    }

    class MovieViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView titleView;
        ImageView posterView;
        MaterialRatingBar ratingBar;

        public MovieViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.movie_name);
            posterView = itemView.findViewById(R.id.iv_poster);
            ratingBar = itemView.findViewById(R.id.md_movie_rating);

            // Listeners are set once per holder, not per bind, so recycled cards keep them and
            // onClick asks the holder for its current position.
            itemView.setOnClickListener(this);

            // Marks the title selected while the card has focus and clears it when focus leaves.
            itemView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    titleView.setSelected(hasFocus);
                }
            });
        }

        /**
         * getAdapterPosition can be RecyclerView.NO_POSITION (-1) for a card whose item is gone;
         * that value is passed on unchanged.
         */
        @Override
        public void onClick(View view) {
            // Ignored without a listener. The position passed on comes from getAdapterPosition().
            if (listener != null) listener.onItemClick(view, getAdapterPosition());
        }
    }

    public interface OnMovieClickListener {

        void onItemClick(View view, int position);
    }
}
