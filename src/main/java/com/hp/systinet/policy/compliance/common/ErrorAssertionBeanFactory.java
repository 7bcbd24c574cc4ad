/*
 * Copies one persisted ErrorAssertions row and its linked resource records into a new
 * ErrorAssertionBeanImpl. CLOB columns become strings and resource uuid strings become Uuid
 * values. ValidationResultBeanFactory calls it once per error assertion and passes in the result
 * bean it is still building, so each bean points back to its owner.
 */
package com.hp.systinet.policy.compliance.common;

import com.hp.systinet.repository.util.PropertiesUtil;
import com.systinet.policy.db.DatabaseHelper;
import com.systinet.policy.validation.dbreport.persistence.mapping.ErrorAssertions;
import com.systinet.policy.validation.dbreport.persistence.mapping.ErrorStackTrace;
import com.systinet.policy.validation.dbreport.persistence.mapping.Resources;

/**
 * Creates {@link ErrorAssertionBean} instances from persisted error assertions.
 */
public class ErrorAssertionBeanFactory {

    public ErrorAssertionBean create(ValidationResultBean validationResult, ErrorAssertions errorAssertion) {
        ErrorAssertionBeanImpl errorAssertionBean = new ErrorAssertionBeanImpl();

        errorAssertionBean.setId(errorAssertion.getId());
        errorAssertionBean.setName(errorAssertion.getName());
        errorAssertionBean.setOptionality(errorAssertion.getOptionality());

        // The stack trace record is optional; without it errorStackTrace stays null.
        ErrorStackTrace errorStackTrace = errorAssertion.getErrorStackTrace();
        if (errorStackTrace != null) {
            errorAssertionBean.setErrorStackTrace(DatabaseHelper.getStringFromClob(
                    errorStackTrace.getErrorStacktrace()));
        }

        errorAssertionBean.setErrorHint(DatabaseHelper.getStringFromClob(
                errorAssertion.getErrorHint()));
        errorAssertionBean.setErrorXptr(errorAssertion.getErrorXptr());
        errorAssertionBean.setAssertionResult(errorAssertion.getAssertionResult());

        // The tp and assertion definition resources are read without null checks, so every
        // persisted assertion must carry both.
        errorAssertionBean.setTpId(errorAssertion.getTpId());
        errorAssertionBean.setTpUuid(PropertiesUtil.toUuid(
                errorAssertion.getTpResource().getResourceUuid()));
        errorAssertionBean.setTpName(errorAssertion.getTpResource().getResourceName());

        errorAssertionBean.setAssertionDefId(errorAssertion.getAssertionDefId());
        errorAssertionBean.setAssertionDefUuid(PropertiesUtil.toUuid(
                errorAssertion.getAssertionDefResource().getResourceUuid()));
        errorAssertionBean.setAssertionDefName(errorAssertion.getAssertionDefResource().getResourceName());

        // The error document is optional. When it is absent, all four document fields stay null
        // together.
        Resources errorDocumentResource = errorAssertion.getErrorDocumentResource();
        if (errorDocumentResource != null) {
            errorAssertionBean.setErrorDocumentId(errorDocumentResource.getId());
            errorAssertionBean.setErrorDocumentUuid(PropertiesUtil.toUuid(
                    errorDocumentResource.getResourceUuid()));
            errorAssertionBean.setErrorDocumentName(errorDocumentResource.getResourceName());
            errorAssertionBean.setErrorDocumentUrl(errorDocumentResource.getResourceUrl());
        }

        // Back reference to the owner. Its error assertion list is not set yet, because the
        // owner's factory stores that list only after every bean has been created.
        errorAssertionBean.setValidationResultBean(validationResult);

        return errorAssertionBean;
    }
}
