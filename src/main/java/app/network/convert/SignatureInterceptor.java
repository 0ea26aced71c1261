/*
 * OkHttp interceptor that acts on requests whose URL starts with the API host. It adds
 * content-type, token, client type and client version headers, and for POST form bodies it adds a
 * timestamp field and an MD5 signature field. signRequest builds the changed request, signParams
 * hashes the sorted form fields, and intercept sends the result, rewrapping failures with the URL.
 */
package app.network.convert;

import android.text.TextUtils;

import app.network.RequestHeaders;
import app.session.UserManager;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.EncryptUtils;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import java.io.File;
import java.io.IOException;
import java.util.Map;
import java.util.TreeMap;

public final class SignatureInterceptor implements Interceptor {

    public final Request signRequest(Chain chain) {
        Request originalRequest = chain.request();

        String url = originalRequest.url().toString();

        // Only requests to the API host get the extra headers and the signature
        if (!StringsKt.startsWith(url, "https://api.sample-app.example", false)) {
            return originalRequest;
        }

        String token = UserManager.INSTANCE.getToken();
        // addHeader appends, so a request that already has one of these headers ends up with two
        // values; a missing token is sent as an empty header.
        Request.Builder requestBuilder = originalRequest.newBuilder()
                .addHeader(RequestHeaders.names.contentType(), RequestHeaders.names.jsonContentType())
                .addHeader(RequestHeaders.names.tokenHeader(), token == null ? "" : token)
                .addHeader(RequestHeaders.names.clientType(), RequestHeaders.names.platform() + ':' + AppUtils.getAppPackageName())
                .addHeader(RequestHeaders.names.clientVersionHeader(), AppUtils.getAppVersionName());

        // Only FormBody is signed; JSON bodies from GsonRequestBodyConverter and other bodies keep
        // their content and get just the headers.
        RequestBody requestBody = originalRequest.body();
        if (requestBody instanceof FormBody) {
            FormBody.Builder formBuilder = new FormBody.Builder();

            int size = ((FormBody) requestBody).size();
            // TreeMap sorts fields by name, which fixes the order that signParams hashes and that
            // the rebuilt body sends; a repeated field name keeps only its last value.
            TreeMap<String, Object> map = new TreeMap<>();
            for (int i = 0; i < size; i++) {
                map.put(((FormBody) requestBody).name(i), ((FormBody) requestBody).value(i));
            }
            String method = originalRequest.method();
            if (Intrinsics.areEqual(method, "POST")) {
                String timestamp = String.valueOf(System.currentTimeMillis());
                // The time field is added before signing, so it is part of the hash; the sign
                // field, added after, is not.
                map.put(RequestHeaders.names.timeHeader(), timestamp);
                map.put(RequestHeaders.names.signHeader(), signParams(map, timestamp));

                addFormFields(map, formBuilder);
                // Only POST bodies are replaced; other methods keep their original form body,
                // unsigned.
                requestBuilder.post(formBuilder.build());
            }
        }

        return requestBuilder.build();
    }

    public final void addFormFields(TreeMap<String, Object> treeMap, FormBody.Builder builder) {
        for (Map.Entry<String, Object> entry : treeMap.entrySet()) {
            builder.add(entry.getKey(), String.valueOf(entry.getValue()));
        }
    }

    // MD5 of "key=value&" pairs (sorted map, empty values skipped) followed by the secret key
    public final String signParams(Map<String, ? extends Object> map, String timestamp) {
        // Example: fields name=x, page=2, empty= and time T give name=x&page=2&time=T& followed by
        // the secret key text, since empty values are skipped.
        StringBuilder query = new StringBuilder();
        String sign = "";
        String raw;
        try {
            for (Map.Entry<String, ? extends Object> entry : map.entrySet()) {
                String key = entry.getKey();
                Object value = entry.getValue();
                if (!TextUtils.isEmpty(key) && value != null && !(value instanceof File)) {
                    String strV = value.toString();
                    if (!TextUtils.isEmpty(strV)) {
                        query.append(key).append("=").append(strV).append("&");
                    }
                }
            }

            raw = query.append(RequestHeaders.names.secretKey()).toString();
        } catch (Exception e) {
            // A failure while building the text yields an empty signature rather than an
            // exception; a failed hash does the same.
            return sign;
        }

        try {
            sign = EncryptUtils.encryptMD5ToString(raw);
        } catch (Exception e) {
            return "";
        }

        return sign;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        // signRequest runs outside the try, so its own exceptions propagate unchanged.
        Request request = signRequest(chain);
        try {
            Response response = chain.proceed(request);
            return response;
        } catch (Exception e2) {
            // Any failure, including timeouts, reaches the caller as a plain IOException whose
            // message ends with the request URL.
            throw new IOException(e2.getMessage() + "\n    at request url: " + request.url(), e2.getCause());
        }
    }
}
