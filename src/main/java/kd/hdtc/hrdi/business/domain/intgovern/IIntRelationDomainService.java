/*
 * Contract for loading integration relations by id into a map keyed by id, and for saving a list
 * of them back.
 */
package kd.hdtc.hrdi.business.domain.intgovern;

import java.util.List;
import java.util.Map;
import java.util.Set;

import kd.bos.dataentity.entity.DynamicObject;

public interface IIntRelationDomainService {

    Map<Long, DynamicObject> queryRelationById(Set<Long> pkIdSet);

    void saveRelation(List<DynamicObject> intRelations);
}
