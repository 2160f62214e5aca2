/*
 * Decodes an HTTP response body into a Bitmap, writes it as a JPEG into the given directory and
 * asks the media scanner to index the file. It returns true only when compression reported success
 * and no IOException occurred.
 */
package com.lanvilor.tao.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.ResponseBody;

@NBSInstrumented
public class BitmapSaver {

    public static boolean saveBitmap(Context context, ResponseBody body,
                                     String dirName, String filename) {
        boolean success = false;
        InputStream inputStream = body.byteStream();
        Bitmap bitmap;
        try {
            // The body is closed in the finally block even if decoding throws.
            bitmap = NBSBitmapFactoryInstrumentation.decodeStream(inputStream);
        } finally {
            body.close();
        }
        // A body that does not decode to an image returns false before any directory or file is
        // created.
        if (bitmap == null)
            return false;
        File dir = new File(dirName);
        //判断是否存在
        if (!dir.exists())
            dir.mkdir();
        //把Bitmap对象解析成流
        File destFile = new File(dir, filename);
        try {
            FileOutputStream stream = new FileOutputStream(destFile);
            boolean isSuccess;
            try {
                // Written as JPEG at quality 60, whatever extension filename has.
                isSuccess = bitmap.compress(Bitmap.CompressFormat.JPEG, 60, stream);
                stream.flush();
            } finally {
                stream.close();
            }
            // The scan broadcast is sent whenever writing raised no IOException, even if compress
            // returned false.
            Uri uri = Uri.fromFile(destFile);
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));      //通知图库更新
            if(isSuccess){
                success = true;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return success;
    }

}
