package com.systinet.policy.validation.dbreport;

import com.hp.systinet.repository.sdm.properties.Uuid;
import com.systinet.policy.validation.dbreport.persistence.mapping.ErrorAssertions;
import com.systinet.policy.validation.dbreport.persistence.mapping.Resources;
import com.systinet.policy.validation.dbreport.persistence.mapping.ValidationExecution;
import com.systinet.policy.validation.dbreport.persistence.mapping.ValidationResult;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Stand-in for the policy validation's reporting database, kept in memory.
 */
public class DbReportingDao {

    private final List<ValidationExecution> validationExecutions = new ArrayList<ValidationExecution>();
    private final Map<Long, ValidationResult> validationResults = new HashMap<Long, ValidationResult>();
    private final Map<Long, Resources> resources = new HashMap<Long, Resources>();
    private final List<ErrorAssertions> errorAssertions = new ArrayList<ErrorAssertions>();

    /**
     * Stores the execution together with the results it holds.
     */
    public void storeValidationExecution(ValidationExecution validationExecution) {
        validationExecutions.add(validationExecution);
        for (ValidationResult validationResult : validationExecution.getValidationResults()) {
            validationResults.put(validationResult.getId(), validationResult);
        }
    }

    public void storeResource(Resources resource) {
        resources.put(resource.getId(), resource);
    }

    public void storeErrorAssertions(ErrorAssertions errorAssertion) {
        errorAssertions.add(errorAssertion);
    }

    public ValidationResult getValidationResult(Long id) {
        return validationResults.get(id);
    }

    /**
     * The stored executions whose UUID is among the given ones, in the order they were stored.
     */
    public List<ValidationExecution> getValidationExecutions(Collection<Uuid> executionUuids) {
        List<String> uuids = new ArrayList<String>();
        for (Uuid executionUuid : executionUuids) {
            uuids.add(executionUuid.toString());
        }
        List<ValidationExecution> executions = new ArrayList<ValidationExecution>();
        for (ValidationExecution validationExecution : validationExecutions) {
            if (uuids.contains(validationExecution.getUuid())) {
                executions.add(validationExecution);
            }
        }
        return executions;
    }

    public Resources getResource(Long id) {
        return resources.get(id);
    }

    /**
     * Id to UUID of the stored resources among the given ids; ids with no resource or no UUID are
     * left out.
     */
    public Map<Long, String> getResourceUuids(Collection<Long> ids) {
        Map<Long, String> resourceUuids = new HashMap<Long, String>();
        for (Long id : ids) {
            Resources resource = resources.get(id);
            if (resource != null && resource.getResourceUuid() != null) {
                resourceUuids.put(id, resource.getResourceUuid());
            }
        }
        return resourceUuids;
    }

    /**
     * The error assertions stored for that execution and result, in the order they were stored.
     * What the flag selects in the database has no counterpart in memory, so it goes unused.
     */
    public List<ErrorAssertions> getErrorAssertions(Long validationExecutionId, Long resultId, boolean flag) {
        List<ErrorAssertions> found = new ArrayList<ErrorAssertions>();
        for (ErrorAssertions errorAssertion : errorAssertions) {
            if (Objects.equals(errorAssertion.getValidationExecutionId(), validationExecutionId)
                    && Objects.equals(errorAssertion.getResultId(), resultId)) {
                found.add(errorAssertion);
            }
        }
        return found;
    }
}
