/*
 * Reads bundled asset files as text.
 */
package sana.io.utils;

import android.content.Context;

import com.google.common.base.Charsets;
import com.google.common.io.CharStreams;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;

public class Assets {

	/**
	 * The whole text of an asset file, read as UTF-8.
	 */
	public static String getJson(Context context, String fileName) throws IOException {
		Reader reader = new InputStreamReader(context.getAssets().open(fileName), Charsets.UTF_8);
		// The reader is closed in finally, so a failed read still releases the asset stream; a
		// failed open throws IOException to the caller.
		try {
			return CharStreams.toString(reader);
		} finally {
			reader.close();
		}
	}
}
