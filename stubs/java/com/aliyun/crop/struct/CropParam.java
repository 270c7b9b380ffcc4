// Stand-in for the Aliyun short-video SDK's crop parameters (the SDK is not served by Maven Central).
package com.aliyun.crop.struct;

import com.aliyun.svideo.sdk.external.struct.common.VideoDisplayMode;
import com.aliyun.svideo.sdk.external.struct.common.VideoQuality;

public class CropParam {

    private String inputPath;
    private String outputPath;
    private int gop;
    private boolean useGPU;
    private int frameRate;
    private int fillColor;
    private VideoQuality quality;
    private VideoDisplayMode scaleMode;
    private long startTime;
    private long endTime;
    private int outputWidth;
    private int outputHeight;
    private int videoBitrate;

    public String getInputPath() { return inputPath; }
    public void setInputPath(String inputPath) { this.inputPath = inputPath; }
    public String getOutputPath() { return outputPath; }
    public void setOutputPath(String outputPath) { this.outputPath = outputPath; }
    public int getGop() { return gop; }
    public void setGop(int gop) { this.gop = gop; }
    public boolean isUseGPU() { return useGPU; }
    public void setUseGPU(boolean useGPU) { this.useGPU = useGPU; }
    public int getFrameRate() { return frameRate; }
    public void setFrameRate(int frameRate) { this.frameRate = frameRate; }
    public int getFillColor() { return fillColor; }
    public void setFillColor(int fillColor) { this.fillColor = fillColor; }
    public VideoQuality getQuality() { return quality; }
    public void setQuality(VideoQuality quality) { this.quality = quality; }
    public VideoDisplayMode getScaleMode() { return scaleMode; }
    public void setScaleMode(VideoDisplayMode scaleMode) { this.scaleMode = scaleMode; }
    public long getStartTime() { return startTime; }
    public void setStartTime(long startTime) { this.startTime = startTime; }
    public long getEndTime() { return endTime; }
    public void setEndTime(long endTime) { this.endTime = endTime; }
    public int getOutputWidth() { return outputWidth; }
    public void setOutputWidth(int outputWidth) { this.outputWidth = outputWidth; }
    public int getOutputHeight() { return outputHeight; }
    public void setOutputHeight(int outputHeight) { this.outputHeight = outputHeight; }
    public int getVideoBitrate() { return videoBitrate; }
    public void setVideoBitrate(int videoBitrate) { this.videoBitrate = videoBitrate; }
}
