/*
 * Read-only view of one stored validation result: identifiers, tp ids with their uuids, result
 * code and time, execution details and the error assertions found.
 */
package com.hp.systinet.policy.compliance.common;

import com.hp.systinet.repository.sdm.properties.Uuid;

import java.util.List;

/**
 * Holding validation results data.
 */
public interface ValidationResultBean {

    Long getId();

    List<Long> getTpIds();

    List<Uuid> getTpUuids();

    /**
     * getTpUuid and getTpId look up the same id and uuid pairs in opposite directions.
     */
    Uuid getTpUuid(Long tpId);

    Long getTpId(Uuid tpUuid);

    Boolean getLast();

    Integer getResultCode();

    Long getResultId();

    Uuid getSourceUuid();

    String getSourceName();

    Long getValidationTime();

    Uuid getUuid();

    Uuid getLifecycleUuid();

    boolean executionSucceeded();

    String getErrorStackTrace();

    List<ErrorAssertionBean> getErrorAssertions();

    Long getValidationExecutionId();
}
