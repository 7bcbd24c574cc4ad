/*
 * Mutable holder behind ValidationResultBean, filled by ValidationResultBeanFactory. Tp data is
 * kept twice: as the ordered tpIds list and as a Guava BiMap that answers lookups in both
 * directions. executionSucceeded derives its flag from the result code instead of storing one.
 */
package com.hp.systinet.policy.compliance.common;

import com.google.common.collect.BiMap;
import com.google.common.collect.HashBiMap;
import com.hp.systinet.lang.StringUtil;
import com.hp.systinet.repository.sdm.properties.Uuid;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Implementation of {@link ValidationResultBean}
 */
class ValidationResultBeanImpl implements ValidationResultBean {

    private Long id;
    private List<Long> tpIds;
    /**
     * Keyed by tp id; a BiMap allows each uuid to belong to only one id.
     */
    private BiMap<Long, Uuid> tpUuidsMap;
    private Boolean last;
    private Integer resultCode;
    private Long resultId;
    private Uuid sourceUuid;
    private String sourceName;
    private Long validationTime;
    private Uuid uuid;
    private Uuid lifecycleUuid;
    private String errorStackTrace;
    private List<ErrorAssertionBean> errorAssertions;
    private Long validationExecutionId;

    public void setId(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }

    public void setTpIds(List<Long> tpIds) {
        this.tpIds = tpIds;
    }

    public List<Long> getTpIds() {
        // Wraps the stored list in an unmodifiable view, so setTpIds must run first; a null list
        // makes unmodifiableList throw NullPointerException.
        return Collections.unmodifiableList(tpIds);
    }

    /**
     * Returns the live BiMap itself, without a wrapper.
     */
    public Map<Long,Uuid> getTpUuidsMap() {
        return tpUuidsMap;
    }

    public void setTpUuidsMap(final Map<Long,Uuid> tpUuidsMap) {
        // Null becomes an empty BiMap, so lookups never meet a null map. Otherwise the entries are
        // copied, and HashBiMap.create throws IllegalArgumentException if two ids share one uuid.
        this.tpUuidsMap = tpUuidsMap == null ? HashBiMap.<Long, Uuid>create() : HashBiMap.create(tpUuidsMap);
    }

    public List<Uuid> getTpUuids() {
        // Needs setTpUuidsMap to have run. Builds a fresh list from the map values, so order
        // follows the hash map rather than tpIds, and ids without a uuid add nothing.
        return Collections.unmodifiableList(new ArrayList<Uuid>(tpUuidsMap.values()));
    }

    public Uuid getTpUuid(Long tpId) {
        return tpUuidsMap.get(tpId);
    }

    public Long getTpId(Uuid tpUuid) {
        // Reverse lookup through the BiMap's inverse view; an unknown uuid gives null.
        return tpUuidsMap.inverse().get(tpUuid);
    }

    public void setLast(Boolean last) {
        this.last = last;
    }

    public Boolean getLast() {
        return last;
    }

    public void setResultCode(Integer resultCode) {
        this.resultCode = resultCode;
    }

    public Integer getResultCode() {
        return resultCode;
    }

    public void setResultId(Long resultId) {
        this.resultId = resultId;
    }

    public Long getResultId() {
        return resultId;
    }

    public Uuid getSourceUuid() {
        return sourceUuid;
    }

    public void setSourceUuid(Uuid sourceUuid) {
        this.sourceUuid = sourceUuid;
    }

    public String getSourceName() {
        return sourceName;
    }

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    public void setValidationTime(Long validationTime) {
        this.validationTime = validationTime;
    }

    public Long getValidationTime() {
        return validationTime;
    }

    public void setUuid(Uuid uuid) {
        this.uuid = uuid;
    }

    public Uuid getUuid() {
        return uuid;
    }

    public void setLifecycleUuid(Uuid lifecycleUuid) {
        this.lifecycleUuid = lifecycleUuid;
    }

    public Uuid getLifecycleUuid() {
        return lifecycleUuid;
    }

    public void setErrorStackTrace(String errorStackTrace) {
        this.errorStackTrace = errorStackTrace;
    }

    public String getErrorStackTrace() {
        return errorStackTrace;
    }

    public void setErrorAssertions(List<ErrorAssertionBean> errorAssertions) {
        this.errorAssertions = errorAssertions;
    }

    public List<ErrorAssertionBean> getErrorAssertions() {
        // Returned as stored, unlike getTpIds, so callers can change the bean's list.
        return errorAssertions;
    }

    public boolean executionSucceeded() {
        // result code 2 marks a failed validation execution
        if ((resultCode == null) || resultCode.intValue() != 2) {
            return true;
        } else {
            return false;
        }
    }

    public Long getValidationExecutionId() {
        return validationExecutionId;
    }

    public void setValidationExecutionId(Long validationExecutionId) {
        this.validationExecutionId = validationExecutionId;
    }

    @Override
    public String toString() {
        return StringUtil.createToString(this);
    }
}
