/*
 * Keeps string and long settings in one private SharedPreferences file and mirrors them in the
 * static cacheConfig table. The getters read only the table, never the file, so GetAllConfig must
 * run before stored values are visible. The setters and ClearConfig update the table first and
 * then commit the same change to the file.
 */
package app.browser.util;

import app.browser.StringDecoder;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Hashtable;
import java.util.Map;

public class ConfigUtil {

	/**
	 * Holds whatever types the file contains; the getters cast entries to String or Long.
	 */
	public static Hashtable<String, Object> cacheConfig = new Hashtable<String, Object>();

	/**
	 * Copies every stored entry into the cache; entries cached earlier but absent from the file
	 * stay.
	 */
	public static void GetAllConfig(final Context context) {
		final SharedPreferences sp = context.getSharedPreferences(StringDecoder.decode(""),
				Context.MODE_PRIVATE);
		for (final Map.Entry<String, ?> e : sp.getAll().entrySet()) {
			final String key = e.getKey();
			final Object value = e.getValue();
			ConfigUtil.cacheConfig.put(key, value);
		}
	}

	public static void SetConfig(final Context context, final String key, final String value) {
		ConfigUtil.cacheConfig.put(key, value);
		final SharedPreferences sp = context.getSharedPreferences(StringDecoder.decode(""),
				Context.MODE_PRIVATE);
		final SharedPreferences.Editor editor = sp.edit();
		editor.putString(key, value);
		// commit writes synchronously, blocking the calling thread until the file is written.
		editor.commit();
	}

	public static String GetConfig(final Context context, final String key) {
		return ConfigUtil.GetConfig(context, key, "");
	}

	/**
	 * Returns d when key is null or not cached, even if the file holds it. A cached Long under
	 * this key makes the String cast throw ClassCastException.
	 */
	public static String GetConfig(final Context context, final String key, final String d) {
		if ((key != null) && ConfigUtil.cacheConfig.containsKey(key)) {
			return (String) ConfigUtil.cacheConfig.get(key);
		}
		return d;
	}

	public static void SetConfig(final Context context, final String key, final long value) {
		ConfigUtil.cacheConfig.put(key, value);
		final SharedPreferences sp = context.getSharedPreferences(StringDecoder.decode(""),
				Context.MODE_PRIVATE);
		final SharedPreferences.Editor editor = sp.edit();
		editor.putLong(key, value);
		editor.commit();
	}

	/**
	 * The cached value must be a Long, for example one stored by the long SetConfig, or the cast
	 * fails.
	 */
	public static long GetConfig(final Context context, final String key, final long d) {
		if ((key != null) && ConfigUtil.cacheConfig.containsKey(key)) {
			return ((Long) ConfigUtil.cacheConfig.get(key)).longValue();
		}
		return d;
	}

	/**
	 * Removes the key from both the cache and the file; a missing key is harmless.
	 */
	public static void ClearConfig(final Context context, final String key) {
		ConfigUtil.cacheConfig.remove(key);
		final SharedPreferences sp = context.getSharedPreferences(StringDecoder.decode(""),
				Context.MODE_PRIVATE);
		final SharedPreferences.Editor editor = sp.edit();
		editor.remove(key);
		editor.commit();
	}
}
