/*
 * Runs on an executor to walk a shared event iterator and remove each event the owning buffer
 * reports as expired. It visits at most size events, so later additions to the queue are left for
 * another pass.
 */
package unnamed;

import java.util.Iterator;

import sdk.mobile.analytics.client.events.EventListener;

final class ClearExpiredTask implements Runnable {
    final int size;
    final long startTime;
    final EventBuffer owner;
    final Iterator iterator;

    ClearExpiredTask(EventBuffer owner, Iterator iterator, final int size, final long startTime){
        this.owner = owner;
        this.iterator = iterator;
        this.size = size;
        this.startTime = startTime;
    }

    @Override
    public final void run(){
        // The counter starts at 1 and the loop runs while it is at most size, so size 3 visits up
        // to three events and ends with 4.
        int eventsProcessed = 1;
        while (this.iterator.hasNext() && eventsProcessed <= size) {
            eventsProcessed++;
            EventListener eventObject = (EventListener) this.iterator.next();
            if (this.owner.isExpired(eventObject)) {
                this.iterator.remove();
            }
        }

        new StringBuilder("CLEAR EXPIRED EVENTS in thread took ")
                .append(Long.toString(System.currentTimeMillis() - this.startTime)).append(" Sent: ").append(eventsProcessed);
        Logger.logDetail();
    }
}
