/*
 * Builds ValidationResultsInfo objects. createResultsInfo converts each validation result into a
 * bean through the injected bean factory, keeping input order. The two fatal-error forms read the
 * error stack trace stored as a CLOB on either an execution or a single result, and wrap its text.
 * The bean factory must be set before createResultsInfo is called; the fatal-error forms don't use
 * it.
 */
package com.hp.systinet.policy.compliance.common;

import com.systinet.policy.db.DatabaseHelper;
import com.systinet.policy.validation.dbreport.persistence.mapping.ExecutionStackTrace;
import com.systinet.policy.validation.dbreport.persistence.mapping.ValidationExecution;
import com.systinet.policy.validation.dbreport.persistence.mapping.ValidationResult;
import com.systinet.policy.validation.dbreport.persistence.mapping.ValidationStackTrace;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.Validate;
import org.springframework.beans.factory.annotation.Required;

public class ValidationResultsInfoFactory {
    private ValidationResultBeanFactory validationResultBeanFactory;

    @Required
    public void setValidationResultBeanFactory(ValidationResultBeanFactory validationResultBeanFactory) {
        this.validationResultBeanFactory = validationResultBeanFactory;
    }

    public ValidationResultsInfo createResultsInfo(Iterable<ValidationResult> validationResults) {
        List<ValidationResultBean> validationResultBeans = new ArrayList<ValidationResultBean>();

        // A null iterable fails here with NullPointerException, while the fatal-error methods
        // check their argument with Validate first.
        for (ValidationResult validationResult : validationResults) {
            validationResultBeans.add(validationResultBeanFactory.create(validationResult));
        }

        return new ValidationResultsInfo(validationResultBeans);
    }

    public ValidationResultsInfo createFatalErrorResultsInfo(ValidationExecution fatalErrorExecution) {
        // Validate.notNull rejects a null execution with IllegalArgumentException before any field
        // is read.
        Validate.notNull(fatalErrorExecution);

        ExecutionStackTrace stackTrace = fatalErrorExecution.getExecutionStackTrace();

        // The string constructor gives the info an empty bean list, so callers see no result
        // beans, only the trace text.
        return new ValidationResultsInfo(DatabaseHelper.getStringFromClob(stackTrace.getErrorStacktrace()));
    }
    
    public ValidationResultsInfo createFatalErrorResultsInfo(ValidationResult fatalErrorResult) {
        Validate.notNull(fatalErrorResult);

        // Same path as the execution form, but the trace comes from the result's own
        // ValidationStackTrace.
        ValidationStackTrace stackTrace = fatalErrorResult.getValidationStackTrace();

        return new ValidationResultsInfo(DatabaseHelper.getStringFromClob(stackTrace.getErrorStacktrace()));
    }	
}
