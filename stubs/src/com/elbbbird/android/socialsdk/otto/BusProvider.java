/*
 * Stand-in for the elbbbird social SDK's BusProvider (com.elbbbird.android.socialsdk.otto), which
 * no registry serves: the one Otto bus that carries share results (ShareBusEvent) to the screens
 * registered on it.
 */
package com.elbbbird.android.socialsdk.otto;

import com.squareup.otto.Bus;

public final class BusProvider {

    private static final Bus BUS = new Bus();

    private BusProvider() {
    }

    public static Bus getInstance() {
        return BUS;
    }
}
