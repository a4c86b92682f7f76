/*
 * Tests Converter in both directions. Text to value covers blank and null input, numbers,
 * booleans, hex, several date forms, ISO offsets and an unsupported type. Value to text covers
 * null, the java.sql date and time types, a plain Date with a time part, and many threads
 * formatting at once.
 */
package bingo.environment.convert;

import static org.junit.jupiter.api.Assertions.*;

import java.sql.Date;
import java.sql.Time;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.junit.jupiter.api.Test;

class ConverterTest {

    @Test
    void convertsTextToValue() throws Exception {
        // For a primitive type, blank or null text gives the default (0, false); for a wrapper
        // type, empty text gives null.
        assertEquals(0, Converter.toObject(int.class, " "));
        assertEquals(false, Converter.toObject(boolean.class, null));
        assertNull(Converter.toObject(Integer.class, ""));
        // Surrounding spaces are trimmed before parsing.
        assertEquals(42, Converter.toObject(Integer.class, " 42 "));
        assertEquals(1.5d, Converter.toObject(double.class, "1.5"));
        // "1" and "0" are accepted as true and false.
        assertEquals(true, Converter.toObject(Boolean.class, "1"));
        assertEquals(false, Converter.toObject(boolean.class, "0"));
        // Hex with a 0x prefix is accepted; 0x7F is 127, the largest byte.
        assertEquals((byte) 127, Converter.toObject(byte.class, "0x7F"));
        // Expected values come from SimpleDateFormat in the default time zone; the time-only form
        // falls on 1 January 1970.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").parse("2026-12-16"),
                Converter.toObject(java.util.Date.class, "2026-12-16"));
        assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse("2026-12-16 10:20:30"),
                Converter.toObject(java.util.Date.class, "2026-12-16 10:20:30"));
        assertEquals(new SimpleDateFormat("HH:mm:ss").parse("10:20:30"),
                Converter.toObject(java.util.Date.class, "10:20:30"));
        // 10:20:30 at +08:00 is 02:20:30 UTC, so the offset written with or without a colon must
        // give this same instant.
        java.util.Date instant = java.util.Date.from(java.time.Instant.parse("2026-12-16T02:20:30Z"));
        assertEquals(instant, Converter.toObject(java.util.Date.class, "2026-12-16T10:20:30+0800"));
        assertEquals(instant, Converter.toObject(java.util.Date.class, "2026-12-16T10:20:30+08:00"));
        // The message gives the full class name of the unsupported type.
        IllegalArgumentException e = assertThrows(IllegalArgumentException.class,
                () -> Converter.toObject(Object.class, "x"));
        assertEquals("unsupported type 'java.lang.Object' convert from string", e.getMessage());
    }

    @Test
    void formatsValueAsText() throws Exception {
        assertEquals("", Converter.toString(null));
        assertEquals("2026-12-16", Converter.toString(Date.valueOf("2026-12-16")));
        assertEquals("10:20:30", Converter.toString(Time.valueOf("10:20:30")));
        // The Timestamp is turned into a plain java.util.Date, so the plain Date form (date plus
        // time) is what gets checked.
        assertEquals("2026-12-16 10:20:30",
                Converter.toString(new java.util.Date(Timestamp.valueOf("2026-12-16 10:20:30").getTime())));
        List<Future<Boolean>> results = new ArrayList<>();
        ExecutorService pool = Executors.newFixedThreadPool(4);
        // Runs 28 tasks on 4 threads, each formatting its own date 500 times, so concurrent calls
        // must never return another task's text.
        for (int day = 1; day <= 28; day++) {
            // Pads the day with a zero to get the yyyy-MM-dd form Date.valueOf needs.
            String text = "2026-02-" + (day < 10 ? "0" : "") + day;
            results.add(pool.submit(() -> {
                for (int i = 0; i < 500; i++)
                    if (!text.equals(Converter.toString(Date.valueOf(text)))) return false;
                return true;
            }));
        }
        pool.shutdown();
        // get waits for each task and rethrows any exception it threw.
        for (Future<Boolean> result : results) assertTrue(result.get());
    }

}
