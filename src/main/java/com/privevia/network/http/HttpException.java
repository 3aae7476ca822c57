/*
 * Checked error handed to RequestCallback.onFailure, carrying only a message.
 */
package com.privevia.network.http;

public class HttpException extends Exception {

    public HttpException(String message) {
        super(message);
    }
}
