// Stand-in for the TRTC SDK's TRTCCloudListener: callbacks with empty defaults.
package com.tencent.trtc;

import android.os.Bundle;

public abstract class TRTCCloudListener {

    /** result > 0: entered after that many ms; result < 0: an error code. */
    public void onEnterRoom(long result) {
    }

    public void onUserVideoAvailable(String userId, boolean available) {
    }

    public void onError(int errCode, String errMsg, Bundle extraInfo) {
    }
}
