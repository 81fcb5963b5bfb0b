/**
 * Under JSpecify, filter types and parameters here are non-null unless annotated nullable.
 */
@NullMarked
package org.brasavan.filter;

import org.jspecify.annotations.NullMarked;
