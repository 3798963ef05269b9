/*
 * Writes messages to Android's Log at a chosen level, filtered by scope and by an on/off switch.
 * The public methods log, logWithScope and logWithDetail pass only LOCAL or ALL scope on to
 * logByLevel. logByLevel checks the enabled flag and hands the message to one writer per level,
 * and each writer splits long text. Callers share one instance from getInstance, so setEnabled
 * affects every caller. The static warn skips the flag and scope checks.
 */
package com.draviza.sdk.logging;

import android.util.Log;

public class LogManager
{
    private static int version = 2;
    private static String label = "z";
    private static String debugTag = "a";
    private static String infoTag = "b";
    private static String errorTag = "c";
    /**
     * Created on the first getInstance call and returned on every later call.
     */
    private static LogManager instance;
    /**
     * Starts true, so logging is on until setEnabled(false) is called; the static warn ignores it.
     */
    private boolean enabled = true;

    private LogManager() {
    }

    public static LogManager getInstance() {
        if (LogManager.instance == null) {
            LogManager.instance = new LogManager();
        }
        return LogManager.instance;
    }

    /**
     * Always logs under the fixed tag, even when the instance is disabled.
     */
    public static void warn(final String message) {
        Log.w("CALogManager", message);
    }

    private void logByLevel(final String tag, final String message, final LogLevel logLevel) {
        if (this.enabled) {
            switch (logLevel) {
                case DEBUG: {
                    this.logDebug(tag, message);
                    break;
                }
                case ERROR: {
                    this.logError(tag, message);
                    break;
                }
                case WARNING: {
                    this.logWarning(tag, message);
                    break;
                }
                case INFO: {
                    this.logInfo(tag, message);
                    break;
                }
                default: {
                    break;
                }
            }
        }
    }

    // Messages longer than 4000 characters are split into several log entries.
    private void logDebug(final String tag, final String message) {
        // For a 9000-character message, 4000 characters are logged, the 5000-character rest
        // recurses and logs 4000 more, then the final 1000 are logged: three entries.
        if (message.length() > 4000) {
            Log.d(tag, message.substring(0, 4000));
            this.logDebug(tag, message.substring(4000));
        }
        else {
            Log.d(tag, message);
        }
    }

    private void logError(final String tag, final String message) {
        if (message.length() > 4000) {
            Log.e(tag, message.substring(0, 4000));
            this.logError(tag, message.substring(4000));
        }
        else {
            Log.e(tag, message);
        }
    }

    private void logInfo(final String tag, final String message) {
        if (message.length() > 4000) {
            Log.i(tag, message.substring(0, 4000));
            this.logInfo(tag, message.substring(4000));
        }
        else {
            Log.i(tag, message);
        }
    }

    private void logWarning(final String tag, final String message) {
        if (message.length() > 4000) {
            Log.w(tag, message.substring(0, 4000));
            this.logWarning(tag, message.substring(4000));
        }
        else {
            Log.w(tag, message);
        }
    }

    /**
     * Uses DEBUG level and LOCAL scope, so the message shows whenever logging is enabled.
     */
    public void log(final String tag, final String message) {
        this.logWithScope(tag, message, LogLevel.DEBUG, LogScope.LOCAL);
    }

    public void logWithScope(final String tag, final String message, final LogLevel logLevel, final LogScope logScope) {
        // SENTRY scope goes to the default branch, so nothing is written.
        switch (logScope) {
            case LOCAL:
            case ALL: {
                this.logByLevel(tag, message, logLevel);
                break;
            }
            default: {
                break;
            }
        }
    }

    public void logWithDetail(final String tag, final String message, final String detail, final LogLevel logLevel, final LogScope logScope) {
        switch (logScope) {
            case LOCAL:
            case ALL: {
                // Message and detail are joined before splitting, so "load" and "timeout" log as
                // "load , timeout".
                this.logByLevel(tag, message + " , " + detail, logLevel);
                break;
            }
            default: {
                break;
            }
        }
    }

    public void setEnabled(final boolean enabled) {
        this.enabled = enabled;
    }

    public enum LogLevel
    {
        DEBUG,
        WARNING,
        ERROR,
        INFO;
    }

    /**
     * Only LOCAL and ALL produce output here; SENTRY messages are dropped.
     */
    public enum LogScope
    {
        LOCAL,
        SENTRY,
        ALL;
    }
}
