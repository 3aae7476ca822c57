/*
 * Holds an invite code and award amount parsed from JSON; toString prints both fields.
 */
package com.privevia.user.api.domain;

import java.io.Serializable;

public class InviteCodeDO implements Serializable {
    public String invite_code;
    public Double award;

    @Override
    public String toString() {
        return "InviteCodeDO{invite_code='" + invite_code + "', award=" + award + '}';
    }
}
