/*
 * Writes a string to a file as UTF-8 bytes and reads it back the same way. Both methods catch
 * every exception and log it under TAG, so a caller sees a failed write only as a missing file and
 * a failed read only as null.
 */
package com.mirorix.ktdeviceutil;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

/**
 * Reads and writes small UTF-8 text files.
 */
public class MiroRixFileUtil {

	private static final String TAG = "MiroRixFileUtil";

	public static void writeFile(String dir, String name, String content) {
		try {
			File folder = new File(dir);
			// mkdirs creates any missing parent folders. Its result is ignored because an existing
			// folder also returns false; a real failure shows up when the stream opens.
			folder.mkdirs();
			// Opening this stream truncates an existing file, so each write replaces the old
			// content instead of appending to it.
			FileOutputStream out = new FileOutputStream(new File(folder, name));
			try {
				out.write(content.getBytes("UTF-8"));
			} finally {
				out.close();
			}
		} catch (Exception e) {
			Log.e(TAG, "writing " + name + " failed: " + e);
		}
	}

	/** The file's content, or null when it cannot be read. */
	public static String readFile(String dir, String name) {
		try {
			FileInputStream in = new FileInputStream(new File(dir, name));
			try {
				ByteArrayOutputStream bos = new ByteArrayOutputStream();
				// Reads in 1 KB chunks until read returns -1, so the whole file is held in memory
				// before it is decoded.
				byte[] buf = new byte[1024];
				int n;
				while ((n = in.read(buf)) != -1) {
					bos.write(buf, 0, n);
				}
				// Decoding happens once, at the end, so a multi-byte character split across two
				// chunks is still decoded correctly.
				return bos.toString("UTF-8");
			} finally {
				in.close();
			}
		} catch (Exception e) {
			Log.e(TAG, "reading " + name + " failed: " + e);
			return null;
		}
	}
}
