/*
 * Retrofit service interface with no methods, created lazily by ApiClient on an unsigned client.
 */
package app.network;

public interface RawApiService {
}
