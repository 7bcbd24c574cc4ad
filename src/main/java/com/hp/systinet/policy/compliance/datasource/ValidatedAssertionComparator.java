/*
 * Orders assertion beans by status severity, lowest first, then by name using the collator
 * inherited from LocalizedComparator.
 */
package com.hp.systinet.policy.compliance.datasource;

import com.hp.systinet.platform.util.LocalizedComparator;
import com.systinet.policy.validation.AssertionResult;

import java.util.HashMap;
import java.util.Map;

public class ValidatedAssertionComparator extends LocalizedComparator<ValidatedAssertionBean> {
    public static final ValidatedAssertionComparator INSTANCE = new ValidatedAssertionComparator();

    /**
     * Ranks run from compliant (1) to fatal error (5); any other status, including null, makes
     * compare throw NullPointerException when unboxing.
     */
    private static final Map<AssertionResult, Integer> assertionResultOrder = new HashMap<AssertionResult, Integer>();

    static {
        assertionResultOrder.put(AssertionResult.RESULT_FATAL_ERROR, 5);
        assertionResultOrder.put(AssertionResult.RESULT_NOT_COMPLIANT, 4);
        assertionResultOrder.put(AssertionResult.RESULT_WARNING, 3);
        assertionResultOrder.put(AssertionResult.RESULT_NOT_APPLICABLE, 2);
        assertionResultOrder.put(AssertionResult.RESULT_COMPLIANT, 1);
    }

    public int compare(ValidatedAssertionBean first, ValidatedAssertionBean second) {
        int firstStatusOrder = assertionResultOrder.get(first.getStatus());
        int secondStatusOrder = assertionResultOrder.get(second.getStatus());

        if (firstStatusOrder != secondStatusOrder) {
            // Example: warning (3) against not compliant (4) gives -1, so the warning sorts first;
            // ranks this small cannot overflow.
            return firstStatusOrder - secondStatusOrder;
        }

        String firstAssertionName = first.getAssertionName();
        String secondAssertionName = second.getAssertionName();

        // A null name on either side makes the pair compare equal, instead of failing in the
        // collator.
        return (firstAssertionName == null || secondAssertionName == null) ? 0 : collator.compare(firstAssertionName,
            secondAssertionName);
    }
}
