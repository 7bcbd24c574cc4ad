/*
 * Turns artifact types into conditions on applicableSourceQName, either as DQL text or as
 * FilterValues, and maps such filter values back to one artifact type. The injected resolver
 * expands each artifact type, with or without its children, into source QNames. Every generated
 * condition also admits rows whose applicableSourceQName is null. Both Spring-required setters
 * must run before use.
 */
package com.hp.systinet.policy.applicability;

import com.hp.systinet.annotation.NotNull;
import com.hp.systinet.policy.AssertionApplicabilityResolver;
import com.hp.systinet.sc.ArtifactTypeHelper;
import com.hp.systinet.sc.datasource.filter.FilterValues;
import com.hp.systinet.sc.datasource.filter.GenericOperator;
import com.hp.systinet.sc.datasource.filter.StringOperator;
import com.hp.systinet.sc.datasource.filter.ValueCondition;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.xml.namespace.QName;

import org.apache.commons.lang.Validate;
import org.springframework.beans.factory.annotation.Required;

/**
 * Util class to solve assertions applicability to artifact types
 */
public class ApplicabilityDataSourceUtil {
  private static final String EMPTY_STRING = "";
  /**
   * OR-ed onto the IN list so rows without a source QName match whichever types were asked for.
   */
  private static final String APPLICABLE_SOURCE_QNAME_IS_NULL = "(applicableSourceQName IS NULL)";

  private AssertionApplicabilityResolver applicabilityResolver;
  private ArtifactTypeHelper artifactTypeHelper;

  private static final String OR = "OR";
  private static final String AND = "AND";

  @Required
  public void setApplicabilityResolver(AssertionApplicabilityResolver applicabilityResolver) {
    this.applicabilityResolver = applicabilityResolver;
  }
  @Required
  public void setArtifactTypeHelper(ArtifactTypeHelper artifactTypeHelper) {
    this.artifactTypeHelper = artifactTypeHelper;
  }

  public String generateDqlCondition(@NotNull String artifactType, boolean includeChildren) {
    Validate.notNull(artifactType);
    return generateDqlCondition(Collections.singleton(artifactType), includeChildren);
  }
  
  public String generateDqlCondition(@NotNull Collection<String> artifactTypes, boolean includeChildren) {
    Validate.notNull(artifactTypes);

    // An empty type collection yields an empty string, not even the null test.
    if (!artifactTypes.isEmpty()) {
      Set<QName> qnames = getQNames(artifactTypes, includeChildren);
      // For one QName {ns}A this gives ((applicableSourceQName IN ('{ns}A')) OR
      // (applicableSourceQName IS NULL)). If the resolver finds no QNames, only
      // (applicableSourceQName IS NULL) remains.
      return joinWithOperator(getConditionForQNames(qnames), getNullCondition(), OR);
    } else {
      return EMPTY_STRING;
    }
  }

  public String generateDqlCondition(
      @NotNull Collection<String> artifactTypes,
      @NotNull Set<String> excludedPoliciesUuids,
      boolean includeChildren
    ) {
    // excludedPoliciesUuids is not validated but must be non-null, since isEmpty is called on it
    // whenever artifactTypes is non-empty.
    Validate.notNull(artifactTypes);

    if (!artifactTypes.isEmpty()) {
      Set<QName> qnames = getQNames(artifactTypes, includeChildren);

      String artifactTypeCondition = joinWithOperator(getConditionForQNames(qnames), getNullCondition(), OR);
      if (excludedPoliciesUuids.isEmpty()) {
        return artifactTypeCondition;
      } else {
        String excludedCondition = getConditionForExcludedUuids(excludedPoliciesUuids);

        // With uuid u1 excluded the result is (<type condition> AND (_uuid NOT IN ('u1'))), so
        // excluded policies drop out even when their source QName is null.
        return joinWithOperator(artifactTypeCondition, excludedCondition, AND);
      }
    } else {
      return EMPTY_STRING;
    }
  }

  public void addApplicableToFilterValues(String artifactType, FilterValues<String> filterValues,
                                          boolean includeChildren) {
    Validate.notNull(artifactType);
    Validate.notNull(filterValues);
    // OR compounding plus the IS_NULL entry added last mirror the DQL form: a value matches any
    // applicable QName or none.
    filterValues.setCompoundingOperator(FilterValues.BooleanOperator.OR);
    Set<QName> qnames = applicabilityResolver.getApplicableSourceQNames(artifactType, includeChildren);
    for (QName qname : qnames) {
      addApplicableToFilterValue(filterValues, qname);
    }
    addApplicableToFilterValue(filterValues, null);
  }

