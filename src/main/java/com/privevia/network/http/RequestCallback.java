/*
 * Receives an Http request's start, its parsed result with headers, or its failure.
 */
package com.privevia.network.http;

import java.util.Map;

public interface RequestCallback<T> {
    void onStart(Http http);

    void onSuccess(T result, Map<String, String> headers);

    void onFailure(HttpException e);
}
