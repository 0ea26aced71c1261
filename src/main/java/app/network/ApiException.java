/*
 * IOException carrying the server's message, which getMessage returns since super() gets none,
 * plus the response's raw data as detail.
 */
package app.network;

import java.io.IOException;

public final class ApiException extends IOException {
    public final String message;
    public final String detail;

    public ApiException(String str, String detail) {
        super();
        this.message = str;
        this.detail = detail;
    }

    public final String getDetail() {
        return detail;
    }

    @Override
    public String getMessage() {
        return message;
    }
}
