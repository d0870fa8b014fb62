package com.ralterix.android.tools.common;

/**
 * What the host app does for the tools. The app sets listener; while it is null nothing is done.
 */
public abstract class LibProjectListener {
    public static LibProjectListener listener;

    public static LibProjectListener getListener() {
        return listener;
    }

    /** Opens the app's withdrawal screen. */
    public abstract void toWithDrawActivity();

    /** Tells the app of gold won: what was received, the new total and its worth in money. */
    public abstract void updateUserGold(String receivePoint, String point, String money);

    public abstract void shareImage(String url);
}
