package org.brasavan.eventstore.api.dcb;

import io.cloudevents.CloudEvent;

import java.util.List;

/** The events that a read returned, in position order. */
public record DcbEventStream(List<CloudEvent> events) {
}
