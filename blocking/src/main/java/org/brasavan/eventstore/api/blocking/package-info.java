/**
 * Makes types in this package non-null by default under JSpecify unless explicitly marked
 * nullable.
 */
@NullMarked
package org.brasavan.eventstore.api.blocking;

import org.jspecify.annotations.NullMarked;
