/*
 * Contract for the mid-table steps: check the target table, turn input maps into mid-table rows,
 * then save them.
 */
package kd.hdtc.hrdi.business.domain.middle;

import java.util.List;
import java.util.Map;

import kd.bos.dataentity.entity.DynamicObject;

public interface IMidTableDomainService {

    void syncMidTableValidate(String tableNumber, List<Map<String, Object>> data);

    DynamicObject[] transferMidTableDyn(String tableNumber, String batchNumber, String sourceSys, List<Map<String, Object>> data);

    void saveMidTableData(DynamicObject[] midTableDyns);
}
