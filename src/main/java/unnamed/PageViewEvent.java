/*
 * Builds a navigation event whose full type is 'nav/' followed by subType, and whose data holds
 * the page fields that the matching rule's filter allows. getType returns only the prefix, while
 * toJson appends subType. getData looks up the rule named by the full type; a disabled rule
 * returns the payload untouched. Otherwise each allowed field is written into the payload itself,
 * so repeated calls overwrite it rather than copy it.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

import sdk.mobile.analytics.client.events.EventListener;

public final class PageViewEvent implements EventListener {
    public String pageCategory;
    public String other;
    public String pageId;
    public String pageTitle;
    public String subType = null;

    private JSONObject properties;
    private long timestamp = -1L;

    public PageViewEvent() {
        this(System.currentTimeMillis());
    }

    private PageViewEvent(long timestamp) {
        this(timestamp, new JSONObject());
    }

    private PageViewEvent(long timestamp, JSONObject properties) {
        this.timestamp = timestamp;
        this.properties = properties;
    }

    @Override
    public final JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("type", getType() + subType);
            json.put("data", getData());
        } catch (JSONException ignored) {
            Logger.logError();
        }
        return json;
    }

    @Override
    public final long getTimestamp() {
        return this.timestamp;
    }

    @Override
    public final String getType() {
        return "nav/";
    }

    @Override
    public final JSONObject getData() {
        // Any exception stops further fields and returns the payload as filled so far.
        try {
            ConfigEntry rule = Rules.getRule(String.format("%s%s", getType(), subType));
            FieldFilter filter = new FieldFilter(rule);
            // Checked after building the filter; a disabled rule leaves the payload as it was,
            // including fields from earlier calls.
            if (rule != null && rule.isDisabled()) {
                return properties;
            }

            if (filter.wants("pageTitle")) {
                properties.put("pageTitle", pageTitle);
            }
            if (filter.wants("pageID")) {
                properties.put("pageID", pageId);
            }

            if (filter.wants("pageCategory")) {
                properties.put("pageCategory", pageCategory);
            }

            if (filter.wants("other")) {
                properties.put("other", other);
            }
        } catch (Exception e){
        }
        return properties;
    }
}
