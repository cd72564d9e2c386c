/*
 * Contract for a subtitle source: search yields OpenSubtitleItem results for a hash and a
 * languages string, and download stores one item under a directory Uri.
 */
package app.subtitles.service;

import android.content.Context;
import android.net.Uri;

import app.subtitles.model.OpenSubtitleItem;

import java.io.IOException;

public interface SubtitleApi {

    OpenSubtitleItem[] search(String hash, String languages) throws Exception;

    void download(Context context, OpenSubtitleItem subItem, Uri subtitleDirUri)
            throws IOException;
}
