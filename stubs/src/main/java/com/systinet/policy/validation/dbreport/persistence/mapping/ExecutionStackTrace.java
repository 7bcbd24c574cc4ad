package com.systinet.policy.validation.dbreport.persistence.mapping;

import java.sql.Clob;

/**
 * Stand-in for the reporting database's mapped row of a validation execution's stack trace.
 */
public class ExecutionStackTrace {

    private final Clob errorStacktrace;

    public ExecutionStackTrace(Clob errorStacktrace) {
        this.errorStacktrace = errorStacktrace;
    }

    public Clob getErrorStacktrace() {
        return errorStacktrace;
    }
}
