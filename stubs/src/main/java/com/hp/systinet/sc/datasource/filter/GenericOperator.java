package com.hp.systinet.sc.datasource.filter;

/**
 * Stand-in for the report framework's operators that apply to any value type.
 */
public enum GenericOperator implements Operator {
    IS_NULL
}
