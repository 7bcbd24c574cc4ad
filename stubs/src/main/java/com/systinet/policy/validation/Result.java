package com.systinet.policy.validation;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the policy validation's result of a whole policy. Its constants are compared by
 * identity and share the code and texts of the assertion result of the same name.
 */
public final class Result {

    public static final Result RESULT_COMPLIANT = new Result(AssertionResult.RESULT_COMPLIANT);
    public static final Result RESULT_NOT_COMPLIANT = new Result(AssertionResult.RESULT_NOT_COMPLIANT);
    public static final Result RESULT_FATAL_ERROR = new Result(AssertionResult.RESULT_FATAL_ERROR);
    public static final Result RESULT_NOT_APPLICABLE = new Result(AssertionResult.RESULT_NOT_APPLICABLE);

    private static final List<Result> VALUES = Collections.unmodifiableList(Arrays.asList(
            RESULT_COMPLIANT, RESULT_NOT_COMPLIANT, RESULT_FATAL_ERROR, RESULT_NOT_APPLICABLE));

    private final AssertionResult assertionResult;

    private Result(AssertionResult assertionResult) {
        this.assertionResult = assertionResult;
    }

    public static List<Result> values() {
        return VALUES;
    }

    /**
     * Null for a null or unknown code.
     */
    public static Result fromCode(Integer code) {
        if (code != null) {
            for (Result result : VALUES) {
                if (result.getResultCode() == code.intValue()) {
                    return result;
                }
            }
        }
        return null;
    }

    public int getResultCode() {
        return assertionResult.getResultCode();
    }

    public String getResultText() {
        return assertionResult.getResultText();
    }

    /**
     * The label shown to a reader.
     */
    public String getResultLocalizedText() {
        return assertionResult.getResultLocalizedText();
    }
}
