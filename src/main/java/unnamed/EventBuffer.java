package unnamed;

import java.nio.charset.Charset;
import java.util.Iterator;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.RejectedExecutionException;

import sdk.mobile.analytics.client.config.DeviceSnapshot;
import sdk.core.Manager;
import sdk.mobile.analytics.client.events.EventListener;
import sdk.mobile.analytics.client.events.SdkEvent;

/**
 * Buffers events in a concurrent queue and sends or prunes them on a background executor.
 */
public final class EventBuffer {
    private Manager analytics;
    public final ConcurrentLinkedQueue<EventListener> events = new ConcurrentLinkedQueue<EventListener>();
    private final ExecutorService executor = CommonHelper.createExecutor();


    /**
     * Queues the event when analytics is enabled, the event is valid and the queue is not full.
     *
     * @param event the event to queue
     * @return true if the event was queued or is a duplicate of a recently cached event,
     * false otherwise
     */
    public final boolean addEvent(EventListener event) {
        try {
            Manager manager = this.getAnalytics();
            if (!manager.isEnabled()) {
                return false;
            }

            if (!this.isWithinSizeLimit(event)) {
                return false;
            }

            DeviceSnapshot snapshot = manager.getSnapshot();
            // Events that arrive once the queue is at the configured maximum are dropped.
            if (events.size() >= snapshot.getMaxEvents()) {
                return false;
            }

            if(snapshot.isDedupEnabled() && event instanceof SdkEvent) {
                if(EventDeduplicator.isDuplicate((SdkEvent)event)){
                    // A duplicate counts as handled: true is returned although nothing is queued.
                    return true;
                }
            }

            // The builder's text is discarded; only the Logger call runs.
            new StringBuilder("Queueing event of type: ").append(event.getType());
            Logger.logQueueing();

            return events.add(event);
        } catch (Exception e) {
            Logger.logFailure();
            return false;
        }
    }

    /**
     * Verifies that the event has not expired, and that its size is smaller than allowed in the runtime config
     *
     * @param event the event to check
     * @return true if the event is valid, false if wasn't.
     */
    private boolean isWithinSizeLimit(EventListener event) {
        try {
            Manager manager = this.getAnalytics();

            if (isExpired(event)) {
                return false;
            }

            DeviceSnapshot snapshot = manager.getSnapshot();
            // The size check serializes the whole event, so it also needs toJson to succeed.
            String jsonMessage = CommonHelper.toJsonString(event.toJson());
            if (jsonMessage == null) {
                return false;
            }
            // Size is counted in UTF-8 bytes, e.g. "é" counts as 2.
            long eventSize = jsonMessage.getBytes(Charset.forName("UTF-8")).length;
            new StringBuilder("Trying to process event: ").append(event.getType()).append(" Event size: ")
                    .append(Long.toString(eventSize)).append("B");
            Logger.logQueueing();
            // Strictly less than: an event exactly at the maximum is rejected.
            return (eventSize < snapshot.getMaxEventSize());

        } catch (Exception e) {
            new StringBuilder("Got exception while processing event: ").append(e.getMessage());
            Logger.logDetail();
            return false;
        }
    }

    /**
     * Returns the cached manager, or the shared instance if none is cached.
     *
     * @return manager instance
     */
    final Manager getAnalytics() {
        // A cached manager takes priority over the shared instance.
        if(this.analytics != null) {
            return analytics;
        }

        return Manager.getInstance();
    }

    /**
     * Verifies if the event was expired and therefore shouldn't be sent.
     *
     * @param entry Events entry
     * @return true if the event or the config is missing or the event has expired
     */
    final boolean isExpired(EventListener entry) {
        DeviceSnapshot snapshot = getAnalytics().getSnapshot();
        boolean isNull = (entry == null || snapshot == null);

        // Expiry is timestamp + seconds*1000; e.g. 1000 + 60*1000 expires after 61000 ms. A
        // missing event or snapshot counts as expired.
        return isNull || entry.getTimestamp() + (snapshot.getExpirySeconds() * 1000) < System.currentTimeMillis();
    }

    /**
     * Sends all buffered events on the executor, or only clears the expired ones
     * when the queue holds more events than allowed.
     *
     * @return true if sending was queued or there was nothing to send
     */
    public final boolean sendAllEvents() {
        if(!getAnalytics().isEnabled()) {
            Logger.logDetail();
            return false;
        }

        if(events.size() == 0){
            Logger.logDetail();
            return true;
        }

        try {
        // When buffered plus queued events exceed the maximum, only expired events are pruned and
        // nothing is sent.
        if(events.size()+getAnalytics().getQueuedCount() > getAnalytics().getSnapshot().getMaxEvents()){
            Logger.logDetail();
            long startTime = System.currentTimeMillis();
            int eventCount = events.size();
            final Iterator<EventListener> iterator = events.iterator();
            this.executor.execute(new ClearExpiredTask(this, iterator, eventCount, startTime));
            final long time = System.currentTimeMillis();
            new StringBuilder("Queueing 'CLEAR EXPIRED EVENTS' took ").append(Long.toString(time - startTime));
            Logger.logDetail();
            // Returns false because nothing was sent, even though pruning was queued.
            return false;
        }

        final long startTime = System.currentTimeMillis();
        // The size cap limits the task to as many events as were present at this point; the
        // iterator is taken in the task, so an event a previous task sent is not sent again.
        int eventCount = events.size();

            this.executor.execute(
                    new Runnable() {
                        @Override
                        public final void run() {
                            final Iterator iterator = events.iterator();
                            // Starts at 1, so the count logged as "Sent" is one more than the
                            // number of events visited.
                            int eventsProcessed = 1;
                            try{
                                    while(iterator.hasNext() && eventsProcessed <= eventCount) {
                                        eventsProcessed++;
                                        EventListener eventObject = (EventListener)iterator.next();
                                        if (isExpired(eventObject)) {
                                            iterator.remove();
                                        } else if (getAnalytics().getSnapshot().isNetworkAllowed()) {
                                                // Removed only after submitEvent returns; if it
                                                // throws, the event stays and the loop ends.
                                                getAnalytics().submitEvent(eventObject);
                                                iterator.remove();

                                        }
                                    }
                                    new StringBuilder("SEND ALL EVENTS in thread took ")
                                            .append(Long.toString(System.currentTimeMillis() - startTime)).append(" Sent: ").append(eventsProcessed);
                                    Logger.logDetail();
                            } catch (Exception e) {
                                new StringBuilder("Failed send events. Got exception: ").append(e.getMessage());
                                Logger.logDetail();
                            }
                        }
                    }
            );


            final long time = System.currentTimeMillis();
            new StringBuilder("QUEUE ALL EVENTS to network took ").append(Long.toString(time - startTime));
            Logger.logDetail();
            return true;
        } catch (RejectedExecutionException ree) {
            String message = String.format("EventsBuffer::internalSendAllEvents() Failed to execute submission, got ex: %s", ree.getMessage());
            // Rejection by the executor is reported, and false is returned.
            getAnalytics().reportError(message);
            Logger.logDetail();

        } catch (Exception e){
            new StringBuilder("Failed to create a thread that will process all buffered events. ex: ").append(e.getMessage());
            Logger.logError();
            getAnalytics().reportError("Failed to create a thread that will process all buffered events.");
        }

        return false;
    }
}
