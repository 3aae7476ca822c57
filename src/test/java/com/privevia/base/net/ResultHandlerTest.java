/*
 * Checks that each failure overload of ResultHandler ends in onFailure(String). A string resource
 * gives its text, onServerError gives the server-error text, and an IOException gives its
 * toString. An IOException whose message is Canceled produces no callback, so only three messages
 * are recorded.
 */
package com.privevia.base.net;

import static org.junit.Assert.assertEquals;

import com.privevia.base.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ResultHandlerTest {

    @Test
    public void everyFailureEndsInOnFailureString() {
        List<String> msgs = new ArrayList<>();
        ResultHandler<StringResult> handler = new ResultHandler<StringResult>(RuntimeEnvironment.getApplication()) {
            @Override
            public void onResult(StringResult result) {
            }

            @Override
            public void onFailure(String msg) {
                msgs.add(msg);
            }
        };
        handler.onFailure(R.string.tips_network_not_connected);
        handler.onServerError();
        handler.onFailure(new IOException("boom"));
        handler.onFailure(new IOException("Canceled"));
        assertEquals(List.of("网络未连接，请检查网络", "服务器异常，请稍后再试", "java.io.IOException: boom"), msgs);
    }
}
