/*
 * String keys for the validation-result data source and its columns. ValidationResultBeansProvider
 * uses COLUMN_POLICY_ID as the bean id, and ValidationResultColumnValuesProvider supplies values
 * for COLUMN_STATUS_TEXT.
 */
package com.hp.systinet.policy.compliance.datasource;

/**
 * Constants related to the validation result data source.
 */
public class ValidationResultConstants {

    public final static String DATASOURCE_PM_VALIDATION_ID = "dataSource.pmValidationResult";

    public final static String COLUMN_POLICY_ID = "policyId";
    public final static String COLUMN_POLICY_UUID = "policyUuid";
    public final static String COLUMN_POLICY_NAME = "policyName";

    public final static String COLUMN_VALIDATED_ASSERTIONS = "validatedAssertions";
    public final static String COLUMN_STATUS_ID = "statusId";
    public final static String COLUMN_STATUS_TEXT = "statusText";
    public final static String COLUMN_STATUS_LABEL = "statusLabel";

    public final static String COLUMN_ERROR_COUNT = "errorCount";
    public final static String COLUMN_WARNING_COUNT = "warningCount";
    public final static String COLUMN_NOT_APPLICABLE_COUNT = "notApplicableCount";

    /**
     * Protected so that only subclasses or this package can create an instance; the members are
     * all static.
     */
    protected ValidationResultConstants() {
    }
}
