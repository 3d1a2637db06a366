package app.text.boundary

import app.crash.CrashReportSettings
import app.feature.ParcelWriter
import app.pipeline.ResultHandlerAdapter
import app.push.MessengerRpc
import app.push.ResultKeys
import app.push.ResultKind
import app.storage.FileCleaner
import app.storage.FileListing
import app.tasks.Interceptor
import app.tasks.Result
import app.tasks.ResultFactory
import app.tasks.ResultHandler
import app.tasks.ResultSource
import app.time.TimeAdjuster

import android.os.Bundle
import android.os.SystemClock
import android.util.Log

import java.io.ByteArrayOutputStream
import java.io.DataOutputStream
import java.util.concurrent.TimeUnit

/**
 * Pairs a [source] and a [cursor] whose roles depend on the constructor used:
 * a text and its boundary cursor for boundaries that skip whitespace,
 * a pending task and crash report settings for handling cached crash reports,
 * a messenger client and a bundle for sending a request again,
 * a time adjuster for clock readings, or a byte buffer and its data stream.
 */
open class CrashReportSender : BoundaryProvider, Interceptor, ResultHandler {
    /**
     * The fields are untyped. Each method casts them to what its constructor stored, so calling a
     * method meant for another constructor throws ClassCastException.
     */
    val source: Any?
    val cursor: Any?

    constructor(source: Any?, cursor: Any?) {
        this.source = source
        this.cursor = cursor
    }

    /**
     * The buffer starts at 512 bytes and grows as needed. Everything written through cursor lands
     * in source.
     */
    constructor() {
        val buffer = ByteArrayOutputStream(512)
        this.source = buffer
        this.cursor = DataOutputStream(buffer)
    }

    constructor(source: o1.N_2, cursor: o1.o_2, extra: o1.G_2) {
        this.source = source
        this.cursor = cursor
    }

    /**
     * Tasks go to source and settings to cursor, matching the casts in handle.
     */
    constructor(settings: CrashReportSettings, tasks: ResultSource) {
        this.cursor = settings
        this.source = tasks
    }

    /**
     * Monotonic micros that keep counting through deep sleep, passed through the adjuster.
     */
    fun elapsedRealtimeMicros(): Long {
        val timeProvider = this.cursor as ParcelWriter
        return (this.source as TimeAdjuster).apply(
            TimeUnit.NANOSECONDS.toMicros(
                SystemClock.elapsedRealtimeNanos()
            )
        ) as Long
    }

    /**
     * System.nanoTime has an arbitrary origin, so only differences between these readings are
     * meaningful.
     */
    fun nanoTimeMicros(): Long {
        val timeProvider = this.cursor as ParcelWriter
        return (this.source as TimeAdjuster).apply(
            TimeUnit.NANOSECONDS.toMicros(
                System.nanoTime()
            )
        ) as Long
    }

    /**
     * If [value] is false, deletes all cached crash reports; otherwise grants
     * data collection and continues the pending task to send them.
     */
    override fun handle(value: Any?): Result {
        // A null or non-Boolean value throws here.
        val boolean = value as Boolean
        val crashReportConfig = this.cursor as CrashReportSettings
        if (!boolean) {
            // Level 2 is Log.VERBOSE; level 3 below is Log.DEBUG.
            if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                Log.v("FirebaseCrashlytics", "Deleting cached crash reports...", null)
            }
            for (file in FileListing.asList(
                crashReportConfig.fileStore.directory.listFiles(
                    CrashReportSettings.reportFileFilter
                )
            )) {
                file.delete()
            }
            val crashReportWriter = crashReportConfig.reports.store.files
            // All three report directories are emptied before reportsHandled completes, so waiters
            // see an empty cache.
            FileCleaner.deleteAll(FileListing.asList(crashReportWriter.reportsDir.listFiles()))
            FileCleaner.deleteAll(FileListing.asList(crashReportWriter.priorityReportsDir.listFiles()))
            FileCleaner.deleteAll(FileListing.asList(crashReportWriter.nativeReportsDir.listFiles()))
            crashReportConfig.reportsHandled.complete(null as Any?)
            return ResultFactory.forValue(null as Any?)
        }
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Sending cached crash reports...", null)
        }
        val userDataCollectionEnabled = boolean
        val settingsController = crashReportConfig.dataCollection
        if (userDataCollectionEnabled) {
            // Permission completes before chaining, so the continuation runs with collection
            // granted.
            settingsController.permission.complete(null)
            val executor = crashReportConfig.worker.executor
            val contextFactory = ResultHandlerAdapter(this)
            return (this.source as ResultSource).chain(executor, contextFactory)
        }
        throw IllegalStateException("An invalid data collection token was used.")
    }

    /**
     * Finds the next start boundary, skipping whitespace.
     */
    override fun nextStartBoundary(offset: Int): Int {
        var result = offset
        while (true) {
            result = (this.cursor as BoundaryCursor).following(result)
            // Text length is not a start: a segment starting there would be empty.
            if (result == -1 || result == (this.source as CharSequence).length) {
                return -1
            }
            // Boundaries on whitespace are skipped, so a segment never starts with a space.
            if (!Character.isWhitespace((this.source as CharSequence).get(result))) {
                return result
            }
        }
    }

    /**
     * Finds the previous end boundary, skipping whitespace.
     */
    override fun previousEndBoundary(offset: Int): Int {
        var result = offset
        do {
            result = (this.cursor as BoundaryCursor).preceding(result)
            // Offset 0 cannot end a segment, and excluding it keeps get(result - 1) in range.
            if (result == -1 || result == 0) {
                return -1
            }
        } while (Character.isWhitespace((this.source as CharSequence).get(result - 1)))
        return result
    }

    /**
     * If the task succeeded with a bundle holding "google.messenger", sends
     * the [cursor] bundle again and chains on that result; otherwise returns
     * the task unchanged.
     */
    override fun intercept(obj: Result): Any? {
        val reportSender = this.source as MessengerRpc
        // Failed tasks pass through unchanged; only a successful result is inspected.
        if (!obj.isSuccessful) {
            return obj
        }
        val bundle = obj.result as Bundle?
        return if (bundle != null && bundle.containsKey(
                "google.messenger"
            )
        ) {
            // The bundle given at construction is sent, not the one in the reply.
            reportSender.send(this.cursor as Bundle)
                .chain(ResultKeys.INSTANCE, ResultKind.INSTANCE)
        } else {
            obj
        }
    }

    /**
     * Finds the previous start boundary, skipping whitespace.
     */
    override fun previousStartBoundary(offset: Int): Int {
        var result = offset
        do {
            result = (this.cursor as BoundaryCursor).preceding(result)
            // Unlike previousEndBoundary, offset 0 is a valid start here.
            if (result == -1) {
                return -1
            }
        } while (Character.isWhitespace((this.source as CharSequence).get(result)))
        return result
    }

    /**
     * Finds the next end boundary, skipping whitespace.
     */
    override fun nextEndBoundary(offset: Int): Int {
        var result = offset
        do {
            result = (this.cursor as BoundaryCursor).following(result)
            // Unlike nextStartBoundary, text length is a valid end here.
            if (result == -1) {
                return -1
            }
        } while (Character.isWhitespace((this.source as CharSequence).get(result - 1)))
        return result
    }
}
