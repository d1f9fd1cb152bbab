/*
 * Glide model loader for local Uris with the file, android.resource or content schemes, opened
 * through a ContentResolver. Each of the three nested factories serves one data type. Each builds
 * a UriLoader that uses the factory itself as its fetcher source, so buildLoadData pairs the Uri
 * with the matching fetcher for an asset file descriptor, a parcel file descriptor or an input
 * stream.
 */
package app.loader;

import android.content.ContentResolver;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.AssetFileDescriptorLocalUriFetcher;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.data.FileDescriptorLocalUriFetcher;
import com.bumptech.glide.load.data.StreamLocalUriFetcher;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.signature.ObjectKey;

import java.io.InputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class UriLoader<Data> implements ModelLoader {
    /**
     * Schemes accepted by handles; anything else, such as http, is left to other loaders.
     */
    public static final Set<String> SUPPORTED_SCHEMES = Collections.unmodifiableSet(new HashSet<>(Arrays.asList(new String[]{"file", "android.resource", "content"})));
    public final UriDataFactory<Data> factory;

    @Override
    public boolean handles(Object obj) {
        return SUPPORTED_SCHEMES.contains(((Uri) obj).getScheme());
    }

    @Override
    public ModelLoader.LoadData buildLoadData(Object obj, int width, int height, Options options) {
        Uri uri = (Uri) obj;
        // The Uri itself is the cache key, so equal Uris share cached results; the fetcher opens
        // the data only when Glide starts the load.
        return new ModelLoader.LoadData<>(new ObjectKey(uri), this.factory.buildFetcher(uri));
    }

    public UriLoader(UriDataFactory<Data> dataFactory) {
        this.factory = dataFactory;
    }

    public static final class AssetFileDescriptorFactory implements ModelLoaderFactory<Uri, AssetFileDescriptor>, UriDataFactory<AssetFileDescriptor> {
        public final ContentResolver contentResolver;

        public AssetFileDescriptorFactory(ContentResolver contentResolver) {
            this.contentResolver = contentResolver;
        }

        @Override
        public ModelLoader<Uri, AssetFileDescriptor> build(MultiModelLoaderFactory modelLoaderRegistry) {
            // The registry is not used; the loader only needs this factory's ContentResolver to
            // build fetchers.
            return new UriLoader<>(this);
        }

        @Override
        public void teardown() {
        }

        @Override
        public DataFetcher<AssetFileDescriptor> buildFetcher(Uri uri) {
            // Asset file descriptor fetcher reading the Uri through the stored ContentResolver.
            return new AssetFileDescriptorLocalUriFetcher(this.contentResolver, uri);
        }
    }

    public static class ParcelFileDescriptorFactory implements ModelLoaderFactory<Uri, ParcelFileDescriptor>, UriDataFactory<ParcelFileDescriptor> {
        public final ContentResolver contentResolver;

        public ParcelFileDescriptorFactory(ContentResolver contentResolver) {
            this.contentResolver = contentResolver;
        }

        @Override
        public ModelLoader<Uri, ParcelFileDescriptor> build(MultiModelLoaderFactory modelLoaderRegistry) {
            return new UriLoader<>(this);
        }

        @Override
        public void teardown() {
        }

        @Override
        public DataFetcher<ParcelFileDescriptor> buildFetcher(Uri uri) {
            // Parcel file descriptor fetcher over the same ContentResolver.
            return new FileDescriptorLocalUriFetcher(this.contentResolver, uri);
        }
    }

    public static class InputStreamFactory implements ModelLoaderFactory<Uri, InputStream>, UriDataFactory<InputStream> {
        public final ContentResolver contentResolver;

        public InputStreamFactory(ContentResolver contentResolver) {
            this.contentResolver = contentResolver;
        }

        @Override
        public ModelLoader<Uri, InputStream> build(MultiModelLoaderFactory modelLoaderRegistry) {
            return new UriLoader<>(this);
        }

        @Override
        public void teardown() {
        }

        @Override
        public DataFetcher<InputStream> buildFetcher(Uri uri) {
            // Stream fetcher that reads the Uri through the ContentResolver.
            return new StreamLocalUriFetcher(this.contentResolver, uri);
        }
    }

    /**
     * Links UriLoader to its factories: each factory implements this, so the loader can create a
     * fetcher per Uri without knowing the data type.
     */
    public interface UriDataFactory<Data> {
        DataFetcher<Data> buildFetcher(Uri uri);
    }
}
