/*
 * Holds the HTTP header names and values, and the signing key text, that SignatureInterceptor
 * uses, each kept as an array of one-character strings. HeaderNames turns an array into its string
 * by concatenating the elements with nothing between them, building a new String on every call.
 * The getters return the arrays themselves, so any write to an element changes every later header
 * or signature.
 */
package app.network;

import kotlin.collections.ArraysKt;

// Header names and values are stored as single characters and joined at runtime
public final class RequestHeaders {

    public static final String[] contentTypeChars = {"C", "o", "n", "t", "e", "n", "t", "-", "t", "y", "p", "e"};
    public static final String[] tokenChars = {"t", "o", "k", "e", "n"};
    public static final String[] timeChars = {"t", "i", "m", "e"};
    public static final String[] clientTypeChars = {"c", "l", "i", "e", "n", "T", "y", "p", "e"};
    public static final String[] clientVersionChars = {"c", "l", "i", "e", "n", "V", "e", "r", "s", "i", "o", "n"};
    public static final String[] signChars = {"s", "i", "g", "n"};
    public static final String[] platformChars = {"a", "n", "d", "r", "o", "i", "d"};
    /**
     * Joins to the Content-type value, a JSON media type with a UTF-8 charset parameter.
     */
    public static final String[] jsonTypeChars = {"a", "p", "p", "l", "i", "c", "a", "t", "i", "o", "n", "/", "j", "s", "o", "n", ";"
            , " ", "c", "h", "a", "r", "s", "e", "t", "=", "u", "t", "f", "-", "8"
    };
    /**
     * Joined by secretKey and appended after the last key=value& pair in
     * SignatureInterceptor.signParams, so any change here changes every request signature.
     */
    public static final String[] secretChars = {"k", "e", "y", "=", "Y", "O", "U", "R", "_", "S", "E", "C", "R", "E", "T"};

    /**
     * Single shared HeaderNames; SignatureInterceptor reaches every name through it.
     */
    public static final HeaderNames names = new HeaderNames();

    public static final class HeaderNames {
        public HeaderNames() {
        }

        public final String platform() {
            // Separator, prefix and postfix are all empty, limit -1 means no truncation (so the
            // "..." marker is never used), and there is no transform, so the one-character
            // elements are concatenated unchanged.
            return ArraysKt.joinToString(RequestHeaders.getPlatformChars(), "", "", "", -1, "...", null);
        }

        public final String contentType() {
            return ArraysKt.joinToString(RequestHeaders.getContentTypeChars(), "", "", "", -1, "...", null);
        }

        public final String jsonContentType() {
            return ArraysKt.joinToString(RequestHeaders.getJsonTypeChars(), "", "", "", -1, "...", null);
        }

        /**
         * Header name only; SignatureInterceptor pairs it with platform() plus ':' and the package
         * name.
         */
        public final String clientType() {
            return ArraysKt.joinToString(RequestHeaders.getClientTypeChars(), "", "", "", -1, "...", null);
        }

        /**
         * Form field name for the signature, added after the hash is computed.
         */
        public final String signHeader() {
            return ArraysKt.joinToString(RequestHeaders.getSignChars(), "", "", "", -1, "...", null);
        }

        public final String secretKey() {
            return ArraysKt.joinToString(RequestHeaders.getSecretChars(), "", "", "", -1, "...", null);
        }

        public final String tokenHeader() {
            return ArraysKt.joinToString(RequestHeaders.getTokenChars(), "", "", "", -1, "...", null);
        }

        /**
         * Used as a form field name, not a header: signRequest adds it to POST form bodies before
         * signing.
         */
        public final String timeHeader() {
            return ArraysKt.joinToString(RequestHeaders.getTimeChars(), "", "", "", -1, "...", null);
        }

        public final String clientVersionHeader() {
            return ArraysKt.joinToString(RequestHeaders.getClientVersionChars(), "", "", "", -1, "...", null);
        }
    }

    public static final String[] getPlatformChars() {
        return platformChars;
    }

    public static final String[] getContentTypeChars() {
        return contentTypeChars;
    }

    public static final String[] getJsonTypeChars() {
        return jsonTypeChars;
    }

    public static final String[] getClientTypeChars() {
        return clientTypeChars;
    }

    public static final String[] getSignChars() {
        return signChars;
    }

    public static final String[] getSecretChars() {
        return secretChars;
    }

    public static final String[] getTokenChars() {
        return tokenChars;
    }

    public static final String[] getTimeChars() {
        return timeChars;
    }

    public static final String[] getClientVersionChars() {
        return clientVersionChars;
    }
}
