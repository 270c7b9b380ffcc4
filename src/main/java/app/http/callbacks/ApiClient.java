package app.http.callbacks;

/**
 * Builds the app's backend requests (URLs from ApiUrls) and sends them asynchronously; answers
 * reach the given callback on the main thread.
 */
public final class ApiClient {

    private ApiClient() {
    }
}
