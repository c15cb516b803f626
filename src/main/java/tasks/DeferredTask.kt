/*
 * Runnable that carries an integer kind and a target object, and on run casts the target to the
 * type that kind expects and performs one action on it. Kind 0 moves a carousel's motion layout to
 * one of two states, kind 2 calls setInitial on a download button, kind 3 loads saved NDK crash
 * files into the reporter's fields, and any other kind flushes a Flusher. A target of the wrong
 * type for its kind fails with ClassCastException.
 */
package tasks

import androidx.constraintlayout.helper.widget.Carousel
import androidx.constraintlayout.motion.widget.MotionLayout

import com.branelor.core_ui.customviews.DownloadButtonProgress

import files.FileFilters
import files.FileUtils

import flush.Flusher

import logging.LogUtils

import ndk.NdkCrashReporter

import pending.PendingAction

class DeferredTask(@JvmField val kind: Int, @JvmField val target: Any) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val carousel = target as Carousel
                val transitionDuration = carousel.V
                carousel.I.setTransitionDuration(transitionDuration)
                val i = carousel.U
                val index = carousel.H
                // U below H selects state N; otherwise, equal values included, state O is used.
                // Both branches apply the same attach check.
                if (i < index) {
                    val layout: MotionLayout = carousel.I
                    val state = carousel.N
                    // A layout that is not attached yet caches the target state for later.
                    if (!layout.isAttachedToWindow) {
                        if (layout.N0 == null) {
                            layout.N0 = layout.g_2()
                        }
                        layout.N0.d = state
                    } else {
                        layout.J(state, transitionDuration)
                    }
                } else {
                    val layout: MotionLayout = carousel.I
                    val state = carousel.O
                    if (!layout.isAttachedToWindow) {
                        if (layout.N0 == null) {
                            layout.N0 = layout.g_2()
                        }
                        layout.N0.d = state
                    } else {
                        layout.J(state, transitionDuration)
                    }
                }
                return
            }
            1 -> {
                target as PendingAction
                throw NullPointerException()
            }
            2 -> {
                (target as DownloadButtonProgress).setInitial()
                return
            }
            3 -> {
                val reporter = target as NdkCrashReporter
                // Nothing is read and clearCrashLog is not called when the directory cannot be
                // read.
                if (FileUtils.canReadSafe(reporter.ndkCrashDataDirectory)) {
                    try {
                        val directory = reporter.ndkCrashDataDirectory
                        // A null listing is skipped, so the reporter fields keep their previous
                        // values.
                        val files = FileUtils.listFilesSafe(directory, null, FileFilters.INSTANCE)
                        if (files != null) {
                            for (file in files) {
                                // Files with other names are ignored; crash_log is read as plain
                                // text, while the other three go through the reporter's file
                                // reader.
                                when (file.name) {
                                    "network_information" -> reporter.lastNetworkInfo = NdkCrashReporter.readFileContent(file, reporter.fileReader)
                                    "last_view_event" -> reporter.lastViewEvent = NdkCrashReporter.readFileContent(file, reporter.fileReader)
                                    "user_information" -> reporter.lastUserInfo = NdkCrashReporter.readFileContent(file, reporter.fileReader)
                                    "crash_log" -> reporter.lastCrashLog = FileUtils.readTextSafe(file)
                                }
                            }
                        }
                    } catch (e: SecurityException) {
                        LogUtils.logError(reporter.internalLogger, "Error while trying to read the NDK crash directory", e, 4)
                    } finally {
                        // Runs even when a SecurityException stopped the loop, so clearCrashLog
                        // follows every read attempt in this branch.
                        reporter.clearCrashLog()
                    }
                }
                return
            }
            else -> {
                // Every kind other than 0 to 3 lands here and calls flush with false.
                val flusher = target as Flusher
                val monitor: Any = Flusher.lock
                flusher.flush(false)
                return
            }
        }
    }
}
