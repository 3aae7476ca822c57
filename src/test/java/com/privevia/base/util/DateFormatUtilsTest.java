/*
 * Plain JUnit checks of DateFormatUtils formatting and parsing and of TimeUtil elapsed-time
 * strings, all in the default zone.
 */
package com.privevia.base.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;

import java.util.Calendar;

public class DateFormatUtilsTest {

    @Test
    public void dateWithoutTimeHasNoSpaceAndReadsBackWithTime() {
        Calendar c = Calendar.getInstance();
        c.set(2024, Calendar.MARCH, 5, 23, 30, 0);
        c.set(Calendar.MILLISECOND, 0);
        String date = DateFormatUtils.long2Str(c.getTimeInMillis(), false);
        assertEquals("2024-03-05", date);
        assertFalse(date.contains(" "));
        // Parsing with true expects a full date-time, so appending 23:30:00 to the date must give
        // back the original millis.
        assertEquals(c.getTimeInMillis(), DateFormatUtils.str2Long(date + " 23:30" + ":00", true));
        // The same 23:30 reads 23:30 with HH and 11:30 with hh.
        assertEquals("2024年03月05日 23:30 11:30", DateFormatUtils.long2Str(c.getTimeInMillis(), "yyyy年MM月dd日")
                + " " + DateFormatUtils.formatDate(c.getTime(), "HH:mm") + " " + DateFormatUtils.long2Str(c.getTimeInMillis(), "hh:mm"));
    }

    @Test
    public void elapsedTimes() {
        assertEquals("01:05", TimeUtil.convertSecondsToTime(65));
        // 3,725,000 ms is 3725 s, or 1 h 2 min 5 s, so hours are shown. 65 s shows only minutes
        // and seconds.
        assertEquals("01:02:05", TimeUtil.convertMsToTime(3725_000L));
    }
}
