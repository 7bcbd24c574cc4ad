/*
 * Supplies the selectable values for the status-text column only. supportsColumn accepts just that
 * name, and getPossibleColumnValues returns an empty list for any other column. The status values
 * come from every Result constant.
 */
package com.hp.systinet.policy.compliance.datasource;

import com.hp.systinet.sc.datasource.Column;
import com.hp.systinet.sc.datasource.ColumnValue;
import com.hp.systinet.sc.datasource.bean.PossibleColumnValuesProvider;
import com.systinet.policy.validation.Result;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Provides list of possible values for {@link ValidatedPolicyBean}'s columns.
 */
public class ValidationResultColumnValuesProvider implements PossibleColumnValuesProvider {

    /**
     * Static and filled once at class load, so every instance supports the same columns.
     */
    private final static Set<String> supportedColumns = new HashSet<String>();

    static {
        supportedColumns.add(ValidationResultConstants.COLUMN_STATUS_TEXT);
    }

    public boolean supportsColumn(Column column) {
        final String columnName = column.getName();
        return supportedColumns.contains(columnName);
    }

    public List<ColumnValue> getPossibleColumnValues(Column column) {
        final String columnName = column.getName();

        if (ValidationResultConstants.COLUMN_STATUS_TEXT.equals(columnName)) {
            return getStatusColumnValues();
        }

        // Collections.emptyList is immutable, so callers must not add to it.
        return Collections.emptyList();
    }

    public static List<ColumnValue> getStatusColumnValues() {
        final List<ColumnValue> columnValues = new ArrayList<ColumnValue>();

        final List<Result> resultValues = Result.values();
        for (Result result: resultValues) {
            // One entry per Result, in the order Result.values() returns, pairing each localized
            // text with its plain result text.
            columnValues.add(new ColumnValue(result.getResultLocalizedText(), result.getResultText()));
        }

        return columnValues;
    }
}
