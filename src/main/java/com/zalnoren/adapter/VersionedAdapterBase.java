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
	 * Runs only in debug builds. Otherwise the library name and version stay null.
	 */
	public void logVersionName(String ln, String className) {
		if(ZalnoRenDebug.IsDebug()) {
			String v;
			int c;
			this.mLibName = ln;
			try {
				// Reads the public static VERSION_NAME and VERSION_CODE fields of the named class,
				// hence the null receiver. For example, "1.2" and 5 give " v:1.2 c:5".
				Class libClass = Class.forName(className);
				Field fvn = libClass.getField("VERSION_NAME");
				Field fc = libClass.getField("VERSION_CODE");
				v = (String) fvn.get((Object)null);
				c = fc.getInt((Object)null);
				v = " v:" + v + " c:" + c;
				ZalnoRenDebug.LogI(this.mLibName, this.mLibName + v);
			} catch (Exception e) {
				// Any failure, such as a missing class or field, leaves an empty version string.
				v = "";
				ZalnoRenDebug.LogW(this.mLibName, "get versionName error " + e.getMessage());
			}
			this.libVersionCode = v;
		}
	}
}
