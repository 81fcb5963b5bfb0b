/*
 * Keeps events in a list and answers reads and conditional appends from it, deferred through Mono
 * until subscription. Reads go through readInPositionOrder, which slices the list by position
 * range and filters it. The conditional append reuses that method to look for matches after the
 * given position, then writes. Both steps run under the list's own lock, so no other append slips
 * in between the check and the write.
 */
package org.brasavan.eventstore.api.dcb.reactor;

import io.cloudevents.CloudEvent;
import io.cloudevents.core.builder.CloudEventBuilder;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.stream.Stream;

import org.brasavan.eventstore.api.PositionRange;
import org.brasavan.eventstore.api.blocking.PositionOrderedReader;
import org.brasavan.eventstore.api.dcb.*;
import org.brasavan.filter.Filter;

import reactor.core.publisher.Mono;

/** Example backend, written as a library caller would: the event at index i has position i + 1. */
public class InMemoryDcbEventStore implements PositionOrderedReader, DcbEventStore {

    private final List<CloudEvent> events = new ArrayList<>();

    @Override
    public Stream<CloudEvent> readInPositionOrder(Filter filter, PositionRange range) {
        synchronized (events) {
            // Skipping after elements and keeping upTo minus after elements yields positions after
            // + 1 through upTo. The list is copied before the lock is released, so later appends
            // cannot disturb the caller's stream.
            return events.stream().skip(range.after()).limit(range.upTo() - range.after())
                    .filter(filter::matches).toList().stream();
        }
    }

    @Override
    public long currentPosition() {
        return events.size();
    }

    @Override
    public boolean writesPosition() {
        return true;
    }

    @Override
    public Mono<DcbEventStream> read(DcbCriteria criteria, DcbReadOptions options) {
        return Mono.fromSupplier(() -> new DcbEventStream(
                readInPositionOrder(criteria.filter(), options.positionRange()).toList()));
    }

    @Override
    public Mono<DcbAppendResult> append(List<CloudEvent> newEvents) {
        // A criterion that matches nothing means the check never fails, so this append is
        // unconditional.
        return append(newEvents, new DcbAppendCondition(new DcbCriteria(event -> false), 0));
    }

    @Override
    public Mono<DcbAppendResult> append(List<CloudEvent> newEvents, DcbAppendCondition condition) {
        return Mono.fromCallable(() -> {
            synchronized (events) {
                if (readInPositionOrder(condition.criteria().filter(), new PositionRange(condition.position(), Long.MAX_VALUE))
                        .findAny().isPresent()) {
                    throw new IllegalStateException("condition failed");
                }
                events.addAll(newEvents);
                // The size equals the position of the last event written, or the current last
                // position when newEvents is empty.
                return new DcbAppendResult(events.size());
            }
        });
    }

    static CloudEvent event(String type) {
        return CloudEventBuilder.v1().withId(UUID.randomUUID().toString())
                .withSource(URI.create("/example")).withType(type).build();
    }

    public static void main(String[] args) {
        InMemoryDcbEventStore store = new InMemoryDcbEventStore();
        store.append(List.of(event("opened"), event("paid"), event("paid"))).block();
        DcbCriteria paid = new DcbCriteria(e -> e.getType().equals("paid"));
        System.out.println("count " + store.count(paid).block() + ", exists " + store.exists(paid).block());
        // Positions 1 to 3 hold opened, paid, paid, so nothing matches after 3. The first append
        // writes paid at position 4, and the second, seeing that event, fails with condition
        // failed.
        DcbAppendCondition condition = new DcbAppendCondition(paid, 3);
        System.out.println(store.append(List.of(event("paid")), condition).block());
        store.append(List.of(event("closed")), condition).subscribe(null, error -> System.out.println("refused: " + error.getMessage()));
    }
}
