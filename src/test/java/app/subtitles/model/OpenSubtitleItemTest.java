/*
 * Feeds JSON text through OpenSubtitleItem's Fuel response converter and checks the items it
 * builds, that the body stream is closed on success and on failure, and that equality and hashing
 * follow the fields.
 */
package app.subtitles.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.github.kittinunf.fuel.core.Headers;
import com.github.kittinunf.fuel.core.Response;
import com.github.kittinunf.fuel.core.requests.DefaultBody;
import com.google.gson.JsonSyntaxException;
import java.io.ByteArrayInputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import org.junit.Test;

public class OpenSubtitleItemTest {
    /**
     * The first hit has ISO639 and no QueryNumber; the second has a QueryNumber but no language,
     * so each missing key is covered.
     */
    private static final String HITS = "[{\"SubFileName\":\"a.srt\",\"ISO639\":\"en\",\"Score\":2.5},"
            + "{\"SubFileName\":\"b.srt\",\"QueryNumber\":\"1\",\"Score\":1.0}]";
    /**
     * JUnit makes a fresh instance per test, so this starts false in each test.
     */
    private boolean closed;

    /**
     * Wraps the text in a DefaultBody whose stream records its close(), builds a 200 Response
     * around it and runs the converter, so tests can see both the result and whether the stream
     * was closed.
     */
    private OpenSubtitleItem[] convert(String body) throws Exception {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        DefaultBody stream = new DefaultBody(() -> new ByteArrayInputStream(bytes) {
            @Override
            public void close() {
                closed = true;
            }
        }, () -> (long) bytes.length, StandardCharsets.UTF_8);
        Response response = new Response(new URL("http://127.0.0.1/search"), 200, "OK", new Headers(),
                bytes.length, stream);
        return (OpenSubtitleItem[]) OpenSubtitleItem.converter.deserialize(response);
    }

    @Test
    public void convertsHitsAndClosesTheBody() throws Exception {
        OpenSubtitleItem[] items = convert(HITS);
        assertTrue(closed);
        assertEquals(2, items.length);
        String first = items[0].toString();
        // Keys absent from the JSON show as null in toString, in field order, from MatchedBy
        // through Score.
        assertTrue(first, first.startsWith("OpenSubtitleItem(MatchedBy=null, IDSubMovieFile=null,"));
        assertTrue(first, first.contains("SubFileName=a.srt,") && first.contains("ISO639=en,"));
        assertTrue(first, first.endsWith("QueryNumber=null, Score=2.5)"));
        assertTrue(items[1].toString().endsWith("QueryNumber=1, Score=1.0)"));
        // An empty JSON array yields an empty array, not null.
        assertEquals(0, convert("[]").length);
    }

    @Test
    public void bodyThatIsNotJsonFails() throws Exception {
        try {
            convert("<html>not found</html>");
            fail();
        } catch (JsonSyntaxException expected) {
            // The stream is closed even when parsing throws.
            assertTrue(closed);
        }
    }

    @Test
    public void equalsAndHashCodeWalkTheFields() throws Exception {
        OpenSubtitleItem a = convert(HITS)[0];
        OpenSubtitleItem same = convert(HITS)[0];
        assertEquals(a, same);
        assertEquals(a.hashCode(), same.hashCode());
        // Changing one field, the language or the score, breaks equality. The score change is also
        // checked to alter hashCode here.
        assertNotEquals(a, convert(HITS.replace("\"en\"", "\"de\""))[0]);
        assertNotEquals(a, convert(HITS.replace("2.5", "2.0"))[0]);
        assertNotEquals(a.hashCode(), convert(HITS.replace("2.5", "2.0"))[0].hashCode());
    }
}
