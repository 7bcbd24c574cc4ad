/*
 * Turns the results of one validation run into a list of ValidatedPolicyBeans, with one bean per
 * tpUuid. createValidatedPolicyBeans passes each ValidationResultBean to processValidationResult.
 * That method sends error assertions through processErrorAssertion and the remaining tpUuids
 * through processOkPolicyValidations. All of these share one map keyed by tpUuid, so a later
 * result updates the bean an earlier one created instead of adding a second bean. Once every
 * result is processed, mergeDuplicateAssertions folds together assertions of a policy that share a
 * definition UUID and status. The three @Required setters must have run before any bean is
 * created.
 */
package com.hp.systinet.policy.compliance.datasource;

import com.hp.systinet.lang.Pair;
import com.hp.systinet.policy.compliance.common.ErrorAssertionBean;
import com.hp.systinet.policy.compliance.common.ValidationResultBean;
import com.hp.systinet.policy.compliance.common.ValidationResultsInfo;
import com.hp.systinet.policy.compliance.util.ComplianceStatusUtil;
import com.hp.systinet.repository.RepositoryRead;
import com.hp.systinet.repository.sdm.ArtifactBase;
import com.hp.systinet.repository.sdm.properties.Uuid;
import com.hp.systinet.repository.structures.ArtifactPartSelector;
import com.systinet.policy.validation.AssertionResult;
import com.systinet.policy.validation.Result;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang.Validate;
import org.springframework.beans.factory.annotation.Required;

public class ValidatedPolicyBeanListFactory {

    /**
     * Creates the policy beans; getBeanClass also reports its bean class, so both must describe
     * the same type.
     */
    private AbstractValidatedPolicyBeanFactory<? extends ValidatedPolicyBean> validatedPolicyBeanFactory;

    private ValidatedAssertionBeanFactory validatedAssertionBeanFactory;

    /**
     * Read only while merging, to fill in a missing assertion description.
     */
    private RepositoryRead repositoryRead;

    @Required
    public void setValidatedPolicyBeanFactory(AbstractValidatedPolicyBeanFactory<? extends ValidatedPolicyBean> validatedPolicyBeanFactory) {
        this.validatedPolicyBeanFactory = validatedPolicyBeanFactory;
    }

    @Required
    public void setValidatedAssertionBeanFactory(ValidatedAssertionBeanFactory validatedAssertionBeanFactory) {
        this.validatedAssertionBeanFactory = validatedAssertionBeanFactory;
    }

    @Required
    public void setRepositoryRead(RepositoryRead repositoryRead) {
        this.repositoryRead = repositoryRead;
    }
        
    /**
     * A null argument fails fast with IllegalArgumentException. If the run did not succeed, the
     * result is an empty list. The list order follows HashMap iteration over tpUuids, so callers
     * must not rely on it.
     */
    public List<? extends ValidatedPolicyBean> createValidatedPolicyBeans(ValidationResultsInfo validationResultInfo) {
        Validate.notNull(validationResultInfo);

        Map<Uuid, ValidatedPolicyBean> resultBeans = new HashMap<Uuid, ValidatedPolicyBean>();

        if (validationResultInfo.executionSucceeded()) {

            List<ValidationResultBean> validationResultBeans = validationResultInfo.getValidationResultBeans();
            if (validationResultBeans != null) {
                for (final ValidationResultBean validationResultBean : validationResultBeans) {
                    processValidationResult(resultBeans, validationResultBean);
                }
            }
            // Merging runs only after all results are processed, because one policy can collect
            // assertions from several results.
            mergeDuplicateAssertions(resultBeans.values());
        }

        return new ArrayList<ValidatedPolicyBean>(resultBeans.values());
    }

    public Class<? extends ValidatedPolicyBean> getBeanClass() {
        return validatedPolicyBeanFactory.getBeanClass();
    }

    /**
     * Results that did not execute successfully are skipped without trace. When there are errors,
     * only the tpUuids without any error assertion take the OK path. For example, tpUuids {A, B,
     * C} with errors on A sends B and C to processOkPolicyValidations.
     */
    private void processValidationResult(Map<Uuid, ValidatedPolicyBean> resultBeans, ValidationResultBean validationResultBean) {
        if (validationResultBean.executionSucceeded()) {
            final List<ErrorAssertionBean> errorAssertions = validationResultBean.getErrorAssertions();
            if (errorAssertions == null || errorAssertions.isEmpty()) {
                processOkPolicyValidations(resultBeans, validationResultBean, validationResultBean.getTpUuids());
            } else {
                Set<Uuid> errorTpUuids = new HashSet<Uuid>();
                for (final ErrorAssertionBean assertion : errorAssertions) {
                    processErrorAssertion(resultBeans, assertion);
                    // Every assertion's tpUuid is recorded here, including assertions that
                    // processErrorAssertion skips for carrying a stack trace. Such a policy
                    // therefore also stays out of the OK path for this result.
                    errorTpUuids.add(assertion.getTpUuid());
                }
                // Works on a copy, so removeAll does not alter the set the result bean returns.
                Set<Uuid> tpUuids = new HashSet<Uuid>(validationResultBean.getTpUuids());
                tpUuids.removeAll(errorTpUuids);
                if (!tpUuids.isEmpty()) {
                    processOkPolicyValidations(resultBeans, validationResultBean, tpUuids);
                }
            }
        }
    }

