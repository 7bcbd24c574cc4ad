/*
 * Common contract for fetching validation results by a key of type T, declared by the annotation
 * to return a never-null ValidationResultsInfo.
 */
package com.hp.systinet.policy.compliance.resultprovider;

import com.hp.systinet.annotation.NotNull;
import com.hp.systinet.policy.compliance.common.ValidationResultsInfo;

public interface ValidationResultProvider<T> {

    @NotNull
    ValidationResultsInfo getValidationResults(T arg);
}
