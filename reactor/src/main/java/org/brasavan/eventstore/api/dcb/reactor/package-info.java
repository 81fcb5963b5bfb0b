/**
 * Applies JSpecify null-marking to the package, so unannotated types there are treated as
 * non-null.
 */
@NullMarked
package org.brasavan.eventstore.api.dcb.reactor;

import org.jspecify.annotations.NullMarked;
