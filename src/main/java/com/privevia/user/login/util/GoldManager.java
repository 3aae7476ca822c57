/*
 * Eager singleton that copies a user's gold and gold rate into the sp_name_user_gold prefs as
 * strings, or blanks them.
 */
package com.privevia.user.login.util;

import com.privevia.assemble.utils.PrefUtil;
import com.privevia.user.api.domain.UserDO;

/**
 * Keeps the logged-in user's gold and gold rate in prefs.
 */
public class GoldManager {
    private static final String SP_NAME = "sp_name_user_gold";
    private static final GoldManager INST = new GoldManager();

    public static GoldManager getInst() {
        return INST;
    }

    public void syncUserInfo(UserDO udo) {
        PrefUtil.write(SP_NAME, "gold", String.valueOf(udo.getGold()));
        PrefUtil.write(SP_NAME, "gold_rate", String.valueOf(udo.getGoldRate()));
    }

    public void clear() {
        // Writes empty strings rather than removing the keys, so both keys remain after clear.
        PrefUtil.write(SP_NAME, "gold", "");
        PrefUtil.write(SP_NAME, "gold_rate", "");
    }
}
