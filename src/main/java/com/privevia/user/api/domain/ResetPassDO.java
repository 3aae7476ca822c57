/*
 * Holds the success flag parsed from a resetPass reply.
 */
package com.privevia.user.api.domain;

import java.io.Serializable;

public class ResetPassDO implements Serializable {
    public boolean success;

    public boolean isSuccess() {
        return success;
    }
}
