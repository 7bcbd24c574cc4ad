/*
 * Checks how getNewTpStatus combines a policy's current Result with one AssertionResult into the
 * new Result; assertSame requires the very same Result constant to come back.
 */
package com.hp.systinet.policy.compliance.util;

import static com.hp.systinet.policy.compliance.util.ComplianceStatusUtil.getNewTpStatus;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.systinet.policy.validation.AssertionResult;
import com.systinet.policy.validation.Result;

import org.junit.Test;

public class ComplianceStatusUtilTest {

    @Test
    public void assertionResultsMoveThePolicyStatus() {
        // A fatal assertion error makes a compliant policy not compliant, but a warning leaves it
        // compliant.
        assertSame(Result.RESULT_NOT_COMPLIANT, getNewTpStatus(Result.RESULT_COMPLIANT, AssertionResult.RESULT_FATAL_ERROR));
        assertSame(Result.RESULT_COMPLIANT, getNewTpStatus(Result.RESULT_COMPLIANT, AssertionResult.RESULT_WARNING));
        // A warning turns a not-applicable policy compliant; only a not-applicable assertion keeps
        // it not applicable.
        assertSame(Result.RESULT_COMPLIANT, getNewTpStatus(Result.RESULT_NOT_APPLICABLE, AssertionResult.RESULT_WARNING));
        assertSame(Result.RESULT_NOT_APPLICABLE,
                getNewTpStatus(Result.RESULT_NOT_APPLICABLE, AssertionResult.RESULT_NOT_APPLICABLE));
        // A compliant assertion does not lift a not-compliant policy, and a fatal-error policy
        // stays fatal after a not-compliant assertion.
        assertSame(Result.RESULT_NOT_COMPLIANT, getNewTpStatus(Result.RESULT_NOT_COMPLIANT, AssertionResult.RESULT_COMPLIANT));
        assertSame(Result.RESULT_FATAL_ERROR, getNewTpStatus(Result.RESULT_FATAL_ERROR, AssertionResult.RESULT_NOT_COMPLIANT));
        // With no current status the result is null, not a status taken from the assertion.
        assertNull(getNewTpStatus(null, AssertionResult.RESULT_COMPLIANT));
    }
}
