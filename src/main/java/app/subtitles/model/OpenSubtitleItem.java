/*
 * Holds one subtitle search result parsed from JSON, with value equality, hashing and a readable
 * text dump. ItemConverter, shared through the static converter field, is given a Fuel Response
 * and, through its String form, has Gson build an OpenSubtitleItem[] by matching JSON keys to
 * these field names. hashCode and equals walk the same 58 fields in the same order, so equal items
 * always get equal hashes, and toString prints the fields in that order too.
 */
package app.subtitles.model;

import kotlin.jvm.internal.Intrinsics;

import com.github.kittinunf.fuel.core.ResponseDeserializable;
import com.github.kittinunf.fuel.core.Response;
import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.Charset;

public final class OpenSubtitleItem {

    /**
     * Folds the hash of each field into an int, multiplying the running total by 31 before each
     * step and letting it wrap on overflow; a null field adds 0. If only MatchedBy is set, to a
     * String with hash h, and Score is 0.0, the result is h times 31 to the 57th power, wrapped to
     * 32 bits.
     */
    @Override
    public int hashCode() {
        // Starting at 0 means an item whose fields are all null and whose Score is 0.0 hashes to
        // exactly 0.
        int result = 0;
        result = 31 * result + (this.MatchedBy == null ? 0 : this.MatchedBy.hashCode());
        result = 31 * result + (this.IDSubMovieFile == null ? 0 : this.IDSubMovieFile.hashCode());
        result = 31 * result + (this.MovieHash == null ? 0 : this.MovieHash.hashCode());
        result = 31 * result + (this.MovieByteSize == null ? 0 : this.MovieByteSize.hashCode());
        result = 31 * result + (this.MovieTimeMS == null ? 0 : this.MovieTimeMS.hashCode());
        result = 31 * result + (this.IDSubtitleFile == null ? 0 : this.IDSubtitleFile.hashCode());
        result = 31 * result + (this.SubFileName == null ? 0 : this.SubFileName.hashCode());
        result = 31 * result + (this.SubActualCD == null ? 0 : this.SubActualCD.hashCode());
        result = 31 * result + (this.SubSize == null ? 0 : this.SubSize.hashCode());
        result = 31 * result + (this.SubHash == null ? 0 : this.SubHash.hashCode());
        result = 31 * result + (this.SubLastTS == null ? 0 : this.SubLastTS.hashCode());
        result = 31 * result + (this.SubTSGroup == null ? 0 : this.SubTSGroup.hashCode());
        result = 31 * result + (this.InfoReleaseGroup == null ? 0 : this.InfoReleaseGroup.hashCode());
        result = 31 * result + (this.InfoFormat == null ? 0 : this.InfoFormat.hashCode());
        result = 31 * result + (this.InfoOther == null ? 0 : this.InfoOther.hashCode());
        result = 31 * result + (this.IDSubtitle == null ? 0 : this.IDSubtitle.hashCode());
        result = 31 * result + (this.UserID == null ? 0 : this.UserID.hashCode());
        result = 31 * result + (this.SubLanguageID == null ? 0 : this.SubLanguageID.hashCode());
        result = 31 * result + (this.SubFormat == null ? 0 : this.SubFormat.hashCode());
        result = 31 * result + (this.SubSumCD == null ? 0 : this.SubSumCD.hashCode());
        result = 31 * result + (this.SubAuthorComment == null ? 0 : this.SubAuthorComment.hashCode());
        result = 31 * result + (this.SubAddDate == null ? 0 : this.SubAddDate.hashCode());
        result = 31 * result + (this.SubBad == null ? 0 : this.SubBad.hashCode());
        result = 31 * result + (this.SubRating == null ? 0 : this.SubRating.hashCode());
        result = 31 * result + (this.SubSumVotes == null ? 0 : this.SubSumVotes.hashCode());
        result = 31 * result + (this.SubDownloadsCnt == null ? 0 : this.SubDownloadsCnt.hashCode());
        result = 31 * result + (this.MovieReleaseName == null ? 0 : this.MovieReleaseName.hashCode());
        result = 31 * result + (this.MovieFPS == null ? 0 : this.MovieFPS.hashCode());
        result = 31 * result + (this.IDMovie == null ? 0 : this.IDMovie.hashCode());
        result = 31 * result + (this.IDMovieImdb == null ? 0 : this.IDMovieImdb.hashCode());
        result = 31 * result + (this.MovieName == null ? 0 : this.MovieName.hashCode());
        result = 31 * result + (this.MovieNameEng == null ? 0 : this.MovieNameEng.hashCode());
        result = 31 * result + (this.MovieYear == null ? 0 : this.MovieYear.hashCode());
        result = 31 * result + (this.MovieImdbRating == null ? 0 : this.MovieImdbRating.hashCode());
        result = 31 * result + (this.SubFeatured == null ? 0 : this.SubFeatured.hashCode());
        result = 31 * result + (this.UserNickName == null ? 0 : this.UserNickName.hashCode());
        result = 31 * result + (this.SubTranslator == null ? 0 : this.SubTranslator.hashCode());
        result = 31 * result + (this.ISO639 == null ? 0 : this.ISO639.hashCode());
        result = 31 * result + (this.LanguageName == null ? 0 : this.LanguageName.hashCode());
        result = 31 * result + (this.SubComments == null ? 0 : this.SubComments.hashCode());
        result = 31 * result + (this.SubHearingImpaired == null ? 0 : this.SubHearingImpaired.hashCode());
        result = 31 * result + (this.UserRank == null ? 0 : this.UserRank.hashCode());
        result = 31 * result + (this.SeriesSeason == null ? 0 : this.SeriesSeason.hashCode());
        result = 31 * result + (this.SeriesEpisode == null ? 0 : this.SeriesEpisode.hashCode());
        result = 31 * result + (this.MovieKind == null ? 0 : this.MovieKind.hashCode());
        result = 31 * result + (this.SubHD == null ? 0 : this.SubHD.hashCode());
        result = 31 * result + (this.SeriesIMDBParent == null ? 0 : this.SeriesIMDBParent.hashCode());
        result = 31 * result + (this.SubEncoding == null ? 0 : this.SubEncoding.hashCode());
        result = 31 * result + (this.SubAutoTranslation == null ? 0 : this.SubAutoTranslation.hashCode());
        result = 31 * result + (this.SubForeignPartsOnly == null ? 0 : this.SubForeignPartsOnly.hashCode());
        result = 31 * result + (this.SubFromTrusted == null ? 0 : this.SubFromTrusted.hashCode());
        result = 31 * result + (this.QueryParameters == null ? 0 : this.QueryParameters.hashCode());
        result = 31 * result + (this.SubTSGroupHash == null ? 0 : this.SubTSGroupHash.hashCode());
        result = 31 * result + (this.SubDownloadLink == null ? 0 : this.SubDownloadLink.hashCode());
        result = 31 * result + (this.ZipDownloadLink == null ? 0 : this.ZipDownloadLink.hashCode());
        result = 31 * result + (this.SubtitlesLink == null ? 0 : this.SubtitlesLink.hashCode());
        result = 31 * result + (this.QueryNumber == null ? 0 : this.QueryNumber.hashCode());
        // A double has no hashCode of its own here, so its 64 bits are folded into 32. For 0.0 the
        // bits are 0 and the result is unchanged. For -0.0 only the top bit is set, which folds to
        // Integer.MIN_VALUE, so the two zeros hash differently. That matches equals, where
        // Double.compare also tells them apart.
        long temp = Double.doubleToLongBits(this.Score);
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        return result;
    }