    /**
     * The first error assertion for a policy builds the bean from that assertion's data; later
     * assertions for the same tpUuid reuse it.
     */
    private ValidatedPolicyBean getOrCreateValidatedPolicyBean(ErrorAssertionBean assertion, Map<Uuid, ValidatedPolicyBean> resultBeans) {
        Uuid tpUuid = assertion.getTpUuid();
        ValidatedPolicyBean validatedPolicyBean = resultBeans.get(tpUuid);
        if (validatedPolicyBean == null) {
            validatedPolicyBean = validatedPolicyBeanFactory.createValidatedPolicyBean(assertion);
            resultBeans.put(tpUuid, validatedPolicyBean);
        }
        return validatedPolicyBean;
    }

    /**
     * Stores the bean unconditionally; its only caller invokes it after finding no bean under
     * tpUuid.
     */
    private ValidatedPolicyBean createValidatedPolicyBean(Long tpId, Uuid tpUuid, ValidationResultBean validationResultBean,
            Map<Uuid, ValidatedPolicyBean> resultBeans) {
        final ValidatedPolicyBean validatedPolicyBean = validatedPolicyBeanFactory.createValidatedPolicyBean(tpId, validationResultBean);
        resultBeans.put(tpUuid, validatedPolicyBean);
        return validatedPolicyBean;
    }

    /**
     * A new bean keeps NOT_APPLICABLE if the factory gave it that status; otherwise it is set to
     * COMPLIANT. An existing bean changes only when it is NOT_APPLICABLE and this result's code
     * maps to COMPLIANT. A bean already lowered by error assertions is never raised here. Counts
     * are updated in either case.
     */
    private void processOkPolicyValidations(Map<Uuid, ValidatedPolicyBean> resultBeans, ValidationResultBean validationResultBean, Iterable<Uuid> tpUuids) {
        if (tpUuids != null) {
            for (final Uuid tpUuid : tpUuids) {
                Long tpId = validationResultBean.getTpId(tpUuid);
                ValidatedPolicyBean validatedPolicyBean = resultBeans.get(tpUuid);
                if (validatedPolicyBean == null) {
                    validatedPolicyBean = createValidatedPolicyBean(tpId, tpUuid, validationResultBean, resultBeans);
                    if (validatedPolicyBean.getStatus() != Result.RESULT_NOT_APPLICABLE) {
                        validatedPolicyBean.setStatus(Result.RESULT_COMPLIANT);
                    }
                } else if (validatedPolicyBean.getStatus() == Result.RESULT_NOT_APPLICABLE) {
                    if (Result.fromCode(validationResultBean.getResultCode()) == Result.RESULT_COMPLIANT) {
                        validatedPolicyBean.setStatus(Result.RESULT_COMPLIANT);
                    }
                }
                updatePolicyCounts(validatedPolicyBean, validationResultBean);
            }
        }
    }

    private void processErrorAssertion(Map<Uuid, ValidatedPolicyBean> resultBeans, ErrorAssertionBean assertion) {
        // Assertions carrying a stack trace are ignored entirely: they create no bean and change
        // no count or status.
        if (assertion.getErrorStackTrace() == null) {
            ValidatedPolicyBean validatedPolicyBean = getOrCreateValidatedPolicyBean(assertion, resultBeans);
            ValidatedAssertionBean validatedAssertionBean = validatedAssertionBeanFactory.createValidatedAssertionBean(assertion);
            // Adds to the list the getter returns, so the bean's own assertion list grows in
            // place.
            validatedPolicyBean.getValidatedAssertions().add(validatedAssertionBean);
            updatePolicyCounts(validatedPolicyBean, validatedAssertionBean);
            updatePolicyStatus(validatedPolicyBean, validatedAssertionBean);
        }
    }

    /**
     * A whole result adds one not-applicable count only if it has no error assertions. So a result
     * with code 5 and any error assertion adds nothing here, even for its error-free tpUuids.
     */
    private static void updatePolicyCounts(ValidatedPolicyBean validatedPolicyBean, ValidationResultBean validationResultBean) {
        Integer resultCode = validationResultBean.getResultCode();
        List<ErrorAssertionBean> errorAssertions = validationResultBean.getErrorAssertions();
        // result code 5 marks a not applicable validation
        if ((errorAssertions == null || errorAssertions.isEmpty())
                && resultCode != null && resultCode.intValue() == 5) {
            validatedPolicyBean.setNotApplicableCount(validatedPolicyBean.getNotApplicableCount() + 1L);
        }
    }

