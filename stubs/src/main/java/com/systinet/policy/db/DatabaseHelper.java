package com.systinet.policy.db;

import java.sql.Clob;
import java.sql.SQLException;

/**
 * Stand-in for the policy validation's database helpers.
 */
public final class DatabaseHelper {

    private DatabaseHelper() {
    }

    /**
     * The whole text of the clob, or null for null.
     */
    public static String getStringFromClob(Clob clob) {
        if (clob == null) {
            return null;
        }
        try {
            long length = clob.length();
            return length == 0 ? "" : clob.getSubString(1, (int) length);
        } catch (SQLException e) {
            throw new IllegalStateException(e);
        }
    }
}
