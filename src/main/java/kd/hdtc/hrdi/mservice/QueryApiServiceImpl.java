/*
 * Post-import hook for query API configurations, accepting only hrdi_queryapiconfig and passing
 * the imported ids to the configuration domain service.
 */
package kd.hdtc.hrdi.mservice;

import java.util.Locale;
import java.util.Set;

import kd.bos.dataentity.resource.ResManager;
import kd.hdtc.hrdi.business.common.ServiceFactory;
import kd.hdtc.hrdi.business.domain.queryapi.IQueryApiConfigDomainService;
import kd.hr.hbp.common.mservice.HRMServiceResult;

/**
 * @desc: 查询API配置微服务实现类
 */
public class QueryApiServiceImpl extends AbstractTransferConfPostService {

    private final IQueryApiConfigDomainService apiConfigDomainService
            = ServiceFactory.getService(IQueryApiConfigDomainService.class);

    private final String ENTITY_ERROR = ResManager.loadKDString("该实体%s不是查询API配置实体。",
            "QueryApiServiceImpl_0", "hdtc-hrdi-mservice", new Object[0]);

    @Override
    protected String checkEntity(String entityNumber) {
        if (!"hrdi_queryapiconfig".equals(entityNumber)) {
            return String.format(Locale.ROOT, ENTITY_ERROR, entityNumber);
        }
        return null;
    }

    @Override
    protected void doSync(HRMServiceResult serviceResult, Set<Long> pkIdSet) {
        // Nothing is read back from this call, so the result stays as the base class built it
        // unless an exception is thrown, which the base class reports as a failure.
        apiConfigDomainService.afterTransferConfPost(pkIdSet);
    }
}
