package org.brasavan.eventstore.api;

/// Store positions after `after` (exclusive) up to `upTo` (inclusive).
public record PositionRange(long after, long upTo) {
}
