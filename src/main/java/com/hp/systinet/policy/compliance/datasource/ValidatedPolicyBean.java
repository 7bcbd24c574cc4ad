/*
 * Mutable data holder for one policy's validation outcome. It holds the policy's id, UUID and
 * name, its overall Result status, a list of assertion beans, and counts of errors, warnings and
 * not-applicable assertions. AbstractValidatedPolicyBeanFactory fills the common fields and
 * installs an empty assertion list. The counters start at zero and change only through their
 * setters.
 */
package com.hp.systinet.policy.compliance.datasource;

import com.hp.systinet.lang.StringUtil;
import com.hp.systinet.repository.sdm.properties.Uuid;
import com.systinet.policy.validation.Result;

import java.util.List;

/**
 * Bean which contains information about results of policy validation. The bean contains information about validated
 * assertions of the policy, result of evaluation and information about the policy.
 */
public class ValidatedPolicyBean {
    private Long policyId;
    private Uuid policyUuid;
    private String policyName;
    /**
     * Null after the default constructor; only the factory installs an empty list.
     */
    private List<ValidatedAssertionBean> validatedAssertions;
    private Result status;
    /**
     * Boxed counters start at zero, so their getters return null only if a setter stores null.
     */
    private Long errorCount = 0L;
    private Long warningCount = 0L;
    private Long notApplicableCount = 0L;	

    public ValidatedPolicyBean() {
    }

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

    public List<ValidatedAssertionBean> getValidatedAssertions() {
        return validatedAssertions;
    }

    public void setValidatedAssertions(List<ValidatedAssertionBean> validatedAssertions) {
        this.validatedAssertions = validatedAssertions;
    }

    public String getPolicyName() {
        return policyName;
    }

    public void setPolicyName(String policyName) {
        this.policyName = policyName;
    }

    /**
     * The three status getters need status to be set; otherwise they throw NullPointerException.
     * This one is declared Integer, unlike the int in ValidatedAssertionBean.
     */
    public Integer getStatusId() {
        return status.getResultCode();
    }

    public String getStatusLabel() {
        return status.getResultLocalizedText();
    }

    public String getStatusText() {
        return status.getResultText();
    }

    public Result getStatus() {
        return status;
    }

    public void setStatus(Result status) {
        this.status = status;
    }

    public Long getErrorCount() {
        return errorCount;
    }

    /**
     * Any Long, including null, is stored as given; nothing here keeps the counts consistent with
     * the assertion list.
     */
    public void setErrorCount(Long errorCount) {
        this.errorCount = errorCount;
    }

    public Long getWarningCount() {
        return warningCount;
    }

    public void setWarningCount(Long warningCount) {
        this.warningCount = warningCount;
    }
	
    public Long getNotApplicableCount() {
        return notApplicableCount;
    }

    public void setNotApplicableCount(Long notApplicableCount) {
        this.notApplicableCount = notApplicableCount;
    }	

    @Override
    public String toString() {
        return StringUtil.createToString(this);
    }
}
