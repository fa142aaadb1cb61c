/*
 * Prepares mid-table rows for a sync: the table number must name an enabled integration source,
 * each input map becomes a row of that entity stamped with batch number and source system, and
 * rows are saved as one batch.
 */
package kd.hdtc.hrdi.business.domain.middle.impl;

import java.util.List;
import java.util.Locale;
import java.util.Map;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.resource.ResManager;
import kd.bos.exception.KDBizException;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.hdtc.hrdi.business.common.ServiceFactory;
import kd.hdtc.hrdi.business.domain.intgovern.IIntSourceDomainService;
import kd.hdtc.hrdi.business.domain.middle.IMidTableDomainService;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;

/**
 * @desc: 中间表领域服务实现类
 */
public class MidTableDomainServiceImpl implements IMidTableDomainService {

    private static final Log LOG = LogFactory.getLog(MidTableDomainServiceImpl.class);

    private final IIntSourceDomainService intSourceDomainService
            = ServiceFactory.getService(IIntSourceDomainService.class);

    private final String INT_SOURCE_NOT_EXIST_ERROR = ResManager.loadKDString("不存在编码为“%s”的已启用集成资源。",
            "MidTableDomainServiceImpl_0", "hdtc-hrdi-business", new Object[0]);

    @Override
    public void syncMidTableValidate(String tableNumber, List<Map<String, Object>> data) {
        // Only the table is checked; data is not inspected here, so an empty or null list passes.
        if (intSourceDomainService.queryEnableByNumber(tableNumber) == null) {
            throw new KDBizException(String.format(Locale.ROOT, INT_SOURCE_NOT_EXIST_ERROR, tableNumber));
        }
    }

    @Override
    public DynamicObject[] transferMidTableDyn(String tableNumber, String batchNumber, String sourceSys, List<Map<String, Object>> data) {
        HRBaseServiceHelper midTableHelper = new HRBaseServiceHelper(tableNumber);
        try {
            return data.stream().map(param -> {
                DynamicObject midTableDyn = midTableHelper.generateEmptyDynamicObject();
                // Input keys are copied as is; the stamps below then overwrite any batchnumber or
                // sourcesys key given in the input.
                param.forEach(midTableDyn::set);
                midTableDyn.set("batchnumber", batchNumber);
                midTableDyn.set("sourcesys", sourceSys);
                return midTableDyn;
            }).toArray(DynamicObject[]::new);
        } catch (RuntimeException exception) {
            LOG.error(exception);
            return null;
        }
    }

    @Override
    public void saveMidTableData(DynamicObject[] midTableDyns) {
        // An empty array throws ArrayIndexOutOfBoundsException; all rows are saved under the first
        // row's entity.
        new HRBaseServiceHelper(midTableDyns[0].getDataEntityType().getName()).save(midTableDyns);
    }
}
