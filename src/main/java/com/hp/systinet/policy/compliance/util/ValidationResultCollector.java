/*
 * Flattens the result sets of several validation executions into one new mutable list, in
 * execution order.
 */
package com.hp.systinet.policy.compliance.util;

import com.systinet.policy.validation.dbreport.persistence.mapping.ValidationExecution;
import com.systinet.policy.validation.dbreport.persistence.mapping.ValidationResult;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.apache.commons.lang.Validate;

public class ValidationResultCollector {

    private ValidationResultCollector() {
    }

    public static List<ValidationResult> collectValidationResults(Iterable<ValidationExecution> executions) {
        // Unlike getFirstFatalErrorExecution, a null iterable is rejected here with
        // IllegalArgumentException.
        Validate.notNull(executions);

        List<ValidationResult> resultList = new ArrayList<ValidationResult>();

        for (ValidationExecution execution : executions) {
            Set<ValidationResult> results = execution.getValidationResults();
            if (results != null) {
                // Order within one execution follows its Set's own iteration order; equal results
                // from different executions are both kept.
                resultList.addAll(results);
            }
        }

        return resultList;
    }
}
