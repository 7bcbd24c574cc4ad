/*
 * Converts an error assertion into a ValidatedAssertionBean, copying id, definition UUID, name,
 * result and hint.
 */
package com.hp.systinet.policy.compliance.datasource;

import com.hp.systinet.policy.compliance.common.ErrorAssertionBean;

public class ValidatedAssertionBeanFactory {
    public ValidatedAssertionBean createValidatedAssertionBean(ErrorAssertionBean errorAssertion) {
        ValidatedAssertionBean assertionBean = new ValidatedAssertionBean();
        assertionBean.setAssertionId(errorAssertion.getId());
        assertionBean.setAssertionDefinitionUuid(errorAssertion.getAssertionDefUuid());
        assertionBean.setAssertionName(errorAssertion.getName());
        assertionBean.setStatus(errorAssertion.getAssertionResult());
        assertionBean.setErrorHint(errorAssertion.getErrorHint());
        // Appends to the lists the bean's constructor created, so each new bean records exactly
        // one artifact UUID and one name, even if they are null.
        assertionBean.getValidatedArtifactUuids().add(errorAssertion.getErrorDocumentUuid());
        assertionBean.getValidatedArtifactNames().add(errorAssertion.getErrorDocumentName());

        return assertionBean;
    }
}
