/*
 * Contract for writing mid-table rows into the business entity configured on their integration
 * source, reporting a BizDataSyncResultBo of successes and per-row errors.
 */
package kd.hdtc.hrdi.business.domain.adaptor;

import java.util.List;

import kd.bos.dataentity.entity.DynamicObject;
import kd.hdtc.hrdi.business.domain.adaptor.bo.BizDataSyncResultBo;

public interface IBizSyncDomainService {

    BizDataSyncResultBo bizSync(String tableNumber, String batchNumber, List<Long> midTableIds, DynamicObject[] midTableDyns, String synType);

    BizDataSyncResultBo bizSyncWithNoSaveMidTable(String tableNumber, String batchNumber, DynamicObject[] midTableDyns, String synType);
}
