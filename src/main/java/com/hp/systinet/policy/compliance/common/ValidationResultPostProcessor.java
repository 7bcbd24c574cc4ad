/*
 * Post-processes validation results in two steps: the injected resolver replaces each reference
 * with the result it points to and drops references that cannot be loaded, then a hash set removes
 * duplicates as judged by ValidationResult's equals and hashCode. The resolver must be set before
 * processValidationResults is called.
 */
package com.hp.systinet.policy.compliance.common;

import com.systinet.policy.validation.dbreport.persistence.mapping.ValidationResult;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.springframework.beans.factory.annotation.Required;

/**
 * Performs postprocessing of list of <code>ValidationResult</code> objects. The postprocessing resolves referenced
 * results and removes duplicates.
 */
public class ValidationResultPostProcessor {
    private ValidationResultReferenceResolver validationResultReferenceResolver;

    @Required
    public void setValidationResultReferenceResolver(ValidationResultReferenceResolver validationResultReferenceResolver) {
        this.validationResultReferenceResolver = validationResultReferenceResolver;
    }

    public List<ValidationResult> processValidationResults(Iterable<ValidationResult> validationResults) {
        Set<ValidationResult> validationResultSet = new HashSet<ValidationResult>();

        validationResultSet.addAll(validationResultReferenceResolver.resolveReferences(validationResults));

        // The list order follows HashSet iteration, not the input order.
        return new ArrayList<ValidationResult>(validationResultSet);
    }
}
