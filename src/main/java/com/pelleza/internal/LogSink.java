package com.pelleza.internal;

/** Sink for log events, messages and spans. */
public abstract class LogSink {
  /** Logs the given event. */
  public abstract void logEvent(LogEvent logEvent);
  /** Logs the given message. */
  public abstract void logMessage(String message);
  /** Start a span. */
  public abstract io.reactivex.Completable startSpan(String name, SpanContext spanContext);
  /** Wrap the given error as a WrappedError. */
  public abstract WrappedError wrapError(Throwable error);
}
