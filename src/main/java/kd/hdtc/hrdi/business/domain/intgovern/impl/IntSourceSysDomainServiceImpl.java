/*
 * Finds the hrdi_sourcesys row with a given number, or null when none exists; unlike the
 * integration source lookup it checks no enable flag.
 */
package kd.hdtc.hrdi.business.domain.intgovern.impl;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.query.QFilter;
import kd.hdtc.hrdi.business.domain.intgovern.IIntSourceSysDomainService;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;

/**
 * @desc: 外部系统领域服务实现类
 */
public class IntSourceSysDomainServiceImpl implements IIntSourceSysDomainService {

    private final HRBaseServiceHelper sourceSysHelper = new HRBaseServiceHelper("hrdi_sourcesys");

    @Override
    public DynamicObject queryByNumber(String number) {
        return sourceSysHelper.loadDynamicObject(new QFilter("number", "=", number).toArray());
    }
}
