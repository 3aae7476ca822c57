package com.privevia.network.api.smart;

/**
 * Server envelope {code, msg, data}; code 0 means success.
 */
public class ApiResult<T> {
    public int code;
    public String msg;
    public T data;

    public boolean isSuccess() {
        return code == 0;
    }
}
