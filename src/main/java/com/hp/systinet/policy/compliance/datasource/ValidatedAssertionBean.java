/*
 * Mutable data holder for one assertion's validation outcome. It holds the assertion's id, name,
 * definition UUID, description, error hint and result status, plus two lists of the artifacts it
 * was checked against. The constructor starts both artifact lists empty so callers can append to
 * them directly. The status getters derive code, label and text from the stored AssertionResult.
 */
package com.hp.systinet.policy.compliance.datasource;

import com.hp.systinet.lang.StringUtil;
import com.hp.systinet.repository.sdm.properties.Uuid;
import com.systinet.policy.validation.AssertionResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Bean which contains information about results of assertion validation. The bean contains information about particular assertion instance included in the policy, result and information about assertion
 * definition.
 */
public class ValidatedAssertionBean {
    private Long assertionId;
    private String assertionName;
    private Uuid assertionDefinitionUuid;
    /**
     * ValidatedAssertionBeanFactory appends to this list and to validatedArtifactNames together,
     * one entry each, so matching indexes describe the same artifact when filled that way.
     */
    private List<Uuid> validatedArtifactUuids;
    private List<String> validatedArtifactNames;

    private String assertionDescription;
    private String errorHint;
    private AssertionResult status;

    /**
     * Both lists are created here so the factory can add to them through the getters without a
     * null check.
     */
    public ValidatedAssertionBean() {
        validatedArtifactUuids = new ArrayList<Uuid>();
        validatedArtifactNames = new ArrayList<String>();
    }

    public Long getAssertionId() {
        return assertionId;
    }

    public void setAssertionId(Long assertionId) {
        this.assertionId = assertionId;
    }

    public String getAssertionName() {
        return assertionName;
    }

    public void setAssertionName(String assertionName) {
        this.assertionName = assertionName;
    }

    public Uuid getAssertionDefinitionUuid() {
        return assertionDefinitionUuid;
    }

    public void setAssertionDefinitionUuid(Uuid assertionDefinitionUuid) {
        this.assertionDefinitionUuid = assertionDefinitionUuid;
    }

    /**
     * Returns the internal list itself, so additions through it change this bean.
     */
    public List<Uuid> getValidatedArtifactUuids() {
        return validatedArtifactUuids;
    }

    /**
     * Replaces the list wholesale; a null passed here makes later additions through the getter
     * fail.
     */
    public void setValidatedArtifactUuids(List<Uuid> validatedArtifactUuids) {
        this.validatedArtifactUuids = validatedArtifactUuids;
    }

    public List<String> getValidatedArtifactNames() {
        return validatedArtifactNames;
    }

    public void setValidatedArtifactNames(List<String> validatedArtifactNames) {
        this.validatedArtifactNames = validatedArtifactNames;
    }

    public String getAssertionDescription() {
        return assertionDescription;
    }

    public void setAssertionDescription(String assertionDescription) {
        this.assertionDescription = assertionDescription;
    }

    public String getErrorHint() {
        return errorHint;
    }

    public void setErrorHint(String errorHint) {
        this.errorHint = errorHint;
    }

    /**
     * The three status getters need status to be set; otherwise they throw NullPointerException.
     */
    public int getStatusId() {
        return status.getResultCode();
    }

    public String getStatusLabel() {
        return status.getResultLocalizedText();
    }

    public String getStatusText() {
        return status.getResultText();
    }

    public AssertionResult getStatus() {
        return status;
    }

    /**
     * This value also decides sort order in ValidatedAssertionComparator, which only ranks the
     * five listed results.
     */
    public void setStatus(AssertionResult status) {
        this.status = status;
    }

    @Override
    public String toString() {
        return StringUtil.createToString(this);
    }
}
