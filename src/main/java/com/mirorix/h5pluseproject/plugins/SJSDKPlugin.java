/*
 * Bridges an H5 page and the SJ game SDK: JavaScript calls reach one shared instance, which
 * forwards login, logout, pay and extra-data requests to the SDK and passes Activity lifecycle
 * events straight through. Each request stores the page's bridge model, and the SDK listener
 * registered in initSDK later uses it to send a result back through javaCallJSMethod.
 * Initialization is asynchronous, so the flags isJSCallInit and isLoginAfterInit hold an early
 * init query and an early login until onInitResult arrives. initSDK must run first, because it
 * stores the Activity that analytics, payment and device info use.
 */
package com.mirorix.h5pluseproject.plugins;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.mirorix.h5pluseproject.KTCSMobileUtil;
import com.mirorix.h5pluseproject.model.SJDeviceInfo;
import com.mirorix.h5pluseproject.model.SJH5BridgeModel;
import com.mirorix.h5pluseproject.model.SJResultModel;
import com.mirorix.ktanalytics.KTAnalysis;
import com.mirorix.sj.bean.SJPayParams;
import com.mirorix.sj.bean.SJUserExtraData;
import com.mirorix.sj.callinterface.ISJSDKListener;
import com.mirorix.sj.platform.SJSDK;
import com.mirorix.sj.plugin.SJAnalytics;
import com.mirorix.sj.plugin.SJPay;
import com.mirorix.sj.plugin.SJUser;
import com.mirorix.sj.utils.SDKTools;
import com.mirorix.sj.verify.UToken;

import io.dcloud.common.util.JSUtil;

public class SJSDKPlugin {

    /**
     * Static and volatile so another thread can publish the network IP; initDeviceInfo copies it
     * only if it is already set when device info is built.
     */
    public static volatile String webNetIP;
    private final String TAG = getClass().getSimpleName();
    private SJDeviceInfo mSjDeviceInfo;
    /**
     * Callback targets for the page; login, switch-account and logout results all go to
     * mLoginH5BridgeModel, and each new request replaces the stored model of its kind.
     */
    private SJH5BridgeModel mInitH5BridgeModel, mLoginH5BridgeModel, mLogoutH5BridgeModel, mSwitchAccountH5BridgeModel, mPayH5BridgeModel;
    /**
     * True while the page has asked for the init result before the SDK reported it; login checks
     * it to decide whether to defer.
     */
    private boolean isJSCallInit = false;
    private boolean isLoginAfterInit = false;
    /**
     * Stays null until onInitResult runs, which is how initResult tells whether init has finished.
     */
    private SJResultModel mInitResultModel;
    /**
     * Order of the latest pay call, kept so the asynchronous pay result can echo its fields; a
     * second pay replaces it before the first result arrives.
     */
    private SJPayParams mSjPayParams;
    private Activity mActivity;

    private SJSDKPlugin() {
    }

    private static SJSDKPlugin mInstance;

    /**
     * Synchronized lazy creation, so concurrent first calls still share one instance.
     */
    public static synchronized SJSDKPlugin getInstance() {
        if (mInstance == null) {
            mInstance = new SJSDKPlugin();
        }
        return mInstance;
    }


    /**
     * Runs only after init reports code 1, because the logic channel comes from the initialized
     * SDK and the app id is read from the Activity's meta-data.
     */
    private void initAnalyticsSDK() {
        String logicChannel = SJSDK.getInstance().getLogicChannel();
        Log.e(TAG, "logicChannel=" + logicChannel);
        String analyticsAppId = SDKTools.getMetaData(mActivity, "KTAnalysis_Appid");
        Log.d("H5SDK", " KTAnalysis_Appid  : " + analyticsAppId);
        KTAnalysis.getInstance().init(mActivity, analyticsAppId, logicChannel);
    }

    /**
     * Rebuilt on every init result, so device info reflects the state at that moment; if webNetIP
     * is still null, the IP field is left unset.
     */
    private void initDeviceInfo(Activity activity) {
        mSjDeviceInfo = new SJDeviceInfo();
        mSjDeviceInfo.setNetType(KTCSMobileUtil.getCurrentNetType(activity) + "");
        mSjDeviceInfo.setDeviceType(KTCSMobileUtil.getDeviceType());
        mSjDeviceInfo.setOsVersion(KTCSMobileUtil.getAndroidSDKVersion());
        mSjDeviceInfo.setOsType(KTCSMobileUtil.getOSType());
        mSjDeviceInfo.setCarrier(KTCSMobileUtil.getProvidersName(activity));
        mSjDeviceInfo.setDeviceRam(KTCSMobileUtil.getTotalRam(activity));
        mSjDeviceInfo.setChannel(SJSDK.getInstance().getLogicChannel());
        mSjDeviceInfo.setImei(SDKTools.getDeviceIMEI(activity));
        mSjDeviceInfo.setAndroidId(SDKTools.getAndroidId(activity));
        mSjDeviceInfo.setAppVersionCode(KTCSMobileUtil.getAppVersionCode(activity));
        if (webNetIP !=null){
            mSjDeviceInfo.setIp(webNetIP);
        }
    }

