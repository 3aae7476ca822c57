// Stand-in for the in-house share library (com.privevia.share, not in the tree): where a WeChat share goes.
package com.privevia.share;

public enum ShareChannel {
    /** Moments. */
    TIMELINE,
    /** A chat. */
    SESSION
}
