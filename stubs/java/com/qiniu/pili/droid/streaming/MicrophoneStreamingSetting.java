// Stand-in for the Qiniu PLDroidMediaStreaming SDK (com.qiniu.pili.droid.streaming.MicrophoneStreamingSetting), which is not served.
package com.qiniu.pili.droid.streaming;

public class MicrophoneStreamingSetting {

    private boolean bluetoothSCOEnabled;

    public MicrophoneStreamingSetting setBluetoothSCOEnabled(boolean enabled) {
        this.bluetoothSCOEnabled = enabled;
        return this;
    }

    public boolean isBluetoothSCOEnabled() {
        return bluetoothSCOEnabled;
    }
}
