package app.model;

import d.u.c.j_2;

public final class MovieInfo {

    public String name;
    public String cover;
    public String plot;
    public String releaseDate;
    public String director;

    public String rating;
    public int num;

    /**
     * The int num is the value stored in field num. The String number is only passed to j_2.e
     * under the label num.
     */
    public MovieInfo(String number, String name, int num,
                     String cover, String plot, String releaseDate, String rating,
                     String director) {
        super();
        j_2.e(number, "num");
        j_2.e(name, "name");
        j_2.e(cover, "cover");
        j_2.e(plot, "plot");
        j_2.e(releaseDate, "releaseDate");
        j_2.e(rating, "rating");
        j_2.e(director, "director");

        this.name = name;
        this.num = num;
        this.cover = cover;
        this.plot = plot;
        this.releaseDate = releaseDate;
        this.rating = rating;
        this.director = director;
    }
}
