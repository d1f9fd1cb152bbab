/*
 * STAND-IN for the MTA analytics SDK's custom event, which no registry serves.
 */
package mtaevent;

import java.util.Properties;

public class StatEvent {
    public final String eventId;
    public final String[] args;
    public final Properties properties;

    public StatEvent(String eventId, String[] args, Properties properties) {
        this.eventId = eventId;
        this.args = args;
        this.properties = properties;
    }
}
