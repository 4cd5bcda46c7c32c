/*
 * Single-method callback that receives a network response body as a string.
 */
package com.mirorix.sj.net;

public interface SJCallBackNet {
	
    public void onNetResponse(String resJsonStr);
}
