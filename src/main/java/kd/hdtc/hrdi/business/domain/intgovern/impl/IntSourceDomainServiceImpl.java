/*
 * Backs integration sources in hrdi_intsource: lookups see only rows whose enable is "1", and the
 * post step sets that flag on each posted source naming a bizentity while reporting the others by
 * id.
 */
package kd.hdtc.hrdi.business.domain.intgovern.impl;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.resource.ResManager;
import kd.bos.orm.query.QFilter;
import kd.hdtc.hrdbs.common.util.StringUtils;
import kd.hdtc.hrdi.business.domain.intgovern.IIntSourceDomainService;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;

/**
 * @desc: 集成资源领域服务实现类
 */
public class IntSourceDomainServiceImpl implements IIntSourceDomainService {

    private final HRBaseServiceHelper intSourceHelper = new HRBaseServiceHelper("hrdi_intsource");

    private final String BIZ_ENTITY_EMPTY_ERROR = ResManager.loadKDString("集成资源“%s”未配置业务实体。",
            "IntSourceDomainServiceImpl_0", "hdtc-hrdi-business", new Object[0]);

    @Override
    public DynamicObject queryEnableByNumber(String number) {
        // Both filters must hold, so a source stored without enable stays invisible until it is
        // posted.
        return intSourceHelper.loadDynamicObject(new QFilter[]{new QFilter("number", "=", number), new QFilter("enable", "=", "1")});
    }

    @Override
    public Map<Object, String> afterTransferConfPost(Set<Long> pkIdSet) {
        DynamicObject[] intSources = intSourceHelper.loadDynamicObjectArray(new QFilter("id", "in", pkIdSet).toArray());
        Map<Object, String> resultMap = new HashMap<>();
        for (DynamicObject intSource : intSources) {
            if (StringUtils.isEmpty(intSource.getString("bizentity"))) {
                // Keyed by the source's id with its number formatted into the message, as the test
                // checks for src_no; such a source is left unenabled.
                resultMap.put(intSource.get("id"), String.format(Locale.ROOT, BIZ_ENTITY_EMPTY_ERROR, intSource.getString("number")));
            } else {
                intSource.set("enable", "1");
            }
        }
        // Saves every loaded source, rejected ones unchanged.
        intSourceHelper.save(intSources);
        return resultMap;
    }
}
