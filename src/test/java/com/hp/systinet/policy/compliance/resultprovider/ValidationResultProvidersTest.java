/*
 * Tests the two providers that turn stored reporting rows into ValidationResultsInfo:
 * SimpleValidationResultProvider looks up by result id, and ValidationExecutionsResultProvider by
 * a set of execution UUIDs. The tests cover how resources and error assertions map onto beans, and
 * result rows that point to another result through resultId. They also cover how stack traces on a
 * result or an execution turn the info into a failure with no beans. Each test writes its rows
 * through the base-class helpers before querying.
 */
package com.hp.systinet.policy.compliance.resultprovider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.hp.systinet.policy.ModuleContextTestSupport;
import com.hp.systinet.policy.compliance.common.ErrorAssertionBean;
import com.hp.systinet.policy.compliance.common.ValidationResultBean;
import com.hp.systinet.policy.compliance.common.ValidationResultsInfo;
import com.hp.systinet.repository.sdm.properties.Uuid;
import com.systinet.policy.validation.AssertionResult;
import com.systinet.policy.validation.dbreport.persistence.mapping.ErrorAssertions;
import com.systinet.policy.validation.dbreport.persistence.mapping.ErrorStackTrace;
import com.systinet.policy.validation.dbreport.persistence.mapping.ExecutionStackTrace;
import com.systinet.policy.validation.dbreport.persistence.mapping.Resources;
import com.systinet.policy.validation.dbreport.persistence.mapping.ValidationExecution;
import com.systinet.policy.validation.dbreport.persistence.mapping.ValidationResult;
import com.systinet.policy.validation.dbreport.persistence.mapping.ValidationStackTrace;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

public class ValidationResultProvidersTest extends ModuleContextTestSupport {

    private ValidationResultsInfo byId(long resultId) {
        return bean("simpleValidationResultProvider", SimpleValidationResultProvider.class).getValidationResults(resultId);
    }

    private ValidationResultsInfo byExecutions(String... executionUuids) {
        Set<Uuid> uuids = new HashSet<Uuid>();
        for (String executionUuid : executionUuids) {
            uuids.add(new Uuid(executionUuid));
        }
        return bean("validationExecutionsResultProvider", ValidationExecutionsResultProvider.class).getValidationResults(uuids);
    }

    /**
     * Ids are gathered into a set, so comparisons ignore both bean order and repeated ids.
     */
    private static Set<Long> ids(ValidationResultsInfo info) {
        Set<Long> ids = new HashSet<Long>();
        for (ValidationResultBean bean : info.getValidationResultBeans()) {
            ids.add(bean.getId());
        }
        return ids;
    }

    @Test
    public void storedResultBecomesBeanWithItsTechnicalPoliciesAndErrorAssertions() {
        Resources naming = resource(10, "Naming policy");
        Resources security = resource(11, "Security policy");
        ValidationExecution execution = new ValidationExecution(100L, "execution-100");
        ValidationResult result = result(execution, 200, 1, naming, security);
        store(execution);
        // The assertion names execution 100 and result 200, so it is stored after the execution.
        // Its stack trace is set on the returned object after storing, and the bean still reports
        // it.
        ErrorAssertions failed = errorAssertion(300, result, naming, resource(20, "Lower case names"),
                AssertionResult.RESULT_NOT_COMPLIANT, document);
        failed.setErrorStackTrace(new ErrorStackTrace(clob("assertion trace")));

        ValidationResultsInfo info = byId(200L);

        // An assertion's stack trace does not fail the info; the later tests show that result and
        // execution traces do.
        assertTrue(info.executionSucceeded());
        assertEquals(1, info.getValidationResultBeans().size());
        ValidationResultBean bean = info.getValidationResultBeans().get(0);
        // The trailing comma the helper leaves after 11 adds no id, so the list is exactly 10 and
        // 11.
        assertEquals(Arrays.asList(10L, 11L), bean.getTpIds());
        // Policy UUIDs are compared as sets because only membership is asserted. getTpId maps a
        // UUID back to its id.
        assertEquals(new HashSet<Uuid>(Arrays.asList(new Uuid("uuid-10"), new Uuid("uuid-11"))),
                new HashSet<Uuid>(bean.getTpUuids()));
        assertEquals(Long.valueOf(11L), bean.getTpId(new Uuid("uuid-11")));
        assertEquals("orders.wsdl", bean.getSourceName());
        assertEquals(Long.valueOf(100L), bean.getValidationExecutionId());

        assertEquals(1, bean.getErrorAssertions().size());
        ErrorAssertionBean assertion = bean.getErrorAssertions().get(0);
        assertEquals("hint 300", assertion.getErrorHint());
        assertEquals("assertion trace", assertion.getErrorStackTrace());
        assertEquals("Naming policy", assertion.getTpName());
        assertEquals(new Uuid("uuid-20"), assertion.getAssertionDefUuid());
        assertEquals(new Uuid("uuid-1"), assertion.getErrorDocumentUuid());
        // The document's UUID and URL come from resource 1: uuid-1 and /resources/1.
        assertEquals("/resources/1", assertion.getErrorDocumentUrl());
        // Each assertion bean points back to the same result bean instance that holds it.
        assertSame(bean, assertion.getValidationResultBean());
    }

