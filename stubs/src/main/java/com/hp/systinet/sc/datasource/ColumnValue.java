package com.hp.systinet.sc.datasource;

/**
 * Stand-in for the report framework's possible value of a column: a label shown and the value
 * filtered on.
 */
public class ColumnValue {

    private final String label;
    private final String value;

    public ColumnValue(String label, String value) {
        this.label = label;
        this.value = value;
    }

    public String getLabel() {
        return label;
    }

    public String getValue() {
        return value;
    }
}
