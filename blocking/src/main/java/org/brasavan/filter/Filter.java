package org.brasavan.filter;

import io.cloudevents.CloudEvent;

/// Says whether an event matches.
public interface Filter {

    /// Whether `event` matches this filter.
    boolean matches(CloudEvent event);
}
