/*
 * Receives a request's tag and result bean on success or failure.
 */
package com.mirorix.sj.net;

public interface SJNetListener {

    public void onNetResponse(int requestId, SJBaseBean resultData);

    public void onNetResponseErr(int requestId, SJBaseBean resultData);
}
