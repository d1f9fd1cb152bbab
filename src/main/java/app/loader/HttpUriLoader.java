/*
 * Glide model loader for http and https Uris that turns each Uri into a GlideUrl and hands the
 * load to the registry's GlideUrl loader. HttpStreamFactory builds it around the
 * GlideUrl-to-InputStream loader, so these Uris load through Glide's usual network path.
 */
package app.loader;

import android.net.Uri;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import java.io.InputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class HttpUriLoader<Data> implements ModelLoader {
    public static final Set<String> SUPPORTED_SCHEMES = Collections.unmodifiableSet(new HashSet<>(Arrays.asList(new String[]{"http", "https"})));
    public final ModelLoader<GlideUrl, Data> urlLoader;

    @Override
    public boolean handles(Object obj) {
        // A Uri with no scheme gives null, which the set does not contain, so relative Uris are
        // declined.
        return SUPPORTED_SCHEMES.contains(((Uri) obj).getScheme());
    }

    @Override
    public ModelLoader.LoadData buildLoadData(Object obj, int width, int height, Options options) {
        // The full Uri string, query included, becomes the GlideUrl, which is passed on with the
        // same size and options.
        return this.urlLoader.buildLoadData(new GlideUrl(((Uri) obj).toString()), width, height, options);
    }

    public HttpUriLoader(ModelLoader<GlideUrl, Data> modelLoader) {
        this.urlLoader = modelLoader;
    }

    public static class HttpStreamFactory implements ModelLoaderFactory<Uri, InputStream> {
        @Override
        public ModelLoader<Uri, InputStream> build(MultiModelLoaderFactory modelLoaderRegistry) {
            return new HttpUriLoader<>(modelLoaderRegistry.build(GlideUrl.class, InputStream.class));
        }

        @Override
        public void teardown() {
        }
    }
}
