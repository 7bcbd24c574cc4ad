/*
 * Builds ValidatedPolicyInfo in two ways. One comes from an error assertion's own data with no
 * lookups. The other comes from a tpId, whose UUID and name are read from the reporting DAO. Only
 * the second path needs dbReportingDao, which must be set first.
 */
package com.hp.systinet.policy.compliance.datasource;

import com.hp.systinet.policy.ScPolicyManagerL10n;
import com.hp.systinet.policy.compliance.common.ErrorAssertionBean;
import com.hp.systinet.policy.compliance.common.ValidationResultBean;
import com.hp.systinet.repository.sdm.properties.Uuid;
import com.hp.systinet.repository.util.PropertiesUtil;
import com.systinet.policy.validation.Result;
import com.systinet.policy.validation.dbreport.DbReportingDao;
import com.systinet.policy.validation.dbreport.persistence.mapping.Resources;

import org.hp.systinet.localization.LocalizedRuntimeException;
import org.springframework.beans.factory.annotation.Required;

/**
 * Creates ValidatedPolicyInfo instances.
 */
class ValidatedPolicyInfoFactory {

    private DbReportingDao dbReportingDao;

    @Required
    public void setDbReportingDao(DbReportingDao dbReportingDao) {
        this.dbReportingDao = dbReportingDao;
    }

    /**
     * Copies id, UUID and name straight from the assertion. The result always starts as COMPLIANT,
     * whatever the assertion says. The lifecycle UUID is taken from the result bean that owns the
     * assertion.
     */
    public ValidatedPolicyInfo create(ErrorAssertionBean errorAssertion) {
        final ValidatedPolicyInfo policyInfo = new ValidatedPolicyInfo();
        policyInfo.setPolicyId(errorAssertion.getTpId());
        policyInfo.setPolicyUuid(errorAssertion.getTpUuid());
        policyInfo.setPolicyName(errorAssertion.getTpName());
        policyInfo.setValidationResult(Result.RESULT_COMPLIANT);
        policyInfo.setLifecycleUuid(errorAssertion.getValidationResultBean().getLifecycleUuid());
        return policyInfo;
    }

    public ValidatedPolicyInfo create(Long tpId, ValidationResultBean validationResultBean) {
        final ValidatedPolicyInfo policyInfo = new ValidatedPolicyInfo();
        policyInfo.setPolicyId(tpId);

        // An unknown tpId throws LocalizedRuntimeException with the notFoundById message, carrying
        // the tpId as its argument, instead of returning a partial object.
        final Resources tpResource = dbReportingDao.getResource(tpId);
        if (tpResource == null) {
            throw new LocalizedRuntimeException(
                    ScPolicyManagerL10n.getMessage("policyManager.technicalPolicy.notFoundById", tpId));
        }
        // A missing resource UUID string becomes a null Uuid rather than being passed to
        // PropertiesUtil.
        policyInfo.setPolicyUuid(toUuid(tpResource.getResourceUuid()));
        policyInfo.setPolicyName(tpResource.getResourceName());
        
        // Unlike the assertion path, the result here comes from the result bean's code.
        policyInfo.setValidationResult(Result.fromCode(validationResultBean.getResultCode()));
        policyInfo.setLifecycleUuid(validationResultBean.getLifecycleUuid());
        return policyInfo;        
    }

    private static Uuid toUuid(String uuidString) {
        if (uuidString != null) {
            return PropertiesUtil.toUuid(uuidString);
        }
        return null;
    }
}
