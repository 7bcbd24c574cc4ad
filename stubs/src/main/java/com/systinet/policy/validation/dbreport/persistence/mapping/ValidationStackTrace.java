package com.systinet.policy.validation.dbreport.persistence.mapping;

import java.sql.Clob;

/**
 * Stand-in for the reporting database's mapped row of a validation result's stack trace.
 */
public class ValidationStackTrace {

    private final Clob errorStacktrace;

    public ValidationStackTrace(Clob errorStacktrace) {
        this.errorStacktrace = errorStacktrace;
    }

    public Clob getErrorStacktrace() {
        return errorStacktrace;
    }
}
