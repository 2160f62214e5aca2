/*
 * Converts between Bitmap and Base64 text: one way compresses to JPEG and encodes the bytes, the
 * other decodes the text and builds a Bitmap through the instrumented factory.
 */
package com.lanvilor.deeplibrary.util;

import android.graphics.Bitmap;
import android.util.Base64;

import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * Bitmap工具类
 *
 */
@NBSInstrumented
public class BitmapUtils {

    /**
     * bitmap转为base64
     * @param bitmap
     * @return
     */
    public static String bitmapToBase64(Bitmap bitmap) {
        String result = null;
        ByteArrayOutputStream baos;
        baos = new ByteArrayOutputStream();
        // JPEG has no alpha channel, so transparent areas do not survive the round trip.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 95, baos);
        try {
            baos.flush();
            baos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Closing a ByteArrayOutputStream has no effect, so its bytes stay readable here; flag 0
        // is Base64.DEFAULT, which wraps the output into lines.
        byte[] bitmapBytes = baos.toByteArray();
        System.out.println(bitmapBytes.length+"----------------------------------------------");
        result = Base64.encodeToString(bitmapBytes, 0);
        return result;
    }


    /**
     * base64转为bitmap
     * @param base64Data
     * @return
     */
    public static Bitmap base64ToBitmap(String base64Data) {
        byte[] bytes = Base64.decode(base64Data, 0);
        return NBSBitmapFactoryInstrumentation.decodeByteArray(bytes, 0, bytes.length);
    }
}
