/*
 * Runs the mid-table sync and the three post services end to end on the shared in-memory helper
 * store. A static block registers source system "sys" and an already enabled integration source
 * "mid" feeding entity "biz"; the tests sync, delete or post, then read rows back by number. They
 * share that store and its id counter, so each uses its own numbers.
 */
package kd.hdtc.hrdi.mservice;

import static kd.hdtc.hrdi.example.HostExample.person;
import static kd.hdtc.hrdi.example.HostExample.store;
import static org.junit.jupiter.api.Assertions.*;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.exception.KDBizException;
import kd.bos.orm.query.QFilter;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;
import kd.hr.hbp.common.mservice.HRMServiceResult;
import kd.sdk.hdtc.hrdbs.model.ApiResponse;

class MServiceJobsTest {

    private final IIntMidTableService midTableService = new IntMidTableServiceImpl();

    static {
        store("hrdi_sourcesys", "number", "sys");
        store("hrdi_intsource", "number", "mid", "bizentity", "biz", "fields", "number,name", "enable", "1");
    }

    @Test
    void syncSavesMidTableAndUpdatesBusinessRows() {
        assertTrue(midTableService.syncMidTableData("mid", "B1", "sys", List.of(person("S1", "a"))).isSuccess());
        sync(person("S1", "b"));
        // Both syncs left a mid row numbered S1; load returns the first saved, the B1 one, as the
        // store keeps insertion order.
        assertEquals("B1", load("mid", "S1").get("batchnumber"));
        assertEquals("sys", load("mid", "S1").get("sourcesys"));
        // The second sync updated the existing biz row rather than adding one, so its name is b.
        assertEquals("b", load("biz", "S1").get("name"));
    }

    @Test
    void deleteRemovesBusinessRows() {
        sync(person("D1", "a"));
        assertTrue(midTableService.deleteMidTableData("mid", null, "sys", List.of(person("D1", "a"))).isSuccess());
        assertNull(load("biz", "D1"));
    }

    @Test
    void rowWithoutNumberFailsAloneAndBaseConfigZeroSkipsMidTable() {
        store("hrdi_baseconfig", "number", "is.save.midtable.data", "value", "0");
        ApiResponse response = sync(person("N1", "a"), new HashMap<>());
        // Deleted before any assertion can fail, so no other test sees the config.
        new HRBaseServiceHelper("hrdi_baseconfig").deleteByFilter(new QFilter[0]);
        // The blank second row fails alone: one failure, one success and error key "2", its
        // 1-based position.
        assertEquals("1 1 [2]", response.getFailCount() + " " + response.getSuccessCount() + " " + response.getErrorMap().keySet());
        assertNotNull(load("biz", "N1"));
        assertNull(load("mid", "N1"));
    }

    @Test
    void rejectedSyncsWriteNothing() {
        List<Map<String, Object>> rows = List.of(person("R1", "a"));
        // An empty list is rejected with failCount "0".
        assertEquals("0", sync().getFailCount());
        // 501 rows are rejected as a whole, each counted as a failure.
        assertEquals("501", midTableService.syncMidTableData("mid", null, "sys", Collections.nCopies(501, rows.get(0))).getFailCount());
        // An unknown source system gives a failed response naming it, while an unknown table
        // throws.
        assertTrue(midTableService.syncMidTableData("mid", null, "other", rows).getMessage().contains("other"));
        assertThrows(KDBizException.class, () -> midTableService.syncMidTableData("other", null, "sys", rows));
        assertNull(load("biz", "R1"));
    }

    @Test
    void intSourcesWithBizEntityAreEnabledOthersReported() {
        Map<Object, String> noBizEntity = store("hrdi_intsource", "number", "src_no");
        // Copied into a HashMap because store returns an immutable map.
        Map<Object, String> ids = new HashMap<>(store("hrdi_intsource", "number", "src_ok", "bizentity", "biz"));
        ids.putAll(noBizEntity);
        HRMServiceResult result = new IntSourceServiceImpl().postSync("hrdi_intsource", ids);
        assertFalse(result.isSuccess());
        // Only the source lacking bizentity is reported, keyed by its id, yet src_ok is still
        // enabled.
        assertEquals(noBizEntity.keySet(), ((Map<?, ?>) result.getReturnData()).keySet());
        assertTrue(result.getReturnData().toString().contains("src_no"));
        assertEquals("1", load("hrdi_intsource", "src_ok").get("enable"));
        assertNull(load("hrdi_intsource", "src_no").get("enable"));
    }

    @Test
    void outboundDsRelationsGetQueryApiOfTheirBizEntity() {
        // Saved with no number, so the map store returns pairs its id with "biz_rel", the first
        // value given.
        Map<Object, String> queryApi = store("hrdi_queryapiconfig", "entity", "biz_rel");
        Map<Object, String> ids = new HashMap<>(store("hrdi_intrelation", "number", "out", "bizentity", "biz_rel", "intdirection", "2", "intmode", "2"));
        ids.putAll(store("hrdi_intrelation", "number", "in", "bizentity", "biz_rel", "intdirection", "1", "intmode", "2"));
        assertTrue(new IntRelationServiceImpl().postSync("hrdi_intrelation", ids).isSuccess());
        assertTrue(queryApi.containsKey(load("hrdi_intrelation", "out").get("queryapi")));
        // The inbound relation, intdirection "1", is left without a query API.
        assertNull(load("hrdi_intrelation", "in").get("queryapi"));
    }

    @Test
    void queryApiConfigsAreEnabledByTheirEntityAlone() {
        Map<Object, String> ids = store("hrdi_queryapiconfig", "number", "api_on");
        // Each service must refuse an entity other than its own with a message naming it, and
        // accept an empty id map.
        for (AbstractTransferConfPostService service : List.of(new IntSourceServiceImpl(), new IntRelationServiceImpl(), new QueryApiServiceImpl())) {
            assertTrue(service.postSync("other", ids).getMessage().contains("other"));
            assertTrue(service.postSync("other", Map.of()).isSuccess());
        }
        assertNull(load("hrdi_queryapiconfig", "api_on").get("enable"));
        assertTrue(new QueryApiServiceImpl().postSync("hrdi_queryapiconfig", ids).isSuccess());
        assertEquals("1", load("hrdi_queryapiconfig", "api_on").get("enable"));
    }

    @SafeVarargs
    private ApiResponse sync(Map<String, Object>... rows) {
        return midTableService.syncMidTableData("mid", null, "sys", List.of(rows));
    }

    private static DynamicObject load(String entityName, String number) {
        return new HRBaseServiceHelper(entityName).loadDynamicObject(new QFilter("number", "=", number).toArray());
    }
}
