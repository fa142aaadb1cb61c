/*
 * Post-import hook for integration relation records, accepting only the hrdi_intrelation entity.
 * doSync loads the imported relations by id, keeps those whose intdirection and intmode are both
 * "2", passes them to the application service for handling and then saves that same list.
 */
package kd.hdtc.hrdi.mservice;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.resource.ResManager;
import kd.hdtc.hrdi.business.application.service.intgovern.IIntRelationApplicationService;
import kd.hdtc.hrdi.business.common.ServiceFactory;
import kd.hdtc.hrdi.business.domain.intgovern.IIntRelationDomainService;
import kd.hr.hbp.common.mservice.HRMServiceResult;

/**
 * @desc: 集成关系微服务实现类
 */
public class IntRelationServiceImpl extends AbstractTransferConfPostService {

    private final String ENTITY_ERROR = ResManager.loadKDString("该实体%s不是集成关系实体。",
            "IntRelationServiceImpl_0", "hdtc-hrdi-mservice", new Object[0]);

    private final IIntRelationApplicationService intRelationApplicationService
            = ServiceFactory.getService(IIntRelationApplicationService.class);

    private final IIntRelationDomainService intRelationDomainService
            = ServiceFactory.getService(IIntRelationDomainService.class);

    @Override
    protected String checkEntity(String entityNumber) {
        // Any other entity number gets the formatted message, which makes the base class fail the
        // result and skip doSync.
        if (!"hrdi_intrelation".equals(entityNumber)) {
            return String.format(Locale.ROOT, ENTITY_ERROR, entityNumber);
        }
        return null;
    }

    @Override
    protected void doSync(HRMServiceResult serviceResult, Set<Long> pkIdSet) {
        // 查询
        Map<Long, DynamicObject> intRelationMap = intRelationDomainService.queryRelationById(pkIdSet);
        // 找出输出&DS的对象
        List<DynamicObject> outBoundDynList = new ArrayList<>(10);
        // Relations with any other direction or mode are ignored and neither handled nor saved;
        // ids with no matching record simply do not appear in the map.
        intRelationMap.forEach((id, intRelation) -> {
            String intDirection = intRelation.getString("intdirection");
            String intMode = intRelation.getString("intmode");
            if ("2".equals(intDirection) && "2".equals(intMode)) {
                // The list starts empty, so when nothing matches the handler and save are still
                // called with an empty list.
                outBoundDynList.add(intRelation);
            }
        });
        // 处理输出且DS类型关系
        intRelationApplicationService.outBoundRelationHandle(outBoundDynList);
        // 落库
        intRelationDomainService.saveRelation(outBoundDynList);
    }
}
