/*
 * Holds the single exist flag parsed from a checkPhone reply.
 */
package com.privevia.user.api.domain;

import java.io.Serializable;

public class CheckDO implements Serializable {
    public boolean exist;

    public boolean isExist() {
        return exist;
    }
}
