package org.brasavan.eventstore.api.dcb;

import org.brasavan.eventstore.api.PositionRange;

/** Options of a read: the store positions it covers. */
public record DcbReadOptions(PositionRange positionRange) {

    /** Options that cover the whole store. */
    public static DcbReadOptions fromBeginning() {
        return new DcbReadOptions(new PositionRange(0, Long.MAX_VALUE));
    }
}