    /**
     * Each assertion adds one to exactly one counter chosen by its status. FATAL_ERROR and
     * COMPLIANT add to no counter, and any other AssertionResult constant throws
     * IllegalStateException.
     */
    private static void updatePolicyCounts(ValidatedPolicyBean validatedPolicyBean, ValidatedAssertionBean validatedAssertionBean) {
        AssertionResult assertionStatus = validatedAssertionBean.getStatus();
        switch (assertionStatus) {
            case RESULT_NOT_COMPLIANT:
                validatedPolicyBean.setErrorCount(validatedPolicyBean.getErrorCount() + 1L);
                break;
            case RESULT_WARNING:
                validatedPolicyBean.setWarningCount(validatedPolicyBean.getWarningCount() + 1L);
                break;
            case RESULT_NOT_APPLICABLE:
                validatedPolicyBean.setNotApplicableCount(validatedPolicyBean.getNotApplicableCount() + 1L);
                break;
            case RESULT_FATAL_ERROR:
            case RESULT_COMPLIANT:
                break;
            default:
                throw new IllegalStateException();
        }
    }

    /**
     * The status is recomputed once per assertion from the current status, so the final value
     * depends on folding the assertions in sequence.
     */
    private static void updatePolicyStatus(ValidatedPolicyBean validatedPolicyBean, ValidatedAssertionBean validatedAssertionBean) {
        Result currentTpStatus = validatedPolicyBean.getStatus();
        Result newTpStatus = ComplianceStatusUtil.getNewTpStatus(currentTpStatus, validatedAssertionBean.getStatus());
        validatedPolicyBean.setStatus(newTpStatus);
    }

    /**
     * Merge assertions that are present more than once for
     * some policy.
     */
    private void mergeDuplicateAssertions(Iterable<ValidatedPolicyBean> validatedPolicyBeans) {
        // The key pairs the definition UUID with the status, so one definition reported as both
        // warning and error stays as two assertions. The first assertion with a key becomes the
        // merge target, and later ones are absorbed and dropped. The replacement list follows
        // HashMap order, not the original order.
        for (ValidatedPolicyBean validatedPolicyBean: validatedPolicyBeans) {

            List<ValidatedAssertionBean> assertionList = validatedPolicyBean.getValidatedAssertions();
            Map<Pair<Uuid, AssertionResult>, ValidatedAssertionBean> assertionMap = new HashMap<Pair<Uuid, AssertionResult>,
                    ValidatedAssertionBean>();

            /* Merge */
            for (ValidatedAssertionBean assertion : assertionList) {
                Pair<Uuid, AssertionResult> key = new Pair<Uuid, AssertionResult>(assertion.getAssertionDefinitionUuid(), assertion.getStatus());
                ValidatedAssertionBean mergedAssertion = assertionMap.get(key);
                if (mergedAssertion == null) {
                    assertionMap.put(key, assertion);
                } else {
                    List<Uuid> validatedArtifactUuids = mergedAssertion.getValidatedArtifactUuids();
                    List<String> validatedArtifactNames = mergedAssertion.getValidatedArtifactNames();
                    List<Uuid> uuidsToMerge = assertion.getValidatedArtifactUuids();
                    List<String> namesToMerge = assertion.getValidatedArtifactNames();
                    
                    // UUIDs and names are parallel lists matched by index, so the names list must
                    // be at least as long as the UUIDs list.
                    final int uuidsToMergeSize = uuidsToMerge.size();

                    for (int i = 0; i < uuidsToMergeSize; i++) {
                        Uuid uuid = uuidsToMerge.get(i);
                        // Skips artifacts the target already has. Example: a target with [u1]
                        // merged with [u1, u2] becomes [u1, u2], and the name at index 1 is
                        // appended. The contains check is linear, so the cost grows quadratically
                        // with the number of targets.
                        if (!validatedArtifactUuids.contains(uuid)) {
                            validatedArtifactUuids.add(uuid);
                            validatedArtifactNames.add(namesToMerge.get(i));
                        }
                    }

                    /* When there are duplicates, this assertion has more than
                     * one target, therefore set error hint to null. */
                    if (validatedArtifactUuids.size() > 1) {
                        mergedAssertion.setErrorHint(null);

                        // The repository is queried only while no description is present. If the
                        // lookup returns null, each later duplicate queries again.
                        if (mergedAssertion.getAssertionDescription() == null) {
                            mergedAssertion.setAssertionDescription(getAssertionDescription(mergedAssertion.getAssertionDefinitionUuid()));
                        }
                    }
                }
            }

            /* Assign assertions. */
            validatedPolicyBean.setValidatedAssertions(new ArrayList<ValidatedAssertionBean>(assertionMap.values()));
        }
    }

    private String getAssertionDescription(Uuid assertionDefUuid) {
        // Loads only the name and description part; an artifact that is not found yields a null
        // description.
        ArtifactBase artifact = repositoryRead.getArtifact(assertionDefUuid, ArtifactPartSelector.NAME_DESCRIPTION);
        if (artifact != null) {
            return artifact.getDescription();
        }
        return null;
    }

}
