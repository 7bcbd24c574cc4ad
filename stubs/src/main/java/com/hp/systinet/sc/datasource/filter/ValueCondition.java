package com.hp.systinet.sc.datasource.filter;

/**
 * Stand-in for the report framework's filter condition: an operator and the value it compares
 * with.
 */
public class ValueCondition<T> {

    private T value;
    private Operator operator;

    public T getValue() {
        return value;
    }

    public void setValue(T value) {
        this.value = value;
    }

    public Operator getOperator() {
        return operator;
    }

    public void setOperator(Operator operator) {
        this.operator = operator;
    }
}
