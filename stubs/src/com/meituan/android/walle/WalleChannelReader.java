/*
 * Stand-in for Walle's WalleChannelReader (com.meituan.android.walle), which no registry serves.
 * Walle reads a channel name that its packaging step writes into the APK's signing block; no
 * channel is written into these builds, so there is none to read.
 */
package com.meituan.android.walle;

import android.content.Context;

public final class WalleChannelReader {

    private WalleChannelReader() {
    }

    /**
     * @return null: these builds carry no channel
     */
    public static String getChannel(Context context) {
        return null;
    }
}