    @Override
    public boolean equals(final Object obj) {
        // The same reference is equal at once, without comparing the 58 fields.
        if (this == obj) {
            return true;
        }
        // Also returns false for a null obj, because instanceof is false for null.
        if (!(obj instanceof OpenSubtitleItem)) {
            return false;
        }
        final OpenSubtitleItem other = (OpenSubtitleItem) obj;
        // areEqual treats two nulls as equal and a null with a non-null as unequal; otherwise it
        // calls equals. The && chain stops at the first field that differs, so the order changes
        // only the cost, not the result. The String fields are compared as text, so "1" and "1.0"
        // are different. Score uses Double.compare rather than ==, so NaN equals NaN while 0.0 and
        // -0.0 differ, keeping equals consistent with hashCode.
        return Intrinsics.areEqual(this.MatchedBy, other.MatchedBy) && Intrinsics.areEqual(this.IDSubMovieFile, other.IDSubMovieFile) && Intrinsics
                                                                                                                    .areEqual(this.MovieHash,
                                                                                                                            other.MovieHash)
                && Intrinsics.areEqual(this.MovieByteSize, other.MovieByteSize) && Intrinsics.areEqual(this.MovieTimeMS, other.MovieTimeMS)
                && Intrinsics.areEqual(this.IDSubtitleFile,
                        other.IDSubtitleFile) && Intrinsics.areEqual(this.SubFileName, other.SubFileName) && Intrinsics
                                                                                                   .areEqual(this.SubActualCD,
                                                                                                           other.SubActualCD)
                && Intrinsics.areEqual(this.SubSize,
                        other.SubSize) && Intrinsics.areEqual(this.SubHash, other.SubHash) && Intrinsics.areEqual(this.SubLastTS, other.SubLastTS)
                && Intrinsics.areEqual(this.SubTSGroup,
                        other.SubTSGroup) && Intrinsics
                                                     .areEqual(this.InfoReleaseGroup,
                                                             other.InfoReleaseGroup)
                && Intrinsics
                           .areEqual(this.InfoFormat,
                                   other.InfoFormat)
                && Intrinsics
                           .areEqual(this.InfoOther,
                                   other.InfoOther)
                && Intrinsics
                           .areEqual(this.IDSubtitle,
                                   other.IDSubtitle)
                && Intrinsics.areEqual(this.UserID, other.UserID)
                && Intrinsics.areEqual(this.SubLanguageID, other.SubLanguageID)
                && Intrinsics
                           .areEqual(this.SubFormat,
                                   other.SubFormat)
                && Intrinsics
                           .areEqual(this.SubSumCD,
                                   other.SubSumCD)
                && Intrinsics
                           .areEqual(this.SubAuthorComment,
                                   other.SubAuthorComment)
                && Intrinsics
                           .areEqual(this.SubAddDate,
                                   other.SubAddDate)
                && Intrinsics.areEqual(this.SubBad, other.SubBad)
                && Intrinsics.areEqual(this.SubRating, other.SubRating)
                && Intrinsics
                           .areEqual(this.SubSumVotes,
                                   other.SubSumVotes)
                && Intrinsics
                           .areEqual(this.SubDownloadsCnt,
                                   other.SubDownloadsCnt)
                && Intrinsics
                           .areEqual(this.MovieReleaseName,
                                   other.MovieReleaseName)
                && Intrinsics
                           .areEqual(this.MovieFPS,
                                   other.MovieFPS)
                && Intrinsics.areEqual(this.IDMovie, other.IDMovie)
                && Intrinsics.areEqual(this.IDMovieImdb, other.IDMovieImdb)
                && Intrinsics
                           .areEqual(this.MovieName,
                                   other.MovieName)
                && Intrinsics
                           .areEqual(this.MovieNameEng,
                                   other.MovieNameEng)
                && Intrinsics
                           .areEqual(this.MovieYear,
                                   other.MovieYear)
                && Intrinsics
                           .areEqual(this.MovieImdbRating,
                                   other.MovieImdbRating)
                && Intrinsics.areEqual(this.SubFeatured, other.SubFeatured)
                && Intrinsics
                           .areEqual(this.UserNickName,
                                   other.UserNickName)
                && Intrinsics
                           .areEqual(this.SubTranslator,
                                   other.SubTranslator)
                && Intrinsics
                           .areEqual(this.ISO639,
                                   other.ISO639)
                && Intrinsics
                           .areEqual(this.LanguageName,
                                   other.LanguageName)
                && Intrinsics
                           .areEqual(this.SubComments,
                                   other.SubComments) && Intrinsics
                                                                 .areEqual(this.SubHearingImpaired,
                                                                         other.SubHearingImpaired)
                && Intrinsics
                           .areEqual(this.UserRank,
                                   other.UserRank)
                && Intrinsics
                           .areEqual(this.SeriesSeason,
                                   other.SeriesSeason)
                && Intrinsics
                           .areEqual(this.SeriesEpisode,
                                   other.SeriesEpisode)
                && Intrinsics
                           .areEqual(this.MovieKind,
                                   other.MovieKind)
                && Intrinsics.areEqual(this.SubHD, other.SubHD)
                && Intrinsics
                           .areEqual(this.SeriesIMDBParent,
                                   other.SeriesIMDBParent) && Intrinsics
                                                                      .areEqual(this.SubEncoding,
                                                                              other.SubEncoding)
                && Intrinsics
                           .areEqual(this.SubAutoTranslation,
                                   other.SubAutoTranslation)
                && Intrinsics
                           .areEqual(this.SubForeignPartsOnly,
                                   other.SubForeignPartsOnly)
                && Intrinsics
                           .areEqual(this.SubFromTrusted,
                                   other.SubFromTrusted)
                && Intrinsics
                           .areEqual(this.QueryParameters,
                                   other.QueryParameters)
                && Intrinsics
                           .areEqual(this.SubTSGroupHash,
                                   other.SubTSGroupHash)
                && Intrinsics
                           .areEqual(this.SubDownloadLink,
                                   other.SubDownloadLink)
                && Intrinsics
                           .areEqual(this.ZipDownloadLink,
                                   other.ZipDownloadLink)
                && Intrinsics
                           .areEqual(this.SubtitlesLink,
                                   other.SubtitlesLink)
                && Intrinsics
                           .areEqual(this.QueryNumber,
                                   other.QueryNumber)
                && Double.compare(this.Score, other.Score) == 0;
    }

