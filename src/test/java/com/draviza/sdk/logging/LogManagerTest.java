/*
 * Exercises the shared LogManager under Robolectric, whose ShadowLog captures each
 * android.util.Log call so a test can read back what a tag received. The tests pin down the
 * priority used for each level, how scopes route output, how message and detail are joined, and
 * the rule that text is cut into 4000-character pieces.
 */
package com.draviza.sdk.logging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.util.Log;

import com.draviza.sdk.logging.LogManager.LogLevel;
import com.draviza.sdk.logging.LogManager.LogScope;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class LogManagerTest
{
    /**
     * Every call to getInstance gives back this same object, so the enabled flag stays set from
     * one test to the next; each test sets it before it logs.
     */
    private final LogManager logger = LogManager.getInstance();

    // Each entry that reached the log under the tag, as "priority:message".
    private static List<String> entries(final String tag) {
        final List<String> out = new ArrayList<>();
        for (final ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            // Because item.type is the priority int that Log uses, entries can be compared against
            // Log.DEBUG and the other priority constants.
            out.add(item.type + ":" + item.msg);
        }
        return out;
    }

    @Test
    public void logWritesDebugEntry() {
        logger.setEnabled(true);
        logger.log("App", "started");
        assertEquals(Arrays.asList(Log.DEBUG + ":started"), entries("App"));
    }

    @Test
    public void logWithScopeRoutesEachLevelInLocalAndAllButNotSentry() {
        logger.setEnabled(true);
        for (final LogScope scope : LogScope.values()) {
            // The tag is the scope's name, so the output of each scope lands under its own tag and
            // can be checked on its own.
            logger.logWithScope(scope.name(), "d", LogLevel.DEBUG, scope);
            logger.logWithScope(scope.name(), "i", LogLevel.INFO, scope);
            logger.logWithScope(scope.name(), "w", LogLevel.WARNING, scope);
            logger.logWithScope(scope.name(), "e", LogLevel.ERROR, scope);
        }
        final List<String> all = Arrays.asList(Log.DEBUG + ":d", Log.INFO + ":i", Log.WARN + ":w", Log.ERROR + ":e");
        assertEquals(all, entries("LOCAL"));
        assertEquals(all, entries("ALL"));
        // Only the SENTRY scope writes nothing to the local log, at any level.
        assertTrue(entries("SENTRY").isEmpty());
    }

    @Test
    public void logWithDetailJoinsMessageAndDetail() {
        logger.setEnabled(true);
        logger.logWithDetail("Pay", "failed", "code 7", LogLevel.ERROR, LogScope.ALL);
        logger.logWithDetail("Pay", "hidden", "x", LogLevel.ERROR, LogScope.SENTRY);
        // The SENTRY call adds no entry, so the tag keeps just the one joined line, with " , "
        // between message and detail.
        assertEquals(Arrays.asList(Log.ERROR + ":failed , code 7"), entries("Pay"));
    }

    @Test
    public void warnWritesUnderFixedTagEvenWhenDisabled() {
        logger.setEnabled(false);
        LogManager.warn("low disk");
        // The tag is fixed, and output still appears after setEnabled(false).
        assertEquals(Arrays.asList(Log.WARN + ":low disk"), entries("CALogManager"));
    }

    @Test
    public void setEnabledAppliesToEveryCallerOfTheSharedInstance() {
        LogManager.getInstance().setEnabled(false);
        logger.log("Ui", "dropped");
        assertTrue(entries("Ui").isEmpty());
        LogManager.getInstance().setEnabled(true);
        logger.log("Ui", "back");
        assertEquals(Arrays.asList(Log.DEBUG + ":back"), entries("Ui"));
    }

    @Test
    public void longMessagesAreSplitInOrderAtEveryLevel() {
        logger.setEnabled(true);
        // This gives 9000 characters, which come out as pieces of 4000, 4000 and 1000, in that
        // order.
        final String text = "a".repeat(4000) + "b".repeat(4000) + "c".repeat(1000);
        for (final LogLevel level : LogLevel.values()) {
            logger.logWithScope(level.name(), text, level, LogScope.LOCAL);
            final List<ShadowLog.LogItem> items = ShadowLog.getLogsForTag(level.name());
            assertEquals(3, items.size());
            assertEquals("a".repeat(4000), items.get(0).msg);
            assertEquals("b".repeat(4000), items.get(1).msg);
            assertEquals("c".repeat(1000), items.get(2).msg);
        }
        // At exactly 4000 characters the text stays whole, so this is the boundary.
        logger.log("Edge", "x".repeat(4000));
        assertEquals(1, entries("Edge").size());
    }

    @Test
    public void logWithDetailSplitsTheJoinedText() {
        logger.setEnabled(true);
        logger.logWithDetail("Join", "m".repeat(3998), "dd", LogLevel.INFO, LogScope.LOCAL);
        // The joined text is 3998 m's plus " , dd", 4003 characters in all; the first 4000 end in
        // " ," and the remaining " dd" forms the second entry.
        assertEquals(Arrays.asList(Log.INFO + ":" + "m".repeat(3998) + " ,", Log.INFO + ": dd"), entries("Join"));
    }

    @Test
    public void nullMessageThrowsBeforeAnythingIsWritten() {
        logger.setEnabled(true);
        for (final LogLevel level : LogLevel.values()) {
            // The throw is checked at each level, and the check below confirms that no level wrote
            // anything first.
            assertThrows(NullPointerException.class, () -> logger.logWithScope("Null", null, level, LogScope.ALL));
        }
        assertTrue(entries("Null").isEmpty());
    }
}
