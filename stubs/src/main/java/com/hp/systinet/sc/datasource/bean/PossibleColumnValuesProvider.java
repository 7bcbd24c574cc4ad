package com.hp.systinet.sc.datasource.bean;

import com.hp.systinet.sc.datasource.Column;
import com.hp.systinet.sc.datasource.ColumnValue;

import java.util.List;

/**
 * Stand-in for the report framework's source of the values a column can take.
 */
public interface PossibleColumnValuesProvider {

    boolean supportsColumn(Column column);

    List<ColumnValue> getPossibleColumnValues(Column column);
}