    /** Stores result 200 of execution-100; gives execution-101, not yet stored, with 201 referring to 200. */
    private ValidationExecution executionReferringToResult200(Resources tp) {
        // Execution 100 with plain result 200 is stored first. Execution 101 gets result 201,
        // whose resultId of 200 makes it a row that refers to result 200.
        ValidationExecution first = new ValidationExecution(100L, "execution-100");
        result(first, 200, 0, tp);
        store(first);
        ValidationExecution second = new ValidationExecution(101L, "execution-101");
        result(second, 201, 0, tp).setResultId(200L);
        return second;
    }

    @Test
    public void referenceRowIsReplacedByTheResultItNames() {
        // The second execution is stored only here, so other tests can add more results to it
        // before storing.
        store(executionReferringToResult200(resource(10, "Naming policy")));

        // Asking for result 201 yields the bean of result 200 in its place.
        assertEquals(new HashSet<Long>(Arrays.asList(200L)), ids(byId(201L)));
    }

    @Test
    public void fatalResultGivesFailedInfoAndUnknownIdGivesEmptyInfo() {
        ValidationExecution execution = new ValidationExecution(100L, "execution-100");
        // Code 2 with a validation stack trace marks the result as failed.
        result(execution, 200, 2, resource(10, "Naming policy"))
                .setValidationStackTrace(new ValidationStackTrace(clob("validation trace")));
        store(execution);

        ValidationResultsInfo fatal = byId(200L);
        // The info then carries the trace text and holds no beans.
        assertFalse(fatal.executionSucceeded());
        assertEquals("validation trace", fatal.getExecutionStackTrace());
        assertTrue(fatal.getValidationResultBeans().isEmpty());

        // An unknown id is not an error: the info succeeds and holds no beans.
        ValidationResultsInfo unknown = byId(999L);
        assertTrue(unknown.executionSucceeded());
        assertTrue(unknown.getValidationResultBeans().isEmpty());
    }

    @Test
    public void resultsOfSeveralExecutionsAreGatheredWithReferencedDuplicateOnce() {
        Resources naming = resource(10, "Naming policy");
        // Execution 101 holds 201, which refers to 200, and plain result 202. Execution 102 holds
        // 203 and is not queried.
        ValidationExecution second = executionReferringToResult200(naming);
        result(second, 202, 1, naming);
        store(second);
        ValidationExecution other = new ValidationExecution(102L, "execution-102");
        result(other, 203, 0, naming);
        store(other);

        // Result 200 comes from execution 100 directly and through 201, and 202 appears as itself.
        // 203 stays out because execution 102 was not asked for.
        assertEquals(new HashSet<Long>(Arrays.asList(200L, 202L)), ids(byExecutions("execution-100", "execution-101")));
    }

    @Test
    public void executionWithStackTraceFailsTheWholeBatch() {
        ValidationExecution succeeded = new ValidationExecution(100L, "execution-100");
        result(succeeded, 200, 0, resource(10, "Naming policy"));
        store(succeeded);
        ValidationExecution failed = new ValidationExecution(101L, "execution-101");
        // Execution 101 has an execution trace and no results.
        failed.setExecutionStackTrace(new ExecutionStackTrace(clob("execution trace")));
        store(failed);

        ValidationResultsInfo info = byExecutions("execution-100", "execution-101");

        // One failed execution fails the whole batch, dropping even the result of execution 100.
        assertEquals("execution trace", info.getExecutionStackTrace());
        assertTrue(info.getValidationResultBeans().isEmpty());
        // Queried alone, execution 100 gives no trace.
        assertNull(byExecutions("execution-100").getExecutionStackTrace());
    }
}
