// Stand-in for the Aliyun short-video SDK's VideoQuality (the SDK is not served by Maven Central).
package com.aliyun.svideo.sdk.external.struct.common;

public enum VideoQuality {
    SSD, HD, SD, LD, PD, EPD
}
