/*
 * Builds request bodies from a JSON object or from URL-encoded form pairs, hands each request to
 * SJHttpClientHelper and returns the request's hashCode as its ID. That ID links the two maps:
 * mCallbacks is keyed on it directly, and response handling finds the mRequestQueue entry by
 * comparing it with each key's hashCode. HttpMsgHandler receives SJNetMessage responses, calls the
 * listener with the request tag, then passes a JSON summary to the callback and drops both
 * entries.
 */
package com.mirorix.sj.net;

import android.os.Handler;
import android.os.Message;

import com.mirorix.sj.log.Log;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends requests through SJHttpClientHelper and routes response messages back to the listener and
 * the callback of their request. A request stays in mRequestQueue from sending until its response
 * has been handled.
 */
public class SJHttpImpl implements SJHttpInterface {

	// Each request's callback, by request ID, until its response has been handled.
	private HashMap<Integer, SJCallBackNet> mCallbacks = new HashMap<Integer, SJCallBackNet>(10);
	/**
	 * getLogger returns one shared SJLogUtil per class name, so every SJHttpImpl logs through the
	 * same instance.
	 */
	private SJLogUtil mLogger = SJLogUtil.getLogger(SJHttpImpl.class.getName());

	// 请求队列
	private HashMap<SJASIHttpRequest, SJNetListener> mRequestQueue = new HashMap<SJASIHttpRequest, SJNetListener>(
			10);

	// 消息处理Handler
	private volatile Handler mHandler = new HttpMsgHandler();

	/**
	 * The pair is stored before execution so the entry exists when the response is handled. The
	 * listener may be null, and the handlers then skip it.
	 */
	private void addTaskToQueue(SJASIHttpRequest request,
			SJNetListener listener) {
		// 添加到请求队列
		mRequestQueue.put(request, listener);

        SJHttpClientHelper.execute(request);
	}

	/**
	 * 通过id查找请求任务
	 * 
	 * @param id 请求对象的hashCode
	 */
	private Map.Entry<SJASIHttpRequest, SJNetListener> findRequestListenerById(
			int id) {
		// This is a linear scan over the queued requests. It returns null when nothing matches,
		// for example after the request was removed, and callers then drop the message.
		for (Map.Entry<SJASIHttpRequest, SJNetListener> item : mRequestQueue
				.entrySet()) {
			if (id == item.getKey().hashCode())
				return item;
		}

		return null;
	}

	/**
	 * 从请求队列中删除请求任务
	 * 
	 * @param record
	 */
	private void removeTask(SJASIHttpRequest record) {
		if (mRequestQueue.containsKey(record))
			mRequestQueue.remove(record);
	}

	/**
	 * @param url
	 * @param requestType
	 * @param data
	 * @param listener
	 * @param callBack
	 * @return 请求ID
	 */
	@Override
	public int sendRequest(String url, int requestType, JSONObject data,
			SJNetListener listener,SJCallBackNet callBack) {
		// data must not be null, since its toString() output becomes the request body.
		String jsonStr = data.toString();
		mLogger.v("req:jsonstr_" + jsonStr);
		Log.i("SJSDK", "pay time6" + System.currentTimeMillis());
		SJASIHttpRequest request = new SJASIHttpRequest();
		request.setmUrl(url);
		request.setmRequestData(jsonStr);
		request.setmRequestTag(requestType);
		// Responses are posted to mHandler. It was built with Handler's no-argument constructor,
		// so it is bound to the Looper of the thread that constructed this object, and the handler
		// methods run on that thread.
		request.setmCbkHandler(mHandler);
		// The callback is registered before execution so callBackData can find it. A null callBack
		// is stored too and is skipped later.
		mCallbacks.put(request.hashCode(), callBack);

		this.addTaskToQueue(request, listener);

		// 返回请求ID
		return request.hashCode();
	}

	/**
	 * @param url
	 * @param requestType
	 * @param data
	 * @param callbackNet
	 * @return 请求ID
	 */
	@Override
	public int sendRequest(String url, int requestType,
			Map<String, String> data,SJCallBackNet callbackNet) {

		// After URL encoding only ASCII characters remain, so decoding the UTF-8 bytes with the
		// platform charset gives back the same text.
		String encodeParams = new String(encodeParameters(data));

		SJASIHttpRequest request = new SJASIHttpRequest();
		request.setmUrl(url);
		request.setmRequestData(encodeParams);
		request.setmRequestTag(requestType);
		request.setmCbkHandler(mHandler);
		mCallbacks.put(request.hashCode(), callbackNet);

		// No listener is stored, so responses to this request reach only its callback.
		this.addTaskToQueue(request, null);

		// 返回请求ID
		return request.hashCode();
	}

	/**
	 * 消息处理Handler
	 */
	private final class HttpMsgHandler extends Handler {

