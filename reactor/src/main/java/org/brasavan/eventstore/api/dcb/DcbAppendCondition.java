package org.brasavan.eventstore.api.dcb;

/** Append only when no event matching {@code criteria} exists after {@code position}. */
public record DcbAppendCondition(DcbCriteria criteria, long position) {
}
