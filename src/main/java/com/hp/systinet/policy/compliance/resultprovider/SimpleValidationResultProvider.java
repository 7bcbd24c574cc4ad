/*
 * Looks up one stored validation result by its numeric id and turns it into a
 * ValidationResultsInfo inside a read-only transaction. The DAO supplies the record, the
 * post-processor reworks ordinary results, and the factory builds the returned info; all three are
 * set through setters marked @Required for Spring wiring. A fatal-error result skips the
 * post-processor, and an absent record yields an info over an empty list instead of null.
 */
package com.hp.systinet.policy.compliance.resultprovider;

import com.hp.systinet.policy.compliance.common.ValidationResultPostProcessor;
import com.hp.systinet.policy.compliance.common.ValidationResultsInfo;
import com.hp.systinet.policy.compliance.common.ValidationResultsInfoFactory;
import com.systinet.policy.validation.dbreport.DbReportingDao;
import com.systinet.policy.validation.dbreport.persistence.mapping.ValidationResult;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.apache.commons.lang.Validate;
import org.springframework.beans.factory.annotation.Required;
import org.springframework.transaction.annotation.Transactional;

public class SimpleValidationResultProvider implements ValidationResultProvider<Long> {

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

    @Transactional(readOnly = true)
    public ValidationResultsInfo getValidationResults(Long resultId) {
        // A null id fails here with IllegalArgumentException from commons-lang, before any
        // database access.
        Validate.notNull(resultId);

        // A null from the DAO is not an error; it is handled by the final branch below.
        ValidationResult validationResult = dbReportingDao.getValidationResult(resultId);

        if (validationResult != null) {
            // result code 2 marks a fatal error
            if (validationResult.getResultCode() != null &&
                    validationResult.getResultCode().intValue() == 2) {
                // The raw record goes straight to the factory, so the post-processor never sees
                // fatal results.
                return validationResultsInfoFactory.createFatalErrorResultsInfo(validationResult);
            } else {
                // Arrays.asList wraps the single record in a fixed-size one-element list, so the
                // same list-based post-processor used for execution results can handle it.
                List<ValidationResult> resultList = validationResultPostProcessor.processValidationResults(Arrays.asList(validationResult));
                return validationResultsInfoFactory.createResultsInfo(resultList);
            }
        } else {
            // Returning an empty info rather than null keeps the interface's @NotNull contract.
            return new ValidationResultsInfo(Collections.emptyList());
        }
    }

}
