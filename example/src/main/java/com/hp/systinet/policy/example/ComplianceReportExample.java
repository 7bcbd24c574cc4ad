/*
 * Runs the module end to end: builds one Spring context from the server and module XML files and
 * writes resource rows through the reporting DAO. It then writes one validation execution with one
 * result and one failed assertion, and reads them back as a compliance report. The execution
 * provider turns the stored execution into a ValidationResultsInfo, which the beans provider takes
 * from a parameter map to give one bean per policy. The column-values provider and the
 * applicability utility are queried on their own, and the context is closed only after the last
 * bean call.
 */
package com.hp.systinet.policy.example;

import com.hp.systinet.policy.applicability.ApplicabilityDataSourceUtil;
import com.hp.systinet.policy.compliance.common.ValidationResultsInfo;
import com.hp.systinet.policy.compliance.datasource.ValidatedAssertionBean;
import com.hp.systinet.policy.compliance.datasource.ValidatedAssertionComparator;
import com.hp.systinet.policy.compliance.datasource.ValidatedPolicyBean;
import com.hp.systinet.policy.compliance.datasource.ValidationResultBeansProvider;
import com.hp.systinet.policy.compliance.datasource.ValidationResultColumnValuesProvider;
import com.hp.systinet.policy.compliance.datasource.ValidationResultConstants;
import com.hp.systinet.policy.compliance.resultprovider.ValidationExecutionsResultProvider;
import com.hp.systinet.repository.sdm.properties.Uuid;
import com.hp.systinet.sc.datasource.Column;
import com.hp.systinet.sc.datasource.ColumnValue;
import com.systinet.policy.validation.AssertionResult;
import com.systinet.policy.validation.dbreport.DbReportingDao;
import com.systinet.policy.validation.dbreport.persistence.mapping.ErrorAssertions;
import com.systinet.policy.validation.dbreport.persistence.mapping.Resources;
import com.systinet.policy.validation.dbreport.persistence.mapping.ValidationExecution;
import com.systinet.policy.validation.dbreport.persistence.mapping.ValidationResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.sql.rowset.serial.SerialClob;

import org.springframework.context.support.ClassPathXmlApplicationContext;

/**
 * Plays the server's part: loads the module beside the server's stand-ins, stores one validation
 * execution and prints the compliance report built from it.
 */
public class ComplianceReportExample {

    public static void main(String[] args) throws Exception {
        // The module context is loaded together with the server context, so each getBean below
        // resolves its name against the beans of either file.
        ClassPathXmlApplicationContext context =
                new ClassPathXmlApplicationContext("server-context.xml", "policy-compliance-context.xml");
        DbReportingDao dao = context.getBean("dbReportingDao", DbReportingDao.class);

        // Arguments are id, UUID, name and path. Later rows refer to these ids: 10 and 11 in the
        // result's policy list, 20 as the assertion definition, and 1 as both source and error
        // document.
        Resources document = new Resources(1L, "document-uuid", "orders.wsdl", "/documents/orders.wsdl");
        Resources namingPolicy = new Resources(10L, "naming-policy-uuid", "Naming policy", null);
        Resources securityPolicy = new Resources(11L, "security-policy-uuid", "Security policy", null);
        Resources lowerCaseNames = new Resources(20L, "lower-case-names-uuid", "Lower case operation names", null);
        for (Resources resource : new Resources[] {document, namingPolicy, securityPolicy, lowerCaseNames}) {
            dao.storeResource(resource);
        }

        // Execution 100 owns result 200. The result's resultId equals its own id, so it is a plain
        // result and not a row that points at another result.
        ValidationExecution execution = new ValidationExecution(100L, "execution-uuid");
        ValidationResult result = new ValidationResult(200L);
        result.setResultId(200L);
        // Comma-separated ids of the technical policies the result covers, here the naming and
        // security policies. Each id needs a stored resource, since building a policy bean for an
        // unknown id throws.
        result.setTpIds("10,11");
        result.setResultCode(AssertionResult.RESULT_NOT_COMPLIANT.getResultCode());
        result.setSource(document);
        result.setUuid("result-uuid");
        result.setLifecycleUuid("lifecycle-uuid");
        execution.addValidationResult(result);
        dao.storeValidationExecution(execution);

        // The constructor takes the assertion id, then the execution id 100 and result id 200 it
        // belongs to, which is why it is stored after that execution.
        ErrorAssertions failed = new ErrorAssertions(300L, 100L, 200L);
        failed.setName("Operation names are lower case");
        failed.setErrorHint(new SerialClob("Rename operation GetOrder".toCharArray()));
        failed.setAssertionResult(AssertionResult.RESULT_NOT_COMPLIANT);
        failed.setTpId(10L);
        failed.setTpResource(namingPolicy);
        failed.setAssertionDefId(20L);
        failed.setAssertionDefResource(lowerCaseNames);
        failed.setErrorDocumentResource(document);
        dao.storeErrorAssertions(failed);

        // Reads back every result of the executions whose UUIDs are in the set; the one-element
        // set makes a batch of a single execution.
        ValidationResultsInfo info = context.getBean("validationExecutionsResultProvider",
                ValidationExecutionsResultProvider.class).getValidationResults(
                Collections.singleton(new Uuid("execution-uuid")));
        // The beans provider reads its input from this map under PARAM_NAME. Without that entry it
        // throws IllegalArgumentException.
        Map<String, Object> params = new HashMap<String, Object>();
        params.put(ValidationResultsInfo.PARAM_NAME, info);
        for (ValidatedPolicyBean policy : context.getBean("validationResultBeansProvider",
                ValidationResultBeansProvider.class).getResultBeans(params)) {
            // With this data the naming policy, under which the failed assertion is filed, should
            // show as not compliant with one error. The security policy is named on the same
            // result but has no assertion, so it should show as compliant, as the beans-provider
            // test expects for the same shape of data.
            System.out.printf("%s: %s, errors %d, warnings %d, not applicable %d%n", policy.getPolicyName(),
                    policy.getStatusLabel(), policy.getErrorCount(), policy.getWarningCount(),
                    policy.getNotApplicableCount());
            // Sorting a copy leaves the policy bean's own collection in its order. The comparator
            // puts compliant first and the most severe status last, with ties broken by name.
            List<ValidatedAssertionBean> assertions = new ArrayList<ValidatedAssertionBean>(policy.getValidatedAssertions());
            Collections.sort(assertions, ValidatedAssertionComparator.INSTANCE);
            for (ValidatedAssertionBean assertion : assertions) {
                System.out.printf("  %s: %s on %s (%s)%n", assertion.getAssertionName(), assertion.getStatusLabel(),
                        assertion.getValidatedArtifactNames(), assertion.getErrorHint());
            }
        }

        // Lists the status column's possible values: four value and label pairs in a fixed order.
        for (ColumnValue value : context.getBean("validationResultColumnValuesProvider",
                ValidationResultColumnValuesProvider.class).getPossibleColumnValues(
                new Column(ValidationResultConstants.COLUMN_STATUS_TEXT))) {
            System.out.println("status " + value.getValue() + ": " + value.getLabel());
        }

        // With children set to true, the condition lists the QName of the xml type together with
        // those of its descendant types, ORed with a clause for rows whose applicable QName is
        // null.
        System.out.println(context.getBean("applicabilityDataSourceUtil", ApplicabilityDataSourceUtil.class)
                .generateDqlCondition("xmlDocument", true));
        // Closing the context releases its beans, so nothing may use them after this line.
        context.close();
    }
}
