/*
 * Wraps hrdi_intrelation for loading relations by id into a map keyed by id and saving edited ones
 * back.
 */
package kd.hdtc.hrdi.business.domain.intgovern.impl;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.query.QFilter;
import kd.hdtc.hrdi.business.domain.intgovern.IIntRelationDomainService;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;

/**
 * @desc: 集成关系领域服务实现类
 */
public class IntRelationDomainServiceImpl implements IIntRelationDomainService {

    private final HRBaseServiceHelper intRelationHelper = new HRBaseServiceHelper("hrdi_intrelation");

    @Override
    public Map<Long, DynamicObject> queryRelationById(Set<Long> pkIdSet) {
        // Ids with no row are simply absent from the map; Collectors.toMap throws
        // IllegalStateException if two loaded rows share an id.
        return Arrays.stream(intRelationHelper.loadDynamicObjectArray(new QFilter("id", "in", pkIdSet).toArray()))
                .collect(Collectors.toMap(intRelation -> intRelation.getLong("id"), intRelation -> intRelation));
    }

    @Override
    public void saveRelation(List<DynamicObject> intRelations) {
        intRelationHelper.save(intRelations.toArray(new DynamicObject[0]));
    }
}
