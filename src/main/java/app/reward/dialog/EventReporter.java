package app.reward.dialog;

import java.util.Map;

/**
 * Receiver for named events with a map of values, registered through ServiceLocator.setListener.
 */
public interface EventReporter {
    public void report(String event, Map<?, ?> values);
}
