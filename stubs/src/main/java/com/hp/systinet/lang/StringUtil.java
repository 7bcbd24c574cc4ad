package com.hp.systinet.lang;

import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Stand-in for the host platform's string helpers: a reflective toString of all fields.
 */
public final class StringUtil {

    private StringUtil() {
    }

    /**
     * Objects already being printed higher up the same call are printed by identity, so beans
     * that point at each other do not loop.
     */
    public static String createToString(Object object) {
        return ToStringBuilder.reflectionToString(object);
    }
}
