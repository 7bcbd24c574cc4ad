/*
 * Tests how ValidationResultBeansProvider groups stored validation results into one
 * ValidatedPolicyBean per technical policy. Each test stores resources, an execution with results
 * and error assertions through the base-class helpers. It reads the execution back through
 * ValidationExecutionsResultProvider and passes that info to the beans provider in a parameter
 * map. Expected statuses and counts follow from the result codes and from the assertions filed
 * under each policy. The last test calls ValidatedPolicyBeanFactory directly with a result taken
 * from SimpleValidationResultProvider.
 */
package com.hp.systinet.policy.compliance.datasource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.hp.systinet.policy.ModuleContextTestSupport;
import com.hp.systinet.policy.compliance.common.ValidationResultBean;
import com.hp.systinet.policy.compliance.common.ValidationResultsInfo;
import com.hp.systinet.policy.compliance.resultprovider.SimpleValidationResultProvider;
import com.hp.systinet.policy.compliance.resultprovider.ValidationExecutionsResultProvider;
import com.hp.systinet.repository.RepositoryRead;
import com.hp.systinet.repository.sdm.ArtifactBase;
import com.hp.systinet.repository.sdm.properties.Uuid;
import com.systinet.policy.validation.AssertionResult;
import com.systinet.policy.validation.Result;
import com.systinet.policy.validation.dbreport.persistence.mapping.ErrorStackTrace;
import com.systinet.policy.validation.dbreport.persistence.mapping.Resources;
import com.systinet.policy.validation.dbreport.persistence.mapping.ValidationExecution;
import com.systinet.policy.validation.dbreport.persistence.mapping.ValidationResult;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.hp.systinet.localization.LocalizedRuntimeException;
import org.junit.Test;

public class ValidationResultBeansProviderTest extends ModuleContextTestSupport {

    /**
     * Storing first also sets every result's source to orders.wsdl, and the execution is then read
     * back by its UUID. Policies are keyed by name, so each test gives its policies distinct
     * names.
     */
    private Map<String, ValidatedPolicyBean> reportOf(ValidationExecution execution) {
        store(execution);
        ValidationResultsInfo info = bean("validationExecutionsResultProvider", ValidationExecutionsResultProvider.class)
                .getValidationResults(Collections.singleton(new Uuid(execution.getUuid())));
        Map<String, ValidatedPolicyBean> policies = new HashMap<String, ValidatedPolicyBean>();
        for (ValidatedPolicyBean policy : getResultBeans(info)) {
            policies.put(policy.getPolicyName(), policy);
        }
        return policies;
    }

