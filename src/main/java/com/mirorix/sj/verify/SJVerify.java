/*
 * Builds signed requests to the auth, simple-login and simple-pay endpoints and turns auth replies
 * into UToken objects. Each request method puts its fields into a map, joins some of them with the
 * app key into a string, and adds the lowercase MD5 of that string as the sign field before
 * calling SJHttpUtils. auth parses its reply with parseAuthResult and authReqData with
 * authRespData; both parsers return an empty UToken on empty input, a state other than 1 or
 * malformed JSON instead of throwing. The two simple methods return the raw reply text, or an
 * empty string if an exception is thrown, and both set the shared static isSup flag to false.
 */
package com.mirorix.sj.verify;

import android.text.TextUtils;

import com.mirorix.sj.log.Log;
import com.mirorix.sj.platform.SJSDK;
import com.mirorix.sj.utils.EncryptUtils;
import com.mirorix.sj.utils.SDKTools;
import com.mirorix.sj.utils.SJHttpUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 此类主要用于与服务器通信(包括认证、支付)
 */

public class SJVerify {

	/**
	 * Static and shared by every call: authReqData reads it to choose how to build its parameters
	 * and sign string, while authSimpleLogin and authSimplePay set it to false.
	 */
	private static boolean isSup = true; //是否牌子(sj)方，true是，false否
	/**
	 * 获取认证后的用户信息
	 * 
	 * @param session_id
	 *            session_id
	 * @return UToken对象
	 */
	public static UToken auth(String session_id) {
		// Any Exception below, from UTF-8 encoding, signing or the HTTP call, is caught and turned
		// into an empty UToken, so callers get that instead of an exception.
		try {
			Map<String, String> params = new HashMap<String, String>();
			params.put("appID", SJSDK.getInstance().getAppID()+"");
			params.put("channelID",SJSDK.getInstance().getPChannel());
			params.put("extension",session_id);
			// sdkVersionCode is sent but is not part of the signed string built below, so the
			// signature covers only appID, channelID and extension.
			params.put("sdkVersionCode",SJSDK.getInstance().getSDKVersionCode());
			
			String appid = SJSDK.getInstance().getAppID()+"";
			String pchannel = SJSDK.getInstance().getPChannel();
			// Fields are joined with no separators and the app key goes last: appID 1, channel c,
			// session s and key K give appID=1channelID=cextension=sK, whose lowercase MD5 of its
			// UTF-8 bytes becomes sign.
			String signStr = "appID=" + appid + "channelID=" + pchannel + "extension=" + session_id + SJSDK.getInstance().getAppKey();
				
			String sign = EncryptUtils.md5(signStr.getBytes("UTF-8"))
					.toLowerCase();
			params.put("sign", sign);
			
			Log.i("SJSDK", "authResult==========================================2");
			// Sent as a GET to the auth URL; parseAuthResult then needs all six token fields in
			// the reply's data object.
			String authResult = SJHttpUtils.httpGet(SJSDK.getInstance().getAuthURL(),params);
			Log.i("SJSDK", "authResult==========================================3");

			Log.d("SJSDK","The sign is1111 " + sign + " The auth result is " + authResult);
			return parseAuthResult(authResult);
		} catch (Exception e) {
			e.printStackTrace();
			return new UToken();
		}
	}

