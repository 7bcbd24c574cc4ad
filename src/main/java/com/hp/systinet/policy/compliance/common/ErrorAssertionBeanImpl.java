/*
 * Mutable holder behind ErrorAssertionBean. The class is package-private, so only code in this
 * package, such as ErrorAssertionBeanFactory, can create and fill it. Each field backs one
 * interface getter, and the setters store values as given, without checks or copies. toString is
 * delegated to StringUtil.createToString.
 */
package com.hp.systinet.policy.compliance.common;

import com.hp.systinet.lang.StringUtil;
import com.hp.systinet.repository.sdm.properties.Uuid;
import com.systinet.policy.validation.AssertionResult;

/**
 * Implementation of {@link ErrorAssertionBean}
 */
class ErrorAssertionBeanImpl implements ErrorAssertionBean {

    /**
     * Database id of the persisted error assertion row.
     */
    private Long id;
    private String name;
    /**
     * FALSE only until set, since the factory always overwrites it with whatever the persisted row
     * holds.
     */
    private Boolean optionality = Boolean.FALSE;
    /**
     * Text of the optional stack trace CLOB; null when the row has no stack trace record.
     */
    private String errorStackTrace;
    private String errorHint;
    /**
     * Copied unchanged from the persisted row; nothing here parses it.
     */
    private String errorXptr;
    private AssertionResult assertionResult;

    /**
     * tpId comes from the row and tpUuid and tpName from its tp resource, so the three describe
     * the same record.
     */
    private Long tpId;
    private Uuid tpUuid;
    private String tpName;
    private Long assertionDefId; // assertion definition id
    private Uuid assertionDefUuid; // assertion definition uuid
    private String assertionDefName; // assertion definition name
    /**
     * The four error document fields are filled together from one resource, or all stay null when
     * the row has none.
     */
    private Long errorDocumentId;
    private Uuid errorDocumentUuid;
    private String errorDocumentName;
    private String errorDocumentUrl;

    /**
     * Shared back reference: all error assertions of one validation result point to the same bean,
     * whose list in turn holds them, so the objects refer to each other.
     */
    private ValidationResultBean validationResultBean;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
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

    /**
     * Accepts null, replacing the FALSE default.
     */
    public void setOptionality(Boolean optionality) {
        this.optionality = optionality;
    }

    public String getErrorStackTrace() {
        return errorStackTrace;
    }

    public void setErrorStackTrace(String errorStackTrace) {
        this.errorStackTrace = errorStackTrace;
    }

    public String getErrorHint() {
        return errorHint;
    }

    public void setErrorHint(String errorHint) {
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

    public Uuid getTpUuid() {
        return tpUuid;
    }

    public void setTpUuid(Uuid tpUuid) {
        this.tpUuid = tpUuid;
    }

    public String getTpName() {
        return tpName;
    }

    public void setTpName(String tpName) {
        this.tpName = tpName;
    }

    public Long getAssertionDefId() {
        return assertionDefId;
    }

    public void setAssertionDefId(Long assertionDefId) {
        this.assertionDefId = assertionDefId;
    }

    public Uuid getAssertionDefUuid() {
        return assertionDefUuid;
    }

    public void setAssertionDefUuid(Uuid assertionDefUuid) {
        this.assertionDefUuid = assertionDefUuid;
    }

    public String getAssertionDefName() {
        return assertionDefName;
    }

    public void setAssertionDefName(String assertionDefName) {
        this.assertionDefName = assertionDefName;
    }

    public Long getErrorDocumentId() {
        return errorDocumentId;
    }

    public void setErrorDocumentId(Long errorDocumentId) {
        this.errorDocumentId = errorDocumentId;
    }

    public Uuid getErrorDocumentUuid() {
        return errorDocumentUuid;
    }

    public void setErrorDocumentUuid(Uuid errorDocumentUuid) {
        this.errorDocumentUuid = errorDocumentUuid;
    }

    public String getErrorDocumentName() {
        return errorDocumentName;
    }

    public void setErrorDocumentName(String errorDocumentName) {
        this.errorDocumentName = errorDocumentName;
    }

    public String getErrorDocumentUrl() {
        return errorDocumentUrl;
    }

    public void setErrorDocumentUrl(String errorDocumentUrl) {
        this.errorDocumentUrl = errorDocumentUrl;
    }

    public ValidationResultBean getValidationResultBean() {
        return validationResultBean;
    }

    public void setValidationResultBean(ValidationResultBean validationResultBean) {
        this.validationResultBean = validationResultBean;
    }

    @Override
    public String toString() {
        return StringUtil.createToString(this);
    }
}
