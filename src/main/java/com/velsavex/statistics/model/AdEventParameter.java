/*
 * Carries the optional details of one ad event: a slot id, an error code, a message and a free
 * tag. Each constructor fills a subset, and fields not given stay 0 or null. toMap turns code, msg
 * and tag into the ad_info object that EventAdInfo sends, and EventAdInfo sends the id on its own.
 */
package com.velsavex.statistics.model;

import android.text.TextUtils;

import org.json.JSONObject;

public class AdEventParameter {
    private int code;
    private String msg;
    private String tag;
    private String adId;

    /**
     * 构造广告实体类
     * @param adId 广告ID（点位ID）
     */
    public AdEventParameter(String adId){
        this.adId=adId;
    }

    /**
     * 构造广告实体类
     * @param adId
     * @param code 错误码
     */
    public AdEventParameter(String adId,int code){
        this.adId=adId;
        this.code=code;
    }

    /**
     * 构造广告实体类
     * @param adId
     * @param msg 错误信息
     */
    public AdEventParameter(String adId,String msg){
        this.adId=adId;
        this.msg=msg;
    }

    /**
     * 构造广告实体类
     * @param code
     * @param msg
     */
    public AdEventParameter(int code,String msg){
        // Without an id, adId stays null and EventAdInfo leaves ad_id out.
        this.code=code;
        this.msg=msg;
    }

    /**
     * 构造广告实体类
     * @param adId 广告ID（点位ID）
     * @param code 错误码
     * @param msg  错误信息
     */
    public AdEventParameter(String adId,int code,String msg){
        this.adId=adId;
        this.code=code;
        this.msg=msg;
    }

    /**
     * 构造广告实体类
     * @param adId 广告ID（点位ID）
     * @param code 错误码
     * @param msg  错误信息
     * @param tag  备注 ---> 这里可以填页面名 和 或者view的内容 等
     */
    public AdEventParameter(String adId,int code,String msg,String tag){
        this.adId=adId;
        this.code=code;
        this.msg=msg;
        this.tag=tag;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getAdId() {
        return adId;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    /**
     * Adds only the fields that carry a value: code is left out when 0, and msg or tag when null
     * or empty, so a code of 0 is never sent. Example: ("p1", 0, "", "home") gives {"tag":"home"}.
     * adId is never included here.
     */
    public JSONObject toMap() {
        JSONObject jsonObject = new JSONObject();
        try {
            if (code != 0)
                jsonObject.put("code", this.code);
            if (!TextUtils.isEmpty(msg))
                jsonObject.put("msg", this.msg);
            if (!TextUtils.isEmpty(tag))
                jsonObject.put("tag", this.tag);
        }catch (Exception e){
            e.printStackTrace();
        }
        return jsonObject;
    }

    @Override
    public String toString() {
        return "AdEventParameter{" +
                "code=" + code +
                ", msg='" + msg + '\'' +
                ", tag='" + tag + '\'' +
                ", adId='" + adId + '\'' +
                '}';
    }
}
