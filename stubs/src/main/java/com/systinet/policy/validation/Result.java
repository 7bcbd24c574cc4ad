package com.systinet.policy.validation;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the policy validation's result of a whole policy. Its constants are compared by
 * identity.
 */
public final class Result {

    public static final Result RESULT_COMPLIANT = new Result(0, "compliant", "Compliant");
    public static final Result RESULT_NOT_COMPLIANT = new Result(1, "notCompliant", "Not compliant");
    public static final Result RESULT_FATAL_ERROR = new Result(2, "fatalError", "Fatal error");
    public static final Result RESULT_NOT_APPLICABLE = new Result(5, "notApplicable", "Not applicable");

    private static final List<Result> VALUES = Collections.unmodifiableList(Arrays.asList(
            RESULT_COMPLIANT, RESULT_NOT_COMPLIANT, RESULT_FATAL_ERROR, RESULT_NOT_APPLICABLE));

    private final int resultCode;
    private final String resultText;
    private final String resultLocalizedText;

    private Result(int resultCode, String resultText, String resultLocalizedText) {
        this.resultCode = resultCode;
        this.resultText = resultText;
        this.resultLocalizedText = resultLocalizedText;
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
                if (result.resultCode == code.intValue()) {
                    return result;
                }
            }
        }
        return null;
    }

    public int getResultCode() {
        return resultCode;
    }

    public String getResultText() {
        return resultText;
    }

    /**
     * The label shown to a reader.
     */
    public String getResultLocalizedText() {
        return resultLocalizedText;
    }
}
