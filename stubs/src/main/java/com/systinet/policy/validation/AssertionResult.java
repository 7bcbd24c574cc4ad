package com.systinet.policy.validation;

/**
 * Stand-in for the policy validation's result of one assertion.
 */
public enum AssertionResult {
    RESULT_COMPLIANT(0, "compliant", "Compliant"),
    RESULT_NOT_COMPLIANT(1, "notCompliant", "Not compliant"),
    RESULT_FATAL_ERROR(2, "fatalError", "Fatal error"),
    RESULT_WARNING(3, "warning", "Warning"),
    RESULT_NOT_APPLICABLE(5, "notApplicable", "Not applicable");

    private final int resultCode;
    private final String resultText;
    private final String resultLocalizedText;

    AssertionResult(int resultCode, String resultText, String resultLocalizedText) {
        this.resultCode = resultCode;
        this.resultText = resultText;
        this.resultLocalizedText = resultLocalizedText;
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
