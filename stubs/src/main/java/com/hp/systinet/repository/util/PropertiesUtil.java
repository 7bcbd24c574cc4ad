package com.hp.systinet.repository.util;

import com.hp.systinet.repository.sdm.properties.Uuid;

/**
 * Stand-in for the repository's property conversions.
 */
public final class PropertiesUtil {

    private PropertiesUtil() {
    }

    /**
     * A null string is rejected with IllegalArgumentException.
     */
    public static Uuid toUuid(String uuid) {
        return new Uuid(uuid);
    }
}
