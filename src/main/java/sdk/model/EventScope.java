package sdk.model;

/**
 * Scope of a page-view event; its name, sanitized, becomes the event's sub type ("nav/home").
 */
public enum EventScope {
    /**
     * Renaming a constant changes the sub type sent: HOME gives "nav/home".
     */
    HOME, PRODUCT, ACCOUNT, OTHER
}