		@Override
		public void handleMessage(Message msg) {
			// Only objects whose class is exactly SJNetMessage are handled. Any other object, a
			// subclass included, is ignored.
			if (msg.obj.getClass().equals(SJNetMessage.class)) {
				SJNetMessage resMsg = (SJNetMessage) msg.obj;

				switch (resMsg.getmMessageType()) {
				case NetSuccess:
					doNetSuccessResponse(resMsg);
					break;

				case NetFailure:
					doNetFailureResponse(resMsg);
					break;

				default:
					break;
				}
			}
		}

		/**
		 * 处理网络访问失败消息
		 * 
		 * @param resMsg
		 */
		private void doNetFailureResponse(SJNetMessage resMsg) {
			int requestId = resMsg.getmRequestId();

			// A null entry means no queued request has this ID, so neither the listener nor the
			// callback is called.
			Map.Entry<SJASIHttpRequest, SJNetListener> item = findRequestListenerById(requestId);

			if (item != null) {

				SJNetListener listener = item.getValue();

				// The listener receives this tag, which is the requestType given to sendRequest,
				// not the request ID.
				int requestTag = item.getKey().getmRequestTag();

				String rescode = resMsg.getmResultcode();
				String resmsg = resMsg.getmResultmsg();
				SJBaseBean result = resMsg.getmResult();

				// 回调
				if (listener != null)
					listener.onNetResponseErr(requestTag, result);
				
				Log.i("SJSDK", "pay time8" + System.currentTimeMillis());

				mLogger.v("resp fail:reqTag_" + requestTag + "&code" + rescode
						+ "&msg_" + resmsg);
				
				// The listener runs first, then the request's callback, and the entry is removed only
				// after both return.
				callBackData(resMsg);
				removeTask(item.getKey());
			}

		}

		private void doNetSuccessResponse(SJNetMessage resMsg) {
			int requestId = resMsg.getmRequestId();

			Map.Entry<SJASIHttpRequest, SJNetListener> item = findRequestListenerById(requestId);

			if (item != null) {
				SJNetListener listener = item.getValue();
				int requestTag = item.getKey().getmRequestTag();
				String rescode = resMsg.getmResultcode();
				String resmsg = resMsg.getmResultmsg();
				SJBaseBean result = resMsg.getmResult();

				// 回调
				if (listener != null)
					listener.onNetResponse(requestTag, result);

				mLogger.v("resp success:reqTag_" + requestTag + "&code"
						+ rescode + "&msg_" + resmsg);
				Log.i("SJSDK", "pay time7" + System.currentTimeMillis());
				// 清除任务
				
				callBackData(resMsg);
				
				removeTask(item.getKey());
			}

		}
	}

	/**
	 * 通知
	 * @param resMsg
	 */
	private void callBackData(SJNetMessage resMsg) {
		// remove both fetches and unregisters the callback, so each callback runs at most once. A
		// later message with the same ID finds nothing.
		SJCallBackNet callback = mCallbacks.remove(resMsg.getmRequestId());
		if (callback != null && resMsg != null) {

			JSONObject resultObj = new JSONObject();
			try {

				String rescode = resMsg.getmResultcode();
				String resmsg = resMsg.getmResultmsg();
				SJBaseBean result = resMsg.getmResult();
				String resultContent=result.msg_content;

				// Null or empty fields are left out. Example: code "0", an empty message and
				// content "ok" give an object holding only msg_code "0" and msg_content "ok".
				if(rescode!=null&& !"".equals(rescode)){
					resultObj.put("msg_code", rescode);
				}
				if (resmsg!=null && !"".equals(resmsg)) {
					resultObj.put("msg_result", resmsg);
				}
				if (resultContent!=null && !"".equals(resultContent)) {
					resultObj.put("msg_content", resultContent);
				}
				callback.onNetResponse(resultObj.toString());
			} catch (JSONException e) {
				// On a JSONException the error is printed and the callback is not called. It has
				// already been removed from mCallbacks.
				e.printStackTrace();
			}
		}
	}
	
	/**
     * Encode parameters to Form-urlencoded String
     *
     * @param params the parameters to encode
     * @return Encoded String
     */
    private byte[] encodeParameters(Map<String, String> params) {
        StringBuilder encodedParams = new StringBuilder();
        try {
            // Pairs follow the map's iteration order. Example: a→"1 2" and b→"x&y" encode as
            // a=1+2&b=x%26y.
            Iterator<Map.Entry<String, String>> iterator = params.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, String> entry = iterator.next();
			Log.d("SJSDK", "SJHttpImpl encodeParameters uee:"+entry.toString());
                encodedParams.append(URLEncoder.encode(entry.getKey(),"UTF-8"));
                encodedParams.append('=');
                encodedParams.append(URLEncoder.encode(entry.getValue(),"UTF-8"));
                // The separator goes only between pairs, so an empty map gives an empty string.
                if (iterator.hasNext()) {
                    encodedParams.append('&');
                }
            }
	    Log.i(this.getClass().getName(), encodedParams.toString());
            return encodedParams.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException uee) {
            // Every Java platform supports UTF-8, so the checked exception is only wrapped as
            // unchecked.
            throw new RuntimeException("Encoding not supported: " + "UTF-8", uee);
        }
    }
}
