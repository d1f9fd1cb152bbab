/*
 * Retrofit converter factory that asks one shared Gson instance for a TypeAdapter matching each
 * requested type. It wraps that adapter in a response converter or a request converter.
 */
package gson;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

public final class GsonConverterFactory extends Converter.Factory {

    /**
     * Every converter this factory creates uses this instance, so its settings apply to both
     * directions.
     */
    public final Gson gson;

    public GsonConverterFactory( Gson gson) {
        this.gson = gson;
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // The cast to TypeToken<Object> lets one adapter variable hold the adapter for any type.
        TypeAdapter<Object> adapter = gson.getAdapter((TypeToken<Object>) TypeToken.get(type));
        return new GsonResponseBodyConverter<>(gson, adapter);
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations,
                                                            Retrofit retrofit) {
        TypeAdapter<Object> adapter = gson.getAdapter((TypeToken<Object>) TypeToken.get(type));
        return new GsonRequestBodyConverter<>(gson, adapter);
    }
}
