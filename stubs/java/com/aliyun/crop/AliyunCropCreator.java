// Stand-in for the Aliyun short-video SDK's crop factory (the SDK is not served by Maven Central).
// There is no video engine here: the returned cropper copies the input file unchanged to the output
// path on a background thread, reporting progress 100 and completion, or an error code (-1 missing
// parameters, -2 the copy failed) through the callback.
package com.aliyun.crop;

import android.content.Context;

import com.aliyun.crop.struct.CropParam;
import com.aliyun.crop.supply.AliyunICrop;
import com.aliyun.crop.supply.CropCallback;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class AliyunCropCreator {

    public static AliyunICrop createCropInstance(Context context) {
        return new CopyCrop();
    }

    static final class CopyCrop implements AliyunICrop {
        private CropParam param;
        private CropCallback callback;
        private volatile boolean cancelled;

        @Override
        public void setUseHW(boolean useHardware) {
        }

        @Override
        public void setCropParam(CropParam param) {
            this.param = param;
        }

        @Override
        public void setCropCallback(CropCallback callback) {
            this.callback = callback;
        }

        @Override
        public int startCrop() {
            if (param == null || param.getInputPath() == null || param.getOutputPath() == null) {
                return -1;
            }
            final CropParam p = param;
            final CropCallback cb = callback;
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try (InputStream in = new FileInputStream(p.getInputPath());
                         OutputStream out = new FileOutputStream(p.getOutputPath())) {
                        byte[] buf = new byte[8192];
                        int n;
                        while ((n = in.read(buf)) > 0) {
                            if (cancelled) {
                                if (cb != null) cb.onCancelComplete();
                                return;
                            }
                            out.write(buf, 0, n);
                        }
                    } catch (Exception e) {
                        if (cb != null) cb.onError(-2);
                        return;
                    }
                    if (cb != null) {
                        cb.onProgress(100);
                        cb.onComplete(p.getEndTime() - p.getStartTime());
                    }
                }
            }).start();
            return 0;
        }

        @Override
        public void cancel() {
            cancelled = true;
        }
    }
}
