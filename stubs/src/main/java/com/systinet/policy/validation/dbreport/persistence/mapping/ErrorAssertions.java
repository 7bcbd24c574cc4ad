package com.systinet.policy.validation.dbreport.persistence.mapping;

import com.systinet.policy.validation.AssertionResult;

import java.sql.Clob;

/**
 * Stand-in for the reporting database's mapped row of one assertion that did not pass, stored
 * under the validation execution and the result it belongs to.
 */
public class ErrorAssertions {

    private final Long id;
    private final Long validationExecutionId;
    private final Long resultId;
    private String name;
    private Boolean optionality;
    private ErrorStackTrace errorStackTrace;
    private Clob errorHint;
    private String errorXptr;
    private AssertionResult assertionResult;
    private Long tpId;
    private Resources tpResource;
    private Long assertionDefId;
    private Resources assertionDefResource;
    private Resources errorDocumentResource;

    public ErrorAssertions(Long id, Long validationExecutionId, Long resultId) {
        this.id = id;
        this.validationExecutionId = validationExecutionId;
        this.resultId = resultId;
    }

    public Long getId() {
        return id;
    }

    public Long getValidationExecutionId() {
        return validationExecutionId;
    }

    public Long getResultId() {
        return resultId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Boolean getOptionality() {
        return optionality;
    }

    public void setOptionality(Boolean optionality) {
        this.optionality = optionality;
    }

    public ErrorStackTrace getErrorStackTrace() {
        return errorStackTrace;
    }

    public void setErrorStackTrace(ErrorStackTrace errorStackTrace) {
        this.errorStackTrace = errorStackTrace;
    }

    public Clob getErrorHint() {
        return errorHint;
    }

    public void setErrorHint(Clob errorHint) {
        this.errorHint = errorHint;
    }

    public String getErrorXptr() {
        return errorXptr;
    }

    public void setErrorXptr(String errorXptr) {
        this.errorXptr = errorXptr;
    }

    public AssertionResult getAssertionResult() {
        return assertionResult;
    }

    public void setAssertionResult(AssertionResult assertionResult) {
        this.assertionResult = assertionResult;
    }

    public Long getTpId() {
        return tpId;
    }

    public void setTpId(Long tpId) {
        this.tpId = tpId;
    }

    public Resources getTpResource() {
        return tpResource;
    }

    public void setTpResource(Resources tpResource) {
        this.tpResource = tpResource;
    }

    public Long getAssertionDefId() {
        return assertionDefId;
    }

    public void setAssertionDefId(Long assertionDefId) {
        this.assertionDefId = assertionDefId;
    }

    public Resources getAssertionDefResource() {
        return assertionDefResource;
    }

    public void setAssertionDefResource(Resources assertionDefResource) {
        this.assertionDefResource = assertionDefResource;
    }

    public Resources getErrorDocumentResource() {
        return errorDocumentResource;
    }

    public void setErrorDocumentResource(Resources errorDocumentResource) {
        this.errorDocumentResource = errorDocumentResource;
    }
}
