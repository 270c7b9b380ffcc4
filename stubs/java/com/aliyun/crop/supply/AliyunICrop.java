// Stand-in for the Aliyun short-video SDK's video crop engine interface (the SDK is not served by
// Maven Central).
package com.aliyun.crop.supply;

import com.aliyun.crop.struct.CropParam;

public interface AliyunICrop {

    void setUseHW(boolean useHardware);

    void setCropParam(CropParam param);

    void setCropCallback(CropCallback callback);

    /** Starts the crop; a negative value is an error code and no callback follows. */
    int startCrop();

    void cancel();
}
