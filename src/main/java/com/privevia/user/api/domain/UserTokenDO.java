/*
 * Holds a token string parsed from JSON; toString prints the token itself.
 */
package com.privevia.user.api.domain;

import java.io.Serializable;

public class UserTokenDO implements Serializable {
    public String token;

    public String getToken() {
        return token;
    }

    @Override
    public String toString() {
        return "UserTokenDO{token='" + token + "'}";
    }
}
