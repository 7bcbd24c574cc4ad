package com.hp.systinet.sc.datasource.filter;

/**
 * Stand-in for the report framework's common type of a filter condition's operators.
 */
public interface Operator {
}
