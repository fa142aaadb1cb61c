/*
 * Writes mid-table rows into the business entity named by the enabled integration source for
 * tableNumber, matching rows by number: a blank number is recorded as an error, a row flagged
 * is_delete removes matching business rows, and any other row updates the matching business row or
 * creates one. Each row is saved on its own, so rows before a failure stay written.
 */
package kd.hdtc.hrdi.business.domain.adaptor.impl;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.resource.ResManager;
import kd.bos.orm.query.QFilter;
import kd.hdtc.hrdbs.common.util.StringUtils;
import kd.hdtc.hrdi.business.common.ServiceFactory;
import kd.hdtc.hrdi.business.domain.adaptor.IBizSyncDomainService;
import kd.hdtc.hrdi.business.domain.adaptor.bo.BizDataSyncResultBo;
import kd.hdtc.hrdi.business.domain.intgovern.IIntSourceDomainService;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;

/**
 * @desc: 中间表数据同步到业务实体实现类
 */
public class BizSyncDomainServiceImpl implements IBizSyncDomainService {

    private final IIntSourceDomainService intSourceDomainService
            = ServiceFactory.getService(IIntSourceDomainService.class);

    private final String NUMBER_EMPTY_ERROR = ResManager.loadKDString("编码不能为空。",
            "BizSyncDomainServiceImpl_0", "hdtc-hrdi-business", new Object[0]);

    @Override
    public BizDataSyncResultBo bizSync(String tableNumber, String batchNumber, List<Long> midTableIds, DynamicObject[] midTableDyns, String synType) {
        return bizSyncWithNoSaveMidTable(tableNumber, batchNumber, midTableDyns, synType);
    }

    @Override
    public BizDataSyncResultBo bizSyncWithNoSaveMidTable(String tableNumber, String batchNumber, DynamicObject[] midTableDyns, String synType) {
        // Null when no enabled source has this number, and the next line then throws
        // NullPointerException.
        DynamicObject intSource = intSourceDomainService.queryEnableByNumber(tableNumber);
        HRBaseServiceHelper bizHelper = new HRBaseServiceHelper(intSource.getString("bizentity"));
        // e.g. "number,name" gives [number, name]; spaces are kept, so "number, name" would yield
        // the column " name".
        String[] fields = intSource.getString("fields").split(",");
        Map<String, String> errorMap = new HashMap<>();
        for (int i = 0; i < midTableDyns.length; i++) {
            String number = midTableDyns[i].getString("number");
            QFilter[] numberFilter = new QFilter("number", "=", number).toArray();
            if (StringUtils.isEmpty(number)) {
                errorMap.put(String.valueOf(i + 1), NUMBER_EMPTY_ERROR);
            } else if (midTableDyns[i].getBoolean("is_delete")) {
                bizHelper.deleteByFilter(numberFilter);
            } else {
                DynamicObject bizDyn = bizHelper.loadDynamicObject(numberFilter);
                if (bizDyn == null) {
                    bizDyn = bizHelper.generateEmptyDynamicObject();
                }
                // Only the configured fields are copied, so an existing business row keeps its
                // other columns.
                for (String field : fields) {
                    bizDyn.set(field, midTableDyns[i].get(field));
                }
                bizHelper.save(new DynamicObject[]{bizDyn});
            }
        }
        // Deletes count as successes, e.g. three rows with a blank second number give 2 successes
        // and error key "2".
        return new BizDataSyncResultBo(midTableDyns.length - errorMap.size(), errorMap);
    }
}
