/*
 * Logger sends every message, with its Android priority, a fresh merge of global and per-call
 * attributes and the scrub key set, to the handler that is current at call time. The info, warn,
 * error and log methods all pass through dispatch, and handler can be replaced at any time.
 */
package app.logging

import android.util.Log

import loghandler.LogHandler

import java.util.LinkedHashMap
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArraySet

/**
 * ログ出力を行う共通ロガー。
 */
public class Logger(public var handler: LogHandler) {

    // 全ログに付加するグローバル属性
    internal val globalAttributes = ConcurrentHashMap<String, Any?>()
    // ハンドラへ渡すスクラブ (マスク) 対象キー
    private val scrubKeys: CopyOnWriteArraySet<String> = CopyOnWriteArraySet()

    public fun info(
        message: String,
        attributes: Map<String, Any?> = emptyMap(),
    ) {
        dispatch(Log.INFO, message, null, attributes)
    }

    public fun error(
        message: String,
        throwable: Throwable? = null,
        attributes: Map<String, Any?> = emptyMap(),
    ) {
        dispatch(Log.ERROR, message, throwable, attributes)
    }

    public fun warn(
        message: String,
        throwable: IllegalArgumentException? = null,
        attributes: Map<String, Any?> = emptyMap(),
    ) {
        dispatch(Log.WARN, message, throwable, attributes)
    }

    // 任意の優先度 (android.util.Log の定数) でログを出力する
    public fun log(
        level: Int,
        message: String,
        throwable: Throwable?,
        attributes: Map<String, Any?>,
    ) {
        dispatch(level, message, throwable, attributes)
    }

    /**
     * A new map is built on each call, so the handler never sees globalAttributes itself.
     */
    private fun dispatch(
        level: Int,
        message: String,
        throwable: Throwable?,
        localAttributes: Map<String, Any?>,
    ) {
        // グローバル + ローカル属性をマージ
        val merged = LinkedHashMap<String, Any?>().apply {
            putAll(globalAttributes)
            // Local values are put last so they win on duplicate keys: global user=a plus local
            // user=b gives user=b.
            putAll(localAttributes)
        }

        handler.handleLog(
            level,
            message,
            throwable,
            merged,
            scrubKeys,
            null,
        )
    }
}
