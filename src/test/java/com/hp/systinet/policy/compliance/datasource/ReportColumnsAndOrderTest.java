/*
 * Tests two parts of the report. One is the column-values provider, which offers fixed choices for
 * the status column only. The other is ValidatedAssertionComparator, which orders assertion beans
 * built directly in the test.
 */
package com.hp.systinet.policy.compliance.datasource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.hp.systinet.policy.ModuleContextTestSupport;
import com.hp.systinet.sc.datasource.Column;
import com.hp.systinet.sc.datasource.ColumnValue;
import com.systinet.policy.validation.AssertionResult;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

public class ReportColumnsAndOrderTest extends ModuleContextTestSupport {

    @Test
    public void statusColumnListsOneValuePerResultAndOtherColumnsNone() {
        ValidationResultColumnValuesProvider provider =
                bean("validationResultColumnValuesProvider", ValidationResultColumnValuesProvider.class);
        Column status = new Column(ValidationResultConstants.COLUMN_STATUS_TEXT);
        Column name = new Column(ValidationResultConstants.COLUMN_POLICY_NAME);

        // Each value is joined as label=value, so one list comparison checks both halves and their
        // order.
        List<String> values = new ArrayList<String>();
        for (ColumnValue value : provider.getPossibleColumnValues(status)) {
            values.add(value.getLabel() + "=" + value.getValue());
        }

        assertTrue(provider.supportsColumn(status));
        // Exactly four values in this order, with no entry for warnings.
        assertEquals(Arrays.asList("Compliant=compliant", "Not compliant=notCompliant", "Fatal error=fatalError",
                "Not applicable=notApplicable"), values);
        // Other columns are unsupported and give an empty list rather than null.
        assertFalse(provider.supportsColumn(name));
        assertTrue(provider.getPossibleColumnValues(name).isEmpty());
    }

    /**
     * Builds a bean with just a name and a status, the two fields this ordering test varies.
     */
    private static ValidatedAssertionBean assertion(String name, AssertionResult status) {
        ValidatedAssertionBean assertion = new ValidatedAssertionBean();
        assertion.setAssertionName(name);
        assertion.setStatus(status);
        return assertion;
    }

    @Test
    public void assertionsAreOrderedBySeverityThenByName() {
        ValidatedAssertionBean fatal = assertion("a", AssertionResult.RESULT_FATAL_ERROR);
        ValidatedAssertionBean failedB = assertion("b", AssertionResult.RESULT_NOT_COMPLIANT);
        ValidatedAssertionBean failedA = assertion("a", AssertionResult.RESULT_NOT_COMPLIANT);
        ValidatedAssertionBean warning = assertion("z", AssertionResult.RESULT_WARNING);
        ValidatedAssertionBean notApplicable = assertion("y", AssertionResult.RESULT_NOT_APPLICABLE);
        ValidatedAssertionBean compliant = assertion("z", AssertionResult.RESULT_COMPLIANT);
        List<ValidatedAssertionBean> assertions =
                new ArrayList<ValidatedAssertionBean>(Arrays.asList(fatal, failedB, warning, compliant, failedA, notApplicable));

        Collections.sort(assertions, ValidatedAssertionComparator.INSTANCE);

        // Status decides first: compliant, not applicable, warning, not compliant, fatal. This
        // holds even against the names, so compliant "z" comes before not applicable "y". Within
        // not compliant, "a" sorts before "b".
        assertEquals(Arrays.asList(compliant, notApplicable, warning, failedA, failedB, fatal), assertions);
    }
}
