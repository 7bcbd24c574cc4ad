package com.hp.systinet.platform.util;

import java.text.Collator;
import java.util.Comparator;

/**
 * Stand-in for the host platform's base of comparators that order text by the default locale.
 */
public abstract class LocalizedComparator<T> implements Comparator<T> {

    protected final Collator collator = Collator.getInstance();
}
