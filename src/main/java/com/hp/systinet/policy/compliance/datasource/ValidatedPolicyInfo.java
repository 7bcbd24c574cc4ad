/*
 * Mutable holder for one validated policy: its id, UUID, name, validation result and lifecycle
 * UUID. ValidatedPolicyInfoFactory fills it through the setters. toString delegates to
 * StringUtil.createToString.
 */
package com.hp.systinet.policy.compliance.datasource;

import com.hp.systinet.lang.StringUtil;
import com.hp.systinet.repository.sdm.properties.Uuid;
import com.systinet.policy.validation.Result;

public class ValidatedPolicyInfo {

    private Long policyId;
    private Uuid policyUuid;
    private String policyName;
    /**
     * Set to COMPLIANT when built from an error assertion; otherwise mapped from a validation
     * result code.
     */
    private Result validationResult;
    private Uuid lifecycleUuid;

    public Long getPolicyId() {
        return policyId;
    }

    public void setPolicyId(Long policyId) {
        this.policyId = policyId;
    }

    public Uuid getPolicyUuid() {
        return policyUuid;
    }

    public void setPolicyUuid(Uuid policyUuid) {
        this.policyUuid = policyUuid;
    }

    public String getPolicyName() {
        return policyName;
    }

    public void setPolicyName(String policyName) {
        this.policyName = policyName;
    }

    public Result getValidationResult() {
        return validationResult;
    }

    public void setValidationResult(Result validationResult) {
        this.validationResult = validationResult;
    }

    public Uuid getLifecycleUuid() {
        return lifecycleUuid;
    }

    public void setLifecycleUuid(Uuid lifecycleUuid) {
        this.lifecycleUuid = lifecycleUuid;
    }

    @Override
    public String toString() {
        return StringUtil.createToString(this);
    }
}
