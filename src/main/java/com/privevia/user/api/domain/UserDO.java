/*
 * Holds one user's profile fields plus optional nested gold, invite, token and security-question
 * records. The derived getters read through those nested records and fall back to fixed defaults
 * when a record is null, logging in some cases. So callers get values instead of null checks: an
 * invite award of 90, gold 0, a gold rate of 1000, a question id of 0 and empty strings. toString
 * prints the flat fields and then appends each nested record that is present.
 */
package com.privevia.user.api.domain;

import com.privevia.assemble.utils.LogUtil;

import java.io.Serializable;

public class UserDO implements Serializable {
    /**
     * Compared with login_type by the profile screen to hide the password row and to block phone
     * edits.
     */
    public interface LoginType {
        String PHONE_PASS="PHONE_PASS";
        String WECHAT="WECHAT";
    }
    public Integer id;
    public String nickname;
    public String phone;
    public String password;
    public Integer vip; //0非会员  1会员
    public UserGoldDO userGoldDO;
    public InviteCodeDO userInviteDO;
    public UserTokenDO userTokenDO;
    public UserQaDO userQaDO;

    public InviteCodeDO getInviteCodeModel() {
        return null;
    }
    /**
     * Gives an empty string when there is no invite record; otherwise the invite code is turned
     * into text with String.valueOf.
     */
    public String getInviteCode() {
        return userInviteDO!=null?String.valueOf(userInviteDO.invite_code):"";
    }
    /**
     * Falls back to 90 when there is no invite record; the invite share screen casts this to int,
     * so 90.0 shows as 90.
     */
    public double getInviteAward() {
        return userInviteDO!=null?userInviteDO.award.doubleValue():90;
    }
    /**
     * Converts the record's gold with intValue(), and gives 0 when there is no gold record.
     */
    public int getGold() {
        return userGoldDO!=null?userGoldDO.getGold().intValue():0;
    }
    /**
     * Falls back to a rate of 1000 when there is no gold record.
     */
    public int getGoldRate() {
        return userGoldDO!=null?userGoldDO.getGold_rate():1000;
    }
    /**
     * Starts from an empty string, so a missing token record yields "" plus a debug log rather
     * than null.
     */
    public String getToken() {
        String token="";
        if(userTokenDO!=null){
            token= userTokenDO.getToken();
        }else{
            LogUtil.d("userTokenDO==null");
        }
        return token;
    }
    public String getAnswer() {
        String answer="";
        if(userQaDO!=null){
            answer= userQaDO.getAnswer();
        }else{
            LogUtil.d("userQaDO==null");
        }
        return answer;
    }
    /**
     * The question id is stored as text and parsed here. A missing QA record leaves "", and
     * Integer.parseInt throws on it, so the stack trace is printed and 0 is returned. "12" gives
     * 12, while "" or "abc" give 0.
     */
    public int getQuestion_id() {
        String q_id="";
        if(userQaDO!=null){
            q_id= userQaDO.getQuestion_id();
        }else{
            LogUtil.d("userQaDO==null");
        }
        int id=0;
        try {
            id=Integer.parseInt(q_id);
        }catch (Exception e){
            e.printStackTrace();
        }
        return id;
    }
    public String getQuestion() {
        String question="";
        if(userQaDO!=null){
            question= userQaDO.getQuestion();
        }else{
            LogUtil.d("userQaDO==null");
        }
        return question;
    }
    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getWxunionid() {
        return wxunionid;
    }

    public void setWxunionid(String wxunionid) {
        this.wxunionid = wxunionid;
    }

    public String getWechat() {
        return wechat;
    }

    public void setWechat(String wechat) {
        this.wechat = wechat;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * Reports 0 for an unset sex, but the field itself stays null; callers that read sex directly
     * must handle null themselves.
     */
    public Integer getSex() {
        return sex==null?0:sex;
    }

    public void setSex(Integer sex) {
        this.sex = sex;
    }

    public String getHeadimg() {
        return headimg;
    }

    public void setHeadimg(String headimg) {
        this.headimg = headimg;
    }

    public String getLogin_type() {
        return login_type;
    }

    public void setLogin_type(String login_type) {
        this.login_type = login_type;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    /**
     * These fields are public like the ones above, so other classes read them directly as well as
     * through the accessors.
     */
    public String wxunionid;
    public String wechat;
    public String address;
    public Integer sex;
    public String headimg;
    public String login_type;
    public String create_time;

    /**
     * Only the value 1 counts as a member; null, 0 or any other number is treated as non-member.
     */
    public boolean isVip(){
        return vip!=null&&vip==1;
    }
    @Override
    public String toString() {
        String text = "UserDO{" +
                "id=" + id +
                ", nickname='" + nickname + '\'' +
                ", phone='" + phone + '\'' +
                ", password='" + password + '\'' +
                ", wxunionid='" + wxunionid + '\'' +
                ", wechat='" + wechat + '\'' +
                ", address='" + address + '\'' +
                ", sex=" + sex +
                ", headimg='" + headimg + '\'' +
                ", login_type='" + login_type + '\'' +
                ", create_time='" + create_time + '\'' +
                '}';
        // Each nested record that is present is appended after a "|" separator, in the order QA,
        // invite, token, gold; absent ones add nothing.
        if(userQaDO!=null) {
            text += "|"+userQaDO.toString();
        }
        if(userInviteDO!=null) {
            text += "|"+userInviteDO.toString();
        }
        if(userTokenDO!=null) {
            text += "|"+userTokenDO.toString();
        }
        if(userGoldDO!=null) {
            text += "|"+userGoldDO.toString();
        }
        return text;
    }
}
