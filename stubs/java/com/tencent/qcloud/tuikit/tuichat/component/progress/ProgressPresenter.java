// Stand-in for the Tencent IM UI kit's ProgressPresenter: keeps the last progress per message id.
package com.tencent.qcloud.tuikit.tuichat.component.progress;

import java.util.HashMap;
import java.util.Map;

public class ProgressPresenter {

    private static final Map<String, Integer> PROGRESS = new HashMap<>();

    public static void updateProgress(String msgId, int progress) {
        PROGRESS.put(msgId, progress);
    }
}
