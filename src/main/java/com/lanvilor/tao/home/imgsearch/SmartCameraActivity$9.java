package com.lanvilor.tao.home.imgsearch;

import android.graphics.Rect;
import android.util.Log;
import android.view.View;

import com.lanvilor.tao.entity.ImgSearchEntity;

import rx.Subscriber;

/**
 * Receives the image-search response. Only state 0 updates the crop, and errors are only logged.
 */
class SmartCameraActivity$9 extends Subscriber {
    final SmartCameraActivity this$0;

    SmartCameraActivity$9( SmartCameraActivity smartCameraActivity) {
        this.this$0 = smartCameraActivity;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError( Throwable th) {
        Log.e("response picture :", "" + System.currentTimeMillis());
        th.printStackTrace();
    }

    @Override
    public void onNext( Object obj) {
        handleEntity((ImgSearchEntity) obj);
    }

    public void handleEntity( ImgSearchEntity imgSearchEntity) {
        Log.e("response picture :", "" + System.currentTimeMillis());
        System.out.println(imgSearchEntity.toString());
        if (imgSearchEntity.getState() == 0) {
            this.this$0.cropData = imgSearchEntity;
            this.this$0.cropRange = imgSearchEntity.getRange();
            // Range values are in ten-thousandths of the image. For example, x1 = 2500 gives 0.25,
            // and with imageWidth 800 the left edge lands at 200.
            this.this$0.cropFractions = new float[]{(float) ((((double) this.this$0.cropRange.getX1()) * 1.0d) / 10000.0d), (float) ((((double) this.this$0.cropRange.getY1()) * 1.0d) / 10000.0d), (float) ((((double) this.this$0.cropRange.getX2()) * 1.0d) / 10000.0d), (float) ((((double) this.this$0.cropRange.getY2()) * 1.0d) / 10000.0d)};
            this.this$0.cropRect = new Rect((int) (this.this$0.cropFractions[0] * ((float) this.this$0.imageWidth)), (int) (this.this$0.cropFractions[1] * ((float) this.this$0.imageHeight)), (int) (this.this$0.cropFractions[2] * ((float) this.this$0.imageWidth)), (int) (this.this$0.cropFractions[3] * ((float) this.this$0.imageHeight)));
            // The view change is posted with runOnUiThread, since Android throws when views are
            // touched from another thread.
            this.this$0.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    SmartCameraActivity$9.this.this$0.ivCropClose.setVisibility(View.GONE);
                }
            });
            if (this.this$0.cropRect != null) {
                this.this$0.applyCrop();
            }
        }
    }
}
