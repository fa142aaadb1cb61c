// Stand-in for the host platform's ITransferConfPostMicroService.
package kd.hr.hbp.business.init;

import java.util.Map;

import kd.hr.hbp.common.mservice.HRMServiceResult;

public interface ITransferConfPostMicroService {

    HRMServiceResult postSync(String entityNumber, Map<Object, String> entityDataIdVsNumMap);
}
