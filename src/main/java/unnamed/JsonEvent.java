/*
 * Event of type JSON that stores its body as serialized text; a null JSONObject throws
 * NullPointerException.
 */
package unnamed;

import org.json.JSONObject;

public final class JsonEvent extends Event {

    public String jsonBody = null;

    public JsonEvent(String sessionId, JSONObject jsonBody, app.sdk.core.internal.callbacks.EventCallback callback) {
        super(EventType.JSON, sessionId, callback);
        this.jsonBody = jsonBody.toString();
    }
}