  public String getApplicableToArtifactType(FilterValues<String> filterValues) {
    Validate.notNull(filterValues);
    Set<QName> qnames = collectApplicableToQNames(filterValues);
    // pick the deepest artifact type in the hierarchy whose children are all covered as well
    Set<String> artifactTypes = applicabilityResolver.getArtifactTypes(qnames);
    // Starting below zero lets a type with no parents be picked; on equal depth the first type
    // iterated wins.
    int maxParentLength = -1;
    // Stays null when no resolved type has all of its helper-listed children in the set, including
    // when the set is empty.
    String bottomArtifactType = null;
    for (String artifactType : artifactTypes) {
      int parentLength = artifactTypeHelper.getArtifactTypeParents(artifactType, false).size();
      List<String> childTypes = artifactTypeHelper.getArtifactTypeChildren(artifactType, false);
      // Parent count serves as depth. If X has no parents and child Y, and Y has one parent and no
      // children, {X, Y} yields Y, while {X} alone yields null because X's child Y is missing.
      if (parentLength > maxParentLength && artifactTypes.containsAll(childTypes)) {
        maxParentLength = parentLength;
        bottomArtifactType = artifactType;
      }
    }
    return bottomArtifactType;
  }

  private static Set<QName> collectApplicableToQNames(FilterValues<String> filterValues) {
    Set<QName> qnames = new HashSet<QName>();
    for (Iterator<ValueCondition<String>> iterator = filterValues.iterator(); iterator.hasNext();) {
      ValueCondition<String> valueCondition = iterator.next();
      String value = valueCondition.getValue();
      // Skips conditions without a value, such as the IS_NULL entry written by
      // addApplicableToFilterValue.
      if (value != null) {
        // QName.valueOf parses the {namespace}local text that QName.toString writes, so EQUALS
        // values round-trip.
        qnames.add(QName.valueOf(value));
      }
    }
    return qnames;
  }

  private static void addApplicableToFilterValue(FilterValues<String> filterValues, QName qname) {
    ValueCondition<String> newCondition = filterValues.newValue();
    if (qname != null) {
      newCondition.setValue(qname.toString());
      newCondition.setOperator(StringOperator.EQUALS);
    } else {
      newCondition.setOperator(GenericOperator.IS_NULL);
    }
    filterValues.add(newCondition);
  }

  /**
   * An empty side drops out without parentheses: joining "" and R returns R, and two empty sides
   * return "".
   */
  private static String joinWithOperator(String left, String right, String operator) {
    if (left.length() > 0) {
      if (right.length() > 0) {
        StringBuilder condition = new StringBuilder();
        condition.append('(');
        condition.append(left);
        condition.append(" ").append(operator).append(" ");
        condition.append(right);
        condition.append(')');
        return condition.toString();
      } else {
        return left;
      }
    } else {
      return right;
    }
  }

  private static String getNullCondition() {
    return APPLICABLE_SOURCE_QNAME_IS_NULL;
  }

  private static String getConditionForQNames(Set<QName> qnames) {
    StringBuilder condition = new StringBuilder();
    if (!qnames.isEmpty()) {
      condition.append("(applicableSourceQName IN (");
      // Entries follow HashSet iteration order, not a sorted one. Two QNames give ('q1', 'q2') in
      // whatever order the set yields them.
      for (Iterator<QName> iterator = qnames.iterator(); iterator.hasNext();) {
        QName qname = iterator.next();
        condition.append("'").append(qname.toString()).append("'");
        if (iterator.hasNext()) {
          condition.append(", ");
        }
      }
      condition.append("))");
      return condition.toString();
    } else {
      return EMPTY_STRING;
    }
  }

  private static String getConditionForExcludedUuids(Set<String> uuids) {
    StringBuilder condition = new StringBuilder();
    if (!uuids.isEmpty()) {
      condition.append("(_uuid NOT IN (");
      for (Iterator<String> iterator = uuids.iterator(); iterator.hasNext();) {
        String uuid = iterator.next();
        condition.append("'").append(uuid).append("'");
        if (iterator.hasNext()) {
          condition.append(", ");
        }
      }
      condition.append("))");

      return condition.toString();
    } else {
      return EMPTY_STRING;
    }
  }

  /**
   * Unions the resolver's QNames over all types; a QName shared by several types appears once.
   */
  private Set<QName> getQNames(final Iterable<String> artifactTypes, boolean includeChildren) {
    Set<QName> qnames = new HashSet<QName>();
    for (String artifactType : artifactTypes) {
      qnames.addAll(applicabilityResolver.getApplicableSourceQNames(artifactType, includeChildren));
    }
    return qnames;
  }
}
