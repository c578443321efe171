/*
 * Plain data holder for one update check: whether an update is needed, the version code, the
 * package name and path, and the title and log text of the update prompt. The setters store values
 * without checks, so any string field stays null until it is set.
 */
package com.galletor.workman.model;

public class BUVersion extends BUBase {

	/**
	 * 布尔类型逻辑表示是否需要更新
	 */
	private boolean mIsNeedUpdate;

	public boolean isIsNeedUpdate() {
		return mIsNeedUpdate;
	}

	public void setIsNeedUpdate(boolean mIsNeedUpdate) {
		this.mIsNeedUpdate = mIsNeedUpdate;
	}

	/**
	 * 版本号
	 */
	private String mStrVersionCode;

	public String getStrVersionCode() {
		return mStrVersionCode;
	}

	public void setStrVersionCode(String mStrVersionCode) {
		this.mStrVersionCode = mStrVersionCode;
	}

	/**
	 * 下载包的名称
	 */
	private String mStrPkgName;

	public String getStrPkgName() {
		return mStrPkgName;
	}

	public void setStrPkgName(String mStrPkgName) {
		this.mStrPkgName = mStrPkgName;
	}

	/**
	 * 更新提示的标题
	 */
	private String mStrUpdateTitle;

	public String getStrUpdateTitle() {
		return mStrUpdateTitle;
	}

	public void setStrUpdateTitle(String mStrUpdateTitle) {
		this.mStrUpdateTitle = mStrUpdateTitle;
	}

	/**
	 * 更新的日志
	 */
	private String mStrUpdateLog;

	public String getStrUpdateLog() {
		return mStrUpdateLog;
	}

	public void setStrUpdateLog(String mStrUpdateLog) {
		this.mStrUpdateLog = mStrUpdateLog;
	}

	/**
	 * 更新的路径
	 */
	private String mStrPkgPath;

	public String getStrPkgPath() {
		return mStrPkgPath;
	}

	public void setStrPkgPath(String mStrPkgPath) {
		this.mStrPkgPath = mStrPkgPath;
	}

	/** 更新当前版本 **/
	public static int DEFAULT_UPDATE = 0;

	/** 稍后更新 **/
	public static int LATER_UPDATE = 1;

	/** 拒绝更新 **/
	public static int REFUSE_UPDATE = 2;

}
