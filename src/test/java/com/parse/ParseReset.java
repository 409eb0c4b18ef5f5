package com.parse;

/**
 * Sits in package com.parse to reach Parse internals such as eventuallyQueue.
 */
public class ParseReset {

    // Robolectric grants no permission: the queue has no listener to remove.
    public static void destroy() {
        Parse.eventuallyQueue = null;
        Parse.destroy();
    }
}
