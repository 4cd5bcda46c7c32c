/*
 * Carries one response to SJHttpImpl's handler. The message type selects the success or failure
 * path, and the request ID picks the queued request and callback. The code, message and result
 * bean are then passed on.
 */
package com.mirorix.sj.net;

public class SJNetMessage {

    public enum CLNetMessageType {
        /**
         * 请求成功
         */
        NetSuccess,

        /**
         * 请求失败
         */
        NetFailure
    }

    private String mResultcode;
    private String mResultmsg;
    private SJBaseBean mResult;
    /**
     * Must equal the hashCode of the SJASIHttpRequest it answers, or SJHttpImpl drops the message.
     */
    private int mRequestId;
    private CLNetMessageType mMessageType;

    public CLNetMessageType getmMessageType() {
		return mMessageType;
	}

	public int getmRequestId() {
		return mRequestId;
	}

	public SJBaseBean getmResult() {
		return mResult;
	}

	public String getmResultcode() {
		return mResultcode;
	}

	public String getmResultmsg() {
		return mResultmsg;
	}

	public void setmMessageType(CLNetMessageType mMessageType) {
		this.mMessageType = mMessageType;
	}

	public void setmRequestId(int mRequestId) {
		this.mRequestId = mRequestId;
	}

	public void setmResult(SJBaseBean mResult) {
		this.mResult = mResult;
	}

	public void setmResultcode(String mResultcode) {
		this.mResultcode = mResultcode;
	}

	public void setmResultmsg(String mResultmsg) {
		this.mResultmsg = mResultmsg;
	}

}
