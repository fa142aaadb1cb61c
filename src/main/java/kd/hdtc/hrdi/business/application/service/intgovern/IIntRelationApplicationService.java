/*
 * Contract for handling integration relation rows that are marked as outbound.
 */
package kd.hdtc.hrdi.business.application.service.intgovern;

import java.util.List;

import kd.bos.dataentity.entity.DynamicObject;

public interface IIntRelationApplicationService {

    void outBoundRelationHandle(List<DynamicObject> outBoundDynList);
}
