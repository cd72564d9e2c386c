/*
 * Holds the display details of one title: name, cover, plot, release date, rating and director as
 * strings, plus an int id. The constructor runs all seven null checks first and assigns fields
 * only after every check passes, so a null argument throws before any field is set.
 */
package app.model;

import kotlin.jvm.internal.Intrinsics;

public final class MovieInfo {

    public String name;
    public String cover;
    public String plot;
    public String releaseDate;
    public String director;

    public String rating;
    public int seriesId;

    /**
     * The int seriesId is the value stored in field seriesId. The String number is only passed to
     * Intrinsics.checkNotNullParameter under the label num.
     */
    public MovieInfo(String number, String name, int seriesId,
                     String cover, String plot, String releaseDate, String rating,
                     String director) {
        super();
        Intrinsics.checkNotNullParameter(number, "num");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(cover, "cover");
        Intrinsics.checkNotNullParameter(plot, "plot");
        Intrinsics.checkNotNullParameter(releaseDate, "releaseDate");
        Intrinsics.checkNotNullParameter(rating, "rating");
        Intrinsics.checkNotNullParameter(director, "director");

        // Reaching here means all seven String arguments were non-null.
        this.name = name;
        this.seriesId = seriesId;
        this.cover = cover;
        this.plot = plot;
        this.releaseDate = releaseDate;
        this.rating = rating;
        this.director = director;
    }
}
