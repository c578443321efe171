/*
 * Holds app-wide state in one static instance: the app id, the app version string, a version
 * record, a map of global parameters and an optional push handler and callback. initBusiSystem
 * creates that instance on its first call and fills mAppVer. Later calls keep the first instance,
 * even with another context or id. The accessors read and set fields directly, with no locking.
 */
package com.galletor.workman.model;

import android.content.Context;
import android.os.Handler;

import com.galletor.workman.utils.DeviceUtils;
import com.galletor.workman.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

public class BUSystem extends BUBase {
	private int mAppId;

	private String mAppVer = null;
	private BUVersion mVersion;
	/**
	 * Created empty in the constructor, so getGlobalParam never meets a null map and returns null
	 * for an absent key.
	 */
	private Map<String, String> mGlobalParams = null;
	// global param's max time stamp
	private String mMaxGlobalParamTimestamp;
	private Handler mPushMessageHandler = null;
	private BUCallback mGlobalCallback = null;
	private Context mCtx;

	public static BUSystem busiSystem = null;

	/**
	 * Package-private, so code outside this package obtains the instance through initBusiSystem.
	 */
	BUSystem(Context ctx, int appId) {
		mCtx = ctx;
		mGlobalParams = new HashMap<String, String>();
		mAppId = appId;
	}

	public String getAppVer() {
		return mAppVer;
	}

	public int getAppId() {
		return mAppId;
	}

	public Handler getPushMessageHandler() {
		return mPushMessageHandler;
	}

	public void setPushMessageHandler(Handler mPushMessageHandler) {
		this.mPushMessageHandler = mPushMessageHandler;
	}

	public BUCallback getGlobalCallback() {
		return mGlobalCallback;
	}

	public void setGlobalCallback(BUCallback mGlobalCallback) {
		this.mGlobalCallback = mGlobalCallback;
	}

	public String getGlobalParam(String key) {
		return mGlobalParams.get(key);
	}

	public BUVersion getVersion() {
		// Creates an empty BUVersion on first use, so this returns null only after
		// setVersion(null).
		if (mVersion == null) {
			mVersion = new BUVersion();
		}
		return mVersion;
	}

	public void setVersion(BUVersion version) {
		this.mVersion = version;
	}

	public String getMaxGlobalParamTimestamp() {
		return mMaxGlobalParamTimestamp;
	}

	public void setMaxGlobalParamTimestamp(String maxGlobalParamTimestamp) {
		this.mMaxGlobalParamTimestamp = maxGlobalParamTimestamp;
	}

	Context getCtx() {
		return mCtx;
	}

	public static boolean initBusiSystem(Context ctx, int appId) {

		// The instance is created only while busiSystem is null.
		if (busiSystem == null) {
			busiSystem = new BUSystem(ctx, appId);
			// mAppVer is set here and not in the constructor, so only this path fills it.
			busiSystem.mAppVer = StringUtils.getNotNullStr(DeviceUtils
					.getVersionCode());
			
			
		}

		// This is always true here, because the block above assigns busiSystem whenever it was
		// null.
		return (busiSystem != null);
	}
}
