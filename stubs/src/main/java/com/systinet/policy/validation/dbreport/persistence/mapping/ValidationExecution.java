package com.systinet.policy.validation.dbreport.persistence.mapping;

import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for the reporting database's mapped row of one validation run and its results.
 */
public class ValidationExecution {

    private final Long id;
    private final String uuid;
    private ExecutionStackTrace executionStackTrace;
    private final Set<ValidationResult> validationResults = new HashSet<ValidationResult>();

    public ValidationExecution(Long id, String uuid) {
        this.id = id;
        this.uuid = uuid;
    }

    public Long getId() {
        return id;
    }

    public String getUuid() {
        return uuid;
    }

    public ExecutionStackTrace getExecutionStackTrace() {
        return executionStackTrace;
    }

    public void setExecutionStackTrace(ExecutionStackTrace executionStackTrace) {
        this.executionStackTrace = executionStackTrace;
    }

    public Set<ValidationResult> getValidationResults() {
        return validationResults;
    }

    /**
     * Adds the result to this execution and makes this execution its owner.
     */
    public void addValidationResult(ValidationResult validationResult) {
        validationResult.setValidationExecution(this);
        validationResults.add(validationResult);
    }
}
