/*
 * Application subclass whose onCreate, run once when the process starts, points the network layer
 * at the server base URL, starts the LitePal database, turns debug off, stores the app context
 * globally and sets up HTTP.
 */
package com.privevia.lovesleep.app;

import static com.privevia.lovesleep.config.Config.BASE_URL;

import com.privevia.assemble.global.ApplicationGlobal;
import com.privevia.base.app.Application;
import com.privevia.base.net.Network;
import com.privevia.network.api.base.BaseApi;

import org.litepal.LitePal;

public class MyApp extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        Network.setBaseUrl(BASE_URL);
        LitePal.initialize(this);
        ApplicationGlobal.setDebug(false);
        ApplicationGlobal.setAppContext(this);
        BaseApi.initHttp(this, false);
    }

}
