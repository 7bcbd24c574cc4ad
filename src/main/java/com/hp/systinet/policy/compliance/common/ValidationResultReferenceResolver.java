package com.hp.systinet.policy.compliance.common;

import com.systinet.policy.validation.dbreport.DbReportingDao;
import com.systinet.policy.validation.dbreport.persistence.mapping.ValidationResult;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.Validate;
import org.springframework.beans.factory.annotation.Required;

/**
 * Resolves references in validation results. A result that is a reference is replaced by the result it refers to,
 * loaded from the reporting database; references that cannot be loaded are skipped.
 */
class ValidationResultReferenceResolver {
    private DbReportingDao dbReportingDao;

    @Required
    public void setDbReportingDao(DbReportingDao dbReportingDao) {
        this.dbReportingDao = dbReportingDao;
    }

    /**
     * Keeps input order. A reference whose target the DAO returns as null is dropped, so the list
     * may be shorter than the input. A null iterable fails validation.
     */
    public List<ValidationResult> resolveReferences(Iterable<ValidationResult> validationResults) {
        Validate.notNull(validationResults);

        List<ValidationResult> resultList = new ArrayList<ValidationResult>();

        // A null element throws NullPointerException here, since isReference is called on it.
        for (ValidationResult validationResult : validationResults) {
            if (!validationResult.isReference()) {
                resultList.add(validationResult); // not a reference, add it as it is
            } else {
                // load the referenced result
                ValidationResult realValidationResult = dbReportingDao.getValidationResult(validationResult
                    .getResultId());
                if (realValidationResult != null) {
                    resultList.add(realValidationResult);
                }
            }
        }

        return resultList;
    }
}
