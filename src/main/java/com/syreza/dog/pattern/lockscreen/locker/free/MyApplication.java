/*
 * Holds two process-wide static lock-state flags, shared through the class itself.
 */
package com.syreza.dog.pattern.lockscreen.locker.free;

import android.app.Application;

public class MyApplication extends Application {

    public static boolean lockVisible;
    public static boolean lockPending;

    public MyApplication() {
    }
}
