/*
 * Pooled wrapper around an Android Bundle with an int type and a string tag. obtain takes an
 * instance from ObjectPool or makes a new one, and always hands back an empty bundle. putValue
 * stores a string converted to the type named by its key's suffix. recycle resets the tag and
 * returns the object to the pool, leaving the bundle to be cleared on the next obtain.
 */
package com.zalnoren.util;

import pool.ObjectPool;

import app.device.StringUtils;

import android.os.Bundle;

import base.TaskOwner;

public class ZalnoRenBundle extends TaskOwner 
{
	public Bundle data;
	public int type;
	public String tag = "";

	public static ZalnoRenBundle obtain()
	{
		ZalnoRenBundle message = (ZalnoRenBundle) ObjectPool
				.acquire(ZalnoRenBundle.class);
		// The pool may yield null, so a new instance is made; an existing bundle is reused after
		// clear rather than replaced.
		if (message == null)
			message = new ZalnoRenBundle();
		if (message.data != null)
			message.data.clear();
		else
			message.data = new Bundle();
		return message;
	}

	public static ZalnoRenBundle of(String key, String value)
	{
		ZalnoRenBundle message = ZalnoRenBundle.obtain();
		message.data.putString(key, value);
		return message;
	}

	public final Bundle copyData()
	{
		return (Bundle) data.clone();
	}

	// The key's trailing type marker picks the value type and is cut off before storing.
	public final void putValue(String key, String value)
	{
		// Does nothing when data is null, which cannot happen for instances that came through
		// obtain.
		if (data != null)
		{
			Bundle bundle = data;
			// Characters cut from the key per type: 4 for int, 5 for long, 7 for double and 5 for
			// boolean. Text that cannot be parsed as a number throws NumberFormatException. Any
			// text other than true, ignoring case, stores false.
			int length = key.length();
			int type = StringUtils.getTypeBySuffix(key);
			if (type == 1)
			{
				bundle.putInt(key.substring(0, length - 4),
						Integer.parseInt(value));
			}
			else if (type == 2)
			{
				bundle.putLong(key.substring(0, length - 5),
						Long.parseLong(value));
			}
			else if (type == 3)
			{
				bundle.putDouble(key.substring(0, length - 7),
						Double.parseDouble(value));
			}
			else if (type == 4)
			{
				bundle.putBoolean(key.substring(0, length - 5),
						Boolean.parseBoolean(value));
			}
			else
			{
				bundle.putString(key, value);
			}
		}
	}

	public final void recycle()
	{
		// Only the tag is reset here; the bundle keeps its entries until obtain clears it.
		tag = "";
		ObjectPool.release(this);
	}

	@Override
	final public String toString()
	{
		return tag + ";bundle=" + data.toString();
	}

}
