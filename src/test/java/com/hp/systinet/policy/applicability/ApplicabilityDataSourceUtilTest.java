/*
 * Checks how ApplicabilityDataSourceUtil turns artifact type names into applicability filters. It
 * produces DQL condition strings over applicableSourceQName and _uuid, and FilterValues that can
 * be read back to the type they were built from. Each test takes the utility from the context the
 * base class loads, where wsdlDocument, xsdDocument and xmlDocument have QNames and the xml type
 * has the other two as descendants. An IN list with several QNames comes out in varying order, so
 * such conditions are compared as sets of QNames rather than as whole strings.
 */
package com.hp.systinet.policy.applicability;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.hp.systinet.policy.AssertionApplicabilityResolver;
import com.hp.systinet.policy.ModuleContextTestSupport;
import com.hp.systinet.sc.datasource.filter.FilterValues;
import com.hp.systinet.sc.datasource.filter.GenericOperator;
import com.hp.systinet.sc.datasource.filter.StringOperator;
import com.hp.systinet.sc.datasource.filter.ValueCondition;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;

public class ApplicabilityDataSourceUtilTest extends ModuleContextTestSupport {

    /**
     * The null clause is ORed into each non-empty condition these tests expect, so rows with no
     * applicable QName match any type.
     */
    private static final String NULL = "(applicableSourceQName IS NULL)";
    /**
     * Quoted QNames as they appear inside the IN list.
     */
    private static final String WSDL = "'{urn:example:types}wsdl'";
    private static final String XSD = "'{urn:example:types}xsd'";
    private static final String XML = "'{urn:example:types}xml'";

    private ApplicabilityDataSourceUtil util() {
        return bean("applicabilityDataSourceUtil", ApplicabilityDataSourceUtil.class);
    }

    /** The QNames of the IN clause of a condition that HashSet order may shuffle. */
    private static Set<String> inClause(String condition) {
        // Skips past "IN (" and reads up to the first "))" after it, so "((applicableSourceQName
        // IN ('a', 'b')) OR ...)" gives the set {'a', 'b'}. Only the first IN clause is read; the
        // exclusion case is checked by comparing whole strings instead.
        int start = condition.indexOf("IN (") + 4;
        return new HashSet<String>(Arrays.asList(condition.substring(start, condition.indexOf("))", start)).split(", ")));
    }

    @Test
    public void conditionNamesTheTypeAndWithChildrenItsDescendants() {
        // Without children only the type's own QName is listed, so the whole string can be
        // compared exactly.
        assertEquals("((applicableSourceQName IN (" + WSDL + ")) OR " + NULL + ")",
                util().generateDqlCondition("wsdlDocument", false));

        String withChildren = util().generateDqlCondition("xmlDocument", true);
        assertEquals(new HashSet<String>(Arrays.asList(XML, WSDL, XSD)), inClause(withChildren));
        // Only the tail is checked here, because the order of the IN list varies.
        assertTrue(withChildren.endsWith(") OR " + NULL + ")"));
    }

    @Test
    public void severalTypesAndExcludedPoliciesJoinOneCondition() {
        List<String> types = Arrays.asList("wsdlDocument", "xsdDocument");
        assertEquals(new HashSet<String>(Arrays.asList(WSDL, XSD)), inClause(util().generateDqlCondition(types, false)));

        // Excluded policy UUIDs wrap the applicability part in an AND with a NOT IN on _uuid.
        assertEquals("(((applicableSourceQName IN (" + WSDL + ")) OR " + NULL + ") AND (_uuid NOT IN ('policy-1')))",
                util().generateDqlCondition(Collections.singleton("wsdlDocument"),
                        Collections.singleton("policy-1"), false));
        // An empty exclusion set adds no AND, giving the same string as the form without
        // exclusions.
        assertEquals("((applicableSourceQName IN (" + WSDL + ")) OR " + NULL + ")",
                util().generateDqlCondition(Collections.singleton("wsdlDocument"), Collections.<String>emptySet(), false));
    }

    @Test
    public void noTypesGiveNoConditionAndNullTypeIsRejected() {
        // No types give an empty string, even when exclusions are present.
        assertEquals("", util().generateDqlCondition(Collections.<String>emptySet(), false));
        assertEquals("", util().generateDqlCondition(Collections.<String>emptySet(), Collections.singleton("policy-1"), false));
        try {
            // The cast selects the single-type overload. A null type is rejected with
            // IllegalArgumentException instead of giving an empty condition.
            util().generateDqlCondition((String) null, false);
            fail("null artifact type");
        } catch (IllegalArgumentException expected) {
            // the type is required
        }
    }

    @Test
    public void filterHasOneEqualsPerQNameAndOneIsNullUnderOr() {
        FilterValues<String> filter = new FilterValues<String>();
        // xmlDocument with children should put four conditions into the filter: three QName equals
        // and one null check.
        util().addApplicableToFilterValues("xmlDocument", filter, true);

        assertSame(FilterValues.BooleanOperator.OR, filter.getCompoundingOperator());
        Set<String> equalsValues = new HashSet<String>();
        int isNullConditions = 0;
        for (ValueCondition<String> condition : filter) {
            if (condition.getOperator() == StringOperator.EQUALS) {
                equalsValues.add("'" + condition.getValue() + "'");
            } else if (condition.getOperator() == GenericOperator.IS_NULL && condition.getValue() == null) {
                isNullConditions++;
            } else {
                fail("unexpected condition " + condition.getOperator());
            }
        }
        assertEquals(new HashSet<String>(Arrays.asList(XML, WSDL, XSD)), equalsValues);
        assertEquals(1, isNullConditions);
    }

    @Test
    public void filterReadsBackItsTypeOrNullWhenNoTypeQualifies() {
        FilterValues<String> leaf = new FilterValues<String>();
        util().addApplicableToFilterValues("xsdDocument", leaf, false);
        // A filter built for xsdDocument without children reads back as xsdDocument.
        assertEquals("xsdDocument", util().getApplicableToArtifactType(leaf));

        // a type without parents or children reads back as itself too
        bean("assertionApplicabilityResolver", AssertionApplicabilityResolver.class)
                .setSourceQNames(Collections.singletonMap("policyDocument", "{urn:example:types}policy"));
        // policyDocument was given a QName just above through setSourceQNames, before its filter
        // is built.
        FilterValues<String> root = new FilterValues<String>();
        util().addApplicableToFilterValues("policyDocument", root, false);
        assertEquals("policyDocument", util().getApplicableToArtifactType(root));

        FilterValues<String> unknown = new FilterValues<String>();
        // A type the resolver does not know reads back as null, even with children requested.
        util().addApplicableToFilterValues("unknownType", unknown, true);
        assertNull(util().getApplicableToArtifactType(unknown));
    }
}
