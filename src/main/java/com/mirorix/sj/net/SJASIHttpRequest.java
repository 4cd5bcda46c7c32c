/*
 * Sends a string body by HTTP POST on a worker thread and reports the outcome to a caller-supplied
 * Handler as an SJNetMessage. run checks that SJSDK has a context, then handleNetRequest makes up
 * to three attempts, reads the body for status 200 or 206, and passes the bytes to
 * handleSuccessEvent or the status text and code to handleErrorEvent. Callers set the URL, request
 * data and callback handler before the task runs, and without a handler the results are dropped.
 * Each message carries this object's hashCode as its request id, so the receiver can match replies
 * to requests.
 */
package com.mirorix.sj.net;

import android.os.Handler;
import android.os.Message;

import com.mirorix.sj.platform.SJSDK;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.concurrent.FutureTask;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;

public class SJASIHttpRequest implements Runnable {

	private Handler mCbkHandler;
	private String mRequestData;
	//reserved data tag ,
	private int mRequestTag;
	/**
	 * Wraps this runnable with a null result; the request path cancels it after the third failed
	 * attempt.
	 */
	private FutureTask<Object> mTask = new FutureTask<>(this, null);
	private String mUrl;
	private final SJLogUtil mLogger = SJLogUtil.getLogger(SJASIHttpRequest.class.getName());

  /**
   * Builds a NetFailure message whose code, result and content all carry the status text; the code
   * is -1 when no response arrived at all.
   */
  private void handleErrorEvent(final String respMsg, final int respcode) {
    if (mCbkHandler != null) {
      final SJNetMessage netMessage = new SJNetMessage();
      final SJBaseBean baseBean = new SJBaseBean();
      baseBean.setMsg_code("" + respcode);
      baseBean.setMsg_result(respMsg);
      baseBean.setMsg_content(respMsg);
      netMessage.setmMessageType(SJNetMessage.CLNetMessageType.NetFailure);
      netMessage.setmResult(baseBean);
      netMessage.setmResultcode(respcode + "");
      netMessage.setmResultmsg(respMsg);
      netMessage.setmRequestId(hashCode());
      final Message msg = new Message();
      msg.obj = netMessage;
      mCbkHandler.sendMessage(msg);
    }
  }

  private void handleNetRequest() {
    final HttpClient httpclient = SJHttpClientHelper.getHttpClient();
    ByteArrayOutputStream baos = null;
    InputStream is = null;
    String respMsg = "";
    int respcode = -1;
    try {
      final HttpPost httppost = SJHttpClientHelper.getHttpPostRequest(mUrl);
      mLogger.v("reqUrl===" + mUrl);
      // The body is sent as UTF-8 text; any exception from here on is caught below and reported
      // with the code known at that moment.
      final StringEntity entity = new StringEntity(mRequestData, "UTF-8");
      httppost.setEntity(entity);
      HttpResponse response = null;
      try {
        response = httpclient.execute(httppost);
      } catch (Exception e) {
        // retry with a fresh client, up to two more times
        try {
          // Each attempt fetches the client again from SJHttpClientHelper; only the third failure
          // is reported, with code -1 and an empty message.
          response = SJHttpClientHelper.getHttpClient().execute(httppost);
        } catch (Exception e2) {
          try {
            response = SJHttpClientHelper.getHttpClient().execute(httppost);
          } catch (Exception e3) {
            e3.printStackTrace();
            handleErrorEvent(respMsg, -1);
            mTask.cancel(true);
            return;
          }
        }

      }
      respMsg = response.getStatusLine().getReasonPhrase();
      respcode = response.getStatusLine().getStatusCode();
      mLogger.v("resp=========:" + "respcode_" + respcode + "&" + "respMsg_" + respMsg);
      baos = new ByteArrayOutputStream();
      // Only 200 and 206 are read; a 404, for example, goes straight to handleErrorEvent with its
      // reason phrase and 404.
      if (respcode == 200 || respcode==206) {
        is = response.getEntity().getContent();
      } else {
        handleErrorEvent(respMsg, respcode);
        return;
      }
      // The body is copied in 10240-byte chunks until read returns -1.
      final byte[] buf = new byte[1024 * 10];
      int len = 0;
      while ((len = is.read(buf)) != -1) {
        baos.write(buf, 0, len);
      }
      final byte[] bytes = baos.toByteArray();
      // An empty body counts as a failure even when the status is 200.
      if (bytes.length == 0) {
        handleErrorEvent(respMsg, respcode);
        return;
      }
      handleSuccessEvent(bytes);
    } catch (Exception e) {
      e.printStackTrace();
      handleErrorEvent(respMsg, respcode);
      return;
    } finally {
      // A close error is also sent through handleErrorEvent, after any success message already
      // sent.
      try {
        if (is != null) {
          is.close();
        }
        if (baos != null) {
          baos.close();
        }
      } catch (Exception e) {
        e.printStackTrace();
        handleErrorEvent(respMsg, respcode);
      }
    }
  }

  /**
   * Decodes the bytes as UTF-8 into msg_content; msg_code is never set on this new bean, so the
   * result code in the message is null.
   */
  private void handleSuccessEvent(final byte[] resultStr) {
    if (mCbkHandler != null) {
      final SJNetMessage netMessage = new SJNetMessage();
      String respMsg;
      try {
        respMsg = new String(resultStr, "UTF-8");
        final SJBaseBean baseBean = new SJBaseBean();
        baseBean.setMsg_content(respMsg);
        netMessage.setmMessageType(SJNetMessage.CLNetMessageType.NetSuccess);
        netMessage.setmResult(baseBean);
        netMessage.setmResultcode(baseBean.getMsg_code());
        netMessage.setmResultmsg(baseBean.getMsg_content());
        netMessage.setmRequestId(hashCode());
        final Message msg = Message.obtain();
        msg.obj = netMessage;
        mCbkHandler.sendMessage(msg);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  public Handler getmCbkHandler() {
    return mCbkHandler;
  }

  public String getmRequestData() {
    return mRequestData;
  }

  public int getmRequestTag() {
    return mRequestTag;
  }

  public FutureTask<Object> getmTask() {
    return mTask;
  }

  public String getmUrl() {
    return mUrl;
  }

  //默认在子线程中执行
  @Override
  public void run() {
    // With no SDK context the request is never sent and no callback of any kind is delivered.
    if (SJSDK.getInstance().getContext() == null) {
      return;
    }
    final Message msg = Message.obtain();
    msg.what = 1;
    handler.sendMessage(msg);
    handleNetRequest();
  }

  /**
   * The no-argument Handler binds to the Looper of the thread that constructs this object, so
   * construction must happen on a thread that has one, such as the main thread, or it throws.
   */
  private Handler handler = new Handler() {

    @Override
    public void handleMessage(Message msg) {
    }
    
  };

  public void setmCbkHandler(Handler cbkHandler) {
    this.mCbkHandler = cbkHandler;

  }

  public void setmRequestData(String requestData) {
    this.mRequestData = requestData;
  }

  public void setmRequestTag(int requestTag) {
    this.mRequestTag = requestTag;
  }

  /**
   * The failure path cancels whichever task is set here, not the one created at construction.
   */
  public void setmTask(FutureTask<Object> task) {
    this.mTask = task;
  }

  public void setmUrl(String url) {
    this.mUrl = url;
  }

}
