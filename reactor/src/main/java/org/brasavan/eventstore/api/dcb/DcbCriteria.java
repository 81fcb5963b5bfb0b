package org.brasavan.eventstore.api.dcb;

import org.brasavan.filter.Filter;

/** The criterion that events are matched against. */
public record DcbCriteria(Filter filter) {
}
