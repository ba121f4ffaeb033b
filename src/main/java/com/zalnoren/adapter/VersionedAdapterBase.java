/*
 * Holds an adapter's library name and version string, set only in debug builds. The version comes
 * from public static VERSION_NAME and VERSION_CODE fields on a class named at run time, read by
 * reflection.
 */
package com.zalnoren.adapter;

import com.zalnoren.util.debug.ZalnoRenDebug;

import java.lang.reflect.Field;

public abstract class VersionedAdapterBase {
	private String mLibName;
	private String libVersionCode;
	public String getLibName() {
		return this.mLibName;
	}

	public String getLibVersionCode() {
		return this.libVersionCode;
	}
	/**
	 * Outside debug mode nothing is set, so both getters return null. Name "1.2" with code 5 gives
	 * " v:1.2 c:5"; if any lookup fails, an empty string is stored.
	 */
	public void logVersionName(String libName, String className) {
		if(ZalnoRenDebug.IsDebug()) {
			String version;
			int versionCode;
			this.mLibName = libName;
			try {
				Class libClass = Class.forName(className);
				Field versionNameField = libClass.getField("VERSION_NAME");
				Field versionCodeField = libClass.getField("VERSION_CODE");
				version = (String) versionNameField.get(null);
				versionCode = versionCodeField.getInt(null);
				version = " v:" + version + " c:" + versionCode;
				ZalnoRenDebug.LogI(this.mLibName, this.mLibName + version);
			} catch (Exception e) {
				version = "";
				ZalnoRenDebug.LogW(this.mLibName, "get versionName error " + e.getMessage());
			}
			this.libVersionCode = version;
		}
	}
}
