/*
 * Robolectric test of two Glide model loaders that take a Uri. UriLoader accepts the local content
 * URI and builds a StreamLocalUriFetcher whose source key wraps that Uri, and it refuses the web
 * URI. HttpUriLoader does the opposite: it accepts the https URI, turns it into a GlideUrl and
 * passes it to the loader it wraps. The stub inner loader records the GlideUrl it is given, so the
 * test can compare the forwarded URL text with the original.
 */
package app.loader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ContentResolver;
import android.net.Uri;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.StreamLocalUriFetcher;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.signature.ObjectKey;

import java.io.InputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UriLoaderTest {
    @Test
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void localUrisGoToFetchersAndWebUrisToTheUrlLoader() {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        Uri content = Uri.parse("content://media/1");
        Uri web = Uri.parse("https://example.invalid/a.png?x=1");
        // The factory receives the ContentResolver that the stream fetcher uses to open content
        // URIs.
        UriLoader<InputStream> local = new UriLoader<>(new UriLoader.InputStreamFactory(resolver));
        assertTrue(local.handles(content));
        assertFalse(local.handles(web));
        ModelLoader.LoadData data = local.buildLoadData(content, 1, 1, new Options());
        // The source key is ObjectKey of the same Uri, so equal Uris produce equal keys.
        assertEquals(new ObjectKey(content), data.sourceKey);
        assertTrue(data.fetcher instanceof StreamLocalUriFetcher);

        GlideUrl[] asked = new GlideUrl[1];
        // The stub only records the URL and returns null, because the test checks what is
        // forwarded, not the load itself.
        HttpUriLoader<InputStream> http = new HttpUriLoader<>(new ModelLoader<GlideUrl, InputStream>() {
            public LoadData<InputStream> buildLoadData(GlideUrl url, int w, int h, Options o) {
                asked[0] = url;
                return null;
            }

            public boolean handles(GlideUrl url) {
                return true;
            }
        });
        assertTrue(http.handles(web));
        // The content scheme is refused by the http loader.
        assertFalse(http.handles(content));
        http.buildLoadData(web, 1, 1, new Options());
        // The query string survives the conversion unchanged, e.g. "?x=1" is still present.
        assertEquals(web.toString(), asked[0].toStringUrl());
    }
}
