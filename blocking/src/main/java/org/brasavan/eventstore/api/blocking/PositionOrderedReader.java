package org.brasavan.eventstore.api.blocking;

import io.cloudevents.CloudEvent;

import java.util.stream.Stream;

import org.jspecify.annotations.NullMarked;
import org.brasavan.eventstore.api.PositionRange;
import org.brasavan.filter.Filter;

/// Capability for reading events in position order.
@NullMarked
public interface PositionOrderedReader {

    /// Reads events matching the given `filter` in position order, constrained by the position range.
    Stream<CloudEvent> readInPositionOrder(Filter filter, PositionRange positionRange);

    /// Returns the store's current position.
    long currentPosition();

    /// Whether the store writes positions.
    boolean writesPosition();
}
