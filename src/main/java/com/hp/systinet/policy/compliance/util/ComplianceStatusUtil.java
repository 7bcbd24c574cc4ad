/*
 * Folds assertion results into a running compliance status for a Target Policy through a fixed
 * lookup table filled once in a static initializer. Callers pass the previous status and one
 * assertion result to getNewTpStatus and carry the returned status into the next call. The table
 * has four old statuses times five assertion results, 20 entries in all.
 */
package com.hp.systinet.policy.compliance.util;

import com.hp.systinet.lang.Pair;
import com.systinet.policy.validation.AssertionResult;
import com.systinet.policy.validation.Result;

import java.util.HashMap;
import java.util.Map;

/**
 * Uses a map to determine the new compliance status of a <code>Target Policy</code>
 * from its old status and an assertion result.
 */
public class ComplianceStatusUtil {

    /**
     * Keyed by (old status, assertion result); since each lookup builds a fresh Pair, lookups only
     * match if Pair compares and hashes by value.
     */
    private static final Map<Pair<Result, AssertionResult>, Result> statusMap;

    static {
        statusMap = new HashMap<Pair<Result, AssertionResult>, Result>();

        // from FATAL_ERROR
        statusMap.put(new Pair<Result, AssertionResult>(Result.RESULT_FATAL_ERROR, AssertionResult.RESULT_NOT_APPLICABLE), Result.RESULT_FATAL_ERROR);
        // FATAL_ERROR is absorbing: once reached, no assertion result changes it.
        statusMap.put(new Pair<Result, AssertionResult>(Result.RESULT_FATAL_ERROR, AssertionResult.RESULT_COMPLIANT), Result.RESULT_FATAL_ERROR);
        statusMap.put(new Pair<Result, AssertionResult>(Result.RESULT_FATAL_ERROR, AssertionResult.RESULT_WARNING), Result.RESULT_FATAL_ERROR);
        statusMap.put(new Pair<Result, AssertionResult>(Result.RESULT_FATAL_ERROR, AssertionResult.RESULT_NOT_COMPLIANT), Result.RESULT_FATAL_ERROR);
        statusMap.put(new Pair<Result, AssertionResult>(Result.RESULT_FATAL_ERROR, AssertionResult.RESULT_FATAL_ERROR), Result.RESULT_FATAL_ERROR);

        // from NOT_COMPLIANT
        statusMap.put(new Pair<Result, AssertionResult>(Result.RESULT_NOT_COMPLIANT, AssertionResult.RESULT_NOT_APPLICABLE), Result.RESULT_NOT_COMPLIANT);
        // NOT_COMPLIANT is absorbing as well, even against an assertion fatal error.
        statusMap.put(new Pair<Result, AssertionResult>(Result.RESULT_NOT_COMPLIANT, AssertionResult.RESULT_COMPLIANT), Result.RESULT_NOT_COMPLIANT);
        statusMap.put(new Pair<Result, AssertionResult>(Result.RESULT_NOT_COMPLIANT, AssertionResult.RESULT_WARNING), Result.RESULT_NOT_COMPLIANT);
        statusMap.put(new Pair<Result, AssertionResult>(Result.RESULT_NOT_COMPLIANT, AssertionResult.RESULT_NOT_COMPLIANT), Result.RESULT_NOT_COMPLIANT);
        statusMap.put(new Pair<Result, AssertionResult>(Result.RESULT_NOT_COMPLIANT, AssertionResult.RESULT_FATAL_ERROR), Result.RESULT_NOT_COMPLIANT);

        // from COMPLIANT
        statusMap.put(new Pair<Result, AssertionResult>(Result.RESULT_COMPLIANT, AssertionResult.RESULT_NOT_APPLICABLE), Result.RESULT_COMPLIANT);
        // COMPLIANT survives not-applicable, compliant and warning assertions; a warning does not
        // downgrade it.
        statusMap.put(new Pair<Result, AssertionResult>(Result.RESULT_COMPLIANT, AssertionResult.RESULT_COMPLIANT), Result.RESULT_COMPLIANT);
        statusMap.put(new Pair<Result, AssertionResult>(Result.RESULT_COMPLIANT, AssertionResult.RESULT_WARNING), Result.RESULT_COMPLIANT);
        // An assertion fatal error counts as non-compliance, not as a policy fatal error; only a
        // status already FATAL_ERROR stays fatal.
        statusMap.put(new Pair<Result, AssertionResult>(Result.RESULT_COMPLIANT, AssertionResult.RESULT_NOT_COMPLIANT), Result.RESULT_NOT_COMPLIANT);
        statusMap.put(new Pair<Result, AssertionResult>(Result.RESULT_COMPLIANT, AssertionResult.RESULT_FATAL_ERROR), Result.RESULT_NOT_COMPLIANT);

        // from NOT_APPLICABLE
        statusMap.put(new Pair<Result, AssertionResult>(Result.RESULT_NOT_APPLICABLE, AssertionResult.RESULT_NOT_APPLICABLE), Result.RESULT_NOT_APPLICABLE);
        // NOT_APPLICABLE is the neutral start: the first applicable assertion sets the status,
        // with WARNING counted as COMPLIANT. Example: NOT_APPLICABLE then WARNING gives COMPLIANT,
        // then NOT_COMPLIANT gives NOT_COMPLIANT, which a later COMPLIANT keeps.
        statusMap.put(new Pair<Result, AssertionResult>(Result.RESULT_NOT_APPLICABLE, AssertionResult.RESULT_COMPLIANT), Result.RESULT_COMPLIANT);
        statusMap.put(new Pair<Result, AssertionResult>(Result.RESULT_NOT_APPLICABLE, AssertionResult.RESULT_WARNING), Result.RESULT_COMPLIANT);
        statusMap.put(new Pair<Result, AssertionResult>(Result.RESULT_NOT_APPLICABLE, AssertionResult.RESULT_NOT_COMPLIANT), Result.RESULT_NOT_COMPLIANT);
        statusMap.put(new Pair<Result, AssertionResult>(Result.RESULT_NOT_APPLICABLE, AssertionResult.RESULT_FATAL_ERROR), Result.RESULT_NOT_COMPLIANT);
    }

    /**
     * Private constructor blocks instantiation; all access is static.
     */
    private ComplianceStatusUtil() {
    }

    /**
     * Any combination outside the 20 table entries yields null, so callers must be ready for a
     * null status.
     */
    public static Result getNewTpStatus(Result oldTpStatus, AssertionResult assertionStatus) {
        return statusMap.get(new Pair<Result, AssertionResult>(oldTpStatus, assertionStatus));
    }
}
