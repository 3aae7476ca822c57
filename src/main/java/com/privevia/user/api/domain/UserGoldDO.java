/*
 * Gold amount and rate parsed from JSON; both stay null when their keys are absent.
 */
package com.privevia.user.api.domain;

import java.io.Serializable;

public class UserGoldDO implements Serializable {
    public Integer gold;
    public Integer gold_rate;

    public Integer getGold() {
        return gold;
    }

    /**
     * Falls back to 1000 when gold_rate is null, so the int return never unboxes null.
     */
    public int getGold_rate() {
        return gold_rate == null ? 1000 : gold_rate;
    }

    @Override
    public String toString() {
        return "UserGoldDO{gold=" + gold + ", gold_rate=" + gold_rate + '}';
    }
}
