// Stand-in for the Aliyun short-video SDK's crop callback (the SDK is not served by Maven Central).
package com.aliyun.crop.supply;

public interface CropCallback {

    void onProgress(int percent);

    void onError(int errorCode);

    void onComplete(long duration);

    void onCancelComplete();
}
