package com.systinet.policy.validation.dbreport.persistence.mapping;

import java.sql.Clob;

/**
 * Stand-in for the reporting database's mapped row of an error assertion's stack trace.
 */
public class ErrorStackTrace {

    private final Clob errorStacktrace;

    public ErrorStackTrace(Clob errorStacktrace) {
        this.errorStacktrace = errorStacktrace;
    }

    public Clob getErrorStacktrace() {
        return errorStacktrace;
    }
}