	/**
	 * 新的登录认证接口
	 * 
	 * @param session_id
	 *            session_id
	 * @return UToken对象
	 */
	public static UToken authReqData(String session_id) {
		try {
			Map<String, String> params = new HashMap<String, String>();
			if (isSup) {
				params.put("appid", SJSDK.getInstance().getAppID() + "");
			} else {
				params.put("appid", SJSDK.getInstance().getAppID() + "");
			}
			params.put("pchannel", SJSDK.getInstance().getPChannel());// cmcc_jm
			params.put("extension", session_id);
			// ip and version are sent but are not part of the signed string.
			params.put("ip", SJSDK.getInstance().getNetIP());
			params.put("version", SJSDK.getInstance().getVersion());

			// Sign string: pchannel, then extension, then the app ID and app key with no
			// separators, e.g. channel c, session s, appID 1 and key K give
			// pchannel=cextension=s1K.
			StringBuilder signStrb = new StringBuilder();
			if (isSup) {
				signStrb.append("pchannel=");
				signStrb.append(SJSDK.getInstance().getPChannel()); // cmcc_jm
																	// pchannel
																	// 渠道值
				signStrb.append("extension=");
				signStrb.append(session_id);
				signStrb.append(SJSDK.getInstance().getAppID());
				signStrb.append(SJSDK.getInstance().getAppKey());
			} else {
				signStrb.append("pchannel=");
				signStrb.append(SJSDK.getInstance().getPChannel());
				signStrb.append("extension=");
				signStrb.append(session_id);
				signStrb.append(SJSDK.getInstance().getAppID());
				signStrb.append(SJSDK.getInstance().getAppKey());
			}

			String sign = EncryptUtils.md5(
					signStrb.toString().getBytes("UTF-8")).toLowerCase();
			params.put("sign", sign);
			// Called after the sign is computed, so anything it places in params is outside the
			// signed string.
			SDKTools.insertVariableToMap(SJSDK.getInstance().getSJBaseInfo(),
					params);
			Log.d("SJSDK", "params:" + params.toString());
			Log.i("SJSDK", "authResult==========================================0");
			// Unlike auth, this posts to the same auth URL and parses the reply with authRespData.
			String authResult = SJHttpUtils.httpPost(SJSDK.getInstance().getAuthURL(), params);
			Log.i("SJSDK", "authResult==========================================1");
			Log.d("SJSDK", "The sign is222 " + sign + " The auth result is "
					+ authResult);
			return authRespData(authResult);
		} catch (Exception e) {
			e.printStackTrace();
			return new UToken();
		}
	}

	/**
	 * 解析登录认证接口成功后返回的json信息
	 * 
	 * @param json
	 * @return
	 */
	public static UToken authRespData(String json) {
		UToken uToken;
		try {
			// A null or empty reply, or a state other than 1, gives an empty UToken; getInt and
			// getString throw JSONException if state, data or any of the four read fields is
			// missing, which also ends in an empty UToken.
			if (null == json || TextUtils.isEmpty(json)) {
				return new UToken();
			}
			Log.i("SJSDK", "JSONObject==========================================0");
			JSONObject jsonObject = new JSONObject(json);
			int state = jsonObject.getInt("state");
			Log.i("SJSDK", "JSONObject==========================================1");
			if (1 != state) {
				Log.d("SJSDK", "auth failed. the state is " + state);
				return new UToken();
			}
			Log.i("SJSDK", "JSONObject==========================================2");
			JSONObject jsonData = jsonObject.getJSONObject("data");
			Log.i("SJSDK", "jsonData====1==========" + jsonData);
			Log.i("SJSDK", "usid========1======" + jsonData.getString("userID"));
			// username and sdkUserName are filled with empty strings here, while parseAuthResult
			// reads them from the reply.
			uToken = new UToken(jsonData.getString("userID"), jsonData.getString("sdkUserID"),
					"", "", jsonData.getString("token"), jsonData
							.getString("extension"));
		} catch (JSONException e) {
			Log.i("SJSDK", "JSONObject==========================================5");
			e.printStackTrace();
			return new UToken();
		}
		return uToken;
	}
	
