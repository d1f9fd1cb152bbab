package app.loader;

import android.content.ContentResolver;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import app.fetcher.UriFetcher;
import app.load.Options;

import java.io.InputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Loads local Uris whose scheme is in SUPPORTED_SCHEMES. The data type produced depends only on
 * the factory passed in.
 */
public class UriLoader<Data> implements ModelLoader {
    /**
     * Scheme matching is exact and case-sensitive. A Uri with no scheme yields null, which this
     * set never contains.
     */
    public static final Set<String> SUPPORTED_SCHEMES = Collections.unmodifiableSet(new HashSet<>(Arrays.asList(new String[]{"file", "android.resource", "content"})));
    public final UriDataFactory<Data> factory;

    @Override
    public boolean handles(Object obj) {
        // Any model that is not a Uri throws ClassCastException here instead of returning false.
        return SUPPORTED_SCHEMES.contains(((Uri) obj).getScheme());
    }

    @Override
    public ModelLoader.LoadData buildLoadData(Object obj, int width, int height, Options options) {
        Uri uri = (Uri) obj;
        // Width, height and options are ignored, so the result depends only on the Uri.
        return new ModelLoader.LoadData<>(new UriFetcher(uri), this.factory.buildFetcher(uri));
    }

    public UriLoader(UriDataFactory<Data> dataFactory) {
        this.factory = dataFactory;
    }

    /**
     * Each factory passes itself to the UriLoader, so the loader's data type always matches the
     * fetcher built below.
     */
    public static final class AssetFileDescriptorFactory implements ModelLoaderFactory<Uri, AssetFileDescriptor>, UriDataFactory<AssetFileDescriptor> {
        public final ContentResolver contentResolver;

        public AssetFileDescriptorFactory(ContentResolver contentResolver) {
            this.contentResolver = contentResolver;
        }

        @Override
        public ModelLoader<Uri, AssetFileDescriptor> build(ModelLoaderRegistry modelLoaderRegistry) {
            return new UriLoader<>(this);
        }

        @Override
        public com.bumptech.glide.load.data.d_2<AssetFileDescriptor> buildFetcher(Uri uri) {
            return new com.bumptech.glide.load.data.a_2(this.contentResolver, uri, 0);
        }
    }

    public static class ParcelFileDescriptorFactory implements ModelLoaderFactory<Uri, ParcelFileDescriptor>, UriDataFactory<ParcelFileDescriptor> {
        public final ContentResolver contentResolver;

        public ParcelFileDescriptorFactory(ContentResolver contentResolver) {
            this.contentResolver = contentResolver;
        }

        @Override
        public ModelLoader<Uri, ParcelFileDescriptor> build(ModelLoaderRegistry modelLoaderRegistry) {
            return new UriLoader<>(this);
        }

        @Override
        public com.bumptech.glide.load.data.d_2<ParcelFileDescriptor> buildFetcher(Uri uri) {
            // The same fetcher class is used for both descriptor kinds, chosen by the last argument
            return (com.bumptech.glide.load.data.d_2<ParcelFileDescriptor>) (com.bumptech.glide.load.data.d_2) new com.bumptech.glide.load.data.a_2(this.contentResolver, uri, 1);
        }
    }

    public static class InputStreamFactory implements ModelLoaderFactory<Uri, InputStream>, UriDataFactory<InputStream> {
        public final ContentResolver contentResolver;

        public InputStreamFactory(ContentResolver contentResolver) {
            this.contentResolver = contentResolver;
        }

        @Override
        public ModelLoader<Uri, InputStream> build(ModelLoaderRegistry modelLoaderRegistry) {
            return new UriLoader<>(this);
        }

        @Override
        public com.bumptech.glide.load.data.d_2<InputStream> buildFetcher(Uri uri) {
            return new com.bumptech.glide.load.data.l_2(this.contentResolver, uri);
        }
    }

    /**
     * Supplies the fetcher for one data type. The three nested factories are the implementations,
     * one per type.
     */
    public interface UriDataFactory<Data> {
        com.bumptech.glide.load.data.d_2<Data> buildFetcher(Uri uri);
    }
}
