// Stand-in for TrueTime (not served here): no time server is reached, so the device clock gives
// the time.
package com.instacart.library.truetime;

import java.util.Date;

public class TrueTime {

    private TrueTime() {
    }

    public static Date now() {
        return new Date();
    }
}
