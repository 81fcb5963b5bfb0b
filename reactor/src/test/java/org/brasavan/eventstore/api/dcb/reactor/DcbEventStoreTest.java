/*
 * Exercises the in-memory store's query side: existence and counts on an empty and a filled store,
 * reads and counts limited to a position range, and null checks on the query methods.
 */
package org.brasavan.eventstore.api.dcb.reactor;

import static org.brasavan.eventstore.api.dcb.reactor.InMemoryDcbEventStore.event;
import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import org.brasavan.eventstore.api.PositionRange;
import org.brasavan.eventstore.api.dcb.*;
import org.junit.jupiter.api.Test;

class DcbEventStoreTest {

    InMemoryDcbEventStore store = new InMemoryDcbEventStore();
    DcbCriteria paid = new DcbCriteria(e -> e.getType().equals("paid"));

    @Test
    void readsChecksExistenceAndCounts() {
        assertFalse(store.exists(paid).block());
        assertEquals(0, store.count(paid).block());
        store.append(List.of(event("paid"), event("opened"), event("paid"), event("paid"))).block();
        assertEquals(3, store.read(paid).block().events().size());
        assertTrue(store.exists(paid).block());
        assertEquals(3, store.count(paid).block());
        // Range (1, 2] holds only position 2; after the append above, positions 1, 3 and 4 are
        // paid and 2 is opened, so nothing in it matches.
        DcbReadOptions second = new DcbReadOptions(new PositionRange(1, 2));
        assertFalse(store.exists(paid, second).block());
        assertEquals(0, store.count(paid, second).block());
    }

    @Test
    void nullArgumentsThrowAtTheCall() {
        // There is no block() here, so the NullPointerException must come from the call itself,
        // not from subscribing to the Mono.
        assertThrows(NullPointerException.class, () -> store.exists(null));
        assertThrows(NullPointerException.class, () -> store.exists(paid, null));
        assertThrows(NullPointerException.class, () -> store.count(null));
        assertThrows(NullPointerException.class, () -> store.count(paid, null));
    }
}
