/*
 * Receives payment outcomes: completion, failure, and product data as JSON.
 */
package com.velsavex.sdk;

import org.json.JSONObject;

public interface IPayListeners {
    void doComplete(String message);

    void doFail(String info);

    void doQueryProduct(JSONObject productall);
}
