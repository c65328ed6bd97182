package com.pelleza.internal

/**
 * An event, a span context and a wrapped error as LogSink takes and gives them.
 */
class LogEvent(val name: String)

class SpanContext(val parentSpanId: String?)

/**
 * The wrapped error becomes the exception's cause.
 */
class WrappedError(val error: Throwable) : Exception(error)
