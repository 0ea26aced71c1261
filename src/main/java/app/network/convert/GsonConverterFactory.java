/*
 * Retrofit converter factory that turns request bodies into JSON with Gson and hands response
 * bodies to GsonResponseBodyConverter. Each response converter also receives a URL string: the
 * base URL followed by the path from the method's HTTP annotation. That converter appends this
 * string to its error messages.
 */
package app.network.convert;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.Objects;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.HEAD;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.PUT;

public final class GsonConverterFactory extends Converter.Factory {

    public static GsonConverterFactory createDefault() {
        return create(new Gson());
    }

    public static GsonConverterFactory create(Gson gson) {
        // A null Gson fails here with NullPointerException rather than at the first conversion.
        Objects.requireNonNull(gson, "gson == null");
        return new GsonConverterFactory(gson);
    }

    public final Gson gson;

    public GsonConverterFactory(Gson gson) {
        this.gson = gson;
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type,
                                                          Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        // The adapter is looked up when Retrofit builds the converter for a method, not on each
        // request.
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new GsonRequestBodyConverter<>(gson, adapter);
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type,
                                                            Annotation[] annotations, Retrofit retrofit) {
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        // Example: a base URL ending .../app/1.0/ with @GET("user/info") gives
        // .../app/1.0/user/info. Path placeholders such as {id} stay unreplaced, and a method
        // without one of these annotations gets just the base URL.
        StringBuilder builder = new StringBuilder();
        // The string is only text for messages; Retrofit still resolves the real request URL
        // itself.
        builder.append(retrofit.baseUrl());
        for (Annotation annotation : annotations) {
            if (annotation instanceof GET) {
                builder.append(((GET) annotation).value());
            } else if (annotation instanceof POST) {
                builder.append(((POST) annotation).value());
            } else if (annotation instanceof PUT) {
                builder.append(((PUT) annotation).value());
            } else if (annotation instanceof DELETE) {
                builder.append(((DELETE) annotation).value());
            } else if (annotation instanceof PATCH) {
                builder.append(((PATCH) annotation).value());
            } else if (annotation instanceof HEAD) {
                builder.append(((HEAD) annotation).value());
            }
        }
        return new GsonResponseBodyConverter<>(gson,
                type,
                adapter,
                builder.toString());
    }
}
