package com.hp.systinet.policy.compliance.datasource;

/**
 * Creates instances of {@link ValidatedPolicyBean} objects based on data provided as {@link ValidatedPolicyInfo} objects.
 */
public class ValidatedPolicyBeanFactory extends AbstractValidatedPolicyBeanFactory<ValidatedPolicyBean> {
    /**
     * The returned class must keep a no-argument constructor, since the base factory instantiates
     * it reflectively.
     */
    @Override
    public Class<ValidatedPolicyBean> getBeanClass() {
        return ValidatedPolicyBean.class;
    }

    @Override
    protected void fillCustomProperties(ValidatedPolicyBean bean, ValidatedPolicyInfo policyInfo) {
        // the base bean has no custom properties
    }
}
