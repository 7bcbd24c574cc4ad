/*
 * Finds the first execution, in iteration order, that has an execution stack trace attached, which
 * the result providers treat as a fatal failure; null or failure-free input yields null.
 */
package com.hp.systinet.policy.compliance.util;

import com.systinet.policy.validation.dbreport.persistence.mapping.ExecutionStackTrace;
import com.systinet.policy.validation.dbreport.persistence.mapping.ValidationExecution;

public class ValidationExecutionUtil {

    private ValidationExecutionUtil() {
    }

    public static ValidationExecution getFirstFatalErrorExecution(Iterable<ValidationExecution> executions) {
        // A null iterable is treated like an empty one.
        if (executions != null) {
            for (ValidationExecution execution : executions) {
                ExecutionStackTrace stackTrace = execution.getExecutionStackTrace();
                if (stackTrace != null) {
                    return execution;
                }
            }
        }

        return null;
    }
}
