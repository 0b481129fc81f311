/*
 * Routes each incoming JSON line to the handler registered under its "event" name. Handlers are
 * found with ServiceLoader when the singleton is built. Each handler's generic type argument
 * decides which class the "data" object is converted into before onMessage is called.
 */
package com.os.falcon.network.client.api;

import com.os.falcon.network.api.message.FAEvent;
import com.os.falcon.network.api.message.FCMessageEvent;

import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.ServiceLoader;

import org.json.JSONObject;

public class FClientManager {
    /**
     * Created eagerly when the class loads, so handler discovery runs before the first getInstance
     * call.
     */
    private static final FClientManager instance = new FClientManager();
    private final List<FClient> clients = new ArrayList<>();
    private final Map<String, FCMessageEvent> events = new HashMap<>();

    private FClientManager() {
        // Every discovered handler must carry @FAEvent. If two handlers share a name, the one
        // loaded later replaces the earlier one in the map.
        for (FCMessageEvent event : ServiceLoader.load(FCMessageEvent.class)) {
            events.put(event.getClass().getAnnotation(FAEvent.class).name(), event);
        }
    }

    public static FClientManager getInstance() {
        return instance;
    }

    public FClient addClient(FClient client) {
        clients.add(client);
        return client;
    }

    public void onMessage(FClient client, String line) {
        JSONObject object = new JSONObject(line);
        // A line without an "event" string makes getString throw. A name with no handler is
        // silently ignored.
        FCMessageEvent event = events.get(object.getString("event"));
        if (event != null) {
            // This only works when the handler directly extends FCMessageEvent with a concrete
            // class, as in FCMessageEvent<SCInit>. A further subclass or a type variable would
            // break the casts.
            Class<?> type = (Class<?>) ((ParameterizedType) event.getClass().getGenericSuperclass()).getActualTypeArguments()[0];
            // The "data" object is required here, and it is converted into the resolved class
            // before being passed on with the sending client.
            event.onMessage(client, object.getJSONObject("data").fromJson(type));
        }
    }
}
