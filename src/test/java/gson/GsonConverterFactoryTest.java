/*
 * Checks both directions of GsonConverterFactory with a lenient Gson: a Map becomes a JSON request
 * body with a UTF-8 JSON content type, and a response body becomes an Integer only when it holds
 * exactly one JSON value.
 */
package gson;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonIOException;

import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okio.Buffer;
import retrofit2.Converter;

import org.junit.Test;

public class GsonConverterFactoryTest {
    @Test
    @SuppressWarnings("unchecked")
    public void writesAndReadsJsonBodies() throws Exception {
        GsonConverterFactory factory = new GsonConverterFactory(new GsonBuilder().setLenient().create());
        Annotation[] none = new Annotation[0];
        Converter<Object, RequestBody> toBody =
                (Converter<Object, RequestBody>) factory.requestBodyConverter(Map.class, none, none, null);
        RequestBody body = toBody.convert(Collections.singletonMap("a", 1));
        Buffer sink = new Buffer();
        body.writeTo(sink);
        assertEquals("{\"a\":1}", sink.readUtf8());
        assertEquals("application/json; charset=UTF-8", body.contentType().toString());

        Converter<ResponseBody, ?> fromBody = factory.responseBodyConverter(Integer.class, none, null);
        MediaType json = MediaType.get("application/json");
        assertEquals(7, fromBody.convert(ResponseBody.create(json, "7")));
        // "7 8" must fail with JsonIOException even though the Gson is lenient, so the converter
        // has to reject anything left after the first value instead of stopping once it has read
        // 7.
        assertThrows(JsonIOException.class, () -> fromBody.convert(ResponseBody.create(json, "7 8")));
    }
}
