/*
 * Timber tree that sends log calls through slf4j to logback, which writes a rolling file under the
 * app's files directory. The constructor rebuilds logback's setup: it starts the rolling policy,
 * then the encoder, then the appender that uses both, and attaches that appender to the root
 * logger at DEBUG.
 */
package com.mj.callapp

import android.content.Context
import ch.qos.logback.core.rolling.TimeBasedRollingPolicy
import ch.qos.logback.core.util.FileSize
import ch.qos.logback.core.util.StatusPrinter
import ch.qos.logback.classic.spi.ILoggingEvent
import phone.describeThrowable
import timber.log.Timber
import java.nio.charset.Charset

class FileLoggingTree(ctx: Context) : Timber.Tree() {
    private val logDirectory = ctx.filesDir.toString() + "/logs"
    private val logger = org.slf4j.LoggerFactory.getLogger(FileLoggingTree::class.java)

    init {
        val loggerContext = org.slf4j.LoggerFactory.getILoggerFactory() as ch.qos.logback.classic.LoggerContext
        // reset drops any configuration logback loaded earlier, so the root logger ends up with
        // only the appender added below.
        loggerContext.reset()

        // fileappender which holds latest file logs into hardcoded filename
        // this filename is actually used and updated by running programm
        val timebasedFileNamingAndTriggeringPolicy = ch.qos.logback.core.rolling.RollingFileAppender<ILoggingEvent>()
        timebasedFileNamingAndTriggeringPolicy.setContext(loggerContext)
        timebasedFileNamingAndTriggeringPolicy.setAppend(true)
        // Current output goes to the fixed name mj_app-latest.txt; rolled files take the dated
        // pattern below.
        timebasedFileNamingAndTriggeringPolicy.setFile("$logDirectory/$APP_NAME-latest.txt")

        // by size triggered archieve cleaner
        val sizeBasedTriggeringPolicy = ch.qos.logback.core.rolling.SizeAndTimeBasedFNATP<ILoggingEvent>()
        sizeBasedTriggeringPolicy.setContext(loggerContext)
        // Starts a new %i index once the active file passes 1MB within a day, so the third such
        // rollover on one day gets index 2.
        sizeBasedTriggeringPolicy.setMaxFileSize(FileSize.valueOf("1MB"))

        val rollingFileAppender = TimeBasedRollingPolicy<ILoggingEvent>()
        rollingFileAppender.setContext(loggerContext)
        rollingFileAppender.setFileNamePattern("$logDirectory/$APP_NAME.%d{yyyy-MM-dd}.%i.txt")
        // Keeps at most five periods of archives; with the daily pattern that is five days, and
        // older files are deleted.
        rollingFileAppender.setMaxHistory(5)
        rollingFileAppender.setTimeBasedFileNamingAndTriggeringPolicy(sizeBasedTriggeringPolicy)
        // The policy needs its parent appender to know which active file to roll, so setParent
        // comes before start.
        rollingFileAppender.setParent(timebasedFileNamingAndTriggeringPolicy)

        rollingFileAppender.start()

        val encoder = ch.qos.logback.classic.encoder.PatternLayoutEncoder()
        encoder.setContext(loggerContext)

        encoder.setCharset(Charset.forName("UTF-8"))
        encoder.setPattern("%date %level [%thread] %msg%n")
        encoder.start()

        timebasedFileNamingAndTriggeringPolicy.setRollingPolicy(rollingFileAppender)
        timebasedFileNamingAndTriggeringPolicy.setEncoder(encoder)
        timebasedFileNamingAndTriggeringPolicy.start()

        // configure root logger
        val root = org.slf4j.LoggerFactory.getLogger("ROOT") as ch.qos.logback.classic.Logger
        root.setLevel(ch.qos.logback.classic.Level.DEBUG)
        root.addAppender(timebasedFileNamingAndTriggeringPolicy)
        StatusPrinter.print(loggerContext)
    }

    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        val enrichedMessage = "$tag: $message"
        when (priority) {
            android.util.Log.ERROR -> logger.error(enrichedMessage)
            android.util.Log.WARN -> logger.warn(enrichedMessage)
            android.util.Log.INFO -> logger.info(enrichedMessage)
            android.util.Log.DEBUG -> logger.debug(enrichedMessage)
            // The root level is DEBUG, so verbose is logged as debug rather than trace, which
            // would be filtered out.
            android.util.Log.VERBOSE -> logger.debug(enrichedMessage)
        }
        if (t != null) {
            // The throwable is written as its own error entry, whatever the priority of the
            // message.
            logger.error(describeThrowable(t))
        }
    }
}
