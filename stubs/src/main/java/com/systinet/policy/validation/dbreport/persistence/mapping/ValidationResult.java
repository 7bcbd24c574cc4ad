package com.systinet.policy.validation.dbreport.persistence.mapping;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the reporting database's mapped row of one validation result. A row whose
 * resultId names another row is a reference to that stored result; the real result names itself.
 */
public class ValidationResult {

    private final Long id;
    /** The technical policy ids, stored as one comma-separated column. */
    private String tpIds;
    private Boolean last;
    private Integer resultCode;
    private Long resultId;
    private Resources source;
    private Long validationTime;
    private String uuid;
    private String lifecycleUuid;
    private ValidationStackTrace validationStackTrace;
    private ValidationExecution validationExecution;

    public ValidationResult(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }

    public List<Long> getTpIdsAsList() {
        List<Long> tpIdList = new ArrayList<Long>();
        if (tpIds != null) {
            for (String tpId : tpIds.split(",")) {
                if (tpId.trim().length() > 0) {
                    tpIdList.add(Long.valueOf(tpId.trim()));
                }
            }
        }
        return tpIdList;
    }

    public void setTpIds(String tpIds) {
        this.tpIds = tpIds;
    }

    public Boolean getLast() {
        return last;
    }

    public void setLast(Boolean last) {
        this.last = last;
    }

    public Integer getResultCode() {
        return resultCode;
    }

    public void setResultCode(Integer resultCode) {
        this.resultCode = resultCode;
    }

    public Long getResultId() {
        return resultId;
    }

    public void setResultId(Long resultId) {
        this.resultId = resultId;
    }

    public boolean isReference() {
        return resultId != null && !resultId.equals(id);
    }

    public Resources getSource() {
        return source;
    }

    public void setSource(Resources source) {
        this.source = source;
    }

    public Long getValidationTime() {
        return validationTime;
    }

    public void setValidationTime(Long validationTime) {
        this.validationTime = validationTime;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getLifecycleUuid() {
        return lifecycleUuid;
    }

    public void setLifecycleUuid(String lifecycleUuid) {
        this.lifecycleUuid = lifecycleUuid;
    }

    public ValidationStackTrace getValidationStackTrace() {
        return validationStackTrace;
    }

    public void setValidationStackTrace(ValidationStackTrace validationStackTrace) {
        this.validationStackTrace = validationStackTrace;
    }

    public ValidationExecution getValidationExecution() {
        return validationExecution;
    }

    public void setValidationExecution(ValidationExecution validationExecution) {
        this.validationExecution = validationExecution;
    }

    /**
     * Rows are the same when their ids are.
     */
    @Override
    public boolean equals(Object other) {
        return other instanceof ValidationResult && id.equals(((ValidationResult) other).id);
    }

    @Override
    public int hashCode() {
        return id.hashCode();
    }
}
