/*
 * Adapts ValidatedPolicyBeanListFactory to the ResultBeansProvider interface. It reads the
 * ValidationResultsInfo stored under ValidationResultsInfo.PARAM_NAME in the parameter map and
 * delegates bean creation and the bean class to the factory. It names policyId as the column that
 * identifies each bean.
 */
package com.hp.systinet.policy.compliance.datasource;

import com.hp.systinet.policy.compliance.common.ValidationResultsInfo;
import com.hp.systinet.sc.datasource.bean.ResultBeansProvider;

import java.util.List;
import java.util.Map;

import org.apache.commons.lang.Validate;
import org.springframework.beans.factory.annotation.Required;

/**
 * Provides a list of {@link ValidatedPolicyBean ValidatedPolicyBeans} based on validation results.
 */
public class ValidationResultBeansProvider implements ResultBeansProvider<ValidatedPolicyBean> {

    private ValidatedPolicyBeanListFactory beanListFactory;

    @Required
    public void setBeanListFactory(final ValidatedPolicyBeanListFactory beanListFactory) {
        this.beanListFactory = beanListFactory;
    }

    /**
     * @see com.hp.systinet.sc.datasource.bean.ResultBeansProvider#getResultBeans(java.util.Map)
     */
    public List<ValidatedPolicyBean> getResultBeans(Map<String,Object> params) {
        Validate.notNull(params);

        // A missing entry fails the next check with IllegalArgumentException; an entry of another
        // type throws ClassCastException here.
        final ValidationResultsInfo validationResultsInfo = (ValidationResultsInfo) params.get(ValidationResultsInfo.PARAM_NAME);
        Validate.notNull(validationResultsInfo);

        // Unchecked cast: the factory returns a list of some subtype of ValidatedPolicyBean, which
        // is read here as the base type.
        return (List<ValidatedPolicyBean>) beanListFactory.createValidatedPolicyBeans(validationResultsInfo);
    }

    public Class<ValidatedPolicyBean> getBeanClass() {
        return (Class<ValidatedPolicyBean>) beanListFactory.getBeanClass();
    }

    public String getBeanIdName() {
        return ValidationResultConstants.COLUMN_POLICY_ID;
    }
}
