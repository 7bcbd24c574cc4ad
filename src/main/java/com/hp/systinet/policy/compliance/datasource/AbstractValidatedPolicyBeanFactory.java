/*
 * Template for building policy beans. Both public entry points turn their input, either an error
 * assertion or a tpId with a result bean, into a ValidatedPolicyInfo through the injected info
 * factory. A shared private method then instantiates the subclass's bean class reflectively,
 * copies id, UUID, name and status, gives the bean a fresh empty assertion list, and finally lets
 * the subclass fill its own fields.
 */
package com.hp.systinet.policy.compliance.datasource;

import com.hp.systinet.policy.compliance.common.ErrorAssertionBean;
import com.hp.systinet.policy.compliance.common.ValidationResultBean;

import java.util.ArrayList;

import org.springframework.beans.factory.annotation.Required;

/**
 * Creates bean which provides data about validation results for a policy. The bean starts with an empty list of
 * validated assertions.
 *
 * <p>This factory creates instances of one of the implementations of {@link ValidatedPolicyBean} class.</p>
 */
public abstract class AbstractValidatedPolicyBeanFactory<T extends ValidatedPolicyBean> {
    private ValidatedPolicyInfoFactory validatedPolicyInfoFactory;

    @Required
    public void setValidatedPolicyInfoFactory(ValidatedPolicyInfoFactory validatedPolicyInfoFactory) {
        this.validatedPolicyInfoFactory = validatedPolicyInfoFactory;
    }

    public T createValidatedPolicyBean(ErrorAssertionBean errorAssertion) {
        return createValidatedPolicyBean(validatedPolicyInfoFactory.create(errorAssertion));
    }

    public T createValidatedPolicyBean(Long tpId, ValidationResultBean validationResultBean) {
        return createValidatedPolicyBean(validatedPolicyInfoFactory.create(tpId, validationResultBean));
    }

    private T createValidatedPolicyBean(ValidatedPolicyInfo policyInfo) {
        T bean = createBean();

        bean.setPolicyId(policyInfo.getPolicyId());
        bean.setPolicyUuid(policyInfo.getPolicyUuid());
        bean.setPolicyName(policyInfo.getPolicyName());
        bean.setStatus(policyInfo.getValidationResult());
        // Each bean gets its own new list, so assertions added to one bean never show up in
        // another.
        bean.setValidatedAssertions(new ArrayList<ValidatedAssertionBean>());

        // Called last, so subclasses can read the common fields and overwrite them if needed.
        fillCustomProperties(bean, policyInfo);

        return bean;
    }

    private T createBean() {
        try {
            return getBeanClass().newInstance();
        } catch (Exception e) {
            // Reflection failures, such as a missing accessible no-argument constructor or an
            // abstract bean class, are rethrown unchecked.
            throw new RuntimeException(e);
        }
    }

    public abstract Class<T> getBeanClass();

    protected abstract void fillCustomProperties(T bean, ValidatedPolicyInfo policyInfo);
}
