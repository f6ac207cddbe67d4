package com.mj.callapp

import android.content.Context
import ch.qos.logback.core.rolling.l_2
import ch.qos.logback.core.util.p_2
import ch.qos.logback.core.util.a0_2
import ch.qos.logback.classic.spi.ILoggingEvent
import phone.describeThrowable
import timber.log.Timber
import java.nio.charset.Charset

class FileLoggingTree(ctx: Context) : Timber.Tree() {
    /**
     * This sits under the app's files directory, so the latest log is
     * <filesDir>/logs/mj_app-latest.txt.
     */
    private val logDirectory = ctx.filesDir.toString() + "/logs"
    private val logger = org.slf4j.LoggerFactory.getLogger(FileLoggingTree::class.java)

    init {
        val loggerContext = org.slf4j.LoggerFactory.getILoggerFactory() as ch.qos.logback.classic.LoggerContext
        loggerContext.l()

        // fileappender which holds latest file logs into hardcoded filename
        // this filename is actually used and updated by running programm
        val timebasedFileNamingAndTriggeringPolicy = ch.qos.logback.core.rolling.RollingFileAppender<ILoggingEvent>()
        timebasedFileNamingAndTriggeringPolicy.H0(loggerContext)
        timebasedFileNamingAndTriggeringPolicy.h3(true)
        timebasedFileNamingAndTriggeringPolicy.j3("$logDirectory/$APP_NAME-latest.txt")

        // by size triggered archieve cleaner
        val sizeBasedTriggeringPolicy = ch.qos.logback.core.rolling.g_2<ILoggingEvent>()
        sizeBasedTriggeringPolicy.H0(loggerContext)
        sizeBasedTriggeringPolicy.Q2(p_2.b("1MB"))

        val rollingFileAppender = l_2<ILoggingEvent>()
        rollingFileAppender.H0(loggerContext)
        // Archive names carry the day and a counter %i, so several archives from one day get
        // distinct names.
        rollingFileAppender.N2("$logDirectory/$APP_NAME.%d{yyyy-MM-dd}.%i.txt")
        rollingFileAppender.z0(5)
        rollingFileAppender.U2(sizeBasedTriggeringPolicy)
        rollingFileAppender.b1(timebasedFileNamingAndTriggeringPolicy)

        // This appender and the encoder are started before they are attached to the latest-file
        // appender, which starts last.
        rollingFileAppender.start()

        val encoder = g2.a_2()
        encoder.H0(loggerContext)

        encoder.N2(Charset.forName("UTF-8"))
        // Each line holds the date, level, thread and message, but not the logger name.
        encoder.W2("%date %level [%thread] %msg%n")
        encoder.start()

        timebasedFileNamingAndTriggeringPolicy.t3(rollingFileAppender)
        timebasedFileNamingAndTriggeringPolicy.Q2(encoder)
        timebasedFileNamingAndTriggeringPolicy.start()

        // configure root logger
        val root = org.slf4j.LoggerFactory.getLogger("ROOT") as ch.qos.logback.classic.Logger
        root.O0(ch.qos.logback.classic.d_2.i0)
        root.m1(timebasedFileNamingAndTriggeringPolicy)
        a0_2.d(loggerContext)
    }

    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        // A null tag is printed as "null: message".
        val enrichedMessage = "$tag: $message"
        // DEBUG and VERBOSE share one call, so they look alike in the file. Other priorities write
        // no message, though t is still logged.
        when (priority) {
            android.util.Log.ERROR -> logger.e(enrichedMessage)
            android.util.Log.WARN -> logger.i0(enrichedMessage)
            android.util.Log.INFO -> logger.h0(enrichedMessage)
            android.util.Log.DEBUG -> logger.S(enrichedMessage)
            android.util.Log.VERBOSE -> logger.S(enrichedMessage)
        }
        if (t != null) {
            logger.e(describeThrowable(t))
        }
    }
}