    /**
     * Gson sets these fields by reflection in deserialize(String), matching each JSON key to a
     * field name exactly, capital letters included. A key with no matching field is ignored, and a
     * field with no key stays null.
     */
    private String MatchedBy;

    private String IDSubMovieFile;

    private String MovieHash;

    /**
     * Like the other size, time and count fields, this is a String, so comparing or sorting by it
     * works on text, not on numbers.
     */
    private String MovieByteSize;

    private String MovieTimeMS;

    private String IDSubtitleFile;

    private String SubFileName;

    private String SubActualCD;

    private String SubSize;

    private String SubHash;

    private String SubLastTS;

    private String SubTSGroup;

    private String InfoReleaseGroup;

    private String InfoFormat;

    private String InfoOther;

    private String IDSubtitle;

    private String UserID;

    private String SubLanguageID;

    private String SubFormat;

    private String SubSumCD;

    private String SubAuthorComment;

    private String SubAddDate;

    private String SubBad;

    private String SubRating;

    private String SubSumVotes;

    private String SubDownloadsCnt;

    private String MovieReleaseName;

    private String MovieFPS;

    private String IDMovie;

    private String IDMovieImdb;

    private String MovieName;

    private String MovieNameEng;

    private String MovieYear;

    private String MovieImdbRating;

