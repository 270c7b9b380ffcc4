// Stand-in for the Aliyun short-video SDK's VideoDisplayMode (the SDK is not served by Maven Central).
package com.aliyun.svideo.sdk.external.struct.common;

public enum VideoDisplayMode {
    SCALE, FILL
}
