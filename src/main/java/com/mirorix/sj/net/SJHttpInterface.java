package com.mirorix.sj.net;

import java.util.Map;

import org.json.JSONObject;

/**
 * Both overloads return an ID. In SJHttpImpl it is the request's hashCode, which response messages
 * carry back to find the listener.
 */
public interface SJHttpInterface {

    /**
     * @param url
     * @param requestType
     * @param data
     * @param callback
     * @return 请求ID
     */
    int sendRequest(String url, int requestType, Map<String, String> data,
    		SJCallBackNet callback);
    
    /**
     * @param url
     * @param requestType
     * @param data
     * @param listener
     * @param callback
     * @return 请求ID
     */
    int sendRequest(String url, int requestType, JSONObject data,
                              SJNetListener listener, SJCallBackNet callback);
}
