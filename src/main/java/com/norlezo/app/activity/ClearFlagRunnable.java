/*
 * Runnable that sets MainActivity's exitPending field back to false whenever it runs.
 */
package com.norlezo.app.activity;

final class ClearFlagRunnable implements Runnable {
    private final MainActivity mainActivity;

    ClearFlagRunnable(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public final void run() {
        mainActivity.exitPending = false;
    }
}
