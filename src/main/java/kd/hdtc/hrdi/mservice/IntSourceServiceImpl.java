/*
 * Post-import hook for integration resource records, accepting only hrdi_intsource and delegating
 * the post-processing of the imported ids to the resource domain service.
 */
package kd.hdtc.hrdi.mservice;

import java.util.Locale;
import java.util.Map;
import java.util.Set;

import kd.bos.dataentity.resource.ResManager;
import kd.hdtc.hrdbs.common.util.CollectionUtils;
import kd.hdtc.hrdi.business.common.ServiceFactory;
import kd.hdtc.hrdi.business.domain.intgovern.IIntSourceDomainService;
import kd.hr.hbp.common.mservice.HRMServiceResult;

/**
 * @desc: 集成资源微服务实现类
 */
public class IntSourceServiceImpl extends AbstractTransferConfPostService {

    private final IIntSourceDomainService sourceDomainService
            = ServiceFactory.getService(IIntSourceDomainService.class);

    private final String ENTITY_ERROR = ResManager.loadKDString("该实体%s不是集成资源实体。",
            "IntSourceServiceImpl_0", "hdtc-hrdi-mservice", new Object[0]);

    @Override
    protected String checkEntity(String entityNumber) {
        if (!"hrdi_intsource".equals(entityNumber)) {
            return String.format(Locale.ROOT, ENTITY_ERROR, entityNumber);
        }
        return null;
    }

    @Override
    protected void doSync(HRMServiceResult serviceResult, Set<Long> pkIdSet) {
        Map<Object, String> resultMap = sourceDomainService.afterTransferConfPost(pkIdSet);
        // A non-empty map from the domain service is treated as a list of problems: it becomes the
        // return data and the result is marked failed, without a message being set.
        if (CollectionUtils.isNotEmpty(resultMap)) {
            serviceResult.setReturnData(resultMap);
            serviceResult.setSuccess(false);
        }
    }
}
