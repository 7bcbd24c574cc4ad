package com.hp.systinet.repository.sdm.properties;

import org.apache.commons.lang.Validate;

/**
 * Stand-in for the repository's UUID property value, made from its stored string.
 */
public final class Uuid {

    private final String value;

    public Uuid(String value) {
        Validate.notNull(value);
        this.value = value;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Uuid && value.equals(((Uuid) other).value);
    }

    @Override
    public int hashCode() {
        return value.hashCode();
    }

    @Override
    public String toString() {
        return value;
    }
}
