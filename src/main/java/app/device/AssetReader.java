/*
 * Reads a text file from the app's assets as UTF-8 and returns its lines joined with no
 * separators, so line breaks are dropped. A read failure closes the reader if one was opened and
 * is rethrown as a RuntimeException carrying the original exception's text.
 */
package app.device;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

public abstract class AssetReader {
    static {
        new StringMap();
    }

    public static String readAssetText(Context context, String filename) throws IOException {
        StringBuilder text = new StringBuilder();
        InputStreamReader isr = null;
        try {
            InputStreamReader inputStreamReader = new InputStreamReader(
                    context.getAssets().open(filename),
                    StandardCharsets.UTF_8);
            isr = inputStreamReader;
            BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
            String line;
            while ((line = bufferedReader.readLine()) != null) {
                text.append(line);
            }
            // Closing the InputStreamReader also closes the asset stream beneath it.
            isr.close();
            return text.toString();
        } catch (IOException e) {
            if (isr != null) {
                isr.close();
            }
            throw new RuntimeException("readAssetConfigJson error:" + e);
        }
    }
}
