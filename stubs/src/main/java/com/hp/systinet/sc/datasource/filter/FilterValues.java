package com.hp.systinet.sc.datasource.filter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Stand-in for the report framework's filter: its conditions and the operator that joins them.
 */
public class FilterValues<T> implements Iterable<ValueCondition<T>> {

    public enum BooleanOperator {
        AND, OR
    }

    private final List<ValueCondition<T>> conditions = new ArrayList<ValueCondition<T>>();
    private BooleanOperator compoundingOperator;

    /**
     * A fresh condition, not yet part of this filter until it is added.
     */
    public ValueCondition<T> newValue() {
        return new ValueCondition<T>();
    }

    public void add(ValueCondition<T> condition) {
        conditions.add(condition);
    }

    public BooleanOperator getCompoundingOperator() {
        return compoundingOperator;
    }

    public void setCompoundingOperator(BooleanOperator compoundingOperator) {
        this.compoundingOperator = compoundingOperator;
    }

    public Iterator<ValueCondition<T>> iterator() {
        return conditions.iterator();
    }
}
