package com.hp.systinet.sc.datasource.filter;

/**
 * Stand-in for the report framework's operators on text values.
 */
public enum StringOperator implements Operator {
    EQUALS
}
