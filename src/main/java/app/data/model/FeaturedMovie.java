package app.data.model;

import androidx.room.Entity;

/**
 * A featured movie: a movie's columns, kept in a table of its own.
 */
@Entity
public class FeaturedMovie extends Movie {
}
