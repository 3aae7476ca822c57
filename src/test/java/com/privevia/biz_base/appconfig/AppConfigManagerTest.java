/*
 * Checks that AppConfigManager flags read what save stored. isRecomendShow is false before any
 * save and true after recommend_view 1, screen_lock_news 0 turns isScreenLockNewsOpen off, and
 * ad_plaform gdt makes isGdtAdPlaform true.
 */
package com.privevia.biz_base.appconfig;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppConfigManagerTest {

    @Test
    public void flagsReadFromPreferences() {
        assertFalse(AppConfigManager.isRecomendShow());
        AppConfigManager.save(AppConfigManager.Key.recommend_view, "1");
        AppConfigManager.save(AppConfigManager.Key.screen_lock_news, "0");
        AppConfigManager.save(AppConfigManager.Key.ad_plaform, "gdt");
        assertTrue(AppConfigManager.isRecomendShow());
        assertFalse(AppConfigManager.isScreenLockNewsOpen());
        assertTrue(AppConfigManager.isGdtAdPlaform());
    }
}
