/*
 * Stand-in for the elbbbird social SDK's ShareBusEvent (com.elbbbird.android.socialsdk.otto), which
 * no registry serves: the result of one share, posted on BusProvider's bus.
 */
package com.elbbbird.android.socialsdk.otto;

public class ShareBusEvent {

    public static final int TYPE_SUCCESS = 0;
    public static final int TYPE_FAILURE = 1;
    public static final int TYPE_CANCEL = 2;

    private final int type;
    private final Exception exception;

    /**
     * The scene type (platform) and scene id the result belongs to are not kept: the app reads
     * only the type and the exception.
     */
    public ShareBusEvent(int type, int platform, int id) {
        this(type, platform, null);
    }

    public ShareBusEvent(int type, int platform) {
        this(type, platform, null);
    }

    public ShareBusEvent(int type, int platform, Exception exception) {
        this.type = type;
        this.exception = exception;
    }

    /**
     * TYPE_SUCCESS, TYPE_FAILURE or TYPE_CANCEL.
     */
    public int getType() {
        return type;
    }

    /**
     * Why a share failed; null otherwise.
     */
    public Exception getException() {
        return exception;
    }
}
