package com.dorrivik.hylogistics.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Small helpers: reading a stream into text and opening the dialler.
 */
public class Utils {
    /**
     * Reads the whole stream as UTF-8 text and closes it.
     */
    public static String toString(InputStream is) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int len;
        try {
            // read returns -1 only at the end of the stream, so a zero-length read just loops
            // again.
            while ((len = is.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
        } finally {
            // The stream is closed even when a read throws, so the caller must not reuse it.
            is.close();
        }
        // Decoding happens once, after all the bytes are in, so a multi-byte character split
        // across two 4096-byte reads stays intact.
        return out.toString("UTF-8");
    }

    /**
     * Opens the dialler with the number filled in; the user still has to press call.
     */
    public static void callPhone(Context context, String phone) {
        // ACTION_DIAL needs no call permission, unlike ACTION_CALL.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        context.startActivity(intent);
    }
}