	/**
	 * 正式登录接口、简易登录，校验接口
	 * @param username
	 * @param password
	 * @return
	 */
	public static String  authSimpleLogin(String username, String password){
		// Stays empty if an exception is thrown before the reply is assigned, so the caller then
		// receives an empty string.
		String authResult = "";
		isSup = false;
		try {
			Map<String, String> params = new HashMap<String, String>();
			params.put("appid", SJSDK.getInstance().getAppID() + "");
			params.put("username", username);
			params.put("password", password);
			params.put("ptype", SJSDK.getInstance().getPChannel());// 渠道
			params.put("userip", SJSDK.getInstance().getNetIP());// ip				

			// 按键名排序后拼接 key=value#...，末尾追加 appKey 作为签名原文
			StringBuilder signStrb = new StringBuilder();
			List<String> keys = new ArrayList<String>(params.keySet());
			Collections.sort(keys);
			for (int i = 0; i < keys.size(); i++) {
				String key = keys.get(i);
				// A null username, password or other value is signed as an empty string, while the
				// map itself still holds the null.
				String value = params.get(key) == null ? "" : params.get(key);
				signStrb.append(key);
				signStrb.append("=");
				signStrb.append(value);
				signStrb.append("#");
			}
			
			// Drops the trailing # and appends the app key; the map always holds five entries
			// here, so the # exists. Keys sort as appid, password, ptype, userip, username, giving
			// appid=1#password=p#ptype=c#userip=i#username=u followed by the key.
			String signStr = signStrb.substring(0, signStrb.length() - 1) + SJSDK.getInstance().getAppKey();
			
			String sign = EncryptUtils.md5(
					signStr.getBytes("UTF-8")).toLowerCase();
			// Added after the key list was copied, so sign is never part of its own signed string.
			params.put("sign", sign);
			
			Log.d("SJSDK", "params:" + params.keySet().toString());
			authResult = SJHttpUtils.httpPost(SJSDK.getInstance().getSimpleLoginURL(), params);

			Log.i("SJSDK", "authResult=" + authResult);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return authResult;
	}
	

	/**
	 * 模拟支付接口
	 * @param orderId
	 * @param price
	 * @return
	 */
	public static String  authSimplePay(String orderId, String price){
		String authResult = "";
		isSup = false;//模拟支付 不需要牌子方提供的参数，所以别用SJ
		Random random = new Random();
		
		try {
			Map<String, String> params = new HashMap<String, String>();
			params.put("appid", SJSDK.getInstance().getAppID() + "");
			params.put("order_id", orderId);
			// A fresh random int, possibly negative, written in decimal and signed with the other
			// fields.
			params.put("thirdorderid", random.nextInt()+"");
			params.put("ptype", SJSDK.getInstance().getPChannel());// 渠道
			params.put("money", price);			

			// Same sorted key=value# signing as authSimpleLogin; keys sort as appid, money,
			// order_id, ptype, thirdorderid, e.g.
			// appid=1#money=6#order_id=o#ptype=c#thirdorderid=7, then the app key.
			StringBuilder signStrb = new StringBuilder();
			List<String> keys = new ArrayList<String>(params.keySet());
			Collections.sort(keys);
			for (int i = 0; i < keys.size(); i++) {
				String key = keys.get(i); 
				String value = params.get(key) == null ? "" : params.get(key);
				signStrb.append(key);
				signStrb.append("=");
				signStrb.append(value);
				signStrb.append("#");
			}
			
			String signStr = signStrb.substring(0, signStrb.length() - 1) + SJSDK.getInstance().getAppKey();
			
			String sign = EncryptUtils.md5(
					signStr.getBytes("UTF-8")).toLowerCase();
			params.put("sign", sign);
			
			Log.d("SJSDK", "params:" + params.toString());
			// The reply is returned without parsing; callers read it themselves.
			authResult = SJHttpUtils.httpPost(SJSDK.getInstance().getSimplePayURL(), params);

			Log.i("SJSDK", "authResult=" + authResult);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return authResult;
	}

	/**
	 * 解析服务器返回的认证信息
	 * 
	 * @param authResult
	 * @return UToken对象
	 */
	private static UToken parseAuthResult(String authResult) {
			
		UToken uToken;
		
		try {
			// Only state 1 counts as success; only JSONException is caught, and getString throws
			// it when any of the six data fields is missing, so a partial reply yields an empty
			// UToken.
			if (null == authResult || TextUtils.isEmpty(authResult)) {
				return new UToken();
			}
			Log.i("SJSDK", "JSONObject==========================================3");
			JSONObject jsonObject = new JSONObject(authResult);
			int state = jsonObject.getInt("state");
			if (1 != state) {
				Log.d("SJSDK", "auth failed. the state is " + state);
				return new UToken();
			}
			Log.i("SJSDK", "JSONObject==========================================4");
			JSONObject jsonData = jsonObject.getJSONObject("data");
			Log.i("SJSDK", "jsonData==============" + jsonData);
			Log.i("SJSDK", "usid==============" + jsonData.getString("userID"));
			uToken = new UToken(jsonData.getString("userID"),
					jsonData.getString("sdkUserID"),
					jsonData.getString("username"),
					jsonData.getString("sdkUserName"),
					jsonData.getString("token"),
					jsonData.getString("extension"));
		} catch (JSONException e) {
			Log.i("SJSDK", "JSONObject==========================================6");
			e.printStackTrace();
			return new UToken();
		}
		return uToken;
	}

	
}