    /**
     * The code is always 0, and the result is null when this is called before the first init
     * result.
     */
    public void deviceInfo2JS(SJH5BridgeModel h5BridgeModel) {
        SJResultModel resultModel = new SJResultModel();
        resultModel.setCode(0);
        resultModel.setResult(mSjDeviceInfo);
        javaCallJSMethod(h5BridgeModel, resultModel);
    }

    public void exit() {
        SJUser.getInstance().exit();
    }

    /**
     * 生成 resultModel
     */
    private SJResultModel buildResultModel(int code, Object result) {
        SJResultModel resultModel = new SJResultModel();
        resultModel.setCode(code);
        resultModel.setResult(result);
        return resultModel;
    }

    /**
     * 初始化结果
     */
    public void initResult(SJH5BridgeModel sjH5BridgeModel) {
        // Stored before the check so that a deferred reply in onInitResult has somewhere to go.
        mInitH5BridgeModel = sjH5BridgeModel;
        // Init not finished yet: mark the query as pending and answer it later from onInitResult
        // instead of now.
        if (mInitResultModel == null) {
            isJSCallInit = true;
        } else {
            Log.d(TAG, "js initResult resultModel:" + mInitResultModel.toString());
            javaCallJSMethod(sjH5BridgeModel, mInitResultModel);
        }
    }

    /**
     * 初始化 sdk
     */
    public void initSDK(Activity activity) {
        mActivity = activity;
        KTCSMobileUtil.initWebIP();
        // The listener below is the only place SDK results come back, and each callback routes to
        // the bridge model saved by the matching request.
        SJSDK.getInstance().init(mActivity, 123, "appkey", "privateKey", new ISJSDKListener() {
            @Override
            public void onAuthResult(int code, UToken uToken) {
                SJResultModel resultModel = buildResultModel(code, uToken);
                Log.d(TAG, "on Auth Result resultModel:" + resultModel.toString());
                javaCallJSMethod(mLoginH5BridgeModel, resultModel);
            }

            @Override
            public void onInitResult(int code, String msg) {
                // Device info is built for every init code, not only on code 1.
                initDeviceInfo(mActivity);
                if (1 == code) {
                    initAnalyticsSDK();
                }
                mInitResultModel = buildResultModel(code, msg);
                Log.d(TAG, "js on initResult resultModel:" + mInitResultModel.toString());

                // Both flags are cleared before acting, so each pending reply or login runs once;
                // for example, initResult then login before init ends gives isJSCallInit true,
                // login deferred, and this block sends the init result and then calls login, which
                // now takes the direct path.
                if (isJSCallInit) {
                    isJSCallInit = false;
                    javaCallJSMethod(mInitH5BridgeModel, mInitResultModel);
                }

                if (isLoginAfterInit) {
                    isLoginAfterInit = false;
                    login(mLoginH5BridgeModel);
                }

            }

            @Override
            public void onLoginResult(int code, String msg) {
                // Only code 5 is forwarded here; other login outcomes reach the page through
                // onAuthResult, which also uses the login bridge model.
                if (code == 5) {
                    SJResultModel resultModel = buildResultModel(code, msg);
                    javaCallJSMethod(mLoginH5BridgeModel, resultModel);
                }
            }

            @Override
            public void onPayResult(int code, String msg) {
                // The reply echoes the stored order, with currencyAmount being the price after pay
                // divided it by 100.
                if (mPayH5BridgeModel != null && mSjPayParams!=null) {
                    JSONObject result = new JSONObject();
                    result.put("orderId",mSjPayParams.getOrderID());
                    result.put("currencyAmount",mSjPayParams.getPrice());
                    result.put("productId",mSjPayParams.getProductId());
                    result.put("productName",mSjPayParams.getProductName());
                    result.put("productDesc",mSjPayParams.getProductDesc());
                    result.put("productNum",mSjPayParams.getBuyNum());

                    SJResultModel resultModel = buildResultModel(code, result);
                    Log.d(TAG, "on Pay Result resultModel:" + resultModel.toString());
                    javaCallJSMethod(mPayH5BridgeModel, resultModel);
                }
                // Code 12 additionally reports the payment to analytics, even when no pay bridge
                // model is stored.
                if (12 == code && mSjPayParams != null) {
                    SJAnalytics.getInstance().setPayment(mActivity, mSjPayParams.getOrderID(), "game", mSjPayParams.getCurrencyType(),
                            String.valueOf(mSjPayParams.getPrice()), mSjPayParams.getProductId(), mSjPayParams.getProductName(),
                            mSjPayParams.getProductDesc(), String.valueOf(mSjPayParams.getCoinNum()));
                }
            }

            @Override
            public void onResult(int code, String msg) {

            }

            @Override
            public void onShare(int code) {

            }

            @Override
            public void onSwitchAccount(int code, String msg) {
                SJResultModel resultModel = buildResultModel(code, msg);
                javaCallJSMethod(mLoginH5BridgeModel, resultModel);
            }

            @Override
            public void onSwitchAccount(int code) {
                SJResultModel resultModel = buildResultModel(code, "switch account");
                javaCallJSMethod(mLoginH5BridgeModel, resultModel);
            }

            @Override
            public void onLogout(int code) {
                SJResultModel resultModel = buildResultModel(code, "logout");
                javaCallJSMethod(mLoginH5BridgeModel, resultModel);
            }

        });
    }

