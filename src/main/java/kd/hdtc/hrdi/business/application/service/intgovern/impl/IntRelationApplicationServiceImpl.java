/*
 * Links each outbound integration relation to the query API config whose entity equals the
 * relation's bizentity, writing that config's id into queryapi. It only sets the field on the
 * passed objects and saves nothing, so the caller must persist them afterwards.
 */
package kd.hdtc.hrdi.business.application.service.intgovern.impl;

import java.util.List;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.query.QFilter;
import kd.hdtc.hrdi.business.application.service.intgovern.IIntRelationApplicationService;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;

/**
 * @desc: 集成关系应用服务实现类
 */
public class IntRelationApplicationServiceImpl implements IIntRelationApplicationService {

    private final HRBaseServiceHelper queryApiConfigHelper = new HRBaseServiceHelper("hrdi_queryapiconfig");

    @Override
    public void outBoundRelationHandle(List<DynamicObject> outBoundDynList) {
        for (DynamicObject intRelation : outBoundDynList) {
            DynamicObject queryApiConfig = queryApiConfigHelper.loadDynamicObject(
                    new QFilter("entity", "=", intRelation.getString("bizentity")).toArray());
            // A relation with no matching config gets null, overwriting any earlier queryapi.
            intRelation.set("queryapi", queryApiConfig == null ? null : queryApiConfig.get("id"));
        }
    }
}
