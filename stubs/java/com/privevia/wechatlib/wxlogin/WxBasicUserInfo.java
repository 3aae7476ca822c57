// Stand-in for the in-house WeChat login library (com.privevia.wechatlib, not in the tree): the basic WeChat user info
// (the fields of WeChat's userinfo reply).
package com.privevia.wechatlib.wxlogin;

public class WxBasicUserInfo {

    private final String openid;
    private final String unionid;
    private final String nickname;
    private final int sex;
    private final String headimgurl;

    public WxBasicUserInfo(String openid, String unionid, String nickname, int sex, String headimgurl) {
        this.openid = openid;
        this.unionid = unionid;
        this.nickname = nickname;
        this.sex = sex;
        this.headimgurl = headimgurl;
    }

    public String getOpenid() {
        return openid;
    }

    public String getUnionid() {
        return unionid;
    }

    public String getNickname() {
        return nickname;
    }

    public int getSex() {
        return sex;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    @Override
    public String toString() {
        return "WxBasicUserInfo{openid=" + openid + ", unionid=" + unionid + ", nickname=" + nickname + ", sex=" + sex + "}";
    }
}
