/*
 * Static, so there is one value per process, and it starts false in each new process.
 */
package com.syreza.dog.pattern.lockscreen.locker.free;

/**
 * In-memory lock flag, changed together with the stored LockScreenUnlock flag and the service.
 */
public class Constant {
    public static boolean lockEnabled;
}