    private String SubFeatured;

    private String UserNickName;

    private String SubTranslator;

    private String ISO639;

    private String LanguageName;

    private String SubComments;

    private String SubHearingImpaired;

    private String UserRank;

    private String SeriesSeason;

    private String SeriesEpisode;

    private String MovieKind;

    private String SubHD;

    private String SeriesIMDBParent;

    private String SubEncoding;

    private String SubAutoTranslation;

    private String SubForeignPartsOnly;

    private String SubFromTrusted;

    /**
     * The only field typed Object, so any JSON value can land here. Its equals, hashCode and
     * toString come from whatever object Gson built for that value.
     */
    private Object QueryParameters;

    private String SubTSGroupHash;

    private String SubDownloadLink;

    private String ZipDownloadLink;

    private String SubtitlesLink;

    /**
     * This is the last String field; equals, hashCode and toString all handle Score after it.
     */
    private String QueryNumber;

    /**
     * A primitive, so it reads 0.0 when the JSON has no Score key. Two such items are equal on
     * this field, and it adds 0 to the hash.
     */
    private double Score;

    @Override
    public String toString() {
        // Lists every field in the same order as equals and hashCode, in the form
        // Name(field=value, ...). Null fields print as "null" and QueryParameters prints through
        // its own toString, so an empty item prints as OpenSubtitleItem(MatchedBy=null, ...,
        // Score=0.0).
        final StringBuilder sb = new StringBuilder();
        sb.append(("OpenSubtitleItem(MatchedBy=")).append(this.MatchedBy).append(", IDSubMovieFile=")
                .append(this.IDSubMovieFile).append(", MovieHash=").append(this.MovieHash).append(", MovieByteSize=")
                .append(this.MovieByteSize)
                .append(", MovieTimeMS=").append(this.MovieTimeMS).append(", IDSubtitleFile=")
                .append(this.IDSubtitleFile).append(", SubFileName=")
                .append(this.SubFileName).append(", SubActualCD=").append(this.SubActualCD)
                .append(", SubSize=")
                .append(this.SubSize).append(", SubHash=").append(this.SubHash).append(", SubLastTS=")
                .append(this.SubLastTS)
                .append(", SubTSGroup=").append(this.SubTSGroup).append(", InfoReleaseGroup=")
                .append(this.InfoReleaseGroup)
                .append(", InfoFormat=").append(this.InfoFormat).append(", InfoOther=")
                .append(this.InfoOther).append(", IDSubtitle=")
                .append(this.IDSubtitle)
                .append(", UserID=").append(this.UserID).append(", SubLanguageID=")
                .append(this.SubLanguageID)
                .append(", SubFormat=").append(this.SubFormat).append(", SubSumCD=")
                .append(this.SubSumCD)
                .append(", SubAuthorComment=").append(this.SubAuthorComment).append(", SubAddDate=")
                .append(this.SubAddDate)
                .append(", SubBad=").append(this.SubBad).append(", SubRating=")
                .append(this.SubRating)
                .append(", SubSumVotes=").append(this.SubSumVotes).append(", SubDownloadsCnt=")
                .append(this.SubDownloadsCnt)
                .append(", MovieReleaseName=").append(this.MovieReleaseName).append(", MovieFPS=")
                .append(this.MovieFPS)
                .append(", IDMovie=").append(this.IDMovie).append(", IDMovieImdb=")
                .append(this.IDMovieImdb)
                .append(", MovieName=").append(this.MovieName).append(", MovieNameEng=")
                .append(this.MovieNameEng)
                .append(", MovieYear=").append(this.MovieYear).append(", MovieImdbRating=")
                .append(this.MovieImdbRating)
                .append(", SubFeatured=").append(this.SubFeatured).append(", UserNickName=")
                .append(this.UserNickName)
                .append(", SubTranslator=").append(this.SubTranslator).append(", ISO639=")
                .append(this.ISO639)
                .append(", LanguageName=").append(this.LanguageName).append(", SubComments=")
                .append(this.SubComments)
                .append(", SubHearingImpaired=").append(this.SubHearingImpaired).append(", UserRank=")
                .append(this.UserRank)
                .append(", SeriesSeason=").append(this.SeriesSeason).append(", SeriesEpisode=")
                .append(this.SeriesEpisode)
                .append(", MovieKind=").append(this.MovieKind).append(", SubHD=")
                .append(this.SubHD).append(", SeriesIMDBParent=")
                .append(this.SeriesIMDBParent)
                .append(", SubEncoding=").append(this.SubEncoding).append(", SubAutoTranslation=")
                .append(this.SubAutoTranslation)
                .append(", SubForeignPartsOnly=").append(this.SubForeignPartsOnly)
                .append(", SubFromTrusted=")
                .append(this.SubFromTrusted).append(", QueryParameters=").append(this.QueryParameters)
                .append(", SubTSGroupHash=")
                .append(this.SubTSGroupHash).append(", SubDownloadLink=").append(this.SubDownloadLink)
                .append(", ZipDownloadLink=")
                .append(this.ZipDownloadLink).append(", SubtitlesLink=").append(this.SubtitlesLink)
                .append(", QueryNumber=")
                .append(this.QueryNumber).append(", Score=").append(this.Score).append(")");
        return sb.toString();
    }

