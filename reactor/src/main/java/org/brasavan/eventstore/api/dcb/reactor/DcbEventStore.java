package org.brasavan.eventstore.api.dcb.reactor;

import io.cloudevents.CloudEvent;

import java.util.List;
import java.util.Objects;

import org.jspecify.annotations.NullMarked;
import org.brasavan.eventstore.api.dcb.DcbAppendCondition;
import org.brasavan.eventstore.api.dcb.DcbAppendResult;
import org.brasavan.eventstore.api.dcb.DcbCriteria;
import org.brasavan.eventstore.api.dcb.DcbEventStream;
import org.brasavan.eventstore.api.dcb.DcbReadOptions;

import reactor.core.publisher.Mono;

/**
 * Reactor API for Dynamic Consistency Boundary event stores.
 */
@NullMarked
public interface DcbEventStore {

    /**
     * Read events matching one criterion, starting from the beginning of the event store.
     */
    default Mono<DcbEventStream> read(DcbCriteria criteria) {
        // Delegates so that implementations only need to supply the two-argument read.
        return read(criteria, DcbReadOptions.fromBeginning());
    }

    /**
     * Read events matching one criterion, optionally resuming from a known position.
     */
    Mono<DcbEventStream> read(DcbCriteria criteria, DcbReadOptions options);

    /**
     * Check whether any event matching one criterion exists, starting from the beginning of the event store.
     */
    default Mono<Boolean> exists(DcbCriteria criteria) {
        return exists(criteria, DcbReadOptions.fromBeginning());
    }

    /**
     * Check whether any event matching one criterion exists, optionally starting after a position.
     * <p>
     * This implementation reads the matching stream and maps it to a boolean. Backend stores can override this
     * default implementation if they can answer existence more efficiently.
     */
    default Mono<Boolean> exists(DcbCriteria criteria, DcbReadOptions options) {
        // These checks throw NullPointerException at call time, before any Mono is returned,
        // rather than as an error signal.
        Objects.requireNonNull(criteria, "Criteria cannot be null");
        Objects.requireNonNull(options, "Read options cannot be null");

        // Only the position range is carried into a fresh options object, so any other setting in
        // options does not shape this read. An empty stream maps to false.
        return read(criteria, new DcbReadOptions(options.positionRange()))
                .map(stream -> !stream.events().isEmpty());
    }

    /**
     * Count events matching one criterion, starting from the beginning of the event store.
     */
    default Mono<Long> count(DcbCriteria criteria) {
        return count(criteria, DcbReadOptions.fromBeginning());
    }

    /**
     * Count events matching one criterion, optionally starting after a position.
     * <p>
     * This implementation reads the matching stream and counts the returned events. Backend stores can override this
     * default implementation if they can count events more efficiently.
     */
    default Mono<Long> count(DcbCriteria criteria, DcbReadOptions options) {
        // Fails eagerly on null, like exists.
        Objects.requireNonNull(criteria, "Criteria cannot be null");
        Objects.requireNonNull(options, "Read options cannot be null");

        // Every matching event is read just to take the list size, using the same range-only copy
        // of options as exists. An empty stream counts 0.
        return read(criteria, new DcbReadOptions(options.positionRange()))
                .map(stream -> (long) stream.events().size());
    }

    /**
     * Append events without read-set conflict detection.
     */
    Mono<DcbAppendResult> append(List<CloudEvent> events);

    /**
     * Append events only when no event matching the condition criteria exists after the condition position.
     */
    Mono<DcbAppendResult> append(List<CloudEvent> events, DcbAppendCondition condition);
}
