/*
 * Wraps one ad event, with its ad type, ad status, an optional AdEventParameter and the creation
 * time, and turns it into the JSON object sent for it.
 */
package com.velsavex.statistics.model;

import com.velsavex.statistics.config.AdStatus;
import com.velsavex.statistics.config.AdType;
import com.velsavex.statistics.utils.YwStatisticsUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class EventAdInfo {

    private AdType adType;
    private AdStatus adStatus;
    private AdEventParameter adEventParameter;
    private Long time = 0L;

    /**
     * Package-private; leaves type and status null, so toJsonData throws on an object built this
     * way.
     */
    EventAdInfo() {
        time = System.currentTimeMillis();
    }

    /**
     * 广告事件
     * @param adType 广告类型
     * @param adStatus 广告事件状态
     */
    public EventAdInfo(AdType adType, AdStatus adStatus) {
        this.adStatus = adStatus;
        this.adType = adType;
        time = System.currentTimeMillis();
    }

    /**
     * 广告事件
     * @param adType 广告类型
     * @param adStatus 广告事件状态
     * @param adEventParameter 广告事件参数信息
     */
    public EventAdInfo(AdType adType, AdStatus adStatus, AdEventParameter adEventParameter) {
        this.adStatus = adStatus;
        this.adType = adType;
        this.adEventParameter = adEventParameter;
        time = System.currentTimeMillis();
    }

    /**
     * adType and adStatus must be set: a null one throws NullPointerException, which the
     * JSONException handler doesn't catch. ad_id is sent only when the parameter has an id, and
     * ad_info holds toMap's result, which may be empty. Example: (type, status, new
     * AdEventParameter("p1", 3)) gives ad_type, ad_status, ad_id "p1", ad_info {"code":3} and
     * time.
     */
    public JSONObject toJsonData() {
        try {

            JSONObject jsonData = new JSONObject();
            //广告类型
            jsonData.put("ad_type", adType.key);
            //广告事件状态
            jsonData.put("ad_status", adStatus.key);
            if (adEventParameter != null) {
                if (!YwStatisticsUtils.isNullOrEmpty(adEventParameter.getAdId())) {
                    //广告id
                    jsonData.put("ad_id", adEventParameter.getAdId());
                }
                //广告参数信息
                jsonData.put("ad_info", adEventParameter.toMap());
            }
            jsonData.put("time", time);
            return jsonData;
        } catch (JSONException e) {
            e.printStackTrace();
            return new JSONObject();
        }
    }
}