    /**
     * PARAM_NAME is the key under which the provider looks for its ValidationResultsInfo.
     */
    private List<ValidatedPolicyBean> getResultBeans(ValidationResultsInfo info) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put(ValidationResultsInfo.PARAM_NAME, info);
        return bean("validationResultBeansProvider", ValidationResultBeansProvider.class).getResultBeans(params);
    }

    /**
     * Status is compared by identity. The three counts are compared as one list, so a failure
     * shows all of them together.
     */
    private static void assertPolicy(ValidatedPolicyBean policy, Result status, long errors, long warnings,
            long notApplicable) {
        assertSame(status, policy.getStatus());
        assertEquals(Arrays.asList(errors, warnings, notApplicable),
                Arrays.asList(policy.getErrorCount(), policy.getWarningCount(), policy.getNotApplicableCount()));
    }

    @Test
    public void eachPolicyGetsItsStatusAndCounts() {
        Resources naming = resource(10, "Naming policy");
        ValidationExecution execution = new ValidationExecution(100L, "execution-100");
        // Result 200 with code 1 lists the naming and security policies; result 201 with code 5
        // lists only the versioning policy.
        ValidationResult result = result(execution, 200, 1, naming, resource(11, "Security policy"));
        result(execution, 201, 5, resource(12, "Versioning policy"));
        // Both assertions are filed under the naming policy: one not compliant, one warning.
        errorAssertion(300, result, naming, resource(20, "Lower case names"), AssertionResult.RESULT_NOT_COMPLIANT, document);
        errorAssertion(301, result, naming, resource(21, "Short names"), AssertionResult.RESULT_WARNING, document);

        Map<String, ValidatedPolicyBean> policies = reportOf(execution);

        assertEquals(3, policies.size());
        ValidatedPolicyBean namingPolicy = policies.get("Naming policy");
        // The two assertions give one error and one warning, which makes the naming policy not
        // compliant.
        assertPolicy(namingPolicy, Result.RESULT_NOT_COMPLIANT, 1, 1, 0);
        // The id and UUID are those of the stored resource 10.
        assertEquals(Long.valueOf(10L), namingPolicy.getPolicyId());
        assertEquals(new Uuid("uuid-10"), namingPolicy.getPolicyUuid());
        assertEquals(2, namingPolicy.getValidatedAssertions().size());
        // Security shares the failing result but has no assertions of its own, so it is compliant
        // with zero counts. Versioning comes from the code-5 result, so it is not applicable with
        // a not-applicable count of one.
        assertPolicy(policies.get("Security policy"), Result.RESULT_COMPLIANT, 0, 0, 0);
        assertPolicy(policies.get("Versioning policy"), Result.RESULT_NOT_APPLICABLE, 0, 0, 1);
    }

    @Test
    public void duplicateAssertionsOfOneDefinitionAndStatusAreMerged() {
        Resources naming = resource(10, "Naming policy");
        Resources lowerCase = resource(20, "Lower case names");
        // An artifact stored under the definition's UUID gives the merged assertion a description
        // to read.
        bean("repositoryRead", RepositoryRead.class).storeArtifact(new Uuid("uuid-20"),
                new ArtifactBase("Operation names are lower case"));
        ValidationExecution execution = new ValidationExecution(100L, "execution-100");
        ValidationResult result = result(execution, 200, 1, naming);
        // Three assertions share definition 20: two not compliant on different documents, and one
        // warning.
        errorAssertion(300, result, naming, lowerCase, AssertionResult.RESULT_NOT_COMPLIANT, document);
        errorAssertion(301, result, naming, lowerCase, AssertionResult.RESULT_NOT_COMPLIANT, resource(2, "types.xsd"));
        errorAssertion(302, result, naming, lowerCase, AssertionResult.RESULT_WARNING, document);

        ValidatedPolicyBean policy = reportOf(execution).get("Naming policy");

        // The counts still include all three assertions: two errors and one warning.
        assertPolicy(policy, Result.RESULT_NOT_COMPLIANT, 2, 1, 0);
        // The two not-compliant assertions merge into one bean, leaving two beans in all.
        assertEquals(2, policy.getValidatedAssertions().size());
        for (ValidatedAssertionBean assertion : policy.getValidatedAssertions()) {
            if (assertion.getStatus() == AssertionResult.RESULT_NOT_COMPLIANT) {
                // The merged bean lists both documents, with names and UUIDs in matching order.
                // The test expects it to have no hint and to carry the repository description.
                assertEquals(Arrays.asList("orders.wsdl", "types.xsd"), assertion.getValidatedArtifactNames());
                assertEquals(Arrays.asList(new Uuid("uuid-1"), new Uuid("uuid-2")), assertion.getValidatedArtifactUuids());
                assertNull(assertion.getErrorHint());
                assertEquals("Operation names are lower case", assertion.getAssertionDescription());
            } else {
                // The lone warning keeps its own hint, and the test expects it to have no
                // description.
                assertEquals("hint 302", assertion.getErrorHint());
                assertNull(assertion.getAssertionDescription());
            }
        }
    }

    @Test
    public void notApplicablePolicyBecomesCompliantWhenAnotherResultComplies() {
        Resources naming = resource(10, "Naming policy");
        ValidationExecution execution = new ValidationExecution(100L, "execution-100");
        // Code 5 alone would make the policy not applicable. A second result with code 0 makes it
        // compliant, while the not-applicable count stays at one.
        result(execution, 200, 5, naming);
        result(execution, 201, 0, naming);

        assertPolicy(reportOf(execution).get("Naming policy"), Result.RESULT_COMPLIANT, 0, 0, 1);
    }

    @Test
    public void failedResultsAndAssertionsWithStackTracesAddNoPolicy() {
        Resources naming = resource(10, "Naming policy");
        ValidationExecution execution = new ValidationExecution(100L, "execution-100");
        ValidationResult result = result(execution, 200, 1, naming, resource(11, "Security policy"));
        // An assertion that carries a stack trace drops the naming policy from the report, and the
        // code-2 result adds no versioning policy. Security, on the same result as naming, stays.
        errorAssertion(300, result, naming, resource(20, "Lower case names"), AssertionResult.RESULT_NOT_COMPLIANT, document)
                .setErrorStackTrace(new ErrorStackTrace(clob("assertion trace")));
        result(execution, 201, 2, resource(12, "Versioning policy"));

        assertEquals(Collections.singleton("Security policy"), reportOf(execution).keySet());
        // Info built from an execution trace string yields no policies at all.
        assertTrue(getResultBeans(new ValidationResultsInfo("execution trace")).isEmpty());
    }

    @Test
    public void missingResultsInfoIsRejected() {
        try {
            // A map without the PARAM_NAME entry is rejected.
            bean("validationResultBeansProvider", ValidationResultBeansProvider.class)
                    .getResultBeans(new HashMap<String, Object>());
            fail("no validationResultsInfo entry");
        } catch (IllegalArgumentException expected) {
            // the entry is required
        }
    }

    @Test
    public void missingTechnicalPolicyResourceThrowsTheBundleMessage() {
        ValidationExecution execution = new ValidationExecution(100L, "execution-100");
        result(execution, 200, 0, resource(10, "Naming policy"));
        store(execution);
        // Result 200 is fetched by id, so the factory gets a result bean built by the provider.
        ValidationResultBean result = bean("simpleValidationResultProvider", SimpleValidationResultProvider.class)
                .getValidationResults(200L).getValidationResultBeans().get(0);
        try {
            // Technical policy 99 was never stored as a resource, so the factory throws a
            // localized exception whose message names the id.
            bean("validatedPolicyBeanFactory", ValidatedPolicyBeanFactory.class).createValidatedPolicyBean(99L, result);
            fail("no resource for technical policy 99");
        } catch (LocalizedRuntimeException expected) {
            assertEquals("Technical policy with id 99 was not found.", expected.getMessage());
        }
    }
}
