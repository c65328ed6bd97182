/*
 * Process-wide singleton that decides whether status checks may run now. It combines the manager's
 * enabled flag, the snapshot's status-check setting and a 10-second quiet period after each
 * override change. setOverride records the flag and the change time; while the override is on, or
 * within 10000 ms of the last change, isStable and canSend report false.
 */
package unnamed;

import sdk.core.Manager;

public final class ConnectionStatus {
    private static final ConnectionStatus instance = new ConnectionStatus();
    private boolean overridden = false;
    private long lastChangeTime = -1L;
    private ConnectionStatus() { }

    public static synchronized ConnectionStatus getInstance() {
        return instance;
    }

    private synchronized boolean isRecentlyChanged() {
        if (overridden || (this.lastChangeTime + 10000) >= System.currentTimeMillis()) {
            return true;
        }
        return false;
    }

    public final synchronized void setOverride(boolean on) {
        this.overridden = on;
        this.lastChangeTime = System.currentTimeMillis();
    }

    public final synchronized boolean isStable() {
        return !isRecentlyChanged();
    }

    public final synchronized boolean canSend() {
        boolean enabled = Manager.getInstance().isEnabled();

        if (!enabled || !Manager.getInstance().getSnapshot().isStatusCheckEnabled() || isRecentlyChanged()) {
            return false;
        }

        return true;
    }
}
