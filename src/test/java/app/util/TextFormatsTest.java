/*
 * Checks the text helpers TimeFormat and SegmentParser against fixed inputs.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TextFormatsTest {

    @Test
    public void durationFoldsDaysIntoHoursOrMinutes() {
        long duration = 90061000L; // 1 d 1 h 1 min 1 s
        assertEquals("25:01:01", TimeFormat.formatDuration(duration, ":", ":", "", true));
        // 90,061,000 ms is 25 h 1 min 1 s. With true, days fold into 25 hours. With false, hours
        // fold into minutes: 25 × 60 + 1 = 1501.
        assertEquals("1501:01", TimeFormat.formatDuration(duration, ":", ":", "", false));
        // The mask 2|4|8|16 marks the second to fifth arguments as defaulted, so the nulls and the
        // false passed here are ignored. A negative duration gives all zeros.
        assertEquals("00:00:00", TimeFormat.formatDuration$default(-1L, null, null, null, false, 2 | 4 | 8 | 16, null));
    }

    @Test
    public void todayMatchesOnlyTheSameDate() {
        assertTrue(TimeFormat.isToday(System.currentTimeMillis()));
        assertFalse(TimeFormat.isToday(null));
    }

    @Test
    public void segmentParserCutsOrClearsBySuffix() {
        assertEquals("", SegmentParser.firstSegment(null));
        // A trailing y clears the result, and a trailing n keeps only the first segment. Without
        // either suffix the text is returned whole.
        assertEquals("", SegmentParser.firstSegment("a,b,y"));
        assertEquals("a", SegmentParser.firstSegment("a,b,n"));
        assertEquals("a,b", SegmentParser.firstSegment("a,b"));
    }
}
