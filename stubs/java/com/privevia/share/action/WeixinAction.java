// Stand-in for the in-house share library (com.privevia.share, not in the tree): WeChat isn't here, so a share is
// kept (WeixinAction.lastShared / lastChannel) and said with a toast and a log line.
package com.privevia.share.action;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import com.privevia.share.ShareChannel;
import com.privevia.share.ShareEntity;

public class WeixinAction {

    public static ShareEntity lastShared;
    public static ShareChannel lastChannel;
    private final Activity activity;

    public WeixinAction(Activity activity) {
        this.activity = activity;
    }

    public boolean share(ShareEntity entity, ShareChannel channel) {
        lastShared = entity;
        lastChannel = channel;
        String text = "已分享到微信" + (channel == ShareChannel.TIMELINE ? "朋友圈" : "好友") + "：" + entity.title;
        Log.i("WeixinAction", text + " " + entity.imagePath);
        Toast.makeText(activity, text, Toast.LENGTH_SHORT).show();
        return true;
    }
}
