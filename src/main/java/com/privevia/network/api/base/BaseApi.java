package com.privevia.network.api.base;

import android.content.Context;

import com.privevia.network.http.Http;

public class BaseApi {

    /**
     * One-time setup of Http and its response cache; call from Application.onCreate.
     */
    public static void initHttp(Context context, boolean debug) {
        Http.init(context, debug);
    }
}
