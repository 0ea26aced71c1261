/*
 * Gson model of the server's response envelope: a code, a message and a typed data payload, with
 * rawData holding the payload's JSON text when the converter sets it.
 */
package app.network;

import com.google.gson.annotations.SerializedName;

public final class ApiResponse<T> {
    /**
     * Filled from either a "data" or a "result" key; msg likewise accepts "msg" or "message".
     */
    @SerializedName(value = "data", alternate = {"result"})
    public T data;

    public String rawData;

    @SerializedName("code")
    public final String code;
    @SerializedName(value = "msg", alternate = {"message"})
    public final String msg;

    /**
     * code starts as "". equals and hashCode call code.equals and code.hashCode without a null
     * check, so a null code passed to the four-argument constructor makes both throw
     * NullPointerException.
     */
    public ApiResponse() {
        this(null, null, "", null);
    }

    public ApiResponse(T data, String rawData, String code, String msg) {
        this.data = data;
        this.rawData = rawData;
        this.code = code;
        this.msg = msg;
    }

    public final String getCode() {
        return code;
    }

    public final T getData() {
        return data;
    }

    public final String getMsg() {
        return msg;
    }

    public final String getRawData() {
        return rawData;
    }

    public final void setRawData(String rawData) {
        this.rawData = rawData;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ApiResponse)) return false;

        ApiResponse<?> that = (ApiResponse<?>) o;

        if (data != null ? !data.equals(that.data) : that.data != null) return false;
        if (rawData != null ? !rawData.equals(that.rawData) : that.rawData != null) return false;
        if (!code.equals(that.code)) return false;
        return msg != null ? msg.equals(that.msg) : that.msg == null;
    }

    @Override
    public int hashCode() {
        // Standard 31-multiplier fold; with only code set to "" every term is 0, so the result is
        // 0.
        int result = data != null ? data.hashCode() : 0;
        result = 31 * result + (rawData != null ? rawData.hashCode() : 0);
        result = 31 * result + code.hashCode();
        result = 31 * result + (msg != null ? msg.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "ApiResponse(" +
                "data=" + data +
                ", rawData=" + rawData +
                ", code=" + code +
                ", msg=" + msg +
                ")";
    }
}
