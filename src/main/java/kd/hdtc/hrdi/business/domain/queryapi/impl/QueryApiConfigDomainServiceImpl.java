/*
 * Enables every hrdi_queryapiconfig row whose id is in the set, with no check on its content, and
 * returns the ids the save reports; ids with no row are simply left out.
 */
package kd.hdtc.hrdi.business.domain.queryapi.impl;

import java.util.Set;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.query.QFilter;
import kd.hdtc.hrdi.business.domain.queryapi.IQueryApiConfigDomainService;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;

/**
 * @desc: 查询API配置领域服务实现类
 */
public class QueryApiConfigDomainServiceImpl implements IQueryApiConfigDomainService {

    private final HRBaseServiceHelper queryApiConfigHelper = new HRBaseServiceHelper("hrdi_queryapiconfig");

    @Override
    public Object[] afterTransferConfPost(Set<Long> pkIdSet) {
        DynamicObject[] queryApiConfigs = queryApiConfigHelper.loadDynamicObjectArray(new QFilter("id", "in", pkIdSet).toArray());
        for (DynamicObject queryApiConfig : queryApiConfigs) {
            queryApiConfig.set("enable", "1");
        }
        return queryApiConfigHelper.save(queryApiConfigs);
    }
}
