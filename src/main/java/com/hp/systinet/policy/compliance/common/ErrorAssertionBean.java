/*
 * Read-only view of one error assertion from a stored validation result: its id, name, optionality
 * and error details, the linked tp, assertion definition and error document records, and its
 * owning ValidationResultBean.
 */
package com.hp.systinet.policy.compliance.common;

import com.hp.systinet.repository.sdm.properties.Uuid;
import com.systinet.policy.validation.AssertionResult;

/**
 * Holding error assertion result data
 */
public interface ErrorAssertionBean {

    Long getId();

    String getName();

    Boolean getOptionality();

    String getErrorStackTrace();

    String getErrorHint();

    String getErrorXptr();

    AssertionResult getAssertionResult();

    Long getTpId();

    Uuid getTpUuid();

    String getTpName();

    Long getAssertionDefId();

    Uuid getAssertionDefUuid();

    String getAssertionDefName();

    Long getErrorDocumentId();

    Uuid getErrorDocumentUuid();

    String getErrorDocumentName();

    String getErrorDocumentUrl();

    ValidationResultBean getValidationResultBean();
}
