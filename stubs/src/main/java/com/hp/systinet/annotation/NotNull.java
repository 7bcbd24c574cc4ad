package com.hp.systinet.annotation;

/**
 * Stand-in for the host platform's marker: the annotated value or result is never null.
 */
public @interface NotNull {
}
