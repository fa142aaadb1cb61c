// The start: plays the host, posting settings as its import would, then syncing mid-table rows.
package kd.hdtc.hrdi.example;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.query.QFilter;
import kd.hdtc.hrdi.mservice.IntMidTableServiceImpl;
import kd.hdtc.hrdi.mservice.IntRelationServiceImpl;
import kd.hdtc.hrdi.mservice.IntSourceServiceImpl;
import kd.hdtc.hrdi.mservice.QueryApiServiceImpl;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;
import kd.sdk.hdtc.hrdbs.model.ApiResponse;

public class HostExample {

    public static void main(String[] args) {
        // Registers ext_hr, the sourceSys value both mid-table calls below pass.
        store("hrdi_sourcesys", "number", "ext_hr");
        // BizSyncDomainServiceImpl splits fields on commas to get the columns it copies from each
        // mid-table row into the bizentity, here hrdi_person.
        System.out.println(new IntSourceServiceImpl().postSync("hrdi_intsource", store("hrdi_intsource",
                "number", "hrdi_mid_person", "bizentity", "hrdi_person", "fields", "number,name")).isSuccess());
        // Stored before the relation post below: outBoundRelationHandle matches a config's entity
        // to the relation's bizentity and leaves queryapi null when none matches.
        System.out.println(new QueryApiServiceImpl().postSync("hrdi_queryapiconfig", store("hrdi_queryapiconfig",
                "number", "person_query", "entity", "hrdi_person")).isSuccess());
        System.out.println(new IntRelationServiceImpl().postSync("hrdi_intrelation", store("hrdi_intrelation",
                "number", "person_out", "bizentity", "hrdi_person", "intdirection", "2", "intmode", "2")).isSuccess());

        IntMidTableServiceImpl midTableService = new IntMidTableServiceImpl();
        // The empty third map has no number, so BizSyncDomainServiceImpl reports it under key "3"
        // and writes only P001 and P002 to hrdi_person.
        print(midTableService.syncMidTableData("hrdi_mid_person", null, "ext_hr",
                List.of(person("P001", "Alice"), person("P002", "Bob"), new HashMap<>())));
        print(midTableService.deleteMidTableData("hrdi_mid_person", null, "ext_hr", List.of(person("P002", "Bob"))));
    }

    /**
     * Reads fieldValues as name, value pairs and maps the new id to the first value, e.g.
     * {1=ext_hr} for the first save of a run; the returned map is immutable.
     */
    public static Map<Object, String> store(String entityName, String... fieldValues) {
        HRBaseServiceHelper helper = new HRBaseServiceHelper(entityName);
        DynamicObject dynamicObject = helper.generateEmptyDynamicObject();
        for (int i = 0; i < fieldValues.length; i += 2) {
            dynamicObject.set(fieldValues[i], fieldValues[i + 1]);
        }
        return Map.of(helper.save(new DynamicObject[]{dynamicObject})[0], fieldValues[1]);
    }

    public static Map<String, Object> person(String number, String name) {
        return new HashMap<>(Map.of("number", number, "name", name));
    }

    private static void print(ApiResponse response) {
        System.out.println(response.isSuccess() + " " + response.getSuccessCount() + " " + response.getErrorMap());
        // An empty filter array matches every row, since allMatch over no filters is true.
        for (DynamicObject person : new HRBaseServiceHelper("hrdi_person").loadDynamicObjectArray(new QFilter[0])) {
            System.out.println("  " + person.getString("number") + " " + person.getString("name"));
        }
    }
}
