/*
 * Holds the outcome of a validation run for display. It holds either a list of result beans, or
 * the stack trace of an execution that failed, in which case the bean list is empty.
 * executionSucceeded reports which form was built, and hasErrorAssertions scans the beans for any
 * non-empty error assertion list.
 */
package com.hp.systinet.policy.compliance.common;

import com.hp.systinet.lang.StringUtil;

import java.util.Collections;
import java.util.List;

public class ValidationResultsInfo {
    public static final String PARAM_NAME = "validationResultsInfo";

    private List<ValidationResultBean> validationResultBeans;
    private String executionStackTrace;

    public ValidationResultsInfo(List<ValidationResultBean> validationResultBeans) {
        this.validationResultBeans = validationResultBeans;
    }

    public ValidationResultsInfo(String executionStackTrace) {
        this.validationResultBeans = Collections.emptyList();
        this.executionStackTrace = executionStackTrace;
    }

    public List<ValidationResultBean> getValidationResultBeans() {
        return validationResultBeans;
    }

    public String getExecutionStackTrace() {
        return executionStackTrace;
    }

    /**
     * True for an info built by the list constructor, or by the string constructor with a null
     * trace.
     */
    public boolean executionSucceeded() {
        return executionStackTrace == null;
    }

    public boolean hasErrorAssertions() {
        // The list constructor may store null, so this check guards the loop; a null list counts
        // as having no error assertions.
        if (validationResultBeans != null) {
            for (ValidationResultBean validationResultBean : validationResultBeans) {
                List<ErrorAssertionBean> errorAssertions = validationResultBean.getErrorAssertions();
                if (errorAssertions != null && !errorAssertions.isEmpty()) {
                    return true;
                }
            }
        }

        return false;
    }

    @Override
    public String toString() {
        return StringUtil.createToString(this);
    }
}
