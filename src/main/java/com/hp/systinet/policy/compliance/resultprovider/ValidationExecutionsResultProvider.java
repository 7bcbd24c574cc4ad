/*
 * Builds a ValidationResultsInfo for a group of validation executions identified by UUIDs, all
 * within one read-only transaction. Executions are loaded through the DAO; if any carries an
 * execution stack trace, the first such execution short-circuits into a fatal-error info.
 * Otherwise the results of all executions are flattened into one list, their lazily loaded sources
 * are forced while the session is still open, and the list passes through the post-processor
 * before the factory wraps it.
 */
package com.hp.systinet.policy.compliance.resultprovider;

import com.hp.systinet.policy.compliance.common.ValidationResultPostProcessor;
import com.hp.systinet.policy.compliance.common.ValidationResultsInfo;
import com.hp.systinet.policy.compliance.common.ValidationResultsInfoFactory;
import com.hp.systinet.policy.compliance.util.ValidationExecutionUtil;
import com.hp.systinet.policy.compliance.util.ValidationResultCollector;
import com.hp.systinet.repository.sdm.properties.Uuid;
import com.systinet.policy.validation.dbreport.DbReportingDao;
import com.systinet.policy.validation.dbreport.persistence.mapping.ValidationExecution;
import com.systinet.policy.validation.dbreport.persistence.mapping.ValidationResult;

import java.util.Collection;
import java.util.List;

import org.apache.commons.lang.Validate;
import org.hibernate.Hibernate;
import org.springframework.beans.factory.annotation.Required;
import org.springframework.transaction.annotation.Transactional;

public class ValidationExecutionsResultProvider implements ValidationResultProvider<Collection<Uuid>> {

    private DbReportingDao dbReportingDao;
    private ValidationResultPostProcessor validationResultPostProcessor;
    private ValidationResultsInfoFactory validationResultsInfoFactory;

    @Required
    public void setDbReportingDao(DbReportingDao dbReportingDao) {
        this.dbReportingDao = dbReportingDao;
    }

    @Required
    public void setValidationResultPostProcessor(ValidationResultPostProcessor validationResultPostProcessor) {
        this.validationResultPostProcessor = validationResultPostProcessor;
    }

    @Required
    public void setValidationResultsInfoFactory(ValidationResultsInfoFactory validationResultsInfoFactory) {
        this.validationResultsInfoFactory = validationResultsInfoFactory;
    }


    /**
     * Returns information about validation results identified by given uuids
     *
     * @param executionUuids uuids of validation executions
     * @return information about validation results
     */
    @Transactional(readOnly = true)
    public ValidationResultsInfo getValidationResults(Collection<Uuid> executionUuids) {
        // Null fails fast with IllegalArgumentException; an empty collection passes and goes to
        // the DAO as is.
        Validate.notNull(executionUuids);

        List<ValidationExecution> executions = dbReportingDao.getValidationExecutions(executionUuids);

        // One failed execution decides the whole answer: results of the other executions are
        // dropped, and with several failures only the first in the DAO's list order is reported.
        ValidationExecution execution = ValidationExecutionUtil.getFirstFatalErrorExecution(executions);
        if (execution != null) {
            return validationResultsInfoFactory.createFatalErrorResultsInfo(execution);
        } else {
            // Results of every execution are concatenated in execution order; executions with a
            // null result set add nothing, so no executions give an empty list.
            List<ValidationResult> results = ValidationResultCollector.collectValidationResults(executions);
            // Must run before post-processing and while the transaction is open, because touching
            // an uninitialised Hibernate proxy after the session closes raises
            // LazyInitializationException.
            initializeLazyProperties(results);
            List<ValidationResult> processedResults = validationResultPostProcessor.processValidationResults(results);
            return validationResultsInfoFactory.createResultsInfo(processedResults);
        }
    }

    /**
     * Initializes the lazily loaded source object of each validation result.
     *
     * @param results validation results
     */
    private static void initializeLazyProperties(Iterable<ValidationResult> results) {
        for (ValidationResult result : results) {
            // Hibernate.initialize loads the source proxy from the database in the current
            // session, so later readers get a fully loaded object.
            Hibernate.initialize(result.getSource());
        }

    }

}