    /**
     * If the page is still waiting on init, login is only flagged and replayed by onInitResult;
     * otherwise it starts at once on the main thread, even if the page never asked for the init
     * result.
     */
    public void login(SJH5BridgeModel sjH5BridgeModel) {
        mLoginH5BridgeModel = sjH5BridgeModel;

        if (isJSCallInit) {
            isLoginAfterInit = true;
        } else {
            SJSDK.getInstance().runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    SJUser.getInstance().login();
                }
            });
        }
    }

    /**
     * The stored logout model is not read by the listener; the logout result goes to the login
     * bridge model.
     */
    public void logout(SJH5BridgeModel sjH5BridgeModel) {
        mLogoutH5BridgeModel = sjH5BridgeModel;
        SJSDK.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                SJUser.getInstance().logout();
            }
        });
    }

    /**
     * These lifecycle methods each forward the Activity event unchanged to the SDK and must be
     * called from the matching Activity callbacks.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        SJSDK.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    public void onConfigurationChanged(Configuration configuration) {
        SJSDK.getInstance().onConfigurationChanged(configuration);
    }

    public void onCreate(Bundle savedInstanceState) {
        SJSDK.getInstance().onCreate(savedInstanceState);
    }

    public void onDestroy() {
        SJSDK.getInstance().onDestroy();
    }

    public void onNewIntent(Intent intent) {
        SJSDK.getInstance().onNewIntent(intent);
    }

    public void onPause() {
        SJSDK.getInstance().onPause();
    }

    public void onRequestPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
        SJSDK.getInstance().onRequestPermissionResult(requestCode, permissions, grantResults);
    }

    public void onRestart() {
        SJSDK.getInstance().onRestart();
    }

    public void onResume() {
        SJSDK.getInstance().onResume();
    }

    public void onSaveInstanceState(Bundle outState) {
        SJSDK.getInstance().onSaveInstanceState(outState);
    }

    public void onStart() {
        SJSDK.getInstance().onStart();
    }

    public void onStop() {
        SJSDK.getInstance().onStop();
    }

    public void pay(SJH5BridgeModel sjH5BridgeModel, String json) {
        mPayH5BridgeModel = sjH5BridgeModel;

        // Returns null for a null or empty JSON string, which the check below turns into an
        // immediate failure reply with code 13.
        mSjPayParams = JSON.parseObject(json, SJPayParams.class);
        if (mSjPayParams == null) {
            // No order was passed, so nothing is paid and the page hears a failed payment.
            javaCallJSMethod(sjH5BridgeModel, buildResultModel(13, "pay failed!"));
            return;
        }
        // price arrives in cents
        mSjPayParams.setPrice(mSjPayParams.getPrice()/100.0F);
        Log.d(TAG, mSjPayParams.toString());

        // Payment runs on the main thread, while the order is reported to analytics right away on
        // the calling thread without waiting for the pay result.
        SJSDK.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                SJPay.getInstance().pay(mSjPayParams);
            }
        });

        // Here the currency is fixed to CNY and the converted price is used, so 600 cents is
        // recorded as 6.0.
        SJAnalytics.getInstance().setOrder(mActivity, mSjPayParams.getOrderID(), "CNY", String.valueOf(mSjPayParams.getPrice()));
    }

    public void submitExtendData(SJH5BridgeModel sjH5BridgeModel, final String json) {
        Log.d(TAG, "submitExtendData:" + json);

        // If parsing yields null, the method returns without calling the page back.
        SJUserExtraData sjUserExtraData = JSON.parseObject(json, SJUserExtraData.class);
        if (sjUserExtraData == null) {
            return;
        }
        SJUser.getInstance().submitExtraData(sjUserExtraData);
    }

    /**
     * java call js 返回结果方法
     */
    private void javaCallJSMethod(SJH5BridgeModel h5BridgeModel, SJResultModel resultModel) {
        // With no bridge model, for example a login result before any login call, the result is
        // only logged and dropped.
        if (h5BridgeModel == null) {
            Log.d(TAG, "javaCallJSMethod sjH5BridgeModel is null");
            return;
        }

        // The page receives the whole result model serialized by fastjson, code and result
        // together, as one JSON string.
        String result = JSON.toJSONString(resultModel);
        Log.d(TAG, "javaCallJSMethod result is " + result);
        JSUtil.execCallback(h5BridgeModel.getiWebview(), h5BridgeModel.getCallbackId(), result, JSUtil.OK, true);
    }


}
