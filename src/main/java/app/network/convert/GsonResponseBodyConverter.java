/*
 * Turns a response body into the type a Retrofit method declares, checking the server's code field
 * along the way. convert reads the whole body as text. An ApiResponse return type gets the full
 * envelope, while any other type gets the envelope's data when the body is an object with a "code"
 * key. Other bodies fall back to raw String, JSONObject, JSONArray or a generic parse.
 * handleErrorCode maps certain codes to UI actions, logout, or an ApiException that fails the
 * call.
 */
package app.network.convert;

import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.$Gson$Types;
import com.dalvario.vivi.lite.R;

import app.dialog.ConfigurableDialog;
import app.dialog.DialogManager;
import app.image.utils.GsonHelper;
import app.image.utils.Logger;
import app.navigation.Navigator;
import app.network.ApiException;
import app.network.ApiResponse;
import app.picker.util.AppExtensionsKt;
import app.picker.util.CommonUtilsKt;
import app.session.UserManager;
import app.ui.dialog.DialogFactory;
import app.ui.dialog.VipBuyDialog;
import app.ui.lifecycle.ActivityStack;
import app.update.UpdateApp;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ViewUtils;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import retrofit2.Converter;

import java.io.IOException;
import java.lang.reflect.Type;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public final class GsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {

    public final TypeAdapter<T> adapter;
    public final Gson gson;
    public final Type type;
    public final Type rawType;
    /**
     * Base URL plus annotation path from GsonConverterFactory, used only in error messages.
     */
    public final String requestUrl;
    public final String tag = "SampleApp";

    public GsonResponseBodyConverter(Gson gson, Type type, TypeAdapter<T> adapter, String requestUrl) {
        this.gson = gson;
        this.type = type;
        this.requestUrl = requestUrl;
        this.adapter = adapter;
        this.rawType = $Gson$Types.getRawType(type);
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        // The whole body is read into a String, decoded with charsetOf, and closed before any
        // parsing, so the later branches work only on the text.
        String response = value.source().readString(charsetOf(value));
        value.close();
        if (rawType == ApiResponse.class) {
            @SuppressWarnings({"unchecked"})
            ApiResponse<T> apiResponse = GsonHelper.fromJsonType(response, type);
            handleErrorCode(apiResponse);
            return (T) apiResponse;
        }

        // Only a top-level JSON object can carry a code; arrays, plain text and malformed JSON
        // skip to the type checks below.
        if (isJsonObject(response)) {
            try {
                JSONObject jsonObj = new JSONObject(response);
                ApiResponse apiResponse = null;
                if (jsonObj.has("code")) {
                    apiResponse = GsonHelper.fromJsonType(response,
                            $Gson$Types.newParameterizedTypeWithOwner(null, ApiResponse.class, type));
                    // Keeps data as text so an ApiException can report it as detail; a body using
                    // the "result" key instead leaves it as the empty string.
                    String data = jsonObj.optString("data");
                    apiResponse.setRawData(data);
                    handleErrorCode(apiResponse);
                }
                // Example: T is List<Item> and the body is {"code":"0","msg":"ok","data":null}.
                // Code 0 matches no case in handleErrorCode, and this call returns an empty list.
                T t = nullDataFallback(jsonObj);
                if (t != null) {
                    return t;
                }
                // With a code but neither a data nor a result key, this returns null.
                if (apiResponse != null) {
                    return (T) apiResponse.getData();
                }
            } catch (JSONException e) {
                throw new IOException(e.getMessage(), e);
            }
        }

        // Reached by non-object bodies and by objects without a code key whose data is not null;
        // the whole text is returned.
        if (rawType == String.class) {
            return (T) response;
        }

        if (rawType == JSONObject.class) {
            try {
                return (T) new JSONObject(response);
            } catch (JSONException e) {
                // A parse failure is only printed; control falls through and ends in
                // convertDefault.
                e.printStackTrace();
            }
        }

        if (rawType == JSONArray.class) {
            try {
                return (T) new JSONArray(response);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return convertDefault(response);
    }

    public T convertDefault(String responseJson) throws IOException {
        Logger.logDebug("defaultConvert");
        return CommonUtilsKt.fromJsonType(responseJson, type);
    }

    // When "data" is JSON null, returns an empty value of the expected type
    public final T nullDataFallback(JSONObject jsonObject) throws IOException {
        // Returns null when data is missing or holds a value, which tells convert to go on to the
        // envelope's data.
        if (!(jsonObject.has("data") && jsonObject.isNull("data"))) {
            return null;
        }
        if (rawType == Object.class) {
            AppExtensionsKt.logDebug("Object class", "SampleApp");
            return (T) JSONObject.NULL;
        } else if (rawType == String.class) {
            AppExtensionsKt.logDebug("String class", "SampleApp");
            return (T) "";

        } else if (rawType == int.class || type == Integer.class) {
            AppExtensionsKt.logDebug("int class", "SampleApp");
            return adapter.fromJson("0");

        } else if (rawType == boolean.class || type == Boolean.class) {
            AppExtensionsKt.logDebug("boolean class", "SampleApp");
            return adapter.fromJson("false");

        } else if (rawType == long.class || type == Long.class) {
            AppExtensionsKt.logDebug("long class", "SampleApp");
            return adapter.fromJson("0");

        } else if (rawType == List.class || rawType == ArrayList.class) {

            AppExtensionsKt.logDebug("List class", "SampleApp");
            return adapter.fromJson("[]");

        } else if (rawType == LinkedList.class) {
            AppExtensionsKt.logDebug("LinkedList class", "SampleApp");
            return adapter.fromJson("[]");
        } else {
            // For a plain class, the reflective adapter skips the unmatched key and yields an
            // instance with default field values; a Map type would hold that one entry.
            return adapter.fromJson("{\"GsonConvertResponseNullKey9527\":\"GsonConvertResponseNullValue9527\"}");
        }
    }

    /**
     * Uses the charset named in Content-Type, or UTF-8 when the header or its charset parameter is
     * absent.
     */
    public final Charset charsetOf(ResponseBody body) {
        Charset charset = null;
        MediaType mediaType = body.contentType();
        if (mediaType != null) {
            charset = mediaType.charset(StandardCharsets.UTF_8);
        }
        if (charset == null) {
            charset = StandardCharsets.UTF_8;
        }
        return charset;
    }

    /**
     * Throwing here fails the whole Retrofit call with the ApiException, so the caller's error
     * path receives it instead of data. Codes not listed, empty codes and a null envelope return
     * normally.
     */
    public final void handleErrorCode(ApiResponse apiResponse) throws IOException {
        if (apiResponse == null) {
            return;
        }

        if (TextUtils.isEmpty(apiResponse.getCode())) {
            return;
        }

        String msg = "";
        switch (apiResponse.getCode()) {

            case "111101": {
                // The dialog is posted to the main thread because the converter can run on an
                // OkHttp worker thread; the exception is thrown without waiting for it.
                ViewUtils.runOnUiThread(() -> {

                    String title = StringUtils.getString(R.string.insufficient_balance_content);
                    DialogFactory.INSTANCE.showRechargeDialog(
                            title, VipBuyDialog.VipCategory.VIPDailyRewards, null, null);

                });
                msg = apiResponse.getMsg() + "\n    at request url: " + requestUrl;
                throw new ApiException(msg, apiResponse.getRawData());
            }

            case "111011":
                ViewUtils.runOnUiThread(() -> {
                    ConfigurableDialog dialog = DialogManager.showMessage(
                            ActivityUtils.getTopActivity(),
                            StringUtils.getString(R.string.text_word_tip),
                            apiResponse.getMsg());
                    if (dialog != null) {
                        dialog.showNow();
                    }
                });
                msg = apiResponse.getMsg() + "\n    at request url: " + requestUrl;
                throw new ApiException(msg, apiResponse.getRawData());

            case "111002":

                // Runs on the calling thread, navigating before the session is cleared, and still
                // throws afterwards.
                Navigator.openMain();
                UserManager.logout();
                msg = apiResponse.getMsg() + "\n    at request url: " + requestUrl;
                throw new ApiException(msg, apiResponse.getRawData());

            case "111000":
            case "100000":
            case "10021000":
                ToastUtils.showShort(apiResponse.getMsg());
                msg = apiResponse.getMsg() + "\n    at request url: " + requestUrl;
                throw new ApiException(msg, apiResponse.getRawData());

            // Shows the message but lets the call succeed with its data.
            case "111001":
                ToastUtils.showShort(apiResponse.getMsg());
                return;

            // Starts an update check on the top activity only while that activity is alive, then
            // returns normally.
            case "100100": {
                ViewUtils.runOnUiThread(() -> {
                    if (ActivityUtils.isActivityAlive(ActivityStack.topActivity())) {
                        new UpdateApp().checkUpdate((AppCompatActivity) ActivityStack.topActivity());
                    }
                });
                return;
            }

            case "101000": {
                msg = apiResponse.getMsg() + "\n    at request url: " + requestUrl;
                throw new ApiException(msg, apiResponse.getRawData());
            }

            case "001000":
                ViewUtils.runOnUiThread(() -> {
                });
                return;
        }
    }

    /**
     * Looks only at the first JSON value: {...} gives true, while [1,2], a quoted string or
     * malformed text give false, as does null or empty input.
     */
    public final Boolean isJsonObject(final String json) {
        if (TextUtils.isEmpty(json)) {
            return false;
        }
        try {
            Object jsonType = new JSONTokener(json).nextValue();
            return jsonType instanceof JSONObject;
        } catch (JSONException ex) {
            return false;
        }
    }
}
