// Stand-in for the LiteAV SDK's TXDeviceManager: keeps the camera and audio-route choice.
package com.tencent.liteav.device;

public class TXDeviceManager {

    public enum TXAudioRoute { TXAudioRouteSpeakerphone, TXAudioRouteEarpiece }

    private boolean frontCamera = true;
    private TXAudioRoute audioRoute = TXAudioRoute.TXAudioRouteSpeakerphone;

    public void switchCamera(boolean frontCamera) {
        this.frontCamera = frontCamera;
    }

    public void setAudioRoute(TXAudioRoute route) {
        audioRoute = route;
    }
}
