/*
 * View contract for opening another activity class with a bundle of extras.
 */
package com.welberen.commont.base;

import android.os.Bundle;

/**
 * 基类View
 */

public interface BaseView {
    void startAct(Class<?> aClass, Bundle bundle);
}