    /**
     * ItemConverter keeps no fields, so a single static instance can be passed to every request.
     */
    public final static ItemConverter converter = new ItemConverter();

    /**
     * Turns a response body into OpenSubtitleItem[]. Of its InputStream, Reader, String and byte[]
     * forms, only the String form returns a value; the other three always return null.
     */
    public static final class ItemConverter implements ResponseDeserializable {

        /**
         * This Java class cannot inherit the interface's Kotlin default body, so the method calls
         * that body explicitly through DefaultImpls, which tries the other deserialize forms for
         * it.
         */
        @Override
        public Object deserialize(final Response response) {
            // A null response fails here, before any body is read.
            Intrinsics.checkNotNullParameter(response, "response");
            return ResponseDeserializable.DefaultImpls.deserialize(this, response);
        }

        /**
         * Always null; deserialize(Response) ignores this result and goes on to the next form.
         */
        public Object deserialize(final InputStream inputStream) {
            return null;
        }

        public Object deserialize(final Reader reader) {
            return null;
        }

        /**
         * Builds the array from the whole body text, with OpenSubtitleItem[].class as the target
         * type. deserialize(Response) depends on this being the one form that returns non-null.
         */
        public Object deserialize(final String content) {
            // A new Gson is built on each call. JSON that does not parse as an array of objects
            // throws instead of returning null, and each array element becomes one item with its
            // fields filled by name.
            return new Gson().fromJson(content, OpenSubtitleItem[].class);
        }

        public Object deserialize(final byte[] bytes) {
            return null;
        }
    }
}
