/*
 * Reads the value column of the hrdi_baseconfig row whose number matches, returning null when no
 * row exists, so callers cannot tell a missing config from one stored with a null value.
 */
package kd.hdtc.hrdi.business.domain.config.impl;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.query.QFilter;
import kd.hdtc.hrdi.business.domain.config.IHRDIBaseConfigDomainService;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;

/**
 * @desc: 基础配置领域服务实现类
 */
public class HRDIBaseConfigDomainServiceImpl implements IHRDIBaseConfigDomainService {

    private final HRBaseServiceHelper baseConfigHelper = new HRBaseServiceHelper("hrdi_baseconfig");

    @Override
    public String queryBaseConfigValueByNumber(String number) {
        DynamicObject baseConfig = baseConfigHelper.loadDynamicObject(new QFilter("number", "=", number).toArray());
        return baseConfig == null ? null : baseConfig.getString("value");
    }
}
