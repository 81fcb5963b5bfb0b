package org.brasavan.eventstore.api.dcb;

/** The store position that an append wrote last. */
public record DcbAppendResult(long position) {
}
