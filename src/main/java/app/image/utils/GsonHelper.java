package app.image.utils;

import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import e.n.d.f_2;
import e.n.d.g_2;
import e.n.d.j_2;
import e.n.d.k_2;
import e.n.d.l_2;
import e.n.d.m_2;
import e.n.d.p_2;
import e.n.d.r;
import e.n.d.s;
import e.n.d.t;
import e.n.d.u;

import java.lang.reflect.Type;

public class GsonHelper {

    @NonNull
    public static f_2 getGson() {
        return GsonHolder.getInstance();
    }

    public static <T> T fromJson(@NonNull String json, @NonNull Class<T> classOfT) throws m_2, u {
        return getGson().i(json, classOfT);
    }

    /**
     * Takes a Type rather than a Class, so generic targets such as lists can be named.
     */
    public static <T> T fromJsonType(@NonNull String json, @NonNull Type typeOfT) {
        return getGson().j(json, typeOfT);
    }


    @NonNull
    public static String toJson(@Nullable Object json) {

        return getGson().r(json);
    }

    public static class GsonHolder {

        /**
         * One instance with both Uri adapters registered, built once. getGson always returns this
         * same object.
         */
        public static final f_2 GSON = new g_2()

                .c(Uri.class, new UriSerializer())
                .c(Uri.class, new UriDeserializer())
                .b();

        public static f_2 getInstance() {
            return GSON;
        }
    }

    public static class UriDeserializer implements k_2<Uri> {
        @Override
        public Uri a(l_2 json, Type typeOfT, j_2 context) throws p_2 {
            // Inverse of UriSerializer: a Uri written as its toString() text is parsed back here.
            return Uri.parse(json.k());
        }
    }


    public static class UriSerializer implements t<Uri> {
        @Override
        public l_2 a(Uri src, Type typeOfSrc, s context) {
            return new r(src.toString());
        }
    }
}
